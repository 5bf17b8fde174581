/*
 * Pages through views built elsewhere, one page per discussion entry. The page count comes from
 * discussList but each page is the view at the same index in views, so views needs at least as
 * many entries; a null or empty discussList gives zero pages. Pages are added to the container
 * when instantiated and removed when destroyed.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.carmodel.bean.carsummarizeintroduce.DiscussInfo;
import com.ralvadex.libcommon.tools.CollectionUtils;

import java.util.List;

public class CarmodelKobeiVoiceCardAdapter extends PagerAdapter {
    private List<DiscussInfo> discussList;
    private Context context;
    private List<View> views;

    public CarmodelKobeiVoiceCardAdapter(List<DiscussInfo> discussList, Context context,
            List<View> list) {
        this.discussList = discussList;
        this.context = context;
        this.views = list;
    }

    @Override
    public int getCount() {
        return CollectionUtils.isEmpty(discussList) ? 0 : discussList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as gone on notifyDataSetChanged, so all
        // pages are rebuilt.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
