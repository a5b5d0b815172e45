/*
 * Wraps a single CashDetail read from the "result" object of a response, after the base
 * constructor has read the same response.
 */
package com.dorvavia.worker.model.resp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 记录的提现详情返回对象
 */
public class CashDetailResp extends BaseResp {

    private CashDetail cashDetail;

    public CashDetail getCashDetail() {
        return cashDetail;
    }

    public void setCashDetail(CashDetail cashDetail) {
        this.cashDetail = cashDetail;
    }

    public CashDetailResp() {
    }

    public CashDetailResp(JSONObject data) throws JSONException {
        super(data);
        if (data!=null){
            if (data.has("result")&&!data.isNull("result")){
                JSONObject object=data.getJSONObject("result");
                if (object!=null){
                    // cashDetail stays null when "result" is missing or JSON null. A "result" that
                    // is not an object makes getJSONObject throw JSONException.
                    cashDetail=new CashDetail(object);
                }
            }
        }
    }
}
