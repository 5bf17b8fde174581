/*
 * Binds the commit button row and its optional tip line below the button. A tap on the button
 * normally calls onCommit(false). When showBottomCueText is set, the tip shows the configured cue
 * text and the click listener is replaced by one that calls onCommit(true). A non-empty
 * showZNXZText takes precedence: that text is shown, the line is hidden and bind returns early, so
 * the cue branch never runs and the click keeps sending false.
 */
package com.ralvadex.clues.widget;

import presenter.ClueCallback;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.clues.R;
import com.ralvadex.clues.bean.CluesUserInfo;
import com.ralvadex.clues.common.CluesConfig;
import com.ralvadex.clues.utils.ClueParams;

public class CluesCommitItemView extends LinearLayout {
    EditText commitEditText;
    private View rootView;
    private TextView commitTextView;
    private TextView tipTextView;
    private View lineView;
    ImageView imageView;
    Context context;
    private ClueCallback listener;

    public CluesCommitItemView(Context context) {
        this(context ,null);
    }

    public CluesCommitItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs ,0);
    }

    public CluesCommitItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        rootView= View.inflate(getContext() ,R.layout.clues_confrim_item ,this);
        commitTextView= (TextView) rootView.findViewById(R.id.clues_textview_confrim);
        tipTextView= (TextView) rootView.findViewById(R.id.clues_tv_text);
        lineView= rootView.findViewById(R.id.view_line);
    }

    public void setClick(boolean isEnable){
    }

    public void bind(Context packageContext, final CluesUserInfo info, ClueCallback callback){
        this.context=packageContext;
        this.listener=callback;

        // The button label comes from info.commitText through ClueParams.safeText; info must be
        // non-null.
        commitTextView.setText(ClueParams.safeText(info.commitText));
        commitTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommit(false);
                }
            }
        });

        // Example: showZNXZText set and showBottomCueText true still gives a visible tip with the
        // showZNXZText text, a GONE line and onCommit(false).
        if (!TextUtils.isEmpty(info.showZNXZText)) {
            tipTextView.setVisibility(VISIBLE);
            lineView.setVisibility(GONE);
            tipTextView.setText(info.showZNXZText);
            return;
        }


        // The block below assigns both views again in each branch, so final visibility is decided
        // there.
        if(info.showBottomCueText){
            lineView.setVisibility(INVISIBLE);
            tipTextView.setVisibility(INVISIBLE);
        }else {
            lineView.setVisibility(GONE);
            tipTextView.setVisibility(GONE);
        }

        if(info.showBottomCueText){
            tipTextView.setVisibility(VISIBLE);
            tipTextView.setText(CluesConfig.getBottomCueText());

            // hideLine is only consulted when the cue text is shown.
            if (info.hideLine) {
                lineView.setVisibility(GONE);
            }else{
                lineView.setVisibility(VISIBLE);
            }

            // setOnClickListener replaces the earlier listener, so with cue text a tap reports
            // true instead of false.
            commitTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCommit(true);
                    }
                }
            });
        }else {
            lineView.setVisibility(GONE);
            tipTextView.setVisibility(GONE);
        }
    }


}
