/*
 * Holds one payment account and also serves as a row in a multi-type list adapter, whose view type
 * comes from itemTypes. The JSON constructor copies each of five string fields only when its key
 * is present and not JSON null, so missing keys leave null, and a null object leaves every field
 * null. The int constructor builds a row that carries only a view type.
 */
package com.dorvavia.worker.model.resp;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorvavia.worker.model.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountBean extends BaseBean implements MultiItemEntity,Cloneable {

    /**
     * View type returned by getItemType; it is 0 unless set by the int constructor or
     * setItemTypes, and it is never read from JSON.
     */
    public int itemTypes = 0;
    private String account_id;//    账户id    string
    private String account_num;//    账户账号    string
    private String account_type;//    账户类型    string
    private String account_name;//    账户名称    string
    private String account_tel;//    账户电话    string

    public AccountBean(JSONObject jsonObject) throws JSONException{
        if (jsonObject!=null){
            if (jsonObject.has("account_id") && !jsonObject.isNull("account_id")){
                // getString also accepts numbers and turns them into text, e.g. 42 becomes "42".
                this.account_id = jsonObject.getString("account_id");
            }
            if (jsonObject.has("account_num") && !jsonObject.isNull("account_num")){
                this.account_num = jsonObject.getString("account_num");
            }
            if (jsonObject.has("account_type") && !jsonObject.isNull("account_type")){
                this.account_type = jsonObject.getString("account_type");
            }
            if (jsonObject.has("account_name") && !jsonObject.isNull("account_name")){
                this.account_name = jsonObject.getString("account_name");
            }
            if (jsonObject.has("account_tel") && !jsonObject.isNull("account_tel")){
                this.account_tel = jsonObject.getString("account_tel");
            }
        }
    }
    public AccountBean(){ }

    public AccountBean(int itemTypes) {
        this.itemTypes = itemTypes;
    }

    @Override
    public int getItemType() {
        return itemTypes;
    }

    /**
     * Shallow copy via Object.clone; the fields are strings and an int, so the copy shares nothing
     * mutable, and since Cloneable is implemented the declared exception is not thrown here.
     */
    @Override
    public AccountBean clone() throws CloneNotSupportedException {
        return (AccountBean)super.clone();
    }

    public int getItemTypes() {
        return itemTypes;
    }

    public void setItemTypes(int itemTypes) {
        this.itemTypes = itemTypes;
    }

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getAccount_num() {
        return account_num;
    }

    public void setAccount_num(String account_num) {
        this.account_num = account_num;
    }

    public String getAccount_type() {
        return account_type;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getAccount_tel() {
        return account_tel;
    }

    public void setAccount_tel(String account_tel) {
        this.account_tel = account_tel;
    }
}
