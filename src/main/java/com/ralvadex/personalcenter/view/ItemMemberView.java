/*
 * A follow-list row that shows one member's round avatar, display name and a follow button, and
 * sends follow or unfollow requests to the server. setMember fills the row and records which
 * member and position it currently shows; onClick either opens that member's personal center or,
 * from the button, runs toggleFollow, going through a login dialog first when needed. toggleFollow
 * captures the member at request time and only touches the button if the row still shows that
 * member when the reply arrives. On success it writes the new follow value back into the member
 * and announces it on two event buses.
 */
package com.ralvadex.personalcenter.view;

import io.reactivex.functions.Consumer;

import presenter.FocusApi2;
import presenter.IntRange2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.activity.PersonalCenterActivity;
import com.ralvadex.personalcenter.base.HttpCallback;
import com.ralvadex.news.model.FollowResultModel;
import com.ralvadex.personalcenter.model.MemberModel;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.ralvadex.personalcenter.tools.RoleIcons;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.bundleforbundle.event.BundleEventBus;
import com.drarono.root.image.ImageLoader;
import com.drarono.viewmodel.user.model.User;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class ItemMemberView extends RelativeLayout implements View.OnClickListener {

    public static final int ACTION_FOLLOW = 1;
    public static final int ACTION_UNFOLLOW = 2;

    /**
     * Member currently bound by setMember; stays null until then, and every click is ignored while
     * it is null.
     */
    private MemberModel.MemberList member;
    /**
     * Kept from construction and cast to Activity for the login dialog, so the row must be created
     * with an Activity context.
     */
    private Context hostContext;
    private OnItemFocusListener onItemFocusListener;
    private ImageView avatarView;
    private FocusView focusView;
    private TextView usernameView;
    /**
     * index and position are stored as given by setMember; position is sent in the follow event
     * posted after a successful request.
     */
    private int index;
    private int position;

    public void setOnItemFocusListener(OnItemFocusListener l) {
        this.onItemFocusListener = l;
    }

    public ItemMemberView(Context context) {
        super(context);
        initView(context);
    }

    public ItemMemberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemMemberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Builds the three children in code; ids are set so that the name's RIGHT_OF rule can point at
     * the avatar id. The avatar, name, button and the row itself all use this view as their click
     * listener, and onClick tells them apart.
     */
    private void initView(Context context) {
        hostContext = context;
        avatarView = new ImageView(context);
        avatarView.setOnClickListener(this);
        avatarView.setId(R.id.news_item_top_userpic);
        LayoutParams avatarLp = new LayoutParams(DensityUtils.dp2px(45), DensityUtils.dp2px(45));
        avatarLp.leftMargin = DensityUtils.dp2px(20);
        avatarLp.addRule(CENTER_VERTICAL);
        addView(avatarView, avatarLp);

        usernameView = new TextView(context);
        usernameView.setOnClickListener(this);
        usernameView.setId(R.id.news_item_top_username);
        usernameView.setTextColor(DensityUtils.getColor(R.color.personcenter_color_33));
        usernameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        LayoutParams namelp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        namelp.addRule(RelativeLayout.RIGHT_OF, R.id.news_item_top_userpic);
        namelp.leftMargin = DensityUtils.dp2px(12);
        namelp.addRule(CENTER_VERTICAL);
        addView(usernameView, namelp);

        focusView = new FocusView(context);
        focusView.setOnClickListener(this);
        focusView.setId(R.id.news_item_top_usernfocus);
        focusView.setState(FocusState.STATE_UNFOCUS);
        LayoutParams flp = new LayoutParams(DensityUtils.dp2px(60), DensityUtils
                .dp2px(29));
        flp.addRule(ALIGN_PARENT_RIGHT);
        flp.addRule(CENTER_VERTICAL);
        flp.rightMargin = DensityUtils.dp2px(20);
        addView(focusView, flp);

        setOnClickListener(this);
    }

    /**
     * The first super call is replaced by the second, so the row always measures to the full
     * screen width and exactly 50dp high, whatever the parent asks for.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpec = MeasureSpec.makeMeasureSpec(DensityUtils.getScreenWidth(), MeasureSpec
                .EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(DensityUtils.dp2px(50), MeasureSpec
                .EXACTLY);
        super.onMeasure(widthSpec, heightSpec);
    }

    /**
     * A null member leaves the row showing its previous data. The avatar URL is normalized before
     * loading with a circle crop.
     */
    public void setMember(int index, MemberModel.MemberList member, int position) {
        if (member == null) {
            return;
        }
        this.member = member;
        this.index = index;
        this.position = position;
        ImageLoader.load(RoleIcons.normalizeImageUrl(member.avatar)).setCircleCrop(true).into
                (avatarView);
        usernameView.setText(member.getShowName());
        FocusState state = parseFollowState(member.isfollow);
        // A member already followed gets no button at all; the button is only shown for the
        // unfollowed and in-progress states.
        if (state == FocusState.STATE_FOCUSED) {
            focusView.setVisibility(GONE);
        } else {
            focusView.setVisibility(VISIBLE);
            focusView.setState(state);
        }
    }

    /**
     * Maps the raw follow value: 0 gives STATE_UNFOCUS, 5 gives STATE_FOLLOWING, and any other
     * value, for example 1, gives STATE_FOCUSED.
     */
    private FocusState parseFollowState(int isfollow) {
        if (isfollow == 5) {
            return FocusState.STATE_FOLLOWING;
        } else if (isfollow == 0) {
            return FocusState.STATE_UNFOCUS;
        } else {
            return FocusState.STATE_FOCUSED;
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (member == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        // Only the follow button toggles; a click on the avatar, the name or anywhere else on the
        // row opens the member's personal center.
        if (v == focusView) {
            if (AppRouter.isLoggedIn()) {
                toggleFollow();
            } else {
                Observable enterLoginPage = AppRouter.showGoLoginDialogObservable((Activity)
                        hostContext);
                // A null observable means no dialog was shown, so nothing happens.
                if (enterLoginPage == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // Once the login flow emits, the follow is retried; errors from the dialog are
                // swallowed by the empty consumer.
                enterLoginPage.subscribe((Consumer<Intent>) (intent) -> {
                            toggleFollow();
                        }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        });
            }
        } else {
            PersonalCenterActivity.startByUser(hostContext, member.userId, member
                    .getShowName(), RoleIcons.normalizeImageUrl(member.getAvatar()));
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @SuppressLint("CheckResult")
    private void toggleFollow() {
        // The button switches to the in-progress look at once, before the server replies, but only
        // when starting a follow.
        if (member.isfollow == 0) {
            focusView.setState(FocusState.STATE_FOLLOWING);
        }
        // Follow value 0 means follow, any other value means unfollow, so a member with value 5
        // sends an unfollow.
        final boolean follow = member.isfollow == 0;

        // State to restore on failure: STATE_UNFOCUS when following (isfollow 0), STATE_FOCUSED
        // when unfollowing.
        final FocusState cur = !follow ? FocusState.STATE_FOCUSED : FocusState.STATE_UNFOCUS;
        // The member and position are captured because the row may be rebound to another member
        // before the reply arrives; the checks against member below keep a late reply from
        // changing another member's button.
        final MemberModel.MemberList requested = member;
        final int requestedPosition = position;
        HttpClient.request(new FocusApi2().setFollow(member.userId + "", follow))
                .callback(new HttpCallback() {
                    @Override
                    public void onSuccess(String tag, Object response) {
                        handleResult(tag, (HttpResult<FollowResultModel>) response);
                    }

                    public void handleResult(String tag, HttpResult<FollowResultModel>
                            response) {
                        // Status 1 is treated as success; attentionType 1 shows the followed state
                        // and 0 the unfollowed state, each with a toast.
                        if (response.status == 1) {
                            if (response.data.attentionType == 1) {
                                if (member == requested) focusView.setState(FocusState.STATE_FOCUSED);
                                ToastUtils.show("关注成功");
                            } else if (response.data.attentionType == 0) {
                                if (member == requested) focusView.setState(FocusState.STATE_UNFOCUS);
                                ToastUtils.show("取消关注成功");
                            }
                            // Written to the captured member even if the row now shows someone
                            // else, so the data stays correct when it is shown again.
                            requested.isfollow = response.data.attentionType;
                            // Listeners on the default EventBus get the new follow value, the user
                            // id and the position from request time.
                            EventBus.getDefault().post(new IntRange2(response.data
                                    .attentionType, requested.userId, requestedPosition));
                            // The same change is also sent as a JSON-serialized User with only uid
                            // and followType set, posted with code 1006 on BundleEventBus.
                            User user = new User();
                            user.uid = requested.userId;
                            user.followType = response.data.attentionType;
                            Gson gson = new Gson();
                            String userinfojson = !(gson instanceof Gson) ? gson.toJson(user)
                                    : NBSGsonInstrumentation.toJson(gson, user);
                            BundleEventBus.getInstance().post(1006, userinfojson);
                        }else{
                            if (member == requested) focusView.setState(cur);
                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable cause) {
                        if (member == requested) focusView.setState(cur);
                        if (!follow) {
                            ToastUtils.show("取消关注失败");
                        } else {
                            ToastUtils.show("关注失败");
                        }
                    }
                }).execute();
    }

    public interface OnItemFocusListener {
        void onFocusChanged(boolean follow, int index, int position);
    }
}
