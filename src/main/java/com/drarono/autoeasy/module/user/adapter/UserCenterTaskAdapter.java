package com.drarono.autoeasy.module.user.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.drarono.autoeasy.module.user.model.UserCenterTaskItemData;
import com.drarono.autoeasy.module.user.widget.UserCenterTaskItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The user centre's tasks, one UserCenterTaskItem each; clicks go to the listener given.
 */
public class UserCenterTaskAdapter extends RecyclerView.Adapter<UserCenterTaskAdapter.TaskHolder> {

    private final UserCenterTaskItem.BaseActionListener listener;
    private final List<UserCenterTaskItemData> tasks = new ArrayList<>();

    public UserCenterTaskAdapter(UserCenterTaskItem.BaseActionListener listener) {
        this.listener = listener;
    }

    public void setData(List<UserCenterTaskItemData> data) {
        tasks.clear();
        if (data != null) {
            tasks.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public TaskHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TaskHolder(new UserCenterTaskItem(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(TaskHolder holder, int position) {
        ((UserCenterTaskItem) holder.itemView).bind(tasks.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    static class TaskHolder extends RecyclerView.ViewHolder {
        TaskHolder(UserCenterTaskItem itemView) {
            super(itemView);
        }
    }
}
