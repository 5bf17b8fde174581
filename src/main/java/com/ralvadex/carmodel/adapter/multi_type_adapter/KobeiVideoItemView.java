/*
 * Renders state type 606 rows from a KobeiVideoBean as a cover image with rounded corners. The
 * cover is sized to the screen width minus 40dp at a 4:3 width-to-height ratio. The width is
 * computed once in the constructor from the activity, and every bound row reuses it. isForViewType
 * and convert cast the item to IBaseBean and hand off to matchesType and bindView.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import presenter.ScreenUtil;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.kobei.KobeiVideoBean;
import com.ralvadex.carmodel.utils.CarModelUtils;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IRecycleItemView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.glide.CornerType;
import com.drarono.root.image.ImageLoader;

public class KobeiVideoItemView implements IRecycleItemView {
    Activity activity;
    private int padding = (int) CarModelUtils.dpToPx(8.0F);
    private int imageWidth;

    public KobeiVideoItemView(Activity activity) {
        this.activity = activity;
        // Example: on a 1080px-wide screen at 3px per dp, 40dp is 120px, so imageWidth is 960px.
        this.imageWidth = ScreenUtil.getScreenWidth(this.activity) - CarModelUtils.dpToPx(20 + 20);
    }

    @Override
    public View getItemView() {
        return null;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.carmodel_kobei_video_item;
    }


    @Override
    public void convert(RecycleViewHolder holder, Object item, int position) {
        bindView(holder, (IBaseBean) item, position);
    }


    @Override
    public boolean isForViewType(Object item, int position) {
        return matchesType((IBaseBean) item, position);
    }

    /**
     * 用于样式匹配
     */
    public boolean matchesType(IBaseBean itemBean, int position) {
        // Only state type 606 matches; position is ignored.
        if (itemBean.getStateType() == 606)
            return true;
        return false;
    }


    public void bindView(RecycleViewHolder holder, IBaseBean itemBean, int position) {
        if (itemBean != null && itemBean instanceof KobeiVideoBean) {
            final KobeiVideoBean videoBean = (KobeiVideoBean) itemBean;
            String videoImage = videoBean.videoImage;
            ImageView iv_pic = (ImageView) holder.getView(R.id.iv_pic);
            final ImageView roundImagePlay = (ImageView) holder.getView(R.id.round_image_play);

            // 图片高度为宽度的 3/4
            FrameLayout.LayoutParams layoutParamsImage = (FrameLayout.LayoutParams) iv_pic.getLayoutParams();
            layoutParamsImage.width = imageWidth;
            // Example: a width of 960 gives a height of 960*3/4 = 720. Integer division truncates,
            // so a width of 1001 gives 750.
            layoutParamsImage.height = imageWidth * 3 / 4;
            // The layout params are rewritten on every bind, so a recycled view always gets this
            // size regardless of earlier state.
            iv_pic.setLayoutParams(layoutParamsImage);

            // The cover is loaded with the 8dp radius on all four corners.
            ImageLoader.load(videoImage)
                    .setCorners(padding, CornerType.ALL)
                    .into(iv_pic);

            // The listener is attached to the whole row view, not only to the image.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    long videoId = CarModelUtils.parseLongSafe(videoBean.videoId);
                    String firstFrame = videoBean.firstFrame;
                    if (videoId > 0) {
                        long parseLong = videoId;

                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }
}
