/*
 * Coupon prompt dialog with a claim button and a close button; a click on either records an event
 * and then dismisses the dialog. Claiming first makes sure the user is logged in and has a phone
 * number, starting the login or phone-binding screen when needed and continuing to goWeb from
 * their callbacks. goWeb looks up a coupon entry in a JSON list kept in preferences, fires a
 * request and opens the entry's URL. The context must be an Activity, since it is cast to one for
 * the login screens and events.
 */
package com.drarono.autoeasy.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.UserDynamicItemData;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

/**
 * 优惠券
 *
 * @PackageName com.drarono.autoeasy.widget
 * @ClassName CouponDialog
 */
@NBSInstrumented
public class CouponDialog extends Dialog implements View.OnClickListener {

    private Button btnGogogo;
    private ImageView mBtnClose;
    private Context mContext;

    //构造方法
    public CouponDialog(Context context) {
        super(context, R.style.coupon_dialog_style);
        this.mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_dialog);
        // Views exist only after setContentView, so findViews must come after it.
        findViews();
    }

    private void findViews() {
        btnGogogo = (Button) findViewById(R.id.btn_gogogo);
        mBtnClose = (ImageView) findViewById(R.id.btn_close);
        btnGogogo.setOnClickListener(this);
        mBtnClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if(v == btnGogogo){
            EventTracker.onEvent(mContext,"coupons-receive");
            if (ResourceUtils.isLogin()) {

                // Logged in with a phone number: open the coupon page at once. Logged in without
                // one: bind a phone first, then continue from the callback.
                if (!TextUtils.isEmpty(UserInfo2.getPhone())) {
                    goWeb();
                } else {
                    EventTracker.onEvent((Activity) mContext,"coupons-boundphone-exhibition");
                    LoginActivity.builder().bindPhone()
                            .setCallbacks(new Runnable() {
                                @Override
                                public void run() {
                                    goWeb();
                                }
                            },null)
                            .start((Activity) mContext);
                }

            } else {
                //到登录页面，然后回调
                EventTracker.onEvent((Activity) mContext,"coupons-sign-exhibition");
                // Not logged in: after login, the callback checks the phone again and may chain
                // the phone-binding screen before goWeb.
                LoginActivity.builder().build()
                        .setCallbacks(new Runnable() {
                            @Override
                            public void run() {
                                EventTracker.onEvent((Activity) mContext,"coupons-sign-ok");
                                if(TextUtils.isEmpty(UserInfo2.getPhone())){
                                    EventTracker.onEvent((Activity) mContext,"coupons-boundphone-exhibition");
                                    LoginActivity.builder().bindPhone()
                                            .setCallbacks(new Runnable() {
                                                @Override
                                                public void run() {
                                                    goWeb();
                                                }
                                            },null)
                                            .start((Activity) mContext);
                                }else{
                                    goWeb();
                                }
                            }
                        },null)
                        .start((Activity) mContext);

            }
        }
        if(v == mBtnClose){
            EventTracker.onEvent(mContext,"coupons-close");
        }
        // Dismiss runs right after a login screen is started, not after it returns. goWeb uses
        // only mContext and stored preferences, so the callbacks still work once the dialog is
        // gone. Exceptions from dismiss are swallowed so the trace exit call below still runs.
        try {
            dismiss();
        } catch (Exception e) {

        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void goWeb() {
        try {
            String hongbao = PreferenceUtil.getString("app_config_hongbao_switch");
            // Parses the stored config as a list of items; a parse failure lands in the catch
            // below, and nothing opens.
            List<UserDynamicItemData> hongbaoList = JSON.parseObject(hongbao, new TypeReference<List<UserDynamicItemData>>() {
            });

            if (!CollectionUtils.isEmpty(hongbaoList)) {
                UserDynamicItemData itemData = null;
                // There is no break, so when several enabled entries carry the matching name, the
                // last one in the list wins.
                for (UserDynamicItemData item : hongbaoList) {
                    if (item.enabled && TextUtils.equals(item.name, "易车优惠券")) {
                        itemData = item;
                    }
                }
                if (itemData != null) {
                    //给接口发data
                    sendMesage();
                    Uri uri = Uri.parse(itemData.url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    mContext.startActivity(intent);
                }
            }
        } catch (Exception e) {
            // Also catches a missing handler for the view intent, so a bad entry never crashes the
            // click.
            e.printStackTrace();
        }
    }

    private void sendMesage() {

        // Passes null as the callback, so nothing here reads the response; goWeb calls this just
        // before opening the browser.
        HttpClient.execute(RequestBuilder.get()
                .url("http://api.coupon-app.example/task/getfirstloginaward"), null);
    }

}
