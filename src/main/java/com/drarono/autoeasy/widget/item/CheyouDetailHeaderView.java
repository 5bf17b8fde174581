/*
 * Binds a CheyouList to the header of a topic: author avatar and name, publish time, title, the
 * mJinghuaIcon (shown when isGood is 1), the source-forum label, an upload status line and a
 * follow button. setData fills the views and keeps the item for the click handlers, which open
 * login, the forum home or the author's profile, resend a failed upload, or toggle following.
 * Following goes through doFocus, which puts the button into its in-progress state and posts to
 * CheyouHomeController. FocusCallBack then writes the server's followType back into the item and
 * redraws the button through processFocusState.
 */
package com.drarono.autoeasy.widget.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.drarono.analytics.event.AnalyticsLogger;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CheyouHomeController;
import com.drarono.autoeasy.asyncontroller.CheyouPublishController;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.model.CheyouPublishModel;
import com.drarono.autoeasy.module.cheyou.CheyouForumHomeActivity;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.parsemodel.CheyouParseModel;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.widget.BaseItemView;
import com.drarono.autoeasy.widget.CheyouDetailAttentionView;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.autoeasy.widget.ScaledNameView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.datebase.dao.DatabaseManager;
import com.drarono.ycbaselib.model.network.CallBacackAvailableListener;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class CheyouDetailHeaderView extends BaseItemView<CheyouList> {
    @Override
    protected int getLayoutID() {
        return R.layout.layout_cheyou_item_header;
    }
    @BindView(R.id.img_head)
    CircleImageView mHeaderPic;
    @BindView(R.id.tv_name)
    ScaledNameView mNameView;
    @BindView(R.id.tv_publish_time) TextView mPublishTime;
    @BindView(R.id.tv_shequ_from)
    TextView mShequFrom;
    @BindView(R.id.cheyou_shequ_attention)
    CheyouDetailAttentionView mAttentionView;
    @BindView(R.id.jinghua_icon) ImageView mJinghuaIcon;
    @BindView(R.id.tv_title) EmojiconTextView mTitleView;
    @BindView(R.id.tv_state) TextView mPublishState;
    private Context mContext;
    /**
     * Keeps its last value across binds: only setHeadData changes it, and a later plain setData
     * reuses it (true until then).
     */
    private boolean isShowShequ = true;
    public CheyouDetailHeaderView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseItemView<CheyouList> newView(Context context) {
        return new CheyouDetailHeaderView(context);
    }

    @Override
    protected void findViews() {
        super.findViews();
        ButterKnife.bind(this);
    }

    /**
     * A null item is ignored, and the flag is then left unchanged too.
     */
    public void setHeadData(CheyouList cheyouList,boolean isShowShequ){
        if(cheyouList !=null){
            this.isShowShequ = isShowShequ;
            setData(cheyouList,0);
        }
    }

    /**
     * Last bound item, read by every click handler and updated by FocusCallBack; null until the
     * first non-null setData.
     */
    private CheyouList mCheyouList;
    /**
     * A null item changes nothing. Views whose field is empty are not hidden, so they keep the
     * state from the layout or the previous bind.
     */
    @Override
    protected void setData(CheyouList data, int position) {
        if (data != null) {
            mCheyouList = data;
            if (!TextUtils.isEmpty(data.publishTime)) {
                mPublishTime.setVisibility(VISIBLE);
                mPublishTime.setText(TimeFormatter.formatTime(data.publishTime));
            }
            setUserMsg(data.user);

            if (!TextUtils.isEmpty(data.title)) {
                mTitleView.setVisibility(VISIBLE);
                mTitleView.setText(data.title);
                Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);
                mTitleView.setTypeface(typeface);
            }
            mJinghuaIcon.setVisibility(data.isGood == 1 ? VISIBLE : GONE);
            // Runs after the publish time is shown because the failed and uploading states hide
            // the time again.
            setPublishState(data);
            // state 3: upload failed, state 1: uploading
            if(data.forum != null && isShowShequ  && data.state != 3 && data.state != 1){
                mShequFrom.setVisibility(VISIBLE);
                mShequFrom.setText("来自"+data.forum.forumName);
            }else{
                mShequFrom.setVisibility(GONE);
            }

            processFocusState(data.followType);
        }
    }

    private void setUserMsg(UserMsg userMsg) {
        if (userMsg != null) {
            displayImage(userMsg.userAvatar, mHeaderPic);
            mHeaderPic.setData(userMsg);
            mNameView.setData(userMsg);
        }
    }

    protected static void displayImage(String url, ImageView iv) {
        ImageLoader2.getInstance().displayImage(url, iv);
    }

    /**
     * processFocusState shows any value other than NOT_FOCUS as followed, while doFocus acts only
     * on these three values.
     */
    public static final int NOT_FOCUS = 0;
    public static final int HAS_FOCUS = 1;
    public static final int ALL_FOCUS = 0x2;


    /**
     * A logged-out user is sent to login instead, which needs the context to be an Activity. The
     * event is logged before the null check, so it counts even with no item bound.
     */
    @OnClick(R.id.cheyou_shequ_attention) public void focusClick(){
        if(!ResourceUtils.isLogin()){
            LoginActivity.builder().build().start((Activity) getContext());
        } else {
            doEvent("shequ-xiangqing-guanzhu-buttun-click");
            if (mCheyouList != null)
                doFocus(mCheyouList.followType);
        }
    }

    @OnClick(R.id.tv_shequ_from)
    public void shequClick(){
        if(mCheyouList!= null && mCheyouList.forum != null)
            CheyouForumHomeActivity.start(getContext(),mCheyouList.forum.forumId,mCheyouList.forum.forumName);
    }

    @OnClick(R.id.img_head) public void headClick(){
        if(mCheyouList!=null){
            PersonalCenterActivity.start(getContext(),mCheyouList.user);
            AnalyticsLogger.AvatarClick.log(mCheyouList.topicId,mCheyouList.topicMode);
        }
    }

    /**
     * Only a failed post (state 3) reacts. The label is disabled so further taps do nothing until
     * setPublishState shows a failure again and re-enables it. The stored draft is read from the
     * local database by the item's id, handed to the publish controller, and the label restarts at
     * 0%.
     */
    @OnClick(R.id.tv_state) public void publishAgain(){
        if(mCheyouList!=null && mCheyouList.state == 3){
            mPublishState.setEnabled(false);
            CheyouPublishModel model = (CheyouPublishModel) DatabaseManager.getInstance().query(mCheyouList.getId());
            CheyouPublishController.sendAsync(model);
            mPublishState.setText("正在上传0%");
            mPublishState.setTextColor(SkinManager.getInstance().getColor(R.color.global_blue));
        }
    }

    /**
     * Failed gets a retry prompt and uploading gets the percentage. Any other state shows 100%,
     * then after 300 ms hides the status and shows the time. Failed and uploading hide the time
     * with INVISIBLE, so its space is kept.
     */
    public void setPublishState(CheyouList list){
        if(list.state == 3){
            mPublishState.setEnabled(true);
            mPublishState.setText("上传失败，重新上传");
            mPublishState.setTextColor(SkinManager.getInstance().getColor(R.color.global_blue));
            mPublishState.setVisibility(VISIBLE);
            mPublishTime.setVisibility(INVISIBLE);
        }else if(list.state == 1){
            // uploadPercent is a fraction: 0.374 gives Math.round(37.4) = 37, shown as 37%.
            mPublishState.setText("正在上传"+Math.round(list.uploadPercent*100)+"%");
            mPublishState.setTextColor(SkinManager.getInstance().getColor(R.color.global_blue));
            mPublishState.setVisibility(VISIBLE);
            mPublishTime.setVisibility(INVISIBLE);
        }else{
            // The status view's visibility is not set here, so the 100% text is seen only if the
            // view was already visible, as after an uploading bind.
            mPublishState.setText("正在上传100%");
            mPublishState.setTextColor(SkinManager.getInstance().getColor(R.color.global_blue));
            mPublishState.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPublishState.setVisibility(INVISIBLE);
                    mPublishTime.setVisibility(VISIBLE);
                }
            },300);

        }
    }

    /**
     * Captured by each FocusCallBack when it is created, so it must be set before a follow click
     * for that request to use it.
     */
    protected CallBacackAvailableListener itemListener;
    /**
     * 设置关注状态
     * */
    public void doFocus(int followType) {
        // Following (1 or 2) sends "1" with FocusCallBack(false), the unfollow path. Not following
        // (0) sends "0" with FocusCallBack(true). The item's own followType is sent, and
        // focusClick passes that same value.
        switch (followType) {
            case HAS_FOCUS:
            case ALL_FOCUS:
                mAttentionView.setState(CheyouDetailAttentionView.STATE_ATTENTIONING);
                CheyouHomeController.postFollow(new FocusCallBack(false),mCheyouList.getUserId(), "1",mCheyouList.followType);
                break;
            case NOT_FOCUS:
                mAttentionView.setState(CheyouDetailAttentionView.STATE_ATTENTIONING);
                CheyouHomeController.postFollow(new FocusCallBack(true),mCheyouList.getUserId(), "0",mCheyouList.followType);
                break;
            default:
                break;
        }
    }

    public class FocusCallBack extends NetCallback<CheyouParseModel.FollowState>{
        boolean focus;
        public FocusCallBack(boolean focus) {
            super(itemListener);
            this.focus = focus;
            String hint = this.focus ? "关注失败，网络异常":"取消关注失败，网络异常";
            setEm(com.drarono.ycbaselib.net.params.HttpParamsBuilder.getInstance().setMessage(hint));

        }

        @Override
        public void onSuccess(CheyouParseModel.FollowState followState) {
            super.onSuccess(followState);
            // The server's followType replaces the local one, so the button shows what the server
            // reports, not the requested direction.
            mCheyouList.followType = followState.followType;
            mCheyouList.tempShowShequGuanZhu = true;
            processFocusState(mCheyouList.followType);
            ToastUtil.show(focus?"关注成功":"取消关注成功");
            AnalyticsLogger.FollowAction.log(mCheyouList.topicMode,mCheyouList.topicId,
                    focus?14:13);
            if(focus){
                AnalyticsLogger.FollowSource.log(2);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // followType is unchanged on error, so this takes the button out of its in-progress
            // state back to what it showed before the click.
            processFocusState(mCheyouList.followType);
        }
    }

    /**
     * The button is hidden on the logged-in user's own post. Otherwise 0 shows not-followed and
     * any other value shows followed. mCheyouList must already be set.
     */
    protected void processFocusState(int followType) {
        if(ResourceUtils.isCurrentUser(mCheyouList.getUserId())){
            mAttentionView.setVisibility(GONE);
        } else {
            if (followType == NOT_FOCUS) {
                mAttentionView.setVisibility(VISIBLE);
                mAttentionView.setState(CheyouDetailAttentionView.STATE_NOATTENTION);
            } else {
                mAttentionView.setVisibility(VISIBLE);
                mAttentionView.setState(CheyouDetailAttentionView.STATE_ATTENTION);
            }
        }
    }

    protected void doEvent(String eventName){
        EventTracker.onEvent(getContext(), eventName);
    }

    public void setItemListener(CallBacackAvailableListener itemListener) {
        this.itemListener = itemListener;
    }
}
