/* Stand-in for Cube SDK's request package (in.srain.cube:cube-sdk 1.0.44 lacks the members the app calls). */
package in.srain.cube.request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * A reply's JSON. toString gives it back as text.
 */
public class JsonData {

    private final Object mJson;

    private JsonData(Object json) {
        mJson = json;
    }

    /**
     * Parses the text; it must be a JSON object or array.
     */
    public static JsonData create(String text) throws JSONException {
        Object json = new JSONTokener(text).nextValue();
        if (!(json instanceof JSONObject) && !(json instanceof JSONArray)) {
            throw new JSONException("not a JSON object or array: " + text);
        }
        return new JsonData(json);
    }

    @Override
    public String toString() {
        return mJson.toString();
    }
}
