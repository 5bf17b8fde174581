/*
 * Builds a fixed-height list row, entirely in code, showing a user's round avatar, display name
 * with a follower count beneath it, an optional badge image and a follow button, and sends the
 * follow or unfollow request behind that button. bindData stores the FansAndFollow record, list
 * type and position for onClick and toggleFollow. It shows the button only for users who are not
 * the signed-in user and are not yet followed. A click on the button goes to toggleFollow, behind
 * a login dialog when no one is signed in, while any other click opens the user's home page. The
 * follow callback keeps the record and position from request time, so late replies never restyle a
 * rebound row.
 */
package com.ralvadex.news.widget.comm;

import io.reactivex.functions.Consumer;

import presenter.NetCallback;
import presenter.CallbackHelper;
import presenter.StarLevelApi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.FansAndFollow;
import com.ralvadex.news.model.FollowResultModel;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.model.event.FocusEvent;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.UserAccountHelper;
import com.ralvadex.news.widget.view.CircleImageView;
import com.ralvadex.news.widget.view.FocusView;
import com.ralvadex.news.widget.view.ScreenScaler;
import com.google.gson.Gson;
import com.drarono.bundleforbundle.event.BundleEventBus;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;

public class ItemFollowView extends RelativeLayout implements View.OnClickListener {
    /**
     * TYPE_FOLLOW and TYPE_FANS are compared with type only when the login dialog errors, to pick
     * which list refresh event to post.
     */
    public static final int TYPE_FOLLOW = 2;
    public static final int TYPE_FANS = 1;
    /**
     * Null until bindData gets a non-null record; until then onClick ignores all clicks.
     */
    private FansAndFollow follow;
    private Context context;
    private int type;

    private TextView fansCountView;
    private TextView usernameView;
    private FocusView focusView;
    private CircleImageView avatarView;
    private ImageView carView;
    private OnItemFocusListener focusListener;
    private int position;

    public void setOnItemFocusListener(OnItemFocusListener focusListener) {
        this.focusListener = focusListener;
    }

    public ItemFollowView(Context context) {
        super(context);
        initView(context);
    }

    public ItemFollowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemFollowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Ids are set because the BELOW, ALIGN_LEFT and RIGHT_OF rules refer to the avatar and name by
     * id. Most sizes and margins go through ScreenScaler with a 375 base, while the badge and
     * button sizes are in dp.
     */
    private void initView(Context context) {
        this.context = context;

        avatarView = new CircleImageView(context);
        avatarView.setOnClickListener(this);
        avatarView.setId(R.id.news_item_top_userpic);
        LayoutParams topAvatarParam = new LayoutParams(ScreenScaler.scaleToScreen(375.0F, 45), ScreenScaler.scaleToScreen(375.0F, 45));
        topAvatarParam.leftMargin = ScreenScaler.scaleToScreen(375.0F, 20);
        topAvatarParam.addRule(CENTER_VERTICAL);
        addView(avatarView, topAvatarParam);

        usernameView = new TextView(context);
        usernameView.setMaxLines(1);
        usernameView.setMaxEms(10);
        usernameView.setOnClickListener(this);
        usernameView.setId(R.id.news_item_top_username);
        usernameView.setTextColor(DensityUtils2.getColor(R.color.news_color_333333));
        usernameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        LayoutParams topUserNameParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        topUserNameParams.addRule(RelativeLayout.RIGHT_OF, R.id.news_item_top_userpic);
        // The name has no CENTER_VERTICAL, unlike the avatar and button, so it sits at the top and
        // the count can stack below it.
        topUserNameParams.leftMargin = ScreenScaler.scaleToScreen(375.0F, 12);
        addView(usernameView, topUserNameParams);

        fansCountView = new TextView(context);
        fansCountView.setId(R.id.news_item_top_fans_count);
        fansCountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        fansCountView.setTextColor(DensityUtils2.getColor(R.color.news_color_999999));
        LayoutParams fansCountParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The count goes under the name and lines up with its left edge, 5 units lower on the 375
        // base.
        fansCountParams.addRule(BELOW, R.id.news_item_top_username);
        fansCountParams.addRule(ALIGN_LEFT, R.id.news_item_top_username);
        fansCountParams.topMargin = ScreenScaler.scaleToScreen(375.0F, 5);
        addView(fansCountView, fansCountParams);

        carView = new ImageView(context);
        carView.setId(R.id.news_item_car_image);
        LayoutParams carParams = new LayoutParams(DensityUtils2.dp2px(20.0F), DensityUtils2.dp2px(20.0F));
        // The badge also has no CENTER_VERTICAL, so it follows the name's top line rather than the
        // row's middle.
        carParams.addRule(RIGHT_OF, R.id.news_item_top_username);
        carParams.leftMargin = ScreenScaler.scaleToScreen(375.0F, 5);
        addView(carView, carParams);

        // The button is 68 by 32 dp and starts unfocused.
        focusView = new FocusView(context, DensityUtils2.dp2px(68.0F), DensityUtils2.dp2px(32.0F),
                FocusView.State.STATE_UNFOCUS);
        focusView.setOnClickListener(this);
        focusView.setId(R.id.news_item_top_usernfocus);
        LayoutParams focusParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        focusParams.addRule(ALIGN_PARENT_RIGHT);
        focusParams.addRule(CENTER_VERTICAL);
        focusParams.rightMargin = ScreenScaler.scaleToScreen(375.0F, 20);
        addView(focusView, focusParams);

        // Clicks on the row, the avatar or the name all go to the non-button branch of onClick and
        // open the home page.
        setOnClickListener(this);
    }

