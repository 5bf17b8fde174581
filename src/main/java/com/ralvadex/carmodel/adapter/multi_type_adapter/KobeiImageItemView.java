/*
 * Renders state type 602 rows from a KobeiImageBean as a single rounded image that opens an image
 * browser when tapped. isForViewType and convert cast the item to IBaseBean and hand off to
 * matchesType and bindView.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.app.Activity;
import android.view.View;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.kobei.KobeiImageBean;
import com.ralvadex.carmodel.utils.CarModelUtils;
import com.ralvadex.carmodel.utils.ImageBrowser;
import com.ralvadex.carmodel.utils.ImageUrlUtils;
import com.ralvadex.invoice.roundimageview.RoundedImageView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IRecycleItemView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.glide.CornerType;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;

public class KobeiImageItemView implements IRecycleItemView {
    Activity activity;
    /**
     * 8dp converted to pixels and truncated to int. It is used only as the corner radius, both on
     * the view and on the image request.
     */
    private int padding = (int) CarModelUtils.dpToPx(8.0F);

    public KobeiImageItemView(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View getItemView() {
        return null;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.carmodel_kobei_image_item;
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
        // Only state type 602 matches; position is ignored.
        if (itemBean.getStateType() == 602)
            return true;
        return false;
    }


    public void bindView(RecycleViewHolder holder, IBaseBean itemBean, int position) {
        if (itemBean != null && itemBean instanceof KobeiImageBean) {
            KobeiImageBean bean = (KobeiImageBean) itemBean;

            String pic = bean.pic;


            RoundedImageView iv_pic = (RoundedImageView) holder.getView(R.id.iv_pic);
            // The same radius is set on the view and on the loader request below, so both round
            // the corners equally.
            iv_pic.setCornerRadius(padding);
            // The pic path is resolved through ImageUrlUtils with the activity before it is
            // loaded.
            ImageLoader.load(ImageUrlUtils.getImageUrl(activity, pic))
                    .setCorners(padding, CornerType.ALL)
                    .into(iv_pic);
            // The list reference and index are captured at bind time; a tap opens the browser on
            // bigPicList at picPos.
            final ArrayList picList = bean.bigPicList;
            final int picPos = bean.picPos;
            iv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    ImageBrowser.show(activity, picList, picPos, true);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }
}
