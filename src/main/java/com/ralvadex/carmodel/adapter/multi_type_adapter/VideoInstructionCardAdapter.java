/*
 * Binds a card with a horizontal list of instruction videos. One inner VideoInstructionAdapter is
 * created on the first bind with videos and is reused afterwards; later binds swap in the new list
 * and refresh it. currentBean holds the most recently bound bean. The click lambda reads the
 * series id from it at tap time, so every video tap records and routes with the series of the last
 * bind. A tap first sends a tracking event and then opens the video page through the router.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.VideoInstructionAdapter;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeVideoInstructionBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.StringUtils;
import com.drarono.router.Router;

import java.util.List;

class VideoInstructionCardAdapter extends BaseMultiTypeAdapter<MultiTypeSummarizeVideoInstructionBean, BaseWrapperMultiTypeViewHolder> {

    /**
     * Shared across every holder this adapter binds, not held per row.
     */
    private VideoInstructionAdapter adapter;

    /**
     * Updated only on binds that have videos, before the list view check.
     */
    private MultiTypeSummarizeVideoInstructionBean currentBean;

    VideoInstructionCardAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_view_item_video_instruction;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull MultiTypeSummarizeVideoInstructionBean bean) {
        final List<MultiTypeSummarizeVideoInstructionBean.VideosBean> videos = bean.getVideos();
        // With no videos the whole item is hidden and nothing else is bound. Later binds with
        // videos make it visible again here.
        if (videos == null || videos.isEmpty()) {
            holder.getItemView().setVisibility(View.GONE);
            return;
        }
        holder.getItemView().setVisibility(View.VISIBLE);
        currentBean = bean;
        final RecyclerView recyclerView = holder.findViewById(R.id.carmodel_recycler_veiw);
        // Without the list view the bind stops here, but visibility and currentBean have already
        // been updated.
        if (recyclerView == null) {
            return;
        }

        // A new layout manager is set on each bind, replacing any earlier one.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // The inner adapter and its click listener are built only on the first bind. Later binds
        // swap the list, refresh it and attach it to the holder's list if needed.
        if (adapter == null) {
            adapter = new VideoInstructionAdapter(getContext(), videos);
            adapter.setListener((view, v) -> {
                // The short video id is preferred. When it is empty, the plain video id is used
                // instead.
                String videoId = StringUtils.isEmpty(v.getShortVideoId())
                        ? v.getVideoId()
                        : v.getShortVideoId();

                new EventTracker.EventBuilder()
                        .setType(Eventor.Type.CLICK)
                        .setId(videoId)
                        .setCategory("zongshu")
                        .setSerialId(currentBean.getSerialId())
                        .setPage("car_model")
                        .setElement("video_manual")
                        .build()
                        .send();

                Router.callMethod()
                        .setServicePath("ralvadex://draronoApp/news.core")
                        .setMethodValue("openCarVideoMergeActivity")
                        .addMethodParams("context", getContext())
                        .addMethodParams("id", Long.valueOf(videoId))
                        .addMethodParams("serialId", currentBean.getSerialId())
                        .addMethodParams("imgUrl", v.getFirstPicture())
                        .addMethodParams("type", 0)
                        .addMethodParams("from", 0)
                        .execute();
            });
            // On the first bind the shared adapter is attached directly.
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setVideos(videos);
            adapter.notifyDataSetChanged();
            // Reattaches when this holder's list shows no adapter or a different one, for example
            // a holder being bound for the first time after the shared adapter already exists.
            if (recyclerView.getAdapter() != adapter) {
                recyclerView.setAdapter(adapter);
            }
        }
    }
}
