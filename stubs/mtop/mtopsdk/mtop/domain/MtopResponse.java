/* Stand-in for MTOP's MtopResponse (com.taobao.android:mtopsdk_allinone_open is not served). */
package mtopsdk.mtop.domain;

/**
 * The gateway's answer: its HTTP status and body bytes (null when it could not be reached).
 */
public class MtopResponse {

    private final int responseCode;
    private final byte[] bytedata;

    public MtopResponse(int responseCode, byte[] bytedata) {
        this.responseCode = responseCode;
        this.bytedata = bytedata;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public byte[] getBytedata() {
        return bytedata;
    }
}
