/*
 * Parses a paged voucher response. The base constructor reads the object first. Then the page,
 * limit and count numbers are read, and a CardVoucher is built for each element of the "result"
 * array, in array order.
 */
package com.dorvavia.worker.model.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardVoucherListResp extends BaseResp {
    private int page;
    private int limit;
    private int count;
    private List<CardVoucher> CardVoucherList;

    public CardVoucherListResp() {
    }

    public CardVoucherListResp(JSONObject data) throws JSONException {
        super(data);
        if (data != null) {
            // The numbers are read with getInt, so a present value that is not a number throws
            // JSONException. A missing or null key leaves its field at 0, which callers cannot
            // tell apart from a real 0.
            if (data.has("page") && !data.isNull("page"))
                page = data.getInt("page");

            if (data.has("limit") && !data.isNull("limit"))
                limit = data.getInt("limit");

            if (data.has("count") && !data.isNull("count"))
                count = data.getInt("count");

            if (data.has("result") && !data.isNull("result")) {
                JSONArray array = data.getJSONArray("result");
                if (array != null) {
                    // CardVoucherList stays null when "result" is missing or JSON null, and it
                    // becomes an empty list for an empty array. Callers must check for null before
                    // iterating.
                    CardVoucherList = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        CardVoucherList.add( new CardVoucher(array.getJSONObject(i)) );
                    }
                }
            }
        }
    }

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

    public List<CardVoucher> getCardVoucherList() {
        return CardVoucherList;
    }

    public void setCardVoucherList(List<CardVoucher> cardVoucherList) {
        // Stores the caller's list object itself, so later changes to that list show through
        // getCardVoucherList.
        CardVoucherList = cardVoucherList;
    }
}
