/*
 * Lets the user pick a casting device and returns it as this activity's result. onCreate reads an
 * optional result key and finds the list views. It then makes sure the DraroNoLinkSourceSdk
 * singleton is bound: it binds now, or posts a success message at once if the SDK reports itself
 * initialised. Both SDK callbacks become Messages on a Handler whose callback is handleMessage,
 * where a successful bind starts browsing and each browse result rebuilds the list. Tapping a
 * device returns its info under the result key and finishes; onDestroy clears pending messages,
 * stops browsing and detaches the browse listener.
 */
package com.ralvadex.lib.player.activity;

import presenter.PlayerUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvadex.lib.player.R;
import com.ralvadex.lib.player.lelink.IDraroNoLinkBindListener;
import com.ralvadex.lib.player.lelink.IDraroNoLinkBrowseListener;
import com.ralvadex.lib.player.lelink.DraroNoLinkServiceInfo;
import com.ralvadex.lib.player.lelink.DraroNoLinkSourceSdk;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.List;

/**
 *    desc   : 选择投屏设备Activity
 */
@NBSInstrumented
public class LeLinkDeviceActivity extends AppCompatActivity implements Handler.Callback, View.OnClickListener {

    /**
     * Extra name the chosen device is returned under; a non-empty EXTRA_PARAMS_KEY value from the
     * starting intent replaces this default.
     */
    public String deviceParamsKey = "DeviceParamsKey";
    private LinearLayout linkContentLayout;
    private TextView searchDeviceView;

    public static final String EXTRA_RESULT_KEY = "resultKey";
    public static final String EXTRA_PARAMS_KEY = "paramsKey";

    public NBSTraceUnit _nbs_trace;

    /**
     * Created lazily by getHandler and nulled in onDestroy; browseListener checks it for null, so
     * results after destruction are dropped.
     */
    private Handler handler;
    public int MSG_BROWSE = 1;
    public int MSG_BIND = 2;

    public String logTag = "Link_TAG";

