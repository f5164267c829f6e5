/*
 * Exposes the security service as a single lazily created provider that sends each call to a
 * component of the security guard manager, which is looked up from the application context every
 * time. Signing, symmetric encryption and ID decoding all name their stored secret by a seed key,
 * defaulting to "seed_key". genAsymEncryptedSeedKey creates such a secret and returns it wrapped
 * with the public key, which setPublicKey keeps in both a field and the dynamic store.
 * SecException is usually rethrown as RuntimeException, but the data-store getters and the ID
 * decoders return null instead. SecurityInitializer starts the device SDK and waits for
 * SdkInitListener to count down its latch.
 */
package com.alibaba.sdk.android.security.guard;

import android.util.Base64;

import com.alibaba.sdk.android.ConfigManager;
import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.context.ContextHolder;
import com.alibaba.sdk.android.security.SecurityGuardService;
import com.alibaba.sdk.android.util.CommonUtils;
import com.alibaba.sdk.android.util.TaeSdkLog;
import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.SecurityGuardParamContext;
import com.taobao.dp.DeviceSecuritySDK;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.crypto.KeyGenerator;

public class SecurityGuardProvider implements SecurityGuardService {
    private static final String TAG = "h";
    /**
     * Set by setPublicKey; when non-null it takes precedence over the copy kept in the dynamic
     * data store.
     */
    private byte[] publicKey;

    private SecurityGuardProvider() {
    }

    public static SecurityGuardProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static SecurityInitializer createInitializer() {
        return new SecurityInitializer();
    }

    /**
     * Reads the stored "public_key" bytes on every call, even when the field is set, so a store
     * failure throws even with a key in memory; null only when neither source has a key.
     */
    private byte[] getPublicKey() {
        byte[] publicKeyInStore = null;
        try {
            publicKeyInStore = getSecurityGuardManager().getDynamicDataStoreComp().getByteArray(
                "public_key");
        } catch (SecException e) {
            throw new RuntimeException("The sec code " + e.getErrorCode(), e);
        }
        return publicKey == null ? publicKeyInStore : publicKey;
    }

