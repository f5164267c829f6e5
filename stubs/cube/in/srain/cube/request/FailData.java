/* Stand-in for Cube SDK's request package (in.srain.cube:cube-sdk 1.0.44 lacks the members the app calls). */
package in.srain.cube.request;

/**
 * Why a request failed. The type is one of the constants below, or the HTTP status of a reply
 * that was not 200 (401, 500, 503 ...), whose body is then the data.
 */
public class FailData {

    public static final int ERROR_UNKNOWN = 0;
    public static final int ERROR_INPUT = 1;
    public static final int ERROR_NETWORK = 2;
    public static final int ERROR_DATA_FORMAT = 3;

    public int mErrorType;
    public Object mData;

    public FailData(int errorType, Object data) {
        mErrorType = errorType;
        mData = data;
    }

    public int getErrorType() {
        return mErrorType;
    }

    /**
     * The data as the given type: a String gives the reply's text.
     */
    public <T> T getData(Class<T> type) {
        if (mData == null) {
            return null;
        }
        if (type == String.class) {
            return type.cast(String.valueOf(mData));
        }
        return type.isInstance(mData) ? type.cast(mData) : null;
    }
}
