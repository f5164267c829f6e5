/* Stand-in for MTOP's MtopRequest (com.taobao.android:mtopsdk_allinone_open is not served). */
package mtopsdk.mtop.domain;

/**
 * A gateway call: the API name and version, its data (JSON text) and whether it needs a session.
 */
public class MtopRequest {

    private String apiName;
    private String version;
    private boolean needEcode;
    private String data = "{}";

    public String getApiName() {
        return apiName;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isNeedEcode() {
        return needEcode;
    }

    public void setNeedEcode(boolean needEcode) {
        this.needEcode = needEcode;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
