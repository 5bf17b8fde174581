/*
 * Shows one recommended user from a shared list and lets the user follow them from the row.
 * bindData reads the entry at itemPosition into the avatar, name, summary, badge and follow
 * button. Tapping the follow button on an unfollowed user sets it to a following state and sends a
 * follow request that also carries the IDs of the other listed users. On success the entry is
 * marked followed, a JSON event is posted, and the first user in the response replaces the entry
 * through replaceBeanAt and bindData. On failure the button goes back to its earlier state. Clicks
 * do nothing until bindData has set userBean, itemPosition, listIndex and beanList.
 */
package com.drarono.autoeasy.module.login.view;

import presenter.FocusStatistics;
import presenter.LoginImageHelper;
import presenter.ResultCallback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.module.login.R;
import com.drarono.autoeasy.module.login.R2;
import com.ralvadex.personalcenter.model.FocusRecommendBean;
import com.ralvadex.personalcenter.model.FocusRecommendBean.UserListBean;
import com.drarono.autoeasy.module.login.data.source.FocusDataSource;
import com.drarono.bundleforbundle.event.BundleEventBus;
import com.drarono.root.image.ImageLoader;
import com.ralvadex.personalcenter.view.FocusState;
import com.ralvadex.personalcenter.view.FocusView;
import com.drarono.viewmodel.user.model.User;

import java.util.List;

@NBSInstrumented
public class RecommendUserView extends LinearLayout implements View.OnClickListener {

    @BindView(R2.id.circle_img_user)
    ImageView mUserImage;
    @BindView(R2.id.tv_name)
    TextView mUserTxt;
    @BindView(R2.id.tv_desc)
    TextView mTvDesc;
    @BindView(R2.id.iv_big_v)
    ImageView mIvBigV;
    @BindView(R2.id.focus_view)
    FocusView mFocusView;

    /**
     * The entry currently shown. It is null before the first bindData or when the list holds null
     * at that index. onFollowSuccess compares it by identity to tell whether the view still shows
     * the user it sent a request for.
     */
    UserListBean userBean;
    private Context context;
    /**
     * itemPosition indexes beanList. listIndex is the separate position passed to bindData, and it
     * is only sent with the follow request.
     */
    private int itemPosition;
    private int listIndex;
    /**
     * Holds the caller's list reference, so replaceBeanAt changes the caller's list in place.
     */
    private List<UserListBean> beanList;

    private FocusDataSource dataSource = new FocusDataSource();


    public RecommendUserView(Context context) {
        super(context);
        initView(context);
    }

    public RecommendUserView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecommendUserView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * The layout is inflated with attachToRoot true, so its views become children of this
     * LinearLayout before ButterKnife.bind looks them up. The follow button shows unfollowed until
     * bindData sets the real state.
     */
    private void initView(Context context) {

        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.login_item_personal_recommend, this, true);
        ButterKnife.bind(this);

        mUserImage.setOnClickListener(this);
        mUserTxt.setOnClickListener(this);
        mTvDesc.setOnClickListener(this);

