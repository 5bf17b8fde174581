package com.drarono.autoeasy.module.cheyou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.BaseListAdapter;
import com.drarono.ycbaselib.datebase.model.AllForumItem;
import com.drarono.ycbaselib.datebase.model.RecommendForum;

import java.util.ArrayList;
import java.util.List;

/**
 * The forums of one car brand in the forum list's side panel; forums handed in by the opening
 * page stand there until the brand's forums arrive.
 */
public class RecommendForumAdapter extends BaseListAdapter<AllForumItem> {

    public RecommendForumAdapter(Context context) {
        super(context);
    }

    /** The recommended forums of the community's follow page. */
    public RecommendForumAdapter(Context context, List<AllForumItem> forums) {
        super(context);
        mList = forums;
    }

    public RecommendForumAdapter(List<RecommendForum> recommendForums) {
        List<AllForumItem> items = new ArrayList<>();
        for (RecommendForum recommend : recommendForums) {
            AllForumItem item = new AllForumItem();
            try {
                item.setForumId(Integer.parseInt(recommend.forumId));
            } catch (NumberFormatException e) {
                continue;
            }
            item.setForumName(recommend.name);
            item.setLogo(recommend.image);
            items.add(item);
        }
        mList = items;
    }

    public void clear() {
        setList(new ArrayList<AllForumItem>());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cheyou_recommend_forum_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.recommend_forum_name)).setText(getItem(position).getForumName());
        return convertView;
    }
}
