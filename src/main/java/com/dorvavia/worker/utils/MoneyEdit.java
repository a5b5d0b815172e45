package com.dorvavia.worker.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Money input rules for an EditText, like ui.components.CashierInputFilter: at most two digits
 * after the point, no leading point and no digit right after a leading zero.
 */
public class MoneyEdit {

    private static final String POINTER = ".";
    private static final int POINTER_LENGTH = 2;

    public static void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            /**
             * Each removal changes the text again and comes back here, so one rule is applied at
             * a time until the text passes all of them.
             */
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (text.startsWith(POINTER)) {
                    //首位不能输入小数点
                    s.delete(0, 1);
                    return;
                }
                if (text.length() > 1 && text.startsWith("0") && !text.startsWith("0" + POINTER)) {
                    // After a lone "0" only a point may follow.
                    s.delete(1, 2);
                    return;
                }
                int index = text.indexOf(POINTER);
                if (index >= 0 && text.length() - 1 - index > POINTER_LENGTH) {
                    //小数点后只能输入两位
                    s.delete(index + POINTER_LENGTH + 1, text.length());
                }
            }
        });
    }
}
