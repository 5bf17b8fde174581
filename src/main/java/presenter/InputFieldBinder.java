/*
 * Wires the name and phone inputs of the payment form. Each edit shows or hides that field's clear
 * button and saves the full text into the CarPaymentModel singleton, where order validation reads
 * it. A clear button sets its field to empty text, which fires the watcher again so the saved
 * value is emptied too. maskPhone formats a number for display.
 */
package presenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ralvadex.ych.model.CarPaymentModel;

public class InputFieldBinder {

    public static final int FLAG_OFF = 0;
    public static final int FLAG_ON = 1;

    public static void bindClearableInputs(final EditText nameInput,
                                             final EditText phoneInput,
                                             final ImageView clearNameBtn,
                                             final ImageView clearPhoneBtn) {
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the field holds at least one character.
                if (s != null) {
                    if (s.length() <= 0) {
                        clearNameBtn.setVisibility(View.GONE);
                    } else {
                        clearNameBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    clearNameBtn.setVisibility(View.GONE);
                }
                // The whole current text is saved on every edit, so the model always matches the
                // field.
                CarPaymentModel.getsInstance().saveName(s.toString());
            }
        });
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    if (s.length() <= 0) {
                        clearPhoneBtn.setVisibility(View.GONE);
                    } else {
                        clearPhoneBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    clearPhoneBtn.setVisibility(View.GONE);
                }
                CarPaymentModel.getsInstance().savePhone(s.toString());
            }
        });

        clearNameBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This change goes through the same watcher, which hides the button and saves an
                // empty name.
                nameInput.setText("");
            }
        });
        clearPhoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneInput.setText("");
            }
        });
    }

    public static String maskPhone(String phone) {
        // For example, "13812345678" becomes "138****5678": the first three characters and
        // everything from index 7 on are kept. A string shorter than 7 comes back unchanged.
        if (phone.length() >= 7) {
            return phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
        }
        return phone;
    }
}
