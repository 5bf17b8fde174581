/*
 * A footer with a policy link and a consent check box above a confirm button. Both clicks arrive
 * at onClick: the link opens a policy web page, and confirm reaches the registered SubmitListener
 * only when the box is checked, otherwise a toast asks the user to tick it. The constructor stores
 * its context as an Activity, which the web launcher uses.
 */
package com.ralvadex.carservice.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.carservice.R;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class CarServiceCarInfoSubmitView extends RelativeLayout implements View.OnClickListener {

    private Activity activity;
    private CheckBox checkBox;
    private SubmitListener submitListener;

    public CarServiceCarInfoSubmitView(Context context) {
        this(context, null);
    }

    public CarServiceCarInfoSubmitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Requires an Activity context; any other context makes this cast throw
        // ClassCastException.
        activity = (Activity) context;
        initView(context);
    }

    private void initView(Context context) {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        DensityUtils2.inflate(context, R.layout.carservice_view_car_info_submit, this, true);
        TextView tvPolicyTips = (TextView) findViewById(R.id.tv_policy_tips);
        checkBox = (CheckBox) findViewById(R.id.iv_check);
        // Add the underline flag to the paint's existing flags.
        tvPolicyTips.getPaint().setFlags(tvPolicyTips.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvPolicyTips.setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every enter call here is matched by exactly one exit call, including the early-return
        // path below.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int i = v.getId();
        if (i == R.id.tv_policy_tips) {
            WebViewLauncher.open(activity, "https://policy.carservice.example/AuthenService/Register/PrivacyPolicy.html?from=app");
        } else if (i == R.id.tv_confirm) {
            // With the box unchecked the user only sees a toast and the listener is never called.
            if (!checkBox.isChecked()) {
                ToastUtils.show(DensityUtils2.getString(R.string.carservice_please_check_ploicy));
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // The listener is optional; with none set, a checked confirm does nothing.
            if (submitListener != null) {
                submitListener.onSubmit();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setSubmitOnClickListener(SubmitListener listener) {
        // Only one listener is held; a later call replaces the earlier one and null removes it.
        this.submitListener = listener;
    }

    public interface SubmitListener {
        void onSubmit();
    }
}
