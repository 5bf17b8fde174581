package com.ralvadex.libcommon.redpacket;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.net.retrofit2.YCCallAdapter;
import com.ralvadex.libcommon.redpacket.model.RedPacketNewsResponse;
import com.ralvadex.libcommon.redpacket.model.RedPacketUnpackResponse;
import com.ralvadex.libcommon.redpacket.view.RedPacketRainView;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.tools.UserUtils;
import com.ralvadex.libcommon.webview.BPWebViewActivity;

import io.reactivex.functions.Consumer;
import presenter.Md5Util;
import presenter.RedPacketApi;

/**
 * Red packets: the one offered at start (loaded, then shown once per packet id), the rain of a live
 * room (a tapped packet is opened on the server) and the packet a first-time viewer of a live room
 * gets. An opened packet shows what it gave; the packet list page shows them all.
 */
public class RedPacketManager {

    private static final String HOST = "https://gw.carapp.example/provider-red-packets";
    static final String NEWS_URL = HOST + "/red-packet/news";
    static final String UNPACK_URL = HOST + "/red-packet/unpack";
    static final String LIST_PAGE = "https://h5.app.example/static/packetList/html/index.html";
    /** Salt of the unpack signature, as the live room's other signed requests use it. */
    private static final String SIGN_SALT = "YOUR_SIGN_SALT";

    private static final RedPacketManager INSTANCE = new RedPacketManager();

    public interface RedPacketCallback {
        void onSuccess(RedPacketNewsResponse response);

        void onError(Throwable e);
    }

    public static RedPacketManager getInstance() {
        return INSTANCE;
    }

    private RedPacketApi api() {
        return ApiClient.create(RedPacketApi.class);
    }

    /** A failed answer, or one without a packet, reaches onError. */
    public void loadRedPacketNews(final RedPacketCallback callback) {
        api().getRedPacketNews(NEWS_URL)
                .compose(SchedulerUtils.<HttpResult<RedPacketNewsResponse>>applySchedulers())
                .subscribe(new Consumer<HttpResult<RedPacketNewsResponse>>() {
                    @Override
                    public void accept(HttpResult<RedPacketNewsResponse> result) throws Exception {
                        if (result != null && result.isSuccess() && result.data != null) {
                            callback.onSuccess(result.data);
                        } else {
                            callback.onError(new YCCallAdapter.APIRuntimeError(
                                    result == null ? "no red packet" : result.message,
                                    result == null ? -1 : result.status, null));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError(throwable);
                    }
                });
    }

    /** Shows the start packet and marks its id as seen, so it is offered only once. */
    public void showRedPacketDialog(final RedPacketNewsResponse response, final Activity activity) {
        if (response == null || activity == null || activity.isFinishing()) {
            return;
        }
        final Dialog dialog = buildDialog(activity, response.title, "开");
        dialog.findViewById(android.R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                BPWebViewActivity.open(activity, TextUtils.isEmpty(response.url) ? LIST_PAGE : response.url);
            }
        });
        dialog.show();
        CacheManager.getInstance().putBoolean(response.id + "", true);
    }

    /** Each packet tapped in the live room's rain is opened as a packet of packType. */
    public void attach(RedPacketRainView rainView, final Activity activity, final String liveId, final int packType) {
        if (rainView == null) {
            return;
        }
        rainView.setOnPacketClickListener(new RedPacketRainView.OnPacketClickListener() {
            @Override
            public void onPacketClick() {
                unpack(activity, liveId, packType);
            }
        });
    }

    /** A first-time viewer gets one packet of packType, opened from a dialog. */
    public void onFirstWatch(RedPacketRainView rainView, final Activity activity, final String liveId, final int packType) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Dialog dialog = buildDialog(activity, "首次观看红包", "开");
        dialog.findViewById(android.R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                unpack(activity, liveId, packType);
            }
        });
        dialog.show();
    }

    private void unpack(final Activity activity, String liveId, int packType) {
        int userId = UserUtils.getUserId();
        String uid = userId == -1 ? "" : String.valueOf(userId);
        String sign = Md5Util.md5(SIGN_SALT + liveId + uid + AppInfo2.getInstance().getDeviceId() + SIGN_SALT);
        api().unpackRedPacket(UNPACK_URL, packType, liveId, sign)
                .compose(SchedulerUtils.<HttpResult<RedPacketUnpackResponse>>applySchedulers())
                .subscribe(new Consumer<HttpResult<RedPacketUnpackResponse>>() {
                    @Override
                    public void accept(HttpResult<RedPacketUnpackResponse> result) throws Exception {
                        if (result != null && result.isSuccess() && result.data != null) {
                            showResult(activity, result.data);
                        } else if (result != null && !TextUtils.isEmpty(result.message)) {
                            ToastUtils.show(result.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.show("红包打开失败");
                    }
                });
    }

    private void showResult(final Activity activity, RedPacketUnpackResponse data) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(data.amount)) {
            ToastUtils.show(TextUtils.isEmpty(data.title) ? "红包已抢完" : data.title);
            return;
        }
        String text = data.amount + "元" + (TextUtils.isEmpty(data.title) ? "" : "\n" + data.title);
        final Dialog dialog = buildDialog(activity, text, "查看");
        dialog.findViewById(android.R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                BPWebViewActivity.open(activity, LIST_PAGE);
            }
        });
        dialog.show();
    }

    /** A red card with the text and one button (android.R.id.button1); a tap outside closes it. */
    private Dialog buildDialog(Activity activity, String text, String button) {
        Dialog dialog = new Dialog(activity);
        dialog.setCanceledOnTouchOutside(true);
        float density = activity.getResources().getDisplayMetrics().density;
        int pad = (int) (24 * density);
        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFE8352B);
        background.setCornerRadius(12 * density);
        card.setBackground(background);
        TextView textView = new TextView(activity);
        textView.setTextColor(0xFFFFE7B0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setGravity(Gravity.CENTER);
        textView.setText(TextUtils.isEmpty(text) ? "红包" : text);
        card.addView(textView);
        TextView buttonView = new TextView(activity);
        buttonView.setId(android.R.id.button1);
        buttonView.setText(button);
        buttonView.setTextColor(0xFFE8352B);
        buttonView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        buttonView.setGravity(Gravity.CENTER);
        GradientDrawable seal = new GradientDrawable();
        seal.setShape(GradientDrawable.OVAL);
        seal.setColor(0xFFFFD452);
        buttonView.setBackground(seal);
        int size = (int) (72 * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.topMargin = pad;
        card.addView(buttonView, params);
        dialog.setContentView(card);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new GradientDrawable());
            dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        }
        return dialog;
    }
}
