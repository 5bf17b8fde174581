package com.drarono.autoeasy.wxapi;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.drarono.paylibrary.PayListener;
import com.drarono.paylibrary.PayManager;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * WeChat answers a payment by opening WXPayEntryActivity: the result reaches the paying screen's
 * listener through PayManager (0 success, -2 cancel) and the page closes.
 */
@RunWith(RobolectricTestRunner.class)
// The SDK's classes carry no stack map frames (Android does not read them); Robolectric rewrites
// the classes it instruments with frames, so the JVM's verifier accepts them.
@Config(instrumentedPackages = "com.tencent.mm.opensdk")
public class WeChatPayTest {

    @Test
    public void aPayAnswerReachesThePayingScreen() {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> seen = new ArrayList<>();
        PayManager.getInstance().setPayCallback(new PayListener() {
            public void onPayFinish(int payType, String message) {}
            public void onPayFailed(int payType, String message) { seen.add("failed " + payType); }
            public void onPayCancel(int payType) { seen.add("cancel " + payType); }
            public void onPaySuccess(int payType, String message) { seen.add("success " + payType); }
            public void onPaying(int payType) {}
        });

        PayResp resp = new PayResp();
        resp.errCode = 0;
        resp.prepayId = "wx201";
        // WeChat sends its answer with the SDK's own channel, signed for the app's package.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=" + WxConfig.appId;
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        MMessageActV2.send(app, args);
        // WeChat marks what it sends with its token.
        Intent sent = shadowOf(app).getNextStartedActivity()
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        WXPayEntryActivity page = Robolectric.buildActivity(WXPayEntryActivity.class, sent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[success 2]", seen.toString());
        assertTrue(page.isFinishing());
    }
}
