/*
 * Callbacks for an OrderBean row, task and abandon, plus an image click that passes the image URL
 * string.
 */
package com.dorvavia.worker.interfaces;

import com.dorvavia.worker.model.resp.OrderBean;

public interface AssignmentItemListener {
    void onItemTask(OrderBean orderBean);
    void onItemAbandon(OrderBean orderBean);
    void onImageClick(String url);
}