    /**
     * The key becomes the result extra name; start this with startActivityForResult and read the
     * device back with the same key.
     */
    public static Intent createIntent(Activity activity, String key) {
        Intent intent = new Intent(activity, LeLinkDeviceActivity.class);
        intent.putExtra(EXTRA_PARAMS_KEY, key);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoplayer_activity_le_link_device);
        // Reading the key comes first, so any device tapped later is returned under the final key.
        readIntentParams();
        initViews();
        initSdk();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void readIntentParams() {
        Intent intent = getIntent();
        if (null != intent) {
            String paramsKey = intent.getStringExtra(EXTRA_PARAMS_KEY);
            // An empty or missing key keeps the default name.
            if (!TextUtils.isEmpty(paramsKey)) {
                deviceParamsKey = paramsKey;
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        int what = msg.what;
        if (MSG_BIND == what) {
            // obj is the boxed Boolean from the bind callback or the fixed true. It is recorded in
            // the SDK, and initSdk checks isInitLeLinkSdk to decide whether to bind again.
            boolean isNeedStartBrowse = (boolean) msg.obj;
            DraroNoLinkSourceSdk.getInstance().setInitLeLinkSdk(isNeedStartBrowse);
            // The bind outcome is stored even for a closing screen, but no listener or browse is
            // started for it.
            if (!isActive()) {
                return true;
            }
            if (isNeedStartBrowse && isActive()) {
                PlayerUtils.log(logTag, "初始化成功");
                DraroNoLinkSourceSdk.getInstance().setBrowseResultListener(browseListener);
                startBrowsing();
            } else {
                Toast.makeText(LeLinkDeviceActivity.this, "初始化失败", Toast.LENGTH_SHORT).show();
            }
        } else if (MSG_BROWSE == what) {
            // Only status 1 counts as success, and a success with a null, non-list or empty list
            // is shown like a failure, as the no-device toast.
            if (1 == msg.arg1) {//搜索成功
                Object obj = msg.obj;
                if (null != obj && obj instanceof List) {
                    List<DraroNoLinkServiceInfo> list = (List<DraroNoLinkServiceInfo>) obj;
                    if (list.size() > 0) {
                        showDevices(list);
                    } else {
                        showNoDeviceToast();
                    }
                } else {
                    showNoDeviceToast();
                }
            } else {
                //Fail
                showNoDeviceToast();
            }
        }
        return true;
    }

    /**
     * Clears and rebuilds the whole list on each call, so repeated browse results replace earlier
     * rows; each device gets a 54dp row and a 1px divider.
     */
    private synchronized void showDevices(List<DraroNoLinkServiceInfo> list) {
        if (null != list && null != linkContentLayout) {
            linkContentLayout.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                TextView deviceView = createDeviceTextView();
                View dividerView = createDividerView();
                DraroNoLinkServiceInfo info = list.get(i);
                deviceView.setText(info.getDeviceName());
                // The info is kept as the tag and cast to Parcelable on click, so it must
                // implement Parcelable or the cast throws.
                deviceView.setTag(info);
                deviceView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        Intent intent = new Intent();
                        intent.putExtra(deviceParamsKey, (Parcelable) v.getTag());
                        // Only this path sets RESULT_OK; leaving by the back icon or key sets no
                        // result, which the caller receives as RESULT_CANCELED.
                        setResult(Activity.RESULT_OK,intent);
                        finish();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                linkContentLayout.addView(deviceView, LinearLayout.LayoutParams.MATCH_PARENT, PlayerUtils.dpToPx(54));
                linkContentLayout.addView(dividerView, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            }
        }
    }

    IDraroNoLinkBrowseListener browseListener = new IDraroNoLinkBrowseListener() {
        @Override
        public void onBrowse(int status, List<DraroNoLinkServiceInfo> list) {
            PlayerUtils.log(logTag, "搜索的回调:" + status + "长度：" + (null == list ? 0 : list.size()));
            Message msg = Message.obtain();
            msg.what = MSG_BROWSE;
            // The SDK status goes in arg1 and the list, possibly null, in obj.
            msg.arg1 = status;
            msg.obj = list;
            // Read once into a local so that onDestroy nulling the field cannot slip between the
            // check and the send.
            Handler currentHandler = handler;
            if (null != currentHandler) {
                currentHandler.sendMessage(msg);
            }
        }
    };

    private void initSdk() {
        // Create the handler up front so browse results can be delivered
        getHandler();
        // Bind only if the SDK is not yet initialised; otherwise the else branch posts a
        // successful MSG_BIND, so both paths end in the same handling.
        boolean initSdk = !DraroNoLinkSourceSdk.getInstance().isInitLeLinkSdk();
        if (initSdk) {
            DraroNoLinkSourceSdk.getInstance().bindSdk(this, new IDraroNoLinkBindListener() {
                @Override
                public void onBindCallback(boolean status) {
                    Message msg = Message.obtain();
                    msg.what = MSG_BIND;
                    // The bind status is boxed into obj and unboxed by the cast in handleMessage.
                    msg.obj = status;
                    getHandler().sendMessage(msg);
                }
            });
        } else {
            Message msg = Message.obtain();
            msg.what = MSG_BIND;
            msg.obj = true;
            getHandler().sendMessage(msg);
        }
    }

    /**
     * A new Handler uses the calling thread's Looper with this activity as callback; its first
     * call is from onCreate, so it runs on the main thread.
     */
    public Handler getHandler() {
        if (null == handler) {
            handler = new Handler(this);
        }
        return handler;
    }

    private TextView createDeviceTextView() {
        TextView deviceView = new TextView(this);
        deviceView.setTextColor(ContextCompat.getColor(this, R.color.videoplayer_222222));
        deviceView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        deviceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return deviceView;
    }

    private View createDividerView() {
        View dividerView = new View(this);
        dividerView.setBackgroundColor(ContextCompat.getColor(this, R.color.videoplayer_eeeeee));
        return dividerView;
    }

    private void showNoDeviceToast() {
        Toast.makeText(LeLinkDeviceActivity.this, "暂时无设备", Toast.LENGTH_SHORT).show();
    }

    /***
     * 初始化控件
     */
    private void initViews() {

        //返回
        findViewById(R.id.news_back_icon).setOnClickListener(this);

        //设备列表
        linkContentLayout = (LinearLayout) findViewById(R.id.news_link_content);
        searchDeviceView = (TextView) findViewById(R.id.news_search_device);
    }

    public boolean isActive() {
        // False once finish has been called or the activity is destroyed; used to skip work for a
        // closing screen.
        return !isFinishing() && !isDestroyed();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (R.id.news_back_icon == id) { //关闭
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void stopBrowsing() {
        // Views may be touched only on the main thread, so off it the label is left alone while
        // browsing is still stopped or started.
        if (null != searchDeviceView && isMainThread()) {
            searchDeviceView.setVisibility(View.GONE);
        }
        DraroNoLinkSourceSdk.getInstance().stopBrowse();
    }

    private void startBrowsing() {
        DraroNoLinkSourceSdk.getInstance().startBrowse();
        if (null != searchDeviceView && isMainThread()) {
            searchDeviceView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Compares loopers, so this is true only on the thread running the main Looper.
     */
    public boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != handler) {
            // Clears every pending message and callback, MSG_BROWSE and MSG_BIND included, so
            // handleMessage does not run after destruction.
            handler.removeCallbacksAndMessages(null);
            handler.removeMessages(MSG_BROWSE);
            handler.removeMessages(MSG_BIND);
            // With the field null, browseListener drops any later results.
            handler = null;
        }
        stopBrowsing();
        // browseListener is an anonymous inner class holding this activity, so it is taken off the
        // singleton here.
        DraroNoLinkSourceSdk.getInstance().setBrowseResultListener(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        // Unlike the bridge activity, BACK is passed on here, closing the picker with no result.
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
