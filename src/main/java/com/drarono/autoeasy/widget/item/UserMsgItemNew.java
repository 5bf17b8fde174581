/*
 * A list row for one user that shows the avatar, the name and a follow button whose state reflects
 * followType. setData or setDataWithSource binds the user, and the source only picks which
 * tracking event a click sends. A click from a signed-in user marks the button as in progress and
 * doCocus posts a follow or unfollow through CheyouHomeController. FocusCallBack stores the
 * server's followType on the user that was clicked and redraws the button only if the row still
 * shows that user.
 */
package com.drarono.autoeasy.widget.item;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CheyouHomeController;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.parsemodel.CheyouParseModel;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.widget.AttentionView;
import com.drarono.autoeasy.widget.BaseItemView;
import com.drarono.autoeasy.widget.ScaledNameView;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.params.HttpParamsBuilder;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.autoeasy.widget.CircleImageView;

@NBSInstrumented
public class UserMsgItemNew extends BaseItemView<UserMsg> {
    private CircleImageView imageUpic;
    protected ScaledNameView nameView;
    private AttentionView buttonFocus;
    private UserMsg mFans;
    /**
     * from takes FROM_FOCUS or FROM_FANS and only selects the tracking event; ALL_FOCUS is a
     * followType value that shares the number 2 with FROM_FANS.
     */
    public static final int FROM_FOCUS = 1;
    public static final int FROM_FANS = 2;
    final public static int ALL_FOCUS = 2;
    private int from = FROM_FOCUS;

    public UserMsgItemNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserMsgItemNew(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.adapter_user_item_new;
    }

    @Override
    public BaseItemView<UserMsg> newView(Context context) {
        return new UserMsgItemNew(context);
    }

    /**
     * followType values that doCocus and processFocusState branch on, together with ALL_FOCUS.
     */
    public final static int NOT_FOCUS = 0;
    public final static int HAS_FOCUS = 1;

    @Override
    protected void setData(UserMsg data, int position) {
        // A null user hides the name and button and clears the avatar, so a reused row shows
        // nothing of its last user.
        if (data == null) {
            nameView.setVisibility(GONE);
            imageUpic.setImageDrawable(null);
            buttonFocus.setVisibility(GONE);
            return;
        }
        mFans = data;
        nameView.setData(data, null);
        imageUpic.setIndentify(data);
        ImageLoader2.getInstance().displayCircle(data.userAvatar, imageUpic);
        // The signed-in user's own row gets no follow button.
        if (ResourceUtils.isCurrentUser(data.userId)) {
            buttonFocus.setVisibility(GONE);
        } else {
            buttonFocus.setVisibility(VISIBLE);
            processFocusState(data.followType);
        }
    }

    /**
     * Sets the source before binding, so the next follow click is tracked under it.
     */
    public void setDataWithSource(int source, int position, UserMsg msg) {
        from = source;
        setData(msg, position);
    }

    @Override
    protected void findViews() {
        imageUpic = (CircleImageView) findViewById(R.id.id_fans_icon);
        nameView = (ScaledNameView) findViewById(R.id.nameView);
        buttonFocus = (AttentionView) findViewById(R.id.btnFouce);
        buttonFocus.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        if (v == buttonFocus) {
            if (!ResourceUtils.isLogin()) {
                LoginActivity.builder().build().start((Activity) getContext());
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            boolean isFromFocus = from == FROM_FOCUS ? true : false;
            EventTracker.onEvent(getContext(), isFromFocus ?  "my-homepage-gzpjiaguanzhu-click" :  "my-homepage-fspjiaguanzhu-click");

            // The in-progress state stays until FocusCallBack redraws from followType.
            buttonFocus.setState(AttentionView.VIEW_STATE_ZAN_LIST, AttentionView.STATE_ATTENTIONING);
            doCocus(mFans.followType);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * HAS_FOCUS gives STATE_ATTENTION and ALL_FOCUS gives STATE_MUTUAL_ATTENTION. Every other
     * value gives STATE_NOATTENTION.
     */
    private void processFocusState(int state) {
        int s;
        switch (state) {
            case HAS_FOCUS:
                s = AttentionView.STATE_ATTENTION;
                break;
            case ALL_FOCUS:
                s = AttentionView.STATE_MUTUAL_ATTENTION;
                break;
            default:
                s = AttentionView.STATE_NOATTENTION;
                break;
        }
        buttonFocus.setState(AttentionView.VIEW_STATE_ZAN_LIST,s);

    }

    public void doCocus(int type) {
        if(mFans!=null) {
            switch (type) {
                case NOT_FOCUS:
                    // Example: followType 0 posts "0" with focus true, while followType 1 or 2
                    // posts "1" with focus false; any other value sends no request.
                    CheyouHomeController.postFollow(new FocusCallBack(true,mFans), mFans.userId, "0",mFans.followType);
                    break;
                case HAS_FOCUS:
                case ALL_FOCUS:
                    CheyouHomeController.postFollow(new FocusCallBack(false,mFans), mFans.userId, "1",mFans.followType);
                    break;
            }

        }
    }

    public class FocusCallBack extends NetCallback<CheyouParseModel.FollowState> {
        boolean focus;
        UserMsg user;
        /**
         * The user object is captured, so the result is stored on the user who was clicked even if
         * the row is rebound before the response.
         */
        public FocusCallBack(boolean focus,UserMsg msg) {
            this.focus = focus;
            this.user = msg;
            // The failure text depends on the direction of the request and is handed to setEm.
            String s = this.focus?"关注失败，网络异常":"取消关注失败，网络异常";
            setEm(HttpParamsBuilder.getInstance().build(s));
        }

        @Override
        public void onSuccess(CheyouParseModel.FollowState followState) {
            super.onSuccess(followState);
            // Whatever followType the server returns is stored, so a returned 2 draws the mutual
            // state.
            user.followType = followState.followType;
            // The button and toast update only if the row still shows the same user; otherwise
            // only the stored followType changes.
            if (user.userId == mFans.userId) {
                processFocusState(mFans.followType);
                ToastUtil.show(focus ? "关注成功" : "取消关注成功");
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (user.userId == mFans.userId) {
                // followType was not changed, so the button goes back to its state before the
                // click.
                processFocusState(mFans.followType);
            }
        }
    }

}