    /**
     * The first measure uses the parent's specs. The second overrides it with an exact screen
     * width and a scaled height of 50 on the 375 base, so the parent cannot change the row's size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = MeasureSpec.makeMeasureSpec(ScreenScaler.scaleToScreen(375.0F, 50), MeasureSpec.EXACTLY);
        int width = MeasureSpec.makeMeasureSpec(DensityUtils2.getScreenWidth(), MeasureSpec.EXACTLY);
        super.onMeasure(width, height);
    }

    /**
     * A null record returns at once and keeps the previous binding. The count text is formatCount
     * of fansCount followed by a fixed suffix.
     */
    @SuppressLint("SetTextI18n")
    public void bindData(int type, FansAndFollow newsInfo, int position) {
        if (newsInfo == null) {
            return;
        }
        this.follow = newsInfo;
        this.type = type;
        this.position = position;
        String avatarPath = newsInfo.avatarPath;
        fansCountView.setVisibility(VISIBLE);
        fansCountView.setText(DensityUtils2.formatCount(newsInfo.fansCount
        ) + "人关注");
        ImageLoader.display(ImageUrlUtils.getImageUrl(avatarPath), avatarView);
        avatarView.setIndentify(newsInfo.bigVType);
        // An empty or null logo hides the badge with GONE.
        if (TextUtils.isEmpty(newsInfo.identityCarLogo)) {
            carView.setVisibility(GONE);
        } else {
            carView.setVisibility(VISIBLE);
            ImageLoader.display(newsInfo.identityCarLogo, 0, carView);
        }
        usernameView.setText(newsInfo.showName);
        // The button is GONE on the signed-in user's own row and for any attentionType other than
        // 0, so after a bind it only ever shows as unfollowed. After a successful follow it stays
        // visible in the focused state until the next bind, so a second tap sends an unfollow.
        if (UserAccountHelper.getInstance().isCurrentUser(newsInfo.userId)) {
            focusView.setVisibility(GONE);
        } else {
            if (follow.attentionType == 0) {
                focusView.setVisibility(VISIBLE);
                focusView.setState(FocusView.State.STATE_UNFOCUS);
            } else {
                focusView.setVisibility(GONE);
            }
        }
    }

    /**
     * 5 maps to STATE_ING_FOCUSED, 0 to STATE_UNFOCUS, and every other value, such as 1, to
     * STATE_FOCUSED.
     */
    private FocusView.State toFocusState(int attentionType) {
        return attentionType == 5 ? FocusView.State.STATE_ING_FOCUSED : (attentionType == 0 ? FocusView.State.STATE_UNFOCUS : FocusView.State.STATE_FOCUSED);
    }

