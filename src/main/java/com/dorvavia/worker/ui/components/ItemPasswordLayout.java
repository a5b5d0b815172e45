/*
 * The constructor builds the COUNT EditText boxes and keeps them in boxes. The listeners look up
 * their neighbours there through each box's captured index, and getStrPassword reads the boxes
 * back in the same order. Zero width with weight 1 shares the row evenly among them.
 */
package com.dorvavia.worker.ui.components;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dorvavia.worker.R;
import com.dorvavia.worker.utils.Tools;

/**
 * Six one-digit boxes in a row, each shown as '*'. Typing a digit moves focus to the next box;
 * delete in an empty box clears the previous one and moves focus back to it.
 */
public class ItemPasswordLayout extends LinearLayout {
    private static final int COUNT = 6;
    private final EditText[] boxes = new EditText[COUNT];

    public ItemPasswordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int margin = Tools.dp2px(context, 2);
        for (int i = 0; i < COUNT; i++) {
            // A final copy, so each listener knows which box it belongs to.
            final int index = i;
            EditText box = new EditText(context);
            box.setBackgroundResource(R.drawable.shape_reat_gray);
            box.setGravity(Gravity.CENTER);
            box.setPadding(0, 0, 0, 0);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            // One character per box, which is what lets a single digit trigger the focus move
            // below.
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.setTransformationMethod(new AsteriskPasswordTransformationMethod());
            box.setTextColor(getResources().getColor(R.color.text_333333));
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The last box (index 5) has no next box, so it keeps focus after its digit.
                    if (s.length() == 1 && index < COUNT - 1) {
                        boxes[index + 1].requestFocus();
                    }
                }
            });
            box.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Acting only on ACTION_DOWN makes one press count once rather than again on
                    // key up.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && boxes[index].getText().length() == 0 && index > 0) {
                        // With focus on an empty box 3, delete clears box 2 and focuses it.
                        boxes[index - 1].getText().clear();
                        boxes[index - 1].requestFocus();
                        return true;
                    }
                    // In a non-empty box the EditText deletes its own digit; the next delete then
                    // moves back.
                    return false;
                }
            });
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.setMargins(margin, 0, margin, 0);
            addView(box, params);
            boxes[i] = box;
        }
    }

    /**
     * The digits typed so far, in box order.
     */
    public String getStrPassword() {
        StringBuilder sb = new StringBuilder();
        for (EditText box : boxes) {
            // Empty boxes add nothing, so boxes "1", "" and "3" give "13". A result shorter than 6
            // means some box is unfilled.
            sb.append(box.getText().toString());
        }
        return sb.toString();
    }
}
