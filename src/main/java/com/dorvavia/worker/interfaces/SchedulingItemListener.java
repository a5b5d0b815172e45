/*
 * OK and abandon callbacks, each passing the ServiceBean of the row.
 */
package com.dorvavia.worker.interfaces;

import com.dorvavia.worker.model.resp.ServiceBean;

public interface SchedulingItemListener {
    void onItemOK(ServiceBean serviceBean);
    void onItemAbandon(ServiceBean serviceBean);
}
