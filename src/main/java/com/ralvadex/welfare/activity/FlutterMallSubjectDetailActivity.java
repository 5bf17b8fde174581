/*
 * Shows a subject detail page rendered by Flutter, passing the subject id, screen width and
 * request header values to Dart as a JSON initial route. launch puts the three values on the
 * intent as extras. onCreate first injects them into the fields, then the base class's Flutter
 * delegate calls createFlutterView, which reads subjectId through buildRouteJson. onCreate then
 * registers plugins, places the view in the layout container and makes the container visible once
 * the first frame is drawn.
 */
package com.ralvadex.welfare.activity;

import common.NativeBridgePlugin;
import common.NativeChannelPlugin;
import common.CodecUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.welfare.R;
import com.ralvadex.welfare.model.FlutterSubjectDetailParams;
import com.ralvadex.welfare.widget.FixFlutterView;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.router.Router;

import io.flutter.plugins.GeneratedPluginRegistrant;
import io.flutter.view.FlutterNativeView;
import io.flutter.view.FlutterView;

@NBSInstrumented
public class FlutterMallSubjectDetailActivity extends NativeFlutterActivity {

    @IntentParam(value = "id")
    String subjectId;
    @IntentParam(value = "isDark")
    Boolean isDark;
    @IntentParam(value = "cover")
    String cover;

    /**
     * 跳转专题详情页面
     *
     * @param context   上下文
     * @param subjectId 专题id
     */
    public static void launch(Context context, String subjectId, Boolean isDark, String cover) {
        // Extra keys must match the @IntentParam names above, because the generated injector reads
        // them back by the same strings.
        Intent intent = new Intent(context, FlutterMallSubjectDetailActivity.class);
        intent.putExtra("id", subjectId);
        intent.putExtra("isDark", isDark);
        intent.putExtra("cover", cover);
        context.startActivity(intent);
    }

    @Override
    public FlutterView createFlutterView(Context context) {
        final WindowManager.LayoutParams matchParent = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        FlutterNativeView flutterView = createFlutterNativeView();
        FixFlutterView myFlutterView = new FixFlutterView(FlutterMallSubjectDetailActivity.this, (AttributeSet) null, flutterView);
        // The route is fixed when the view is created, so subjectId must already be injected by
        // this point.
        myFlutterView.setInitialRoute(buildRouteJson());
        myFlutterView.setLayoutParams(matchParent);
        return myFlutterView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate, because the delegate builds the Flutter view there and
        // buildRouteJson would otherwise see a null subjectId.
        Router.injectParams(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welfare_activity_subject_detail_flutter);

        GeneratedPluginRegistrant.registerWith(this);
        NativeBridgePlugin.register(registrarFor(NativeBridgePlugin.CHANNEL));
        NativeChannelPlugin.register(registrarFor(NativeChannelPlugin.CHANNEL));
        FrameLayout lytContainer = (FrameLayout) findViewById(R.id.flutterContainer);
        // A view returned from createFlutterView is attached by hand here, into the layout's
        // container.
        lytContainer.addView(getFlutterView());
        // Makes the container visible once Flutter has drawn its first frame.
        FlutterView.FirstFrameListener firstFrameListener = new FlutterView.FirstFrameListener() {
            @Override
            public void onFirstFrame() {
                lytContainer.setVisibility(View.VISIBLE);
            }
        };
        getFlutterView().addFirstFrameListener(firstFrameListener);
    }

    /**
     * Builds the JSON initial route (route name, screen width and request headers) for the Flutter page.
     */
    private String buildRouteJson() {
        try {
            FlutterSubjectDetailParams flutterParams = new FlutterSubjectDetailParams();
            flutterParams.setRoute("subjectdetail");
            FlutterSubjectDetailParams.Params params = new FlutterSubjectDetailParams.Params();
            params.setSubjectId(subjectId);
            // Width is sent in dp, converted from the screen width in pixels; for example, 1080 px
            // at a density of 3 gives 360.
            params.setWidth(DensityUtils2.px2dip(FlutterMallSubjectDetailActivity.this, DensityUtils2.getScreenWidth()));
            FlutterSubjectDetailParams.HttpHeaders httpHeaders = new FlutterSubjectDetailParams.HttpHeaders();
            AppInfo2 deviceInfo = AppInfo2.getInstance();
            httpHeaders.setVer(deviceInfo.getVersion());
            httpHeaders.setDevid(deviceInfo.getDeviceId());
            httpHeaders.setOs(deviceInfo.getOs());
            httpHeaders.setChannelid(AppInfo2.getInstance().getChannelId());
            httpHeaders.setCid("100");
            httpHeaders.setDvid(CodecUtils.encode(AppInfo2.getInstance().getDeviceId()));
            // Falls back to an empty string when no user id is cached, so uid is sent but blank.
            httpHeaders.setUid(CacheManager.getInstance().getString("userid", ""));
            // Unix time in whole seconds, as a string; the integer division drops the
            // milliseconds, so 1999 ms gives "1".
            httpHeaders.setT((System.currentTimeMillis() / 1000) + "");
            params.setHttpheaders(httpHeaders);
            flutterParams.setParams(params);
            Gson gson = new Gson();
            return NBSGsonInstrumentation.toJson(gson, flutterParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure while building the params yields an empty initial route instead of an
        // exception.
        return "";
    }

}
