/*
 * Tests the team hub. A team is created by posting createTeam, and its id is read back from the
 * first getMyTeam result. The hub is built with a Robolectric controller so it can be paused and
 * resumed. Its row must show the team name, summary and member count. A row click must open
 * TeanDetailActivity with the team_id, and the create button must open TeamCreateActivity. After
 * the team is deleted in the detail screen, a pause and resume must leave the list empty.
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.UserBean;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The team hub lists my teams, opens a team's detail and team creation, and drops a team deleted there. */
@RunWith(RobolectricTestRunner.class)
public class TeamActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    @Test
    public void listsMyTeamsAndOpensDetailAndCreation() throws Exception {
        UserBean user = AppDriver.worker("13670000051");
        AppDriver.post("createTeam", new JSONObject().put("user_id", user.getUser_id()).put("token", user.getToken())
                .put("service_type", "安装").put("product_type", "灯具").put("user_name", "王队长").put("summary", "专业灯具安装"));
        // Reads the first team on page 1 (limit 10); the new team is the only one.
        String teamId = AppDriver.post("getMyTeam", new JSONObject().put("user_id", user.getUser_id())
                .put("token", user.getToken()).put("page", 1).put("limit", 10)).getJSONArray("result").getJSONObject(0).getString("team_id");

        // A controller is kept instead of using AppDriver.launch so the hub's lifecycle can be
        // driven later.
        ActivityController<TeamActivity> controller = Robolectric.buildActivity(TeamActivity.class, new Intent()).setup();
        Activity hub = controller.get();
        AppDriver.run(1000);
        RecyclerView list = hub.findViewById(R.id.recycler_team_list);
        // Laid out at 1080x1920 so the rows exist as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        // The name is the captain name followed by "的队伍". "1人" counts only the creator.
        assertEquals("王队长的队伍", AppDriver.text(row, R.id.tv_name));
        assertEquals("专业灯具安装", AppDriver.text(row, R.id.tv_photo));
        assertEquals("1人", AppDriver.text(row, R.id.tv_count));

        row.findViewById(R.id.rl_rootView).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TeanDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(teamId, detail.getStringExtra("team_id"));
        hub.findViewById(R.id.tv_create).performClick();
        assertEquals(TeamCreateActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // The detail screen is launched with the captured intent, so it opens the same team_id.
        Activity team = AppDriver.launch(TeanDetailActivity.class, detail);
        AppDriver.click(team.findViewById(R.id.tv_dele));
        AppDriver.run(1000);
        // The empty list is expected only after a pause and resume. The assertion therefore relies
        // on the hub reloading when it resumes.
        controller.pause().resume();
        AppDriver.run(1000);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
