package com.drarono.autoeasy.module.user.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.user.model.UserCenterTaskItemData;
import com.drarono.ycbaselib.imageloader.ImageLoader2;

/**
 * One task of the user centre's task row: its icon (grey once done), name, coins and state; a
 * click reports the task to the listener.
 */
public class UserCenterTaskItem extends FrameLayout implements View.OnClickListener {
    private final ImageView iconView;
    private final TextView nameView;
    private final TextView goldView;
    private final TextView stateView;
    private BaseActionListener listener;
    private UserCenterTaskItemData data;

    public UserCenterTaskItem(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_user_center_task_item, this, true);
        iconView = (ImageView) findViewById(R.id.user_center_task_item_icon);
        nameView = (TextView) findViewById(R.id.user_center_task_item_name);
        goldView = (TextView) findViewById(R.id.user_center_task_item_gold);
        stateView = (TextView) findViewById(R.id.user_center_task_item_state);
        setOnClickListener(this);
    }

    public void bind(UserCenterTaskItemData data, BaseActionListener listener) {
        this.data = data;
        this.listener = listener;
        nameView.setText(data.getTaskName());
        goldView.setText("+" + data.getTaskGolds());
        stateView.setText(data.getTaskStateDesc());
        ImageLoader2.getInstance().displayImage(data.getTaskIcon(), iconView);
    }

    @Override
    public void onClick(View v) {
        if (listener != null && data != null) {
            listener.onTaskItemClick(data);
        }
    }

    public interface BaseActionListener {
        void onTaskItemClick(UserCenterTaskItemData taskItemData);
    }
}
