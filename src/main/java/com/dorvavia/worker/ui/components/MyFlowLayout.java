/*
 * Lays out district labels as selectable text chips that wrap onto new rows, and tracks which ones
 * are selected. setLables must run first: it sets the spacing and the first-row right margin from
 * dp values, stores the full list and adds one TextView per label, tagged with its bean. onMeasure
 * counts rows to size the height, and onLayout places the chips by the same wrapping rule.
 * Selection is held both in each child's selected state and in lableSelects, and each tap or
 * setSelectData call tells the listener whether all labels are selected.
 */
package com.dorvavia.worker.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvavia.worker.R;
import com.dorvavia.worker.utils.Tools;
import com.lljjcoder.bean.DistrictBean;

import java.util.ArrayList;

public class MyFlowLayout extends ViewGroup{

    /**
     * Both spacings and marginRight stay zero until setLables sets them from 10dp and 100dp.
     */
    private int LINE_SPACE;// 每个view水平之间间距
    private int ROW_SPACE;// 每个view垂直之间间距
    private ArrayList<DistrictBean> lables;
    private ArrayList<DistrictBean> lableSelects;
    private AllClickListenerInterface listener;
    /**
     * Width kept free at the right end of the first row only. Later rows wrap against the full
     * width minus LINE_SPACE.
     */
    private int marginRight = 0;
    public MyFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyFlowLayout(Context context) {
        this(context, null);
    }

