/*
 * The Builder collects the message, the button texts and the listeners through setters that return
 * the builder for chaining, and create() inflates the layout and wires it. The message and the
 * texts are read once in create(), but each click handler reads its listener field from the
 * builder at click time. A later setPositiveButton or setNegativeButton therefore changes what a
 * click does but not the button's label.
 */
package com.dorvavia.worker.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dorvavia.worker.R;

/**
 * Confirm dialog with a message and a positive and a negative button, built like an AlertDialog.
 * The layout passed to the Builder must hold the ids message, positiveButton and negativeButton.
 */
public class ExtraDialog extends Dialog {

    /**
     * The theme goes straight to Dialog; create() always passes R.style.extraDialog.
     */
    public ExtraDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private int layoutResId;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context, int layoutResId) {
            this.context = context;
            this.layoutResId = layoutResId;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = text;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = text;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Inflates the layout and wires the buttons. A button without text keeps the layout's
         * text; a button without listener only dismisses the dialog.
         */
        public ExtraDialog create() {
            final ExtraDialog dialog = new ExtraDialog(context, R.style.extraDialog);
            // Inflated with a null parent, so the layout_ sizes on the XML root are not applied;
            // setContentView below supplies the size instead.
            View layout = LayoutInflater.from(context).inflate(layoutResId, null);

            // findViewById gives null for a missing id. The message view is touched only when a
            // message was set, but both buttons always get a click listener, so a layout without
            // either button id fails with a NullPointerException here.
            TextView messageView = layout.findViewById(R.id.message);
            if (message != null) {
                messageView.setText(message);
            }

            Button positiveButton = layout.findViewById(R.id.positiveButton);
            if (positiveButtonText != null) {
                positiveButton.setText(positiveButtonText);
            }
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener set, the dialog is not dismissed for you; the listener must
                    // call dismiss() itself if the dialog should close.
                    if (positiveButtonClickListener != null) {
                        positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });

            Button negativeButton = layout.findViewById(R.id.negativeButton);
            if (negativeButtonText != null) {
                negativeButton.setText(negativeButtonText);
            }
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeButtonClickListener != null) {
                        negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });

            // Full width and only as tall as its content, within the window set up by the theme.
            dialog.setContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }
    }
}
