/*
 * Click callback with the view and its item; WelfareAdapter calls it when an image is tapped.
 */
package com.dorvavia.worker.interfaces;

import android.view.View;

public interface RecyclerItemClickListener {
    void onItemClick(View view,Object itemBean);
}
