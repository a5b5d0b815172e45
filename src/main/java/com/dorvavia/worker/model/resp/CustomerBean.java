/*
 * Holds a customer's review comment, name and score level read from a JSON object. It does not
 * extend BaseBean and has no no-arg constructor, so every instance comes from JSON.
 */
package com.dorvavia.worker.model.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerBean {
    private String order_comment;//评价内容
    private String client_name ;//客户姓名
    /**
     * score_level is kept as a string, so no range or number check is applied to it.
     */
    private  String score_level;



    public CustomerBean(JSONObject data) throws JSONException {
        if (data!=null){
            if (data.has("order_comment")&&!data.isNull("order_comment")){
                // optString is reached only after has and isNull have passed, so its fallback
                // default is never used here.
                order_comment=data.optString("order_comment");
            }
            if (data.has("client_name")&&!data.isNull("client_name")){
                client_name=data.optString("client_name");
            }
            if (data.has("score_level")&&!data.isNull("score_level")){
                score_level=data.optString("score_level");
            }
        }
    }


    public String getOrder_comment() {
        return order_comment;
    }

    public void setOrder_comment(String order_comment) {
        this.order_comment = order_comment;
    }

    public String getClient_name() {
        return client_name;
    }

    public void setClient_name(String client_name) {
        this.client_name = client_name;
    }

    public String getScore_level() {
        return score_level;
    }

    public void setScore_level(String score_level) {
        this.score_level = score_level;
    }
}
