/*
 * Renders a shared-news item in a detail list: a thumbnail icon and a title. Tapping the row opens
 * the item's scheme link. setData stores the ShareInfo that the click listener later reads, so a
 * tap before any data is bound does nothing. The item type decides whether the icon shows an image
 * count, a video mark or its plain form. The icon is also resized to a 3:2 box before its image
 * loads.
 */
package com.drarono.autoeasy.module.cheyou.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.ShareInfo;
import com.drarono.autoeasy.widget.BaseItemView;
import com.drarono.autoeasy.widget.CheyouShareNewsIcon;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;

public class CheyouDetailNewsShareView extends BaseItemView<ShareInfo> {
    private ShareInfo mShareInfo;
    @BindView(R.id.iv_share)
    CheyouShareNewsIcon shareIcon;
    @BindView(R.id.tv_news_title)
    TextView mNewsTitle;

    public CheyouDetailNewsShareView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.detail_item_share;
    }

    /**
     * Returns a new, unbound instance of this same view for the base class to fill.
     */
    @Override
    public BaseItemView<ShareInfo> newView(Context context) {
        return new CheyouDetailNewsShareView(context);
    }

    @Override
    protected void findViews() {
        super.findViews();
        // The background color is taken from the current skin before ButterKnife binds the child
        // views.
        setBackgroundColor(SkinManager.getInstance().getColor(R.color.cy_theme_white));
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        super.init();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (mShareInfo == null){
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }

                try {
                    // The link is opened with an implicit ACTION_VIEW intent. If parsing fails or
                    // no activity matches, the exception is caught and printed, so the tap is
                    // silently dropped.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(mShareInfo.getSchemaWithFrom()));
                    getContext().startActivity(intent);
                }catch(Exception e){
                    e.printStackTrace();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }


    @Override
    protected void setData(ShareInfo data, int position) {
        if (data != null) {
            mShareInfo = data;
            // Types 3 and 23 show an image count when extra reports at least one image. Types 2, 4
            // and 8 show the video form, and every other type shows the plain icon.
            switch (data.type) {
                case 3:
                case 23:
                    // When there are no images, the icon is shown in its normal state.
                    if (data.extra != null && data.extra.imageCount > 0){
                        shareIcon.showImages(data.extra.imageCount);
                    } else {
                        shareIcon.showNormal();
                    }
                    break;
                case 2:
                case 4:
                case 8:
                    shareIcon.showVideo();
                    break;
                default:
                    shareIcon.showNormal();
                    break;
            }

            ViewGroup.LayoutParams layoutParams = shareIcon.getLayoutParams();
            // Derives height from the declared width at 2/3, e.g. 300px wide gives 200px high, so
            // the layout must give the icon an explicit pixel width.
            layoutParams.height = layoutParams.width * 2 / 3;
            shareIcon.setLayoutParams(layoutParams);

            mNewsTitle.setText(data.title);
            ImageLoader2.getLoader().displayImage(data.imgUrl, shareIcon);
        }
    }

}
