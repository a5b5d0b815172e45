/*
 * Four row callbacks, detail, photo, abandon and make time, each passed the row's ServiceBean.
 */
package com.dorvavia.worker.interfaces;

import com.dorvavia.worker.model.resp.ServiceBean;

public interface ServiceItemListener {
    void onItemDetail(ServiceBean serviceBean);
    void onItemPhoto(ServiceBean serviceBean);
    void onItemAbandon(ServiceBean serviceBean);
    void onMakeTime(ServiceBean serviceBean);
}
