/*
 * Shows one recommended user as a card with avatar, name, optional summary and a follow button,
 * and lets the viewer follow or unfollow that user or open their homepage. A host calls setData to
 * set the source, page and styling context, then bindUser for each item; clicks do nothing until
 * bindUser has stored a user. A follow click reaches toggleFollow, possibly after a login dialog.
 * toggleFollow shows an in-progress state and calls the follow or unfollow API. On success it
 * updates the model's attentionstatus and broadcasts the change on two event buses; on failure the
 * button goes back to the state it had before the click.
 */
package com.ralvadex.news.widget.newsdetial;

import io.reactivex.functions.Consumer;

import presenter.CallbackHelper;
import presenter.NetCallback;
import presenter.StarLevelApi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.analytics.NewsTypeNames;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.FocusListModel;
import com.ralvadex.news.model.FollowResultModel;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.PageStateHelper;
import com.ralvadex.news.untils.UserAccountHelper;
import com.ralvadex.news.widget.view.FocusDetailsView;
import com.ralvadex.news.widget.view.UserImageView;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.bundleforbundle.event.BundleEventBus;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Listens to its own clicks and to those of the avatar and the follow button; onClick tells them
 * apart only by comparing the clicked view with focusView.
 */
@NBSInstrumented
public class RecommendDetialUserView extends LinearLayout implements View.OnClickListener {

    @BindView(R.id.layout)
    LinearLayout              mLayout;
    @BindView(R.id.circle_img_user)
    UserImageView             mUserImage;
    @BindView(R.id.tv_name)
    TextView                  mUserTxt;
    @BindView(R.id.user_info)
    TextView                  mUserInfo;
    @BindView(R.id.focus_layout)
    FrameLayout               mFocusLayout;
    /**
     * User shown by the last bindUser call; toggleFollow reads and writes its attentionstatus, so
     * the follow direction comes from this model, not from what the button currently displays.
     */
    FocusListModel.UserModel  userModel;
    /**
     * Zero-based index from bindUser; it is reported as position+1 to analytics and to the follow
     * API, so index 0 is sent as 1.
     */
    private int               position;
    private int               pageId;
    private int               sourceType;
    private String            sourceTag;
    /**
     * Styling mode: initView sets it to 2 and setData overwrites it, and only the value 1 changes
     * colors in applyTheme. It is also passed on in every NewsFocusChangeEvent this view posts.
     */
    private int               from;

    /**
     * List from the last bindUser; it is read only to build the comma-separated IDs of the other
     * users sent with a follow request.
     */
    private List<FocusListModel.UserModel> userList;
    private FocusDetailsView focusView;
    private Context                        context;
    private NeedRefreshDataCallback        refreshCallback;

    public void setNeedRefreshDataCallback(NeedRefreshDataCallback callback) {
        this.refreshCallback = callback;
    }


    public RecommendDetialUserView(Context context) {
        super(context);
        initView(context);
    }

    public RecommendDetialUserView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecommendDetialUserView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public int getmFrom() {
        return from;
    }

    /**
     * Call this after construction, because applyTheme touches focusView, which initView creates.
     * The stored values feed analytics, the follow request and the posted events.
     */
    public void setData(int from, String sourceTag, int sourceType, int pageId) {
        this.from = from;
        this.sourceTag = sourceTag;
        this.sourceType = sourceType;
        this.pageId = pageId;
        applyTheme();
    }

    /**
     * Only from == 1 swaps the background and text colors and passes the mode to the follow
     * button. There is no else branch, so setting from back to 2 later does not restore the
     * original styling.
     */
    private void applyTheme() {
        if (from == 1) {
            mLayout.setBackground(DensityUtils2.getDrawable(R.drawable.news_rectangle_corners_2f2f2f_2f2f2f_6));
            mUserTxt.setTextColor(DensityUtils2.getColor(R.color.news_color_ffffff));
            mUserInfo.setTextColor(DensityUtils2.getColor(R.color.news_color_646464));
            focusView.setFrom(1);
        }
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with attachToRoot true makes the layout's children children of this view.
        // ButterKnife.bind then finds them there to fill the @BindView fields, and the listener
        // calls below need those fields already filled.
        LayoutInflater.from(context).inflate(R.layout.news_item_detail_recommend, this, true);
        ButterKnife.bind(this);
        mUserImage.setOnClickListener(this);
        // The follow button is built in code at 74dp by 25dp, starts unfollowed and is placed
        // inside mFocusLayout; bindUser later sets its real state.
        focusView = new FocusDetailsView(context,
                DensityUtils2.dp2px(74.0F),
                DensityUtils2.dp2px(25.0F),
                FocusDetailsView.State.STATE_UNFOCUS);
        focusView.setSource(1002);
        focusView.setType(4);
        focusView.setOnClickListener(this);
        // Clicks on the card itself also reach onClick and, not being focusView, open the user's
        // homepage.
        this.setOnClickListener(this);
        mFocusLayout.addView(focusView);
        this.setOrientation(LinearLayout.VERTICAL);
        //默认样式
        from = 2;
    }

