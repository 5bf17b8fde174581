package com.drarono.autoeasy.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.PreController;
import com.drarono.autoeasy.model.OwnerCarTaskDialogModel;
import com.drarono.autoeasy.module.cartype.MobileSiteActivity;
import com.drarono.autoeasy.module.user.model.UserCenterTaskItemData;
import com.drarono.autoeasy.widget.NoScrollListView;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ImageDisplayUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The car owner's tasks: loads the task list, shows each with its coins; an unfinished task opens
 * its page (TaskItemClickListener), the tip link opens the task notice page.
 */
public class CarOwnerTaskDialogActivity extends Activity {

    public static final String EXTRA_TASK_ID = "task_id";

    @BindView(R.id.noScrollListView)
    NoScrollListView mNoScrollLv;
    @BindView(R.id.tv_reward_coin)
    TextView mRewardCoinTv;
    @BindView(R.id.tv_other_task)
    TextView mOtherTaskTv;

    private final CarOwnerTaskAdapter mAdapter = new CarOwnerTaskAdapter();
    private String mTipUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_car_owner_task);
        ButterKnife.bind(this);
        mNoScrollLv.setAdapter(mAdapter);
        mNoScrollLv.setOnItemClickListener(new TaskItemClickListener(this));
        PreController.getCarOwnerTask(new NetCallback<OwnerCarTaskDialogModel>(this) {
            @Override
            public void onSuccess(OwnerCarTaskDialogModel data) {
                showTasks(data);
            }
        });
    }

    private void showTasks(OwnerCarTaskDialogModel model) {
        if (model == null || isFinishing()) {
            return;
        }
        mRewardCoinTv.setText(model.tip);
        mTipUrl = model.tipUrl;
        mOtherTaskTv.setVisibility(TextUtils.isEmpty(mTipUrl) ? View.GONE : View.VISIBLE);
        mAdapter.setData(model.tasks);
    }

    /** The task the user went on to do is handed back to the screen that opened this one. */
    void onTaskItemClick(UserCenterTaskItemData item) {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_TASK_ID, item.id));
    }

    @OnClick({R.id.tv_other_task, R.id.close_iv})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_other_task && !TextUtils.isEmpty(mTipUrl)) {
            MobileSiteActivity.openUrl(this, mTipUrl);
        }
        finish();
    }

    class CarOwnerTaskAdapter extends BaseAdapter {

        private final List<UserCenterTaskItemData> mData = new ArrayList<>();

        void setData(List<UserCenterTaskItemData> data) {
            mData.clear();
            if (data != null) {
                mData.addAll(data);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public UserCenterTaskItemData getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_owner_task, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            UserCenterTaskItemData item = getItem(position);
            holder.mTaskNameTv.setText(item.getTaskName());
            holder.mCoinTv.setText("+" + item.getTaskGolds());
            holder.mTaskBtn.setText(item.getTaskStateDesc());
            holder.mTaskBtn.setEnabled(!item.done);
            // the button only shows the state: the row takes the tap
            holder.mTaskBtn.setFocusable(false);
            holder.mTaskBtn.setClickable(false);
            ImageDisplayUtils.loadImage(item.done ? item.taskGrayIcon : item.taskIcon, holder.mTaskIv);
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.tv_coin)
            TextView mCoinTv;
            @BindView(R.id.tv_task_name)
            TextView mTaskNameTv;
            @BindView(R.id.btn_task)
            Button mTaskBtn;
            @BindView(R.id.iv_task)
            ImageView mTaskIv;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
