/*
 * Supplies the rows of a sectioned forum list: each item row is a CommunityItemView filled with
 * the item at that section and position, and each section header is an inflated row whose label is
 * the matching entry of the base adapter's getSections() array.
 */
package com.drarono.autoeasy.module.cheyou.cheyoutab.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.BaseSectionAdapter;
import com.drarono.autoeasy.widget.item.CommunityItemView;
import com.drarono.ycbaselib.datebase.model.AllForumItem;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class AllCarTypeAdapter extends BaseSectionAdapter<AllForumItem> {

    public AllCarTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(final int section, final int position, View view, ViewGroup parent) {
        AllForumItem item = getItem(section, position);
        // A new row gets its statistics source set once, when it is created; a recycled
        // CommunityItemView keeps that setting and only has its data replaced.
        if (view == null) {
            CommunityItemView cContentView = new CommunityItemView(mContext);
            view = cContentView;

            cContentView.setFocusEventStatisticsSource(7);
            cContentView.setData(item, position);
        } else if (view instanceof CommunityItemView) {
            ((CommunityItemView) view).setData(item, position);
        }

        return view;
    }

    @Override
    public View getSectionHeaderView(int section, View view, ViewGroup parent) {
        HeaderHolder holder;
        if (view == null) {
            view = ResourceUtils.inflate(parent.getContext(), 2130969689, parent, false);
            // The holder keeps the label view in the header's tag, so recycled headers skip the
            // findViewById lookup.
            holder = new HeaderHolder();

            holder.mSectionName = (TextView) view.findViewById(R.id.id_section_name);
            view.setTag(holder);
        } else {
            holder = (HeaderHolder) view.getTag();
        }

        holder.mSectionName.setText(getSections()[section]);
        return view;
    }

    static class HeaderHolder {

        public TextView mSectionName;
    }
}
