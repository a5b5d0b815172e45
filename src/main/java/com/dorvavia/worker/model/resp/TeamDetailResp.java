/*
 * Wraps a response whose result object becomes one TeamDetailBean. teamDetail stays null when
 * result is absent or JSON null, and getJSONObject throws JSONException when result is not an
 * object.
 */
package com.dorvavia.worker.model.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamDetailResp extends BaseResp {
    private TeamDetailBean teamDetail;

    public TeamDetailBean getTeamDetail() {
        return teamDetail;
    }

    public void setTeamDetail(TeamDetailBean teamDetail) {
        this.teamDetail = teamDetail;
    }

    public TeamDetailResp(JSONObject job)throws JSONException{
        super(job);
        if(job!=null){
            if(job.has("result") && !job.isNull("result")){
                JSONObject sub_job = job.getJSONObject("result");
                if(sub_job != null){
                    teamDetail = new TeamDetailBean(sub_job);
                }
            }
        }
    }
}
