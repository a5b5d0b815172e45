/*
 * Hands the view a wrapper of the same length that reads '*' at every index, while the typed text
 * stays untouched in the source.
 */
package com.dorvavia.worker.ui.components;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Shows every character as '*'.
 */
public class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new PasswordCharSequence(source);
    }

    private static class PasswordCharSequence implements CharSequence {
        private final CharSequence mSource;

        PasswordCharSequence(CharSequence source) {
            mSource = source;
        }

        @Override
        public char charAt(int index) {
            // The index is not checked against the source, so every position reads '*'.
            return '*';
        }

        @Override
        public int length() {
            // The length follows the source, so cursor and selection positions match the typed
            // text.
            return mSource.length();
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            // A slice stays masked because it is wrapped again.
            return new PasswordCharSequence(mSource.subSequence(start, end));
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < length(); i++) {
                sb.append('*');
            }
            return sb.toString();
        }
    }
}
