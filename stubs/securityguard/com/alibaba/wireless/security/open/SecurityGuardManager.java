/* Stand-in for Alibaba SecurityGuard (com.taobao.android:securityguardaar3 is not served): its stores, keys and signatures kept on the device. */
package com.alibaba.wireless.security.open;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The security components, backed by the app's preferences:
 * <ul>
 * <li>dynamic data store: the values the app puts;</li>
 * <li>static data store: the app keys and extra values of the security image, which is not in this
 * app, so there are none (null);</li>
 * <li>device token: made once and kept;</li>
 * <li>key encryption: AES with the secrets saved under their names (none saved: SecException);</li>
 * <li>signature: HMAC-SHA1, as hex, of the INPUT parameter, keyed with the named seed key (request
 * type 0) or the app key;</li>
 * <li>open-id decoding: not here (getOpenSDKComp gives null).</li>
 * </ul>
 */
public class SecurityGuardManager {

    private static final String PREFS = "security_guard";
    private static final int ERROR_NO_CONTEXT = 1;
    private static final int ERROR_NO_KEY = 601;
    private static final int ERROR_CRYPTO = 602;
    private static SecurityGuardManager sInstance;

    private final SharedPreferences mPrefs;

    /**
     * Prepares the security components for the app.
     */
    public static class Initializer {

        public void initialize(Context context) throws SecException {
            getInstance(context);
        }
    }

    private SecurityGuardManager(Context context) {
        mPrefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static Initializer getInitializer() {
        return new Initializer();
    }

    public static synchronized SecurityGuardManager getInstance(Context context) throws SecException {
        if (sInstance == null) {
            if (context == null) {
                throw new SecException("no context", ERROR_NO_CONTEXT);
            }
            sInstance = new SecurityGuardManager(context.getApplicationContext());
        }
        return sInstance;
    }

    public IDynamicDataStoreComponent getDynamicDataStoreComp() {
        return new IDynamicDataStoreComponent() {
            @Override
            public byte[] getByteArray(String key) {
                String value = mPrefs.getString("bytes." + key, null);
                return value == null ? null : Base64.decode(value, Base64.NO_WRAP);
            }

            @Override
            public void putByteArray(String key, byte[] value) {
                mPrefs.edit().putString("bytes." + key, value == null ? null : Base64.encodeToString(value, Base64.NO_WRAP)).apply();
            }

            @Override
            public String getString(String key) {
                return mPrefs.getString("string." + key, null);
            }

            @Override
            public void putString(String key, String value) {
                mPrefs.edit().putString("string." + key, value).apply();
            }

            @Override
            public void removeString(String key) {
                mPrefs.edit().remove("string." + key).apply();
            }
        };
    }

    public IStaticDataStoreComponent getStaticDataStoreComp() {
        return new IStaticDataStoreComponent() {
            @Override
            public String getAppKeyByIndex(int index, String authCode) {
                return null;
            }

            @Override
            public String getExtraData(String key, String authCode) {
                return null;
            }
        };
    }

    public IUMIDComponent getUMIDComp() {
        return new IUMIDComponent() {
            @Override
            public String getSecurityToken() {
                String token = mPrefs.getString("umid", null);
                if (token == null) {
                    token = UUID.randomUUID().toString().replace("-", "");
                    mPrefs.edit().putString("umid", token).apply();
                }
                return token;
            }
        };
    }

    public ISecureSignatureComponent getSecureSignatureComp() {
        return new ISecureSignatureComponent() {
            @Override
            public String signRequest(SecurityGuardParamContext context, String authCode) throws SecException {
                Map<String, String> params = context.paramMap == null ? new TreeMap<String, String>() : context.paramMap;
                byte[] key = context.requestType == 0 ? secret(params.get("SEEDKEY")) : String.valueOf(context.appKey).getBytes();
                try {
                    Mac mac = Mac.getInstance("HmacSHA1");
                    mac.init(new SecretKeySpec(key, "HmacSHA1"));
                    byte[] digest = mac.doFinal(String.valueOf(params.get("INPUT")).getBytes("UTF-8"));
                    StringBuilder hex = new StringBuilder();
                    for (byte b : digest) {
                        hex.append(String.format("%02x", b));
                    }
                    return hex.toString();
                } catch (GeneralSecurityException | java.io.UnsupportedEncodingException e) {
                    throw new SecException(e.getMessage(), ERROR_CRYPTO);
                }
            }
        };
    }

    public IStaticKeyEncryptComponent getStaticKeyEncryptComp() {
        return new IStaticKeyEncryptComponent() {
            @Override
            public byte[] encrypt(int algorithm, String keyName, byte[] data) throws SecException {
                return aes(Cipher.ENCRYPT_MODE, keyName, data);
            }

            @Override
            public byte[] decrypt(int algorithm, String keyName, byte[] data) throws SecException {
                return aes(Cipher.DECRYPT_MODE, keyName, data);
            }

            @Override
            public void saveSecret(String keyName, byte[] secret) {
                mPrefs.edit().putString("secret." + keyName, Base64.encodeToString(secret, Base64.NO_WRAP)).apply();
            }
        };
    }

    public IOpenSDKComponent getOpenSDKComp() {
        return null;
    }

    private byte[] secret(String keyName) throws SecException {
        String value = mPrefs.getString("secret." + keyName, null);
        if (value == null) {
            throw new SecException("no secret named " + keyName, ERROR_NO_KEY);
        }
        return Base64.decode(value, Base64.NO_WRAP);
    }

    private byte[] aes(int mode, String keyName, byte[] data) throws SecException {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(secret(keyName), "AES"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new SecException(e.getMessage(), ERROR_CRYPTO);
        }
    }
}