    /**
     * Makes a fresh random 128-bit AES key, returned as 16 raw bytes, to serve as a seed secret.
     */
    private static byte[] generateAesKey() {
        KeyGenerator keyGenerator = null;
        try {
            keyGenerator = KeyGenerator.getInstance("AES");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
        keyGenerator.init(128);
        return keyGenerator.generateKey().getEncoded();
    }

    /**
     * The field is assigned before the store write, so it keeps the new key even if that write
     * throws.
     */
    public final void setPublicKey(byte[] publicKey) {
        this.publicKey = publicKey;
        try {
            getSecurityGuardManager().getDynamicDataStoreComp().putByteArray("public_key", publicKey);
        } catch (SecException e) {
            throw new RuntimeException("The sec code " + e.getErrorCode(), e);
        }
    }

    /**
     * Callers pass {0,1} as appId for user IDs and {0,2} for item IDs; a missing open SDK
     * component or a failed decode gives null rather than an exception.
     */
    private static Long analyzeOpenId2(String encodedAlipayId, byte[] appId) {
        if (getSecurityGuardManager() != null) {
            if (getSecurityGuardManager().getOpenSDKComp() == null) {
                return null;
            }
            try {
                return getSecurityGuardManager().getOpenSDKComp().analyzeOpenId(encodedAlipayId, "AppIDKey",
                    "OpenIDSaltKey", appId, ConfigManager.POSTFIX_OF_SECURITY_JPG);
            } catch (SecException e) {
                TaeSdkLog.printStackTraceAndMore(e);
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public Long analyzeUserId(String encodedUId) {
        return analyzeOpenId2(encodedUId, new byte[]{0, 1});
    }

    @Override
    public Long analyzeItemId(String encodedItemId) {
        return analyzeOpenId2(encodedItemId, new byte[]{0, 2});
    }

    /**
     * True when either the field or the store holds a key; a store read failure surfaces as
     * RuntimeException.
     */
    public final boolean hasPublicKey() {
        return (getPublicKey() != null);
    }

    @Override
    public String genAsymEncryptedSeedKey() {
        // Uses the same default name as the no-argument sign, symEncrypt and symDecrypt, so those
        // then work with the newly generated secret.
        return genAsymEncryptedSeedKey("seed_key");
    }

    @Override
    public String getAppKey() {
        try {
            return getSecurityGuardManager().getStaticDataStoreComp().getAppKeyByIndex(
                ConfigManager.getAppKeyIndex(), ConfigManager.POSTFIX_OF_SECURITY_JPG);
        } catch (SecException e) {
            throw new RuntimeException("The sec code " + e.getErrorCode(), e);
        }
    }

    @Override
    public String getSecurityToken() {
        try {
            return getSecurityGuardManager().getUMIDComp().getSecurityToken();
        } catch (SecException e) {
            throw new RuntimeException("The sec code " + e.getErrorCode(), e);
        }
    }

    @Override
    public String sign(String data) {
        return sign(data, "seed_key");
    }

    @Override
    public String sign(String data, String seedKey) {
        // Unlike the other operations, a missing manager or static store is logged and gives null
        // instead of throwing.
        if (getSecurityGuardManager() == null) {
            TaeSdkLog.e(TAG, "security guard manager null");
            return null;
        }
        if (getSecurityGuardManager().getStaticDataStoreComp() == null) {
            TaeSdkLog.e(TAG, "static data store null");
            return null;
        }
        // Sends SEEDKEY and INPUT with request type 0; signTopOld sends only INPUT with type 2 and
        // has no null checks.
        Map<String, String> params = new HashMap<String, String>();
        params.put("SEEDKEY", seedKey);
        params.put("INPUT", data);
        SecurityGuardParamContext context = new SecurityGuardParamContext();
        // getAppKey throws on failure, so a bad app key index stops signing before signRequest
        // runs.
        context.appKey = getAppKey();
        context.paramMap = params;
        context.requestType = 0;
        try {
            return getSecurityGuardManager().getSecureSignatureComp().signRequest(context,
                ConfigManager.POSTFIX_OF_SECURITY_JPG);
        } catch (SecException e) {
            throw new RuntimeException("The sec code " + e.getErrorCode(), e);
        }
    }

    @Override
    public String signTopOld(String data) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("INPUT", data);
        SecurityGuardParamContext context = new SecurityGuardParamContext();
        context.appKey = getAppKey();
        context.paramMap = params;
        context.requestType = 2;
        try {
            return getSecurityGuardManager().getSecureSignatureComp().signRequest(context,
                ConfigManager.POSTFIX_OF_SECURITY_JPG);
        } catch (SecException e) {
            throw new RuntimeException("The sec code " + e.getErrorCode(), e);
        }
    }

    @Override
    public String symDecrypt(String encString) {
        return symDecrypt(encString, "seed_key");
    }

    @Override
    public String symDecrypt(String encString, String seedKey) {
        try {
            // Expects URL-safe Base64 as symEncrypt produces; the 16 passed to decrypt must match
            // the one used in encrypt, and the result is read as UTF-8.
            byte[] data = Base64.decode(encString, Base64.URL_SAFE);
            byte[] dencrypted = getSecurityGuardManager().getStaticKeyEncryptComp().decrypt(16, seedKey, data);
            return new String(dencrypted, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        } catch (SecException e) {
            throw new RuntimeException("The sec code " + e.getErrorCode(), e);
        }
    }

    @Override
    public String symEncrypt(String data) {
        return symEncrypt(data, "seed_key");
    }

    @Override
    public String symEncrypt(String data, String seedKeyName) {
        byte[] dataBytes = null;
        try {
            // A null data throws NullPointerException here.
            dataBytes = data.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        try {
            // Encrypts the UTF-8 bytes under the secret named seedKeyName, then returns unpadded,
            // single-line URL-safe Base64 that symDecrypt accepts.
            byte[] encrypted = getSecurityGuardManager().getStaticKeyEncryptComp().encrypt(16, seedKeyName,
                dataBytes);
            return Base64.encodeToString(encrypted, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (SecException e) {
            throw new RuntimeException("The sec code " + e.getErrorCode(), e);
        }
    }

    @Override
    public String genAsymEncryptedSeedKey(String alias) {
        // The new key is saved under alias before wrapping, so it replaces any earlier secret with
        // that alias even if the RSA step later fails.
        byte[] aesSeedKey = generateAesKey();
        try {
            getSecurityGuardManager().getStaticKeyEncryptComp().saveSecret(alias, aesSeedKey);
        } catch (SecException e) {
            throw new RuntimeException("The sec code " + e.getErrorCode(), e);
        }
        // Wraps the raw 16-byte key with the current public key; the debug line logs the exact
        // string that is returned, only when logging is on.
        byte[] rsaEncryptedSeedKey = CommonUtils.rsaEncrypt(aesSeedKey, getPublicKey());
        if (TaeSdkLog.isLogEnabled()) {
            TaeSdkLog.d(TAG, Base64.encodeToString(rsaEncryptedSeedKey, Base64.URL_SAFE | Base64.NO_PADDING
                | Base64.NO_WRAP));
        }
        return Base64.encodeToString(rsaEncryptedSeedKey, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    @Override
    public void putValueInDynamicDataStore(String key, String value) {
        try {
            getSecurityGuardManager().getDynamicDataStoreComp().putString(key, value);
        } catch (SecException e) {
            throw new RuntimeException("The sec code " + e.getErrorCode(), e);
        }
    }

    @Override
    public void removeValueFromDynamicDataStore(String key) {
        try {
            getSecurityGuardManager().getDynamicDataStoreComp().removeString(key);
        } catch (SecException e) {
            throw new RuntimeException("The sec code " + e.getErrorCode(), e);
        }
    }

    /**
     * Read failures are logged and mapped to null, whereas put and remove throw.
     */
    @Override
    public String getValueFromDynamicDataStore(String key) {
        try {
            return getSecurityGuardManager().getDynamicDataStoreComp().getString(key);
        } catch (SecException e) {
            TaeSdkLog.e(TAG, "Sec Exception, the code = " + e.getErrorCode());
            TaeSdkLog.printStackTraceAndMore(e);
            return null;
        }
    }

    @Override
    public String getValueFromStaticDataStore(String key) {
        try {
            // Reads extra data under key from the static store; failures give null like the
            // dynamic getter.
            return getSecurityGuardManager().getStaticDataStoreComp().getExtraData(
                key, ConfigManager.POSTFIX_OF_SECURITY_JPG);
        } catch (SecException e) {
            TaeSdkLog.e(TAG, "Sec Exception, the code = " + e.getErrorCode());
            TaeSdkLog.printStackTraceAndMore(e);
            return null;
        }
    }

    /**
     * A null context is only logged and is still passed to getInstance; SecException becomes
     * RuntimeException, so callers' null checks cover only a null return.
     */
    private static SecurityGuardManager getSecurityGuardManager() {
        if (ContextHolder.context == null) {
            TaeSdkLog.e(TAG, "context null");
        }
        SecurityGuardManager ret = null;
        try {
            ret = SecurityGuardManager.getInstance(ContextHolder.context);
        } catch (SecException e) {
            throw new RuntimeException("The sec code " + e.getErrorCode(), e);
        }
        return ret;
    }

    /**
     * INSTANCE is built once, on the first getInstance call, by class initialization.
     */
    private static final class InstanceHolder {
        private static final SecurityGuardProvider INSTANCE = new SecurityGuardProvider();
    }

    /**
     * createInitializer returns a new object each time, so the initialized flag and latch belong
     * to one instance.
     */
    public static final class SecurityInitializer {
        private volatile boolean initialized = false;
        /**
         * Counted down by SdkInitListener when the device SDK finishes; initialize waits on it.
         */
        CountDownLatch latch = new CountDownLatch(1);
        private Object lock = new Object();
        // Mode passed to the device security SDK, indexed by environment ordinal
        private final int[] ENV_MAPPING = {1, 0, 2, 1};

        /**
         * Returns SUCCESS at once after an earlier completed call; otherwise checks the manager,
         * starts the async init and blocks for up to 5 seconds.
         */
        public final ResultCode initialize() {
            if (initialized) {
                return ResultCode.SUCCESS;
            }
            SecurityGuardManager sm = null;
            try {
                sm = SecurityGuardManager.getInstance(ContextHolder.context);
            } catch (SecException e) {
                throw new RuntimeException(e);
            }
            // Returning SECURITY_GUARD_INIT_EXCEPTION leaves initialized false, so a later call
            // tries again.
            if (sm == null || sm.getUMIDComp() == null) {
                return ResultCode.SECURITY_GUARD_INIT_EXCEPTION;
            } else {
                synchronized (lock) {
                    // The environment's ordinal indexes ENV_MAPPING; with four entries, an ordinal
                    // above 3 throws ArrayIndexOutOfBoundsException.
                    DeviceSecuritySDK.getInstance(ContextHolder.context).initAsync(
                            SecurityGuardProvider.getInstance().getAppKey(),
                            ConfigManager.POSTFIX_OF_SECURITY_JPG,
                            ENV_MAPPING[ConfigManager.getInstance().getEnvironment().ordinal()],
                            null,
                            new SdkInitListener(this));
                }
                try {
                    // The await result is not checked: after the callback, a 5-second timeout or
                    // an interrupt, the initializer is marked done and reports SUCCESS.
                    latch.await(5L, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    TaeSdkLog.printStackTraceAndMore(e);
                }
                initialized = true;
                return ResultCode.SUCCESS;
            }
        }
    }
}
