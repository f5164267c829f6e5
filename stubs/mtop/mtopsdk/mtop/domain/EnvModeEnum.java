/* Stand-in for MTOP's EnvModeEnum (com.taobao.android:mtopsdk_allinone_open is not served). */
package mtopsdk.mtop.domain;

/**
 * The gateway environment.
 */
public enum EnvModeEnum {
    ONLINE, PREPARE, TEST
}
