/*
 * Parses a page of team members. page, limit and count are read from the top level, and every
 * object in the result array becomes one TeamMemberBean, kept in array order.
 */
package com.dorvavia.worker.model.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamMemberListResp extends BaseResp {
    private int page;//页码
    private int limit;//显示条数
    private int count;//总条数
    /**
     * Null until the JSON constructor finds a result array or setTeamMemberList assigns one, so
     * readers must check for null before iterating.
     */
    private List<TeamMemberBean> TeamMemberList;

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

    public List<TeamMemberBean> getTeamMemberList() {
        return TeamMemberList;
    }

    public void setTeamMemberList(List<TeamMemberBean> teamMemberList) {
        TeamMemberList = teamMemberList;
    }

    public TeamMemberListResp(){}

    /**
     * An absent or null page, limit or count stays 0. An absent or null result leaves
     * TeamMemberList null, while an empty array yields an empty list. If result is not an array,
     * or one element is not an object, getJSONArray or getJSONObject(i) throws JSONException and
     * no response object is created.
     */
    public TeamMemberListResp(JSONObject jsonObject)throws JSONException{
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
                    TeamMemberList = new ArrayList<TeamMemberBean>();
                    for (int i=0;i<jsonArray.length();i++){
                        TeamMemberList.add(new TeamMemberBean(jsonArray.getJSONObject(i)));
                    }
                }
            }
        }
    }
}
