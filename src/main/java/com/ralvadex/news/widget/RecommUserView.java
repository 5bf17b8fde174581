/*
 * A row item for a recommended user, showing the avatar with its auth status, the name, and a
 * follow button that is created in code and placed in the fl_concern container. bindUser stores
 * the user, its list position and the whole list, then sets the button from the follow status.
 * Avatar taps open that user's homepage, and button taps go through toggleFocus, which asks for
 * login first when needed. sendFollowRequest shows a pending state and calls either the follow or
 * the unfollow API. On success it updates the button, shows a toast and posts the change on
 * BundleEventBus and EventBus; on failure it restores the earlier button state.
 */
package com.ralvadex.news.widget;

import io.reactivex.functions.Consumer;

import presenter.AvailableListener;
import presenter.CallbackHelper;
import presenter.NetCallback;
import presenter.ListenerUtils;
import presenter.StarLevelApi;
import presenter.NewsRepository3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.FocusListModel;
import com.ralvadex.news.model.FollowResultModel;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.ralvadex.news.untils.PageStateHelper;
import com.ralvadex.news.untils.UserAccountHelper;
import com.ralvadex.news.widget.view.FocusDetailsView;
import com.ralvadex.news.widget.view.UserImageView;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.bundleforbundle.event.BundleEventBus;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;

import java.util.List;

@NBSInstrumented
public class RecommUserView extends LinearLayout implements View.OnClickListener{



    /**用户图标*/
    @BindView(R2.id.iv_user_img)
    UserImageView mUserImage;
    /**用户名称*/
    @BindView(R2.id.tv_user_txt)
    TextView mUserTxt;
    /**关注*/
    @BindView(R2.id.fl_concern)
    FrameLayout mFocusLayout;


    /**关注按钮*/
    private FocusDetailsView focusView;
    /**位置*/
    private int position;
    /**用户数据*/
    FocusListModel.UserModel userModel;
    /**用户列表*/
    private List<FocusListModel.UserModel> userList;
    private int from;
    /**
     * Used for navigation and for the Activity cast in toggleFocus, so it must be an Activity
     * whenever a login prompt is needed.
     */
    private Context context;

    public int getmFrom() {
        return from;
    }
    public void setmFrom(int from) {
        this.from = from;
    }

    public RecommUserView(Context context) {
        super(context);
        init(context);
    }

