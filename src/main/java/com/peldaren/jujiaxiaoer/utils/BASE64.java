package com.peldaren.jujiaxiaoer.utils;

import android.util.Base64;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Helpers for the ID-card OCR call: the image goes out as Base64, the answer comes back as JSON.
 */
public class BASE64 {

    /**
     * The file's bytes as Base64 text (with the line breaks of Base64.DEFAULT); "" when the file
     * cannot be read.
     */
    public static String encodeImgageToBase64(File file) {
        // Declared outside the try so that finally can close it however the read ends.
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The file is read in 8 KB chunks until read returns -1. The whole file is held in
            // memory before encoding.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
            // A missing file also ends here, because FileNotFoundException is an IOException. The
            // result is "", never null.
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Reads an ID-card OCR answer ({"words_result":{"姓名":{"words":..},"公民身份号码":{"words":..}}})
     * into a map with "name" and "IDCard". Missing fields, a null or unparsable answer give an
     * empty map.
     */
    public static HashMap<String, String> getHashMapByJson(String json) {
        HashMap<String, String> map = new HashMap<>();
        if (json == null) {
            return map;
        }
        try {
            JsonElement root = new JsonParser().parse(json);
            // A root that is an array, a primitive or JSON null has no words_result. Returning
            // here keeps getAsJsonObject from throwing on it.
            if (!root.isJsonObject() || !root.getAsJsonObject().has("words_result")) {
                return map;
            }
            JsonObject words = root.getAsJsonObject().getAsJsonObject("words_result");
            putWords(map, "name", words, "姓名");
            putWords(map, "IDCard", words, "公民身份号码");
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return map;
    }

    private static void putWords(HashMap<String, String> map, String key, JsonObject words, String field) {
        // The field is skipped unless it is an object, so a string or an array in its place does
        // not throw.
        if (words.has(field) && words.get(field).isJsonObject()) {
            JsonElement value = words.getAsJsonObject(field).get("words");
            if (value != null && !value.isJsonNull()) {
                map.put(key, value.getAsString());
            }
        }
    }
}
