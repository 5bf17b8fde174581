package com.ralvadex.taoche.adapter.viewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvadex.taoche.bean.TaoCheAdDetailBean;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the used-car banner: each shows the first picture of its ad. Several pages loop (a
 * near-endless count, wrapped onto the list); one page does not.
 */
public class IndexHeaderBannerAdapter extends PagerAdapter {
    private List<TaoCheAdDetailBean> data = new ArrayList<>();

    public IndexHeaderBannerAdapter(List<TaoCheAdDetailBean> data) {
        setData(data);
    }

    public List<TaoCheAdDetailBean> getData() {
        return data;
    }

    public void setData(List<TaoCheAdDetailBean> data) {
        this.data = data == null ? new ArrayList<TaoCheAdDetailBean>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (data.isEmpty()) {
            return 0;
        }
        return data.size() == 1 ? 1 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TaoCheAdDetailBean ad = data.get(position % data.size());
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String[] pics = ad.getPicUrls();
        ImageLoader.load(pics != null && pics.length > 0 ? pics[0] : "")
                .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_BIG)
                .into(image);
        container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return image;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
