/*
 * Lets a BPBaseActivity host a Flutter view by forwarding its lifecycle, back, result, intent and
 * memory callbacks to a FlutterActivityDelegate, which also answers getFlutterView and the plugin
 * registry methods. Subclasses supply the view by overriding createFlutterView; the versions here
 * return null. The start-up callbacks run the activity's own work before the delegate's, while
 * onStop and onDestroy call the delegate first. Back presses and activity results reach the
 * activity only when the delegate reports them unhandled.
 */
package com.ralvadex.welfare.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.ralvadex.libcommon.BPBaseActivity;

import io.flutter.app.FlutterActivityDelegate;
import io.flutter.app.FlutterActivityEvents;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.view.FlutterNativeView;
import io.flutter.view.FlutterView;

public class NativeFlutterActivity extends BPBaseActivity implements FlutterActivityDelegate.ViewFactory,
        PluginRegistry, FlutterView.Provider {

    private static final String TAG = "NativeFlutterActivity";

    /**
     * Built during field initialization, with this activity as both host and view factory; the
     * three fields below are the same object seen through narrower interfaces.
     */
    private final FlutterActivityDelegate delegate = new FlutterActivityDelegate(this, this);
    private final FlutterActivityEvents eventDelegate = delegate;
    private final FlutterView.Provider viewProvider = delegate;
    private final PluginRegistry pluginRegistry = delegate;

    @Override
    public FlutterView getFlutterView() {
        return viewProvider.getFlutterView();
    }

    public final boolean hasPlugin(String key) {
        return pluginRegistry.hasPlugin(key);
    }

    public final <T> T valuePublishedByPlugin(String pluginKey) {
        return pluginRegistry.valuePublishedByPlugin(pluginKey);
    }

    public final Registrar registrarFor(String pluginKey) {
        return pluginRegistry.registrarFor(pluginKey);
    }

    @Override
    public FlutterView createFlutterView(Context context) {
        // Returning null leaves it to the delegate to create a plain FlutterView; subclasses
        // override this to supply their own.
        return null;
    }

    @Override
    public FlutterNativeView createFlutterNativeView() {
        return null;
    }

    @Override
    public boolean retainFlutterNativeView() {
        // false means the native view is not kept past the activity's destruction.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventDelegate.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        eventDelegate.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        eventDelegate.onResume();
    }

    @Override
    protected void onDestroy() {
        // The delegate is torn down before super.onDestroy, the reverse of the start-up order.
        eventDelegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A true result means Flutter consumed the back press; only a false result lets the
        // activity's default handling run.
        if (!eventDelegate.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        eventDelegate.onStop();
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        eventDelegate.onPause();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        eventDelegate.onPostResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        eventDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Uses the same fall-through as back presses: super runs only for results the delegate did
        // not claim.
        if (!eventDelegate.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        eventDelegate.onNewIntent(intent);
    }

    @Override
    public void onUserLeaveHint() {
        eventDelegate.onUserLeaveHint();
    }

    @Override
    public void onTrimMemory(int level) {
        eventDelegate.onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        eventDelegate.onLowMemory();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        eventDelegate.onConfigurationChanged(newConfig);
    }
}
