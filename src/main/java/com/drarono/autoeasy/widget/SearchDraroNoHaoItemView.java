/*
 * Shows one user account as a search-result card with avatar, name, follower count, summary,
 * account label and a follow button, and sends an analytics event when the card or the button is
 * clicked. Each constructor inflates the layout into this view and binds its children. setItemData
 * then stores a UserMsg, and showData redraws every child from it. focusMediaItem and
 * notifyFocusEvent both change followType and fansCount on that same UserMsg and then call
 * showData again, so that one object decides the count and the button state. setItemData must run
 * before any click or event arrives, because those paths read mUserData.
 */
package com.drarono.autoeasy.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.BigVController;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.news.view.FocusView;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.reward.RewardMsgFactory;
import com.drarono.ycbaselib.net.exception.CApiException;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * 搜索-易车号item view
 */
public class SearchDraroNoHaoItemView extends LinearLayout {

    /**
     * Every view bound below must exist in view_search_drarono_hao_item with the declared type, or
     * binding fails when the view is inflated.
     */
    @BindView(R.id.mSearchCl)
    ConstraintLayout mSearchCl;
    @BindView(R.id.mMediaHeadCiv)
    CircleImageView mMediaHeadCiv;
    @BindView(R.id.mMediaNameTv)
    TextView mMediaNameTv;
    @BindView(R.id.mMediaFocusTv)
    TextView mMediaFocusTv;
    @BindView(R.id.mMediaIntroduceTv)
    TextView mMediaIntroduceTv;
    @BindView(R.id.mAttentionBtn)
    FocusView mAttentionBtn;
    @BindView(R.id.mTopLineView)
    View mTopLineView;
    @BindView(R.id.mBottomLineView)
    View mBottomLineView;
    @BindView(R.id.mMediaYichehaoTv)
    TextView mMediaYichehaoTv;

    /**
     * Used to start activities; the follow button casts it to Activity, so this view must be
     * created with an Activity context.
     */
    private Context mContext;
    /**
     * Holds the caller's own object, so a successful follow and focus events change its followType
     * and fansCount in place. It stays null until setItemData is called.
     */
    private UserMsg mUserData;

    public SearchDraroNoHaoItemView(Context context) {
        super(context);
        initView(context);
    }

    public SearchDraroNoHaoItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchDraroNoHaoItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * With attachToRoot true the layout's children are added under this view and inflate returns
     * this view, so binding looks up the children of this view itself.
     */
    private void initView(Context context) {
        mContext = context;
        LayoutInflater inflater = ResourceUtils.getInflater(context);
        View rootView = inflater.inflate(R.layout.view_search_drarono_hao_item, this, true);
        ButterKnife.bind(this, rootView);
    }

    @OnClick({R.id.mSearchCl, R.id.mMediaHeadCiv, R.id.mMediaNameTv, R.id.mMediaFocusTv, R.id.mMediaIntroduceTv, R.id.mAttentionBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mSearchCl:
            case R.id.mMediaHeadCiv:
            case R.id.mMediaNameTv:
            case R.id.mMediaFocusTv:
            case R.id.mMediaIntroduceTv:
                // Card and text clicks open the user's page with mUserData, and the analytics
                // event below is sent in the same click after the start call.
                PersonalCenterActivity.start(mContext, mUserData);

                new Analytics2.AnalyticsEvent().
                        setAction("click").
                        setPage("headline_search_result").
                        setEventId(255).
                        desc("\u5934\u6761\u641c\u7d22\u7ed3\u679c\u9875\u6613\u8f66\u53f7\u5361\u7247\u70b9\u51fb").
                        send();

                break;
            case R.id.mAttentionBtn:
                // focusMediaItem is passed to LoginActivity as the first callback, with null as
                // the second; LoginActivity decides whether and when it runs, and the analytics
                // event below is sent either way.
                LoginActivity.builder().build().setCallbacks(new Runnable() {
                    @Override
                    public void run() {
                        focusMediaItem();
                    }
                }, null).start((Activity) mContext);

                new Analytics2.AnalyticsEvent().
                        setAction("click").
                        setPage("headline_search_result").
                        setEventId(256).
                        desc("\u5934\u6761\u641c\u7d22\u7ed3\u679c\u9875\u6613\u8f66\u53f7\u5173\u6ce8\u6309\u94ae\u70b9\u51fb").
                        send();

                break;
            default:
                break;
        }
    }

    /**
     * Only ever shows the divider; setItemData does not reset it or the bottom line, so a reused
     * view keeps the earlier setting.
     */
    public void showTopLine() {
        mTopLineView.setVisibility(VISIBLE);
    }

    public void hideBottomLine() {
        mBottomLineView.setVisibility(GONE);
    }

    public void setItemData(UserMsg userMsg) {
        mUserData = userMsg;
        showData();
    }

