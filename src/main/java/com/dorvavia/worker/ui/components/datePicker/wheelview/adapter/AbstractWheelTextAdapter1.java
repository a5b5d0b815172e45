/*
 * Base wheel adapter that builds or reuses one view per item, fills its TextView with the
 * subclass's getItemText text, and styles it by selection. getItem gets a row view from getView
 * when none is recycled, finds the TextView with getTextView, then sets text, size, colour,
 * centring and a single line. The item at currentIndex is drawn large and red, and every other
 * item small and black. Each distinct TextView bound so far is kept in a list returned by
 * getTextViews. Entries are added but never removed by this class.
 */
package com.dorvavia.worker.ui.components.datePicker.wheelview.adapter;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public abstract class AbstractWheelTextAdapter1 extends AbstractWheelAdapter {
    /**
     * Zero means no resource: getView returns null for it, and getTextView then treats the row
     * view itself as the TextView.
     */
    protected static final int NO_RESOURCE = 0;

    /**
     * Marker item resource for which getView creates a plain TextView in code instead of inflating
     * a layout.
     */
    public static final int TEXT_VIEW_ITEM_RESOURCE = -1;

    protected Context context;

    protected LayoutInflater inflater;

    protected int itemResourceId;
    protected int itemTextResourceId;

    protected int emptyItemResourceId;

    public static final int LABEL_COLOR = 0xff700070;

    public static final int selected_text_size = 20;//选择的为选中需要改变大小
    public static final int un_selected_text_size = 12;
    public static final int selected_text_color = 0xffff0000;//选择的为选中需要改变颜色
    public static final int un_selected_text_color = 0xff000000;//默认的颜色

    /**
     * Index styled as selected in getItem; the style is applied when a view is bound, so changing
     * this only affects views bound afterwards.
     */
    public int currentIndex = 0;//当前选择的位置


    /**
     * TextViews in the order they were first bound; the contains check makes each bind a linear
     * scan of this list.
     */
    private ArrayList<View> arrayList=new ArrayList<>();



    protected AbstractWheelTextAdapter1(Context context, int itemResource, int itemTextResource, int currentIndex) {
        this.context = context;
        itemResourceId = itemResource;
        itemTextResourceId = itemTextResource;
        this.currentIndex = currentIndex;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Defaults to a code-created TextView per row with no text resource, so the row itself is the
     * TextView, and selection starts at index 0.
     */
    protected AbstractWheelTextAdapter1(Context context) {
        this(context, TEXT_VIEW_ITEM_RESOURCE);
    }

    protected AbstractWheelTextAdapter1(Context context, int itemResource) {
        this(context, itemResource, NO_RESOURCE,0);
    }

    public ArrayList<View> getTextViews(){
        return arrayList;
    }

    public int getItemResource() {
        return itemResourceId;
    }

    public void setItemResource(int itemResource) {
        this.itemResourceId = itemResource;
    }

    public int getItemTextResource() {
        return itemTextResourceId;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResourceId = itemTextResource;
    }

    public int getEmptyItemResource() {
        return emptyItemResourceId;
    }

    public void setEmptyItemResource(int emptyItemResource) {
        this.emptyItemResourceId = emptyItemResource;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Indexes outside 0..getItemsCount()-1 yield null instead of a view.
        if (index >= 0 && index < getItemsCount()) {
            if (convertView == null) {
                convertView = getView(itemResourceId, parent);
            }
            TextView textView = getTextView(convertView, itemTextResourceId);

            // Recycled views are rebound many times, so each TextView is recorded only on its
            // first bind.
            if (!arrayList.contains(textView)){
                arrayList.add(textView);
            }
            if (textView != null) {
                CharSequence text = getItemText(index);
                // Null text from the subclass is shown as an empty string.
                if (text == null) {
                    text = "";
                }
                textView.setText(text);
                // Example: with currentIndex 3, item 3 gets size 20 in red and items 2 and 4 get
                // size 12 in black.
                if (currentIndex == index) {
                    textView.setTextSize(selected_text_size);
                    textView.setTextColor(selected_text_color);
                } else {
                    textView.setTextSize(un_selected_text_size);
                    textView.setTextColor(un_selected_text_color);
                }
                textView.setGravity(Gravity.CENTER);
                textView.setLines(1);
            }
            return convertView;
        }
        return null;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        if (convertView == null) {
            // emptyItemResourceId is 0 unless set, so by default getView returns null for empty
            // slots.
            convertView = getView(emptyItemResourceId, parent);
        }
        return convertView;
    }

    private TextView getTextView(View view, int textResource) {
        TextView text = null;
        try {
            // With no text resource the row must itself be a TextView; with one, the child is
            // looked up by that id.
            if (textResource == NO_RESOURCE && view instanceof TextView) {
                text = (TextView) view;
            } else if (textResource != NO_RESOURCE) {
                text = (TextView) view.findViewById(textResource);
            }
        } catch (ClassCastException e) {
            Log.e("AbstractWheelAdapter", "You must supply a resource ID for a TextView");
            throw new IllegalStateException(
                    "AbstractWheelAdapter requires the resource ID to be a TextView", e);
        }
        return text;
    }

    /**
     * 0 gives null, -1 gives a new TextView in this context, and any other id is inflated against
     * parent without being attached to it.
     */
    private View getView(int resource, ViewGroup parent) {
        switch (resource) {
            case NO_RESOURCE:
                return null;
            case TEXT_VIEW_ITEM_RESOURCE:
                return new TextView(context);
            default:
                return inflater.inflate(resource, parent, false);
        }
    }

    protected void configureTextView(TextView view) {
    }

    /**
     * Subclasses return the display text for an in-range index; null is allowed and shown as
     * empty.
     */
    protected abstract CharSequence getItemText(int index);

}
