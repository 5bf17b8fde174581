/*
 * Handles calls from Flutter on the sale-rank QA channel for the activity that was current at
 * registration. "pop" finishes that activity. "jump2Feedback" uses the router to open the feedback
 * submit screen with no preset images and then reports a click event. Any other method name falls
 * through the switch and does nothing. No value is ever sent back through result.
 */
package com.ralvadex.carmodel.model;

import android.app.Activity;

import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.data.Eventor;
import com.drarono.router.Router;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

public class FlutterPluginQA implements MethodChannel.MethodCallHandler {

    /**
     * The Dart side must open a MethodChannel with exactly this name, or its calls never reach
     * this handler.
     */
    public static String SALE_RANK_QA = "ralvadex.flutter.app/bpc_salerankqa";
    private Activity mActivity;

    /**
     * The constructor is private, so instances come only from registerWith, bound to the
     * registrar's activity.
     */
    private FlutterPluginQA(Activity activity) {
        mActivity = activity;
    }

    public static void registerWith(PluginRegistry.Registrar registrar) {
        final MethodChannel channel = new MethodChannel(registrar.messenger(),
                SALE_RANK_QA);
        channel.setMethodCallHandler(new FlutterPluginQA(registrar.activity()));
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
            // 跳转至意见反馈
            case "jump2Feedback":
                // Returning early has the same effect as break here, because nothing follows the
                // switch.
                if (mActivity == null) {
                    return;
                }
                // The service path and method name are strings that the router resolves. The
                // activity and an empty image-path array are passed as named parameters.
                Router.callMethod()
                        .setServicePath("ralvadex://draronoApp/personal.core")
                        .setMethodValue("startFeedBackSubmitActivity")
                        .addMethodParams("activity", mActivity)
                        .addMethodParams("defaultImgPaths", new String[0])
                        .execute();
                // The click event is reported only after the router call, and only when an
                // activity exists.
                new EventTracker.Builder()
                        .setType(Eventor.Type.CLICK)
                        .setEventName("yijianfankui")
                        .build()
                        .report();
                break;
        }
    }
}
