/*
 * A task strip made of a horizontal RecyclerView of task items plus an action text. setData hands
 * the list to UserCenterTaskAdapter and keeps the same list reference. completeFirstTask then
 * changes that list in place before asking the adapter to redraw position 0. Clicks on the action
 * text go to TaskListener.onTaskClick, and the adapter receives the listener that was present at
 * construction.
 */
package com.drarono.autoeasy.module.user.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.user.adapter.UserCenterTaskAdapter;
import com.drarono.autoeasy.module.user.model.UserCenterTaskItemData;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.Collection;
import java.util.List;

@NBSInstrumented
public class UserCenterTaskView extends FrameLayout implements View.OnClickListener {
    private TextView actionView;
    private RecyclerView taskList;
    private UserCenterTaskAdapter adapter;
    /**
     * Passed to the adapter only once, in initView; setCallBack later changes only this field,
     * which onClick uses.
     */
    private TaskListener callBack;
    private List<UserCenterTaskItemData> tasks;

    /**
     * The listener must be stored before initView so the adapter built there gets it.
     */
    public UserCenterTaskView(@NonNull Context context, TaskListener callBack) {
        super(context);
        this.callBack = callBack;
        initView();
    }

    public UserCenterTaskView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_user_center_task, this, true);
        actionView = (TextView) findViewById(R.id.user_center_task_action);
        taskList = (RecyclerView) findViewById(R.id.user_center_task_scroll);
        // With the XML constructor, callBack is still null here, so the adapter is created without
        // a listener.
        adapter = new UserCenterTaskAdapter(callBack);
        taskList.setAdapter(adapter);
        TaskItemDecoration itemDecoration = new TaskItemDecoration();
        // Adds a 10dp gap to the right of every item.
        taskList.addItemDecoration(itemDecoration);
        taskList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,
                false));
        actionView.setOnClickListener(this);
    }

    public void setData(List<UserCenterTaskItemData> tasks) {
        // Keeps the caller's list, so completeFirstTask changes the same objects the adapter
        // shows.
        this.tasks = tasks;
        adapter.setData(tasks);
    }

    public void setCallBack(TaskListener callBack) {
        this.callBack = callBack;
    }

    public void completeFirstTask() {
        // Skipped when CollectionUtils reports the list empty, so get(0) below has an element.
        if (!CollectionUtils.isEmpty((Collection<?>) tasks)) {
            UserCenterTaskItemData taskItemData = tasks.get(0);
            // A task already marked done is left alone, so repeated calls redraw at most once.
            if (!taskItemData.done) {
                taskItemData.done = true;
                // Only position 0 is rebound, not the whole list.
                adapter.notifyItemChanged(0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v == actionView) {
            if (callBack != null) {
                callBack.onTaskClick();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    // horizontal gap after each task item
    private static final class TaskItemDecoration extends RecyclerView.ItemDecoration {
        private static final int spacing = ResourceUtils.dp2px(10.0F);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Sets a right offset only, so every item, the last one included, gets the gap after
            // it.
            outRect.set(0, 0, spacing, 0);
        }
    }

    /**
     * Extends the per-item action interface, so one listener serves both the adapter's items and
     * this view's action text.
     */
    public interface TaskListener extends UserCenterTaskItem.BaseActionListener {
        void onTaskClick();
    }
}
