/*
 * Separate callbacks for a normal click and a long click on an item.
 */
package com.dorvavia.worker.interfaces;

import android.view.View;

public interface RecyclerItemLongClickListener {
    void onItemClick(View view,Object itemBean);
    void onLongItemClick(View view,Object itemBean);
}
