package com.ralvadex.clues.utils;

import presenter.ClueCallback;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The name and mobile inputs of the clue forms. A prefilled mobile number is shown masked
 * (138****5678); mobile keeps the full number, which the forms send when the field still holds the
 * masked text.
 */
public class ClueConstants {

    /**
     * The full mobile number behind the masked text of the current form.
     */
    public static String mobile;

    private ClueConstants() {
    }

    /**
     * 138****5678 for an 11-digit number; other text unchanged, "" for null.
     */
    public static String formatMobile(String number) {
        if (number == null) {
            return "";
        }
        if (PhoneValidator.isValid(number)) {
            String trimmed = number.trim();
            return trimmed.substring(0, 3) + "****" + trimmed.substring(7);
        }
        return number;
    }

    /**
     * Name field: the clear button shows while the field has focus and text, and empties it; each
     * change goes to the listener.
     */
    public static void setupClearButton(Context context, final EditText editText, final ImageView clearButton,
                                        final ClueCallback callback) {
        bindClearButton(editText, clearButton);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearButton(editText, clearButton);
                if (callback != null) {
                    callback.onNameChanged(s.toString().trim());
                }
            }
        });
    }

    /**
     * Mobile field: as the name field, and typing into the masked number starts a new number.
     */
    public static void setupPhoneClearButton(Context context, EditText editText, ImageView clearButton,
                                             ClueCallback callback) {
        applyInputStyle(context, editText, clearButton, callback, null);
    }

    public static void bindMobileInput(Context context, EditText editText, ImageView clearButton,
                                       ClueCallback callback, TextView changeView) {
        applyInputStyle(context, editText, clearButton, callback, changeView);
    }

    /**
     * changeView ("点击更改"), when given, shows while the field holds the masked number.
     */
    public static void applyInputStyle(Context context, final EditText editText, final ImageView clearButton,
                                       final ClueCallback callback, final TextView changeView) {
        bindClearButton(editText, clearButton);
        editText.addTextChangedListener(new TextWatcher() {
            private boolean masked;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                masked = s.toString().contains("*");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (masked && text.contains("*") && text.length() != 11) {
                    // An edit of the masked number drops it for a new one.
                    editText.setText("");
                    return;
                }
                updateClearButton(editText, clearButton);
                if (changeView != null) {
                    changeView.setVisibility(text.contains("*") ? View.VISIBLE : View.GONE);
                }
                if (callback != null) {
                    callback.onMobileChanged(editText, text.trim());
                }
            }
        });
    }

    /**
     * State 0 shows a valid number masked and keeps it in mobile; state 1 turns the field back to
     * input, starting empty when it held the masked number.
     */
    public static void setInputState(Context context, EditText editText, int state) {
        String text = editText.getText().toString().trim();
        if (state == 0) {
            if (PhoneValidator.isValid(text)) {
                mobile = text;
                editText.setText(formatMobile(text));
            }
        } else if (text.contains("*")) {
            editText.setText("");
        }
    }

    public static void setClearVisibility(Context context, EditText editText, int state) {
        setInputState(context, editText, state);
    }

    public static void setMobileInputState(Context context, EditText editText, int state) {
        setInputState(context, editText, state);
    }

    private static void bindClearButton(final EditText editText, final ImageView clearButton) {
        if (clearButton == null) {
            return;
        }
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateClearButton(editText, clearButton);
            }
        });
        updateClearButton(editText, clearButton);
    }

    private static void updateClearButton(EditText editText, ImageView clearButton) {
        if (clearButton != null) {
            boolean show = editText.hasFocus() && editText.getText().length() > 0;
            clearButton.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
