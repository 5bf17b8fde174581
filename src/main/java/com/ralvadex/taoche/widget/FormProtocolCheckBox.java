/*
 * Check box, checked by default and drawn with its own left selector icon instead of the standard
 * button. Its label reads a localized agreement prefix followed by an underlined, clickable
 * agreement title. appendPrivacyLink and appendLink build that label the same way, from a fixed
 * privacy title and link or from a caller-supplied pair, and route link taps and check changes to
 * one ProtocolClickListener. Each append call replaces the whole text and the check listener, so
 * only the last call's link and listener stay active. isAgreed exposes the checked state to form
 * code.
 */
package com.ralvadex.taoche.widget;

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

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.taoche.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * 表单提交协议的样式
 */
public class FormProtocolCheckBox extends CheckBox {

    /**
     * The title includes its book-title brackets, and the clickable span later skips its first and
     * last characters, so only the inner text is tappable.
     */
    private final String protocolTitle = "《隐私协议》";
    private String agreementText;


    public FormProtocolCheckBox(Context context) {
        this(context, null);
    }

    public FormProtocolCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormProtocolCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    private void setupView() {
        setTextSize(12);
        setTextColor(DensityUtils2.getResources().getColor(R.color.taoche_c_646464));
        // Prefix shown before the link. Both append methods use its length as the offset where the
        // title starts, so it must be loaded before they run.
        agreementText = DensityUtils2.getResources().getString(R.string.taoche_read_and_agree);
        setClickable(true);
        setChecked(true);
        // Removes the default check mark. The selector set as the left compound drawable shows the
        // state instead, sized 40 by 40 pixels because setCompoundDrawables uses the drawable's
        // own bounds.
        setButtonDrawable(null);
        Drawable lefDrawable = DensityUtils2.getResources().getDrawable(R.drawable.taoche_selector_form_protocol_checkbox_button);
        lefDrawable.setBounds(0,0,40,40);
        setCompoundDrawables(lefDrawable, null, null, null);
        setCompoundDrawablePadding(DensityUtil.dp2px(8));
    }

    public boolean isAgreed(){
        return isChecked();
    }

    public FormProtocolCheckBox appendPrivacyLink(final ProtocolClickListener listener){
        SpannableStringBuilder builder = new SpannableStringBuilder(agreementText);
        builder.append(protocolTitle);
        // Colors the whole title including its brackets, while the clickable span adds underline
        // and the same color over the inner characters only. Example: with prefix length p and
        // title length 6, the color covers p to p+6 and the click covers p+1 to p+5.
        builder.setSpan(new ForegroundColorSpan(DensityUtils2.getResources().getColor(R.color.taoche_c_222222)),
                agreementText.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(DensityUtils2.getResources().getColor(R.color.taoche_c_222222));
            }

            @Override
            public void onClick(@NonNull View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                // On API 19 and up, where the method exists, this drops deferred input events
                // already posted for the widget. That keeps the link tap from also being handled
                // as a click on the check box.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                    widget.cancelPendingInputEvents();
                }
                if(listener != null){
                    listener.onProtocolClick(widget,"https://i.m.autoportal.example/AuthenService/Register/PrivacyPolicy.html?from=app");
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        }, agreementText.length() + 1, builder.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // LinkMovementMethod is what lets taps inside the text reach the ClickableSpan.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(builder);
        // Replaces any earlier check listener, including one set by a previous append call.
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(listener != null){
                    listener.onProtocolCheckedChange(buttonView, isChecked);
                }
            }
        });
        return this;
    }

    public interface ProtocolClickListener {
        void onProtocolClick(View view, String url);
        void onProtocolCheckedChange(View view, boolean isChecked);
    }

    /**
     * 追加链接
     * @param title  协议标题
     * @param url    协议链接
     * @param listener 协议点击事件
     */
    public FormProtocolCheckBox appendLink(@NonNull final String title, @NonNull final String url, final ProtocolClickListener listener){
        // Same build as appendPrivacyLink, but with the caller's title and url. If the title has
        // fewer than two characters, the click span's end falls before its start and setSpan
        // throws. The catch then leaves the previous text and listeners in place.
        try {
            SpannableStringBuilder builder = new SpannableStringBuilder(agreementText);
            builder.append(title);
            builder.setSpan(new ForegroundColorSpan(DensityUtils2.getResources().getColor(R.color.taoche_c_222222)),
                    agreementText.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                    ds.setColor(DensityUtils2.getResources().getColor(R.color.taoche_c_222222));
                }

                @Override
                public void onClick(@NonNull View widget) {
                    NBSActionInstrumentation.onClickEventEnter(widget, this);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                        widget.cancelPendingInputEvents();
                    }
                    if(listener != null){
                        listener.onProtocolClick(widget,url);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            }, agreementText.length() + 1, builder.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            setMovementMethod(LinkMovementMethod.getInstance());
            setText(builder);
            setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(listener != null){
                        listener.onProtocolCheckedChange(buttonView, isChecked);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

        return this;
    }

    /**
     * 设置富文本
     */
    public FormProtocolCheckBox setSpannableText(SpannableStringBuilder spannableStringBuilder) {
        // Replaces the label only. Any movement method and check listener set by an append call
        // stay attached.
        setText(spannableStringBuilder);
        return this;
    }

}
