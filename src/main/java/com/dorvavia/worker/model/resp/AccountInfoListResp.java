/*
 * Parses one page of account-info records. BaseResp handles the shared envelope, then page, limit
 * and count are read as ints, and each element of the result array becomes an AccountInfoBean.
 * Absent or JSON-null keys keep their defaults: 0 for the ints and null for the list.
 */
package com.dorvavia.worker.model.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountInfoListResp extends BaseResp {
    private int page;
    private int limit;
    private int count;
    private List<AccountInfoBean> accountInfoList;

    public AccountInfoListResp(JSONObject json) throws JSONException{
        super(json);
        // A null json leaves every field at its default once the base constructor returns.
        if(json != null){
            if(json.has("page") && !json.isNull("page")){
                page = json.getInt("page");
            }
            if(json.has("limit") && !json.isNull("limit")){
                limit = json.getInt("limit");
            }
            if(json.has("count") && !json.isNull("count")){
                count = json.getInt("count");
            }
            if(json.has("result") && !json.isNull("result")){
                JSONArray jsonArray = json.getJSONArray("result");
                if(jsonArray != null){
                    // The list is created only when a result array exists: an empty array gives an
                    // empty list, while a missing result gives null, so callers must handle both.
                    accountInfoList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // A non-object element makes getJSONObject throw JSONException, which
                        // aborts the whole parse.
                        accountInfoList.add(new AccountInfoBean(jsonArray.getJSONObject(i)));
                    }
                }
            }
        }
    }
    public AccountInfoListResp(){ }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<AccountInfoBean> getAccountInfoList() {
        return accountInfoList;
    }

    public void setAccountInfoList(List<AccountInfoBean> accountInfoList) {
        this.accountInfoList = accountInfoList;
    }
}
