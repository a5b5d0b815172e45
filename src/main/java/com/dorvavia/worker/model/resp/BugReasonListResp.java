/*
 * Builds a list of BugReasonBean items, one for each element of the response's "result" array,
 * after the base constructor has read the same object.
 */
package com.dorvavia.worker.model.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BugReasonListResp extends BaseResp{

    private List<BugReasonBean> reasonList;

    public List<BugReasonBean> getReasonList() {
        return reasonList;
    }

    public void setReasonList(List<BugReasonBean> reasonList) {
        this.reasonList = reasonList;
    }

    public BugReasonListResp() {
    }
    public BugReasonListResp(JSONObject data) throws JSONException {
        super(data);
        if (data!=null){
            if (data.has("result")&&!data.isNull("result")){
                JSONArray array=data.getJSONArray("result");
                if (array!=null){
                    // The list is created only when "result" is present and not JSON null. A
                    // missing result leaves reasonList null, while an empty array gives an empty
                    // list. An element that is not an object makes getJSONObject throw
                    // JSONException.
                    reasonList=new ArrayList<>();
                    for (int i=0;i<array.length();i++){
                        reasonList.add(new BugReasonBean(array.getJSONObject(i)));
                    }
                }
            }
        }
    }
}
