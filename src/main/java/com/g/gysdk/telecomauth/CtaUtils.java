/*
 * Helpers for the login UI and its result callbacks. They look up resource ids by name in the
 * app's own package and convert dp sizes to pixels so an Activity window can be sized. They map
 * numeric operator types to short codes and build JSON result payloads that go to a
 * GyCallbackWrapper with fixed codes 30000, 30006 or 30005. applyPrivacyText assembles a consent
 * line in a TextView from builder text pieces and clickable clause spans, and each clause click is
 * reported to PrivacyEventDispatcher. Several helpers catch and log every Throwable instead of
 * throwing.
 */
package com.g.gysdk.telecomauth;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.g.gysdk.GyCallbackWrapper;
import com.g.gysdk.util.Logger;
import com.g.gysdk.view.ELoginWebActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.json.JSONObject;

@NBSInstrumented
public class CtaUtils {


    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast truncates; for example 10dp at
     * density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;

        return (int) (dp * density + 0.5f);
    }


    public static int getStyleId(Context context, String format) {
        // getIdentifier returns 0 when no style of that name exists, so callers must treat 0 as
        // not found.
        return context.getResources().getIdentifier(format, "style", context.getPackageName());
    }
    /**
     * 获取Id 的id
     * @param context
     * @param id_name
     * @return
     */
    public static int getIdResId(Context context, String id_name){
        Context c = context;
        ApplicationInfo appInfo = c.getApplicationInfo();
        // Resolved against the application's packageName, so resources of another package are
        // never found here.
        int resID = context.getResources().getIdentifier(id_name, "id", appInfo.packageName);
        return resID;
    }
    /**
     *
     * 获取资源id
     * @param context
     * @param resName
     * @return
     */
    public static int getLayoutId(Context context, String resName) {
        return context.getResources().getIdentifier(resName, "layout", context.getPackageName());
    }


    /**
     * 获取运营商名字
     *
     * @param operator_type
     * @return
     */
    public static String getOperatorName(int operator_type) {
        // Uses the same mapping as getOperatorCode, but any value other than 1 to 3 gives "UNKNOW"
        // here and an empty string there.
        if (operator_type == 1) {
            return "CM";
        } else if (operator_type == 2) {
            return "CU";
        } else if (operator_type == 3) {
            return "CT";

        } else {
            return "UNKNOW";
        }
    }

    /**
     * 获取运营商简称，未知时返回空串
     *
     * @param operator_type
     * @return
     */
    public static String getOperatorCode(int operator_type) {
        switch (operator_type) {
            case 1:
                return "CM";
            case 2:
                return "CU";
            case 3:
                return "CT";
            default:
                return "";
        }
    }



    /**
     * Returns 0 when no drawable with this name exists in the application package.
     */
    public static int getDrawableId(final Context context, final String resName) {
        final ApplicationInfo appInfo = context.getApplicationInfo();
        return context.getResources().getIdentifier(resName, "drawable", appInfo.packageName);
    }


    /**
     * 获取包含costTime的json
     *
     * @param costTime
     * @return
     */
    public static JSONObject buildCostTimeJson(long costTime) {
        final JSONObject extra = new JSONObject();
        try {
            // The key is a non-null constant, so put cannot fail on it; on any Throwable the
            // object is still returned, possibly empty.
            extra.put("costTime", costTime);
        } catch (Throwable e) {
            Logger.logThrowable(e);
        }
        return extra;
    }



    /**
     * Width and height are given in dp and converted to pixels, while xOffset and yOffset are
     * written unchanged. For example, widthDp 300 at density 2 gives 600 pixels.
     */
    public static void applyWindowLayout(Activity context, int widthDp, int heightDp, int xOffset, int yOffset, boolean atBottom) {
        try {
            Window window = context.getWindow();

            // 设置单个Activity窗口参数
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = CtaUtils.dpToPx(context.getApplicationContext(), widthDp);
            layoutParams.height = CtaUtils.dpToPx(context.getApplicationContext(), heightDp);
            layoutParams.x = xOffset;
            // When atBottom is set, gravity becomes BOTTOM and yOffset is ignored; otherwise only
            // y is set and the existing gravity is kept.
            if (atBottom) {
                layoutParams.gravity = Gravity.BOTTOM;
            } else {
                layoutParams.y = yOffset;
            }
            // The changed params take effect only once they are set back on the window.
            window.setAttributes(layoutParams);

        } catch (Throwable throwable) {
            Logger.logError("设置主题失败:" + throwable.toString());

        }
    }





    /**
     * 回调获取Token成功的结果
     *
     * @param callBack
     * @param msg
     * @param process_id
     * @param operatorType
     * @param token
     * @param openId
     * @param expiryTime
     */
    public static void reportAuthSuccess(GyCallbackWrapper callBack, String msg, String process_id, String operatorType, String token, String openId,long expiryTime) {
        // The token goes under "accessCode" and openId under "number". Here clienttype is the
        // number 1, while both failure reports use the string "1".
        final JSONObject resultJson = new JSONObject();
        try {
            resultJson.put("msg", msg);
            resultJson.put("process_id", process_id);
            resultJson.put("operatorType", operatorType);
            resultJson.put("clienttype", 1);
            resultJson.put("accessCode", token);
            resultJson.put("number", openId);
            resultJson.put("expireTime",expiryTime);
        } catch (Throwable e) {
            Logger.logThrowable(e);
        }
        // The JSON is built even when callBack is null; only the notification is skipped.
        if (callBack != null) {
            callBack.notifySuccess(30000, resultJson.toString());
        }
    }


    /**
     * 回调授权失败的结果
     *
     * @param callBack
     * @param errorCode
     * @param errorInfo
     * @param process_id
     * @param metaData
     * @param operator_type
     */
    public static void reportAuthFail(GyCallbackWrapper callBack, String errorCode, String errorInfo, String process_id, JSONObject metaData, String operator_type) {
        // Has the same fields as reportAuthError and differs only in reporting code 30006 instead
        // of 30005. In org.json, putting a null metaData removes the "metadata" key instead of
        // storing null.
        final JSONObject resultJson = new JSONObject();
        try {
            resultJson.put("errorCode", errorCode);
            resultJson.put("msg", errorInfo);
            resultJson.put("process_id", process_id);
            resultJson.put("metadata", metaData);
            resultJson.put("operatorType", operator_type);
            resultJson.put("clienttype", "1");

        } catch (Throwable e) {
            Logger.logThrowable(e);
        }

        if (callBack != null) {
            callBack.notifyFailure(30006, resultJson.toString());
        }
    }

    /**
     * 授权出错，需要回调
     *
     * @param callBack
     * @param msg
     * @param process_id
     * @param operatorType
     * @param errorCode
     * @param metaData
     */
    public static void reportAuthError(GyCallbackWrapper callBack, String msg, String process_id, String operatorType, String errorCode, JSONObject metaData) {
        final JSONObject resultJson = new JSONObject();
        try {
            resultJson.put("msg", msg);
            resultJson.put("process_id", process_id);
            resultJson.put("operatorType", operatorType);
            resultJson.put("clienttype", "1");
            resultJson.put("errorCode", errorCode);
            resultJson.put("metadata", metaData);
        } catch (Throwable e) {
            Logger.logThrowable(e);
        }

        if (callBack != null) {
            callBack.notifyFailure(30005, resultJson.toString());
        }
    }

    /**
     * One span per clause. Its click reports the clause name and URL, and its look is read from
     * the builder each time the span is drawn.
     */
    private static class ClauseClickSpan extends ClickableSpan {
        ClauseClickSpan(Context mContext, ELoginThemeConfig.Builder builder, String mClauseName, String mClauseUrl) {
            this.context = mContext;
            this.builder = builder;
            this.clauseName = mClauseName;
            this.clauseUrl = mClauseUrl;
        }

        private final Context context;
        private final ELoginThemeConfig.Builder builder;
        private final String clauseName;
        private final String clauseUrl;

        public void onClick(View widget) {
            // Enter and exit calls must stay paired, so the web-page start is wrapped in its own
            // try to make sure onClickEventExit is still reached if it throws.
            NBSActionInstrumentation.onClickEventEnter(widget, this);
            // The dispatcher is notified on every click, even when the builder turns off the
            // built-in web page and nothing else is opened.
            PrivacyEventDispatcher.getInstance().onPrivacyClick(this.clauseName, this.clauseUrl);
            if (this.builder.isUseNormalWebActivity()) {
                try {
                    ELoginWebActivity.start(context, clauseUrl, clauseName);
                } catch (Throwable e) {
                    Logger.logError(e.toString());
                    Logger.logThrowable(e);
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        }

        /**
         * super is not called, so the default link colour and underline are replaced by the
         * builder's colour, no underline and the clause typeface.
         */
        public void updateDrawState(TextPaint paint) {
            try {
                paint.setColor(builder.getClauseColor());
                paint.setUnderlineText(false);
                paint.setTypeface(builder.getPrivacyClauseTextViewTypeface());
            } catch (Throwable t) {
                Logger.logThrowable(t);
            }
        }
    }

    private static SpannableString createClickableClause(String clauseName, String clauseUrl, ELoginThemeConfig.Builder builder, Context context) {
        SpannableString spanStr = new SpannableString(clauseName);
        ClickableSpan clickableSpan = new ClauseClickSpan(context, builder, clauseName, clauseUrl);
        // The span covers the whole clause string. EXCLUSIVE_EXCLUSIVE keeps text appended next to
        // it from joining the clickable range.
        spanStr.setSpan(clickableSpan, 0, clauseName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

    /**
     * Always starts with Tv1 and ends with Tv4, and the caller's clause (mClause) is always
     * included. With clauses one and two both set, the text is Tv1 C1 Tv2 C2 Tv3 mClause and
     * clause three is dropped. With only clause one set, it is Tv1 C1 Tv2 mClause, then Tv3 C3 if
     * clause three is set. Without clause one, it is Tv1 mClause, then Tv2 C2 if clause two is
     * set, and Tv3 C3 only when clause two is also set.
     */
    public static void applyPrivacyText(TextView textView, String mClause, String appPrivacyOneUrl, ELoginThemeConfig.Builder builder, Context context) {
        try {
            textView.setTypeface(builder.getPrivacyClauseBaseTextViewTypeface());
            SpannableString spanStr;
            // setText replaces any previous content, so calling this again rebuilds the line
            // instead of appending to it.
            textView.setText(builder.getPrivacyTextViewTv1());
            textView.setLineSpacing(8f, 1.0f);
            // ClickableSpan receives taps only when the TextView uses LinkMovementMethod; the
            // transparent highlight stops a tint showing on press.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.TRANSPARENT);

            // A clause counts as present only when both its name and its URL are non-empty.
            if (!TextUtils.isEmpty(builder.getClause_name()) && !TextUtils.isEmpty(builder.getClause_url())) {
                textView.append(createClickableClause(builder.getClause_name(), builder.getClause_url(), builder, context));

                if (!TextUtils.isEmpty(builder.getClause_name_two()) && !TextUtils.isEmpty(builder.getClause_url_two())) {
                    textView.append(builder.getPrivacyTextViewTv2());
                    textView.append(createClickableClause(builder.getClause_name_two(), builder.getClause_url_two(), builder, context));
                    textView.append(builder.getPrivacyTextViewTv3());
                    spanStr = createClickableClause(mClause, appPrivacyOneUrl, builder, context);
                    textView.append(spanStr);
                } else {
                    textView.append(builder.getPrivacyTextViewTv2());
                    textView.append(createClickableClause(mClause, appPrivacyOneUrl, builder, context));
                    if (!TextUtils.isEmpty(builder.getClause_name_three()) && !TextUtils.isEmpty(builder.getClause_url_three())) {
                        textView.append(builder.getPrivacyTextViewTv3());
                        spanStr = createClickableClause(builder.getClause_name_three(), builder.getClause_url_three(), builder, context);
                        textView.append(spanStr);
                    }

                }
            } else {
                textView.append(createClickableClause(mClause, appPrivacyOneUrl, builder, context));
                if (!TextUtils.isEmpty(builder.getClause_name_two()) && !TextUtils.isEmpty(builder.getClause_url_two())) {
                    textView.append(builder.getPrivacyTextViewTv2());
                    textView.append(createClickableClause(builder.getClause_name_two(), builder.getClause_url_two(), builder, context));

                    if (!TextUtils.isEmpty(builder.getClause_name_three()) && !TextUtils.isEmpty(builder.getClause_url_three())) {
                        textView.append(builder.getPrivacyTextViewTv3());
                        spanStr = createClickableClause(builder.getClause_name_three(), builder.getClause_url_three(), builder, context);
                        textView.append(spanStr);
                    }

                }
            }
            textView.append(builder.getPrivacyTextViewTv4());
        } catch (Throwable e) {
            Logger.logError(e.toString());
            Logger.logThrowable(e);
        }
    }


}