    private void showData() {
        // An empty avatar URL leaves the previous image in place rather than clearing it.
        if (!TextUtils.isEmpty(mUserData.userAvatar)) {
            ImageLoader2.getInstance().displayCircle(mUserData.userAvatar, mMediaHeadCiv);
        }

        mMediaHeadCiv.setSmallIndentifyData(mUserData);

        // The nick name wins over the user name; if both are empty, the name text is left
        // unchanged.
        if (!TextUtils.isEmpty(mUserData.getNickName())) {
            mMediaNameTv.setText(mUserData.getNickName());
        } else if (!TextUtils.isEmpty(mUserData.userName)) {
            mMediaNameTv.setText(mUserData.userName);
        }

        int count = mUserData.fansCount;
        // From 10000 up the count is divided by 10000 as a float, so 12345 passes 1.2345f to
        // focus_count_n_wan; below that, 9999 passes the int 9999 to focus_count_n.
        boolean isLargerThanTenThousand = count >= 10000;
        if (isLargerThanTenThousand) {
            mMediaFocusTv.setText(String.format(ResourceUtils.getString(R.string.focus_count_n_wan), count * 1.0f / 10000));
        } else {
            mMediaFocusTv.setText(String.format(ResourceUtils.getString(R.string.focus_count_n), count));
        }

        // Starts empty, so an account with no matching summary clears the introduction text.
        String description = "";
        // Identified users show the vip summary. Others show the self-media summary, and only
        // those get the drarono_hao label here.
        if (mUserData.hasIdentityed()) {
            if (mUserData.vip != null) {
                description = mUserData.vip.summary;
            }
        } else {
            if (mUserData.selfMedia != null) {
                description = mUserData.selfMedia.summary;
                mMediaYichehaoTv.setText(R.string.drarono_hao);
            }
        }
        // mMediaYichehaoTv is written only for an unidentified account with selfMedia or for an
        // account with orgMedia; otherwise it keeps the text it had before.
        mMediaIntroduceTv.setText(description);

        // This check runs after the branch above, so an organisation account's enterprise label
        // replaces drarono_hao.
        if (mUserData.orgMedia != null) {
            mMediaYichehaoTv.setText(R.string.enterprise_number);
        }

        if (!ResourceUtils.isCurrentUser(mUserData.userId)) { // 用户不是自己
            mAttentionBtn.setVisibility(VISIBLE);

            // A followType of 1 makes the button unclickable, so an account already followed
            // cannot be followed again from here.
            mAttentionBtn.setClickable(mUserData.followType != 1);

            // Only 0 shows the unfollowed state; 1 or any other value shows the followed state.
            mAttentionBtn.setState(mUserData.followType == 0 ? FocusView.FocusState.STATE_UNFOCUS : FocusView.FocusState.STATE_FOCUSED);
        } else { // 用户本人
            mAttentionBtn.setVisibility(GONE);
        }
    }

    //关注易车号 action
    private void focusMediaItem() {

        // Any state other than UNFOCUS returns at once, so a tap while FOLLOWING or after
        // following sends no second request.
        if (mAttentionBtn.getState() != FocusView.FocusState.STATE_UNFOCUS) {
            return;
        }

        // Set before the request so the check above blocks repeat taps while the request is in
        // flight.
        mAttentionBtn.setState(FocusView.FocusState.STATE_FOLLOWING);

        BigVController.setPostFollow(mUserData.userId,
                new NetCallback<BigVController.BigVPostFollow>() {
                    @Override
                    public void onSuccess(BigVController.BigVPostFollow result) {
                        // showData then turns followType 1 into the FOCUSED state with an
                        // unclickable button and shows the count one higher.
                        mUserData.followType = 1;
                        ++mUserData.fansCount;
                        showData();

                        ToastUtil.show(ResourceUtils.getString(R.string.focused));
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof CApiException) {
                            ToastUtil.show(((CApiException) e).msg);
                        } else {
                            ToastUtil.show(ResourceUtils.getString(R.string.network_err));
                        }

                        // Only the button state is reset; followType and fansCount were never
                        // changed, so the card again matches mUserData.
                        mAttentionBtn.setState(FocusView.FocusState.STATE_UNFOCUS);
                    }
                }.setRewardMsg(RewardMsgFactory.getInstance().create("\u5173\u6ce8\u6210\u529f"))
        );
    }

    /**
     * Ignores events for other users and events whose followType equals the stored one. An event
     * that repeats this view's own successful follow finds followType already 1, so the follower
     * is not counted twice.
     */
    public void notifyFocusEvent(CheyouEvent.FocusEvent event) {
        if (event.userID == mUserData.userId) { // 通知是自己的
            if (event.followType != mUserData.followType) { // 关注状态有变化
                // The old value decides the step: going from 0 to 1 with fansCount 10 gives 11,
                // going from 1 to 0 gives 9, and any other old value changes only followType.
                switch (mUserData.followType) {
                    case 0:
                        ++mUserData.fansCount;
                        break;
                    case 1:
                        --mUserData.fansCount;
                        break;
                    default:
                        break;
                }

                mUserData.followType = event.followType;
                showData();
            }
        }
    }
}
