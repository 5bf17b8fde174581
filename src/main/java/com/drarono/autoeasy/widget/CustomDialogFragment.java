/*
 * Two-button confirm dialog fragment, configured by chained setters before it is shown. Texts and
 * listeners sit in plain fields and are read only in onViewCreated, so calls made after the view
 * exists do not change what is on screen. Each of the title, the message and the two buttons is
 * shown only when its text is non-empty, and each button gets its listener at that point.
 */
package com.drarono.autoeasy.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.GeneralDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.R;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class CustomDialogFragment extends GeneralDialogFragment {

    private String mTitle;
    private String mMessage;
    private String mPositiveText;
    private String mNegativeText;

    private TextView mTitleView;
    private TextView mMessageView;
    private TextView mPositiveTextView;
    private TextView mNegativeTextView;

    /**
     * The default positive action finishes the host activity; a listener passed to
     * setPositiveOnClickListener replaces it entirely.
     */
    private View.OnClickListener mPositiveOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            getActivity().finish();
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    /**
     * The default negative action only dismisses this dialog, through the shared helper.
     */
    private View.OnClickListener mNegativeOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            ResourceUtils.dismissDialog(getDialog());
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    public CustomDialogFragment() {
        // Set in the constructor so the style is in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.MyDialogStyle);
    }

    public static CustomDialogFragment newInstance() {
        return new CustomDialogFragment();
    }

    public CustomDialogFragment setTexts(String title, String message, String positiveText, String negativeText) {
        mTitle = title;
        mMessage = message;
        mPositiveText = positiveText;
        mNegativeText = negativeText;
        return this;
    }

    /**
     * Resolves each resource id to a string when this is called, not when the view is built.
     */
    public CustomDialogFragment setTexts(int title, int message, int positiveText, int negativeText) {
        mTitle = ResourceUtils.getString(title);
        mMessage = ResourceUtils.getString(message);
        mPositiveText = ResourceUtils.getString(positiveText);
        mNegativeText = ResourceUtils.getString(negativeText);
        return this;
    }

    /**
     * The default is dropped, so a custom listener must dismiss or finish by itself if that is
     * needed; null leaves the button visible but with no action.
     */
    public CustomDialogFragment setPositiveOnClickListener(View.OnClickListener listener) {
        mPositiveOnClickListener = listener;
        return this;
    }

    public CustomDialogFragment setNegativeOnClickListener(View.OnClickListener listener) {
        mNegativeOnClickListener = listener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment machinery attaches the returned view.
        return inflater.inflate(R.layout.dialog_exit_app, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTitleView = (TextView) view.findViewById(R.id.tv_title);
        // A null or empty title hides the row instead of leaving a blank gap.
        if (!TextUtils.isEmpty(mTitle)) {
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.setText(mTitle);
        } else {
            mTitleView.setVisibility(View.GONE);
        }

        mMessageView = (TextView) view.findViewById(R.id.tv_message);
        if (!TextUtils.isEmpty(mMessage)) {
            mMessageView.setVisibility(View.VISIBLE);
            mMessageView.setText(mMessage);
        } else {
            mMessageView.setVisibility(View.GONE);
        }

        mPositiveTextView = (TextView) view.findViewById(R.id.tv_positive);
        if (!TextUtils.isEmpty(mPositiveText)) {
            mPositiveTextView.setVisibility(View.VISIBLE);
            mPositiveTextView.setText(mPositiveText);
            // A button with empty text is hidden and gets no listener, so its action can never
            // fire.
            mPositiveTextView.setOnClickListener(mPositiveOnClickListener);
        } else {
            mPositiveTextView.setVisibility(View.GONE);
        }

        mNegativeTextView = (TextView) view.findViewById(R.id.tv_negative);
        if (!TextUtils.isEmpty(mNegativeText)) {
            mNegativeTextView.setVisibility(View.VISIBLE);
            mNegativeTextView.setText(mNegativeText);
            mNegativeTextView.setOnClickListener(mNegativeOnClickListener);
        } else {
            mNegativeTextView.setVisibility(View.GONE);
        }

    }
}
