/*
 * Registers a handler on the main Flutter channel that recognizes a single method,
 * "reportErrorAndLog". For that method it reads the exception, context, library and stack string
 * arguments from the call. Any other method name is ignored, and result is never answered.
 */
package com.ralvadex.carmodel.model;

import android.app.Activity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

public class FlutterPluginQAMain implements MethodChannel.MethodCallHandler {

    /**
     * Must match the channel name used on the Dart side.
     */
    public static String MAIN_CHANNEL = "ralvadex.flutter.app/main";
    private Activity mActivity;

    private FlutterPluginQAMain(Activity activity) {
        mActivity = activity;
    }

    public static void registerWith(PluginRegistry.Registrar registrar) {
        final MethodChannel channel = new MethodChannel(registrar.messenger(),
                MAIN_CHANNEL);
        // The handler keeps the activity that was current at registration time.
        channel.setMethodCallHandler(new FlutterPluginQAMain(registrar.activity()));
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            // 全局错误收集
            case "reportErrorAndLog":
                // call.argument returns null when the key is missing, so each of these four locals
                // may be null.
                String exception = call.argument("exception");
                // This is a String argument from the Flutter call, not an Android Context.
                String context = call.argument("context");
                String library = call.argument("library");
                String stack = call.argument("stack");
                break;
        }
    }
}
