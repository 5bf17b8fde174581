/*
 * Shows a review's photos as rows of three thumbnails, ending with an add tile while fewer than 50
 * entries are held. setPhotos flattens the paths plus an add marker and packs them into PhotoRow
 * objects. getView then fills each row's three slots through bindPhotoSlot, which sends taps to
 * the OnPhotoActionListener. The listener gets each photo's index in the flattened list. That
 * index matches its index in the list passed to setPhotos, because the marker, when present, is
 * appended last. Taps do nothing until setListener is called.
 */
package com.drarono.autoeasy.module.cartype.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.BaseListAdapter;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PublishReputationPhotoAdapter extends BaseListAdapter<PublishReputationPhotoAdapter.PhotoRow> {
    /**
     * Marker that stands for the add tile in the flattened list. bindPhotoSlot compares each path
     * against it.
     */
    private static final String ADD_ICON_KEY = "add_icon";
    private OnPhotoActionListener listener;

    public PublishReputationPhotoAdapter(List<String> data){
        setPhotos(data);
    }

    public void setListener(OnPhotoActionListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the caller's list, so later edits to it only show after another setPhotos call. Null
     * or empty input gives a single row holding just the add tile.
     */
    public void setPhotos(List<String> list){
        List<String> data = new ArrayList<>();
        if (!CollectionUtils.isEmpty(list)){
            data.addAll(list);
        }
        // The add tile is offered only below 50 entries. At 50 or more, no marker is added, but
        // every photo is still laid out. Example: 4 photos become 5 entries, giving rows [0,1,2]
        // and [3,4], where entry 4 is the add tile.
        if (data.size() < 50) {
            data.add(ADD_ICON_KEY);
        }
        mList = new ArrayList<>();
        // Photos are laid out three per row
        PhotoRow photoRow = null;
        // Index i % 3 == 0 opens a new row, and the next two indexes fill its second and third
        // slots. A short last row keeps null paths and position 0 in its unfilled slots.
        for (int i = 0, size = data.size(); i < size; i++) {
            if (i % 3 == 0) {
                photoRow = new PhotoRow();
                photoRow.firstPosition = i;
                photoRow.firstPath = data.get(i);
                mList.add(photoRow);
            }
            if (i % 3 == 1 && photoRow != null) {
                photoRow.secondPosition = i;
                photoRow.secondPath = data.get(i);
            }
            if (i % 3 == 2 && photoRow != null) {
                photoRow.thirdPosition = i;
                photoRow.thirdPath = data.get(i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * A recycled view's tag already holds its holder, so inflation and view lookups happen only
     * for new views.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null){
            view = ResourceUtils.inflate(parent.getContext(), R.layout.adapter_publish_reputation_photo, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }

        PhotoRow photoRow = getItem(position);
        bindPhotoSlot(viewHolder.mIvPhoto0, viewHolder.mIvDelete0, photoRow.firstPosition, photoRow.firstPath);
        bindPhotoSlot(viewHolder.mIvPhoto1, viewHolder.mIvDelete1, photoRow.secondPosition, photoRow.secondPath);
        bindPhotoSlot(viewHolder.mIvPhoto2, viewHolder.mIvDelete2, photoRow.thirdPosition, photoRow.thirdPath);
        viewHolder.mTvRow.setVisibility(View.GONE);
        return view;
    }

    /**
     * First hides both views and drops their image and click listeners, because a recycled row
     * still carries the previous row's state. Each branch then turns on only what it needs. The
     * add marker shows the add icon with no delete button. A real path shows the photo plus a
     * delete button. Anything else leaves the slot blank.
     */
    private void bindPhotoSlot(ImageView ivPhoto, ImageView ivDelete, final int position, final String path){
        ivDelete.setVisibility(View.INVISIBLE);
        ivDelete.setOnClickListener(null);
        ivPhoto.setVisibility(View.INVISIBLE);
        ivPhoto.setImageDrawable(null);
        ivPhoto.setOnClickListener(null);
        if (StringUtils.isEqual(path, ADD_ICON_KEY)){
            ivDelete.setVisibility(View.INVISIBLE);
            ivPhoto.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().displayImage("drawable://" + R.drawable.icon_add, ivPhoto);
            ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onAddClicked();
                    }
                }
            });
        }else if (!StringUtils.isEmpty(path)){
            ivDelete.setVisibility(View.VISIBLE);
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        // position and path are captured per slot, so each tap reports the slot it
                        // was bound with; the int is widened to the listener's long id.
                        listener.onPhotoDeleted(position, path);
                    }
                }
            });
            ivPhoto.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().displayImage(path, ivPhoto);
            ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onPhotoClicked(position, path);
                    }
                }
            });
        }else{
            ivDelete.setVisibility(View.INVISIBLE);
            ivDelete.setOnClickListener(null);
            ivPhoto.setImageDrawable(null);
            ivPhoto.setOnClickListener(null);
        }
    }

    static class ViewHolder{
        @BindView(R.id.tv_row)
        TextView mTvRow;
        @BindView(R.id.iv_photo_0)
        ImageView mIvPhoto0;
        @BindView(R.id.iv_delete_0)
        ImageView mIvDelete0;
        @BindView(R.id.iv_photo_1)
        ImageView mIvPhoto1;
        @BindView(R.id.iv_delete_1)
        ImageView mIvDelete1;
        @BindView(R.id.iv_photo_2)
        ImageView mIvPhoto2;
        @BindView(R.id.iv_delete_2)
        ImageView mIvDelete2;

        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }

    static class PhotoRow{
        public int firstPosition;
        public String firstPath;
        public int secondPosition;
        public String secondPath;
        public int thirdPosition;
        public String thirdPath;
    }

    public interface OnPhotoActionListener{
        void onAddClicked();
        void onPhotoClicked(long id, String item);
        void onPhotoDeleted(long id, String item);
    }
}
