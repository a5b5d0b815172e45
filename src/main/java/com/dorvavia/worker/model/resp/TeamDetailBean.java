/*
 * Holds one team's id, name, captain, summary and pending-request count, all as strings exactly as
 * the server sent them, each null when its key is missing or JSON null.
 */
package com.dorvavia.worker.model.resp;

import com.dorvavia.worker.model.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Team detail (TeamDetailResp "result"): user_name is the captain, noaudit the number of join
 * requests still waiting.
 */
public class TeamDetailBean extends BaseBean {

    private String team_id;
    private String team_name;
    private String user_name;
    private String summary;
    private String noaudit;

    /**
     * getString stores a numeric noaudit such as 2 as the text "2". A null jsonObject yields an
     * all-null bean rather than an exception.
     */
    public TeamDetailBean(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            if (jsonObject.has("team_id") && !jsonObject.isNull("team_id")) {
                this.team_id = jsonObject.getString("team_id");
            }
            if (jsonObject.has("team_name") && !jsonObject.isNull("team_name")) {
                this.team_name = jsonObject.getString("team_name");
            }
            if (jsonObject.has("user_name") && !jsonObject.isNull("user_name")) {
                this.user_name = jsonObject.getString("user_name");
            }
            if (jsonObject.has("summary") && !jsonObject.isNull("summary")) {
                this.summary = jsonObject.getString("summary");
            }
            if (jsonObject.has("noaudit") && !jsonObject.isNull("noaudit")) {
                this.noaudit = jsonObject.getString("noaudit");
            }
        }
    }

    public String getTeam_id() {
        return team_id;
    }

    public String getTeam_name() {
        return team_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * The count is text, not a number. A caller must parse it and allow for null before comparing
     * it with zero.
     */
    public String getNoaudit() {
        return noaudit;
    }
}
