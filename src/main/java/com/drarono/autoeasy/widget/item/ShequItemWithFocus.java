/*
 * A list row that shows one forum's icon and name with a follow button, and lets a signed-in user
 * follow or quit that forum. setData fills the views and draws the button from the forum's
 * followType. A click on the button sends a guest to the login screen; otherwise it marks the
 * button as in progress and posts a join or quit request through doCocus. PostJoinCallBack writes
 * a successful result back into the forum, then redraws the button from the bound data's
 * followType on both success and error.
 */
package com.drarono.autoeasy.widget.item;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CheyouForumhomeController;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.model.ForumList;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.tool.ForumFollowTracker;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.widget.AttentionView;
import com.drarono.autoeasy.widget.BaseItemView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

@NBSInstrumented
public class ShequItemWithFocus extends BaseItemView<ForumList> {

    public LinearLayout viewHead;
    public TextView headText;

    public ImageView imageShequIcon;
    public TextView textShequName;
    private AttentionView buttonFocus;
    public View bottomLine;

    /**
     * Values of followType that this row understands; doCocus and processFocusState treat every
     * value other than HAS_FOCUS as not followed.
     */
    public static final int NOT_FOCUS = 0;

    public static final int HAS_FOCUS = 1;
    ForumList forum;

    public ShequItemWithFocus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShequItemWithFocus(Context context) {
        super(context);
    }

    @Override
    public void findViews() {
        viewHead = (LinearLayout) findViewById(R.id.viewGroup);
        headText = (TextView) findViewById(R.id.textSection);
        imageShequIcon = (ImageView) findViewById(R.id.layoutIcon);
        textShequName = (TextView) findViewById(R.id.shequName);
        bottomLine = findViewById(R.id.bottomLine);
        buttonFocus = (AttentionView) findViewById(R.id.btnFouce);
        // The button is made visible once here; setData only changes its state, never its
        // visibility.
        buttonFocus.setVisibility(VISIBLE);
        buttonFocus.setOnClickListener(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.adapter_shequ_item_withauto;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        if (v == buttonFocus) {
            if (!ResourceUtils.isLogin()) {
                // The cast needs an Activity context; no request is sent and the button keeps its
                // current state.
                LoginActivity.builder().build().start((Activity) getContext());
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            EventTracker.onEvent(getContext(),"my-homepage-sqpjiaguanzhu-click");
            // The in-progress state stays until PostJoinCallBack replaces it with the state read
            // from followType.
            buttonFocus.setState(AttentionView.VIEW_STATE_ZAN_LIST, AttentionView.STATE_ATTENTIONING);
            doCocus(getData().followType);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void doCocus(int type) {

        // posted type: "0" joins, "1" quits

        if (type == HAS_FOCUS) {
            // Already followed, so this posts a quit; the callback is built with focus false, so a
            // status of 1 stores followType 0.
            CheyouForumhomeController.postJoin(new PostJoinCallBack(false), getData().forumId + "", "1");
        } else {
            // Example: followType 0 posts "0" with focus true, and a returned status of 1 then
            // stores followType 1.
            CheyouForumhomeController.postJoin(new PostJoinCallBack(true), getData().forumId + "", "0");

        }

    }

    @Override
    public BaseItemView<ForumList> newView(Context context) {
        return new ShequItemWithFocus(context);
    }

    @Override
    public void setData(ForumList data, int position) {
        // These resets run before the null check, so a reused row never keeps the previous forum's
        // name, and the divider is shown again until isSectionLast hides it.
        bottomLine.setVisibility(VISIBLE);
        textShequName.setText("");

        if (data == null) {
            return;
        }
        forum = data;

        // The two fixed section names get bundled drawables, the first through SkinManager so it
        // follows the current skin; every other forum loads its logo URL.
        if (TextUtils.equals("品牌社区", forum.getForumName())) {
            imageShequIcon.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.community_brand_icon));
        } else if (TextUtils.equals("兴趣社区", forum.getForumName())) {
            imageShequIcon.setImageResource(R.drawable.tonality_brand_photo_bg);
        } else {

            ImageLoader2.getInstance().displayImage(forum.getLogo(), imageShequIcon);
        }
        textShequName.setText(forum.getForumName());
        processFocusState(forum.followType);
    }

    /**
     * Only HAS_FOCUS maps to STATE_ATTENTION. NOT_FOCUS and any unknown value map to
     * STATE_NOATTENTION.
     */
    private void processFocusState(int state) {
        int s;
        switch (state) {
            case HAS_FOCUS:
                s = AttentionView.STATE_ATTENTION;
                break;
            default:
                s = AttentionView.STATE_NOATTENTION;
                break;
        }
        buttonFocus.setState(AttentionView.VIEW_STATE_ZAN_LIST, s);
    }

    /**
     * Hides the divider; call it after setData, because setData makes it visible again.
     */
    public void isSectionLast() {
        bottomLine.setVisibility(GONE);
    }


    private class PostJoinCallBack extends NetCallback<HashMap<String, Integer>> {

        boolean focus;
        /**
         * Captured when the callback is created, so the result is written to the forum bound at
         * click time even if the row is rebound before the response arrives.
         */
        final ForumList data = ShequItemWithFocus.this.getData();

        public PostJoinCallBack(boolean focus) {
            this.focus = focus;
        }

        @Override
        public void onSuccess(HashMap<String, Integer> objects) {
            // followType changes only when status is 1. Tracking and the JoinForumEvent below are
            // sent only in that case too.
            if (objects.get("status").intValue() == 1) {
                data.followType = focus ? 1 : 0;
                ToastUtil.show(focus ? "关注成功" : "取消关注成功");
                //发埋点
                ForumFollowTracker.getInstance().onFollowChanged(focus, String.valueOf(data.forumId),
                        data.forumName, data.logo);
                //发event
                EventBus.getDefault().post(new CheyouEvent.JoinForumEvent(focus, data.forumId, null));
            }
            // Reads getData() again rather than the captured data, so the button matches what the
            // row shows now and the in-progress state from onClick is replaced.
            processFocusState(ShequItemWithFocus.this.getData().followType);
        }

        @Override
        public void onError(Throwable e) {
            ResourceUtils.logError(e);
            // followType is unchanged on error, so the button goes back to its state before the
            // click.
            processFocusState(ShequItemWithFocus.this.getData().followType);
        }
    }
}
