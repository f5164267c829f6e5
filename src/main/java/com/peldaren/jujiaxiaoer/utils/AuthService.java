/*
 * Gets an access token by a GET to OCR_SITE with client credentials, reading access_token from the
 * JSON reply, and posts pre-encoded form parameters to a recognition URL with that token as a
 * header, returning the raw reply text. The no-argument getAuth passes fixed key values to the
 * two-argument form. getIdCard needs a token from getAuth first. OCR_SITE is read on each getAuth
 * call, so it must be set before that call. Both network methods print the error and return null
 * on any failure.
 */
package com.peldaren.jujiaxiaoer.utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取token类
 * 
 */
public class AuthService {
    /**
     * Where the OCR service is reached: a setting, so that a run can point it at another host.
     */
    public static String OCR_SITE = "https://aip.baidubce.com";

    /*** 获取权限token
     */
    public static String getAuth() {
        // 官网获取的 API Key
        String clientId = "YOUR_API_KEY";
        // 官网获取的 Secret Key
        String clientSecret = "YOUR_SECRET_KEY";

        return getAuth(clientId, clientSecret);

    }

    /**
     * 获取API访问token
     * @param ak - 百度云官网获取的 API Key
     * @param sk - 百度云官网获取的 Securet Key
     * @return access_token，失败时返回null
     */
    public static String getAuth(String ak, String sk) {
        // 获取token地址
        String authHost = OCR_SITE + "/oauth/2.0/token?";
        // The query is plain concatenation: ak "a" and sk "b" give OCR_SITE +
        // "/oauth/2.0/token?grant_type=client_credentials&client_id=a&client_secret=b".
        String getAccessTokenUrl = authHost
                // 1. grant_type为固定参数
                + "grant_type=client_credentials"
                // 2. 官网获取的 API Key
                + "&client_id=" + ak
                // 3. 官网获取的 Secret Key
                + "&client_secret=" + sk;
        try {
            URL realUrl = new URL(getAccessTokenUrl);
            // 打开和URL之间的连接
            HttpURLConnection connection = (HttpURLConnection) realUrl.openConnection();
            connection.setRequestMethod("GET");
            connection.connect();
            // The status line appears here under a null key, so one printed entry starts with
            // "null".
            Map<String, List<String>> map = connection.getHeaderFields();
            // map中有响应头的信息
            for (String key : map.keySet()) {
                System.err.println(key + "--->" + map.get(key));
            }
            // No charset is given, so the platform default decodes the reply, and joining lines
            // drops their breaks.
            BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String result = "";
            String line;
            while ((line = in.readLine()) != null) {
                result += line;
            }

            // getString throws if access_token is absent, which the catch turns into a null
            // return.
            JSONObject jsonObject = new JSONObject(result);
            String access_token = jsonObject.getString("access_token");
            return access_token;
        } catch (Exception e) {
            System.err.printf("获取token失败！");
            e.printStackTrace(System.err);
        }
        return null;
    }

    /**
     * @param serverUrl 识别接口地址
     * @param params 已编码的请求参数
     * @param accessToken 访问token
     * @return 识别结果，失败时返回null
     */
    public static String getIdCard(String serverUrl, String params, String accessToken) {
        // Each reply line gets "\r\n" appended, so lines "a" and "b" become "a\r\nb\r\n".
        StringBuffer buffer = new StringBuffer();

        try {
            // 创建URL
            URL url = new URL(serverUrl);
            // 建立连接
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            //设置请求方式
            connection.setRequestMethod("POST");
            //addRequestProperty()和setRequestProperty()的区别：addRequestProperty()方法可以增加请求参数，而setRequestProperty()方法会把之前的值给覆盖掉
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");  // 正常参数
            connection.setRequestProperty("apikey", "YOUR_API_KEY");
            connection.setRequestProperty("access_token", accessToken);
            connection.setDoOutput(true);
            // getOutputStream opens the connection itself, so setDoOutput must come before it and
            // the later connect() has no further effect.
            connection.getOutputStream().write(params.getBytes("UTF-8"));
            connection.connect();
            InputStream responseStream = connection.getInputStream();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(responseStream, "UTF-8"));
            String str = null;
            while ((str = bufferedReader.readLine()) != null) {
                buffer.append(str);
                buffer.append("\r\n");
            }
            bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
            // A 4xx or 5xx status makes getInputStream throw, so such replies also give null
            // rather than partial text.
            return null;
        }
        return buffer.toString();
    }

}
