package com.peldaren.jujiaxiaoer.utils.voice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One recognition callback's JSON parameters: {"results_recognition":[..],"result_type":
 * "partial_result"|"final_result"|"nlu_result","error":n,"sub_error":n,"desc":".."}.
 */
public class RecogResult {

    private String[] resultsRecognition;
    private String resultType;
    /**
     * -1 means the JSON gave no error field; hasError treats it like 0.
     */
    private int error = -1;
    private int subError = -1;
    private String desc;

    /**
     * Reads the parameters; fields that are missing keep their defaults (error -1: none given).
     */
    public static RecogResult parseJson(String json) {
        RecogResult result = new RecogResult();
        if (json == null) {
            return result;
        }
        try {
            JSONObject obj = new JSONObject(json);
            result.error = obj.optInt("error", -1);
            result.subError = obj.optInt("sub_error", -1);
            // The null fallback keeps a missing field null rather than "", so the result-type
            // checks all stay false.
            result.desc = obj.optString("desc", null);
            result.resultType = obj.optString("result_type", null);
            JSONArray arr = obj.optJSONArray("results_recognition");
            if (arr != null) {
                result.resultsRecognition = new String[arr.length()];
                for (int i = 0; i < arr.length(); i++) {
                    // If this throws part-way, the array keeps null slots at its end, and the
                    // fields read before stay set.
                    result.resultsRecognition[i] = arr.getString(i);
                }
            }
        } catch (JSONException e) {
            // Unparsable JSON gives a result with all defaults, never null.
            e.printStackTrace();
        }
        return result;
    }

    public boolean hasError() {
        return error != 0 && error != -1;
    }

    public boolean isFinalResult() {
        return "final_result".equals(resultType);
    }

    public boolean isPartialResult() {
        return "partial_result".equals(resultType);
    }

    public boolean isNluResult() {
        return "nlu_result".equals(resultType);
    }

    public String[] getResultsRecognition() {
        // Null when the JSON had no results_recognition array.
        return resultsRecognition;
    }

    public int getError() {
        return error;
    }

    public int getSubError() {
        return subError;
    }

    public String getDesc() {
        return desc;
    }
}
