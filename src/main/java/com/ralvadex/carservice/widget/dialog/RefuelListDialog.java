/*
 * Shows a dialog with a close icon and a tappable image loaded from a URL. ButterKnife binds both
 * views after setContentView, which must come first so the views exist. setData stores the jump
 * target and loads the image. Any tap dismisses the dialog; a tap on the image also records a
 * click event and routes to jumpUrl when it is set.
 */
package com.ralvadex.carservice.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.carservice.R;
import com.ralvadex.libcommon.commentsystem.util.EventorUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageLoader;

@NBSInstrumented
public class RefuelListDialog extends Dialog implements View.OnClickListener {
    @BindView(2131493284)
    ImageView ivClose;
    @BindView(2131493294)
    ImageView mIvRefuelBg;
    private String jumpUrl;
    /**
     * The context the dialog was built with, kept so onClick can route with it.
     */
    private Context context;

    public RefuelListDialog(@NonNull Context context) {
        super(context, R.style.carservice_common_dialog);
        initDialog(context);
    }

    private void initDialog(Context context) {
        this.context = context;
        this.setContentView(R.layout.carservice_dialog_refuel_list);
        ButterKnife.bind(this);
        bindClickListeners();
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * An empty image leaves the view unloaded. setData has to run before the user taps, or jumpUrl
     * is still unset and no navigation happens.
     */
    public void setData(String image, String jumpUrl) {
        this.jumpUrl = jumpUrl;
        if (!StringUtils.isEmpty(image)) {
            ImageLoader.load(image).setHolderRes(R.color.carservice_c_transparent).into(mIvRefuelBg);
        }
    }

    private void bindClickListeners() {
        ivClose.setOnClickListener(this);
        mIvRefuelBg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v == mIvRefuelBg) {
            EventorUtils.pointClickCtitle("qiandaolingyouquanlanjietanchuang");
            if (!StringUtils.isEmpty(jumpUrl)) {
                Router2.build(jumpUrl).go(context);
            }
        }
        this.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
