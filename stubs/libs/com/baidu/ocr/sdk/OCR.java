// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk.OCR): there is no OCR service here, so every request answers onError and nothing is ever recognized.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public class OCR {
    private static final String NO_SERVICE = "no OCR service is available in this build";

    private static volatile OCR instance;

    private OCR() {
    }

    public static OCR getInstance(Context context) {
        if (instance == null) {
            synchronized (OCR.class) {
                if (instance == null) {
                    instance = new OCR();
                }
            }
        }
        return instance;
    }

    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context,
                                        String ak, String sk) {
        listener.onError(new OCRError(NO_SERVICE));
    }

    // No access token is ever obtained, so there is no license.
    public String getLicense() {
        return "";
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        listener.onError(new OCRError(NO_SERVICE));
    }

    // Nothing is held, so there is nothing to free.
    public void release() {
    }
}
