/*
 * Collects a six-digit withdrawal password through six one-character boxes and passes the joined
 * code to the listener set with setClicklistener when the positive button is pressed. onCreate
 * wires the boxes so only the first can take focus. The shared TextWatcher callbacks unlock the
 * next box and move focus to it once a box holds one character, and onKeyDown walks focus back on
 * delete. The watcher cannot tell which box fired, so it relies on only the current box being
 * focusable.
 */
package com.dorvavia.worker.ui.components;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dorvavia.worker.R;
import com.dorvavia.worker.utils.ShowMessage;

/**
 * 输入提现密码Dialog
 */
public class CashPassDialog extends Dialog implements TextWatcher {
    private EditText et_code1;
    private EditText et_code2;
    private EditText et_code3;
    private EditText et_code4;
    private EditText et_code5;
    private EditText et_code6;
    private Context context;
    /**
     * Read only while box six is focused. True means the next delete on an empty box six only
     * disarms it. False means the delete steps back to box five and re-arms. Since it starts true,
     * an empty box six needs two deletes to reach box five.
     */
    boolean backspaceArmed = true;

    private ClickListenerInterface clickListenerInterface;

    /**
     * Receives the joined six-character code; the dialog does not dismiss itself after calling it.
     */
    public interface ClickListenerInterface {

        void doConfirm(String code);
    }

