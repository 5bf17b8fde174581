/*
 * Feeds a two-level expandable list: each group carries a car year, and its children are the
 * entries of that group's getStyleList. setData replaces the whole group list and notifies the
 * view. getGroupView and getChildView inflate a row layout once and keep a holder in the view's
 * tag; on reuse they only rebind text, icon and styling. Ids are plain positions and hasStableIds
 * is false, so ids carry no meaning across data changes.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarImageFilterOfYearBean;
import com.ralvadex.carmodel.bean.CarImageFilterOfYearGroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选车款入口  带年份的两级列表
 */

public class CarPickStyleAdapter extends BaseExpandableListAdapter {
    private LayoutInflater inflater;
    /**
     * Never reassigned and only refilled by setData, so getData always returns this same list
     * object.
     */
    private List<CarImageFilterOfYearGroupBean> groups = new ArrayList<>();
    private Context context;

    public CarPickStyleAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<CarImageFilterOfYearGroupBean> newGroups) {
        // Clearing, then copying in, means the adapter never keeps the caller's list; newGroups
        // must not be null, since addAll would throw.
        groups.clear();
        groups.addAll(newGroups);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts come straight from each group's style list on every call; nothing is cached.
        return groups.get(groupPosition).getStyleList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getStyleList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Unique only within a group: the first child of every group gets id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // A null convertView means no recycled row is available: inflate the title layout and keep
        // its views in a tag holder, so reuse skips findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.carmodel_item_car_pick_style_title, parent, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.title = (TextView) convertView.findViewById(R.id.title);
            groupViewHolder.tipIcon = (ImageView) convertView.findViewById(R.id.tip_icon);
            convertView.setTag(groupViewHolder);
            
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // A year of 2020 gives the title "2020款".
        groupViewHolder.title.setText(groups.get(groupPosition).getCarYear() + "款");
        // The arrow follows isExpanded: up while the group is open, down while it is closed.
        groupViewHolder.tipIcon.setImageResource(isExpanded ? R.drawable.carmodel_common_black_up_arrow_icon : R.drawable.carmodel_common_black_down_arrow_icon);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        CarImageFilterOfYearGroupBean carImageFilterOfYearGroupBean = groups.get(groupPosition);
        // Stays 0 when the group is null, which drops the year prefix from the title below.
        int numYear = 0;
        if (null != carImageFilterOfYearGroupBean) {
            numYear = carImageFilterOfYearGroupBean.getCarYear();
        }
        CarImageFilterOfYearBean carImageFilterOfYearBean = (CarImageFilterOfYearBean) groups.get(groupPosition).getStyleList().get(childPosition);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.carmodel_item_car_pick_style_common, parent, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.desc = (TextView) convertView.findViewById(R.id.carmodel_desc);
            childViewHolder.title = (TextView) convertView.findViewById(R.id.carmodel_title);
            childViewHolder.price = (TextView) convertView.findViewById(R.id.carmodel_price);
            childViewHolder.childrenContent = (RelativeLayout) convertView.findViewById(R.id.carmodel_children_content);
            convertView.setTag(childViewHolder);
            
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // With year 2019 and style name S the title reads "2019款 S"; with year 0 it is just S.
        childViewHolder.title.setText((numYear == 0 ? "" : numYear + "款 ") + carImageFilterOfYearBean.getStyleName());
        childViewHolder.desc.setText(carImageFilterOfYearBean.getTranAndGearNum());
        // A price of 12.98 becomes "指导价:12.98万".
        childViewHolder.price.setText("指导价:" + carImageFilterOfYearBean.getNowMsrp() + "万");
        //车型在售停售样式设置
        int itemStatus = carImageFilterOfYearBean.getItemStatus();
        // Status -1 keeps the plain background and dark title but dims the whole row to 30%
        // opacity.
        if (itemStatus == -1) {
            childViewHolder.childrenContent.setBackgroundResource(R.drawable.carmodel_shape_c_f8f8f8_round_7);
            childViewHolder.title.setTextColor(context.getResources().getColor(R.color.carmodel_c_222222));
            childViewHolder.childrenContent.setAlpha(0.3f);
        } else if (itemStatus == 0) {
            childViewHolder.childrenContent.setBackgroundResource(R.drawable.carmodel_shape_c_f8f8f8_round_7);
            childViewHolder.title.setTextColor(context.getResources().getColor(R.color.carmodel_c_222222));
            childViewHolder.childrenContent.setAlpha(1.0f);//排除自身未置空时复用问题
        } else {
            // Any other status switches to the alternate background and title colour. Alpha is
            // reset here too, because a reused row may still carry the 0.3 set for a -1 row.
            childViewHolder.childrenContent.setBackgroundResource(R.drawable.carmodel_shape_c_19ff4b3b_round_7);
            childViewHolder.title.setTextColor(context.getResources().getColor(R.color.carmodel_c_ffff4b3b));
            childViewHolder.childrenContent.setAlpha(1.0f);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child reports itself selectable, so child clicks reach the list's child-click
        // listener.
        return true;
    }

    public List<CarImageFilterOfYearGroupBean> getData() {
        // Returns the live group list; edits made through it appear only after the adapter is
        // notified.
        return groups;
    }

    /**
     * Caches the title and arrow views of a group row so that rebinding does no view search.
     */
    class GroupViewHolder {
        TextView title;
        ImageView tipIcon;
    }

    /**
     * Caches the child row's text views and container so that rebinding does no view search.
     */
    class ChildViewHolder {
        TextView title;
        TextView desc;
        TextView price;
        RelativeLayout childrenContent;
    }
}
