/*
 * Shows service-change reasons in a non-cyclic wheel: each row displays a StatusBean's code_name,
 * and getCurReason returns the code_value at the selected row. Both branches of the isSubscribe
 * check read Constants.serviceChangeReasonList, so the rows and the returned codes come from that
 * one shared list. Any failure while reading returns an empty string.
 */
package com.dorvavia.worker.ui.components.pickerView;

import android.view.View;

import com.bigkoo.pickerview.adapter.WheelAdapter;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.StatusBean;
import com.dorvavia.worker.sys.Constants;

import java.util.ArrayList;
import java.util.List;

public class WheelReason {
    private View view;
    private MyWheelView wv_reason;
    private boolean isSubscribe = true;

    public WheelReason(View view, boolean isSubscribe) {
        this.view = view;
        // Must be assigned before intiView, because the inner adapter reads isSubscribe when it is
        // constructed there.
        this.isSubscribe = isSubscribe;
        intiView();
    }

    private void intiView() {
        wv_reason = view.findViewById(R.id.wv_reason);
        wv_reason.setAdapter(new ReasonWheelAdapter());//设置显示的数据
        wv_reason.setDividerType(MyWheelView.DividerType.WRAP);//显示分隔线类型
        wv_reason.setCyclic(false);// 循环与否
        wv_reason.setLineSpacingMultiplier(2.0f);
        wv_reason.setCurrentItem(0);//初始化时显示的数据

    }


    public String getCurReason() {
        try {
            if (isSubscribe) {
                // The list is read at call time while the rows were copied at construction, so the
                // returned code matches the shown name only if the shared list has not changed in
                // between.
                StatusBean subscribeStatus = Constants.serviceChangeReasonList.get(wv_reason.getCurrentItem());
                return subscribeStatus.getCode_value();
            } else {
                StatusBean closeStatus = Constants.serviceChangeReasonList.get(wv_reason.getCurrentItem());
                return closeStatus.getCode_value();
            }
        } catch (Exception e) {
            // An empty or changed list, or a null entry, yields an empty string here instead of an
            // exception.
            return "";
        }

    }


    private class ReasonWheelAdapter implements WheelAdapter {
        List<String> list = new ArrayList<>();

        public ReasonWheelAdapter() {

            // Each name is added in list order, so row i shows entry i, which is the entry
            // getCurReason reads.
            if (isSubscribe) {
                for (StatusBean subscribeStatus : Constants.serviceChangeReasonList) {
                    list.add(subscribeStatus.getCode_name());
                }
            } else {
                for (StatusBean closeStatus : Constants.serviceChangeReasonList) {
                    list.add(closeStatus.getCode_name());
                }
            }

        }

        @Override
        public Object getItem(int index) {
            return list.get(index);
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        public int indexOf(Object o) {
            return list.indexOf(o);
        }

    }
}
