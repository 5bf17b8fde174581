/*
 * Runs one system request per instance for the permission library. The static start methods pack a
 * request kind into an explicit Intent for this activity and hand it to PermissionHost.launch;
 * runtime requests also carry the permission names. onCreate reads the kind and opens the matching
 * settings screen or runtime permission prompt, or passes kinds four and five to TypeFourRequest
 * and TypeFiveRequest through an ActivityHost wrapping this activity. When
 * onRequestPermissionsResult or onActivityResult arrives, it calls Messenger.finishRequest with
 * this activity and finishes. The back key is consumed, so those two callbacks hold the only
 * finish calls in this class.
 */
package com.ralvadex.lib.permission.bridge;

import static com.ralvadex.lib.permission.bridge.BridgeRequest.TYPE_APP_SETTINGS;
import static com.ralvadex.lib.permission.bridge.BridgeRequest.TYPE_NOTIFICATION;
import static com.ralvadex.lib.permission.bridge.BridgeRequest.TYPE_NOTIFICATION_LISTENER;
import static com.ralvadex.lib.permission.bridge.BridgeRequest.TYPE_REQUEST_PERMISSIONS;
import static com.ralvadex.lib.permission.bridge.BridgeRequest.TYPE_TYPE_FIVE;
import static com.ralvadex.lib.permission.bridge.BridgeRequest.TYPE_TYPE_FOUR;
import static com.ralvadex.lib.permission.bridge.BridgeRequest.TYPE_UNKNOWN_SOURCES;
import static com.ralvadex.lib.permission.bridge.BridgeRequest.TYPE_WRITE_SETTINGS;

import presenter.ActivityHost;
import presenter.PermissionHost;
import presenter.TypeFiveRequest;
import presenter.TypeFourRequest;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public final class BridgeActivity extends Activity {

    /**
     * Extra keys shared by the start methods and onCreate; the type key must match on both sides,
     * or onCreate reads -1.
     */
    private static final String EXTRA_TYPE = "KEY_TYPE";
    private static final String EXTRA_PERMISSIONS = "KEY_PERMISSIONS";

    /**
     * Each start method carries only the request kind, which onCreate reuses as the request code
     * of the screen it opens.
     */
    static void startAppSettings(PermissionHost host) {

        Intent intent = new Intent(host.getContext(), BridgeActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_APP_SETTINGS);
        host.launch(intent);
    }

    static void startRequestPermissions(PermissionHost host, String[] permissions) {

        Intent intent = new Intent(host.getContext(), BridgeActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
        // an Activity, such as an Application.
        if (!(host.getContext() instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_TYPE, TYPE_REQUEST_PERMISSIONS);
        // Read back with getStringArrayExtra in onCreate and passed unchanged to
        // requestPermissions.
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        host.launch(intent);
    }

    static void startUnknownSourcesSettings(PermissionHost host) {

        Intent intent = new Intent(host.getContext(), BridgeActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_UNKNOWN_SOURCES);
        host.launch(intent);
    }

    /**
     * Kinds four and five carry no extras; onCreate forwards them to their presenter request
     * classes.
     */
    static void startTypeFourRequest(PermissionHost host) {

        Intent intent = new Intent(host.getContext(), BridgeActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_TYPE_FOUR);
        host.launch(intent);
    }

    static void startTypeFiveRequest(PermissionHost host) {

        Intent intent = new Intent(host.getContext(), BridgeActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_TYPE_FIVE);
        host.launch(intent);
    }

    static void startNotificationSettings(PermissionHost host) {

        Intent intent = new Intent(host.getContext(), BridgeActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_NOTIFICATION);
        host.launch(intent);
    }

    static void startNotificationListenerSettings(PermissionHost host) {

        Intent intent = new Intent(host.getContext(), BridgeActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_NOTIFICATION_LISTENER);
        host.launch(intent);
    }

    static void startWriteSettings(PermissionHost host) {

        Intent intent = new Intent(host.getContext(), BridgeActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_WRITE_SETTINGS);
        host.launch(intent);
    }

    public NBSTraceUnit _nbs_trace;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Nothing is launched again when restored from a saved state
        if (savedInstanceState != null) {
            // The trace begun above is closed on this early return too, so the instrumentation
            // sees a matching end.
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        Intent intent = getIntent();
        // A missing type extra defaults to -1, which matches no case, so nothing is opened and
        // neither result callback is triggered from here.
        switch (intent.getIntExtra(EXTRA_TYPE, -1)) {
            case TYPE_APP_SETTINGS: {
                Intent appSettingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A package: URI with this app's name selects its own detail page.
                appSettingsIntent.setData(Uri.fromParts("package", getPackageName(), null));
                // requestCode is never read in onActivityResult, so every returning screen takes
                // the same path.
                startActivityForResult(appSettingsIntent, TYPE_APP_SETTINGS);
                break;
            }
            case TYPE_REQUEST_PERMISSIONS: {
                // Platform runtime permission prompt; the answer arrives in
                // onRequestPermissionsResult under request code 2.
                requestPermissions(intent.getStringArrayExtra(EXTRA_PERMISSIONS), TYPE_REQUEST_PERMISSIONS);
                break;
            }
            case TYPE_UNKNOWN_SOURCES: {
                Intent unknownIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                unknownIntent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivityForResult(unknownIntent, TYPE_UNKNOWN_SOURCES);
                break;
            }
            case TYPE_TYPE_FOUR: {
                // Built with an ActivityHost around this activity and given the kind as its
                // argument.
                new TypeFourRequest(new ActivityHost(this)).request(TYPE_TYPE_FOUR);
                break;
            }
            case TYPE_TYPE_FIVE: {
                new TypeFiveRequest(new ActivityHost(this)).request(TYPE_TYPE_FIVE);
                break;
            }
            case TYPE_NOTIFICATION: {
                Intent notificationIntent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                // This screen identifies the app through EXTRA_APP_PACKAGE instead of a package
                // URI.
                notificationIntent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                startActivityForResult(notificationIntent, TYPE_NOTIFICATION);
                break;
            }
            case TYPE_NOTIFICATION_LISTENER: {
                Intent notificationListenIntent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                // Opened without any package data, unlike the other settings cases.
                startActivityForResult(notificationListenIntent, TYPE_NOTIFICATION_LISTENER);
                break;
            }
            case TYPE_WRITE_SETTINGS: {
                Intent writeIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                writeIntent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivityForResult(writeIntent, TYPE_WRITE_SETTINGS);
                break;
            }
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Adds nothing to the platform call; each launch in onCreate goes through it.
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Grant results are not inspected; the activity only reports completion to Messenger and
        // closes.
        Messenger.finishRequest(this);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode, resultCode and data are ignored, so any returning screen reports completion
        // and closes the activity.
        Messenger.finishRequest(this);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽返回键
       NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        // Returning true consumes BACK, so the user cannot close the bridge before a result
        // callback runs.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        // Lifecycle overrides wrap super in agent begin and end markers, so the platform work
        // falls inside the measured span.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
