/*
 * Card that shows a set of photos in a grid that does not scroll. Each constructor inflates the
 * layout, binds the grid through ButterKnife and disables it. setImages then builds a new
 * GifListAdapter for the list, picks two or three columns from the photo count, and passes the
 * click listener to the adapter.
 */
package com.ralvadex.news.widget.view;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.news.R;
import com.ralvadex.news.adapter.GifListAdapter;
import com.ralvadex.news.model.GIFPhotoBean;
import com.ralvadex.news.widget.item.ItemImageListView;

import java.util.List;

public class ImageListMoreImageView extends CardView {

    @BindView(2131493354)
    NoScrollGridView mGridView;
    private List<String> pictureUrls;
    private GifListAdapter adapter;
    private Context context;

    public ImageListMoreImageView(Context context) {
        super(context);
        initView(context);
    }

    public ImageListMoreImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ImageListMoreImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setCardElevation(0);
        this.context = context;
        inflate(getContext(), R.layout.news_view_image_more, this);

        ButterKnife.bind(this);

        // The grid is made unclickable and disabled so it does not react to presses itself.
        mGridView.setClickable(false);
        mGridView.setEnabled(false);
        mGridView.setPressed(false);
    }

    public void setImages(List<GIFPhotoBean> swipePhotos, ItemImageListView.OnImageClickListener loadMoreImageListener) {
        // Each call makes a fresh adapter, so any earlier adapter and its photos are dropped.
        adapter = new GifListAdapter( context);
        // A count of 2 or 4 fills even rows of two. Any other count uses three columns, so 5
        // photos give a row of 3 and a row of 2.
        if (swipePhotos.size() == 2 || swipePhotos.size() == 4) {//2张或4张图时展示两列
            mGridView.setNumColumns(2);
            adapter.setGridConfig(0, 2, loadMoreImageListener);
        } else {
            mGridView.setNumColumns(3);
            adapter.setGridConfig(0, 3, loadMoreImageListener);
        }

        // The photos are set before the adapter is attached, so the grid reads the full list the
        // first time it asks.
        adapter.setPhotos(swipePhotos);
        mGridView.setAdapter(adapter);
    }

}
