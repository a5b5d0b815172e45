/*
 * Lays out product-type labels as selectable text chips that wrap onto new rows, and tracks the
 * selection by getThird_id. setLables must run first: it sets the spacing and the first-row right
 * margin, stores the list and adds one tagged TextView per item. onMeasure counts rows to set the
 * height, and onLayout places the chips with a matching wrap rule. The selected list and each
 * child's selected state change together on taps, setAllSelect and setSelectData. Taps and
 * setSelectData report to the listener whether everything is selected.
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
import com.dorvavia.worker.model.resp.ProductTypeThird;
import com.dorvavia.worker.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class ProductFlowLayout extends ViewGroup {

    /**
     * LINE_SPACE, ROW_SPACE and marginRight stay zero until setLables sets them from 10dp, 10dp
     * and 100dp.
     */
    private int LINE_SPACE;// 每个view水平之间间距
    private int ROW_SPACE;// 每个view垂直之间间距
    private List<ProductTypeThird> lables;
    private List<ProductTypeThird> lableSelects;
    private AllClickListenerInterface listener;
    /**
     * Extra width kept free on the first row only, both in measuring and in layout.
     */
    private int marginRight = 0;

    public ProductFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ProductFlowLayout(Context context) {
        this(context, null);
    }

    public ProductFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Child widths must be measured before the row count below can be worked out.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int widthmode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightmode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int h = heightSize;
        // With an exact height the given size is kept; otherwise the rows are counted. Example:
        // width 1000, LINE_SPACE 30, marginRight 300, four chips 200 wide. A chip on row 1 needs
        // left of at least 530. left goes 1000, 770, 540, 310. The fourth chip fails, so row
        // becomes 2 and left restarts at 800, minus 30.
        if (heightmode != MeasureSpec.EXACTLY) {
            // 指定行数
            int row = 1;
            int left = widthSize;
            for (int i = 0; i < getChildCount(); i++) {
                View childAt = getChildAt(i);
                int measuredWidth = childAt.getMeasuredWidth();
                if (left >= measuredWidth + LINE_SPACE + (row == 1 ? marginRight : 0)) {
                    left -= measuredWidth;
                } else {
                    row += 1;
                    left = widthSize - measuredWidth;
                }
                // 添加控件时候 空隙的位置
                left -= LINE_SPACE;
            }
            // 总高度为 行数*行高
            h = getChildCount() == 0 ? 0 : (row - 1) * ROW_SPACE + row * getChildAt(0).getMeasuredHeight();
        }
        // For a height that is not exact, h is rows times the first child's height plus ROW_SPACE
        // between rows. It is zero when there are no children.
        setMeasuredDimension(widthSize, h);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Zero-based row. Each child's bottom is row times (its height plus ROW_SPACE), plus its
        // own height.
        int row = 0;
        int left = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int measuredWidth = child.getMeasuredWidth();
            int measuredHeight = child.getMeasuredHeight();
            int chileRight = left + measuredWidth;
            int chileButtom = (measuredHeight + ROW_SPACE) * row + measuredHeight;
            if (row == 0) {
                // Only the first row also reserves marginRight before the width minus LINE_SPACE.
                if (chileRight + marginRight > r - l - LINE_SPACE) {
                    //新的一行
                    row++;
                    chileRight = measuredWidth;
                    chileButtom = (measuredHeight + ROW_SPACE) * row + measuredHeight;
                }
            } else {
                // Same example: chips end at 200, 430 and 660 on the first row. The fourth would
                // end at 890, and 890 plus 300 passes 970, so it wraps to row 1 at 0 to 200.
                if (chileRight > r - l - LINE_SPACE) {
                    //新的一行
                    row++;
                    chileRight = measuredWidth;
                    chileButtom = (measuredHeight + ROW_SPACE) * row + measuredHeight;
                }
            }
            // Position is worked back from the right and bottom edges by the child's measured
            // size.
            child.layout(chileRight - measuredWidth, chileButtom - measuredHeight, chileRight, chileButtom);
            // The next chip starts one LINE_SPACE after this chip's right edge.
            left = chileRight + LINE_SPACE;
        }
    }

    public void setAllSelect(boolean isSelectAll) {
        // lableSelects is replaced, not cleared in place, so a list fetched earlier stays as it
        // was. All-select copies every item of lables and selects each child. The other branch
        // leaves the list empty and unselects each child. The listener is not told.
        lableSelects = new ArrayList<>();
        if (isSelectAll) {
            for (ProductTypeThird third : lables) {
                lableSelects.add(third);
            }
            for (int i = 0; i < getChildCount(); i++) {
                TextView child = (TextView) getChildAt(i);
                child.setSelected(true);
            }
        } else {
            lableSelects.clear();
            for (int i = 0; i < getChildCount(); i++) {
                TextView child = (TextView) getChildAt(i);
                child.setSelected(false);
            }
        }
    }

    /**
     * The returned list is the live one that taps keep changing.
     */
    public List<ProductTypeThird> getSelectData() {
        return lableSelects;
    }

    /**
     * 设置选中共的数据
     *
     * @param selectLables
     */
    public void setSelectData(List<ProductTypeThird> selectLables) {
        // Each child's tag is compared by getThird_id with the passed items. The first match is
        // added (the passed object) and the child is selected, so duplicates add at most one entry
        // per child. Children without a match keep their current selected state.
        lableSelects = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            TextView chileView = (TextView) getChildAt(i);
            ProductTypeThird tagThird = (ProductTypeThird) chileView.getTag();
            for (ProductTypeThird third : selectLables) {
                if (third.getThird_id().equals(tagThird.getThird_id())) {
                    lableSelects.add(third);
                    chileView.setSelected(true);
                    break;
                }
            }
        }

        // True is reported only when the match count equals the size of lables.
        if (lableSelects.size() == lables.size()) {
            if (listener != null) {
                listener.onAllClick(true);
            }
        } else {
            if (listener != null) {
                listener.onAllClick(false);
            }
        }
    }

    /**
     * Sets the spacing values, replaces lables, resets lableSelects to empty, then adds one chip
     * per item. A null or empty list adds no chips.
     */
    public void setLables(final List<ProductTypeThird> lableStrs) {
        marginRight = Tools.dp2px(getContext(), 100);
        LINE_SPACE = Tools.dp2px(getContext(), 10);
        ROW_SPACE = Tools.dp2px(getContext(), 10);
        lables = lableStrs;
        lableSelects = new ArrayList<>();
        if (lableStrs != null && lableStrs.size() > 0) {
            for (final ProductTypeThird lable : lableStrs) {
                final TextView tv = new TextView(getContext());
                tv.setLayoutParams(new ViewGroup.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT));
                // The chip shows getThird_name, and its text size is 11dp converted to pixels.
                tv.setText(lable.getThird_name());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Tools.dp2px(getContext(), 11));
                tv.setBackgroundResource(R.drawable.selector_city_text);
                tv.setTextColor(getContext().getResources().getColorStateList(R.color.city_textcolor_selector));
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(Tools.dp2px(getContext(), 10), Tools.dp2px(getContext(), 3), Tools.dp2px(getContext(), 10), Tools.dp2px(getContext(), 3));
                // The tag carries the item so that setSelectData can find it by getThird_id.
                tv.setTag(lable);
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The selected state flips first. A now-selected chip adds its item;
                        // otherwise the entry with the same id is removed. The new count is then
                        // compared with lableStrs for the listener.
                        tv.setSelected(!tv.isSelected());
                        if (tv.isSelected()) {
                            lableSelects.add(lable);
                        } else {
                            removeSelect(lable);
                        }
                        if (lableSelects.size() == lableStrs.size()) {
                            if (listener != null) {
                                listener.onAllClick(true);
                            }
                        } else {
                            if (listener != null) {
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
     * Drops only the first entry with a matching getThird_id and stops. With no match the list is
     * unchanged.
     */
    private void removeSelect(ProductTypeThird third) {
        for (int i = 0; i < lableSelects.size(); i++) {
            if (third.getThird_id().equals(lableSelects.get(i).getThird_id())) {
                lableSelects.remove(i);
                return;
            }
        }
    }

    public void setClickListener(AllClickListenerInterface clickListenerInterface) {
        listener = clickListenerInterface;
    }

    /**
     * Gets true when all items are selected and false otherwise, after each tap or setSelectData
     * call.
     */
    public interface AllClickListenerInterface {
        public void onAllClick(boolean isAllSelected);
    }
}
