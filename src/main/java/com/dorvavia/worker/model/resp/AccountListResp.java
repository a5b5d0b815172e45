/*
 * Parses one page of accounts. After BaseResp reads the envelope, page, limit and count become
 * ints and each element of the result array is parsed as an AccountBean. Keys that are absent or
 * JSON null keep the defaults: 0 for the ints and null for the list.
 */
package com.dorvavia.worker.model.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountListResp extends BaseResp{
    private int page ;
    private int limit;
    private int count;
    private List<AccountBean> AccountList;

    public AccountListResp(JSONObject json) throws JSONException{
        super(json);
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
                // getJSONArray throws when result is present but not an array, so the constructor
                // fails rather than yielding a null list.
                JSONArray jsonArray = json.getJSONArray("result");
                if(jsonArray != null){
                    // An empty array gives an empty list; with no result key, AccountList stays
                    // null.
                    AccountList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element must be an object; the bean itself skips keys that are
                        // absent or null.
                        AccountList.add(new AccountBean(jsonArray.getJSONObject(i)));
                    }
                }
            }
        }
    }
    public AccountListResp(){ }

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

    public List<AccountBean> getAccountList() {
        return AccountList;
    }

    public void setAccountList(List<AccountBean> accountList) {
        AccountList = accountList;
    }
}
