/*
 * Carries wallet summary figures parsed from a flat JSON object. Through getItemType it also
 * serves as a list entry for BaseRecyclerViewAdapterHelper's multi-type adapters. Values are
 * stored as raw strings, and the getters apply a default or Tools.toStringFormat when read, so the
 * returned text can differ from the stored text.
 */
package com.dorvavia.worker.model.resp;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorvavia.worker.model.BaseBean;
import com.dorvavia.worker.utils.Tools;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletMoneyBean extends BaseBean implements MultiItemEntity,Cloneable {
    private String balance;// 余额
    private String cash;// 已提现
    private String quality;// 营造质量
    private String order_sum;// 抢单数
    private String price_sum;// 账户交易总额


    /**
     * 条目类型
     */
    public int itemTypes = 0;

    public WalletMoneyBean() {
    }

    /**
     * Builds an entry that carries only an item type; every string field stays null until it is
     * set.
     */
    public WalletMoneyBean(int itemTypes) {
        this.itemTypes = itemTypes;
    }

    @Override
    public int getItemType() {
        return itemTypes;
    }

    /**
     * Returns the superclass copy cast to WalletMoneyBean. The fields are strings and an int, so a
     * field-by-field copy shares only immutable strings with the source.
     */
    @Override
    public WalletMoneyBean clone() throws CloneNotSupportedException {
        WalletMoneyBean walletMoneyBean = (WalletMoneyBean) super.clone();
        return walletMoneyBean;
    }

    /**
     * Reads keys from the object itself, not from a nested "result". itemTypes stays 0, and any
     * key that is missing or JSON null leaves its field null.
     */
    public WalletMoneyBean(JSONObject object) throws JSONException {
        if (object != null) {
            if (object.has("balance") && !object.isNull("balance")) {
                this.balance = object.getString("balance");
            }
            if (object.has("cash") && !object.isNull("cash")) {
                this.cash = object.getString("cash");
            }
            if (object.has("quality") && !object.isNull("quality")) {
                this.quality = object.getString("quality");
            }
            if (object.has("order_sum") && !object.isNull("order_sum")) {
                this.order_sum = object.getString("order_sum");
            }
            if (object.has("price_sum") && !object.isNull("price_sum")) {
                this.price_sum = object.getString("price_sum");
            }
        }

    }

    /**
     * A null or empty balance reads as "0", so a response without "balance" yields "0". Any other
     * text, such as "12.50", is returned unchanged.
     */
    public String getBalance() {
        if (TextUtils.isEmpty(balance)){
            return "0";
        }else{
            return balance;
        }
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * Unlike balance and order_sum, cash goes through Tools.toStringFormat instead of the
     * empty-to-"0" check.
     */
    public String getCash() {
        return Tools.toStringFormat(cash);
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getQuality() {
        return Tools.toStringFormat(quality);
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getOrder_sum() {
        if (TextUtils.isEmpty(order_sum)){
            return "0";
        }else {
            return order_sum;
        }
    }

    public void setOrder_sum(String order_sum) {
        this.order_sum = order_sum;
    }

    public String getPrice_sum() {
        return Tools.toStringFormat(price_sum);
    }

    public void setPrice_sum(String price_sum) {
        this.price_sum = price_sum;
    }
}
