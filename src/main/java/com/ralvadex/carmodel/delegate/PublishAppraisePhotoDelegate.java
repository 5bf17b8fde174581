/*
 * Renders one cell of a photo-picker grid for items of state type 1. A bean of type 1 is a chosen
 * photo: its url is resolved through ImageUrlUtils and loaded with rounded corners, and its delete
 * button posts a bean carrying the cell position and type 1 to CarEventNotifier. A bean of type 2
 * is the add-photo tile, which stays visible only while fewer than nine photos are selected.
 */
package com.ralvadex.carmodel.delegate;

import presenter.CarEventNotifier;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCarPublishAppraisePhotoItemBean;
import com.ralvadex.carmodel.utils.CarModelUtils;
import com.ralvadex.carmodel.utils.ImageUrlUtils;
import com.ralvadex.carmodel.widget.multimodalitylist.inc.IBaseBean;
import com.ralvadex.carmodel.widget.multimodalitylist.inc.ItemViewDelegate;
import com.ralvadex.carmodel.widget.multimodalitylist.vh.RecycleViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

public class PublishAppraisePhotoDelegate implements ItemViewDelegate<IBaseBean> {

    private Context context;

    public PublishAppraisePhotoDelegate(Context context) {
        this.context = context;
    }


    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_publish_appraise_photo_item;
    }

    @Override
    public boolean isForType(IBaseBean o, int position) {
        return o.getStateType() == 1;
    }

    @Override
    public void bindView(final RecycleViewHolder holder, IBaseBean o, final int position) {
        if (o == null || !(o instanceof MultiTypeCarPublishAppraisePhotoItemBean)) {
            return;
        }

        final MultiTypeCarPublishAppraisePhotoItemBean imgeBean = (MultiTypeCarPublishAppraisePhotoItemBean) o;
        // The url is resolved before the type check, so this also runs for add tiles, which never
        // use it.
        String url = ImageUrlUtils.getImageUrl(context, imgeBean.url);
        ImageView roundImage = (ImageView) holder.getView(R.id.round_image);
        View addPhotoContent = holder.getView(R.id.car_add_photo_content);
        RelativeLayout delete = (RelativeLayout) holder.getView(R.id.car_delete);
        View root = holder.getView(R.id.cl_content);


        if (imgeBean.type == 1) {

            // Root and image visibility are set explicitly because a recycled holder may last have
            // been an add tile with these views hidden or gone.
            root.setVisibility(View.VISIBLE);
            roundImage.setVisibility(View.VISIBLE);

            ImageLoader.load(url)
                    .setCornerRadius(CarModelUtils.dpToPx(10))
                    .into(roundImage);
            delete.setVisibility(View.VISIBLE);
            addPhotoContent.setVisibility(View.GONE);
            // The delete event is a fresh bean, not the bound one, holding only position and type
            // 1. Position is the final bind-time argument, so a tap reports the position from the
            // most recent bind.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The enter and exit calls bracket the handler for the NBS instrumentation
                    // agent; keep them paired around any new click logic.
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    MultiTypeCarPublishAppraisePhotoItemBean deleteBean = new MultiTypeCarPublishAppraisePhotoItemBean();
                    deleteBean.position=position;
                    deleteBean.type=1;
                    CarEventNotifier.getInstance().postEvent(deleteBean);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

        } else if (imgeBean.type == 2) {
            // Once 9 or more photos are selected the whole add tile is hidden; e.g. a selectSize
            // of 8 still shows it and 9 hides it.
            if (imgeBean.selectSize>=9){
                root.setVisibility(View.GONE);

            }else {
                root.setVisibility(View.VISIBLE);
                addPhotoContent.setVisibility(View.VISIBLE);
                roundImage.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
            }
        }
    }
}
