/*
 * Runs a settings screen. Each row's tap goes through the one click handler, which opens another
 * screen, opens a dialog or calls the presenter. The video autoplay mode and the customer-service
 * phone number are stored in the CacheManager store. The presenter is created in onActivityCreated
 * and reports back through the View2 methods here: upgrade results, errors, and the phone number
 * through showErrorWithState. Cache size is read and cleared through short RxJava chains. EventBus
 * events refresh the avatar and badge. The EventBus registration made in onCreateView, the two
 * chain disposables and the presenter are all released in onDestroy.
 */
package com.ralvadex.personalcenter.fragemnt;

import presenter.AppUpgradeContract;
import presenter.ClickTracker;
import presenter.CustomerServicePresenter;
import presenter.LoginStateEvent;
import presenter.NameValue;
import presenter.OngoingNotificationManager;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.ralvadex.libcommon.BPBaseActivity;
import com.ralvadex.libcommon.appicon.IconManager;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.AppUtils;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ServiceOpListener;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.R2;
import com.ralvadex.personalcenter.activity.ChangeIconActivity;
import com.ralvadex.personalcenter.activity.FeedBackActivity;
import com.ralvadex.personalcenter.activity.SettingAboutActivity;
import com.ralvadex.personalcenter.activity.SettingActivity;
import com.ralvadex.personalcenter.activity.SettingInviteFriendActivity;
import com.ralvadex.personalcenter.activity.SettingPushActivity;
import com.ralvadex.personalcenter.activity.SettingReceiveAddressActivity;
import com.ralvadex.personalcenter.activity.SettingUserInfoActivity;
import com.ralvadex.personalcenter.activity.SettingVoiceActivity;
import com.ralvadex.personalcenter.base.BasePersonCenterFragment;
import com.ralvadex.personalcenter.model.AppUpgradeInfo;
import com.ralvadex.personalcenter.model.UpgradeCounter;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.ralvadex.personalcenter.tools.CacheUtils;
import com.ralvadex.personalcenter.tools.RoleIcons;
import com.ralvadex.personalcenter.upgrade.UpgradeManager;
import com.ralvadex.personalcenter.widgets.AvatarImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.root.image.ImageLoader;
import com.drarono.viewmodel.push.notification.BaseNotification;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p/>
 * 设置项目
 */
@NBSInstrumented
public class SettingFragment extends BasePersonCenterFragment implements AppUpgradeContract.View2, View.OnClickListener {

