/*
 * Provides a follow button on FavAndFocusView that hides itself once its target user is followed.
 * A click takes the UserInfo from the clicked view's tag, sends an analytics event and, while the
 * public currentState field equals STATE_NON_FOCUS, requires login through a dialog before calling
 * the follow API. The API result drives setState: a follow shows a finish icon and then hides the
 * view after a second, and a failure restores the earlier state. Each success is also broadcast,
 * after a short delay, on two event buses.
 */
package com.ralvadex.news.widget.view;

import io.reactivex.functions.Consumer;

import presenter.NetCallback;
import presenter.StarLevelApi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.news.NewsBundle;
import com.ralvadex.news.R;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.FollowResultModel;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.UserAccountHelper;
import com.ralvadex.news.widget.comm.FavAndFocusView;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.bundleforbundle.event.BundleEventBus;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;

@NBSInstrumented
public class FocusItemView extends FavAndFocusView {

    /**
     * When type equals this value, setState loads the white-on-blue resources; any other type
     * keeps the colors and drawables FavAndFocusView set.
     */
    public static final int TYPE_SOLID = 1;
    private int type;
    private String channel;
    private String refType;
    private String refId;
    private String cTitle;
    private String dType;
    private int position;
    private UserInfo userInfo;
    /**
     * setState here never writes this field, so it keeps STATE_NON_FOCUS unless a caller assigns
     * it; onClick and followUser read it.
     */
    public State currentState = State.STATE_NON_FOCUS;
    /**
     * Kept as a single instance so each setState can remove it from NewsBundle.mMsgHandler by
     * identity.
     */
    private final Runnable hideRunnable = new Runnable() {
        public void run() {
            FocusItemView.this.setVisibility(GONE);
        }
    };
    public OnFocusActionListener listener;
    /**
     * Set only from a UserInfo tag, so it keeps its last value (0 at first) when the clicked view
     * carries no such tag.
     */
    private int targetUid;

    public FocusItemView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FocusItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FocusItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCrgn(String channel) {
        this.channel = channel;
    }

    public void setReftype(String refType) {
        this.refType = refType;
    }

    public void setRefid(String refId) {
        this.refId = refId;
    }

    public void setCtitle(String cTitle) {
        this.cTitle = cTitle;
    }

    public FocusItemView.State getCurrentState() {
        return this.currentState;
    }

    public String getmDtype() {
        return this.dType;
    }

