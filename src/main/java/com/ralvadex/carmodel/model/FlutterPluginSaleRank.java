/*
 * Handles calls from Flutter on the rank-tip channel. "pop" finishes the activity that was current
 * at registration. "callSchema" routes to the URL given in the schemaURL argument. After any call,
 * including unknown method names, a bottom dialog stored at registration is dismissed if it is
 * showing.
 */
package com.ralvadex.carmodel.model;

import android.app.Activity;
import android.app.Dialog;

import com.ralvadex.carmodel.widget.dialog.FlutterBottomDialog;
import com.ralvadex.libcommon.tools.Router2;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

public class FlutterPluginSaleRank implements MethodChannel.MethodCallHandler {

    public static String SALE_RANK_TIP = "ralvadex.flutter.app/bpc_ranktip";
    private Activity mActivity;
    /**
     * Static, so it is shared by all instances. Each registerWith call with a FlutterBottomDialog
     * replaces the stored one for every handler.
     */
    private static FlutterBottomDialog mDialog;

    private FlutterPluginSaleRank(Activity activity) {
        mActivity = activity;
    }

    public static void registerWith(PluginRegistry.Registrar registrar, Dialog dialog) {
        final MethodChannel channel = new MethodChannel(registrar.messenger(),
                SALE_RANK_TIP);
        channel.setMethodCallHandler(new FlutterPluginSaleRank(registrar.activity()));
        // Any other dialog type, or null, leaves the previously stored dialog in place.
        if (dialog instanceof FlutterBottomDialog) {
            mDialog = (FlutterBottomDialog) dialog;
        }
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            // 关闭调用原生页面
            case "pop":
                if (mActivity != null) {
                    mActivity.finish();
                }
                break;
            // 调用Scheme
            case "callSchema":
                // Null if the Flutter side omits schemaURL. It is then passed to Router2.build
                // unchecked.
                String schemaUrl = call.argument("schemaURL");
                if (mActivity != null) {
                    Router2.build(schemaUrl).go(mActivity);
                }
                break;
        }

        // Runs after the switch for every method name, so any call from Flutter closes a showing
        // dialog.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
