/*
 * Shows an activity topic's details (theme, category, times, place, contact, cost, quota, sign-up
 * counts) with a join or quit button. setData copies a JoinActivityModel into the views and
 * remembers whether the activity is online, which the join flow later passes on. Joining runs
 * through the login screen, whose callback opens the sign-up page. Quitting calls
 * JoinActivityRepository.cancelJoin and swaps the buttons when it succeeds.
 */
package com.drarono.autoeasy.widget.item;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.JoinActivityModel;
import com.drarono.autoeasy.module.cheyou.JoinActActivity;
import com.drarono.autoeasy.module.cheyou.source.JoinActivityRepository;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.autoeasy.widget.BaseItemView;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * Function: 车友圈话题详情界面、活动主题
 */

public class CheyouDetailJoinActiityView extends BaseItemView<JoinActivityModel> {

    @Override
    public BaseItemView<JoinActivityModel> newView(Context context) {
        return new CheyouDetailJoinActiityView(mContext);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_cheyou_diffrent_thmem;
    }


    public CheyouDetailJoinActiityView(Context context) {
        super(context);
        mContext = context;
    }

    @BindView(R.id.tv_topic_theme) TextView mTvTheme;
    @BindView(R.id.tv_topic_type) TextView mTvType;
    @BindView(R.id.tv_topic_time) TextView mTvTime;
    @BindView(R.id.tv_topic_deadline) TextView mTvDeadline;
    @BindView(R.id.tv_topic_address) TextView mTvAddress;
    @BindView(R.id.tv_topic_introduce) TextView mTvContact;
    @BindView(R.id.tv_topic_introduce_phone) TextView mTvPhoneNum;
    @BindView(R.id.tv_topic_cost) TextView mTvCost;
    @BindView(R.id.tv_topic_deal_with) TextView mTvPersonNum;
    @BindView(R.id.tv_topic_end_time) TextView mTvJoinDeadline;
    @BindView(R.id.tv_topic_join_num) TextView mTvJoinPassNum;
    @BindView(R.id.tv_topic_join_end) TextView mTvActEnded;
    @BindView(R.id.tv_topic_exit_act) TextView mTvQuitAct;
    @BindView(R.id.tv_topic_join_act) TextView mTvJoinAct;
    @BindView(R.id.ll_act_offline) LinearLayout mOffLineView;
    /**
     * Online flag from the last bind; joinActClick forwards it to JoinActActivity.
     */
    private boolean mOnline;
    private Context mContext;

    /**
     * A time that fails to format is shown empty.
     */
    private static void setTime(TextView view, String time) {
        try{
            view.setText(TimeFormatter.formatTime(time));
        }catch(Exception e){
            view.setText("");
            e.printStackTrace();
        }
    }

    /**
     * data must not be null, since its fields are read without a check.
     */
    @Override
    protected void setData(JoinActivityModel data, int position) {
        mOnline = data.isOnline;
        mOffLineView.setVisibility(data.isOnline ? GONE : VISIBLE);//如果是离线要显示联系人信息
        mTvTheme.setText(data.title);
        mTvType.setText(data.categoryName);
        // Each time is formatted on its own.
        setTime(mTvTime, data.startTimeEnd);
        setTime(mTvDeadline, data.endTime);
        setTime(mTvJoinDeadline, data.deadline);
        mTvAddress.setText(data.address);
        mTvContact.setText(data.contactPerson);
        mTvPhoneNum.setText(data.contact);
        // The cost is shown as given with 元 appended, e.g. 50 becomes "50元".
        mTvCost.setText(data.expenses + "元");
        // A maxCount of 0 or less means no cap and shows the no-limit string; 30 shows "30".
        if(data.maxCount>0){
            mTvPersonNum.setText(String.valueOf(data.maxCount));
        }else{
            mTvPersonNum.setText(ResourceUtils.getString(R.string.pucheyouhuodong_have_no_limit));
        }
        // E.g. joinCount 12 and approveNum 5 give "12人已经报名，5人通过审核" (12 signed up, 5 approved).
        mTvJoinPassNum.setText(data.joinCount + "人已经报名，" + data.approveNum + "人通过审核");
        mTvActEnded.setVisibility(data.isEnd?VISIBLE:GONE);
        // Only a logged-in user with joinInfo gets the button matching isJoined; everyone else is
        // offered Join.
        if(LoginUtils.isLogin() && data.joinInfo!=null){
            mTvJoinAct.setVisibility(data.joinInfo.isJoined?GONE:VISIBLE);
            mTvQuitAct.setVisibility(data.joinInfo.isJoined?VISIBLE:GONE);
        }else{
            mTvJoinAct.setVisibility(VISIBLE);
            mTvQuitAct.setVisibility(GONE);
        }
        // An ended activity hides both buttons, overriding the choice above, so this check must
        // stay after it.
        if(data.isEnd){
            mTvJoinAct.setVisibility(GONE);
            mTvQuitAct.setVisibility(GONE);
        }
    }

    @Override
    protected void findViews() {
        ButterKnife.bind(this);
    }

    /**
     * Does nothing before the first bind. The join page opens from the login screen's callback
     * with the online flag and topic id. mContext must be an Activity for both casts.
     */
    @OnClick(R.id.tv_topic_join_act)
    public void joinActClick(){
        if(mData!=null){
            LoginActivity.builder().build().setCallbacks(new Runnable() {
                @Override
                public void run() {
                    JoinActActivity.start((Activity)mContext,mOnline,mData.topicId);
                }
            },null).start((Activity) mContext);
        }
    }

    /**
     * On success it shows a toast and swaps back to the Join button. On error only the base
     * callback's handling runs, and the buttons stay as they were.
     */
    @OnClick(R.id.tv_topic_exit_act)
    public void quitActClick(){
        if(mData!=null){
            JoinActivityRepository.getInstance().cancelJoin(mData.topicId, new NetCallback<JoinActivityRepository.ActModel>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onSuccess(JoinActivityRepository.ActModel actModel) {
                    super.onSuccess(actModel);
                    ToastUtil.show(R.string.text_quit_act_success);
                    mTvJoinAct.setVisibility(VISIBLE);
                    mTvQuitAct.setVisibility(GONE);
                }
            });
        }
    }
}
