/*
 * Shows a shared-item card inflated from a layout: a picture, a title, and either a count label or
 * an icon, chosen by the share's type code. init registers the view with SkinManager so that
 * apply() sets the background colour, the title colour and the picture mask from the current skin.
 * Registration casts the context to ISkinChangedListener, so the view can only be built in a
 * context that implements it. Clicks only run the NBS trace enter and exit hooks.
 */
package com.drarono.autoeasy.module.news.view.ycmediaitemview.initem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.ShareInfo;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.changeskin.callback.ISkinChangedListener;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.tools.StringUtils;

@NBSInstrumented
public class YCMediaInShareItemView extends LinearLayout implements View.OnClickListener, SkinApplyImp {
    private ImageView mPic;
    private TextView mTitle;
    private TextView mPicCount;
    private ImageView mVideoIcon;

    public YCMediaInShareItemView(Context context) {
        super(context);
        init(context);
    }

    public YCMediaInShareItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(2130969654, this, true);
        int padding = ResourceUtils.dp2px(15);
        // 15dp of horizontal padding and no vertical padding.
        setPadding(padding, 0, padding, 0);

        mPic = (ImageView) findViewById(R.id.shareitem_imageview_pic);
        mTitle = (TextView) findViewById(R.id.shareitem_textview_title);
        mPicCount = (TextView) findViewById(R.id.shareitem_textview_pic_count);
        mVideoIcon = (ImageView) findViewById(R.id.shareitem_imageview_video);


        // Throws ClassCastException if the context does not implement ISkinChangedListener.
        SkinManager.getInstance().addSkinApplyImp((ISkinChangedListener) getContext(), this);
    }

    @Override
    public void onClick(View v) {
        // The enter and exit hooks come as a pair with nothing between them; the view has no click
        // behaviour of its own.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }

    public void setData(ShareInfo data) {
        if (data != null) {
            try {
                // For types 3 and 23, the count label is shown only when extra exists and
                // imageCount > 0 (5 gives "共5张"). Otherwise both views keep their previous
                // visibility.
                if (data.type == 3 || data.type == 23) {
                    if (data.extra != null && data.extra.imageCount > 0) {
                        mPicCount.setVisibility(VISIBLE);
                        mVideoIcon.setVisibility(INVISIBLE);
                        mPicCount.setText("共" + data.extra.imageCount + "张");
                    }
                } else if (data.type == 2 || data.type == 4 || data.type == 8) {
                    mPicCount.setVisibility(INVISIBLE);
                    mVideoIcon.setVisibility(VISIBLE);
                } else {
                    mPicCount.setVisibility(INVISIBLE);
                    mVideoIcon.setVisibility(INVISIBLE);
                }

                // An empty title keeps the previously shown text.
                if (!StringUtils.isEmpty(data.title)) {
                    mTitle.setText(data.title);
                }
                ImageLoader2.getInstance().displayImage(data.imgUrl, mPic);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void apply() {
        // Reads colours and the mask from the current skin, so calling it again after a skin
        // switch recolours the card.
        setBackgroundColor(SkinManager.getInstance().getColor(2131624497));
        if (mPic != null) {
            SkinManager.getInstance().needImageMask(mPic, 2131624738);
        }
        if (mTitle != null) {
            mTitle.setTextColor(SkinManager.getInstance().getColor(2131624681));
        }
    }
}
