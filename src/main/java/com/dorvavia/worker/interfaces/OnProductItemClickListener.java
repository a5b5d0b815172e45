/*
 * Base class with empty defaults; subclasses override onSelected for a TypeBean list, or onCancel.
 */
package com.dorvavia.worker.interfaces;

import com.dorvavia.worker.model.resp.TypeBean;

import java.util.List;

public class OnProductItemClickListener {
    public void onSelected(List<TypeBean> productTypeList){};
    public void onCancel(){};
}