        //关注控件点击
        mFocusView.setState(FocusState.STATE_UNFOCUS);
        mFocusView.setOnClickListener(this);
    }

    /**
     * list.get throws if itemPosition is out of range. For a null entry it returns after updating
     * itemPosition, but before listIndex, beanList and the views are changed.
     */
    public void bindData(int itemPosition, int position, List<UserListBean> list) {
        this.itemPosition = itemPosition;
        this.userBean = list.get(itemPosition);
        if (userBean == null) {
            return;
        }

        this.listIndex = position;
        this.beanList = list;

        // 名人头像
        ImageLoader.load(LoginImageHelper.fixImageUrl(userBean.getAvatarPath())).setCircleCrop(true).into(mUserImage);
        mUserTxt.setText(userBean.showName);
        // 个性签名
        mTvDesc.setText(userBean.getSummary());
        // 加V标识
        mIvBigV.setImageDrawable(LoginImageHelper.getVipIcon(userBean.getAuthStatus()));
        // 关注状态
        mFocusView.setState(userBean.getAttentionStatus() == 0 ? FocusState.STATE_UNFOCUS : FocusState.STATE_FOCUSED);

    }


    @Override
    @SuppressLint("CheckResult")
    public void onClick(View v) {
        // The enter and exit instrumentation calls are paired, so the early return also calls
        // exit.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (userBean == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (v == mFocusView) {
            toggleFocus();

            // The position is reported one-based, so itemPosition 0 is sent as 1. It is sent on
            // every follow-button tap, even when toggleFocus makes no request.
            FocusStatistics.getInstance()
                    .setUserId(userBean.getUserId())
                    .setPosition(itemPosition + 1)
                    .setFrom("guanzhu")
                    .send();
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    @SuppressLint("CheckResult")
    private void toggleFocus() {
        if (userBean == null) {
            return;
        }
        // follow is true when the user is already followed. Only a status of 0 leads to a request,
        // so tapping a followed user only changes the statistics. On the request path, state is
        // always STATE_UNFOCUS, and onFollowFail restores it.
        boolean follow = userBean.getAttentionStatus() != 0;
        FocusState state = follow ? FocusState.STATE_FOCUSED : FocusState.STATE_UNFOCUS;
        if (!follow) {
            mFocusView.setState(FocusState.STATE_FOLLOWING);
            followRecommend(itemPosition, userBean, state);
        }
    }

    private void followRecommend(int itemPosition, UserListBean bean, FocusState currentState) {

        String otherUserIds = joinOtherUserIds(bean);
        HttpClient.request(dataSource.focusRecommend(itemPosition, bean.getUserId(), listIndex, otherUserIds))
                .subscribe(new ResultCallback() {
                    @Override
                    public void onSuccess(String tag, Object o) {
                        // The cast is unchecked. handleResult treats a null result, an
                        // unsuccessful result, or isFocusSuccess false as a failure.
                        handleResult(tag, (HttpResult) o);
                    }

                    @Override
                    public void onFail(String tag, Throwable e) {
                        onFollowFail(currentState);
                    }

                    public void handleResult(String tag, HttpResult<FocusRecommendBean> result) {
                        if (result != null && result.isSuccess() && result.data.isFocusSuccess()) {
                            onFollowSuccess(bean, result.data.userList);
                        } else {
                            onFollowFail(currentState);
                        }
                    }

                    @Override
                    public boolean isAvailable() {
                        // This casts the context to Activity, so the view must be inflated with an
                        // Activity context. It reports unavailable once that Activity is
                        // finishing.
                        return !((Activity) getContext()).isFinishing();
                    }
                })
                .execute();

    }

    /**
     * The bean and the event are updated even if this view has since been rebound to a different
     * entry. The event carries code 1006 and the JSON of a User with uid and followType 1.
     */
    private void onFollowSuccess(UserListBean bean, List<UserListBean> userList) {
        User u = new User();
        u.uid = bean.getUserId();
        u.followType = 1;
        bean.attentionStatus = 1;
        ToastUtils.show("\u5173\u6ce8\u6210\u529f");
        Gson gson = new Gson();
        String json = !(gson instanceof Gson) ? gson.toJson(u) : NBSGsonInstrumentation.toJson((Gson) gson, u);
        BundleEventBus.getInstance().post(1006, json);
        // If the view was rebound while the request was in flight, the button now belongs to
        // another entry, so it is left alone.
        if (bean != userBean) {
            return;
        }
        mFocusView.setState(FocusState.STATE_FOCUSED);

        // A null or empty response list leaves the followed user shown with the followed state.
        if (!CollectionUtils.isEmpty(userList)) {
            replaceBeanAt(userList.get(0));
        }


    }

    /**
     * Removing and re-adding at the same index keeps the list size and order. The rebind then
     * refreshes every child view from the new entry.
     */
    private void replaceBeanAt(UserListBean userListBean) {
        beanList.remove(itemPosition);
        beanList.add(itemPosition, userListBean);

        bindData(itemPosition, listIndex, beanList);
    }

    private void onFollowFail(FocusState currentState) {
        ToastUtils.show("\u5173\u6ce8\u5931\u8d25");
        mFocusView.setState(currentState);
    }

    /**
     * Entries are skipped by identity, not by ID. Every ID gets a trailing comma: for list [5, 6,
     * 7] with 6 current, the result is "5,7,". A list holding only the current entry gives "".
     * beanList must already be set by bindData.
     */
    private String joinOtherUserIds(UserListBean currentBean) {
        StringBuilder builder = new StringBuilder();
        for (UserListBean bean : beanList) {
            if (bean == currentBean) {
                continue;
            }
            builder.append(bean.getUserId())
                    .append(",");
        }
        return builder.toString();
    }
}
