package com.ralvadex.clues.utils;

import presenter.ClueCallback;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * The name and phone inputs of the clue forms: a clear icon shown while the focused field has
 * text, the typed text reported to the form, and a saved phone number shown masked
 * (138****1234) until the field is touched.
 */
public class EditTextHelper {

    public static final int MODE_MASKED = 0;
    public static final int MODE_PLAIN = 1;

    /** The full number last put into a phone field. */
    public static String lastPhone;

    private EditTextHelper() {
    }

    public static void initNameInput(Context context, final EditText nameEdit, final ImageView closeIcon, final ClueCallback callback) {
        bindClearIcon(nameEdit, closeIcon);
        nameEdit.addTextChangedListener(new SimpleWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon(nameEdit, closeIcon);
                if (callback != null) {
                    callback.onNameChanged(s.toString());
                }
            }
        });
    }

    public static void initPhoneInput(Context context, final EditText phoneEdit, final ImageView closeIcon, final ClueCallback callback) {
        bindClearIcon(phoneEdit, closeIcon);
        phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && isMasked(phoneEdit)) {
                    // The saved number is shown in full once the user starts to edit it.
                    updatePhoneInput(v.getContext(), phoneEdit, MODE_PLAIN);
                    phoneEdit.setSelection(phoneEdit.getText().length());
                }
                updateClearIcon(phoneEdit, closeIcon);
            }
        });
        phoneEdit.addTextChangedListener(new SimpleWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon(phoneEdit, closeIcon);
                if (callback != null) {
                    String phone = isMasked(phoneEdit) ? lastPhone : s.toString();
                    callback.onPhoneChanged(phoneEdit, phone);
                }
            }
        });
    }

    /**
     * Shows lastPhone masked (MODE_MASKED) or in full (MODE_PLAIN).
     */
    public static void updatePhoneInput(Context context, EditText phoneEdit, int mode) {
        String phone = lastPhone == null ? "" : lastPhone;
        if (mode == MODE_MASKED && phone.length() == 11) {
            phoneEdit.setTag(phone);
            phoneEdit.setText(phone.substring(0, 3) + "****" + phone.substring(7));
        } else {
            phoneEdit.setTag(null);
            phoneEdit.setText(phone);
        }
    }

    private static boolean isMasked(EditText phoneEdit) {
        return phoneEdit.getTag() != null && phoneEdit.getText().toString().contains("****");
    }

    private static void bindClearIcon(final EditText editText, final ImageView closeIcon) {
        if (closeIcon == null) {
            return;
        }
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setTag(null);
                editText.setText("");
            }
        });
        updateClearIcon(editText, closeIcon);
    }

    private static void updateClearIcon(EditText editText, ImageView closeIcon) {
        if (closeIcon != null) {
            boolean show = editText.hasFocus() && !TextUtils.isEmpty(editText.getText());
            closeIcon.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private abstract static class SimpleWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
