/*
 * Renders a subscribe toggle for one program as a FrameLayout holding a text label, an icon view
 * and, while a subscribe request runs, a progress bar, and turns its clicks into subscribe or
 * unsubscribe requests. setState is where the children are restyled for the current type, from and
 * State. A click in the non-focused state sends an analytics event and calls follow, and a click
 * in the focused state calls unfollow; either goes through a login dialog first when no user is
 * logged in. Both requests post a FocusEvent.FocusProgramEvent when the result status is 1 and
 * otherwise restore the state captured before the request and show a toast. The clickable flag
 * blocks further clicks while a request or dialog is pending, and the requests and analytics use
 * programInfo, refType and position as last set through the setters.
 */
package com.ralvadex.news.widget.view;

import io.reactivex.functions.Consumer;

import presenter.CallbackHelper;
import presenter.NetCallback;
import presenter.StarLevelApi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.drawable.CDB;
import com.ralvadex.news.NewsBundle;
import com.ralvadex.news.R;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.event.FocusEvent;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.UserAccountHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;

@NBSInstrumented
public class FocusCloumButton extends FrameLayout implements View.OnClickListener {

    private Context context;
    private TextView label;
    private TextView iconView;
    private ProgressBar progressBar;
    /**
     * Values for from; only FROM_LIST is tested, in setState's focused branch, and any other value
     * gets the non-list focused style.
     */
    public static final int FROM_LIST = 1;
    public static final int FROM_OTHER = 2;

    /**
     * Values for type; setState tests only TYPE_SOLID and TYPE_BLUE, so TYPE_OUTLINE and any
     * unknown value fall into the same default style.
     */
    public static final int TYPE_OUTLINE = 1;
    public static final int TYPE_SOLID = 2;
    public static final int TYPE_BLUE = 3;
    private int type;
    private int from;
    private String programInfo;
    /**
     * Public and mutable, so it can be assigned without restyling; setState is the path that keeps
     * this field and the children's look in step.
     */
    public State state = State.STATE_NON_FOCUS;
    private String refType;
    /**
     * 请求进行中时为false, 防止重复点击
     */
    private boolean clickable;
    private int position;
    /**
     * Posted by the end-focused state to hide the whole button after a delay; setState removes it
     * first on every call, so any later state change cancels a pending hide.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    /**
     * STATE_FOCUSING shows the progress bar during follow, and STATE_END_FOCUSED shows a single
     * icon and then hides the button after one second; onClick acts only on STATE_NON_FOCUS and
     * STATE_FOCUSED.
     */
    public enum State {
        STATE_NON_FOCUS, STATE_FOCUSED, STATE_FOCUSING, STATE_END_FOCUSED
    }

