/*
 * Builds a list of GradMsgBean items from the "result" array of a response, after the base
 * constructor reads the same object. There is no no-arg constructor, so instances always come from
 * JSON.
 */
package com.dorvavia.worker.model.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GradMsgListResp extends BaseResp{

    private List<GradMsgBean> gradMsgList;

    public List<GradMsgBean> getGradMsgList() {
        return gradMsgList;
    }

    public void setGradMsgList(List<GradMsgBean> gradMsgList) {
        this.gradMsgList = gradMsgList;
    }

    public GradMsgListResp(JSONObject data) throws JSONException {
        super(data);
        if (data!=null){
            if (data.has("result")&&!data.isNull("result")){
                JSONArray array=data.getJSONArray("result");
                if (array!=null){
                    // gradMsgList is null when "result" is missing or JSON null, and it is empty
                    // for an empty array. An element that is not an object makes getJSONObject
                    // throw.
                    gradMsgList=new ArrayList<>();
                    for (int i=0;i<array.length();i++){
                        gradMsgList.add(new GradMsgBean(array.getJSONObject(i)));
                    }
                }
            }
        }
    }
}
