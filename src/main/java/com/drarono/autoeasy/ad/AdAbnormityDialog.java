/*
 * Shows a full-image ad dialog whose only controls are its close button and the image itself. The
 * constructor inflates the layout and binds the views, setAdInfo supplies the image and the target
 * link, and show writes two cache entries before the dialog appears. A tap on the image with a
 * non-empty link routes to that link and sends a click event. Any tap on either view then
 * dismisses the dialog.
 */
package com.drarono.autoeasy.ad;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.root.image.ImageLoader;

import java.util.HashMap;

@NBSInstrumented
public class AdAbnormityDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.iv_ad_abnormity_bg)
    ImageView ivAdAbnormityBg;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    private Context context;
    /**
     * Suffix for the per-ad cache key written in show; it is set before initView runs.
     */
    private String adKey;
    private String jumpUrl;


    public AdAbnormityDialog(@NonNull Context context, String adKey) {
        super(context, R.style.common_dialog);
        this.adKey = adKey;
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setContentView(R.layout.app_dialog_ad_abnormity_layout);
        // Taps outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);
        setClickListeners();
    }

    @Override
    public void show() {
        try {
            // Records when this ad was shown under a key unique to adKey, and today's date under
            // one shared key. If either write throws, super.show is skipped and the exception is
            // dropped.
            CacheManager.getInstance().put(AdDateUtils.SHOW_AD_DIALOG_KEY + adKey, System.currentTimeMillis());
            CacheManager.getInstance().put(AdDateUtils.SHOW_AD_DIALOG_DAY_KEY, AdDateUtils.getToday());
            super.show();
        } catch (Exception e) {
        }
    }

    public void setAdInfo(String preImgUrl, String jumpUrl) {
        // The link is kept even when no image URL is given, so a tap on the blank image can still
        // route.
        this.jumpUrl = jumpUrl;
        if (StringUtils.isEmpty(preImgUrl)) {
            return;
        }
        ImageLoader.load(preImgUrl)
                .setHolderRes(R.color.transparent)
                .into(ivAdAbnormityBg);
    }

    private void setClickListeners() {
        ivClose.setOnClickListener(this);
        ivAdAbnormityBg.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Only an image tap with a link routes. The close button and an image tap without a link
        // go straight to dismiss.
        if (view == ivAdAbnormityBg && !StringUtils.isEmpty(jumpUrl)) {
            Router2.build(jumpUrl).go(context);
            reportClick();
        }
        this.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    private void reportClick() {
        try {
            HashMap<String, Object> properties = new HashMap<>();
            properties.put("ctitle", "tanchuangtupian");
            Eventor.track(Eventor.Type.CLICK, properties);
        } catch (Exception e) {
            Logger.error("广告图片点击", e.toString());
        }
    }
}
