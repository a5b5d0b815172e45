// Stand-in for xUtils' HttpUtils (com.lidroid.xutils): downloads a URL to a file on a background thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

    private static final String COMPLETE = "maybe the file has downloaded completely";

    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * GETs url into the file target. With autoResume and an existing file, asks only for the bytes
     * after its length (Range) and appends them when the server answers 206; a 416 answer fails
     * with code 416 and a message saying the file may be complete. Progress (at most about once a
     * second, plus the end), success and failure are posted to the main thread.
     */
    public HttpHandler<File> download(final String url, final String target, final boolean autoResume,
                                      final RequestCallBack<File> callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = new File(target);
                    long start = autoResume && file.isFile() ? file.length() : 0;
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    if (start > 0) {
                        conn.setRequestProperty("Range", "bytes=" + start + "-");
                    }
                    int code = conn.getResponseCode();
                    if (code == 416) {
                        fail(new HttpException(416, COMPLETE, null), COMPLETE);
                        return;
                    }
                    if (code >= 300) {
                        String msg = code + " " + conn.getResponseMessage();
                        fail(new HttpException(code, msg, null), msg);
                        return;
                    }
                    boolean append = start > 0 && code == 206;
                    long done = append ? start : 0;
                    long length = conn.getContentLength();
                    long total = length < 0 ? -1 : done + length;
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    long lastPost = 0;
                    try (InputStream in = conn.getInputStream();
                         OutputStream out = new FileOutputStream(file, append)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            if (SystemClock.uptimeMillis() - lastPost >= 1000) {
                                lastPost = SystemClock.uptimeMillis();
                                loading(total, done);
                            }
                        }
                    } finally {
                        conn.disconnect();
                    }
                    loading(total, done);
                    final ResponseInfo<File> info = new ResponseInfo<>(file);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(info);
                        }
                    });
                } catch (IOException e) {
                    fail(new HttpException(0, e.getMessage(), e), e.getMessage());
                }
            }

            private void loading(final long total, final long current) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onLoading(total, current, false);
                    }
                });
            }

            private void fail(final HttpException error, final String msg) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(error, msg);
                    }
                });
            }
        }).start();
        // The handle returned here is not tied to the download thread, so it cannot stop the
        // transfer, unlike xUtils, where the returned HttpHandler can cancel a running download.
        return new HttpHandler<>();
    }
}
