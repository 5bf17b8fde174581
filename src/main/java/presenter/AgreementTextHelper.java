/*
 * Builds the consent sentence shown under a login, registration or binding form as one
 * SpannableStringBuilder: a prefix chosen by type, then two underlined, colored, clickable link
 * phrases joined by a connector. A tap on either phrase calls the caller's OnLinkClickListener
 * with a fixed route string, unless FastClickGuard.isFastClick() reports a rapid repeat. The
 * TextView is given LinkMovementMethod so that the spans receive touches at all.
 */
package presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.drarono.autoeasy.module.login.R;

/**
 *
 * 帮助类，主要用于设置协议文案
 *
 */
public class AgreementTextHelper {

    /**
     * These values choose the prefix in the switch below; TYPE_LOGIN and any value not listed
     * here, such as 0 or 5, get the login prefix.
     */
    public static final int TYPE_LOGIN = 1;
    public static final int TYPE_REGISTER = 2;
    public static final int TYPE_BIND = 3;
    public static final int TYPE_UNREGISTERED = 4;
    /**
     * 设置协议文案
     *
     * @param textView 需要设置文案的View
     * @param type     1-登陆密码和快捷登陆 2-注册 3-绑定 4-未注册
     * @param listener 点击事件回调
     */
    public static void setAgreementText(@NonNull TextView textView, int type, @NonNull final OnLinkClickListener listener) {
        // Resolved once and captured by both link spans, so both phrases use the same color.
        final int textColor = com.ralvadex.libcommon.tools.DensityUtils2.getColor(R.color.login_tip);
        Context context = textView.getContext();
        SpannableStringBuilder sb = new SpannableStringBuilder();
        //设置协议第一部分（注册、登录、绑定）
        switch (type) {
            case TYPE_REGISTER:
                sb.append(context.getString(R.string.login_register));
                sb.append(context.getString(R.string.login_as_agree));
                break;
            case TYPE_BIND:
                sb.append(context.getString(R.string.login_bind));
                sb.append(context.getString(R.string.login_as_agree));
                break;
            case TYPE_UNREGISTERED:
                // This case appends one literal string and no connector resource, unlike the other
                // cases.
                sb.append("未注册将为您创建账号并视为同意");
                break;
            case TYPE_LOGIN:
            default:
                sb.append(context.getString(R.string.login_login));
                sb.append(context.getString(R.string.login_as_agree));
                break;
        }
        //网络服务协议下划线可点击
        int start = sb.length();
        // start is read before this append and end after it, so the spans cover exactly this
        // phrase; EXCLUSIVE_EXCLUSIVE keeps the connector appended next from picking up the link
        // styling.
        sb.append(context.getString(R.string.login_network_service_protocol));
        int end = sb.length();
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(final View v) {
                if (FastClickGuard.isFastClick()) {
                    return;
                }
                listener.onClick(v, "autoapp://app.autoportal.example/comm.webview?url=https://i.m.autoportal.example/AuthenService/Register/Licence.html?from=app");
            }

            // The empty override drops the default link color and underline; this phrase's look
            // comes only from the UnderlineSpan and ForegroundColorSpan added next.
            @Override
            public void updateDrawState(TextPaint ds) {
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(textColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Added after the first phrase's spans are closed, so the connector stays plain text.
        sb.append(context.getString(R.string.login_and));

        //隐私政策下划线可点击
        int start2 = sb.length();
        sb.append(context.getString(R.string.login_privacy_policy));
        int end2 = sb.length();
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(final View v) {
                if (FastClickGuard.isFastClick()) {
                    return;
                }
                listener.onClick(v, "autoapp://app.autoportal.example/comm.webview?url=https://i.m.autoportal.example/AuthenService/Register/PrivacyPolicy.html?from=app");
            }

            // The second link styles itself here instead of through extra spans; the result
            // matches the first phrase's color and underline.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(textColor);
                ds.setUnderlineText(true);
            }
        }, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //设置文案
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Highlight color 0 is fully transparent, so pressing a link shows no tint; without the
        // LinkMovementMethod set just above, the ClickableSpans would never get taps.
        textView.setHighlightColor(0);
        textView.setText(sb);
    }

    /**
     * Receives the tapped view and the route string of whichever phrase was tapped.
     */
    public interface OnLinkClickListener {
        void onClick(View view, String s);
    }
}
