/*
 * Wires EditText fields to clear buttons and, for phone-number fields, to a masked display that
 * hides the fourth to seventh characters while the field is unfocused. Each bind method registers
 * a TextWatcher that shows the clear button only when the field has both text and focus, a focus
 * listener that restores plain text on focus and masks it on blur, and a click listener that
 * empties the field. The unmasked number lives in the static originalText and the display state in
 * the static maskState, so every bound field shares those two values. Because setMaskState calls
 * setText, each switch also runs the field's TextWatcher.
 */
package com.ralvadex.carmodel.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * 输入框清除按钮与手机号掩码显示的辅助类
 */
public class InputBoxHelper {

    /**
     * Values for setMaskState's mode argument. maskState uses the opposite numbering, 0 for plain
     * and 1 for masked, so setMaskState stores MODE_MASKED after showing plain text and MODE_PLAIN
     * after masking.
     */
    public static final int MODE_PLAIN = 1;
    public static final int MODE_MASKED = 0;
    public static int maskState;// 0、明文状态，1、掩码状态
    /**
     * Static and shared by every field bound through this class, so the latest masking call on any
     * field decides what the next unmasking restores.
     */
    public static String originalText;

    /**
     * Only secondEditText gets masking; editText gets just the clear-button behavior. Both fields
     * and both buttons are used without null checks and must be non-null, while a null context
     * only skips masking.
     */
    public static void bindDualInputs(final Context context, final EditText editText, final EditText secondEditText, final ImageView clearButton, final ImageView secondClearButton) {


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Hides the button for null or empty text, and for non-empty text whenever the
                // field lacks focus.
                if (editable != null) {
                    if (editable.length() > 0) {//输入框
                        if (editText.hasFocus()) {//如果获取焦点，显示清除按钮，否则不显示
                            clearButton.setVisibility(View.VISIBLE);
                        } else {
                            clearButton.setVisibility(View.GONE);
                        }
                    } else {
                        clearButton.setVisibility(View.GONE);
                    }
                } else {
                    clearButton.setVisibility(View.GONE);
                }

            }
        });

        secondEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The unfocused branch matters after blur: setMaskState rewrites the text of a
                // field that has just lost focus, and this keeps its button hidden.
                if (editable != null) {
                    if (editable.length() > 0) {//输入框
                        if (secondEditText.hasFocus()) {//如果获取焦点，显示清除按钮，否则不显示
                            secondClearButton.setVisibility(View.VISIBLE);
                        } else {
                            secondClearButton.setVisibility(View.GONE);
                        }
                    } else {
                        secondClearButton.setVisibility(View.GONE);
                    }
                } else {
                    secondClearButton.setVisibility(View.GONE);
                }

            }
        });

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // afterTextChanged runs only on text changes, so gaining focus over existing
                    // text needs this check to show the button.
                    if (!StringUtils.isEmpty(editText.getText().toString())) {
                        clearButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
        });

        secondEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Restores the number from originalText first, so the emptiness test below and the
                // clear button reflect the unmasked text.
                if (hasFocus) {
                    if (context != null) {
                        setMaskState(context, secondEditText, MODE_PLAIN);
                    }

                    if (!StringUtils.isEmpty(secondEditText.getText().toString())) {
                        secondClearButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    // The button is hidden before masking; the masking setText then runs
                    // afterTextChanged while unfocused, which keeps it hidden.
                    secondClearButton.setVisibility(View.GONE);
                    if (context != null) {
                        setMaskState(context, secondEditText, MODE_MASKED);
                    }
                }
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Setting empty text runs afterTextChanged, which hides this button.
                editText.setText("");
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        secondClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                secondEditText.setText("");
                // originalText is emptied before the plain-mode restore; otherwise setMaskState
                // would write the old number back into the cleared field.
                originalText = "";
                if (context != null) {
                    setMaskState(context, secondEditText, MODE_PLAIN);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 设置手机掩码显示模式。
     *
     * @param mode 值为：MODE_PLAIN、明文模式。MODE_MASKED、掩码模式
     */
    public static int setMaskState(Context context, EditText editText, int mode) {
        // Plain mode copies originalText back into the field regardless of what the field
        // currently shows.
        if (MODE_PLAIN == mode) {
            maskState = MODE_MASKED;//切换到明文状态
            editText.setText(originalText);
        } else {
            // Masked mode: trimmed empty text resets originalText to empty and returns 0 without
            // touching the field or maskState.
            String number = editText.getText().toString().trim();
            if (StringUtils.isEmpty(number)) {
                originalText = "";
                return 0;
            } else if (StringUtils.isEmpty(number) || number.contains("*")) {
            } else {
                // Only text without * is saved as the new original; text containing * counts as
                // already masked, so the number saved earlier is kept and re-masked. Example:
                // 13812345678 is saved and shown as 138****5678, and a second masking call leaves
                // originalText as 13812345678.
                originalText = number;
            }
            editText.setText(maskPhone(originalText));
            maskState = MODE_PLAIN;
        }
        return maskState;
    }

    /**
     * 掩码：第4到第7位替换为*
     */
    public static String maskPhone(String number) {
        // Keeps the first three characters, adds four asterisks, then appends everything from
        // index 7; a 7-character input such as 1234567 becomes 123****, and shorter input is
        // returned unchanged.
        if (number.length() >= 7) {
            return number.substring(0, 3) + "****" + number.substring(7, number.length());
        } else {
            return number;
        }
    }

    /**
     * Same masking and clear behavior as the second field of bindDualInputs, on a single field,
     * with clearButton and callback allowed to be null.
     */
    public static void bindInputWithCallback(final Context context, final EditText editText, final ImageView clearButton, final TextChangeCallback callback) {

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    if (editable.length() > 0) {//输入框
                        if (clearButton != null) {
                            if (editText.hasFocus()) {//如果获取焦点，显示清除按钮，否则不显示
                                clearButton.setVisibility(View.VISIBLE);
                            } else {
                                clearButton.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (clearButton != null) {
                            clearButton.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (clearButton != null) {
                        clearButton.setVisibility(View.GONE);
                    }
                }

                // The callback runs after every change, including the setText calls made by
                // setMaskState and the clear button, so it also receives masked text such as
                // 138****5678 and may receive an empty string twice after one clear.
                if (callback != null) {//输入框
                    final Editable text = editText.getText();
                    if (text != null) {
                        callback.onTextChanged(editText, text.toString());
                    }
                }

            }
        });

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if (context != null) {
                        setMaskState(context, editText, MODE_PLAIN);
                    }
                    if (!StringUtils.isEmpty(editText.getText().toString())) {
                        if (clearButton != null) {
                            clearButton.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (clearButton != null) {
                        clearButton.setVisibility(View.GONE);
                    }
                    if (context != null) {
                        setMaskState(context, editText, MODE_MASKED);
                    }

                }
            }
        });
        // Without a button there is nothing to clear, so no click handling is registered.
        if (clearButton != null) {
            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    editText.setText("");
                    originalText = "";
                    if (context != null) {
                        setMaskState(context, editText, MODE_PLAIN);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

    }

    /**
     * Like bindInputWithCallback, plus focusView, which is hidden while the field has focus and
     * shown otherwise; here clearButton and focusView are used without null checks and must be
     * non-null.
     */
    public static void bindInputWithFocusView(final Context context, final EditText editText, final ImageView clearButton, final TextChangeCallback callback, final TextView focusView) {

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    if (editable.length() > 0) {//输入框
                        if (editText.hasFocus()) {//如果获取焦点，显示清除按钮，否则不显示
                            clearButton.setVisibility(View.VISIBLE);
                        } else {
                            clearButton.setVisibility(View.GONE);
                        }
                    } else {
                        clearButton.setVisibility(View.GONE);
                    }
                } else {
                    clearButton.setVisibility(View.GONE);
                }

                if (callback != null) {//输入框
                    final Editable text = editText.getText();
                    if (text != null) {
                        callback.onTextChanged(editText, text.toString());
                    }
                }

            }
        });

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    focusView.setVisibility(View.GONE);
                    if (context != null) {
                        setMaskState(context, editText, MODE_PLAIN);
                    }

                    if (!StringUtils.isEmpty(editText.getText().toString())) {
                        clearButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    focusView.setVisibility(View.VISIBLE);
                    clearButton.setVisibility(View.GONE);
                    if (context != null) {
                        setMaskState(context, editText, MODE_MASKED);
                    }
                }
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                editText.setText("");
                originalText = "";
                if (context != null) {
                    setMaskState(context, editText, MODE_PLAIN);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }
}