    public RecommUserView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecommUserView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Every constructor ends up here. The layout is inflated into this view before binding so that
     * the bound views exist. The follow button is then built at 49 by 23 dp in the unfocused state
     * and added to mFocusLayout.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.news_item_personal_recomm, this,true);
        ButterKnife.bind(this);
        setBackgroundColor(DensityUtils2.getColor(R.color.news_color_00000000));
        mUserImage.setOnClickListener(this);
        focusView = new FocusDetailsView(
                context,
                DensityUtils2.dp2px(49f),
                DensityUtils2.dp2px(23f),
                FocusDetailsView.State.STATE_UNFOCUS);
        focusView.setOnClickListener(this);
        focusView.setType(1);
        focusView.setTextSize(12);
        mFocusLayout.addView(focusView);
    }


    /**
     * 绑定用户
     */
    public void bindUser(FocusListModel.UserModel user, int pos,List<FocusListModel.UserModel>userModels) {
        // A null user keeps the previous binding, including userModel, in place.
        if(user == null){
            return;
        }
        this.userList = userModels;
        this.position = pos;
        this.userModel = user;
        ImageLoader.loadImage(ImageUrlUtils.getImageUrl(user.avatarPath), mUserImage);
        mUserTxt.setText(user.showName);
        mUserImage.setAuthstatus(user.authStatus);
        // The signed-in user's own entry always shows as followed, whatever attentionstatus says.
        if (UserAccountHelper.getInstance().isLoggedIn()&&(UserAccountHelper.getInstance().getUserId() == user.userId)){
            focusView.setState(FocusDetailsView.State.STATE_FOCUSED);
        }else{
            // Any non-zero attentionstatus counts as followed, the same test sendFollowRequest
            // uses.
            focusView.setState(user.attentionstatus == 0 ?
                    FocusDetailsView.State.STATE_UNFOCUS:
                    FocusDetailsView.State.STATE_FOCUSED);
        }
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Before any bindUser call there is no user, so taps do nothing.
        if(userModel == null){
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (view == focusView){
            toggleFocus();
            // The index sent is 1-based (position plus one), matching the value passed with the
            // follow request.
            AnalyticsTracker.getInstance().setTargetId(userModel.userId)
                    .setAction("guanzhu")
                    .setSection("tuijiantonglan")
                    .setIndex(position+1)
                    .setPage("yichehao")
                    .send();
        }else if(view == mUserImage){
            NewsRouter.openPersonalHomepage(context, 0, userModel.userId);
            AnalyticsTracker.getInstance().setAction("touxiang")
                    .setSection("tuijiantonglan")
                    .setTargetId(userModel.userId)
                    .setPage("yichehao")
                    .setIndex(position+1)
                    .send();
        }else{
            // Any other view that routes its clicks here also opens the homepage, but without an
            // analytics event.
            NewsRouter.openPersonalHomepage(context, 0, userModel.userId);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void toggleFocus() {
        if (UserAccountHelper.getInstance().isLoggedIn()) {
            sendFollowRequest();
        } else {
            // The context cast requires an Activity. If the router returns null, no request is
            // sent.
            Observable<Intent> intentObservable = NewsRouter.showGoLoginDialogForResult((Activity) context);
            if (intentObservable == null) {
                return;
            }
            intentObservable.subscribe(new Consumer() {
                @Override
                public void accept(Object intent) throws Exception {
                    // Once login reports a result, the request runs for the user bound at that
                    // moment. Login errors are swallowed.
                    sendFollowRequest();
                }
            }, new Consumer() {
                @Override
                public void accept(Object throwable) throws Exception {
                    // 登录失败时不处理
                }
            });
        }
    }

    private void sendFollowRequest() {
        NewsRepository3 newsClient = new NewsRepository3();
        StarLevelApi newsApi = new StarLevelApi();
        if (userModel == null) return;
        String userId = String.valueOf(userModel.userId);
        // The other recommended ids are sent with a follow request but not with an unfollow.
        String otherUserId = getOtherUserIds(userModel.userId);
        // The previous state is captured before the button switches to FOCUSING, so every failure
        // path can put it back.
        boolean isFollowed = userModel.attentionstatus!=0 ? true : false;
        FocusDetailsView.State state = isFollowed ?
                FocusDetailsView.State.STATE_FOCUSED :
                FocusDetailsView.State.STATE_UNFOCUS;
        focusView.setState(FocusDetailsView.State.STATE_FOCUSING);
        if(!isFollowed)
            newsClient.followUser(userId, otherUserId,position+1, new NetCallback() {
                @Override
                public void onSuccess(String traceId, Object o) {
                    HttpResult<FocusListModel> result = (HttpResult<FocusListModel>) o;
                    // A follow counts as done only when the result is valid and followedStatus is
                    // true. Anything else restores the previous state.
                    if (PageStateHelper.isResultValid(result)&&result.data.followedStatus){
                        UserInfo userInfo = new UserInfo();
                        userInfo.uid = userModel.userId;
                        userInfo.followType = 1;
                        userInfo.soure = 1;
                        focusView.setState(FocusDetailsView.State.STATE_FOCUSED);
                        ToastUtils.show("关注成功");
                        Gson gson = new Gson();
                        // The instanceof test always holds for a new Gson, so serialization goes
                        // through NBSGsonInstrumentation.toJson.
                        String json = !(gson instanceof Gson) ? gson.toJson(userInfo)
                                : NBSGsonInstrumentation.toJson(gson, userInfo);
                        // Both follow and unfollow post code 1006. The JSON's followType, 1 here
                        // and 0 on unfollow, tells them apart.
                        BundleEventBus.getInstance().post(1006,json);
                        EventBus.getDefault().post(new NewsEvent.NewsFocusChangeEvent(1, userModel.userId, true, result.data.userList,4));
                    }else{
                        focusView.setState(state);
                        ToastUtils.show("关注失败");
                    }
                }
                @Override
                public void onFail(String traceId, Throwable e) {
                    focusView.setState(state);
                    ToastUtils.show("关注失败");
                }

                @Override
                public boolean isAvailable() {
                    return CallbackHelper.accepts(this);
                }
            });
        else
            newsApi.followUserByFlag(userId, false, new AvailableListener() {
                @Override
                public void onSuccess(String traceId, Object o) {
                    HttpResult<FollowResultModel> result = (HttpResult<FollowResultModel>) o;
                    // Unfollow success is judged by result.status equal to 1, not by a field in
                    // data.
                    if (PageStateHelper.isResultValid(result) && result.status == 1) {
                        UserInfo userInfo = new UserInfo();
                        userInfo.uid = userModel.userId;
                        userInfo.followType = 0;
                        userInfo.soure = 1;
                        focusView.setState(FocusDetailsView.State.STATE_UNFOCUS);
                        ToastUtils.show("取消关注成功");
                        Gson gson = new Gson();
                        String json = !(gson instanceof Gson) ? gson.toJson(userInfo)
                                : NBSGsonInstrumentation.toJson(gson, userInfo);
                        BundleEventBus.getInstance().post(1006,json);
                        EventBus.getDefault().post(new NewsEvent.NewsFocusChangeEvent(0, userModel.userId, true,null,0));

                    } else {
                        focusView.setState(state);
                        ToastUtils.show("取消关注失败");
                    }
                }

                @Override
                public void onFail(String traceId, Throwable e) {
                    focusView.setState(state);
                    ToastUtils.show("取消关注失败");
                }

                @Override
                public boolean isAvailable() {
                    return ListenerUtils.accepts(this);
                }
            });
    }

    /**
     * Joins the ids of every listed user except currentUserId with commas. For example, ids 5, 7
     * and 9 with current 7 give "5,9". A null or empty list gives an empty string.
     */
    private String getOtherUserIds(int currentUserId) {
        if(CollectionUtils.isEmpty(userList))
            return "";
        StringBuffer sb = new StringBuffer();
        int size = userList.size();
        for (int i = 0; i < size; i++) {
            if (userList.get(i).userId != currentUserId) {
                // A comma goes before every appended id except the first.
                if (sb.length() == 0)
                    sb.append(userList.get(i).userId);
                else {
                    sb.append(",");
                    sb.append(userList.get(i).userId);
                }
            }
        }
        return sb.toString();
    }
}
