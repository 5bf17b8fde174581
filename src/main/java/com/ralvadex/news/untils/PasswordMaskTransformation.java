/*
 * Displays text with the characters at indexes 3 to 6 replaced by '*' and every other character
 * unchanged, e.g. "abcdefghij" shows as "abc****hij".
 */
package com.ralvadex.news.untils;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class PasswordMaskTransformation extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new MaskedCharSequence(source);
    }

    /**
     * Keeps a reference to the source rather than a copy: its length follows the source, and
     * charAt applies the mask on each read. Text shorter than four characters shows unmasked.
     */
    private class MaskedCharSequence implements CharSequence {
        private CharSequence source;

        MaskedCharSequence(CharSequence source) {
            this.source = source;
        }

        @Override
        public char charAt(int index) {
            if (index == 3 || index == 4 || index == 5 || index == 6) {
                return '*';
            } else {
                return source.charAt(index);
            }
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return source.subSequence(start, end);
        }
    }
}