    /**
     * A null user is ignored, which leaves the previous user, index and list in place.
     */
    public void bindUser(FocusListModel.UserModel user, int index, List<FocusListModel.UserModel> userList) {
        if (user == null) {
            return;
        }
        this.userList = userList;
        position = index;
        userModel = user;

        ImageLoader.display(ImageUrlUtils.getImageUrl(user.avatarPath), mUserImage);
        mUserTxt.setText(user.showName);
        if (TextUtils.isEmpty(user.summary)) {
            // INVISIBLE keeps the summary's space, so cards with and without a summary stay the
            // same height.
            mUserInfo.setVisibility(INVISIBLE);
        } else {
            mUserInfo.setVisibility(VISIBLE);
            mUserInfo.setText(user.summary);
        }
        mUserImage.setAuthstatus(user.authStatus);
        // The signed-in user's own card always shows as followed. For anyone else, attentionstatus
        // 0 means unfollowed and any other value means followed.
        if (UserAccountHelper.getInstance().isLoggedIn()
                && UserAccountHelper.getInstance().getUserId() == user.userId) {
            focusView.setState(FocusDetailsView.State.STATE_FOCUSED);
        } else {
            focusView.setState(user.attentionstatus == 0 ? FocusDetailsView.State.STATE_UNFOCUS : FocusDetailsView.State.STATE_FOCUSED);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Clicks before bindUser are dropped. Each early return calls onClickEventExit so that
        // every enter call is paired with an exit.
        if (userModel == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (v == focusView) {
            //关注用户
            AnalyticsTracker.getInstance()
                    .setContentId(userModel.userId)
                    .setAction("guanzhu")
                    .setIndex(position+1)
                    .setModule("tuijianquyu")
                    .setReferrer(sourceTag)
                    .setCardType(NewsTypeNames.cardTypeName(sourceType))
                    .send();
            if (UserAccountHelper.getInstance().isLoggedIn()) {
                toggleFollow();
            } else {
                // Not logged in: the context must be an Activity or this cast throws. A null
                // observable means no login result will arrive, so the click ends here. When the
                // dialog emits an Intent, toggleFollow runs; an error emission is consumed with no
                // action.
                Observable<Intent> observable = NewsRouter.showGoLoginDialogForResult((Activity) context);
                if (observable == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                observable.subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onLoginSuccess((Intent) o);
                    }

                    public void onLoginSuccess(Intent intent) throws Exception {
                        toggleFollow();
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onLoginError((Throwable) o);
                    }

                    public void onLoginError(Throwable t) throws Exception {
                    }
                });
            }
        } else {
            //点击个人主页
            NewsRouter.openPersonalHomepage(context, 0, userModel.userId);
            // The homepage tap is tracked with the same index, referrer and card type as the
            // follow action, but with a type name in place of an action.
            AnalyticsTracker.getInstance()
                    .setContentId(userModel.userId)
                    .setTypeName("yichehao")
                    .setModule("tuijianquyu")
                    .setIndex(position+1)
                    .setReferrer(sourceTag)
                    .setCardType(NewsTypeNames.cardTypeName(sourceType))
                    .send();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The direction depends on the stored attentionstatus: 0 sends a follow request and any other
     * value sends an unfollow. The button shows STATE_FOCUSING until one of the callbacks sets the
     * final state.
     */
    private void toggleFollow() {
        StarLevelApi starLevelApi = new StarLevelApi();
        if(userModel == null){
            return;
        }
        String userId = String.valueOf(userModel.userId);
        String otherUserIds = getOtherUserIds(userModel.userId);
        boolean followed = userModel.attentionstatus != 0;
        // Captured before the request so that every failure path can restore exactly this state.
        final FocusDetailsView.State originState = followed ? FocusDetailsView.State.STATE_FOCUSED : FocusDetailsView.State.STATE_UNFOCUS;
        focusView.setState(FocusDetailsView.State.STATE_FOCUSING);
        if (!followed) {
            // The follow request carries this user's ID, the IDs of the other listed users, the
            // page ID as a string and the 1-based position.
            starLevelApi.followUserWithIndex("" + userId, otherUserIds, pageId+"", position+1, new NetCallback() {
                @Override
                public void onSuccess(String s, Object o) {
                    handleFollowResult(s, (HttpResult<FocusListModel>) o);
                }

                private void handleFollowResult(String s, HttpResult<FocusListModel> result) {
                    // Success needs both a valid result and followedStatus true; anything else
                    // counts as failure and reverts the button.
                    if (PageStateHelper.isResultValid(result) && result.data.followedStatus) {
                        UserInfo info = new UserInfo();
                        info.uid = userModel.userId;
                        info.followType = 1;
                        info.soure = 1;
                        userModel.attentionstatus = 1;
                        focusView.setState(FocusDetailsView.State.STATE_FOCUSED);
                        ToastUtils.show("\u5173\u6ce8\u6210\u529f");
                        String rs;
                        Gson gson = new Gson();
                        if (gson instanceof Gson) {
                            rs = NBSGsonInstrumentation.toJson(gson, info);
                        } else {
                            rs = gson.toJson(info);
                        }
                        // The change is published twice: as JSON of a UserInfo with followType 1
                        // on the bundle bus, and as a NewsFocusChangeEvent that carries the user
                        // list from the response and the current from value.
                        BundleEventBus.getInstance().post(1006, rs);
                        EventBus.getDefault().post(new NewsEvent.NewsFocusChangeEvent(1, userModel.userId, true, result.data.userList,
                                from));
                    } else {
                        focusView.setState(originState);
                        ToastUtils.show("\u5173\u6ce8\u5931\u8d25");
                    }
                }

                @Override
                public void onFail(String s, Throwable throwable) {
                    focusView.setState(originState);
                    ToastUtils.show("\u5173\u6ce8\u5931\u8d25");
                }

                @Override
                public boolean isAvailable() {
                    return CallbackHelper.accepts(this);
                }
            });
        } else {
            // Unfollowing needs only the user ID; success requires a valid result whose status is
            // 1.
            starLevelApi.followUserByFlag(userId, false, new NetCallback() {
                @Override
                public void onSuccess(String s, Object o) {
                    handleUnfollowResult(s, (HttpResult<FollowResultModel>) o);
                }

                private void handleUnfollowResult(String s, HttpResult<FollowResultModel> modelHttpResult) {
                    if (PageStateHelper.isResultValid(modelHttpResult) && modelHttpResult.status == 1) {
                        UserInfo info = new UserInfo();
                        info.uid = userModel.userId;
                        info.followType = 0;
                        info.soure = 1;
                        userModel.attentionstatus = 0;
                        focusView.setState(FocusDetailsView.State.STATE_UNFOCUS);
                        ToastUtils.show("\u53d6\u6d88\u5173\u6ce8\u6210\u529f");
                        String rs;
                        Gson gson = new Gson();
                        if (gson instanceof Gson) {
                            rs = NBSGsonInstrumentation.toJson(gson, info);
                        } else {
                            rs = gson.toJson(info);
                        }
                        BundleEventBus.getInstance().post(1006, rs);
                        // Unlike the follow path, this event carries no user list.
                        EventBus.getDefault().post(new NewsEvent.NewsFocusChangeEvent(0, userModel.userId, true, null, from));
                    } else {
                        focusView.setState(originState);
                        ToastUtils.show("\u53d6\u6d88\u5173\u6ce8\u5931\u8d25");
                    }
                }

                // A network failure reverts to originState just as a rejected response does.
                @Override
                public void onFail(String s, Throwable throwable) {
                    focusView.setState(originState);
                    ToastUtils.show("\u53d6\u6d88\u5173\u6ce8\u5931\u8d25");
                }

                @Override
                public boolean isAvailable() {
                    return CallbackHelper.accepts(this);
                }
            });
        }
    }

    /**
     * Joins the ID of every list entry except thisUserId with commas and no trailing comma. For
     * IDs 5, 7 and 9 with thisUserId 7 it returns "5,9". It returns an empty string when the list
     * is empty or when every entry matches; repeats of other IDs are kept.
     */
    private String getOtherUserIds(int thisUserId) {
        if(CollectionUtils.isEmpty(userList)){
            return "";
        }
        StringBuffer ids = new StringBuffer();
        int size = userList.size();
        for (int i = 0; i < size; i++) {
            if (userList.get(i).userId != thisUserId) {
                if (ids.length() == 0) {
                    ids.append(userList.get(i).userId);
                } else {
                    ids.append(",");
                    ids.append(userList.get(i).userId);
                }
            }
        }
        return ids.toString();
    }

    /**
     * Callback type accepted by setNeedRefreshDataCallback; onRefresh takes no arguments.
     */
    public interface NeedRefreshDataCallback{
        void onRefresh();
    }
}
