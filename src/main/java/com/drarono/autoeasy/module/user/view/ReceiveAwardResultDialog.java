/*
 * Shows a centered result dialog after a sign-in award claim, in a success or a failure form.
 * showSucess and showFail fill the tip image, the text and up to two buttons, then show the
 * dialog. The content comes from fixed resources when no PickSignInAward is given, or from its
 * fields otherwise. Every button listener may navigate somewhere and then calls quit(), so each
 * button press closes the dialog. The view fields are looked up once in the constructor and reused
 * by every fill method.
 */
package com.drarono.autoeasy.module.user.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.model.PickSignInAward;
import com.drarono.autoeasy.model.SignTask;
import com.drarono.autoeasy.module.cartype.MobileSiteActivity;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.SchemeJumpUtils;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class ReceiveAwardResultDialog extends Dialog {
    /**
     * Host activity used as the source for every jump. It is set by casting the constructor's
     * context, so that context must be a BaseFragmentActivity.
     */
    private BaseFragmentActivity mActivity;
    TextView btn1;
    TextView btn2;
    ImageView ivTips;
    TextView tvTips;
    View lnDiv;

    public ReceiveAwardResultDialog(Context context) {
        super(context, 2131427785);
        mActivity = (BaseFragmentActivity) context;
        setContentView(2130969018);
        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        win.setAttributes(params);
        win.setGravity(Gravity.CENTER);
        // Views are resolved only after setContentView, because findViewById searches the content
        // that was just set.
        initViews();
    }

    private void initViews() {
        ivTips = (ImageView) findViewById(R.id.ivSignResTips);
        tvTips = (TextView) findViewById(R.id.tvSignedTips);
        btn1 = (TextView) findViewById(R.id.btnSignedLeft);
        lnDiv = findViewById(R.id.lnDivider);
        btn2 = (TextView) findViewById(R.id.btnSignedRight);
        // Raises the tip image above its siblings in the same parent so that overlapping views
        // don't cover it.
        ivTips.bringToFront();
    }

    /**
     * A null award falls back to the built-in one-button success layout; otherwise the server tips
     * decide the image, text and buttons. Any exception thrown by show() is swallowed, so a failed
     * show leaves the dialog hidden instead of reaching the caller.
     */
    public void showSucess(PickSignInAward data) {
        if (data == null)
            showDefaultSuccess();
        else
            showNetTips(data);
        try {
            show();
        } catch (Exception e) {
        }
    }

    /**
     * Same flow as showSucess, but the null fallback is the two-button failure layout.
     */
    public void showFail(PickSignInAward data) {
        if (data == null)
            showDefaultFail();
        else
            showNetTips(data);
        try {
            show();
        } catch (Exception e) {
        }
    }

    /**
     * The failure fallback shows both buttons and the divider. The left button opens the task
     * summary page and the right button opens the car mall.
     */
    private void showDefaultFail() {
        ivTips.setImageResource(2130837620);
        tvTips.setText(2131362197);
        btn1.setText(2131363382);
        btn2.setText(2131362400);
        btn1.setOnClickListener(moreMission);
        btn2.setOnClickListener(goMall);
        lnDiv.setVisibility(View.VISIBLE);
        btn2.setVisibility(View.VISIBLE);
    }

    /**
     * The success fallback hides the second button and the divider, leaving one button that only
     * closes the dialog.
     */
    private void showDefaultSuccess() {
        tvTips.setText(2131362198);
        ivTips.setImageResource(2130837619);
        btn1.setText(2131363381);
        btn1.setOnClickListener(scanAward);
        lnDiv.setVisibility(View.GONE);
        btn2.setVisibility(View.GONE);
    }

    /**
     * @param data:后台返回的数据
     */
    private void showNetTips(PickSignInAward data) {
        // Title and content are joined by a newline into one text, and the image is loaded from
        // the tip URL into ivTips.
        String msg = data.tiptitle + "\n" + data.tipcontent;
        ImageLoader2.getInstance().displayImage(data.tipimageurl, ivTips);
        tvTips.setText(msg);
        // Buttons come from the first two list entries, and any further entries are ignored. With
        // one entry the second button and the divider are hidden; with two, both are shown. With
        // an empty list neither button is changed, so each keeps its layout text and listener or
        // those set by an earlier call.
        int len = data.tipschemalist.size();
        if (len >= 1) {
            SignTask.Task.SignedTipBTN item0 = data.tipschemalist.get(0);
            btn1.setText(item0.text);
            btn1.setOnClickListener(new OnResultClick(mActivity, item0.schema));
            if (len > 1) {
                lnDiv.setVisibility(View.VISIBLE);
                btn2.setVisibility(View.VISIBLE);
                SignTask.Task.SignedTipBTN item1 = data.tipschemalist.get(1);
                btn2.setText(item1.text);
                btn2.setOnClickListener(new OnResultClick(mActivity, item1.schema));
            } else {
                lnDiv.setVisibility(View.GONE);
                btn2.setVisibility(View.GONE);
            }
        }
    }

    // 逛汽车商城
    private View.OnClickListener goMall = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // The stored mall URL is opened only when the config flag equals "1" and the URL is
            // non-empty. The dialog is closed either way.
            String carMallUrl = PreferenceUtil.getString("Car_currency_mall_v84");
            String key = PreferenceUtil.getString("app_config_chebishangcheng");
            if (TextUtils.equals(key, "1") && !TextUtils.isEmpty(carMallUrl)) {
                SchemeJumpUtils.jump(mActivity, carMallUrl);
            }
            quit();
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    // 去做更多任务
    private View.OnClickListener moreMission = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // Opens the fixed task summary page when there is a host activity, then closes the
            // dialog regardless.
            if (mActivity != null) {
                MobileSiteActivity.openUrl(mActivity, "http://h5.mobile.example/task/summary");
            }
            quit();
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    /**
     * Listener for the success fallback button; it only closes the dialog.
     */
    private View.OnClickListener scanAward = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            quit();
            NBSEventTraceEngine.onClickEventExit();
        }
    };


    // 签到弹窗的dialog导航按钮的点击事件
    @NBSInstrumented
    private class OnResultClick implements View.OnClickListener {

        /**
         * Scheme that this button navigates to. An empty scheme makes the click only close the
         * dialog.
         */
        private String mSchema;
        private FragmentActivity mContext;

        public OnResultClick(FragmentActivity context, String schema) {
            mSchema = schema;
            mContext = context;
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            if (!ResourceUtils.isEmpty(mSchema))
                SchemeJumpUtils.jump(mContext, mSchema);
            quit();
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Dismisses the dialog and drops any exception that dismiss() throws, so the button handlers
     * can call it unconditionally.
     */
    public void quit() {
        try {
            dismiss();
        } catch (Exception e) {
        }
    }
}
