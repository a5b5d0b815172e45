/*
 * Parses the "result" array of a response into GradOrderBean items in array order, after the base
 * constructor has read the same object.
 */
package com.dorvavia.worker.model.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GradOrderListResp extends BaseResp {
    private List<GradOrderBean> gradOrderList;

    public List<GradOrderBean> getGradOrderList() {
        return gradOrderList;
    }

    public void setGradOrderList(List<GradOrderBean> gradOrderList) {
        this.gradOrderList = gradOrderList;
    }

    public GradOrderListResp() {
    }

    public GradOrderListResp(JSONObject data) throws JSONException {
        super(data);
        if (data != null) {
            if (data.has("result") && !data.isNull("result")) {
                JSONArray jsonArray = data.getJSONArray("result");
                if (jsonArray != null) {
                    // gradOrderList stays null when "result" is missing or JSON null, and it is
                    // empty for an empty array. The beans arrive with dis at 0, so distances must
                    // be set before the list is sorted by distance.
                    gradOrderList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        gradOrderList.add( new GradOrderBean(jsonArray.getJSONObject(i)) );
                    }
                }
            }
        }
    }

}