    public FocusCloumButton(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FocusCloumButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FocusCloumButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Reapplies the current state so a type change restyles the button at once instead of waiting
     * for the next state change.
     */
    public void setType(int type) {
        this.type = type;
        setState(state);
    }

    public void setReftype(String ref){
        this.refType = ref;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setProgramInfo(String programInfo) {
        this.programInfo = programInfo;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public State getCurrentState() {
        return state;
    }

    /**
     * Shared by all three constructors: it stores the context later cast to Activity for dialogs,
     * enables clicks and adds the label and a 20 dp icon view, both centered.
     */
    private void initView(Context context) {
        this.context = context;
        clickable = true;

        label = new TextView(context);
        label.setTextSize(14);
        label.setGravity(Gravity.CENTER);
        label.setVisibility(INVISIBLE);
        LayoutParams labelParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelParam.gravity = Gravity.CENTER;
        addView(label, labelParam);

        iconView = new TextView(getContext());
        iconView.setVisibility(INVISIBLE);
        LayoutParams pbParams = new LayoutParams(DensityUtils2.dp2px(20), DensityUtils2.dp2px(20));
        pbParams.gravity = Gravity.CENTER;
        addView(iconView, pbParams);

        // type is set before the first setState so the initial look uses the solid style; the
        // button registers itself as its own click listener.
        type = TYPE_SOLID;
        setState(State.STATE_NON_FOCUS);
        this.setOnClickListener(this);

    }

    /**
     * Picks the colors, background, label icon, progress drawable and end icon from type, then
     * shows or hides the children for the given state; from matters only in the focused state.
     */
    public void setState(State state) {
        // Any pending hide from an earlier end-focused state is cancelled here, so a new state is
        // not hidden a second later.
        NewsBundle.mMsgHandler.removeCallbacks(hideRunnable);
        this.state = state;

        int txtColorNormal;
        Drawable bgNormal;
        Drawable iconDrawable;
        Drawable progressDrawable;

        int statePressRes;
        if (type == TYPE_SOLID) {
            txtColorNormal = DensityUtils2.getColor(R.color.news_comm_color_FFFFFF);
            bgNormal = CDB.getShape().setRadius(16, true).setColor(DensityUtils2.getColor(R.color.news_color_FF4B3B)).build();
            iconDrawable = context.getResources().getDrawable(R.drawable.news_guanzhu_ico_white);
            progressDrawable = ResourceUtils.getDrawable(R.drawable.news_focus_button_action_process_white);

            statePressRes = R.drawable.news_guanzhu_ico_white_press;
        } else if (type == TYPE_BLUE) {
            txtColorNormal = DensityUtils2.getColor(R.color.news_color_3377FF);
            bgNormal = DensityUtils2.getDrawable(R.drawable.news_rectangle_corners_3377ff_ffffff_16);
            iconDrawable = context.getResources().getDrawable(R.drawable.news_guanzhu_ico_add);
            progressDrawable = ResourceUtils.getDrawable(R.drawable.news_focus_button_action_process_blue);

            statePressRes = R.drawable.news_guanzhu_ico_finsh;
        } else {
            txtColorNormal = DensityUtils2.getColor(R.color.news_comm_color_FFFFFF);
            bgNormal = DensityUtils2.getDrawable(R.drawable.news_rectangle_corners_3377ff_3377ff_16);
            iconDrawable = context.getResources().getDrawable(R.drawable.news_guanzhu_ico_white);
            progressDrawable = ResourceUtils.getDrawable(R.drawable.news_focus_button_action_process_white);

            statePressRes = R.drawable.news_guanzhu_ico_white_press;
        }
        // The non-focused state forces the button visible again, which undoes a hide done by
        // hideRunnable; the icon bounds are set from its minimum size because setCompoundDrawables
        // draws nothing without bounds.
        if (state == State.STATE_NON_FOCUS) {
            //未关注
            setVisibility(VISIBLE);
            setBackgroundDrawable(bgNormal);
            label.setTextColor(txtColorNormal);
            iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
            label.setCompoundDrawables(iconDrawable, null, null, null);
            label.setVisibility(VISIBLE);
            if(progressBar != null){
                progressBar.setVisibility(INVISIBLE);
            }
            iconView.setVisibility(GONE);
            label.setText(" 订阅");
        } else if (state == State.STATE_FOCUSED) {
            // Focused styling ignores type; the list style and the other style differ only in
            // background and text color, and the label loses its leading icon.
            if (from == FROM_LIST) {
                setBackground(DensityUtils2.getDrawable(R.drawable.news_rectangle_corners_cc646464_cc646464_16));
                label.setTextColor(DensityUtils2.getColor(R.color.news_color_646464));
            } else {
                label.setTextColor(DensityUtils2.getColor(R.color.news_color_CCCCCC));
                setBackground(DensityUtils2.getDrawable(R.drawable.news_rectangle_corners_f8f8f8f8_f8f8f8f8_16));
            }
            label.setVisibility(VISIBLE);
            label.setCompoundDrawables(null, null, null, null);
            label.setText("已订阅");
            iconView.setVisibility(INVISIBLE);
            if(progressBar != null){
                progressBar.setVisibility(INVISIBLE);
            }
        } else if (state == State.STATE_END_FOCUSED) {
            // A button already hidden stays hidden: nothing is restyled and no new hide is
            // scheduled.
            if (getVisibility() == View.GONE) {
                return;
            }
            label.setVisibility(INVISIBLE);
            if(progressBar != null){
                progressBar.setVisibility(INVISIBLE);
            }
            iconView.setBackgroundResource(statePressRes);
            iconView.setVisibility(VISIBLE);
            // The end icon shows for 1000 ms, after which hideRunnable sets the whole button to
            // GONE.
            NewsBundle.mMsgHandler.postDelayed(hideRunnable, 1000);
        } else {
            //现在这的是State.STATE_FOCUSING
            setBackgroundDrawable(bgNormal);
            label.setVisibility(INVISIBLE);
            // The old progress bar is removed and a fresh one is added each time, so at most one
            // progress bar is attached and it carries the drawable for the current type.
            removeView(progressBar);

            progressBar = new ProgressBar(getContext());
            progressBar.setIndeterminateDrawable(progressDrawable);
            progressBar.setVisibility(INVISIBLE);
            LayoutParams pbParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            int pbMargin = DensityUtils2.dp2px(4);
            // A 4 dp margin on each side keeps the wrap_content progress bar inside the rounded
            // background.
            pbParams.setMargins(pbMargin, pbMargin, pbMargin, pbMargin);
            pbParams.gravity = Gravity.CENTER;
            addView(progressBar, pbParams);
            progressBar.setVisibility(VISIBLE);
            iconView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Instrumentation enter and exit calls bracket the handler, and each early return makes its
     * own exit call so they stay paired.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Blocks clicks while a subscribe request, an unsubscribe request or the confirm dialog is
        // pending.
        if (!clickable) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        final StarLevelApi starlevelApi = new StarLevelApi();
        // The state at click time is captured so the login error and null-dialog paths can restyle
        // back to it.
        final State state = getCurrentState();
        // The subscribe analytics event is sent on every subscribe click, adding refType only when
        // it is non-empty.
        if (this.state == State.STATE_NON_FOCUS) {
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            tracker.setAction("dingyue").programId(programInfo);
            if (!StringUtils.isEmpty(refType)) {
                tracker.refType(refType);
            }
            tracker.send();
            // Clicks are disabled before the login check, so every path that gives up without a
            // request must set clickable back to true.
            clickable = false;

            if (UserAccountHelper.getInstance().isLoggedIn()) {
                follow(starlevelApi);
            } else {
                // 未登录时先登录, 登录成功后再订阅
                Observable<Intent> observable = NewsRouter.showGoLoginDialogForResult((Activity) context);
                // With no login dialog there is nothing to wait for, so clicks are re-enabled and
                // the click-time state reapplied.
                if (observable == null) {
                    clickable = true;
                    setState(state);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // On login success the Intent is ignored and follow runs; on error clicks are
                // re-enabled and the click-time state restored.
                observable.subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        followAfterLogin((Intent) o);
                    }

                    public void followAfterLogin(Intent intent) throws Exception {
                        follow(starlevelApi);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onLoginError((Throwable) o);
                    }

                    public void onLoginError(Throwable e) throws Exception {
                        clickable = true;
                        setState(state);
                    }
                });
            }

        } else if (this.state == State.STATE_FOCUSED) {
            // Unlike subscribing, the unsubscribe analytics event is sent only when refType is
            // non-empty.
            if (!StringUtils.isEmpty(refType)) {
                AnalyticsTracker.getInstance().setAction("quxiaodingyue")
                                .programId(programInfo).refType(refType).send();
            }

            // Disabled here and re-enabled by unfollow's dismiss listener, by its request
            // callbacks, or by the login error and null-dialog paths below.
            clickable = false;
            if (UserAccountHelper.getInstance().isLoggedIn()) {
                unfollow(starlevelApi);
            } else {
                // Same login flow as subscribing, except a successful login leads to unfollow and
                // its confirm dialog.
                Observable<Intent> observable = NewsRouter.showGoLoginDialogForResult((Activity) context);

                if (observable == null) {
                    clickable = true;
                    setState(state);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                observable.subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        unfollowAfterLogin((Intent) o);
                    }

                    public void unfollowAfterLogin(Intent intent) throws Exception {
                        unfollow(starlevelApi);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onLoginError((Throwable) o);
                    }

                    public void onLoginError(Throwable e) throws Exception {
                        clickable = true;
                        setState(state);
                    }
                });
            }

        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 关注
     *
     * @param starlevelApi 星级api
     */
    private void follow(final StarLevelApi starlevelApi) {
        // With a null api nothing happens, and clicks stay disabled because clickable is not reset
        // on this path.
        if (starlevelApi == null) {
            return;
        }
        // The pre-request state, normally STATE_NON_FOCUS, is captured before switching to
        // STATE_FOCUSING so both failure paths can restore it.
        final State lastState = getCurrentState();
        setState(State.STATE_FOCUSING);
        // The request is built from programInfo, and the callback runs once the request is
        // executed at the end of the chain.
        HttpClient.request(starlevelApi.subscribeProgram(programInfo)).callback(new NetCallback() {
            @Override
            public void onSuccess(String message, Object result) {
                handleSubscribeResult(message, (HttpResult) result);
            }

            public void handleSubscribeResult(String message, HttpResult<String> result) {
                clickable = true;

                // Only status 1 counts as success; on success the event carries programInfo, true
                // and position and setState is not called here, while any other status or a null
                // result restores lastState.
                if (result != null && result.status == 1) {
                    EventBus.getDefault().post(new FocusEvent.FocusProgramEvent(programInfo, true, position));
                } else {
                    setState(lastState);
                    ToastUtils.show("订阅失败");
                }
            }

            @Override
            public void onFail(String s, Throwable e) {
                clickable = true;
                setState(lastState);
                ToastUtils.show("订阅失败");
            }

            @Override
            public boolean isAvailable() {
                // Whether the callback is still delivered is left to CallbackHelper.
                return CallbackHelper.isAvailable(this);
            }

        }).execute();
    }

    /**
     * 取消关注
     */
    private void unfollow(final StarLevelApi starlevelApi) {
        // Unsubscribing asks for confirmation in a dialog first; with a null api nothing happens
        // and clicks stay disabled.
        if (starlevelApi == null) {
            return;
        }

        // Captured before the dialog so a failed request restyles back to it; unlike follow, no
        // focusing state is shown while this request runs.
        final State lastState = getCurrentState();
        // A one-element array gives the inner listeners a flag they can write, since captured
        // locals must be final.
        final boolean[] confirmed = {false};
        // The dialog has a single button labelled with the unsubscribe text; the request is sent
        // only from that button's click.
        Dialog dialog = DialogBuilder.create().buttons(new DialogButton[]{new DialogButton() {

            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog2) {
                        // The flag is set before dismiss because dismiss runs the dismiss
                        // listener, which must already see true or it would re-enable clicks
                        // during the request.
                        confirmed[0] = true;
                        dialog2.dismiss();
                        clickable = false;


                        // Status 1 posts an event with programInfo, false and position; any other
                        // status, a null result or an error restores lastState, shows a toast and
                        // re-enables clicks.
                        starlevelApi.cancelProgramSubscribe(programInfo).subscribe(new Consumer() {

                            @Override
                            public void accept(Object o) throws Exception {
                                onUnfollowSuccess((HttpResult) o);
                            }

                            public void onUnfollowSuccess(HttpResult<String> result) throws Exception {
                                clickable = true;

                                if (result != null && result.status == 1) {
                                    EventBus.getDefault().post(new FocusEvent.FocusProgramEvent(programInfo, false, position));
                                } else {
                                    setState(lastState);
                                    ToastUtils.show("取消订阅失败");
                                }
                            }
                        }, new Consumer() {

                            @Override
                            public void accept(Object o) throws Exception {
                                onUnfollowError((Throwable) o);
                            }

                            public void onUnfollowError(Throwable e) throws Exception {
                                clickable = true;
                                setState(lastState);
                                ToastUtils.show("取消订阅失败");
                            }
                        });
                    }
                };
            }

            @Override
            public String text() {
                return "取消订阅";
            }

        }}).show((Activity) context);
        // Closing the confirm dialog without confirming re-enables clicks, because the click path
        // set clickable to false before the dialog was shown.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                if (!confirmed[0]) {
                    clickable = true;
                }
            }
        });
        // The dialog was already shown through show(context) above; this helper is called with the
        // same dialog after its dismiss listener is attached.
        DensityUtils2.showDialog(dialog);
    }
}
