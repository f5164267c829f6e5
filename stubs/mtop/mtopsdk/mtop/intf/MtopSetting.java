/* Stand-in for MTOP's MtopSetting (com.taobao.android:mtopsdk_allinone_open is not served). */
package mtopsdk.mtop.intf;

/**
 * The app's gateway settings: which app keys of the security image to use, and the app version;
 * they go with every call as headers.
 */
public class MtopSetting {

    static volatile int sOnlineAppKeyIndex;
    static volatile int sDailyAppKeyIndex;
    static volatile String sAppVersion;

    public static void setAppKeyIndex(int onlineIndex, int dailyIndex) {
        sOnlineAppKeyIndex = onlineIndex;
        sDailyAppKeyIndex = dailyIndex;
    }

    public static void setAppVersion(String appVersion) {
        sAppVersion = appVersion;
    }
}
