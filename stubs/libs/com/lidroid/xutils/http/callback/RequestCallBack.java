// Stand-in for xUtils' RequestCallBack (com.lidroid.xutils.http.callback): request callbacks, run on the main thread.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);

    /** Progress: total bytes (-1 when unknown) and bytes done so far, the resumed part included. */
    public void onLoading(long total, long current, boolean isUploading) {
    }
}
