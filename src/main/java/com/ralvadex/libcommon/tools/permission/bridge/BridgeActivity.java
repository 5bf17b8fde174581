/*
 * Lets code without its own result callbacks ask for runtime permissions or send the user to a
 * system settings page, and learn when that is over. Each static launcher starts this activity
 * with an integer type extra. onCreate switches on that type and starts the matching request.
 * Whichever result callback then fires sends the Messenger broadcast and finishes. The broadcast
 * carries no outcome, so listeners have to query the permission state themselves once it arrives.
 */
package com.ralvadex.libcommon.tools.permission.bridge;

import permission.ActivitySource;
import permission.BatteryPermissionRequest;
import permission.OverlayPermissionRequest;
import permission.Source;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
     * Extra keys read back in onCreate. The type values 1 to 8 written under KEY_TYPE are reused
     * unchanged as the request codes there.
     */
    private static final String KEY_TYPE = "KEY_TYPE";
    private static final String KEY_PERMISSIONS = "KEY_PERMISSIONS";
    public NBSTraceUnit traceUnit;

    static void openAppDetails(Source source) {
        Intent intent = new Intent(source.getContext(), BridgeActivity.class);
        intent.putExtra(KEY_TYPE, 1);
        source.startActivity(intent);
    }

    /**
     * The permission names travel as a string array extra and reach requestPermissions unchanged.
     * The launch flag is added only when the source's context is not an Activity.
     */
    static void startPermissionRequest(Source source, String[] permissions) {
        Intent intent = new Intent(source.getContext(), BridgeActivity.class);
        if (!(source.getContext() instanceof Activity)) {
            intent.addFlags(268435456);
        }
        intent.putExtra(KEY_TYPE, 2);
        intent.putExtra(KEY_PERMISSIONS, permissions);
        source.startActivity(intent);
    }

    static void openUnknownSourcesSettings(Source source) {
        Intent intent = new Intent(source.getContext(), BridgeActivity.class);
        intent.putExtra(KEY_TYPE, 3);
        source.startActivity(intent);
    }

    static void requestOverlayPermission(Source source) {
        Intent intent = new Intent(source.getContext(), BridgeActivity.class);
        intent.putExtra(KEY_TYPE, 4);
        source.startActivity(intent);
    }

    static void requestBatteryPermission(Source source) {
        Intent intent = new Intent(source.getContext(), BridgeActivity.class);
        intent.putExtra(KEY_TYPE, 5);
        source.startActivity(intent);
    }

    static void openNotificationSettings(Source source) {
        Intent intent = new Intent(source.getContext(), BridgeActivity.class);
        intent.putExtra(KEY_TYPE, 6);
        source.startActivity(intent);
    }

    static void openNotificationListenerSettings(Source source) {
        Intent intent = new Intent(source.getContext(), BridgeActivity.class);
        intent.putExtra(KEY_TYPE, 7);
        source.startActivity(intent);
    }

    static void openWriteSettings(Source source) {
        Intent intent = new Intent(source.getContext(), BridgeActivity.class);
        intent.putExtra(KEY_TYPE, 8);
        source.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and is closed by activityCreateEndIns on both the
        // early-return path and the normal path.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        // A non-null bundle means the bridge is being recreated after it already launched its
        // request, so launching again would raise a second prompt; instead it just waits for the
        // pending result.
        if (bundle != null) {
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        Intent intent = getIntent();
        // A missing type reads as -1 and, like any value outside 1 to 8, hits default: nothing is
        // launched, so no result callback fires and no broadcast is sent.
        switch (intent.getIntExtra(KEY_TYPE, -1)) {
            case 1:
                // The settings screens for types 1, 3 and 8 are pointed at this app by a package
                // URI built from getPackageName. Type 6 passes the package name as an extra
                // instead.
                Intent detailsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                detailsIntent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivityForResult(detailsIntent, 1);
                break;
            case 2:
                requestPermissions(intent.getStringArrayExtra(KEY_PERMISSIONS), 2);
                break;
            case 3:
                Intent unknownSourcesIntent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
                unknownSourcesIntent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivityForResult(unknownSourcesIntent, 3);
                break;
            case 4:
                // Types 4 and 5 hand the work to request helpers that get this activity as their
                // source and the type as request code, so whatever they start runs from this
                // bridge.
                new OverlayPermissionRequest(new ActivitySource(this)).start(4);
                break;
            case 5:
                new BatteryPermissionRequest(new ActivitySource(this)).start(5);
                break;
            case 6:
                Intent notificationIntent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                notificationIntent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                startActivityForResult(notificationIntent, 6);
                break;
            case 7:
                // Type 7 opens the system-wide listener list; no package is attached.
                startActivityForResult(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), 7);
                break;
            case 8:
                Intent writeSettingsIntent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                writeSettingsIntent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivityForResult(writeSettingsIntent, 8);
                break;
            default:
                break;
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Grant results are ignored. The broadcast only tells listeners that the dialog was
        // answered, and finish closes the bridge so the caller's screen returns.
        Messenger.sendPermissionBroadcast(this);
        finish();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Covers every settings-screen type: requestCode, resultCode and data are ignored, so the
        // broadcast means only that the user came back.
        Messenger.sendPermissionBroadcast(this);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // The back key is consumed so the bridge cannot be left before a result arrives.
        return keyCode == KeyEvent.KEYCODE_BACK ? true : super.onKeyDown(keyCode, event);
    }

    /**
     * These lifecycle overrides add nothing beyond wrapping the super call in tracing hooks.
     */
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
