/*
 * Flattens video groups into rows: a title row showing the group's first video as a large cover
 * and, when the group has more videos, a row with a nested two-column grid of the rest. buildItems
 * fills rows, and getItemViewType chooses the row type from each row's class. onBindViewHolder
 * binds title rows with click tracking and navigation, and grid rows with a fresh inner adapter.
 * The carId given at construction feeds every click event, route and inner adapter.
 */
package com.ralvadex.carmodel.adapter;

import presenter.AdPlacementMapper;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarRelatedVideoBean;
import com.ralvadex.carmodel.bean.CarRelatedVideoGroupBean;
import com.ralvadex.carmodel.bean.CarVideoCommonBean;
import com.ralvadex.carmodel.bean.CarVideoTitleBean;
import com.ralvadex.carmodel.utils.DateUtils2;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.ModuleRouter;
import com.ralvadex.carmodel.widget.util.rlvItemDecoration.SpaceItemDecoration;
import com.ralvadex.data.Eventor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CarVideoOutWardAdapter extends CarBaseImageAdapter<CarRelatedVideoGroupBean> {

    /**
     * Used as the cover image's corner radius.
     */
    private final int coverMargin;
    private final LayoutInflater inflater;

    private Context context;

    /**
     * Row types come from each element's class in getItemViewType and are not stored in the rows.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_COMMON = 1;

    /**
     * The rows actually shown; getItemCount and binding read this list, not items.
     */
    private List<Object> rows = new ArrayList<>();

    private final SpaceItemDecoration itemDecoration;

    private String carId;

    public CarVideoOutWardAdapter(Context context, String carId) {
        this.carId = carId;
        this.context = context;
        coverMargin = (int) context.getResources().getDimension(R.dimen.x16);
        inflater = LayoutInflater.from(context);
        int margin = (int) context.getResources().getDimension(R.dimen.x5);
        int marginTop = (int) context.getResources().getDimension(R.dimen.x4);
        itemDecoration = new SpaceItemDecoration(margin,marginTop,margin,marginTop);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            View view = inflater.inflate(R.layout.carmodel_item_car_video_outward, parent, false);
            return new CarVideoOutWardViewHolder(view);
        } else {
            //TYPE_COMMON
            View view = inflater.inflate(R.layout.carmodel_item_car_video_outward_rlv, parent, false);
            return new CarVideoOutWardViewCommonHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_TITLE) {
            final CarVideoTitleBean titleBean = (CarVideoTitleBean) rows.get(position);
            final CarRelatedVideoBean videoBean = titleBean.getCarRelatedVideoBean();
            CarVideoOutWardViewHolder vh = (CarVideoOutWardViewHolder) holder;
            vh.titleView.setText(titleBean.getTitle());
            // The duration and createTime are both formatted through DateUtils2; createTime is
            // parsed first, then formatted back for display.
            vh.durationView.setText(DateUtils2.formatDuration(videoBean.getDuration()));
            vh.playCountView.setText(videoBean.getTotalVisit() + "");
            vh.uploadTimeView.setText(DateUtils2.formatDateYmd(DateUtils2.parseDateYmd(videoBean.getCreateTime())));
            ImageLoader.load(videoBean.getPicture()).setCornerRadius(coverMargin).into((vh.coverImage));
            // The bound video is also kept as the container's tag.
            vh.infoContainer.setTag(videoBean);
            vh.infoContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Each tap sends two events: a plain one by key, then a structured click with
                    // the car id, the video id and a 1-based position, so row 0 reports "1".
                    EventTracker.trackEvent("shipindianji");
                    new EventTracker.EventBuilder()
                            .setEventType(Eventor.Type.CLICK)
                            .setContentType("video")
                            .setCarId(AdPlacementMapper.safeString(AdPlacementMapper.safeString(carId+"")))
                            .setContentId(AdPlacementMapper.safeString(AdPlacementMapper.safeString(videoBean.getVideoId()+"")))
                            .setPosition(AdPlacementMapper.safeString((position+1)+""))
                            .build().send();
                    // Navigation receives the video id, the adapter's car id and the group's
                    // collection id, the last two as text.
                    ModuleRouter.openPointCp(context, videoBean.getVideoId(), carId + "", (titleBean.getCollectionId())+"");
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
//            TYPE_COMMON
            final CarVideoCommonBean videoCommonBean = (CarVideoCommonBean) rows.get(position);
            // A new inner adapter is built on each bind, so a recycled grid row drops the previous
            // group's videos.
            CarVideoOutWardInnerItemAdapter adapter = new CarVideoOutWardInnerItemAdapter(context, carId);

            CarVideoOutWardViewCommonHolder govh = (CarVideoOutWardViewCommonHolder) holder;
            govh.innerRecycler.setLayoutManager(new GridLayoutManager(context, 2));
            govh.innerRecycler.setNestedScrollingEnabled(false);
            govh.innerRecycler.setAdapter(adapter);

            //添加item间的间隔
            govh.innerRecycler.removeItemDecoration(itemDecoration);
            // Added only after the removal above, so a recycled grid holds this shared decoration
            // once.
            govh.innerRecycler.addItemDecoration(itemDecoration);

            // The grid row carries the group's full list, so the first video is dropped here
            // because the title row already shows it; the collection id becomes the inner
            // adapter's source type.
            adapter.updateItems(skipFirstVideo(videoCommonBean.getVideos()), false);
            adapter.setSourceType(videoCommonBean.getCollectionId());
        }
    }

    /*跳过第一个视频*/
    private List<CarRelatedVideoBean> skipFirstVideo(List<CarRelatedVideoBean> allVideos) {
        // Returns a new list of every video after the first. Three videos give the last two; null,
        // empty or single-video input gives an empty list.
        List<CarRelatedVideoBean> items = new ArrayList<>();
        if (allVideos != null && allVideos.size() > 1) {
            for (int i = 1; i < allVideos.size(); i++) {
                items.add(allVideos.get(i));
            }
        }
        return items;
    }


    @Override
    public int getItemViewType(int position) {
        if ((rows.get(position) instanceof CarVideoTitleBean)) {
            return TYPE_TITLE;
        } else {
            return TYPE_COMMON;
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public void updateItems(List<CarRelatedVideoGroupBean> newItems, boolean reset) {
        if (reset) {
            reset();
        }
        buildItems(newItems);
        notifyDataSetChanged();
    }

    /**
     * Each group needs a non-empty video list, because its first video is read unconditionally; an
     * empty list throws. Three videos yield a title row and one grid row, while a single video
     * yields only the title row.
     */
    private void buildItems(List<CarRelatedVideoGroupBean> items) {
        for (int i = 0; i < items.size(); i++) {
            CarRelatedVideoGroupBean groupBean = items.get(i);

            CarVideoTitleBean titleBean = new CarVideoTitleBean();
            CarVideoCommonBean commonBean = new CarVideoCommonBean();

            List<CarRelatedVideoBean> videoBeanList = groupBean.getVideos();
            titleBean.setCarRelatedVideoBean(videoBeanList.get(0));
            titleBean.setTitle(groupBean.getTitle());
            titleBean.setCollectionId(groupBean.getCollectionId());
            titleBean.setCarId(groupBean.getCarId());
            rows.add(titleBean);     //添加标题
            commonBean.setCollectionId(groupBean.getCollectionId());
            // A single-video group gets no grid row, so no empty grid is shown below its title.
            if (videoBeanList.size() > 1) {
                commonBean.setVideos(videoBeanList);
                rows.add(commonBean);  //添加横向列表
            }
        }
    }



    @Override
    public void reset() {
        // Both lists are cleared, because rows in rows are built from items and would otherwise
        // outlive them.
        this.items.clear();
        this.rows.clear();
    }

    /**
     * Holds the nested grid for a group's remaining videos.
     */
    public class CarVideoOutWardViewCommonHolder extends RecyclerView.ViewHolder {
        RecyclerView innerRecycler;

        public CarVideoOutWardViewCommonHolder(View itemView) {
            super(itemView);
            innerRecycler = (RecyclerView) itemView.findViewById(R.id.inner_video_rlv);
        }
    }

    /**
     * Holds the cover, title and video details of a group's first video; the whole info container
     * takes taps.
     */
    public class CarVideoOutWardViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView coverImage;
        RelativeLayout infoContainer;

        ImageView playIcon;
        TextView durationView;
        TextView playCountView;
        TextView uploadTimeView;

        public CarVideoOutWardViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            coverImage = (ImageView) itemView.findViewById(R.id.title_video);
            infoContainer = (RelativeLayout) itemView.findViewById(R.id.video_info_content);
            playIcon = (ImageView) itemView.findViewById(R.id.video_play_icon);
            durationView = (TextView) itemView.findViewById(R.id.video_time);
            playCountView = (TextView) itemView.findViewById(R.id.video_play_count);
            uploadTimeView = (TextView) itemView.findViewById(R.id.video_upload_time);
        }
    }
}
