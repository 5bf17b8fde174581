/*
 * Shows whether the location, camera, storage and microphone permission groups are granted, and
 * holds a personalized-recommendation switch stored in preferences. Labels are rebuilt on every
 * onResume, so returning from the system app settings shows the current state. Tapping a row
 * either asks for that group at runtime and updates its label from the callback, or opens the app
 * settings when the group is already granted or permanently denied. The switch is saved on each
 * toggle, and onDestroy compares it with the value read in onCreate to report a change.
 */
package com.ralvadex.personalcenter.activity;

import presenter.ClickTracker;
import presenter.PermissionGroups.PermissionGroupLists;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.libcommon.permission.PermissionCallback;
import com.ralvadex.libcommon.permission.PermissionRequester;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.base.BasePersonalCenterActivity;
import com.ralvadex.personalcenter.tools.EventPoster;
import com.ralvadex.personalcenter.tools.PreferenceHelper;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.List;

/**
 * desc   : 权限设置
 */
@NBSInstrumented
public class PermissionSettingActivity extends BasePersonalCenterActivity {

    private static final String TAG = PermissionSettingActivity.class.getSimpleName();

    public NBSTraceUnit traceUnit;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PermissionSettingActivity.class));
    }

    @BindView(R.id.tv_location_state)
    TextView tvLocationState;

    @BindView(R.id.tv_camera_state)
    TextView tvCameraState;

    @BindView(R.id.tv_album_state)
    TextView tvAlbumState;

    @BindView(R.id.tv_audio_state)
    TextView tvAudioState;

    @BindView(R.id.tb_personalize)
    ToggleButton tbPersonalize;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personcenter_activity_permission_setting);
        // Read before any toggle listener exists, so this is the stored value the user started
        // with.
        initialPersonalize = isPersonalizeEnabled();

        titleStyle()
                .showLeft()
                .setTitle("其他权限");

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();

        // Both strings are looked up once per resume and reused for all four labels.
        String noPermission = DensityUtils2.getString(R.string.personcenter_setting_permission_tips);
        String enablePermission = DensityUtils2.getString(R.string.personcenter_permission_granted);
        // A group shows as granted only if every permission in it passes; a single missing
        // permission shows the tips text.
        tvLocationState.setText(hasAllPermissions(PermissionGroupLists.LOCATION) ? enablePermission : noPermission);
        tvCameraState.setText(hasAllPermissions(PermissionGroupLists.CAMERA) ? enablePermission : noPermission);
        tvAlbumState.setText(hasAllPermissions(PermissionGroupLists.STORAGE) ? enablePermission : noPermission);
        tvAudioState.setText(hasAllPermissions(PermissionGroupLists.MICROPHONE) ? enablePermission : noPermission);

        // The baseline is taken once in onCreate. onDestroy therefore compares against the
        // value at creation, not at the last resume.
        personalizeEnabled = isPersonalizeEnabled();
        // On the first resume no listener is attached yet, so this does not write the preference;
        // on later resumes the earlier listener is still attached and can only store the value
        // just read.
        tbPersonalize.setChecked(personalizeEnabled);
        // Each toggle updates the field and writes the preference at once, so isPersonalizeEnabled
        // reflects the change before this screen closes.
        tbPersonalize.setOnCheckedChangeListener((b, isChecked) -> {
            personalizeEnabled = isChecked;
            PreferenceHelper.putBoolean(KEY_PERSONALIZE_SWITCH, isChecked);
        });

        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Value at creation, compared with personalizeEnabled in onDestroy.
     */
    private boolean initialPersonalize;
    private boolean personalizeEnabled;

    private static final String KEY_PERSONALIZE_SWITCH = "KEY_PERSONALIZE_SWITCH";

    public static boolean isPersonalizeEnabled() {
        // Defaults to true, so the switch reads as on when the key was never written.
        return PreferenceHelper.getBoolean(KEY_PERSONALIZE_SWITCH, true);
    }

    @Override
    protected void onDestroy() {
        // The final switch state is tracked on every destroy, whether or not it changed.
        ClickTracker.trackPersonalizedRecommendToggle(personalizeEnabled);

        // Only a net change posts the event: turning the switch off and then on again leaves it
        // equal to initialPersonalize, so nothing is posted.
        if (personalizeEnabled != initialPersonalize) {
            Log.e(TAG, "onDestroy: Personalize changed");
            EventPoster.postUserEvent(13, "changePersonlizeSwitch");
        }
        super.onDestroy();
    }

    /**
     * Stops at the first permission not granted; an empty array returns true.
     */
    private boolean hasAllPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (!isPermissionGranted(this, permission)) {
                return false;
            }
        }

        return true;
    }

    private static boolean isPermissionGranted(Context context, String permission) {
        // Anything other than PERMISSION_DENIED counts as granted, which for checkSelfPermission
        // means PERMISSION_GRANTED.
        return android.support.v4.content.ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_DENIED;
    }

    @OnClick({R.id.view_location, R.id.view_camera, R.id.view_album, R.id.view_audio})
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Each row maps to its own label and permission group; any other id leaves every label
        // untouched.
        int id = view.getId();

        if (id == R.id.view_location) {
            refreshPermissionState(tvLocationState, PermissionGroupLists.LOCATION);

        } else if (id == R.id.view_camera) {
            refreshPermissionState(tvCameraState, PermissionGroupLists.CAMERA);

        } else if (id == R.id.view_album) {
            refreshPermissionState(tvAlbumState, PermissionGroupLists.STORAGE);

        } else if (id == R.id.view_audio) {
            refreshPermissionState(tvAudioState, PermissionGroupLists.MICROPHONE);

        }

        NBSActionInstrumentation.onClickEventExit();
    }

    private void refreshPermissionState(TextView textView, String[] permissions) {
        PermissionRequester requester = PermissionRequester.with(this);
        // Already granted or refused for good: the user has to change it in the system settings
        if (requester.isPermanentlyDenied(permissions) || hasAllPermissions(permissions)) {
            openAppSettings();

        } else {
            // The callback rewrites only this row's label; the other rows keep their text until
            // the next onResume.
            requester.request(new PermissionCallback() {
                @Override
                public void onGranted(List<String> permissions) {
                    textView.setText(DensityUtils2.getString(R.string.personcenter_permission_granted));
                }

                @Override
                public void onDenied(List<String> failedPermissions) {
                    textView.setText(DensityUtils2.getString(R.string.personcenter_setting_permission_tips));
                }
            }, permissions);
        }
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI naming this app makes the settings intent open this app's details page.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // The labels are refreshed by onResume when the user returns from the settings screen.
        startActivityForResult(intent, 1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press first; the superclass still decides whether the event is consumed.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Stop reports this activity's class name to the shared application state monitor before
        // the superclass runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
