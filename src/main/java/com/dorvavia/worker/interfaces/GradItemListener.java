/*
 * Single callback that passes the GradOrderBean of the tapped row.
 */
package com.dorvavia.worker.interfaces;

import com.dorvavia.worker.model.resp.GradOrderBean;

public interface GradItemListener {
    void onItemGrad(GradOrderBean orderBean);
}
