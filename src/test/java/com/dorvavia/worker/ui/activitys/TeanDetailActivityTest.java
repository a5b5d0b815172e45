/*
 * Drives the team detail screen against the test backend. A helper creates a team through backend
 * calls and files a join request, and the screen is then launched with that team id in its intent.
 * The first test checks the header fields, then adds a member through the mobile search screen. It
 * goes on to refuse and approve rows on the verify screen, and finally deletes the team. The
 * second test checks that a delete by a non-leader fails, and that an unknown id is reported by
 * toast.
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.UserBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A team's detail, adding a member by mobile (MemberAddActivity), approving or refusing (VerifyActivity), deleting the team. */
@RunWith(RobolectricTestRunner.class)
public class TeanDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so each test sets up its own accounts and team after the reset.
        AppDriver.reset();
    }

    /** A team led by the captain, which the member has asked to join; returns its id. */
    private static String teamWithApplicant(UserBean captain, UserBean member) throws Exception {
        // The createTeam response is not read. The id comes from entry 0 of the captain's first
        // getMyTeam page, so the helper relies on this team being listed first.
        AppDriver.post("createTeam", AppDriver.auth(captain).put("service_type", "安装").put("product_type", "灯具")
                .put("user_name", "王队长").put("summary", "专业灯具安装"));
        String teamId = AppDriver.post("getMyTeam", AppDriver.auth(captain).put("page", 1).put("limit", 10))
                .getJSONArray("result").getJSONObject(0).getString("team_id");
        // The join is posted with the captain's credentials but names the member's mobile. The
        // resulting pending application is what tv_verify counts as 1.
        AppDriver.post("joinTeam", AppDriver.auth(captain).put("team_id", teamId).put("mobile", member.getMobile()));
        return teamId;
    }

    @Test
    public void showsTeamAddsMemberRefusesApplicantAndDeletes() throws Exception {
        // member is only registered, not made a worker, and is the account later found by mobile
        // search. The applicant built inline on the next lines is a separate third account.
        UserBean member = new UserBean(AppDriver.register("13670000072", "abc123"));
        UserBean captain = AppDriver.worker("13670000071");
        String teamId = teamWithApplicant(captain, new UserBean(AppDriver.register("13670000075", "abc123")));

        Activity detail = AppDriver.launch(TeanDetailActivity.class, new Intent().putExtra("team_id", teamId));
        AppDriver.run(1000);
        assertEquals("王队长的队伍", AppDriver.text(detail, R.id.tv_title));
        assertEquals("王队长", AppDriver.text(detail, R.id.tv_captain));
        assertEquals(teamId, AppDriver.text(detail, R.id.tv_number));
        assertEquals("专业灯具安装", AppDriver.text(detail, R.id.et_contect));
        assertEquals("1人", AppDriver.text(detail, R.id.tv_verify));
        assertEquals("1人", AppDriver.text(detail, R.id.tv_member_count));

        AppDriver.click(detail.findViewById(R.id.tv_add_member));
        Activity add = AppDriver.next();
        RecyclerView found = add.findViewById(R.id.recycler_member_list);
        // An unregistered number must return an empty list. The registered member's number then
        // yields a row whose tv_photo shows that mobile.
        AppDriver.type(add, R.id.et_phone, "13670000079");
        AppDriver.tap(add.findViewById(R.id.tv_search));
        AppDriver.run(1000);
        assertEquals(0, found.getAdapter().getItemCount());
        AppDriver.type(add, R.id.et_phone, "13670000072");
        AppDriver.tap(add.findViewById(R.id.tv_search));
        AppDriver.run(1000);
        View row = AppDriver.item(found, 0);
        assertEquals("13670000072", AppDriver.text(row, R.id.tv_photo));
        row.findViewById(R.id.tv_add).performClick();
        AppDriver.run(1000);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The add screen finishes itself once the add succeeds.
        assertTrue(add.isFinishing());

        AppDriver.click(detail.findViewById(R.id.rl_verify));
        Activity verify = AppDriver.next();
        AppDriver.run(1000);
        RecyclerView list = verify.findViewById(R.id.recycler_verify_list);
        // The list is measured and laid out by hand at 1080x1920 so that getChildAt(0) returns a
        // bound row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("王师傅", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // Refusing removes the first row, so the list is laid out again before the new first row
        // is approved. After that the list must be empty, and member's getMyTeam count of 1 shows
        // that member joined.
        list.getChildAt(0).findViewById(R.id.tv_abandon).performClick();
        AppDriver.run(1000);
        AppDriver.laidOut(list).getChildAt(0).findViewById(R.id.tv_pass).performClick();
        AppDriver.run(1000);
        assertEquals("审核成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(1, AppDriver.post("getMyTeam", AppDriver.auth(member).put("page", 1).put("limit", 10)).getInt("count"));
        verify.findViewById(R.id.img_back).performClick();
        assertTrue(verify.isFinishing());
        // The count shows two after returning from the verify screen, so the detail screen must
        // refresh it when brought back, not only at launch.
        assertEquals("2人", AppDriver.text(detail, R.id.tv_member_count));

        AppDriver.click(detail.findViewById(R.id.tv_dele));
        AppDriver.run(1000);
        assertEquals("队伍删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        // After the delete, the captain's getTeamDetail for the same id must still answer, with
        // status "1".
        assertEquals("1", AppDriver.post("getTeamDetail", AppDriver.auth(captain).put("team_id", teamId)).getString("status"));
    }

    @Test
    public void memberCannotDeleteAndUnknownTeamIsReported() throws Exception {
        // Roles are swapped here: the captain is only registered, while member is the worker and
        // still becomes an applicant through the helper. Delete on this screen must then fail with
        // a toast and leave the screen open.
        UserBean captain = new UserBean(AppDriver.register("13670000074", "abc123"));
        UserBean member = AppDriver.worker("13670000073");
        String teamId = teamWithApplicant(captain, member);

        Activity detail = AppDriver.launch(TeanDetailActivity.class, new Intent().putExtra("team_id", teamId));
        AppDriver.run(1000);
        AppDriver.click(detail.findViewById(R.id.tv_dele));
        AppDriver.run(1000);
        assertEquals("操作失败", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());

        // An id with no team behind it must produce the error toast instead of a filled screen.
        AppDriver.launch(TeanDetailActivity.class, new Intent().putExtra("team_id", "999"));
        AppDriver.run(1000);
        assertEquals("未获得队伍数据失败", ShadowToast.getTextOfLatestToast());
    }
}
