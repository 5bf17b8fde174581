/*
 * Binds one picture cell, chosen by state type 602, as a RoundedImageView with an 8dp corner
 * radius. The image is loaded through Glide only while the hosting activity exists and is not
 * destroyed. A tap opens CarAppraiseImageDetailActivity on the bean's big-picture list at the
 * bean's picture index, passing along its serial, car and topic ids.
 */
package presenter;

import android.app.Activity;
import android.view.View;

import com.ralvadex.interaction_evaluation.R;
import com.ralvadex.interaction_evaluation.activity.CarAppraiseImageDetailActivity;
import com.ralvadex.interaction_evaluation.bean.KobeiImageBean;
import com.ralvadex.interaction_evaluation.widget.roundimageview.RoundedImageView;
import com.ralvadex.interactionbase.utils.ImageUrlUtils;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IRecycleItemView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;

/**
 * 车型点评 / 看车换车 - - - - > 图片列表
 */
public class KobeiImageItem implements IRecycleItemView<Object> {

    /**
     * 8dp converted to pixels once per instance and applied to every bound image.
     */
    private int cornerRadius = DensityUtils2.dp2px(8.0f);
    Activity activity;
    public KobeiImageItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void convert(RecycleViewHolder holder, Object item, int position) {
        bindData(holder, (IBaseBean) item, position);
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return matchesBean((IBaseBean) item, position);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.interaction_evaluation_kobei_image_item;
    }

    public boolean matchesBean(IBaseBean bean, int position) {
        // State type 602 routes a row to this picture cell.
        return bean.getStateType() == 602;
    }

    public void bindData(RecycleViewHolder holder, IBaseBean tempBean, int position) {
        // Other bean classes leave the holder untouched.
        if (tempBean instanceof KobeiImageBean) {
            final KobeiImageBean bean = (KobeiImageBean) tempBean;
            String url = bean.pic;
            RoundedImageView imageView = (RoundedImageView) holder.getView(R.id.interaction_evaluation_iv_pic);
            imageView.setCornerRadius(cornerRadius);
            //图片显示
            url = ImageUrlUtils.getImageUrl(activity, url);
            // Glide refuses to start a load for a destroyed activity, so the load is skipped once
            // the screen is going away.
            if(activity != null && !activity.isDestroyed()) {
                Glide.with(activity).load(url).into(imageView);
            }
            // The list and index are captured at bind time, while the ids are read from the bean
            // when the tap happens.
            final ArrayList<String> bigPicList = bean.bigPicList;
            final int picPosition = bean.picPos;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    CarAppraiseImageDetailActivity.launch(activity,
                            bigPicList,
                            picPosition,
                            true,
                            bean.serialId,
                            bean.carId,
                            bean.topicId);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

        }

    }

    @Override
    public View getItemView() {
        return null;
    }
}
