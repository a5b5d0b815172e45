/*
 * Drives AccountInfoActivity against the stub backend in the two modes chosen by its "from" extra.
 * From "account_set" the add-account row is hidden. Tapping a row and then the dialog's positive
 * button deletes that account on the server and from Constants.myAccountList. From "CashActivity"
 * the add-account row is the way out and opens AddAccountActivity.
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.UserBean;
import com.dorvavia.worker.sys.Constants;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account list in set mode (delete) and its way to adding an account. */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
        // myAccountList is static, so a fresh empty list keeps accounts from another test out of
        // the counts below.
        Constants.myAccountList = new ArrayList<>();
    }

    private static RecyclerView list(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_account_list);
        // Measuring and laying out at 1080x1920 makes the RecyclerView create its row views;
        // without it getChildAt(0) has no row to tap.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void deletesAnAccountInSetMode() throws Exception {
        UserBean user = AppDriver.worker("13650000021");
        // Added in this order, the first row holds a1, so deleting row 0 must leave only a2.
        for (String num : new String[]{"a1@example.com", "a2@example.com"}) {
            AppDriver.post("addAccount", new JSONObject().put("user_id", user.getUser_id()).put("token", user.getToken())
                    .put("account_num", num).put("account_type", "1").put("account_name", "赵六").put("account_tel", "13650008888"));
        }
        Activity accounts = AppDriver.launch(AccountInfoActivity.class, new Intent().putExtra("from", "account_set"));
        AppDriver.run(1000);
        assertEquals(View.GONE, accounts.findViewById(R.id.ll_add_account).getVisibility());
        assertEquals(2, list(accounts).getAdapter().getItemCount());

        // Tapping a row in set mode opens a confirmation dialog, and its positive button performs
        // the delete.
        AppDriver.click(list(accounts).getChildAt(0).findViewById(R.id.rl_rootView));
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        AppDriver.run(1000);

        assertEquals("删除账户成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list(accounts).getAdapter().getItemCount());
        assertEquals(1, Constants.myAccountList.size());
        assertEquals("a2@example.com", Constants.myAccountList.get(0).getAccount_num());
    }

    @Test
    public void pickModeOpensAddAccount() throws Exception {
        AppDriver.worker("13650000022");
        Activity accounts = AppDriver.launch(AccountInfoActivity.class, new Intent().putExtra("from", "CashActivity"));
        AppDriver.run(1000);
        // A new worker has no accounts, so the list starts empty.
        assertEquals(0, list(accounts).getAdapter().getItemCount());

        AppDriver.click(accounts.findViewById(R.id.ll_add_account));

        assertTrue(AppDriver.next() instanceof AddAccountActivity);
    }
}
