/*
 * Wires EditText fields to small clear or toggle icons. For phone fields it also applies masking,
 * which shows the number as its first three characters, four asterisks and the rest while the
 * field is unfocused. Each bind method adds three things: a TextWatcher that shows the icon only
 * when the field has text and focus, a focus listener that applies the same rule on focus changes
 * (and masks or unmasks where used), and an icon click listener that empties the field. Masking
 * goes through toggleMask, which keeps the unmasked number in the static lastPhone and the current
 * mode in the static maskState. Because both are static, every bound field reads and writes the
 * same number. SmsCodeCountdownButton reads lastPhone when a field shows asterisks.
 */
package com.ralvadex.taoche.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.carmodel.utils.TextChangeCallback;

/**
 * 手机输入联动辅助类
 */

public class PhoneInputHelper {
    /**
     * Set by toggleMask to the mode the field was left in, and returned from it.
     */
    public static int maskState = 0; // 0：明文，1：密文
    public static final int MODE_PLAIN = 0;
    public static final int MODE_MASKED = 1;
    /**
     * The unmasked number behind a masked field. toggleMask writes it back into the field on
     * focus, and the clear handlers set it to an empty string. It is null until the first masking
     * or clear.
     */
    public static String lastPhone;


    /**
     * 手机号输入框联动
     */
    public static void bindPhoneInputs(Context context, EditText editText, EditText phoneText, ImageView clearView, ImageView toggleView) {
        // Shows clearView for editText only while that field has both text and focus. The empty
        // and null cases hide it.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    if (s.length() > 0) {
                        if (editText.hasFocus()) {
                            clearView.setVisibility(View.VISIBLE);
                        } else {
                            clearView.setVisibility(View.GONE);
                        }
                    } else {
                        clearView.setVisibility(View.GONE);
                    }
                } else {
                    clearView.setVisibility(View.GONE);
                }
            }
        });
        // Same rule for phoneText, driving toggleView instead of clearView.
        phoneText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    if (s.length() > 0) {
                        if (phoneText.hasFocus()) {
                            toggleView.setVisibility(View.VISIBLE);
                        } else {
                            toggleView.setVisibility(View.GONE);
                        }
                    } else {
                        toggleView.setVisibility(View.GONE);
                    }
                } else {
                    toggleView.setVisibility(View.GONE);
                }
            }
        });
        // 联动处理GONE/VISIBLE
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // setOnFocusChangeListener keeps one listener per view, so binding the same field
            // again with another method here replaces this one. Losing focus always hides the
            // icon.
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!StringUtils.isEmpty(editText.getText().toString())) {
                        clearView.setVisibility(View.VISIBLE);
                    }
                } else {
                    clearView.setVisibility(View.GONE);
                }
            }
        });
        phoneText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus, toggleMask(MODE_MASKED) puts lastPhone back into the field, so the
                // emptiness check below sees the restored number rather than the masked one.
                if (hasFocus) {
                    // 获取焦点时恢复明文
                    if (context != null) {
                        toggleMask(context, phoneText, MODE_MASKED);
                    }
                    if (!StringUtils.isEmpty(phoneText.getText().toString())) {
                        toggleView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On blur the icon is hidden first. Then the typed number is saved to
                    // lastPhone and replaced by its masked form; the resulting TextWatcher call
                    // also hides the icon, because the field has no focus.
                    toggleView.setVisibility(View.GONE);
                    if (context != null) {
                        toggleMask(context, phoneText, MODE_PLAIN);
                    }
                }
            }
        });

        // 清除按钮
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the field fires the TextWatcher, which hides clearView because the text
                // is now empty.
                editText.setText("");
            }
        });
        toggleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggleView empties both phoneText and lastPhone. The toggleMask call then writes
                // the empty lastPhone back and marks the state plain, so a later focus does not
                // bring the old number back.
                phoneText.setText("");
                lastPhone = "";
                if (context != null) {
                    toggleMask(context, phoneText, MODE_MASKED);
                }
            }
        });
    }


    /**
     * @param context 上下文
     * @param mode    1：恢复明文，0：切换为密文
     * @return 最新状态：0：明文，1：密文
     */
    public static int toggleMask(Context context, EditText phoneText, int mode) {
        // MODE_MASKED 恢复明文，否则切换为密文
        if (MODE_MASKED == mode) {
            // Unmask: the field's text is replaced by lastPhone whatever it currently holds, and
            // setText fires any TextWatcher on the field.
            maskState = MODE_PLAIN;
            phoneText.setText(lastPhone);
        } else {
            // Mask: an empty or blank field is left as it is and reports plain.
            String phone = phoneText.getText().toString().trim();
            if (StringUtils.isEmpty(phone)) {
                return MODE_PLAIN;
            }

            // Text without an asterisk is a fresh number and becomes lastPhone. Text that already
            // contains an asterisk keeps the old lastPhone and re-masks it, so a second masking
            // call gives the same result.
            if (!StringUtils.isEmpty(phone) && !phone.contains("*")) {
                lastPhone = phone;
            }
            // For example, a typed 13812345678 is stored in lastPhone and shown as 138****5678.
            phone = maskPhone(lastPhone);
            phoneText.setText(phone);
            maskState = MODE_MASKED;
        }
        // Returns MODE_PLAIN after unmasking and MODE_MASKED after masking a non-empty field.
        return maskState;
    }

    /**
     * Replaces characters 3 to 6 with four asterisks when the string has at least 7 characters,
     * keeping the tail. For example, 1234567 gives 123****, and strings shorter than 7 come back
     * unchanged.
     */
    public static String maskPhone(String phone) {
        if (phone.length() >= 7) {
            phone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
        }
        return phone;
    }

    /**
     * Clear-button binding for a field with no masking. It uses the same visibility rules as
     * bindPhoneInputs, plus a callback with the field's current text after every change.
     */
    public static void bindClearable(Context context, EditText editText, ImageView clearView, TextChangeCallback callback) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    if (s.length() > 0) {
                        if (editText.hasFocus()) {
                            clearView.setVisibility(View.VISIBLE);
                        } else {
                            clearView.setVisibility(View.GONE);
                        }
                    } else {
                        clearView.setVisibility(View.GONE);
                    }
                } else {
                    clearView.setVisibility(View.GONE);
                }
                // The callback runs after the visibility update and receives editText's text,
                // which has the same content as s.
                if (callback != null) {
                    Editable editable = editText.getText();
                    if (editable != null) {
                        callback.onTextChanged(editText, editable.toString());
                    }
                }

            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!StringUtils.isEmpty(editText.getText().toString())) {
                        clearView.setVisibility(View.VISIBLE);
                    }
                } else {
                    clearView.setVisibility(View.GONE);
                }
            }
        });

        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
    }

    /**
     * Like bindClearable, but for a phone field that is masked on blur and unmasked on focus.
     * clearView may be null, in which case only the masking and the callback are wired.
     */
    public static void bindClearableWithFocus(Context context, EditText editText, ImageView clearView, TextChangeCallback callback) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    if (s.length() > 0) {
                        if (clearView != null) {
                            if (editText.hasFocus()) {
                                clearView.setVisibility(View.VISIBLE);
                            } else {
                                clearView.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (clearView != null) {
                            clearView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (clearView != null) {
                        clearView.setVisibility(View.GONE);
                    }
                }
                // Masking and unmasking both go through setText, so the callback also receives the
                // masked form, such as 138****5678, when the field loses focus.
                if (callback != null) {
                    Editable editable = editText.getText();
                    if (editable != null) {
                        callback.onTextChanged(editText, editable.toString());
                    }
                }
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // 获取焦点时恢复明文
                    if (context != null) {
                        // Restores lastPhone before checking whether to show the clear icon.
                        toggleMask(context, editText, MODE_MASKED);
                    }
                    if (!StringUtils.isEmpty(editText.getText().toString()) && clearView != null) {
                        clearView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (clearView != null) {
                        clearView.setVisibility(View.GONE);
                    }
                    if (context != null) {
                        toggleMask(context, editText, MODE_PLAIN);
                    }
                }
            }
        });

        if (clearView != null) {
            clearView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing also drops lastPhone, and the toggleMask call writes that empty
                    // value back, so a later focus change has nothing to restore.
                    editText.setText("");
                    lastPhone = "";
                    if (context != null) {
                        toggleMask(context, editText, MODE_MASKED);
                    }
                }
            });
        }
    }

    /**
     * 有hint
     */
    public static void bindClearableWithHint(Context context, EditText editText, ImageView clearView, TextChangeCallback callback, TextView hintView) {
        // Same watcher as bindClearable. Here clearView and hintView are used without null checks,
        // so both must be non-null.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    if (s.length() > 0) {
                        if (editText.hasFocus()) {
                            clearView.setVisibility(View.VISIBLE);
                        } else {
                            clearView.setVisibility(View.GONE);
                        }
                    } else {
                        clearView.setVisibility(View.GONE);
                    }
                } else {
                    clearView.setVisibility(View.GONE);
                }
                if (callback != null) {
                    Editable editable = editText.getText();
                    if (editable != null) {
                        callback.onTextChanged(editText, editable.toString());
                    }
                }
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // hintView is hidden while the field has focus and shown again on blur,
                    // alongside the masking done by toggleMask.
                    hintView.setVisibility(View.GONE);
                    // 获取焦点时恢复明文
                    if (context != null) {
                        toggleMask(context, editText, MODE_MASKED);
                    }
                    if (!StringUtils.isEmpty(editText.getText().toString())) {
                        clearView.setVisibility(View.VISIBLE);
                    }
                } else {
                    hintView.setVisibility(View.VISIBLE);
                    clearView.setVisibility(View.GONE);
                    if (context != null) {
                        toggleMask(context, editText, MODE_PLAIN);
                    }
                }
            }
        });

        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
                lastPhone = "";
                if (context != null) {
                    toggleMask(context, editText, MODE_MASKED);
                }
            }
        });
    }
}
