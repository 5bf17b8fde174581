/*
 * Header of an answer detail page, showing the author's avatar and name, the publish time or
 * publish progress, and a follow button, with clicks wired through ButterKnife annotations.
 * setData stores the model and then fills in user info, publish state and follow state; the click
 * handlers and the network callback read that stored model later. Tapping follow either sends a
 * logged-out user to login or posts a follow or unfollow request, and FocusCallBack writes the
 * server's follow type back into the model and redraws the button. An item in state 3 can be sent
 * again by tapping the publish label.
 */
package com.drarono.autoeasy.widget.item;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarono.analytics.event.AnalyticsLogger;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CheyouHomeController;
import com.drarono.autoeasy.asyncontroller.CheyouPublishController;
import com.drarono.autoeasy.model.AnswerDetailModel;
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
import com.drarono.ycbaselib.datebase.dao.AnswerPublishDao;
import com.drarono.ycbaselib.model.network.CallBacackAvailableListener;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.params.HttpParamsBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class CheyouAnswerDetailUserView extends BaseItemView<AnswerDetailModel> {
    @BindView(R.id.icon)
    CircleImageView mHeaderPic;

    @BindView(R.id.name)
    ScaledNameView mNameView;

    @BindView(R.id.time)
    TextView mPublishTime;

    @BindView(R.id.from)
    TextView mShequFrom;
    @BindView(R.id.focus)
    CheyouDetailAttentionView mAttentionView;
    @BindView(R.id.up)
    ImageView mJinghuaIcon;
    @BindView(R.id.title)
    TextView mTitleView;
    @BindView(R.id.publish)
    TextView mPublishState;
    private Context mContext;
    /**
     * These values match the cases in doFocus: NOT_FOCUS (0) leads to a follow request, HAS_FOCUS
     * and ALL_FOCUS (1 and 2) to an unfollow request, and processFocusState shows the followed
     * state for any nonzero value.
     */
    public static final int NOT_FOCUS = 0;
    public static final int HAS_FOCUS = 1;
    public static final int ALL_FOCUS = 2;
    private AnswerDetailModel mDetailModel;
    /**
     * Read when each FocusCallBack is constructed, so changing it later has no effect on requests
     * already sent.
     */
    protected CallBacackAvailableListener itemListener;

    public CheyouAnswerDetailUserView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.answer_detail_head;
    }

    @Override
    public BaseItemView<AnswerDetailModel> newView(Context context) {
        return new CheyouAnswerDetailUserView(context);
    }

    @Override
    protected void findViews() {
        super.findViews();
        ButterKnife.bind(this);
    }

    /**
     * The publish time is made visible only when it is non-empty, but setPublishState then hides
     * it in every state, and only the delayed runnable in its last branch shows it again. Follow
     * state is skipped when the model has no user, and a null model changes nothing.
     */
    @Override
    protected void setData(AnswerDetailModel data, int position) {
        if (null != data) {
            mDetailModel = data;
            if (!TextUtils.isEmpty(mDetailModel.publishTime)) {
                mPublishTime.setVisibility(VISIBLE);
                mPublishTime.setText(TimeFormatter.formatTime(mDetailModel.publishTime));
            }
            setUserMsg(mDetailModel.user);
            setPublishState(mDetailModel);
            if (null != mDetailModel.user) {
                processFocusState(data.user.followType);
            }
        }
    }


    private void setUserMsg(UserMsg user) {
        if (null != user) {
            displayImage(user.userAvatar, mHeaderPic);
            mHeaderPic.setData(user);
            mNameView.setData(user);
        }
    }


    protected static void displayImage(String imageUrl, ImageView imageView) {
        ImageLoader2.getInstance().displayImage(imageUrl, imageView);
    }


    @OnClick(R.id.focus)
    public void focusClick() {
        // A logged-out user is sent to login with the context cast to Activity, so this view must
        // be created with an Activity context.
        if (!ResourceUtils.isLogin()) {
            LoginActivity.startLogin((Activity) getContext());
        } else {
            doEvent("shequ-xiangqing-guanzhu-buttun-click");
            AnalyticsLogger.followEvent.log();
            // The request is chosen from the follow type stored in the model, not from what the
            // button currently shows.
            if (null != mDetailModel && null != mDetailModel.user) {
                doFocus(mDetailModel.user.followType);
            }
        }
    }
    @OnClick(R.id.icon)
    public void headClick(){
        if (null != mDetailModel) {
            AnalyticsLogger.headEvent.log(UserMsg.getUserName(mDetailModel.user));
            PersonalCenterActivity.start(getContext(),mDetailModel.user);
        }
    }
    /**
     * Only a model in state 3 can be resent, using the record looked up by the model's id. The
     * label is disabled and switched to 'publishing' at once, so further taps do nothing until
     * setPublishState enables it again for state 3.
     */
    @OnClick(R.id.publish)
    public void publishAgain() {
        if (null != mDetailModel && mDetailModel.state == 3) {
            mPublishState.setEnabled(false);
            CheyouPublishController.sendAsync(AnswerPublishDao.getInstance().queryById(mDetailModel.id));
            mPublishState.setText(ResourceUtils.getString(R.string.publishing));
            mPublishState.setTextColor(SkinManager.getInstance().getColor(R.color.text_hot_color));
        }
    }

    /**
     * State 3 shows an enabled 'click to publish' label. State 1 shows a progress label: for
     * example, an uploadPercent of 0.456 gives Math.round(45.6) = 46, so the text is the prefix
     * string followed by "46%". Any other state shows "100%" and, after 300 ms, swaps the label
     * for the publish time.
     */
    public void setPublishState(final AnswerDetailModel detailModel) {
        if (detailModel.state == 3) {
            mPublishState.setEnabled(true);
            mPublishState.setText(ResourceUtils.getString(R.string.click_to_publish));
            mPublishState.setTextColor(SkinManager.getInstance().getColor(R.color.text_hot_color));
            mPublishState.setVisibility(VISIBLE);
            mPublishTime.setVisibility(INVISIBLE);
        } else if (detailModel.state == 1) {
            mPublishState.setText(ResourceUtils.getString(2131363248) + Math.round(detailModel.uploadPercent * 100) + "%");
            mPublishState.setTextColor(SkinManager.getInstance().getColor(R.color.text_hot_color));
            mPublishState.setVisibility(VISIBLE);
            mPublishTime.setVisibility(INVISIBLE);
        } else {
            mPublishTime.setVisibility(INVISIBLE);
            mPublishState.setText(ResourceUtils.getString(2131363248) + "100%");
            mPublishState.setTextColor(SkinManager.getInstance().getColor(R.color.text_hot_color));
            mPublishState.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPublishState.setVisibility(INVISIBLE);
                    mPublishTime.setVisibility(VISIBLE);
                }
            }, 300);
        }
    }


    /**
     * Flag 0 sends "0" with a follow callback, while 1 and 2 send "1" with an unfollow callback;
     * both first put the button in its in-progress state. Any other flag does nothing.
     */
    public void doFocus(int flag) {
        switch (flag) {
            case 0:
                mAttentionView.setState(CheyouDetailAttentionView.STATE_ATTENTIONING);
                CheyouHomeController.postFollow(new FocusCallBack(true), mDetailModel.getUserId(), "0", mDetailModel.getFollowType());
                break;
            case 1:
            case 2:
                mAttentionView.setState(CheyouDetailAttentionView.STATE_ATTENTIONING);
                CheyouHomeController.postFollow(new FocusCallBack(false), mDetailModel.getUserId(), "1", mDetailModel.getFollowType());
                break;
        }
    }

    /**
     * Callback for one follow or unfollow request; focus is true for a follow and chooses both the
     * action label passed to setEm and the success toast shown.
     */
    public class FocusCallBack extends NetCallback<CheyouParseModel.FollowState> {
        boolean focus;

        public FocusCallBack(boolean flag) {
            super(itemListener);
            focus = flag;
            String actionName = focus ? ResourceUtils.getString(R.string.attention_click) :
                    ResourceUtils.getString(R.string.attention_cancel);
            setEm(HttpParamsBuilder.create().build(actionName));
        }

        @Override
        public void onSuccess(CheyouParseModel.FollowState data) {
            super.onSuccess(data);
            // The server's followType replaces the local value, and the button is then redrawn
            // from it.
            if (null != mDetailModel.user) {
                mDetailModel.user.followType = data.followType;
                processFocusState(mDetailModel.user.followType);
                String successInfo;
                if (focus) {
                    successInfo = ResourceUtils.getString(R.string.attention_success);
                } else {
                    successInfo = ResourceUtils.getString(R.string.cancel_attention_success);
                }
                ToastUtil.show(successInfo);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (null != mDetailModel.user) {
                processFocusState(mDetailModel.user.followType);
            }
        }
    }

    /**
     * On the current user's own item the follow button is hidden; otherwise 0 shows the
     * not-followed state and any other value the followed state. It reads mDetailModel, so a model
     * must already be bound.
     */
    protected void processFocusState(int flag) {
        if (ResourceUtils.isCurrentUser(mDetailModel.getUserId())) {
            mAttentionView.setVisibility(GONE);

        } else if (flag == 0) {
            mAttentionView.setVisibility(VISIBLE);
            mAttentionView.setState(CheyouDetailAttentionView.STATE_NOATTENTION);
        } else {
            mAttentionView.setVisibility(VISIBLE);
            mAttentionView.setState(CheyouDetailAttentionView.STATE_ATTENTION);
        }
    }

    protected void doEvent(String actionName) {
        EventTracker.onEvent(getContext(), actionName);
    }

    public void setItemListener(CallBacackAvailableListener itemListener) {
        this.itemListener = itemListener;
    }
}
