/*
 * Parses a paged message response. After the base constructor reads the same object, page, limit,
 * count and nocount are read as ints. Each element of "result" then becomes a MessageBean, in
 * array order.
 */
package com.dorvavia.worker.model.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageListResp extends BaseResp {
    /**
     * nocount :未读消息数
     */
    private int page;
    /**
     * limit, count and nocount default to 0 when their keys are missing or null, which callers
     * cannot tell apart from a real 0.
     */
    private int limit;
    private int count;
    private int nocount;
    private List<MessageBean> MessageList;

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

    public int getNocount() {
        return nocount;
    }

    public void setNocount(int nocount) {
        this.nocount = nocount;
    }

    public List<MessageBean> getMessageList() {
        return MessageList;
    }

    public void setMessageList(List<MessageBean> messageList) {
        // Stores the caller's list object itself, so later changes to it show through
        // getMessageList.
        MessageList = messageList;
    }

    public MessageListResp() {
    }

    public MessageListResp(JSONObject data) throws JSONException {
        super(data);
        if (data != null) {
            if (data.has("page") && !data.isNull("page"))
                page = data.getInt("page");
            if (data.has("limit") && !data.isNull("limit"))
                limit = data.getInt("limit");
            if (data.has("count") && !data.isNull("count"))
                count = data.getInt("count");
            if (data.has("nocount") && !data.isNull("nocount"))
                nocount = data.getInt("nocount");
            if (data.has("result") && !data.isNull("result")) {
                JSONArray array = data.getJSONArray("result");
                if (array != null) {
                    // MessageList stays null when "result" is missing or JSON null, and it is
                    // empty for an empty array. Each element must be a JSON object, or
                    // getJSONObject throws.
                    MessageList = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        MessageList.add( new MessageBean(array.getJSONObject(i)) );
                    }
                }
            }
        }
    }
}
