/*
 * A CheckBox that shows a read-and-agree prefix followed by a tappable protocol name, with a 16dp
 * left drawable in place of the standard button. The constructors run initView, which styles the
 * view, starts it checked and loads the prefix into mTextStart. setDefault or setProtocelAndUrl
 * then builds the spanned text, installs LinkMovementMethod, and routes both protocol taps and
 * checked changes to one OnClickProtocolListener. isAgree reports the checked state.
 */
package com.ralvadex.welfare.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.welfare.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class FormProtocolCheckBox extends CheckBox {

    /**
     * Protocol name shown by setDefault; its length sets where the coloured and clickable ranges
     * end.
     */
    private final String mDefaultProtocolName = "示例商城用户服务协议";
    /**
     * Loaded in initView during construction; every builder measures span offsets from its length.
     */
    private String mTextStart;

    public FormProtocolCheckBox(Context context) {
        this(context, null);
    }

    public FormProtocolCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormProtocolCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Given in sp, the default unit of setTextSize.
        setTextSize(12);
        setTextColor(DensityUtils2.getResources().getColor(R.color.welfare_c_tx_A7A7A7));
        mTextStart = DensityUtils2.getResources().getString(R.string.welfare_read_and_agree);
        setClickable(true);
        // Starts checked, so isAgree returns true until the user unchecks the box.
        setChecked(true);
        // Removes the standard check button; the left compound drawable set below takes its place.
        setButtonDrawable(null);
        Drawable drawableLeft = DensityUtils2.getResources().getDrawable(R.drawable.welfare_selector_form_protocol_checkbox_button);
        // setCompoundDrawables draws with the bounds exactly as given, so they are set first, here
        // a 16dp square.
        drawableLeft.setBounds(0, 0, DensityUtil.dp2px(16), DensityUtil.dp2px(16));
        setCompoundDrawables(drawableLeft, null, null, null);
        setCompoundDrawablePadding(DensityUtil.dp2px(8));
    }

    /**
     * 已经同意协议
     */
    public boolean isAgree() {
        return isChecked();
    }

    /**
     * 默认状态
     *
     */
    public FormProtocolCheckBox setDefault(final OnClickProtocolListener onClickProtocolListener) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mTextStart);
        spannableStringBuilder.append(mDefaultProtocolName);
        // Colors only the appended name, from the end of the prefix to the end of the text.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(DensityUtils2.getResources().getColor(R.color.welfare_c_tx_222222)), mTextStart.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The clickable range starts one character after the prefix and ends one before the text's
        // end, so the first and last characters of the name are not tappable. With the
        // 10-character default name, 8 characters respond.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(DensityUtils2.getResources().getColor(R.color.welfare_c_tx_222222));
            }

            @Override
            public void onClick(@NonNull View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Drops input events already posted for this view, such as a pending click, so
                    // the tap on the link does not also toggle the box.
                    widget.cancelPendingInputEvents();
                }
                if (onClickProtocolListener != null) {
                    onClickProtocolListener.onProtocolClick(widget, "https://m.shop.example/AuthenService/Register/PrivacyPolicy.html?from=app");
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        }, mTextStart.length()+1, spannableStringBuilder.length()-1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Required for the ClickableSpan to receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(spannableStringBuilder);
        
        // Replaces any earlier checked-change listener. A null listener makes both callbacks
        // no-ops.
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onClickProtocolListener != null) {
                    onClickProtocolListener.onCheckChanged(buttonView, isChecked);
                }
            }
        });
        return this;
    }

    /**
     * 直接设置文案和链接
     *
     * @param protocol
     * @param url
     */
    public FormProtocolCheckBox setProtocelAndUrl(@NonNull String protocol, @NonNull final String url, final OnClickProtocolListener onClickProtocolListener) {
        // Unlike setDefault, the clickable span covers the whole protocol text. Any exception
        // while building is printed and swallowed, and this is still returned.
        try {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mTextStart);
            spannableStringBuilder.append(protocol);
            // The clickable span below sets its own draw color over the same range.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(DensityUtils2.getResources().getColor(R.color.welfare_c_tv_646464)), mTextStart.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                    ds.setColor(DensityUtils2.getResources().getColor(R.color.welfare_c_tx_222222));
                }

                @Override
                public void onClick(@NonNull View widget) {
                    NBSActionInstrumentation.onClickEventEnter(widget, this);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        widget.cancelPendingInputEvents();
                    }
                    if (onClickProtocolListener != null) {
                        // The url given to setProtocelAndUrl is passed through unchanged.
                        onClickProtocolListener.onProtocolClick(widget, url);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            }, mTextStart.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            setMovementMethod(LinkMovementMethod.getInstance());
            setText(spannableStringBuilder);

            setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (onClickProtocolListener != null) {
                        onClickProtocolListener.onCheckChanged(buttonView, isChecked);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public FormProtocolCheckBox setSpannableString(SpannableStringBuilder spannableStringBuilder) {
        // Only sets the text. ClickableSpans in it respond to taps only if a movement method is
        // already installed, as the two builders do.
        setText(spannableStringBuilder);
        return this;
    }

    /**
     * Single callback for both protocol taps, which carry the link url, and checked-state changes.
     */
    public interface OnClickProtocolListener {
        void onProtocolClick(View view, String url);

        void onCheckChanged(View view, boolean isChecked);
    }
}
