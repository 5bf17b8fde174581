/*
 * Adapter for a list of mixed gallery rows (photo groups, a VR entry and videos), where each
 * AllTabBean picks its row layout through adapterStyle. getView inflates and caches one view
 * holder per row, stamps the row position as a tag on each clickable child, and binds the bean
 * cast to the subtype for that type. onClick and onItemClick read those tags back and pass the
 * event, with the position, to the OnPhotoActionListener given to setListener; while no listener
 * is set, clicks are ignored. setItems keeps the given list itself rather than a copy and
 * refreshes the list view.
 */
package com.drarono.autoeasy.module.cartype.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.PhotoGridAdapter;
import com.drarono.autoeasy.module.cartype.data.GalleryVideoBean;
import com.drarono.autoeasy.module.cartype.data.PhotoBean;
import com.drarono.autoeasy.module.cartype.model.AllTabBean;
import com.drarono.autoeasy.module.cartype.model.AllTabPhotoModel;
import com.drarono.autoeasy.module.cartype.model.AllTabVrBean;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.autoeasy.widget.NoScrollGridView;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:车款图库 全部 列表adapter
 */
@NBSInstrumented
public class AllTabPhotoAdapter extends BaseAdapter implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Callbacks for row interactions; each one receives this adapter and the row position
     * recovered from the tapped view's tag.
     */
    public  interface OnPhotoActionListener {
        /**
         * list is the tapped group's photo list, i is the photo's index inside that group's grid,
         * and tag is the row position.
         */
        void onPhotoItemClick(AllTabPhotoAdapter allTabPhotoAdapter, List<PhotoBean> list, int i, int tag);

        void onVideoClick(AllTabPhotoAdapter allTabPhotoAdapter, View view, int tag);

        void onVrClick(AllTabPhotoAdapter allTabPhotoAdapter, View view, int tag);

        void onMoreClick(AllTabPhotoAdapter allTabPhotoAdapter, View view, int tag2);
    }

    private static final String TAG = "AllTabPhotoAdapter";
    /**
     * Starts empty, so getCount is 0 until setItems is called; setItems replaces it as a whole.
     */
    private List<AllTabBean> items = new ArrayList<>();

    private OnPhotoActionListener listener;
    /**
     * Row type constants; they must match the beans' adapterStyle values, and getViewTypeCount
     * returns 3 to cover 0 through 2.
     */
    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_VR = 1;
    private static final int TYPE_VIDEO = 2;

    /**
     * Returns this so the call can be chained right after construction.
     */
    public AllTabPhotoAdapter setListener(OnPhotoActionListener listener)
    {
        this.listener = listener;
        return this;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable across setItems.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Because getViewTypeCount reports three types, the list recycles only a convertView of
        // the same type, so the tag cast in each branch matches the holder made for that layout.
        final int type = getItemViewType(position);

        switch (type) {
            case TYPE_PHOTO:
                final PhotoViewHolder photoViewHolder;
                // Listeners are attached only when a row is inflated, with this adapter as
                // handler; the position they need comes from tags refreshed on every call.
                if (convertView == null) {
                    convertView = ResourceUtils.inflate(parent.getContext(), R.layout.item_allfragment_photo, parent, false);
                    photoViewHolder = new PhotoViewHolder(convertView);
                    photoViewHolder.mPhotoMoreTv.setOnClickListener(this);
                    photoViewHolder.mPhotoNoScrollGv.setOnItemClickListener(this);
                    convertView.setTag(photoViewHolder);
                } else {
                    photoViewHolder = (PhotoViewHolder) convertView.getTag();
                }

                // Tags are reset on each call because a recycled row may show a different
                // position; a row first shown at 0 and reused at 4 must report 4 when tapped.
                photoViewHolder.mPhotoMoreTv.setTag(position);
                photoViewHolder.mPhotoNoScrollGv.setTag(position);
                // The cast assumes an item with adapterStyle 0 is a GroupAlbumBean; the VR and
                // video branches assume the same for their own types.
                photoViewHolder.bind((AllTabPhotoModel.GroupAlbumBean) items.get(position));
                break;
            case TYPE_VR:
                final VrViewHolder vrViewHolder;
                if (convertView == null) {
                    convertView = ResourceUtils.inflate(parent.getContext(), R.layout.item_allfragment_vr, parent, false);
                    vrViewHolder = new VrViewHolder(convertView);
                    vrViewHolder.mPhotoMoreTv.setOnClickListener(this);
                    vrViewHolder.mContentIv.setOnClickListener(this);
                    convertView.setTag(vrViewHolder);
                } else {
                    vrViewHolder = (VrViewHolder) convertView.getTag();
                }

                vrViewHolder.mPhotoMoreTv.setTag(position);
                vrViewHolder.mContentIv.setTag(position);
                vrViewHolder.bind((AllTabVrBean) items.get(position));
                break;
            case TYPE_VIDEO:
                final VideoViewHolder videoViewHolder;
                if (convertView == null) {
                    convertView = ResourceUtils.inflate(parent.getContext(), R.layout.item_allfragment_video, parent, false);
                    videoViewHolder = new VideoViewHolder(convertView);
                    videoViewHolder.mPhotoMoreTv.setOnClickListener(this);
                    videoViewHolder.mCenterIv.setOnClickListener(this);
                    convertView.setTag(videoViewHolder);
                } else {
                    videoViewHolder = (VideoViewHolder) convertView.getTag();
                }

                videoViewHolder.mPhotoMoreTv.setTag(position);
                videoViewHolder.mCenterIv.setTag(position);
                videoViewHolder.bind((GalleryVideoBean) items.get(position));
                break;
        }

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // adapterStyle picks both the layout and the bean subtype that getView casts to.
        return items.get(position).adapterStyle;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    public void setItems(List<AllTabBean> items){
        // The list is kept by reference, so later changes to it show only after
        // notifyDataSetChanged.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The enter and exit trace calls bracket the whole handler, including the path with no
        // listener.
        NBSEventTraceEngine.onClickEventEnter(v,this);
        if(listener!=null){
            Object tag1 = v.getTag();
            // Stays 0 when the view has no tag or its tag text is not an integer; the parse error
            // is printed and the event still reaches the listener.
            int position = 0;
            if(tag1 != null)
            {
                try {
                    position = Integer.parseInt(tag1.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Dispatch is by view id, and any other id is ignored; tv_photo_more exists in all
            // three row layouts, so onMoreClick fires for every row type.
            switch (v.getId()) {
                case R.id.iv_center:// 视频
                    listener.onVideoClick(this, v,position);
                    break;
                case R.id.tv_photo_more:
                    listener.onMoreClick(this, v,position);
                    break;
                case R.id.imageView3:// VR
                    listener.onVrClick(this, v, position);
                    break;
                default:
                    break;
            }

        }
        NBSEventTraceEngine.onClickEventExit();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        if(listener != null)
        {
            // parent is a photo row's nested grid, whose tag is the row position set in getView;
            // position is the index of the tapped photo inside that grid.
            final int tag = (int)parent.getTag();
            // The photo list is taken from the grid's own adapter, so the listener gets the same
            // list the grid was showing.
            PhotoGridAdapter nestedAdapter = (PhotoGridAdapter) parent.getAdapter();
            // 传递本组图片列表
            List<PhotoBean> list = nestedAdapter.getList();
            listener.onPhotoItemClick(this, list, position, tag);
        }
        NBSEventTraceEngine.onItemClickExit();

    }

    /**
     * Holds a photo row's views plus one grid adapter, created when the row is inflated and
     * refilled on each bind.
     */
    static class PhotoViewHolder {

        @BindView(R.id.tv_title)
        TextView mTitleTv;
        @BindView(R.id.textView1)
        TextView mPhotoNumTv;
        @BindView(R.id.tv_photo_more)
        TextView mPhotoMoreTv;
        @BindView(R.id.imageView5)
        ImageView mImageView5;
        @BindView(R.id.noScrollgridview)
        NoScrollGridView mPhotoNoScrollGv;

        private final PhotoGridAdapter gridAdapter;

        public PhotoViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);

            // Built with the application context and attached once; bind only swaps its list.
            gridAdapter = new PhotoGridAdapter(AutoEasyApplication.getInstance().getApplicationContext());
            mPhotoNoScrollGv.setAdapter(gridAdapter);
        }

        public void bind(AllTabPhotoModel.GroupAlbumBean item) {
            // Sets this group's photos, then notifies the grid, so a recycled row shows the new
            // group's thumbnails.
            gridAdapter.setList(item.photoList);
            mTitleTv.setText(item.groupName);
            // The count is followed by a fixed unit suffix.
            mPhotoNumTv.setText(item.count + "张");
            gridAdapter.notifyDataSetChanged();
        }
    }

    static class VrViewHolder {

        @BindView(R.id.tv_title)
        TextView mTitleTv;
        @BindView(R.id.tv_photo_more)
        TextView mPhotoMoreTv;
        @BindView(R.id.imageView3)
        ImageView mContentIv;

        public VrViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        public void bind(AllTabVrBean item) {
            // The title is fixed text; only the image comes from the bean.
            mTitleTv.setText("超清VR");
            ImageLoader2.getInstance().displayImage(item.photoUrl,mContentIv);
        }
    }

    static class VideoViewHolder {

        @BindView(R.id.tv_title)
        TextView mTitleTv;
        @BindView(R.id.tv_photo_more)
        TextView mPhotoMoreTv;
        @BindView(R.id.iv_center)
        ImageView mCenterIv;
        @BindView(R.id.tv_description)
        TextView mDescriptionTv;
        @BindView(R.id.tv_play_num)
        TextView mPlayNumTv;
        @BindView(R.id.tv_play_time)
        TextView mPlayTimeTv;
        @BindView(R.id.tv_play_date)
        TextView mPlayDateTv;

        public VideoViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        public void bind(GalleryVideoBean item) {
            // A null or non-numeric duration throws NumberFormatException. It is caught, and the
            // play-time text is cleared.
            try {
                long duration = Long.parseLong(item.duration);
                mPlayTimeTv.setText(TimeFormatter.formatDuration(duration));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                mPlayTimeTv.setText("");
            }

            // The visit total goes through ResourceUtils.formatCount, while title and createTime
            // are shown as given.
            mPlayNumTv.setText(ResourceUtils.formatCount(2,item.totalVisit));
            mDescriptionTv.setText(item.title);
            mPlayDateTv.setText(item.createTime);

            ImageLoader2.getInstance().displayImage(item.picture, mCenterIv);
            // The title is fixed text for every video row.
            mTitleTv.setText("标准视频");
        }
    }

}
