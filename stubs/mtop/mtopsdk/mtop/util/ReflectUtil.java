/* Stand-in for MTOP's ReflectUtil (com.taobao.android:mtopsdk_allinone_open is not served). */
package mtopsdk.mtop.util;

import org.json.JSONObject;

import java.util.Map;

public class ReflectUtil {

    /**
     * The map as the JSON object text of a call's data.
     */
    public static String converMapToDataStr(Map<String, String> map) {
        return map == null ? "{}" : new JSONObject(map).toString();
    }
}
