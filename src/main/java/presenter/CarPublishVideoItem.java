/*
 * Binds the video cell of the review-publishing grid for beans with state type 2. Type 4 shows the
 * add-video view. Type 3 shows the KoBeiSelectVideo widget and passes it the upload status,
 * progress, position and URL.
 */
package presenter;

import android.content.Context;
import android.view.View;

import com.ralvadex.interaction_evaluation.R;
import com.ralvadex.interaction_evaluation.adapter.CarPublishAppraiseAdapter;
import com.ralvadex.interaction_evaluation.bean.MultiTypeCarPublishAppraisePhotoItemBean;
import com.ralvadex.interaction_evaluation.widget.KoBeiSelectVideo;
import com.ralvadex.interaction_evaluation.widget.multimodalitylist.inc.IBaseBean;
import com.ralvadex.interaction_evaluation.widget.multimodalitylist.inc.ItemViewDelegate;
import com.ralvadex.interaction_evaluation.widget.multimodalitylist.vh.RecycleViewHolder;

public class CarPublishVideoItem implements ItemViewDelegate<IBaseBean>{
    private Context context;
    private CarPublishAppraiseAdapter.OnMediaItemListener listener;

    public CarPublishVideoItem(Context context, CarPublishAppraiseAdapter.OnMediaItemListener listener) {
        this.context = context;
        this.listener = listener;
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.interaction_evaluation_item_publish_appraise_video_item;
    }

    @Override
    public boolean isForViewType(IBaseBean item, int position) {
        return item.getStateType() == 2;
    }

    @Override
    public void convert(RecycleViewHolder holder, IBaseBean o, int position) {
        // Beans of any other class, and types other than 3 and 4, leave the recycled row
        // unchanged.
        if (o != null && o instanceof MultiTypeCarPublishAppraisePhotoItemBean) {
            MultiTypeCarPublishAppraisePhotoItemBean photoItemData = (MultiTypeCarPublishAppraisePhotoItemBean) o;
            View addView = holder.getView(R.id.car_add_video_content);
            KoBeiSelectVideo kobe_select_video = (KoBeiSelectVideo) holder.getView(R.id.kobei_select_video);
            // The listener is handed to the widget on every bind, before the type check, so
            // add-video rows get it too.
            kobe_select_video.setListener(listener);
            //1：图片  2：添加button 3：视频 4：添加视频
            if (photoItemData.type == 4) {
                addView.setVisibility(View.VISIBLE);
                kobe_select_video.setVisibility(View.GONE);
            } else if (photoItemData.type == 3) {
                addView.setVisibility(View.GONE);
                kobe_select_video.setVisibility(View.VISIBLE);
                // Status, progress and position come from this bind, so the widget only shows new
                // progress after the adapter rebinds this position.
                kobe_select_video.bindVideo(photoItemData.cuttentStatus, photoItemData.progress,position, photoItemData.url);
            }
        }
    }
}
