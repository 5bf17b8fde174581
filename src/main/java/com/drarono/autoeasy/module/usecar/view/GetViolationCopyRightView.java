/*
 * Shows a configurable tip line and, when the tip contains the configured link text, turns that
 * part into a tappable link. Tapping the link records an analytics event and opens the configured
 * scheme through SchemeJumpUtils with a login step. The activity passed to that jump is set only
 * by the AppCompatActivity constructor. The tip text is made visible only in setData.
 */
package com.drarono.autoeasy.module.usecar.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.UseCarTipConfigModel;
import com.drarono.autoeasy.tool.SchemeJumpUtils;
import com.drarono.changeskin.SkinManager;

public class GetViolationCopyRightView extends LinearLayout {

    private TextView tipText;


    public GetViolationCopyRightView(AppCompatActivity activity) {
        super(activity);
        this.activity = activity;
        initViews();
    }

    private AppCompatActivity activity;
    public GetViolationCopyRightView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        View.inflate(getContext(), R.layout.view_violation_copyright, this);
        this.tipText = (TextView) findViewById(R.id.tv_tip_msg);
    }

    private UseCarTipConfigModel tipConfig;

    /**
     * A null model is ignored and the previous tip stays.
     */
    public void setData(UseCarTipConfigModel model) {
        if (model == null) {
            return;
        }

        this.tipConfig = model;
        // Locates the link inside the tip: tip "see rules here" with link "rules" gives 4; no
        // match gives -1, and the tip then stays as plain text.
        int start = TextUtils.indexOf(this.tipConfig.tips, this.tipConfig.linktext);

        this.tipText.setText(this.tipConfig.tips);
        if (start < 0) {
            this.tipText.setVisibility(VISIBLE);
            return;
        }

        SpannableStringBuilder spannable = new SpannableStringBuilder(this.tipConfig.tips);
        // The span runs from start to start plus the link length, so start 4 with "rules" covers
        // characters 4 to 8; exclusive flags keep text inserted at either edge outside the span.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                NBSEventTraceEngine.onClickEventEnter(widget, this);
                AnalyticsTracker.onEvent("service_check_violate_fb");
                SchemeJumpUtils.openSchemeWithLogin(activity, tipConfig.urlschema, 0, 13);
                NBSEventTraceEngine.onClickEventExit();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                int color = SkinManager.getInstance().getColor(R.color.c24);
                ds.setColor(color);
            }
        }, start, start + this.tipConfig.linktext.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.tipText.setText(spannable);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        this.tipText.setMovementMethod(LinkMovementMethod.getInstance());
        this.tipText.setVisibility(VISIBLE);
    }

}
