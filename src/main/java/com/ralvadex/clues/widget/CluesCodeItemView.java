/*
 * Wraps the verification-code row of a clue form. bind passes the "get code" label to the callback
 * so the callback can handle that label itself. It also watches the code field and reports its
 * trimmed text to the callback after every edit.
 */
package com.ralvadex.clues.widget;

import presenter.ClueCallback;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.clues.R;
import com.ralvadex.clues.bean.CluesUserInfo;
import com.ralvadex.clues.utils.CodeCountdownHelper;

public class CluesCodeItemView extends LinearLayout {
    private View rootView;
    TextView codeTextView;
    private EditText codeEditText;
    Context context;
    private ClueCallback listener;
    private CodeCountdownHelper codeHelper;

    public CluesCodeItemView(Context context) {
        this(context ,null);
    }

    public CluesCodeItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs ,0);
    }

    public CluesCodeItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        rootView= View.inflate(getContext() ,R.layout.clues_code_item ,this);
        codeTextView= (TextView) rootView.findViewById(R.id.clues_textview_code_get);

        codeEditText= (EditText) rootView.findViewById(R.id.clues_textview_code_value);

    }

    public void bind(Context packageContext, final CluesUserInfo info, ClueCallback callback){
        this.context = packageContext;
        this.listener = callback;

        if(listener!=null){
            // Skipped when no callback is given, so the label then has no handling from this view.
            listener.bindCodeView(codeTextView);
        }

        codeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than the Editable and trims it, so " 1234 " is reported
                // as "1234"; this fires on every edit, including clearing the field to "".
                if (listener != null) {
                    listener.onCodeChanged(codeEditText.getText().toString().trim());
                }
            }
        });


    }

}
