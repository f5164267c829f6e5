/* Stand-in for Alibaba TAE SDK's CommonUtils (com.alibaba.sdk.android core is not served). */
package com.alibaba.sdk.android.util;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class CommonUtils {

    /**
     * Encrypts data with an RSA public key (X.509 encoded), PKCS#1 padding.
     */
    public static byte[] rsaEncrypt(byte[] data, byte[] publicKey) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(publicKey));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("cannot RSA-encrypt", e);
        }
    }
}
