/*
 * Yes and no callbacks for an AssistOrderBean; the no callback also passes a reason string.
 */
package com.dorvavia.worker.interfaces;

import com.dorvavia.worker.model.resp.AssistOrderBean;

public interface AssistMessageListener {
    void onItemYes(AssistOrderBean orderBean);
    void onItemNo(AssistOrderBean orderBean,String reason);
}
