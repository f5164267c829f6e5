package com.alibaba.sdk.android.msf.net;

import com.alibaba.sdk.android.msf.dto.ResultSdk;

/**
 * Uploads a Base64 picture and returns its address.
 */
public interface IUploadPicture {

    /**
     * imgStr is the picture as Base64 text; the address comes back in object.
     */
    ResultSdk<String> uploadPic(String imgStr);
}
