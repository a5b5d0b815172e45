/*
 * Parses a page of team-and-user records. The paging numbers come from the top level of the
 * response, and each object in the result array becomes one TeamMobileBean, in the same order.
 */
package com.dorvavia.worker.model.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamMobileListResp extends BaseResp {
    private int page;//页码
    private int limit;//显示条数
    private int count;//总条数
    /**
     * Stays null unless a result array was parsed or setTeamMobileList was called, and an empty
     * array gives an empty list instead.
     */
    private List<TeamMobileBean> TeamMobileList;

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

    public List<TeamMobileBean> getTeamMobileList() {
        return TeamMobileList;
    }

    public void setTeamMobileList(List<TeamMobileBean> list) {
        TeamMobileList = list;
    }

    public TeamMobileListResp(){}

    /**
     * page, limit and count keep 0 when absent or JSON null, and getInt throws JSONException when
     * a value cannot be read as an int. A non-array result or a non-object element makes
     * getJSONArray or getJSONObject(i) throw, so no partly filled list is returned.
     */
    public TeamMobileListResp(JSONObject jsonObject)throws JSONException{
        super(jsonObject);
        if(jsonObject!=null){
            if(jsonObject.has("page") && !jsonObject.isNull("page"))
                page = jsonObject.getInt("page");
            if(jsonObject.has("limit") && !jsonObject.isNull("limit"))
                limit = jsonObject.getInt("limit");
            if(jsonObject.has("count") && !jsonObject.isNull("count"))
                count = jsonObject.getInt("count");
            if(jsonObject.has("result") && !jsonObject.isNull("result")){
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                if(jsonArray!=null){
                    TeamMobileList = new ArrayList<TeamMobileBean>();
                    for (int i=0;i<jsonArray.length();i++){
                        TeamMobileList.add(new TeamMobileBean(jsonArray.getJSONObject(i)));
                    }
                }
            }
        }
    }
}
