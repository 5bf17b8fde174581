/*
 * Shows an ad popup. The constructor inflates the layout, binds the three views and registers the
 * click listeners. setAdContent fills in the image, the button text and the link. show records
 * today's date in the cache and then displays the dialog. Tapping the button with a link set opens
 * that link and logs a click event, and a tap on either view closes the dialog.
 */
package com.drarono.autoeasy.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.root.image.ImageLoader;

import java.util.HashMap;

/**
 * 广告弹窗
 */
@NBSInstrumented
public class AdDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.iv_ad_bg)
    ImageView ivAdBg;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * onClick casts this context to Activity to open the link, so the dialog must be built from an
     * Activity whenever a jump link is set.
     */
    private Context context;
    private String jumpUrl;


    public AdDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
        init(context);

    }

    private void init(Context context) {
        this.context = context;
        setContentView(R.layout.app_dialog_ad_layout);
        // This must run after setContentView and before bindListeners, because the listeners are
        // attached to the bound fields, which stay null until binding.
        ButterKnife.bind(this);
        bindListeners();
    }


    @Override
    public void show() {
        try {
            // Today's date is stored under "showAdDialog" and saved before the dialog appears. Any
            // exception from caching or showing is swallowed, so the caller never sees a failure.
            CacheManager.getInstance().put("showAdDialog", AdDateUtils.getToday());
            CacheManager.getInstance().save();
            super.show();
        } catch (Exception e) {
        }
    }

    /**
     * An empty okText or adUrl leaves the layout's own text or image in place, while jumpUrl is
     * stored as given, even when empty.
     */
    public void setAdContent(String adUrl, String jumpUrl, String okText) {
        this.jumpUrl = jumpUrl;
        if (!StringUtils.isEmpty(okText)) {
            tvOk.setText(okText);
        }
        if (!StringUtils.isEmpty(adUrl)) {
            ImageLoader.load(adUrl)
                    .setHolderRes(R.color.transparent)
                    .into(ivAdBg);
        }
    }

    private void bindListeners() {
        ivClose.setOnClickListener(this);
        tvOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the ok button with a non-empty link navigates and records a click. The close icon,
        // or ok without a link, just dismisses.
        if (v == tvOk) {
            if (!StringUtils.isEmpty(jumpUrl)) {
                WebViewLauncher.openUrl((Activity) context, jumpUrl);
                trackClick();
            }
        }
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void dismiss() {
        try {
            // Exceptions from the base dismiss are discarded, so closing from a click cannot
            // throw.
            super.dismiss();
        } catch (Exception e) {
        }
    }

    private void trackClick() {
        // A failure while tracking is only logged and does not stop the dialog from closing.
        try {
            HashMap<String, Object> properties = new HashMap<>();
            properties.put("ctitle", "tanchuananniu");
            Eventor.onEvent(Eventor.Type.CLICK, properties);
        } catch (Exception e) {
            Logger.error("广告按钮点击", e.toString());
        }
    }
}