    public void setmDtype(String dType) {
        this.dType = dType;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    private void initView(Context context) {
        // onClick casts this context to Activity for the login dialog, so the view needs an
        // Activity context whenever a logged-out user can click it.
        this.context = context;
        // type is still 0 here, so the TYPE_SOLID resources are not loaded; after
        // setType(TYPE_SOLID) call setState again to get that look.
        this.setState(State.STATE_NON_FOCUS);
        this.textView.setTextSize(12);
    }

    /**
     * Maps a numeric state: 1 gives STATE_FOCUSED and hides the view; 0 and any other value, for
     * example 2, show the unfollowed button.
     */
    public void setState(int state) {
        switch (state) {
            case 0:
                this.setState(State.STATE_NON_FOCUS);
                break;
            case 1:
                this.setState(State.STATE_FOCUSED);
                break;
            default:
                this.setState(State.STATE_NON_FOCUS);
        }

    }

    public void setState(State newState) {
        // Cancels a pending hide first, so a new state is never overridden by an older one.
        NewsBundle.mMsgHandler.removeCallbacks(hideRunnable);
        if (this.type == TYPE_SOLID) {
            this.favColor = DensityUtils2.getColor(R.color.news_comm_color_FFFFFF);
            this.favDrawable = DensityUtils2.getDrawable(R.drawable.news_rectangle_corners_3377ff_3377ff_16);
            this.focusDrawable = ResourceUtils.getDrawable(R.drawable.news_focus_button_action_process_white);
            this.finishIconRes = R.drawable.news_guanzhu_ico_white_press;
            stateDrawable = context.getResources().getDrawable(R.drawable.news_guanzhu_ico_white);
        }
        if (newState == State.STATE_NON_FOCUS) {
            this.setVisibility(VISIBLE);
            this.setBackgroundDrawable(this.favDrawable);
            this.textView.setTextColor(this.favColor);
            this.textView.setVisibility(VISIBLE);
            this.textView.setText(" 关注");
            // stateDrawable comes from FavAndFocusView or the TYPE_SOLID block; when it is null
            // the label keeps its current compound drawables.
            if (stateDrawable != null) {
                stateDrawable.setBounds(0, 0, stateDrawable.getMinimumWidth(), stateDrawable.getMinimumHeight());
                textView.setCompoundDrawables(stateDrawable, null, null, null);
            }
            if (this.progressBar != null) {
                this.progressBar.setVisibility(INVISIBLE);
            }

            this.statusTextView.setVisibility(GONE);
        } else if (newState == State.STATE_FOCUSED) {
            // A followed user needs no button, so the view is simply removed from layout.
            setVisibility(GONE);
        } else if (newState == State.STATE_END_FOCUSED) {
            // A view already GONE gets no finish icon and no delayed hide.
            if (this.getVisibility() == GONE) {
                return;
            }
            this.textView.setVisibility(INVISIBLE);
            if (this.progressBar != null) {
                this.progressBar.setVisibility(INVISIBLE);
            }
            this.statusTextView.setBackgroundResource(this.finishIconRes);
            this.statusTextView.setVisibility(VISIBLE);
            // A later setState call cancels this hide, so a STATE_NON_FOCUS set within this
            // second stays shown.
            NewsBundle.mMsgHandler.postDelayed(hideRunnable, 1000L);
        } else {
            // Any other state, in practice STATE_FOCUSING, shows the spinner over the current
            // background with the text hidden.
            this.setBackgroundDrawable(this.favDrawable);
            this.textView.setVisibility(INVISIBLE);
            this.progressBar.setVisibility(VISIBLE);
            this.statusTextView.setVisibility(INVISIBLE);
        }

    }

    public void onClick(View v) {
        // Every exit path below calls onClickEventExit to pair with this enter call.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if(v.getTag() instanceof UserInfo){
            userInfo = (UserInfo)v.getTag();
            targetUid = userInfo.uid;
        }
        trackClick(getContext(), userInfo);
        final StarLevelApi api = new StarLevelApi();
        // A snapshot of the state before the click, restored if the login dialog cannot be shown
        // or reports an error.
        final State currentState = this.getCurrentState();
        if (this.currentState == State.STATE_NON_FOCUS) {
            if (!UserAccountHelper.getInstance().isLoggedIn()) {
                // A null result means no login flow was started, so the button is reset and
                // nothing is sent.
                Observable<Intent> loginObservable = NewsRouter.showGoLoginDialogForResult((Activity) context);
                if (loginObservable == null) {
                    this.setState(currentState);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                loginObservable.subscribe(new Consumer<Intent>() {
                    @Override
                    public void accept(Intent intent) throws Exception {
                        // After login, if the user turns out to be the target, the button is
                        // hidden instead of sending a self-follow.
                        if(UserAccountHelper.getInstance().getUserId() == targetUid){
                            FocusItemView.this.setVisibility(GONE);
                            return;
                        }
                        followUser(api);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        FocusItemView.this.setState(currentState);
                    }
                });
            } else {
               followUser(api);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void followUser(final StarLevelApi api){
        if(api == null){
            return;
        }
        // Captured before switching to STATE_FOCUSING so both failure paths can go back to it.
        final State earlierState = this.getCurrentState();
        this.setState(State.STATE_FOCUSING);
        // The request runs asynchronously; the callbacks below decide the final state.
        api.followUserByFlag(targetUid + "", true, new NetCallback<HttpResult<FollowResultModel>>() {
            @Override
            public void onSuccess(String url, HttpResult<FollowResultModel> result) {
                // Success needs status 1 and data: attentionType 1 shows a toast and the finish
                // icon, 0 returns to the unfollowed button, and any other value leaves the spinner
                // showing while the change is still broadcast.
                if (result.status == 1 && result.data != null) {
                    if (result.data.attentionType == 1) {
                        ToastUtils.show("关注成功");
                        userInfo.followType = 1;
                        FocusItemView.this.setState(State.STATE_END_FOCUSED);
                    } else if (result.data.attentionType == 0) {
                        FocusItemView.this.setState(State.STATE_NON_FOCUS);
                    }
                    // Overwrites the followType set above with whatever the server returned.
                    userInfo.followType = result.data.attentionType;
                    Gson gson = new Gson();
                    final String s = !(gson instanceof Gson) ? gson.toJson(userInfo) : NBSGsonInstrumentation.toJson(gson, userInfo);
                    // The broadcasts run 250 ms later on the UI thread via the view; event id 1006
                    // carries the UserInfo as JSON, and the greenrobot event carries the new type
                    // and the target uid.
                    FocusItemView.this.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BundleEventBus.getInstance().post(1006, s);
                            EventBus.getDefault().post(new NewsEvent.NewsFocusChangeEvent(result.data.attentionType, targetUid));
                        }
                    }, 250L);
                } else {
                    // A non-success status or missing data counts as a failure and restores the
                    // earlier look.
                    FocusItemView.this.setState(earlierState);
                }
            }

            @Override
            public void onFail(String url, Throwable cause) {
                FocusItemView.this.setState(earlierState);
            }
        });

        // The listener is called as soon as the request starts, before any result arrives.
        if(listener != null){
            listener.onFocusChanged();
        }
    }

    public void trackClick(Context mContext,UserInfo data) {
        // Without user data no event is sent.
        if (data == null){
            return;
        }
        AnalyticsTracker tracker = AnalyticsTracker.getInstance().setUserId(data.uid);
        // Each optional field is sent only when non-empty; position is sent only when above 0, so
        // position 0 is never reported.
        if(!TextUtils.isEmpty(channel)){
            tracker.setCrgn(channel);
        }
        if(!TextUtils.isEmpty(refId)){
            tracker.refId(refId);
        }
        if(!TextUtils.isEmpty(refType)){
            tracker.refType(refType);
        }
        if(!TextUtils.isEmpty(cTitle)){
            tracker.setCtitle(cTitle);
        }
        if(!TextUtils.isEmpty(dType)){
            tracker.setDtype(dType);
        }
        if(position > 0){
            tracker.setPosition(position);
        }
        tracker.send();
    }

    public void setListener(OnFocusActionListener listener){
        this.listener = listener;
    }

    public interface OnFocusActionListener{
        void onFocusChanged();
    }

    /**
     * STATE_FOCUSING reaches setState's final branch and shows the spinner; STATE_END_FOCUSED
     * shows the finish icon and then hides the view.
     */
    public enum State {
        STATE_NON_FOCUS,
        STATE_FOCUSED,
        STATE_FOCUSING,
        STATE_END_FOCUSED;

        State() {
        }
    }
}
