// Stand-in for the Baidu OCR SDK (com.baidu.ocr.ui.camera.CameraNativeHelper): native photo quality control; there is none here, and it needs a license.
package com.baidu.ocr.ui.camera;

import android.content.Context;
import android.text.TextUtils;

public class CameraNativeHelper {

    public interface CameraNativeInitCallback {
        void onError(int errorCode, Throwable e);
    }

    // 11: no license to authorize local quality control. With a license there is still nothing to
    // start: the camera stand-in takes photos without quality control.
    public static void init(Context context, String license, CameraNativeInitCallback callback) {
        if (TextUtils.isEmpty(license)) {
            callback.onError(11, new IllegalStateException("no OCR license"));
        }
    }

    public static void release() {
    }
}
