/*
 * Shows a News item either as a video card or as an image list, with an optional tag line built
 * from the series name. bindData picks the branch: a non-empty mp4Link hands the whole item to the
 * embedded ItemDynamicVideo and hides both image views. Otherwise setData chooses between the
 * single-image view and the multi-image view by photo count. The click listener is only read when
 * setData passes it to the image views, so setListen must be called before binding for clicks to
 * reach it.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.model.GIFPhotoBean;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.widget.view.ImageListMoreImageView;
import com.ralvadex.news.widget.view.ImageListOneImageView;

import java.util.List;

public class ItemImageListView extends FrameLayout {
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.stylelistmore)
    ImageListMoreImageView stylelistmore;
    @BindView(R.id.stylelistone)
    ImageListOneImageView stylelistone;
    @BindView(R.id.item_video)
    ItemDynamicVideo mItemVideo;

    private Context context;
    private News news;
    private List<GIFPhotoBean> photos;
    private ItemImageListView.OnImageClickListener listener;

    public ItemImageListView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ItemImageListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemImageListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(getContext(), R.layout.news_item_image_list, this);
        ButterKnife.bind(this);
    }

    public void bindData(int position, INewsData data, NewsItemActions action) {
        // Null or non-News data returns early and leaves every child view as the previous bind set
        // it.
        if (data == null || !(data instanceof News)) {
            return;
        }
        news = (News) data;
        String serialName = news.serialName;
        // A series name X is shown as "#X"; an empty name hides the tag.
        if (!StringUtils.isEmpty(serialName)) {
            tvCarName.setVisibility(VISIBLE);
            tvCarName.setText("#" + serialName);
        } else {
            tvCarName.setVisibility(GONE);
        }

        if (StringUtils.isEmpty(news.mp4Link)) {
            mItemVideo.setVisibility(GONE);
            setData(news.photos);
        } else {
            // Both image views are hidden here because setData, which normally sets their
            // visibility, is skipped on this branch.
            stylelistone.setVisibility(GONE);
            stylelistmore.setVisibility(GONE);
            mItemVideo.setVisibility(VISIBLE);
            mItemVideo.bindData(position, data, action);
        }
    }

    public void setData(List<GIFPhotoBean> photos) {
        // Empty photos hide both image views. For example, one photo selects the single-image
        // view, while two or more, say five, all go to the multi-image view.
        if (CollectionUtils.isEmpty(photos)) {
            updateStyleVisibility(3);
        } else {
            this.photos = photos;
            if (photos.size() == 1) {
                updateStyleVisibility(1);
                stylelistone.bindData(photos, listener);
            } else {
                updateStyleVisibility(2);
                stylelistmore.setImages(photos, this.listener);
            }
        }
    }

    /**
     * Maps 1 to the single-image view and 2 to the multi-image view. Any other value, such as the
     * 3 used for empty photos, hides both.
     */
    private void updateStyleVisibility(int styleNum) {
        if (styleNum == 1) {
            stylelistone.setVisibility(VISIBLE);
            stylelistmore.setVisibility(GONE);
        } else if (styleNum == 2) {
            stylelistone.setVisibility(GONE);
            stylelistmore.setVisibility(VISIBLE);
        } else {
            stylelistone.setVisibility(GONE);
            stylelistmore.setVisibility(GONE);
        }
    }

    public void setListen(OnImageClickListener listener) {
        this.listener = listener;
    }

    public interface OnImageClickListener {
        void onClick(int position, List<GIFPhotoBean> photos);
    }
}
