package com.drarono.autoeasy.module.news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarono.autoeasy.module.news.model.NewsLiveModel;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Endless banner of focus lives: cover picture with the title along the bottom. Pages repeat the
 * list, page p showing item p % size; with one item there is one page. Clicks go to the pager's
 * own click listener.
 */
public class FocusPagerAdapter2 extends PagerAdapter {

    private Context mContext;
    private List<NewsLiveModel.Video> mData = new ArrayList<>();

    public FocusPagerAdapter2(Context context) {
        mContext = context;
    }

    public void setData(List<NewsLiveModel.Video> data) {
        mData = data == null ? new ArrayList<NewsLiveModel.Video>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size() <= 1 ? mData.size() : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        NewsLiveModel.Video video = mData.get(position % mData.size());
        FrameLayout page = new FrameLayout(mContext);
        ImageView cover = new ImageView(mContext);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        page.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView title = new TextView(mContext);
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setBackgroundColor(0x66000000);
        int padding = ResourceUtils.dp2px(10);
        title.setPadding(padding, padding / 2, padding, padding / 2);
        page.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (video != null) {
            title.setText(video.title);
            ImageLoader2.getInstance().displayImage(TextUtils.isEmpty(video.coverimg) ? video.coverimage : video.coverimg, cover);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
