/*
 * Push notification settings screen with three toggles: the master push switch, do-not-disturb and
 * group chat messages. Initial states come from preferences. The master switch gates the other two
 * by making them unclickable and drawing them off while push is disabled. Master and
 * do-not-disturb changes need the network: they call DeviceHelper and MiPushUtil, or reset the
 * toggle to the saved value when offline. Turning push off goes through a confirmation dialog
 * whose cancel button flips the toggle back on, while group chat changes are only saved to
 * preferences.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.push.mipush.MiPushUtil;
import com.drarono.autoeasy.tool.DeviceHelper;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.NetworkUtils;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.utils.push.PushStatusReporter;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * Title:  推送设置
 */
public class PushFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {
    private ToggleButton pushToggle;
    private ToggleButton groupChatToggle;
    private ToggleButton disturbToggle;
    public static final String STATE_ON = "1";
    public static final String STATE_OFF = "0";
    /**
     * Defaults match the preference defaults read in initToggles: push on, do-not-disturb off.
     */
    private boolean pushEnabled = true;
    private boolean disturbEnabled = false;
    /**
     * Created in initToggles; the push and do-not-disturb handlers use it to resume, stop and
     * schedule push.
     */
    private DeviceHelper pushSettings;
    /**
     * Last group chat choice, put back on the toggle when push is switched on again.
     */
    private boolean groupChatEnabled;
    private static final String TAG = PushFragment.class.getSimpleName();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        return inflater.inflate(R.layout.c_fragment_push, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initToggles();
    }

    /* ============== 业务处理 ============== */
    private void initToggles() {
        pushToggle = (ToggleButton) findViewById(R.id.push_toggle);
        pushEnabled = PreferenceUtil.getBoolean("toggle_push", true);
        // setChecked runs before the listener is attached, so restoring the saved state does not
        // trigger any push calls.
        pushToggle.setChecked(pushEnabled);
        pushToggle.setOnCheckedChangeListener(this);

        pushSettings = new DeviceHelper(AutoEasyApplication.getInstance());
        disturbToggle = (ToggleButton) findViewById(R.id.disturb_toggle);
        disturbEnabled = PreferenceUtil.getBoolean("toggle_disturb", false);
        disturbToggle.setChecked(disturbEnabled);
        //关闭推送之后，屏蔽功能不可用
        disturbToggle.setClickable(pushEnabled);
        // When push is disabled, the off drawable is set by hand even if the toggle itself is
        // checked.
        if (!pushEnabled) {
            disturbToggle.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.c_switch_setting_off));
        }
        disturbToggle.setOnCheckedChangeListener(this);

        groupChatToggle = (ToggleButton) findViewById(R.id.groupchat_toggle);
        groupChatEnabled = PreferenceUtil.getBoolean("toggle_groupchat_msg", false);
        //关闭推送之后，屏蔽功能不可用
        groupChatToggle.setClickable(pushEnabled);
        // The saved group chat state is applied only when push is on; the listener is always attached.
        if (!pushEnabled) {
            groupChatToggle.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.c_switch_setting_off));
        } else {
            groupChatToggle.setChecked(groupChatEnabled);
        }
        groupChatToggle.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (button.getId()) {
            case R.id.push_toggle:
                LogUtil.debug(TAG, isChecked + "   onCheckedChanged");
                // When offline nothing is changed remotely. The toggle is reset to the saved
                // value, which calls this method again with that state if it differs.
                if (NetworkUtils.isNetworkAvailable(mActivity)) {
                    // Switching on re-enables the other toggles; the do-not-disturb drawable
                    // follows its saved preference rather than its current checked state.
                    if (isChecked) {
                        pushSettings.resumePush();
                        MiPushUtil.getInstance(mActivity).enableWholeMiPush();
                        disturbToggle.setClickable(true);
                        disturbToggle.setBackgroundDrawable(SkinManager.getInstance().getDrawable(PreferenceUtil.getBoolean("toggle_disturb", false) ? R.drawable.c_switch_setting_on : R.drawable.c_switch_setting_off));
                        groupChatToggle.setBackgroundDrawable(mActivity.getResources().getDrawable(2130840900));
                        groupChatToggle.setClickable(true);
                        // Restores the last group chat choice; if that changes the checked state,
                        // the groupchat case runs and saves the same value again.
                        groupChatToggle.setChecked(groupChatEnabled);
                        PushStatusReporter.reportPushState(true);
                    } else {
                        // Switching off only asks for confirmation here, and push is stopped in
                        // the dialog's OK handler. Group chat is locked right away, before the
                        // user answers.
                        showDisablePushDialog(mActivity);

                        groupChatToggle.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.c_switch_setting_off));
                        groupChatToggle.setClickable(false);
                    }
                } else {
                    ToastUtil.show(R.string.network_nice_disable);
                    pushToggle.setChecked(PreferenceUtil.getBoolean("toggle_push", true));
                }
                break;
            case R.id.disturb_toggle:
                // Logged on every do-not-disturb change, including offline attempts that get
                // reverted.
                EventTracker.onEvent(mActivity, "my-set-nodisturb-click");
                if (NetworkUtils.isNetworkAvailable(mActivity)) {

                    // Both the device helper and Mi push are updated, and the toggle's drawable is
                    // set by hand to match the new state.
                    if (isChecked) {
                        disturbToggle.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.c_switch_setting_on));
                        pushSettings.setNoDisturbTime(0, 0, 7, 0);
                        MiPushUtil.getInstance(mActivity).startNoDisturbModel();
                    } else {
                        disturbToggle.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.c_switch_setting_off));
                        pushSettings.clearNoDisturbTime();
                        MiPushUtil.getInstance(mActivity).closeNoDisturbModel();
                    }
                } else {
                    ToastUtil.show(R.string.network_nice_disable);
                    disturbToggle.setChecked(PreferenceUtil.getBoolean("toggle_disturb", false));
                }

                break;
            case R.id.groupchat_toggle:
                // Group chat needs no network. The flag is kept in memory for when push is
                // re-enabled and is written to preferences.
                groupChatEnabled = isChecked;
                PreferenceUtil.put("toggle_groupchat_msg", isChecked);
                break;
            default:
                break;
        }
    }

    @SuppressLint("InflateParams")
    private void showDisablePushDialog(final Context context) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.c_push_disable_dialog, null, false);
        dialog.setContentView(view);
        dialog.setCancelable(false);

        Button cancelBT = (Button) view.findViewById(R.id.dismiss);
        cancelBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Re-checking the toggle fires onCheckedChanged with true. When the network is up,
                // that runs the full resume path: resumePush, enableWholeMiPush and reporting the
                // state.
                pushToggle.setChecked(true);
            }
        });
        Button okBT = (Button) view.findViewById(R.id.dialogOkBtn);
        okBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Confirming stops push, reports it off, disables Mi push and locks
                // do-not-disturb; group chat was already locked when the toggle was turned off.
                pushSettings.stopPush();
                PushStatusReporter.reportPushState(false);
                // 关闭小米推送, 不允许免打扰
                MiPushUtil.getInstance(context).disableWholeMiPush();
                disturbToggle.setClickable(false);
                disturbToggle.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.c_switch_setting_off));
            }
        });

        ResourceUtils.showDialog(dialog);
    }
}
