package com.dorvavia.worker.model.resp;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorvavia.worker.model.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row of the transaction and withdrawal lists (AccountInfoListResp "result" items). The adapters
 * register only view type 0, so every row reports type 0.
 */
public class AccountInfoBean extends BaseBean implements MultiItemEntity {

    private String id;//    记录id
    private String money;//    金额
    private String type;//    类型,如"支付宝提现"
    private String order_id;//    订单编号
    private String time;//    时间
    private String status;//    状态,如"提现审核中"

    /**
     * A field is set only when its key is present and not JSON null; anything else leaves it null.
     */
    public AccountInfoBean(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            if (jsonObject.has("id") && !jsonObject.isNull("id")) {
                this.id = jsonObject.getString("id");
            }
            if (jsonObject.has("money") && !jsonObject.isNull("money")) {
                this.money = jsonObject.getString("money");
            }
            if (jsonObject.has("type") && !jsonObject.isNull("type")) {
                this.type = jsonObject.getString("type");
            }
            if (jsonObject.has("order_id") && !jsonObject.isNull("order_id")) {
                this.order_id = jsonObject.getString("order_id");
            }
            if (jsonObject.has("time") && !jsonObject.isNull("time")) {
                this.time = jsonObject.getString("time");
            }
            if (jsonObject.has("status") && !jsonObject.isNull("status")) {
                this.status = jsonObject.getString("status");
            }
        }
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public String getType() {
        return type;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }
}