    @BindView(R2.id.iv_avatar)
    AvatarImageView mAvatar;
    /**
     * Shows the cache size text. It is bound by a raw numeric id, unlike the R2 constants used for
     * the other fields.
     */
    @BindView(2131493172)
    TextView mCacheView;
    @BindView(R2.id.more_check_versions_rl)
    RelativeLayout mCheckVersionView;
    @BindView(R2.id.user_info_exit)
    Button mExitBtn;
    @BindView(R2.id.more_feedback_rl)
    View mFeedbackView;
    @BindView(R2.id.more_set_setting)
    View mMoreSetting;
    @BindView(R2.id.more_clendata_rl)
    RelativeLayout mSetCleanCache;
    @BindView(R2.id.rlayout_invite_friend)
    RelativeLayout mSetInviteFriend;
    /**
     * Initial checked state comes from OngoingNotificationManager in initViews, and every change
     * is written back there.
     */
    @BindView(R2.id.tb_notify)
    ToggleButton mTbNotifySwitch;
    @BindView(R2.id.more_bbs_push_ctl_rl)
    RelativeLayout mPush;
    @BindView(R2.id.receive_address)
    RelativeLayout mRecevieAddress;
    @BindView(R2.id.more_about_rl)
    View mRlMoreAbout;
    @BindView(R2.id.tv_protocol)
    View tvProtocol;
    @BindView(R2.id.customer_service)
    TextView mCustomerService;
    @BindView(R2.id.rl_video_auto_setting)
    RelativeLayout mVideoAutoSetting;
    @BindView(R2.id.tv_video_auto_status)
    TextView mVideoAutoStatus;
    @BindView(R2.id.rlayout_change_icon)
    RelativeLayout mChangeIcon;//切换图标
    @BindView(R2.id.rl_voice)
    RelativeLayout rlVoice;
    /**
     * Log lines from this fragment carry SettingActivity's simple name as their tag, not this
     * class's.
     */
    private static final String TAG = SettingActivity.class.getSimpleName();
    /**
     * Both disposables are kept only so onDestroy can dispose the latest clear-cache and
     * cache-size chains. Each new call overwrites the previous reference.
     */
    private Disposable cleanCacheDisposable;
    private Disposable cacheSizeDisposable;
    /**
     * Null until onActivityCreated runs, which is why onDestroy checks it before calling onUpdate.
     */
    private CustomerServicePresenter upgradePresenter;
    /**
     * Set to true after a successful clear and never reset in this class. Later clear taps on the
     * same fragment instance only show the "already clean" toast.
     */
    private boolean cacheCleared = false;
    /**
     * Guard read by the filter in loadCacheSize, so a new size load is dropped while an earlier
     * one has not reached its result consumer.
     */
    private boolean cacheLoading;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ralvadex.personalcenter.fragemnt.SettingFragment", container);
        // Registration happens here but unregistration only in onDestroy, so the view can be
        // created again while still registered. EventBus throws if an already registered
        // subscriber registers again, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = inflateView(inflater, R.layout.personcenter_fragment_setting, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralvadex.personalcenter.fragemnt.SettingFragment");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before initViews and any click, because onClick and checkUpgrade call
        // upgradePresenter without a null check.
        upgradePresenter = new CustomerServicePresenter(this);
        // Runs with the flag false when the screen opens. The customer-service tap calls the same
        // method with true.
        upgradePresenter.onCheck(false);

        Logger.log(TAG, "" + getParentActivity().getCacheDir());
        initViews();

