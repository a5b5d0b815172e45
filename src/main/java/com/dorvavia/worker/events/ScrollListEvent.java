package com.dorvavia.worker.events;

import com.dorvavia.worker.model.resp.ScrollADBean;

import java.util.List;

/**
 * Carries a list of ScrollADBean items; the constructor stores the list reference as given, not a
 * copy.
 */
public class ScrollListEvent {
    public List<ScrollADBean> adList;
    public ScrollListEvent(List<ScrollADBean> adList){
        this.adList = adList;
    }
}
