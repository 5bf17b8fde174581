/*
 * Shows and changes whether the account is bound to WeChat, QQ and Weibo, which the code
 * identifies by the platform codes 6, 2 and 1. On create it shows a loading dialog and asks the
 * presenter for the current state. The presenter answers through the view callbacks, which dismiss
 * the loading dialog and restyle the matching row. Tapping an unbound row runs Umeng authorization
 * and passes its result to the presenter; tapping a bound row asks for confirmation and then has
 * the presenter unbind. Three string fields hold the bound state, and only updateBindState sets or
 * clears them.
 */
package com.ralvadex.personalcenter.activity;

import presenter.BindThirdPresenter;
import presenter.ClickTracker;
import presenter.ItemConsumer;
import presenter.ShareContract;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.libcommon.AppInitializer;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.base.BasePersonalCenterActivity;
import com.ralvadex.personalcenter.tools.ThirdPartyAppUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

/**
 * <p/> 绑定第三方
 */
@NBSInstrumented
public class BindThirdActivity extends BasePersonalCenterActivity implements ShareContract.ShareView {
    public NBSTraceUnit traceUnit;

    /**
     * Filled in by the generated binding class. updateBindState styles binding1 for code 6,
     * binding2 for code 2 and binding3 for code 1.
     */
    @BindView(R.id.binding1)
    TextView mTvBindWX;
    @BindView(R.id.binding2)
    TextView mTvBindQQ;
    @BindView(R.id.binding3)
    TextView mTvBindWB;

    /**
     * Created in onCreate with this activity as its view and cleared in onDestroy. Clicks and the
     * unbind dialog call it, so it must exist before any user input.
     */
    private BindThirdPresenter presenter;

    /**
     * Holds the subscription made in showShareImages so that onDestroy can dispose it. It stays
     * null if no code list arrives.
     */
    private Disposable bindDisposable;

    private UMShareAPI shareApi;
    /**
     * These three fields act only as bound flags, and onClick branches on whether they are empty.
     * updateBindState stores the platform code itself (such as "6") on bind and null on unbind.
     */
    private String weixinOpenId;
    private String qqOpenId;
    private String weiboUid;

    /**
     * Passes no extras, because onCreate loads all state through the presenter.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BindThirdActivity.class);
        context.startActivity(intent);
    }

    //umeng授权回调
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        // Records the time since authStartTime and then forwards the SDK's user-info map to the
        // presenter with the platform code: WEIXIN gives 6, QQ gives 2 and SINA gives 1. Any other
        // platform is dropped, and the loading dialog is left for the presenter callbacks to
        // close.
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            long endTime = System.currentTimeMillis();
            long spendTime = endTime - authStartTime;
            AppInitializer.statsListener.recordDuration("third:umeng_third_bind", spendTime, "ELoginManager::gyElogin");
            if (share_media == SHARE_MEDIA.WEIXIN) {
                presenter.shareWithParams(6, map);
            } else if (share_media == SHARE_MEDIA.QQ) {
                presenter.shareWithParams(2, map);
            } else if (share_media == SHARE_MEDIA.SINA) {
                presenter.shareWithParams(1, map);
            }
        }

        // Records the elapsed time together with the SDK error code and message, then closes the
        // loading dialog and shows the authorization-failure toast.
        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            long endTime = System.currentTimeMillis();
            long spendTime = endTime - authStartTime;
            AppInitializer.statsListener.recordTiming("third:umeng_third_bind", spendTime, "BindThirdActivity::umAuthListener " + i + throwable.getMessage());
            LoadingDialog.dismiss(BindThirdActivity.this);
            ToastUtils.show(R.string.personcenter_login_error_authorization_failure);
        }

        // A cancel records no timing. It only closes the loading dialog and shows the cancel
        // toast.
        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            LoadingDialog.dismiss(BindThirdActivity.this);
            ToastUtils.show(R.string.personcenter_login_error_authorization_cancel);
        }
    };
    /**
     * Stamped in onShareComplete just before getPlatformInfo, and subtracted in onComplete and
     * onError. For example, a start of 1000 and a completion at 1850 record 850 ms.
     */
    private long authStartTime;