    public CashPassDialog(Context context) {
        super(context, R.style.extraDialog);
        this.context = context;
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the XML root's layout parameters are dropped; the size
        // comes from addContentView at the end of onCreate.
        View view = LayoutInflater.from(context).inflate(
                R.layout.cashpass_dialog, null);

        view.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        view.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The boxes are read at click time, after onCreate has assigned them further down;
                // an empty box adds nothing to the join.
                String code = et_code1.getText().toString() + et_code2.getText().toString() + et_code3.getText().toString()
                        + et_code4.getText().toString() + et_code5.getText().toString() + et_code6.getText().toString();
                // Only an exactly six-character join passes: with box four empty the join has five
                // characters and the toast is shown instead.
                if (!TextUtils.isEmpty(code) && code.length() == 6) {
                    // With no listener set, a valid code is ignored and the dialog stays open.
                    if (clickListenerInterface != null) {
                        clickListenerInterface.doConfirm(code);
                    }
                } else {
                    ShowMessage.showToast(context, "请输入提现密码");
                }
            }
        });

        et_code1 = view.findViewById(R.id.et_code1);
        // setRawInputType asks for a numeric keyboard without installing a digit-only key
        // listener, and it keeps the asterisk masking set below in effect.
        et_code1.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        et_code2 = view.findViewById(R.id.et_code2);
        et_code2.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        et_code3 = view.findViewById(R.id.et_code3);
        et_code3.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        et_code4 = view.findViewById(R.id.et_code4);
        et_code4.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        et_code5 = view.findViewById(R.id.et_code5);
        et_code5.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        et_code6 = view.findViewById(R.id.et_code6);
        et_code6.setRawInputType(InputType.TYPE_CLASS_NUMBER);

        // 加密显示
        et_code1.setTransformationMethod(new AsteriskPasswordTransformationMethod());
        et_code2.setTransformationMethod(new AsteriskPasswordTransformationMethod());
        et_code3.setTransformationMethod(new AsteriskPasswordTransformationMethod());
        et_code4.setTransformationMethod(new AsteriskPasswordTransformationMethod());
        et_code5.setTransformationMethod(new AsteriskPasswordTransformationMethod());
        et_code6.setTransformationMethod(new AsteriskPasswordTransformationMethod());

        // 输入状态管理
        et_code1.setFocusable(true);
        // Only box one starts focusable, so input can only begin there; later boxes are unlocked
        // one at a time by onTextChanged.
        et_code2.setFocusable(false);
        et_code3.setFocusable(false);
        et_code4.setFocusable(false);
        et_code5.setFocusable(false);
        et_code6.setFocusable(false);

        // 监听焦点如何输入
        et_code1.addTextChangedListener(this);
        et_code2.addTextChangedListener(this);
        et_code3.addTextChangedListener(this);
        et_code4.addTextChangedListener(this);
        et_code5.addTextChangedListener(this);
        et_code6.addTextChangedListener(this);

        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * All six boxes share this callback, so it finds the active box by focusability rather than by
     * the view that changed. It runs before afterTextChanged for the same edit, so the next box is
     * already focusable when afterTextChanged requests focus on it. Example: with box one locked,
     * a digit typed in box two makes box three focusable.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // A length of 0, as when onKeyDown clears a box, unlocks nothing.
        if (s.length() == 1) {
            if (et_code1.isFocusable()) {
                et_code2.setFocusable(true);
                et_code2.setFocusableInTouchMode(true);
            } else if (et_code2.isFocusable()) {
                et_code3.setFocusable(true);
                et_code3.setFocusableInTouchMode(true);
            } else if (et_code3.isFocusable()) {
                et_code4.setFocusable(true);
                et_code4.setFocusableInTouchMode(true);
            } else if (et_code4.isFocusable()) {
                et_code5.setFocusable(true);
                et_code5.setFocusableInTouchMode(true);
            } else if (et_code5.isFocusable()) {
                et_code6.setFocusable(true);
                et_code6.setFocusableInTouchMode(true);
            }

        }
    }

    /**
     * On delete, clears the previous box, moves focus to it and locks the box being left, so again
     * only one box is focusable. There is no branch for box one, so a delete there does nothing
     * here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {

            if (et_code6.isFocused()) {
                if (!et_code6.getText().toString().equals("")) {
                    et_code6.getText().clear();
                    et_code6.requestFocus();
                    backspaceArmed = false;
                } else {
                    if (backspaceArmed) {
                        et_code6.getText().clear();
                        et_code6.requestFocus();
                        backspaceArmed = false;
                    } else {
                        et_code6.clearFocus();
                        et_code6.setFocusable(false);
                        et_code5.setFocusableInTouchMode(true);
                        et_code5.getText().clear();
                        et_code5.requestFocus();
                        backspaceArmed = true;
                    }
                }
            } else if (et_code5.isFocused()) {
                // setFocusableInTouchMode(true) also makes the previous box focusable, which
                // requestFocus needs while in touch mode.
                et_code5.clearFocus();
                et_code5.setFocusable(false);
                et_code4.setFocusableInTouchMode(true);
                et_code4.getText().clear();
                et_code4.requestFocus();
            } else if (et_code4.isFocused()) {
                et_code4.clearFocus();
                et_code4.setFocusable(false);
                et_code3.setFocusableInTouchMode(true);
                et_code3.getText().clear();
                et_code3.requestFocus();
            } else if (et_code3.isFocused()) {
                et_code3.clearFocus();
                et_code3.setFocusable(false);
                et_code2.setFocusableInTouchMode(true);
                et_code2.getText().clear();
                et_code2.requestFocus();
            } else if (et_code2.isFocused()) {
                et_code2.clearFocus();
                et_code2.setFocusable(false);
                et_code1.setFocusableInTouchMode(true);
                et_code1.getText().clear();
                et_code1.requestFocus();
            }
        }
        // Returns false for every key, delete included, so no key is reported as handled here.
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Once a box holds one character, locks that box and focuses the next one; on box six it hides
     * the keyboard instead.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().length() == 1) {
            if (et_code1.isFocused()) {
                // Locking the filled box makes the next box the first focusable one, which
                // onTextChanged's first-match search depends on.
                et_code1.setFocusable(false);
                et_code2.requestFocus();
            } else if (et_code2.isFocused()) {
                et_code2.setFocusable(false);
                et_code3.requestFocus();
            } else if (et_code3.isFocused()) {
                et_code3.setFocusable(false);
                et_code4.requestFocus();
            } else if (et_code4.isFocused()) {
                et_code4.setFocusable(false);
                et_code5.requestFocus();
            } else if (et_code5.isFocused()) {
                et_code5.setFocusable(false);
                et_code6.requestFocus();
            } else if (et_code6.isFocused()) {
                //得到InputMethodManager的实例
                InputMethodManager imm=(InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Focus stays on box six and nothing is submitted; the code is read only when the
                // positive button is pressed.
                imm.hideSoftInputFromWindow(et_code6.getWindowToken(),0);
            }
        }
    }
}
