/*
 * Renders rows whose bean reports state type 611 as a horizontal strip of videos. bindView gives
 * the nested RecyclerView a horizontal LinearLayoutManager and a fresh VideoAdapter over the
 * bean's videoInfos. It then wires item clicks to open the video detail screen for the tapped
 * entry. Items that are not KoubeiVideoDeleteItemBean leave the row unchanged.
 */
package presenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvadex.interaction_evaluation.R;
import com.ralvadex.interaction_evaluation.adapter.VideoAdapter;
import com.ralvadex.interaction_evaluation.bean.KoubeiVideoDeleteItemBean;
import com.ralvadex.interaction_evaluation.bean.VideoInfo;
import com.ralvadex.interactionbase.adapter.ItemClickListener;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IRecycleItemView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;
import com.ralvadex.libcommon.tools.CollectionUtils;

public class VideoListItem implements IRecycleItemView {

    Activity activity;

    public VideoListItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.interaction_evaluation_deleget_item_video;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return isVideoListType((IBaseBean) item, position);
    }

    public boolean isVideoListType(IBaseBean item, int position) {
        return item.getStateType() == 611;
    }

    @Override
    public void convert(RecycleViewHolder holder, Object item, int position) {
        bindView(holder, (IBaseBean) item, position);
    }

    public void bindView(RecycleViewHolder holder, IBaseBean item, int position) {
        if (item instanceof KoubeiVideoDeleteItemBean) {
            KoubeiVideoDeleteItemBean video = (KoubeiVideoDeleteItemBean) item;
            RecyclerView rvVideoList = holder.getView(R.id.evaluate_rv_video);
            // A new layout manager and adapter are created on each bind, so a recycled row
            // replaces the previous item's list instead of reusing it.
            LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            rvVideoList.setLayoutManager(manager);
            VideoAdapter adapter = new VideoAdapter(activity, video.videoInfos);
            rvVideoList.setAdapter(adapter);
            // The listener reads adapter.getData() at click time, so it sees whatever list the
            // adapter holds when the tap happens.
            adapter.setOnItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Returning early on a null or empty list keeps the get call below from
                    // failing.
                    if (CollectionUtils.isEmpty(adapter.getData())) {
                        return;
                    }
                    VideoInfo videoInfo = adapter.getData().get(position);
                    // Null entries in the list are ignored and do not navigate.
                    if (videoInfo == null) {
                        return;
                    }
                    // Unlike the single-video row, this passes the entry's serialId and 0 for the
                    // numeric arguments, along with a one-element id array and the entry's first
                    // picture.
                    ModuleRouter.startVideoDetail(activity, 0, videoInfo.serialId, 0,
                            new long[]{videoInfo.shortVideoId}, videoInfo.firstPicture);
                }

                @Override
                public boolean onItemLongClick(View view, int position) {

                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });
        }

    }

    @Override
    public View getItemView() {
        return null;
    }
}
