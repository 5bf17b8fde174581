/*
 * Empty-state view that inflates a layout with an image, a message, a header slot and a center
 * slot into itself, and keeps its background tied to the skin system. Callers use showNoData to
 * reveal the inner content with a message and an optional image, use show to hide or reveal it,
 * and use addHead or the container getters to put extra views in. The constructing context must
 * implement ISkinChangedListener, because init casts it to register for skin changes.
 */
package com.drarono.autoeasy.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinBackgroundAttrType;
import com.drarono.changeskin.callback.ISkinChangedListener;
import com.drarono.ycbaselib.tools.ResourceUtils;

@NBSInstrumented
public class CommonNoDataView extends LinearLayout {
    private ImageView imageLogo;
    private TextView textDesc;
    private RelativeLayout contentView;
    private FrameLayout mHeadContainer;
    private LinearLayout centerContainer;

    public CommonNoDataView(Context context) {
        super(context);
        init(context);
    }

    public CommonNoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(SkinManager.getInstance().getColor(R.color.app_white_color));
        setOrientation(VERTICAL);
        // Registers the same color resource as the line above, so a skin switch reapplies the
        // background that init set.
        SkinManager.getInstance().addSkinView((ISkinChangedListener) context,
                this, new SkinBackgroundAttrType(), R.color.app_white_color);
        // The layout is attached to this view, and it must be inflated before the lookups below,
        // or they would return null.
        ResourceUtils.inflate(context, R.layout.view_common_no_data, this, true);
        contentView = (RelativeLayout) findViewById(R.id.list_layout_no_data);
        imageLogo = (ImageView) findViewById(R.id.iv_logo);
        mHeadContainer = (FrameLayout) findViewById(R.id.head_container);
        centerContainer = (LinearLayout) findViewById(R.id.center_container);
        textDesc = (TextView) findViewById(R.id.tv_desc);
    }

    /**
     * @deprecated 使用 {@link #showNoData(String)}来完成
     */
    @Deprecated
    public void setDesc(String desc) {
        textDesc.setText(desc);
    }

    /**
     * @deprecated 使用 {@link #showNoData(String)}来完成
     */
    @Deprecated
    public void setDesc(int resid) {
        textDesc.setText(resid);
    }

    /**
     * @deprecated 使用 {@link #showNoData(String, int)}来完成
     */
    @Deprecated
    public void setLogo(int resid) {
        imageLogo.setImageDrawable(SkinManager.getInstance().getDrawable(resid));
    }

    public void show(boolean flag) {
        // Only the inner content layout is hidden or shown; this view itself, and its background,
        // stay visible.
        contentView.setVisibility(flag ? VISIBLE : GONE);
    }

    public void showNoData(String noDataMsg) {
        showNoData(noDataMsg, 0);
    }


    public void showNoData(String noDataMsg, int resid) {
        show(true);
        // Null or empty text falls back to the default no-data string.
        noDataMsg = TextUtils.isEmpty(noDataMsg) ? ResourceUtils.getString(R.string.msg_no_data) : noDataMsg;
        textDesc.setText(noDataMsg);
        // A resid of 0, as passed by the one-argument overload, keeps whatever image is already
        // shown.
        if (resid > 0) {
            imageLogo.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(ResourceUtils.getResources(), resid));
        }
    }

    public void addHead(View view) {
        if (view != null) {
            // Adding a view that is already in the header does nothing. A view owned by another
            // parent is detached first, because addView throws IllegalStateException for a view
            // that still has a parent.
            if (view.getParent() == mHeadContainer) {
                return;
            }
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            mHeadContainer.addView(view);
        }
    }

    public FrameLayout getHeadContainer() {
        return mHeadContainer;
    }

    public LinearLayout getCenterContainer() {
        return centerContainer;
    }

    /**
     * 无data提示栏
     * 取消白色背景
     */
    public void setNoBG() {
        setBackgroundColor(Color.TRANSPARENT);
    }
}
