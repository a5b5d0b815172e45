/*
 * Wraps one ProvinceBean from the com.lljjcoder library as its payload.
 */
package com.dorvavia.worker.events;

import com.lljjcoder.bean.ProvinceBean;

public class ProvinceEvent {
    public ProvinceBean province;
    public ProvinceEvent(ProvinceBean province){
        this.province = province;
    }
}
