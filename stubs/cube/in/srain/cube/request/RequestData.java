/* Stand-in for Cube SDK's request package (in.srain.cube:cube-sdk 1.0.44 lacks the members the app calls). */
package in.srain.cube.request;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What a request sends: the URL, query, headers, post data and files. Post data under
 * "byteData" is the whole body; other post data are the fields of a JSON body, or of a
 * multipart body when files are added.
 */
public class RequestData {

    private String mUrl;
    private String mTag;
    private final Map<String, Object> mQueryData = new LinkedHashMap<>();
    private final Map<String, Object> mHeaders = new LinkedHashMap<>();
    private final Map<String, Object> mPostData = new LinkedHashMap<>();
    private final Map<String, File> mFiles = new LinkedHashMap<>();

    public RequestData setRequestUrl(String url) {
        mUrl = url;
        return this;
    }

    public RequestData addQueryData(String key, Object value) {
        mQueryData.put(key, value);
        return this;
    }

    public RequestData addHeader(String key, Object value) {
        mHeaders.put(key, value);
        return this;
    }

    public RequestData addPostData(String key, Object value) {
        mPostData.put(key, value);
        return this;
    }

    public RequestData addFile(String key, File file) {
        mFiles.put(key, file);
        return this;
    }

    public RequestData addFile(String key, String path) {
        return addFile(key, new File(path));
    }

    public String getTag() {
        return mTag;
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    /**
     * The URL with the query data appended.
     */
    public String getRequestUrl() {
        StringBuilder url = new StringBuilder(mUrl);
        char separator = mUrl.contains("?") ? '&' : '?';
        for (Map.Entry<String, Object> entry : mQueryData.entrySet()) {
            url.append(separator).append(encode(entry.getKey())).append('=').append(encode(String.valueOf(entry.getValue())));
            separator = '&';
        }
        return url.toString();
    }

    public Map<String, Object> getHeaders() {
        return mHeaders;
    }

    public Map<String, Object> getPostData() {
        return mPostData;
    }

    public Map<String, File> getFiles() {
        return mFiles;
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
