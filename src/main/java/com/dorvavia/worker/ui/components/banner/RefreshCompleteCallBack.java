/*
 * Callbacks a banner holder uses to report each bound slide, clicks on it, and the binding of the
 * last slide.
 */
package com.dorvavia.worker.ui.components.banner;

import android.view.View;

import com.dorvavia.worker.model.resp.SlideBean;

public interface RefreshCompleteCallBack {
    void refreshComplete();

    void refreshIndex(View item ,int index, SlideBean assetItem);

    void onClick(View view ,SlideBean assetItem ,int position);
}
