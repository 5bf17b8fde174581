/*
 * Checkbox for agreeing to a protocol. It starts checked, draws its own selector image on the left
 * instead of the standard button, and shows an agreement prefix followed by a bracketed link
 * label. setPrivacyListener or appendLink rebuilds the text with a clickable span inside the
 * brackets and forwards link taps and check changes to the given listener, and isAgreed reports
 * the checked state.
 */
package com.ralvadex.carmodel.common.widget;

import presenter.DensityUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.garvaria.carmodel_common.R;

public class FormProtocolCheckBox extends CheckBox {

    private String agreementText;
    private final Context context;
    private final String privacyLabel = "《隐私协议》";
    private ProtocolListener listener;

    public FormProtocolCheckBox(Context context) {
        this(context, null);
    }

    public FormProtocolCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormProtocolCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


    private void initView() {
        // The size is in scaled pixels, the default unit of setTextSize(float).
        setTextSize(12);
        setTextColor(context.getResources().getColor(R.color.carmodel_common_c_646464));
        agreementText = context.getResources().getString(R.string.carmodel_common_read_and_agree);
        setClickable(true);
        // Checked by default, so isAgreed returns true until the user unchecks it.
        setChecked(true);
        setButtonDrawable(null);
        Drawable drawable = getResources().getDrawable(R.drawable.carmodel_common_selector_form_protocol_checkbox_button);
        // setCompoundDrawables uses the drawable's existing bounds, so they must be set first;
        // here they are 40 by 40 pixels, not dp.
        drawable.setBounds(0,0,40,40);
        this.setCompoundDrawables(drawable,null,null,null);
        this.setCompoundDrawablePadding(DensityUtils.dp2px(context,8.0F));
    }

    /**
     * Swaps in a second selector with the same bounds and padding; nothing in this class switches
     * back.
     */
    public void setPressedStyle() {
        Drawable drawable = getResources().getDrawable(R.drawable.carmodel_common_selector_form_protocol_checkbox_button_push);
        drawable.setBounds(0,0,40,40);
        this.setCompoundDrawables(drawable,null,null,null);
        this.setCompoundDrawablePadding(DensityUtils.dp2px(context,8.0F));
    }

    public boolean isAgreed() {
        return isChecked();
    }


    /**
     * Returns this for chaining; the anonymous handlers capture the listener parameter, which
     * shadows the field of the same name.
     */
    public FormProtocolCheckBox setPrivacyListener(ProtocolListener listener) {

        SpannableStringBuilder builder = new SpannableStringBuilder(agreementText);
        builder.append(privacyLabel);
        // Example: with a 6-character prefix the builder holds 12 characters, the colour covers
        // 6..12 (the whole label), and the clickable span covers 7..11, the four characters
        // between the brackets.
        builder.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.carmodel_common_c_222222)), agreementText.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The clickable part leaves out the enclosing brackets
        builder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(context.getResources().getColor(R.color.carmodel_common_c_222222));
            }

            @Override
            public void onClick(@NonNull View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Cancels the checkbox click already queued for this tap, so touching the link
                    // does not also toggle the check state; the method exists only from API 19.
                    view.cancelPendingInputEvents();
                }
                if (listener != null)
                    listener.onLinkClick(view, "https://i.m.portal.example/AuthenService/Register/PrivacyPolicy.html?from=app");
                NBSActionInstrumentation.onClickEventExit();
            }
        }, agreementText.length()+1, builder.length()-1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(builder);

        // Each call replaces the previous checked-change listener.
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null)
                    listener.onCheckedChange(buttonView, isChecked);
            }
        });
        return this;
    }

    /**
     * Works like setPrivacyListener with a caller-supplied label and link. The text is rebuilt
     * from the prefix on each call, so a second call replaces the first link rather than adding to
     * it, and content should start and end with one bracket character each.
     */
    public FormProtocolCheckBox appendLink(@NonNull String content, @NonNull String link, ProtocolListener listener) {
        try{
            SpannableStringBuilder builder = new SpannableStringBuilder(agreementText);
            builder.append(content);
            builder.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.carmodel_common_c_222222)), agreementText.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // For content shorter than two characters the span start passes its end, so setSpan
            // throws, the empty catch swallows it, and the text and listener stay unchanged.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                    ds.setColor(context.getResources().getColor(R.color.carmodel_common_c_222222));
                }

                @Override
                public void onClick(@NonNull View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        view.cancelPendingInputEvents();
                    }
                    if (listener != null)
                        listener.onLinkClick(view, link);
                    NBSActionInstrumentation.onClickEventExit();
                }
            }, agreementText.length()+1, builder.length()-1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            setMovementMethod(LinkMovementMethod.getInstance());
            setText(builder);

            setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (listener != null)
                        listener.onCheckedChange(buttonView, isChecked);
                }
            });


        }catch (Exception e){}
        return this;
    }

    /**
     * Replaces the text outright; spans in the builder take taps only if a link method set the
     * movement method earlier.
     */
    public FormProtocolCheckBox setContent(SpannableStringBuilder builder) {
        setText(builder);
        return this;
    }

    /**
     * Callbacks for link taps, which pass the link's URL, and for every change of the check state.
     */
    public interface ProtocolListener {
        void onLinkClick(View widget, String url);

        void onCheckedChange(View view, boolean isChecked);
    }
}
