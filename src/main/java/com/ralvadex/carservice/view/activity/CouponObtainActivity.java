/*
 * Lets the user claim a coupon for the car given by carId. onCreate rejects a non-positive carId;
 * otherwise it asks the CouponObtainPresenter to load coupon data, sets the layout, sizes the
 * banner image and builds the clickable agreement text. showImage and showResultDialog, from
 * CouponObtainView, put an image and a titled message on screen. Tapping tv_obtain gathers the
 * checkbox choice, city, mobile number and a display name and passes them to obtainCoupon. Each
 * lifecycle override brackets the superclass call with NetworkBench instrumentation calls.
 */
package com.ralvadex.carservice.view.activity;

import presenter.ApiUrls3;
import presenter.BasePresenter;
import presenter.BuriedPointTracker;
import presenter.CityLocator;
import presenter.CouponObtainPresenter;
import presenter.LoginRouter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.contract.view.CarServiceBaseActivity;
import com.ralvadex.carservice.view.CouponObtainView;
import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.root.image.ImageLoader;

/**
 * Registered with the router under "carService/getCoupon"; callers can also use start, which sets
 * the same "id" extra that the injector reads.
 */
@NBSInstrumented
@ActivityRouter(value = "carService/getCoupon", scheme = "优惠券", host = "draronoApp")
public class CouponObtainActivity extends CarServiceBaseActivity implements CouponObtainView {


    @BindView(R.id.iv_image)
    ImageView ivImage;

    @BindView(R.id.tv_obtain)
    TextView tvObtain;
    @BindView(R.id.cb_grant2)
    CheckBox cbGrant2;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;


    /**
     * Filled from the "id" extra; it must be above zero or onCreate finishes the activity before
     * any layout is set.
     */
    @IntentParam(key = "id")
    int carId;

    public NBSTraceUnit traceUnit;

    /**
     * Both factory methods build a new CouponObtainPresenter on each call rather than returning a
     * shared one.
     */
    @Override
    public CouponObtainPresenter createPresenter() {
        return newPresenter();
    }

    public Object createPresenterObject() {
        return newPresenter();
    }

    /**
     * Stores carId as an int extra, which the injector's Integer branch accepts.
     */
    public static void start(Context context, int carId) {
        Intent intent = new Intent(context, CouponObtainActivity.class);
        intent.putExtra("id", carId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // A value of 0, the default when injection fails, or anything below it ends the screen;
        // activityCreateEndIns still runs so the trace begun by startTracing is closed on this
        // early return.
        if (carId <= 0) {
            ToastUtils.show("没有对应的carId");
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        titleStyle().defaultStyle();
        ((CouponObtainPresenter) mPresenter).loadYchCoupon();
        // initImage and initAgreement touch ivImage and tvAgreement, so they run only after the
        // layout is set.
        setContentView(R.layout.carservice_activity_coupon_obtain);
        initImage();
        initAgreement();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public CouponObtainPresenter newPresenter() {
        return new CouponObtainPresenter(this);
    }

    private void initImage() {
        // Starts with the gray placeholder; showImage later loads a real path into the same view.
        ImageLoader.load("")
                .setHolderRes(R.drawable.carservice_d_gray_f8_holder)
                .into(ivImage);
        // 图片高度按屏幕宽度 375:420 的比例缩放
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
        // Height keeps a 420:375 ratio to screen width, multiplying before dividing to limit
        // integer truncation; for a width of 1080, 1080 * 420 = 453600, and 453600 / 375 = 1209
        // (1209.6 truncated).
        lp.height = DensityUtils.getScreenWidth() * 420 / 375;
        ivImage.setLayoutParams(lp);
    }

    private void initAgreement() {
        String agreementTip = getString(R.string.carservice_coupon_agreement_tips);
        SpannableString spannableString = new SpannableString(agreementTip);

        // The span covers characters 7 through 15 of the string resource, so editing that text
        // moves what is clickable, and a string shorter than 16 characters makes setSpan throw
        // IndexOutOfBoundsException.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(getResources().getColor(R.color.carservice_c_A7A7A7));
            }

            @Override
            public void onClick(View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                // Opens the membership statement page in the in-app web view.
                WebViewLauncher.open(CouponObtainActivity.this, ApiUrls3.MEMBER_STATEMENT_URL);
                NBSActionInstrumentation.onClickEventExit();
            }
        }, 7, 16, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tvAgreement.setText(spannableString);
    }

    @OnClick(R.id.tv_obtain)
    void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Only tv_obtain is wired to this method, so the check guards against any other caller.
        if (view == tvObtain) {
            BuriedPointTracker.trackObtainClick();
            int grant;
            // A checked box sends 2 and an unchecked one sends 1.
            grant = cbGrant2.isChecked() ? 2 : 1;
            // The display name falls back in order: the surname plus 先生 when gender is 1 or 女士 for
            // any other value, then the nickname, then this fixed default; for surname S and
            // gender 2 the result is S女士.
            String name = "畅行网友";
            if (!TextUtils.isEmpty(LoginRouter.getUserSurname())) {
                name = LoginRouter.getUserSurname() + (LoginRouter.getUserGender() == 1 ? "先生" : "女士");
            } else if (!TextUtils.isEmpty(LoginRouter.getUserNickname())) {
                name = LoginRouter.getUserNickname();
            }

            ((CouponObtainPresenter) mPresenter).obtainCoupon(
                    grant, CityLocator.getCityId(), carId,
                    LoginRouter.getMobileNum(), name);
        }
        // Runs for every view, pairing the enter call above.
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Becomes false once finish has been called, for example after the result dialog is
     * acknowledged.
     */
    public boolean isAlive() {
        return !isFinishing();
    }

    @Override
    public void showResultDialog(String title, String msg) {
        // Single-button dialog whose 知道了 button dismisses the dialog and then finishes the
        // activity, so acknowledging any result closes the screen.
        DialogBuilder.create()
                .setTitle(title)
                .setMessage(msg)
                .setButtons(new DialogButton[]{
                        new DialogButton() {
                            @Override
                            public DialogClickListener clickListener() {
                                return new DialogClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                };
                            }

                            @Override
                            public String text() {
                                return "知道了";
                            }
                        }
                })
                .setActivity(this)
                .show();
    }


    @Override
    public void showImage(String imagePath) {
        // Replaces the placeholder set in initImage and keeps the same holder while the new image
        // loads.
        ImageLoader.load(imagePath)
                .setHolderRes(R.drawable.carservice_d_gray_f8_holder)
                .into(ivImage);
    }


    /**
     * hideLoading, showToast and the three request callbacks below have empty bodies in this
     * class.
     */
    @Override
    public void hideLoading() {
    }


    public void showToast(String message) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press before normal key handling runs.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestFail(String tag, Throwable e) {
    }

    @Override
    public void onRequestStart(String tag) {
    }

    @Override
    public void onRequestSuccess(String tag, Object result) {
    }

    @Override
    protected void onRestart() {
        // Restart and resume each wrap the superclass call between begin and end instrumentation
        // calls.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // Start and stop are reported to the application state monitor before the superclass call.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
