/*
 * Image row delegate for beans with state type 1702. It sizes the image view to a fixed width,
 * with a height that keeps the bean's aspect ratio, and loads the picture with rounded corners. A
 * tap opens a gallery over bigPicList at the bean's picPos.
 */
package com.ralvadex.libinteraction_qa.multi_adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvadex.interactionbase.utils.GalleryHelper;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IRecycleItemView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.model.InteractionMutilRepleyDetailImageBean;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;

public class ReplyImageItemDelegate  implements IRecycleItemView {
    Activity activity;
    /**
     * Target display width, computed once in the constructor as the screen width minus 40 dp and
     * reused for every bind.
     */
    private int imageWidth;

    public ReplyImageItemDelegate( Activity activity) {
        this.activity = activity;
        this.imageWidth= DensityUtils2.getScreenWidth() - DensityUtils2.dp2px(40);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.interaction_qa_repley_mutli_image_item;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return isImageBean((IBaseBean) item,position);
    }

    @Override
    public void convert(RecycleViewHolder holder, Object item, int position) {
        bindItem(holder,(IBaseBean) item,position);
    }

     public  boolean isImageBean(IBaseBean item,int position){
        return item.getStateType() == 1702;
     }

    public void bindItem(RecycleViewHolder holder, IBaseBean item, int position){
        if(item==null || !(item instanceof InteractionMutilRepleyDetailImageBean)) return;
        InteractionMutilRepleyDetailImageBean imageBean=(InteractionMutilRepleyDetailImageBean) item;
        String url=imageBean.pic;
        final ImageView picIV=holder.getView(R.id.iv_pic);

        int width = imageBean.wight;
        int height = imageBean.hight;

        ViewGroup.LayoutParams params = picIV.getLayoutParams();
        // Zero dimensions become 1 so the division below cannot divide by zero; a bean with both
        // dimensions unset is shown as a square of imageWidth.
        if (width == 0) {
            width = 1;
        }
        if (height == 0) {
            height = 1;
        }

        params.width =imageWidth;
        // Height is scaled in integer maths, multiplying before dividing: with imageWidth 1000,
        // wight 800 and hight 600 the view becomes 1000 by 750.
        params.height =imageWidth* height / width;
        picIV.setLayoutParams(params);

        // The corner radius comes from the x6 dimension, truncated to whole pixels.
        ImageLoader.load(imageBean.pic).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_BIG).setCornerRadius((int)this.activity.getResources().getDimension(R.dimen.x6) ).into(picIV);

        // Copied into final locals so the click handler keeps this bind's list and index.
        final ArrayList bigPicList=imageBean.bigPicList;
        final int picPos=imageBean.picPos;

        picIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GalleryHelper.openGallery(activity, bigPicList,picPos,true);
            }
        });

    }

    @Override
    public View getItemView() {
        return null;
    }
}
