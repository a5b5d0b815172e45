/*
 * Wraps a response whose "result" object holds wallet figures. The whole object goes to BaseResp
 * and the nested object goes to WalletMoneyBean.
 */
package com.dorvavia.worker.model.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletMoneyListResp extends BaseResp {

    private WalletMoneyBean WalletMoney;

    public WalletMoneyBean getWalletMoney() {
        return WalletMoney;
    }

    public void setWalletMoney(WalletMoneyBean walletMoney) {
        WalletMoney = walletMoney;
    }

    public WalletMoneyListResp() {
    }

    /**
     * When "result" is absent or JSON null, WalletMoney stays null, so callers of getWalletMoney
     * must check it.
     */
    public WalletMoneyListResp(JSONObject object) throws JSONException {
        super(object);
        if (object != null) {
            if (object.has("result") && !object.isNull("result")) {
                JSONObject jsonObject = object.getJSONObject("result");
                if (jsonObject != null) {
                    this.WalletMoney = new WalletMoneyBean(jsonObject);
                }
            }
        }
    }
}
