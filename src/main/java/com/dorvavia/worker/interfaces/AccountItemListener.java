/*
 * Callback pair that lets a row report either a whole-item click or a button click, each with its
 * bean.
 */
package com.dorvavia.worker.interfaces;

import android.view.View;

public interface AccountItemListener {
    void onItemClick(View view,Object itemBean);
    void onBtnClick(View view,Object itemBean);
}
