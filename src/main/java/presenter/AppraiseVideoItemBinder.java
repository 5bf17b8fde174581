/*
 * Binds the video row of a multi-type publish list. isForViewType claims items of state type 2,
 * getLayoutId gives the video item layout, and convert switches the row between an add-video entry
 * and a selected-video widget according to the bean's type field.
 */
package presenter;

import android.content.Context;
import android.view.View;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCarPublishAppraisePhotoItemBean;
import com.ralvadex.carmodel.widget.KoBeiSelectVideo;
import com.ralvadex.carmodel.widget.multimodalitylist.inc.IBaseBean;
import com.ralvadex.carmodel.widget.multimodalitylist.inc.ItemDelegate;
import com.ralvadex.carmodel.widget.multimodalitylist.vh.RecycleViewHolder;

public class AppraiseVideoItemBinder implements ItemDelegate<IBaseBean> {

    private Context context;

    public AppraiseVideoItemBinder(Context context){
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_publish_appraise_video_item;
    }

    @Override
    public boolean isForViewType(IBaseBean item, int position) {
        // Selection rests only on getStateType. An item of state type 2 that is not a
        // MultiTypeCarPublishAppraisePhotoItemBean still lands here, and convert then ignores it.
        return item.getStateType() == 2;
    }

    @Override
    public void convert(RecycleViewHolder holder, IBaseBean item, int position) {
        // The instanceof test alone already rejects null. Any other bean class leaves the holder's
        // views as they were.
        if(item == null || !(item instanceof MultiTypeCarPublishAppraisePhotoItemBean))
            return;
        MultiTypeCarPublishAppraisePhotoItemBean bean = (MultiTypeCarPublishAppraisePhotoItemBean)item;
        // Only types 4 and 3 set visibility. Any other type changes neither view, so a recycled
        // holder keeps whatever its previous bind set.
        View addVideoContainer = holder.getView(R.id.car_add_video_content);
        KoBeiSelectVideo selectVideo = (KoBeiSelectVideo) holder.getView(R.id.kobei_select_video);
        // 4：显示添加视频入口
        if (bean.type == 4) {
            addVideoContainer.setVisibility(View.VISIBLE);
            selectVideo.setVisibility(View.GONE);
        // 3：显示已选视频
        } else if (bean.type == 3) {
            addVideoContainer.setVisibility(View.GONE);
            selectVideo.setVisibility(View.VISIBLE);
            // The widget receives the bean's status, progress and url together with the adapter
            // position of this row.
            selectVideo.setVideoState(bean.cuttentStatus, bean.progress, position, bean.url);
        }
    }
}
