/*
 * Pages a ViewPager through a list of programs, with one ProgramView built per page. Every call to
 * setPrograms tells the pager to rebuild, and getItemPosition marks every existing page as gone,
 * so all pages are built again from the new list.
 */
package com.ralvadex.personalcenter.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.personalcenter.model.ProgramBean;
import com.ralvadex.personalcenter.view.ProgramView;

import java.util.List;

public class ProgramsAdapter extends PagerAdapter{
    private List<ProgramBean> programs;

    @Override
    public int getCount() {
        return CollectionUtils.isEmpty(programs) ? 0 : programs.size();
    }

    public void setPrograms(List<ProgramBean> programs){
        this.programs = programs;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged destroy and re-instantiate every page
        // instead of keeping stale ones.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page key returned by instantiateItem is the view itself, so identity comparison is
        // enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ProgramView programView = new ProgramView(container.getContext(),programs.get(position),position);
        container.addView(programView);
        return programView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
