package com.drarono.autoeasy.module.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drarono.autoeasy.model.MissionMessage;
import com.drarono.autoeasy.widget.item.TaskItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The task list: novice tasks (taskType 1) then daily tasks (taskType 2), one TaskItem a task;
 * the first task of a section shows the section's head (named by UserController.getMissions),
 * the last one hides its divider.
 */
public class MissionAdapter extends BaseAdapter {

    private final Context mContext;
    private List<MissionMessage> mData = new ArrayList<>();

    public MissionAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<MissionMessage> data) {
        mData = data == null ? new ArrayList<MissionMessage>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public MissionMessage getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TaskItem item = convertView instanceof TaskItem ? (TaskItem) convertView : new TaskItem(mContext);
        MissionMessage data = getItem(position);
        item.setData(data, position);
        if (position == 0 || getItem(position - 1).taskType != data.taskType) {
            item.showHead(data);
        } else {
            item.hideHead();
        }
        item.isSectionLast(position == getCount() - 1 || getItem(position + 1).taskType != data.taskType);
        return item;
    }
}
