package com.drarono.autoeasy.module.answer.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.drarono.autoeasy.R;

/**
 * Asks the player for the answer to a question the host put on the stream (an OBS question) and
 * hands it to the listener.
 */
public class QuestionPopup extends Dialog implements View.OnClickListener {

    private final Listener listener;
    private EditText input;

    public QuestionPopup(Activity activity, Listener listener) {
        super(activity, R.style.transdialogstyle);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_live_answer_question);
        input = (EditText) findViewById(R.id.et_answer);
        findViewById(R.id.tv_send_answer).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String answer = input.getText().toString().trim();
        if (answer.length() > 0 && listener != null) {
            listener.sendAnswer(answer);
        }
    }

    /**
     * Clears what was typed, so the popup opens empty for the next question.
     */
    public void release() {
        if (input != null) {
            input.setText("");
        }
    }

    public interface Listener {
        void sendAnswer(String answer);
    }
}
