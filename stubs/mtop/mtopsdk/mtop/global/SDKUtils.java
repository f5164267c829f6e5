/* Stand-in for MTOP's SDKUtils (com.taobao.android:mtopsdk_allinone_open is not served). */
package mtopsdk.mtop.global;

/**
 * The channel id (ttid) the app registers; it goes with every call.
 */
public class SDKUtils {

    private static volatile String sTtid;

    public static void registerTtid(String ttid) {
        sTtid = ttid;
    }

    public static String getTtid() {
        return sTtid;
    }
}
