/*
 * Feeds a sectioned list of forums. Each row is a CommunityItemView filled from the AllForumItem
 * at (section, position), and each section header shows the matching entry of getSections(). Both
 * kinds of view are reused when the list hands back a convertView. Headers keep their text view in
 * a tagged holder, so the lookup by id happens only when a header is first inflated.
 */
package com.drarono.autoeasy.module.cheyou.adapter;

import android.content.Context;
import android.support.annotation.Keep;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.BaseSectionAdapter;
import com.drarono.autoeasy.widget.item.CommunityItemView;
import com.drarono.ycbaselib.datebase.model.AllForumItem;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * 所有论坛列表适配器
 */

public class AllCommunityAdapter extends BaseSectionAdapter<AllForumItem> {
    public static final int VIEW_TYPE_ITEM = 0;
    public static final int VIEW_TYPE_HEADER = 1;

    public AllCommunityAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        AllForumItem item = getItem(section, position);

        // A new row view is built only when nothing is offered for reuse; in both branches the row
        // is then refilled with the current item and its position within the section.
        if(convertView == null) {
            convertView = new CommunityItemView(mContext);
            ((CommunityItemView) convertView).setData(item, position);
        } else if(convertView instanceof CommunityItemView){
            ((CommunityItemView)convertView).setData(item, position);
        }
        return convertView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        HeaderHolder holder;
        if(convertView == null) {
            // Inflated with no root and not attached, so the list attaches the returned header
            // itself.
            convertView = ResourceUtils.inflate(parent.getContext(), R.layout.section_name, null, false);
            holder = new HeaderHolder();
            holder.mSectionName = (TextView) convertView.findViewById(R.id.tv_sectionName);
            convertView.setTag(holder);
        } else {
            holder = (HeaderHolder) convertView.getTag();
        }

        // The header text is the section index looked up in getSections(), so section indices must
        // follow that array's order.
        holder.mSectionName.setText(getSections()[section]);
        return convertView;
    }

    @Keep
    static class HeaderHolder {
        public TextView mSectionName;
    }

}
