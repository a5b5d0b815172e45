/*
 * Builds the guide list on the shared Constants.instructionList and fetches the list at most once
 * per opening, only when it is empty. Item taps pass a Bundle to the text panel. A non-null fetch
 * result replaces both the shared list and the adapter's data.
 */
package com.dorvavia.worker.ui.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.dorvavia.worker.R;
import com.dorvavia.worker.adapter.InstructionsAdapter;
import com.dorvavia.worker.interfaces.RecyclerItemClickListener;
import com.dorvavia.worker.model.resp.InstructionBean;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;

import java.util.List;

/**
 * 使用说明: lists the user guide that MainActivity loads into Constants.instructionList, and asks
 * getUserGuide itself while that list is empty (the dashboard comes before Main). A tap opens the
 * entry's text in panel 27.
 */
public class InstructionsActivity extends BaseActivity {

    RecyclerView recyclerView;
    private InstructionsAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructions);
        recyclerView = findViewById(R.id.recycler_instructions);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PanelManage.getInstance().PopView(null);
            }
        });
        // The adapter starts on the shared list itself, so it shows whatever is cached.
        mAdapter = new InstructionsAdapter(R.layout.item_instructions, Constants.instructionList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, Object object) {
                InstructionBean bean = (InstructionBean) object;
                Bundle bundle = new Bundle();
                // The text panel reads the keys "title" and "content"; the getter name getTitile
                // is the bean's own.
                bundle.putString("title", bean.getTitile());
                bundle.putString("content", bean.getContent());
                PanelManage.getInstance().PushView(PanelInfo.ID_SystemSet, bundle);
            }
        });
        // Once the list is filled, later openings use the cached entries and send no request.
        if (Constants.instructionList.isEmpty()) {
            // Needs Constants.userBean to be non-null.
            mApiService.getUserGuide(Constants.userBean.getUser_id(), Constants.userBean.getToken(), new IHttpApiListener() {
                @Override
                public void getUserGuide(List<InstructionBean> list) {
                    // A null reply leaves the list empty, so the next opening asks again.
                    if (list != null) {
                        // Replaces the shared reference so other screens see the new list, and
                        // setNewData points the adapter at it as well.
                        Constants.instructionList = list;
                        mAdapter.setNewData(list);
                    }
                }
            });
        }
    }

    @Override
    public int getPanelID() {
        return PanelInfo.ID_Instructions;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