    public MyFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Children are measured first because the row count below depends on their measured
        // widths.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int widthmode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightmode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int h = heightSize;
        // With an exact height the given size is kept; otherwise the height comes from the row
        // count. Example: width 1000, LINE_SPACE 30, marginRight 300 and four chips 200 wide. left
        // starts at 670, then becomes 440, 210 and -20. The fourth chip no longer fits, so row
        // becomes 2 and left restarts at 770.
        if (heightmode != MeasureSpec.EXACTLY) {
            // 指定行数
            int row = 1;
            int left = widthSize - LINE_SPACE - marginRight;
            for (int i = 0; i < getChildCount(); i++) {
                View childAt = getChildAt(i);
                int measuredWidth = childAt.getMeasuredWidth();
                // A child that fits uses its width plus LINE_SPACE. One that does not opens a new
                // row and starts from the full width minus LINE_SPACE and itself.
                if (left >= measuredWidth) {
                    left -= measuredWidth;
                } else {
                    row += 1;
                    left = widthSize - LINE_SPACE - measuredWidth;
                }
                // 添加控件时候 空隙的位置
                left -= LINE_SPACE;
            }
            // 总高度为 行数*行高
            h = getChildCount() == 0 ? 0 : (row - 1) * ROW_SPACE + row * getChildAt(0).getMeasuredHeight();
        }
        // For a height that is not exact, h is the row count times the first child's height, plus
        // ROW_SPACE between rows. Two rows of 40-high chips with ROW_SPACE 30 give 110. With no
        // children h is zero. The width is always the given size.
        setMeasuredDimension(widthSize, h);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // row counts from zero here, unlike the one-based count in onMeasure. Each child's bottom
        // is row times (its height plus ROW_SPACE), plus its own height.
        int row = 0;
        int left = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int measuredWidth = child.getMeasuredWidth();
            int measuredHeight = child.getMeasuredHeight();
            int chileRight = left + measuredWidth;
            int chileButtom = (measuredHeight + ROW_SPACE) * row + measuredHeight;
            // Same example: chips on row 0 end at 200, 430 and 660. The fourth would end at 890,
            // and 890 plus the 300 margin exceeds 970, so it moves to row 1 ending at 200. That
            // matches the two rows counted in onMeasure.
            if (row == 0) {
                // On the first row the child must also leave marginRight free before the width
                // minus LINE_SPACE.
                if (chileRight + marginRight > (r - l) - LINE_SPACE) {
                    //新的一行
                    row++;
                    chileRight = measuredWidth;
                    chileButtom = (measuredHeight + ROW_SPACE) * row + measuredHeight;
                }
            }else{
                if (chileRight > (r - l) - LINE_SPACE) {
                    //新的一行
                    row++;
                    chileRight = measuredWidth;
                    chileButtom = (measuredHeight + ROW_SPACE) * row + measuredHeight;
                }
            }
            child.layout(chileRight - measuredWidth, chileButtom - measuredHeight, chileRight, chileButtom);
            // The next chip starts one LINE_SPACE past this chip's right edge.
            left = chileRight + LINE_SPACE;
        }
    }

    public void setAllSelect(boolean isSelectAll){
        // A fresh list replaces lableSelects, so a list returned earlier by getSelectData keeps
        // its old contents. Selecting all copies every label from lables and marks each child
        // selected. Deselecting leaves the list empty and clears each child. Neither path calls
        // the listener.
        lableSelects = new ArrayList<>();
        if(isSelectAll){
            for(DistrictBean DistrictBean : lables){
                lableSelects.add(DistrictBean);
            }
            for (int i = 0;i<getChildCount();i++){
                TextView child = (TextView) getChildAt(i);
                child.setSelected(true);
            }
        }else{
            lableSelects.clear();
            for (int i = 0;i<getChildCount();i++){
                TextView child = (TextView) getChildAt(i);
                child.setSelected(false);
            }
        }
    }

    /**
     * Returns the live list, which later taps change in place.
     */
    public ArrayList<DistrictBean> getSelectData(){
        return lableSelects;
    }

    /**
     * 设置选中共的数据
     * @param selectLables
     */
    public void setSelectData(ArrayList<DistrictBean> selectLables){
        // Each child is matched to selectLables by id. The first match is added (the passed
        // object, not the child's tag) and the child is selected. A child with no match keeps the
        // selected state it already had. Duplicates in selectLables add at most one entry per
        // child.
        lableSelects = new ArrayList<>();
        for (int i=0;i<getChildCount();i++){
            TextView chileView = (TextView) getChildAt(i);
            DistrictBean districtBean = (DistrictBean) chileView.getTag();
            for (DistrictBean DistrictBean : selectLables){
                if (DistrictBean.getId().equals(districtBean.getId()) ){
                    lableSelects.add(DistrictBean);
                    chileView.setSelected(true);
                    break;
                }
            }
        }

        // The listener hears true only when the matched count equals the full label count.
        if(lableSelects.size() == lables.size()){
            if(listener != null){
                listener.onAllClick(true);
            }
        }else{
            if(listener != null){
                listener.onAllClick(false);
            }
        }
    }

    /**
     * Sets the spacings and the first-row margin, replaces lables and starts an empty
     * lableSelects, then adds one chip per label. A null or empty list adds no chips.
     */
    public void setLables(final ArrayList<DistrictBean> lableStrs){
        marginRight = Tools.dp2px(getContext(),100);
        LINE_SPACE = Tools.dp2px(getContext(),10);
        ROW_SPACE = Tools.dp2px(getContext(),10);
        lables = lableStrs;
        lableSelects = new ArrayList<>();
        if (lableStrs != null&& lableStrs.size() > 0) {
            for (final DistrictBean lable : lableStrs) {
                final TextView tv = new TextView(getContext());
                tv.setLayoutParams(new ViewGroup.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT));
                tv.setText(lable.getName());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Tools.dp2px(getContext(),11));
                tv.setBackgroundResource(R.drawable.selector_city_text);
                tv.setTextColor(getContext().getResources().getColorStateList(R.color.city_textcolor_selector));
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(Tools.dp2px(getContext(),10),Tools.dp2px(getContext(),3),Tools.dp2px(getContext(),10),Tools.dp2px(getContext(),3));
                // The bean is stored as the tag so that setSelectData can match each child by id.
                tv.setTag(lable);
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap flips the chip's selected state first, then adds the bean or
                        // removes the entry with the same id. It then compares the count with
                        // lableStrs to tell the listener whether all labels are selected.
                        tv.setSelected(!tv.isSelected());
                        if(tv.isSelected()){
                            lableSelects.add(lable);
                        }else{
                            removeSelect(lable);
                        }
                        if(lableSelects.size() == lableStrs.size()){
                            if(listener != null){
                                listener.onAllClick(true);
                            }
                        }else{
                            if(listener != null){
                                listener.onAllClick(false);
                            }
                        }
                    }
                });
                this.addView(tv);
            }
        }
    }

    /**
     * Removes only the first entry whose id equals the given bean's id, then stops. Nothing
     * changes if no id matches.
     */
    private void removeSelect(DistrictBean DistrictBean){
        for(int i=0;i<lableSelects.size();i++){
            if(DistrictBean.getId().equals(lableSelects.get(i).getId())){
                lableSelects.remove(i);
                return;
            }
        }
    }

    public void setClickListener(AllClickListenerInterface clickListenerInterface){
        listener = clickListenerInterface;
    }

    /**
     * Called with true when every label is selected and false otherwise, after each tap or
     * setSelectData call.
     */
    public interface AllClickListenerInterface{
        public void onAllClick(boolean isAllSelected);
    }
}