    /**
     * The loading dialog is shown before presenter.share() so that it covers the state request.
     * Each later view callback dismisses it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personcenter_activity_login_bind_third);
        titleStyle().defaultStyle().setTitle(DensityUtils2.getString(R.string.personcenter_login_bind_third)).setShadowVisible(false);
        shareApi = UMShareAPI.get(this);
        presenter = new BindThirdPresenter(this);

        LoadingDialog.show(this, DensityUtils2.getString(R.string.personcenter_please_wait));
        presenter.share();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * An empty flag starts authorization for that platform through onShareComplete. A non-empty
     * flag tracks the click and offers unbinding with the platform code 6, 2 or 1.
     */
    @OnClick({R.id.rl_wx, R.id.rl_QQ, R.id.rl_wbo})
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (view.getId() == R.id.rl_wx) {
            //微信绑定
            if (TextUtils.isEmpty(weixinOpenId)) {
                onShareComplete(SHARE_MEDIA.WEIXIN);
            } else {
                ClickTracker.trackWeixinBindClick();
                showUnbindDialog(6);
            }
        } else if (view.getId() == R.id.rl_QQ) {
            //QQ绑定
            if (TextUtils.isEmpty(qqOpenId)) {
                onShareComplete(SHARE_MEDIA.QQ);
            } else {
                ClickTracker.trackQqBindClick();
                showUnbindDialog(2);
            }
        } else if (view.getId() == R.id.rl_wbo) {
            //微博绑定
            if (TextUtils.isEmpty(weiboUid)) {
                onShareComplete(SHARE_MEDIA.SINA);
            } else {
                ClickTracker.trackWeiboBindClick();
                showUnbindDialog(1);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Cancel only closes the dialog. Confirm shows loading and passes type to presenter.shareTo;
     * showCoinReward is the callback that marks a row unbound.
     */
    private void showUnbindDialog(final int type) {
        DialogBuilder
            .create()
            .setTitle("解除绑定")
            .setMessage("解除绑定操作近期内不可再次解绑")
            .setButtons(new DialogButton() {
                @Override
                public String text() {
                    return DensityUtils2.getString(R.string.personcenter_cancel);
                }

                @Override
                public DialogClickListener clickListener() {
                    return new DialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    };
                }
            }, new DialogButton() {
                @Override
                public String text() {
                    return DensityUtils2.getString(R.string.personcenter_sure);
                }

                @Override
                public DialogClickListener clickListener() {
                    return new DialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            // Loading is shown before the request starts, so it stays up until a
                            // presenter callback dismisses it.
                            LoadingDialog.show(BindThirdActivity.this, DensityUtils2.getString(R.string.personcenter_please_wait));
                            presenter.shareTo(type);
                            dialog.dismiss();
                        }
                    };
                }
            })
            .attach(this)
            .show();
    }

    /**
     * Starts binding. WeChat and QQ are first checked for installation, and a missing app only
     * produces an info dialog; Weibo has no such check. Otherwise it stamps the start time and has
     * Umeng fetch platform info into authListener.
     */
    @Override
    public void onShareComplete(SHARE_MEDIA share_media) {
        if (share_media == SHARE_MEDIA.WEIXIN && !ThirdPartyAppUtils.isWeChatInstalled(this)) {
            showInfoDialog(DensityUtils2.getString(R.string.personcenter_login_bind_third), DensityUtils2.getString(R.string.personcenter_login_error_please_install_wechat));
            return;
        } else if (share_media == SHARE_MEDIA.QQ && !ThirdPartyAppUtils.isQQInstalled(this)) {
            showInfoDialog(DensityUtils2.getString(R.string.personcenter_login_bind_third), DensityUtils2.getString(R.string.personcenter_login_error_please_install_qq));
            return;
        }
        LoadingDialog.show(this, "提交中...");
        authStartTime = System.currentTimeMillis();
        shareApi.getPlatformInfo(this, share_media, authListener);
        // For WeChat only, the loading dialog is closed 500 ms later through the label's message
        // queue, so it does not stay up while authorization runs elsewhere.
        if (share_media == SHARE_MEDIA.WEIXIN) {
            mTvBindWX.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoadingDialog.dismiss(BindThirdActivity.this);
                }
            }, 500);
        }
    }

    /**
     * Passing the result to UMShareAPI lets replies from the platform apps reach authListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * channel is the platform code of the newly bound row, so a value of 2 marks the QQ row bound.
     */
    @Override
    public void showShareChannel(int channel) {
        // 绑定
        LoadingDialog.dismiss(this);
        updateBindState(String.valueOf(channel), true);
        ToastUtils.show(R.string.personcenter_login_bind_success);
    }

    @Override
    public void showShareError(String message) {
        LoadingDialog.dismiss(this);
        ToastUtils.show(message);
    }

    /**
     * An empty url shows the already-bound tip in place of the url text.
     */
    @Override
    public void showShareUrl(String url) {
        LoadingDialog.dismiss(this);
        showInfoDialog(DensityUtils2.getString(R.string.personcenter_login_bind_third), TextUtils.isEmpty(url) ? DensityUtils2.getString(R.string.personcenter_login_already_bind_tip) : url);
    }

    /**
     * Closes the loading dialog and reports a network error toast.
     */
    @Override
    public void onShareStart() {
        LoadingDialog.dismiss(this);
        ToastUtils.show(R.string.personcenter_login_error_net);
    }

    @Override
    public void showShareTitle(String title) {
        LoadingDialog.dismiss(this);
        ToastUtils.show(title);
    }

    /**
     * Each code in the list marks its row bound. Codes are emitted on the io scheduler and applied
     * on the main thread, because updateBindState touches views. An empty list returns right after
     * the loading dialog closes.
     */
    @Override
    public void showShareImages(List<String> channelCodes) {
        LoadingDialog.dismiss(this);
        if (CollectionUtils.isEmpty(channelCodes)) {
            return;
        }
        bindDisposable = Observable.fromIterable(channelCodes).subscribeOn(SchedulerUtils.io()).observeOn(SchedulerUtils.mainThread()).subscribe(new ItemConsumer() {
            @Override
            public void accept(Object channelCode) throws Exception {
                bind((String) channelCode);
            }

            public void bind(String channelCode) {
                updateBindState(channelCode, true);
            }
        });
    }

    /**
     * coin is used as the platform code of the row just unbound, so a value of 1 clears Weibo.
     */
    @Override
    public void showCoinReward(int coin) {
        //解绑
        LoadingDialog.dismiss(this);
        ToastUtils.show(R.string.personcenter_login_unbind_success);
        updateBindState(String.valueOf(coin), false);
    }

    /**
     * Handles only "6", "1" and "2"; any other code changes nothing. Binding stores the code as
     * the flag, while unbinding sets the flag to null and tracks the done event.
     */
    private void updateBindState(String shareMediaType, boolean bind) {
        switch (shareMediaType) {
        case "6":
            applyBindStyle(mTvBindWX, bind);
            if (!bind) {
                weixinOpenId = null;
                ClickTracker.trackWeixinBindDoneClick();
            } else {
                weixinOpenId = "6";
            }
            break;
        case "1":
            applyBindStyle(mTvBindWB, bind);
            if (!bind) {
                weiboUid = null;
                ClickTracker.trackWeiboBindDoneClick();
            } else {
                weiboUid = "1";
            }
            break;
        case "2":
            applyBindStyle(mTvBindQQ, bind);
            if (!bind) {
                qqOpenId = null;
                ClickTracker.trackQqBindDoneClick();
            } else {
                qqOpenId = "2";
            }
            break;
        }
    }

    /**
     * Becomes false once finish() has been called.
     */
    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    /**
     * Bound rows get color_64 with the bindings text, and unbound rows get color_22 with the
     * binding text.
     */
    private void applyBindStyle(TextView textView, boolean bind) {
        if (bind) {
            textView.setTextColor(DensityUtils2.getColor(R.color.personcenter_color_64));
            textView.setText(DensityUtils2.getString(R.string.personcenter_bindings));
        } else {
            textView.setTextColor(DensityUtils2.getColor(R.color.personcenter_color_22));
            textView.setText(DensityUtils2.getString(R.string.personcenter_binding));
        }

    }

    /**
     * The dialog has a single button that only closes it.
     */
    private void showInfoDialog(final String title, final String subTitle) {
        DialogBuilder
            .create()
            .setTitle(title)
            .setMessage(subTitle)
            .setButtons(new DialogButton() {
                @Override
                public String text() {
                    return DensityUtils2.getString(R.string.personcenter_login_i_know);
                }

                @Override
                public DialogClickListener clickListener() {
                    return new DialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    };
                }
            })
            .attach(this)
            .show();

    }

    /**
     * The presenter is cleared after super.onDestroy(). The null check covers the case where no
     * code list ever arrived.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.clear();
        if (bindDisposable != null) {
            bindDisposable.dispose();
        }
    }

    /**
     * This and the following lifecycle overrides only wrap the superclass call in tracing hooks.
     */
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
