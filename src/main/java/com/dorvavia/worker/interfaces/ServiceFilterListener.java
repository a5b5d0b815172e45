/*
 * Delivers a chosen list of StatusBean items together with an int year for filtering.
 */
package com.dorvavia.worker.interfaces;

import com.dorvavia.worker.model.resp.StatusBean;

import java.util.List;

public interface ServiceFilterListener {
    void onFilter(List<StatusBean> statusList,int year);
}
