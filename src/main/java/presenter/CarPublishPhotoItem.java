/*
 * Binds one cell of the review-publishing media grid for beans with state type 1. convert reads
 * the bean's type: 1 shows the image thumbnail with a delete button, and 2 shows the add-photo
 * cell. A delete tap reports only the cell's position to the adapter's OnMediaItemListener and
 * leaves removing the item to that listener. The add cell disappears once nine items are selected.
 */
package presenter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvadex.interaction_evaluation.R;
import com.ralvadex.interaction_evaluation.adapter.CarPublishAppraiseAdapter;
import com.ralvadex.interaction_evaluation.bean.MultiTypeCarPublishAppraisePhotoItemBean;
import com.ralvadex.interaction_evaluation.widget.multimodalitylist.inc.IBaseBean;
import com.ralvadex.interaction_evaluation.widget.multimodalitylist.inc.ItemViewDelegate;
import com.ralvadex.interaction_evaluation.widget.multimodalitylist.vh.RecycleViewHolder;
import com.ralvadex.interactionbase.utils.ImageUrlUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.drarono.root.image.ImageLoader;

public class CarPublishPhotoItem implements ItemViewDelegate<IBaseBean> {
    private Context context;
    private CarPublishAppraiseAdapter.OnMediaItemListener listener;

    public CarPublishPhotoItem(Context context, CarPublishAppraiseAdapter.OnMediaItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.interaction_evaluation_item_publish_appraise_photo_item;
    }

    @Override
    public boolean isForViewType(IBaseBean item, int position) {
        return item.getStateType() == 1;
    }

    @Override
    public void convert(RecycleViewHolder holder, IBaseBean o, int position) {
        // Any other bean class is ignored and the recycled row is left unchanged; types other than
        // 1 and 2 are also left unchanged.
        if (o != null && o instanceof MultiTypeCarPublishAppraisePhotoItemBean) {
            final MultiTypeCarPublishAppraisePhotoItemBean photoItemData = (MultiTypeCarPublishAppraisePhotoItemBean) o;
            // The thumbnail URL is built with ImageUrlUtils before the type is known, though only
            // the image branch uses it.
            String thumbnailImageUrl = ImageUrlUtils.buildThirdSizedUrl(context, photoItemData.url);
            ImageView img = (ImageView) holder.getView(R.id.round_image);
            View addView = holder.getView(R.id.car_add_photo_content);
            RelativeLayout deleteView = (RelativeLayout) holder.getView(R.id.car_delete);
            View cl_content = holder.getView(R.id.cl_content);
            //1：图片  2：添加button 3：视频 4：添加视频
            if (photoItemData.type == 1) {
                cl_content.setVisibility(View.VISIBLE);
                img.setVisibility(View.VISIBLE);
                // The 10dp corner radius is converted to pixels with DensityUtils2 before the
                // loader rounds the thumbnail.
                ImageLoader.load(thumbnailImageUrl)
                        .setCornerRadius(DensityUtils2.dp2px(10.0F))
                        .into(img);
                deleteView.setVisibility(View.VISIBLE);
                addView.setVisibility(View.GONE);

                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //删除
                        MultiTypeCarPublishAppraisePhotoItemBean photoBean = new MultiTypeCarPublishAppraisePhotoItemBean();
                        photoBean.position = position;
                        photoBean.type = 1;
                        if (listener != null) {
                            listener.onMediaAction(photoBean);
                        }
                    }
                });

            } else if (photoItemData.type == 2) {
                // With selectSize at 9 or more, the whole content area is hidden, so no further
                // photos can be added, e.g. 9 selected hides the add cell.
                if (photoItemData.selectSize >= 9) {
                    cl_content.setVisibility(View.GONE);
                } else {
                    cl_content.setVisibility(View.VISIBLE);
                    addView.setVisibility(View.VISIBLE);
                    img.setVisibility(View.GONE);
                    deleteView.setVisibility(View.GONE);
                    deleteView.setVisibility(View.GONE);
                }
            }
        }
    }
}
