/*
 * Shows a coupon offer and lets the user claim it. onCreate rejects a non-positive couponId;
 * otherwise it creates and starts a CouponPresenter bound to this view, sets the layout, sizes the
 * image and turns part of the agreement text into a link. The claim button collects the grant
 * type, city, mobile number and a display name and hands them to the presenter, which reports back
 * through the ExchangeView methods: showMessage replaces the coupon image, and showResult shows a
 * one-button dialog that closes the screen.
 */
package com.ralvadex.personalcenter.activity;

import presenter.CityLocator;
import presenter.ClickTracker;
import presenter.ExchangeContract;
import presenter.CouponPresenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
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

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.base.BasePersonalCenterActivity;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.root.image.ImageLoader;

@NBSInstrumented
public class CouponObtainActivity extends BasePersonalCenterActivity implements ExchangeContract.ExchangeView {

    public NBSTraceUnit traceUnit;
    /**
     * Created only on the valid-id path of onCreate; it stays null when the activity finishes
     * early.
     */
    private ExchangeContract.ExchangePresenter presenter;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_obtain)
    TextView tvObtain;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.cb_grant2)
    CheckBox cbGrant2;
    @IntentParam(name = "id")
    int couponId;

    public static void start(Context context, int couponId) {
        Intent intent = new Intent(context, CouponObtainActivity.class);
        intent.putExtra("id", couponId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // couponId comes from the "id" extra via @IntentParam and is read after super.onCreate.
        // When it is 0 or less, a toast is shown and the activity finishes: no content view is set
        // and presenter stays null.
        if (couponId <= 0) {
            ToastUtils.show("没有对应的carId");
            finish();
        } else {
            titleStyle()
                    .defaultStyle();
            // Order: the presenter is created and started, then the layout is set, then the image
            // and agreement are set up; those last two steps use views from the layout.
            presenter = new CouponPresenter(this);
            presenter.start();
            setContentView(R.layout.personcenter_activity_coupon_obtain);
            loadCouponImage();
            setupAgreement();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void loadCouponImage() {
        // Puts the gray placeholder drawable into ivImage; showMessage later loads into the same
        // view with the same placeholder.
        ImageLoader.load("")
                .setHolderRes(R.drawable.personcenter_d_gray_f8_holder)
                .into(ivImage);
        // The cast needs ivImage's parent in the layout to be a RelativeLayout; any other parent
        // gives a ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
        // The height follows a 420:375 ratio to the screen width, and multiplying before dividing
        // keeps integer precision, e.g. a width of 1080 gives 1080 * 420 / 375 = 1209 pixels.
        layoutParams.height = DensityUtils2.getScreenWidth() * 420 / 375;
        ivImage.setLayoutParams(layoutParams);
    }

    private void setupAgreement() {
        SpannableString spannableString = new SpannableString(getString(R.string.personcenter_coupon_agreement_tips));
        // The clickable range runs from character 7 up to, but not including, character 16 of the
        // tips string, so editing that string resource moves the link; setSpan throws if the range
        // exceeds the string's length.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                // Underlines the linked part and colours it with personcenter_color_a7.
                ds.setColor(getResources().getColor(R.color.personcenter_color_a7));
            }

            @Override
            public void onClick(View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                // Opens the statement page in the in-app web view, with this activity as the
                // context.
                WebViewLauncher.open(CouponObtainActivity.this, "https://h5.portal.example/htmls/member/statement.html");
                NBSActionInstrumentation.onClickEventExit();
            }
        }, 7, 16, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(spannableString);
    }

    @OnClick(R.id.tv_obtain)
    void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Only tvObtain is bound to this handler, and the check limits the claim to that view.
        if (view == tvObtain) {
            ClickTracker.trackClaimClick();
            // The grant type is 2 when cbGrant2 is checked and 1 otherwise.
            int couponGrantType = cbGrant2.isChecked() ? 2 : 1;
            String userName = "易车网友";
            // Name fallback: the surname plus an honorific picked by gender (1 gives 先生, any other
            // value 女士), else the nickname, else the fixed default; e.g. surname S with gender 2
            // gives S followed by 女士.
            if (!TextUtils.isEmpty(AppRouter.getUserSurname()))
                userName = AppRouter.getUserSurname() + (AppRouter.getUserGender() == 1 ? "先生" : "女士");
            else if (!TextUtils.isEmpty(AppRouter.getUserNickname()))
                userName = AppRouter.getUserNickname();
            // Needs presenter to exist, which holds only when couponId was positive in onCreate.
            presenter.submitExchange(couponGrantType, CityLocator.getCityId(), couponId, AppRouter.getMobileNum(), userName);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Turns false once finish() has been called, so callers of the view can tell whether the
     * screen is closing.
     */
    @Override
    public boolean isActive() {
        return !this.isFinishing();
    }

    @Override
    public void showResult(String title, String message) {
        // The single button dismisses the dialog and then finishes this activity, so any result
        // shown here ends the screen once acknowledged.
        DialogBuilder.newBuilder()
                .setTitle(title)
                .setMessage(message)
                .setButtons(new DialogButton[]{
                        new DialogButton() {
                            @Override
                            public DialogClickListener clickListener() {
                                return new DialogClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog) {
                                        dialog.dismiss();
                                        CouponObtainActivity.this.finish();
                                    }
                                };
                            }

                            @Override
                            public String text() {
                                return "知道了";
                            }
                        }
                })
                .build(this)
                .show();
    }

    @Override
    public void showSuccess() {

    }

    /**
     * Replaces the coupon image with the given image, keeping the same placeholder while it loads.
     */
    @Override
    public void showMessage(String backgroundImage) {
        ImageLoader.load(backgroundImage)
                .setHolderRes(R.drawable.personcenter_d_gray_f8_holder)
                .into(ivImage);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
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