        // Runs after initViews so the label reflects the stored mode once the views are bound.
        refreshVideoAutoStatus();

    }

    @BindView(R2.id.iv_big_v)
    ImageView mIvBigV;

    /**
     * Maps the stored mode to its label with the same key and values that saveVideoAutoPlay
     * writes. Example: a stored 2 shows personcenter_type_net_wifi_setting. Any value outside 0 to
     * 3 leaves the text as inflated.
     */
    private void refreshVideoAutoStatus() {
        // Returns 0 when the user has never picked a mode, and 0 shows the same label as mode 1.
        int status = CacheManager.getInstance().getInt("KEY_VIDEO_AUTO_PLAY", 0);
        if (status == 1) {
            mVideoAutoStatus.setText(R.string.personcenter_type_net_setting);
        } else if (status == 2) {
            mVideoAutoStatus.setText(R.string.personcenter_type_net_wifi_setting);
        } else if (status == 3) {
            mVideoAutoStatus.setText(R.string.personcenter_no_auto_play_setting);
        } else if (status == 0) {
            mVideoAutoStatus.setText(R.string.personcenter_type_net_setting);
        }
    }


    private void initViews() {
        refreshAvatar();
        loadCacheSize();

        mCheckVersionView.setOnClickListener(this);
        mSetCleanCache.setOnClickListener(this);
        mSetInviteFriend.setOnClickListener(this);
        mPush.setOnClickListener(this);
        mRlMoreAbout.setOnClickListener(this);
        mMoreSetting.setOnClickListener(this);
        mExitBtn.setOnClickListener(this);
        mFeedbackView.setOnClickListener(this);
        mRecevieAddress.setOnClickListener(this);
        mVideoAutoSetting.setOnClickListener(this);
        mCustomerService.setOnClickListener(this);
        rlVoice.setOnClickListener(this);
        tvProtocol.setOnClickListener(this);
        // The row is hidden when icon switching is disabled. The listener below is still attached,
        // but a GONE view cannot be tapped.
        if (!IconManager.getInstance().getEnabled()) {
            mChangeIcon.setVisibility(View.GONE);
        }
        mChangeIcon.setOnClickListener(this);

        // The state is set before the listener is attached, so loading the saved state does not
        // fire tracking or write the flag back.
        mTbNotifySwitch.setChecked(OngoingNotificationManager.getInstance().isSwitchOn());
        mTbNotifySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // CompoundButton ignores a setChecked call with its current state, so this does not
            // re-enter the listener.
            mTbNotifySwitch.setChecked(isChecked);
            ClickTracker.trackAlwaysOnPushToggleClick();
            OngoingNotificationManager.getInstance().setSwitchOn(isChecked);
            if (!isChecked) {
                // Only switching off cancels a posted notification, by fixed tag and id. Switching
                // on just stores the flag.
                BaseNotification.cancel(getActivity(), "yc_on_going_tag_car", 10001);
            }
        });
    }

    /**
     * Called from initViews, the avatar event and every login state change. It reloads the
     * circular avatar and the big-V badge from AppRouter's current values.
     */
    private void refreshAvatar() {
        ImageLoader.load(AppRouter.getUserAvatar())
                .setCircleCrop(true)
                .into(mAvatar);
        mIvBigV.setImageDrawable(RoleIcons.getBigBadge(AppRouter.getBigVType()));
    }

    /**
     * Sticky, so the latest posted NameValue is also delivered right at registration. Both
     * NameValue subscribers receive every such event and each one filters by the exact name
     * string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUpdateAvatar(NameValue nameValue) {
        if ("protrait".equals(nameValue.getName())) {
            refreshAvatar();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUpdateBigV(NameValue nameValue) {
        if ("bigv".equals(nameValue.getName())) {
            mIvBigV.setImageDrawable(RoleIcons.getBigBadge(AppRouter.getBigVType()));
        }
    }

    /**
     * Not sticky, so only login changes posted while registered refresh the avatar. Any
     * LoginStateEvent triggers it, whatever its content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateChanged(LoginStateEvent event) {
        refreshAvatar();
    }

    /**
     * No subscribeOn is applied, so CacheUtils.getCacheSize runs synchronously on the calling
     * thread, which is the main thread from onActivityCreated and onResume. observeOn then posts
     * only the result back to the main thread.
     */
    private void loadCacheSize() {
        // The "0M" seed only triggers the chain. Its value is ignored by flatMap.
        cacheSizeDisposable = Observable.just("0M")
                .filter(Value -> !cacheLoading)
                .flatMap(value -> {
                    // Set before the size is read and cleared in the result consumer. A second
                    // call in between is filtered out instead of reading the size again.
                    cacheLoading = true;
                    return Observable.just(CacheUtils.getCacheSize(getParentActivity()));
                })
                .observeOn(SchedulerUtils.mainThread())
                .subscribe(s -> {
                    // The result arrives in a later main-thread post, so the bound view is checked
                    // before use.
                    if (null != mCacheView) {
                        mCacheView.setText(s);
                        // Uses INVISIBLE rather than GONE so the row keeps its layout when the
                        // size is "0M". Any other string, such as "12M", is shown.
                        if (TextUtils.equals(s, "0M")) {
                            mCacheView.setVisibility(View.INVISIBLE);
                        } else {
                            mCacheView.setVisibility(View.VISIBLE);
                        }
                    }
                    cacheLoading = false;

                }, throwable -> throwable.printStackTrace());
    }


    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ralvadex.personalcenter.fragemnt.SettingFragment");
        super.onResume();
        // Reloads the size on every resume, so a size changed elsewhere appears on return. The
        // view check skips this until views are bound.
        if (mCacheView != null) {
            loadCacheSize();
        }
        boolean isLogin = AppRouter.isLoggedIn();
        // Checked again on each resume, so coming back from login or logout shows or hides the
        // exit button.
        mExitBtn.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        onResumeExtra();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.personalcenter.fragemnt.SettingFragment");
    }

    /**
     * A non-null info is saved through UpgradeCounter, and UpgradeManager then decides whether a
     * dialog appears. A null info shows the "Already the latest version!" toast. The cast requires
     * the parent activity to be a FragmentActivity.
     */
    @Override
    public void showUpgrade(AppUpgradeInfo info) {
        if (info != null) {
            UpgradeCounter.saveUpdateInfo(info);
            UpgradeManager.getInstance().showUpgradeDialogIfNeeded((FragmentActivity) getParentActivity(), info);
        } else {
            ToastUtils.show("已是最新版本！");
        }

    }

    @Override
    public void showError(Throwable t) {
        // Shows the same "Already the latest version!" toast as a null result in showUpgrade.
        ToastUtils.show("已是最新版本！");
    }

    /**
     * The string is always stored under key_customer_phone, even when empty. An empty value makes
     * the next customer-service tap go through the presenter again. With callService true and a
     * non-empty string, the dial dialog opens 300 ms later, posted on the customer-service view so
     * it runs on the main thread.
     */
    @Override
    public void showErrorWithState(String errorMsg, boolean callService) {

        CacheManager.getInstance().putString("key_customer_phone", errorMsg);
        CacheManager.getInstance().save();
        if (callService && !TextUtils.isEmpty(errorMsg)) {
            mCustomerService.postDelayed(() -> callCustomerService(), 300);
        }

    }

    @Override
    public void showLoadError(Throwable t) {
        ToastUtils.show(t.getMessage());
    }

    @Override
    public void showLoading() {
        ToastUtils.show(R.string.personcenter_login_error_net);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void setForce(boolean isforce) {
        // Only a true value shows the loading dialog. false changes nothing and does not dismiss
        // an existing one.
        if (isforce) {
            LoadingDialog.show(getParentActivity());
        }
    }


    /**
     * Compares view ids through if/else on R.id while the field bindings use R2. In an Android
     * library module the R ids are not compile-time constants, so they cannot be switch case
     * labels.
     */
    @Override
    public void onClick(View v) {
        // Pairs with onClickEventExit at the end. No branch returns early, so each tap reaches the
        // exit call.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();

        if (id == R.id.receive_address) {
            if (AppRouter.isLoggedIn()) {
                SettingReceiveAddressActivity.start(getContext());
            } else {
                // The callback ignores resultCode and opens the address screen whenever the login
                // guide reports back.
                AppRouter.loginGuideForResult(getParentActivity(), resultCode -> SettingReceiveAddressActivity.start(getContext()));
            }
        } else if (id == R.id.more_feedback_rl) {//意见反馈
            FeedBackActivity.start(getContext());
        } else if (id == R.id.more_about_rl) {//关于页面
            SettingAboutActivity.start(getContext());
        } else if (id == R.id.more_set_setting) {//用户信息设置

            if (AppRouter.isLoggedIn()) {
                SettingUserInfoActivity.start(getParentActivity());
            } else {
                AppRouter.loginGuideForResult(getParentActivity(), resultCode -> SettingUserInfoActivity.start(getParentActivity()));
            }

            // Tracked on every tap of this row, whether or not the user is logged in.
            ClickTracker.trackAccountSettingsClick();

        } else if (id == R.id.more_check_versions_rl) {//检查更新
            checkUpgrade();
        } else if (id == R.id.more_clendata_rl) {//清除缓存
            onClearCacheClicked();
        } else if (id == R.id.more_bbs_push_ctl_rl) {//推送消息
            SettingPushActivity.start(getContext());
        } else if (id == R.id.rlayout_invite_friend) {//邀请好友
            SettingInviteFriendActivity.start(getParentActivity());
        } else if (id == R.id.user_info_exit) {//退出
            showLogoutDialog();
        } else if (id == R.id.rl_video_auto_setting) {
            showVideoAutoDialog();
        } else if (id == R.id.customer_service) {//客服
            // With a cached number the dial dialog opens at once. Otherwise a wait dialog is shown
            // and onCheck(true) is called. showErrorWithState is the method here that stores the
            // number and can then open the dial dialog.
            if (!TextUtils.isEmpty(CacheManager.getInstance().getString("key_customer_phone"))) {
                callCustomerService();
            } else {
                LoadingDialog.show(
                        getParentActivity(),
                        DensityUtils2.getString(R.string.personcenter_please_wait));
                upgradePresenter.onCheck(true);
            }
        } else if (id == R.id.rl_voice) {
            SettingVoiceActivity.start(getActivity());
        } else if (id == R.id.tv_protocol) {//用户协议
            AppRouter.showProtocolDialog(getActivity());
        } else if (id == R.id.rlayout_change_icon) {
            ClickTracker.trackChangeIconClick();
            ChangeIconActivity.start(getParentActivity());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * One-button confirm dialog. Its handler checks the network and the account service, then logs
     * out with a progress dialog.
     */
    private void showLogoutDialog() {

        DialogBuilder.getInstance().setButtons(new DialogButton() {

            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {

                    @Override
                    public void onClick(Dialog dialog) {
                        // Dismissed first, so the confirm dialog is gone before any progress
                        // dialog or toast appears.
                        dialog.dismiss();
                        if (NetworkUtils.isNetworkAvailable(getParentActivity())) {
                            // Returns without any message when no account service exists. The
                            // dialog has already been dismissed.
                            if (UserService.getAccountService() == null) {
                                return;
                            }

                            ((BPBaseActivity) getParentActivity()).showDialog("正在退出");
                            AppRouter.goLogout(new ServiceOpListener() {
                                @Override
                                public void onSuccess() {
                                    // Skips all UI work when the activity is gone or finishing by
                                    // the time logout succeeds.
                                    if (getParentActivity() == null || getParentActivity().isFinishing()) {
                                        return;
                                    }
                                    // Clears the stored shipping address before opening the login
                                    // guide, and only then hides the progress dialog.
                                    AppRouter.clearShippingAddress();
                                    AppRouter.goLoginGuide(getParentActivity());
                                    ((BPBaseActivity) getParentActivity()).dismissDialog();
                                }

                                @Override
                                public void onFail() {
                                    // Hides the progress dialog only if an activity is still
                                    // attached. The "Logout failed" toast is shown either way.
                                    if (getParentActivity() != null) {
                                        ((BPBaseActivity) getParentActivity()).dismissDialog();
                                    }
                                    ToastUtils.show("登出失败");

                                }

                                public void onComplete() {
                                }
                            });
                        } else {
                            // Shown when no network is available; logout is not attempted.
                            ToastUtils.show(DensityUtils2.getString(R.string.personcenter_logout_error));
                        }
                    }
                };
            }

            @Override
            public String text() {
                return "退出登录";
            }
        }).build(getParentActivity()).show();
    }

    /**
     * Reads the number from the cache each time the dialog opens. The cancel button has no click
     * listener of its own, and the second button is labelled "Call".
     */
    private void callCustomerService() {

        final String phone = CacheManager.getInstance().getString("key_customer_phone");
        DialogBuilder.create().setMessage(phone).setTwoButtons(new DialogButton() {
            @Override
            public String text() {
                return DensityUtils2.getString(R.string.personcenter_cancel);
            }
        }, new DialogButton() {
            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        ClickTracker.trackCustomerServiceClick();
                        // ACTION_DIAL opens the dialer with the number filled in. The user still
                        // has to place the call, so no call permission is needed.
                        startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + phone)));
                        dialog.dismiss();

                    }
                };
            }

            @Override
            public String text() {
                return "呼叫";
            }
        }).build(getParentActivity()).show();
    }

    /**
     * Each of the three buttons stores mode 1, 2 or 3 in that order through saveVideoAutoPlay,
     * then dismisses the dialog.
     */
    private void showVideoAutoDialog() {
        DialogBuilder.getInstance().setThreeButtons(new DialogButton() {
            @Override
            public String text() {
                return DensityUtils2.getString(R.string.personcenter_play_auto_wifi);
            }

            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        saveVideoAutoPlay(1);
                        dialog.dismiss();
                    }
                };
            }
        }, new DialogButton() {
            @Override
            public String text() {
                return DensityUtils2.getString(R.string.personcenter_play_auto_wifi_phone);
            }

            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        saveVideoAutoPlay(2);
                        dialog.dismiss();
                    }
                };
            }
        }, new DialogButton() {
            @Override
            public String text() {
                return DensityUtils2.getString(R.string.personcenter_play_auto_no_play);
            }

            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        saveVideoAutoPlay(3);
                        dialog.dismiss();
                    }
                };
            }
        }).build(getParentActivity()).show();
    }

    private void saveVideoAutoPlay(int type) {//1:只有wifi自动播放，2:wifi和运营商网络自动播放；3:都不自动播放;
        // Written to the same key that refreshVideoAutoStatus reads, with save() called right
        // after the write.
        CacheManager.getInstance().putInt("KEY_VIDEO_AUTO_PLAY", type);
        CacheManager.getInstance().save();
        // 设置显示状态
        if (type == 1) {
            // Labels for 1 to 3 match refreshVideoAutoStatus, so the row shows the same text after
            // a restart.
            mVideoAutoStatus.setText(R.string.personcenter_type_net_setting);
        } else if (type == 2) {
            mVideoAutoStatus.setText(R.string.personcenter_type_net_wifi_setting);
        } else if (type == 3) {
            mVideoAutoStatus.setText(R.string.personcenter_no_auto_play_setting);
        }
    }

    private void checkUpgrade() {
        // The version code is sent as a decimal string together with the channel and the fixed
        // argument 1. The result comes back through showUpgrade or showError.
        String code = AppUtils.getVersionCode(getParentActivity()) + "";
        String channel = AppInfo2.getInstance().getChannel();
        upgradePresenter.onDownload(code, 1, channel);
    }

    private void onClearCacheClicked() {
        clearCache();
    }

    /**
     * As in loadCacheSize, no subscribeOn is applied, so the clear runs synchronously on the main
     * thread and only the toast and view update are posted back.
     */
    private void clearCache() {
        cleanCacheDisposable = Observable.just(cacheCleared)
                .filter(isCacheCleared -> {
                    // The "already very clean" toast appears only when a clear has already
                    // succeeded on this instance. The filter then stops the chain.
                    if (isCacheCleared) {
                        ToastUtils.show(DensityUtils2.getString(R.string.personcenter_yijing_hen_ganjing_le));
                    }
                    // A missing parent activity also stops the chain, with no message.
                    return !isCacheCleared && getParentActivity() != null;
                })
                .flatMap(b -> {

                    CacheUtils.clearCache(getParentActivity());
                    return Observable.just(DensityUtils2.getString(R.string.personcenter_huancun_qingchu_chenggong));
                })
                .observeOn(SchedulerUtils.mainThread())
                .subscribe(s -> {
                    ToastUtils.show(s);
                    mCacheView.setText("0M");
                    mCacheView.setVisibility(View.INVISIBLE);
                    // Set only after a successful clear, so a failed clear can be retried.
                    cacheCleared = true;

                }, throwable -> throwable.printStackTrace());
    }

    @Override
    public boolean isActive() {
        // Reports whether the fragment is currently attached to an activity.
        return isAdded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy, matching the registration in onCreateView, so no events are
        // delivered after destruction.
        EventBus.getDefault().unregister(this);
        // Disposing drops any result still waiting in a main-thread post, so the consumers do not
        // touch views after destruction.
        if (null != cacheSizeDisposable) {
            cacheSizeDisposable.dispose();
        }
        if (null != cleanCacheDisposable) {
            cleanCacheDisposable.dispose();
        }
        if (null != upgradePresenter) {
            upgradePresenter.onUpdate();
        }
    }

    /**
     * Empty hook, called at the end of onResume before the tracing end call.
     */
    private void onResumeExtra() {
    }
    public NBSTraceUnit _nbs_trace;

    /**
     * Tracing calls surround super.onCreate: tracing starts before it and the create-end call
     * follows it.
     */
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    /**
     * The pause is recorded together with the current visibility, before super.onPause.
     */
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
    }

    /**
     * Tracing session-start and start-end calls surround super.onStart.
     */
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ralvadex.personalcenter.fragemnt.SettingFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ralvadex.personalcenter.fragemnt.SettingFragment");
    }
}
