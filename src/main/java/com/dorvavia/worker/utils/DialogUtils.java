/*
 * Builds the loading dialog in code alone, with no layout file: a centred vertical LinearLayout
 * holds a ProgressBar above a white TextView and becomes the content of a Dialog themed
 * R.style.extraDialog. The caller must show it and later dismiss it, because the user cannot close
 * it.
 */
package com.dorvavia.worker.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvavia.worker.R;

/**
 * Common dialogs.
 */
public class DialogUtils {

    /**
     * Non-cancelable loading dialog: a spinner with msg below it (no text when msg is empty).
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        // 16dp converted to pixels for this display; at density 2.0 this is 32 px, used for all
        // four sides and halved to 16 px for the gap above the text.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tipText = new TextView(context);
        tipText.setTextColor(Color.WHITE);
        tipText.setText(msg);
        // GONE rather than INVISIBLE, so an empty or null msg takes no space and the spinner stays
        // centred on its own.
        tipText.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = padding / 2;
        layout.addView(tipText, textParams);

        Dialog loadingDialog = new Dialog(context, R.style.extraDialog);
        // The first call blocks the back key and the second blocks touches outside the window.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return loadingDialog;
    }
}