    @Override
    public void onClick(final View v) {
        if (follow == null) {
            return;
        }
        if (v == focusView) {
            if (UserAccountHelper.getInstance().isLoggedIn()) {
                toggleFollow();
            } else {
                // The cast means this path needs the view to have been built with an Activity
                // context. A null observable ends the click with nothing done.
                Observable<Intent> observable = NewsRouter.showGoLoginDialogForResult((Activity) context);
                if (observable == null) {
                    return;
                }
                // A dialog result is taken as a finished login and runs the toggle. A dialog error
                // posts a refresh event: the follow-list one when type is TYPE_FOLLOW, the
                // fan-list one for any other type.
                observable.subscribe(new Consumer<Intent>() {
                    @Override
                    public void accept(Intent data) throws Exception {
                        toggleFollow();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (type == TYPE_FOLLOW) {
                            EventBus.getDefault().post(new FocusEvent.FocusRefreshFocusEvent());
                        } else {
                            EventBus.getDefault().post(new FocusEvent.FocusRefreshFanEvent());
                        }
                    }
                });
            }
        } else {
            NewsRouter.openPersonalHomepage(context, 0, follow.userId);
        }
    }

    /**
     * Only the follow direction shows STATE_FOCUSING right away; an unfollow waits for the reply.
     */
    private void toggleFollow() {
        if (follow.attentionType == 0) {
            focusView.setState(FocusView.State.STATE_FOCUSING);
        }

        final boolean followAction = (follow.attentionType == 0);
        // The state to restore if the request fails or returns a status other than 1.
        final FocusView.State prevState;
        if (followAction) {
            prevState = FocusView.State.STATE_UNFOCUS;
        } else {
            prevState = toFocusState(follow.attentionType);
        }

        // The row can be rebound before the reply. The callback uses these captured values, and
        // only touches the button while follow is still the same object.
        final FansAndFollow requestFollow = follow;
        final int requestPosition = position;
        StarLevelApi starLevelApi = new StarLevelApi();
        starLevelApi.followUserByFlag(follow.userId + "", followAction, new NetCallback<HttpResult<FollowResultModel>>() {
            @Override
            public void onSuccess(String source, HttpResult<FollowResultModel> result) {
                handleFollowResult(result);
            }

            // Example: after a follow, attentionType is 1 and a tap sends an unfollow with
            // prevState STATE_FOCUSED. Status 1 with attentionType 0 sets the record to 0, shows
            // unfocused and the unfollow toast. A failure puts the button back to focused and
            // shows the unfollow-failure toast.
            private void handleFollowResult(HttpResult<FollowResultModel> result) {
                if (result.status == 1) {

                    // The toast shows only for a returned 1 or 0. Other values set the button from
                    // toFocusState and are still stored and broadcast.
                    if (result.data.attentionType == 1) {
                        requestFollow.attentionType = result.data.attentionType;
                        if (follow == requestFollow) focusView.setState(FocusView.State.STATE_FOCUSED);
                        ToastUtils.show("关注成功");
                    } else if (result.data.attentionType == 0) {
                        requestFollow.attentionType = result.data.attentionType;
                        if (follow == requestFollow) focusView.setState(FocusView.State.STATE_UNFOCUS);
                        ToastUtils.show("取消关注成功");
                    } else if (follow == requestFollow) {
                        focusView.setState(toFocusState(result.data.attentionType));
                    }

                    // The record keeps the server's value even if this row now shows someone else.
                    requestFollow.attentionType = result.data.attentionType;
                    // The event carries the captured position, not the row's current one.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new NewsEvent.NewsFocusChangeEvent(result.data.attentionType, requestFollow.userId, requestPosition));

                    // The change is also posted as UserInfo JSON on BundleEventBus under code
                    // 1006.
                    UserInfo userInfo = new UserInfo();
                    userInfo.uid = requestFollow.userId;
                    userInfo.followType = result.data.attentionType;
                    String json = new Gson().toJson(userInfo);
                    BundleEventBus.getInstance().post(1006, json);

                } else if (follow == requestFollow) {
                    focusView.setState(prevState);
                }
            }

            // On failure the button reverts only while the row still shows this record; the toast
            // text follows the request direction.
            @Override
            public void onFail(String source, Throwable error) {
                if (follow == requestFollow) focusView.setState(prevState);
                if (!followAction) {
                    ToastUtils.show("取消关注失败");
                } else {
                    ToastUtils.show("关注失败");
                }
            }

            // Delivery of the reply depends on CallbackHelper.accepts.
            @Override
            public boolean isAvailable() {
                return CallbackHelper.accepts(this);
            }
        });
    }

    public interface OnItemFocusListener {
        void onFocusChanged(boolean isFocus, int type, int position);
    }


}
