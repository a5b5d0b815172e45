/*
 * Holds one card voucher, either read from a JSON object or built as a row that carries only a
 * list item type. The JSON constructor fills the discount, description, validity and type strings
 * and leaves itemTypes at 0. The int constructor sets only itemTypes and leaves the strings null.
 * getItemType reports itemTypes through the MultiItemEntity interface of the multi-item list
 * adapter library.
 */
package com.dorvavia.worker.model.resp;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorvavia.worker.model.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 包网卡劵信息
 */
public class CardVoucher extends BaseBean implements MultiItemEntity, Cloneable {
    private String ticket_discount;//字符串	卡券折扣
    private String ticket_desc;//字符串	卡券描述
    private String validity;//字符串	卡券过期时间
    private String type;//字符串	类型

    public CardVoucher() {
    }

    public CardVoucher(JSONObject data) throws JSONException {
        // Each key is copied only when it is present and not JSON null. Any other key leaves its
        // field null, and a null object leaves every field null.
        if ( data != null ) {
            if ( data.has( "ticket_discount" ) && !data.isNull( "ticket_discount" ) )
                ticket_discount = data.getString( "ticket_discount" );

            if ( data.has( "ticket_desc" ) && !data.isNull( "ticket_desc" ) )
                ticket_desc = data.getString( "ticket_desc" );

            if ( data.has( "validity" ) && !data.isNull( "validity" ) )
                validity = data.getString( "validity" );

            if ( data.has( "type" ) && !data.isNull( "type" ) )
                type = data.getString( "type" );
        }
    }

    /**
     * Field initializers run before every constructor body, so vouchers built from JSON or with
     * the no-arg constructor report item type 0.
     */
    public int itemTypes = 0;

    public CardVoucher(int itemTypes) {
        this.itemTypes = itemTypes;
    }

    @Override
    public int getItemType() {
        return itemTypes;
    }
    @Override
    public CardVoucher clone() throws CloneNotSupportedException {
        // The copy is cast to CardVoucher, so callers get the subtype without a cast of their own.
        return ( CardVoucher ) super.clone();
    }

    public String getTicket_discount() {
        return ticket_discount;
    }

    public void setTicket_discount(String ticket_discount) {
        this.ticket_discount = ticket_discount;
    }

    public String getTicket_desc() {
        return ticket_desc;
    }

    public void setTicket_desc(String ticket_desc) {
        this.ticket_desc = ticket_desc;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
