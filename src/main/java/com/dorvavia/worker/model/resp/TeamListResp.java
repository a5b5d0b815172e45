/*
 * Parses one page of team records. page, limit and count come from the top level of the response,
 * and each object in the result array becomes a TeamBean, kept in array order.
 */
package com.dorvavia.worker.model.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamListResp extends BaseResp {
    private int page;//页码
    private int limit;//显示条数
    private int count;//总条数
    private List<TeamBean> TeamList;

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

    public List<TeamBean> getTeamList() {
        return TeamList;
    }

    public void setTeamList(List<TeamBean> teamList) {
        TeamList = teamList;
    }

    public TeamListResp(){}

    /**
     * A missing or null page, limit or count stays 0. TeamList stays null, not empty, when result
     * is missing or null, while an empty array gives an empty list. getJSONArray or
     * getJSONObject(i) throws JSONException when result is not an array or an element is not an
     * object, and that aborts the whole parse.
     */
    public TeamListResp(JSONObject job)throws JSONException{
        super(job);
        if(job!=null){
            if(job.has("page") && !job.isNull("page"))
                page = job.getInt("page");
            if(job.has("limit") && !job.isNull("limit"))
                limit = job.getInt("limit");
            if(job.has("count") && !job.isNull("count"))
                count = job.getInt("count");
            if(job.has("result") && !job.isNull("result")){
                JSONArray jsonArray = job.getJSONArray("result");
                if(jsonArray!=null){
                    TeamList = new ArrayList<TeamBean>();
                    for (int i=0;i<jsonArray.length();i++){
                        TeamList.add(new TeamBean(jsonArray.getJSONObject(i)));
                    }
                }
            }
        }
    }
}
