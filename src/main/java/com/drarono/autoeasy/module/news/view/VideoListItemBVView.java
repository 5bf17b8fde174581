/*
 * Shows a header with a left and a right description, followed by a row of user cards built from a
 * list of VideoHomeValuable entries. Every constructor inflates the same layout and binds the root
 * row and both description views. Tapping the right description opens ViedoBigVListActivity.
 * setData rebuilds the row with one card per entry that has a user: avatar, nickname, fan count
 * and a follow button. Tapping a card opens the user's personal center. Tapping the button goes
 * through login and then either opens the personal center or posts a follow. An analytics event is
 * sent for each card shown, each profile opened and each follow.
 */
package com.drarono.autoeasy.module.news.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CheyouHomeController;
import com.drarono.autoeasy.db.model.VideoHomeValuable;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.news.ViedoBigVListActivity;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.parsemodel.CheyouParseModel;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.widget.AttentionView;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.StringUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

public class VideoListItemBVView extends RelativeLayout {

    /**
     * Computed once, when the class loads, from the screen width so that about three and a half
     * cards fit across the screen; for example, a width of 1080 px gives 1080 / 3.5 = 308.57,
     * which the cast truncates to 308.
     */
    private static final int ITEM_WIDTH = (int) (ResourceUtils.getScreenWidth() / 3.5);
    private LinearLayout mRoot;
    private TextView mLeftDesc;
    private TextView mRightDesc;

    /**
     * Uses the plain init, so both descriptions keep the text and size set in the layout.
     */
    public VideoListItemBVView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoListItemBVView(Context context) {
        super(context);
        init(context);
    }

    public VideoListItemBVView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * leftSize and rightSize are applied as sp values.
     */
    public VideoListItemBVView(Context context, String leftText, int leftSize, String rightText, int rightSize) {
        super(context);
        init(context, leftText, leftSize, rightText, rightSize);
    }

    public VideoListItemBVView(Context context, String leftText, String rightText) {
        super(context);
        init(context, leftText, rightText);
    }

    /**
     * Inflating with attach set to true adds the layout's children to this view, which is why
     * findViewById on this view finds the root row and the descriptions. The three init overloads
     * repeat this inflate-and-bind sequence and differ only in the text and size they apply.
     */
    private void init(Context context) {
        ResourceUtils.inflate(context, R.layout.layout_video_list_item_bv, this, true);
        mRoot = (LinearLayout) findViewById(R.id.layout_item_root);
        mLeftDesc = (TextView) findViewById(R.id.view_big_v_item_left_desc);
        mRightDesc = (TextView) findViewById(R.id.view_big_v_item_right_desc);
        mRightDesc.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The enter and exit calls bracket the click handling for event tracing, so the
                // enter call must stay before the activity start.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                ViedoBigVListActivity.start(getContext());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void init(Context context, String leftText, int leftSize, String rightText, int rightSize) {
        ResourceUtils.inflate(context, R.layout.layout_video_list_item_bv, this, true);
        mRoot = (LinearLayout) findViewById(R.id.layout_item_root);
        mLeftDesc = (TextView) findViewById(R.id.view_big_v_item_left_desc);
        mRightDesc = (TextView) findViewById(R.id.view_big_v_item_right_desc);
        mLeftDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, leftSize);
        mRightDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, rightSize);
        // Null or empty text leaves whatever text the layout defines.
        if (!StringUtils.isEmpty(leftText)) {
            mLeftDesc.setText(leftText);
        }

        if (!StringUtils.isEmpty(rightText)) {
            mRightDesc.setText(rightText);
        }
        mRightDesc.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                ViedoBigVListActivity.start(getContext());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void init(Context context, String leftText, String rightText) {
        ResourceUtils.inflate(context, R.layout.layout_video_list_item_bv, this, true);
        mRoot = (LinearLayout) findViewById(R.id.layout_item_root);
        mLeftDesc = (TextView) findViewById(R.id.view_big_v_item_left_desc);
        mRightDesc = (TextView) findViewById(R.id.view_big_v_item_right_desc);

        // Same rule as the sized overload: empty input keeps the layout's text.
        if (!StringUtils.isEmpty(leftText)) {
            mLeftDesc.setText(leftText);
        }

        if (!StringUtils.isEmpty(rightText)) {
            mRightDesc.setText(rightText);
        }
        mRightDesc.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                ViedoBigVListActivity.start(getContext());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * unit is a TypedValue unit constant such as COMPLEX_UNIT_SP.
     */
    public void setLeftDescTextsize(int unit, float size) {
        mLeftDesc.setTextSize(unit, size);
    }

    public void setRightDescTextsize(int unit, float size) {
        mRightDesc.setTextSize(unit, size);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * A null or empty list leaves the current cards untouched. Any other list clears the row and
     * rebuilds it in list order. Entries whose user is null add no card and send no view event.
     */
    public void setData(List<VideoHomeValuable> videoValuables) {
        if (!CollectionUtils.isEmpty(videoValuables)) {
            mRoot.removeAllViews();
            for (VideoHomeValuable videoVideoHomeValuable : videoValuables) {
                final UserMsg user = videoVideoHomeValuable.user;
                if (user != null) {
                    // Each card has the fixed ITEM_WIDTH, and its height wraps its content.
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ITEM_WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT);
                    final LinearLayout itemLayout = new LinearLayout(getContext());
                    // The 5 dp padding on each side is taken out of ITEM_WIDTH, so the content
                    // gets ITEM_WIDTH minus 10 dp.
                    itemLayout.setPadding(ResourceUtils.dp2px(5), 0, ResourceUtils.dp2px(5), 0);
                    itemLayout.setLayoutParams(params);
                    itemLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                    itemLayout.setOrientation(LinearLayout.VERTICAL);
                    // The border colour comes from the current skin and the border width is 1 dp.
                    CircleImageView avatar = new CircleImageView(getContext(), SkinManager.getInstance().getColor(R.color.avatar_border), ResourceUtils.dp2px(1));
                    LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(ResourceUtils.dp2px(50), ResourceUtils.dp2px(60));
                    avatar.setLayoutParams(avatarParams);
                    // The margin is set after setLayoutParams but on the same params object, so it
                    // still applies at the next layout.
                    avatarParams.bottomMargin = ResourceUtils.dp2px(10);
                    avatar.setIndentify(user);
                    ImageLoader2.getInstance().displayImage(user.userAvatar, avatar);
                    itemLayout.addView(avatar);

                    TextView name = new TextView(getContext());
                    name.setGravity(Gravity.CENTER);
                    name.setTextColor(SkinManager.getInstance().getColor(R.color.txt_level_1));
                    name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    // A single line with an end ellipsis keeps long nicknames inside the card
                    // width.
                    name.setSingleLine();
                    name.setMaxLines(1);
                    name.setEllipsize(TextUtils.TruncateAt.END);
                    if (!StringUtils.isEmpty(user.getNickName())) {
                        name.setText(user.getNickName());
                    }
                    itemLayout.addView(name);

                    TextView attention = new TextView(getContext());
                    attention.setGravity(Gravity.CENTER);
                    attention.setTextColor(SkinManager.getInstance().getColor(R.color.txt_level_4));
                    attention.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    // The fan count is formatted by ResourceUtils.formatCount and followed by a
                    // fixed text suffix.
                    attention.setText(ResourceUtils.formatCount(user.fansCount) + "用户关注");
                    attention.setSingleLine();
                    attention.setMaxLines(1);
                    attention.setEllipsize(TextUtils.TruncateAt.END);
                    itemLayout.addView(attention);

                    AttentionView btn = new com.drarono.autoeasy.widget.AttentionView(getContext());
                    LinearLayout.LayoutParams btnParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    btnParam.height = ResourceUtils.dp2px(25);
                    btnParam.width = ResourceUtils.dp2px(64);
                    btnParam.topMargin = ResourceUtils.dp2px(10);
                    // followType 0 maps to state 0 and any other value maps to 1; for example,
                    // followType 2 gives state 1.
                    btn.setState90(13, user.followType == 0 ? 0 : 1);
                    btn.setLayoutParams(btnParam);
                    // The user is stored as the button's tag, and the click handler reads it back
                    // from the view.
                    btn.setTag(user);

                    btn.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(final View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            // The Runnable runs as the login callback. The cast means this view
                            // must be created with an Activity context, or a ClassCastException is
                            // thrown on tap.
                            LoginActivity.builder().build().setCallbacks(new Runnable() {
                                @Override
                                public void run() {
                                    if (v.getTag() != null && v.getTag() instanceof UserMsg) {
                                        // A user who is already followed opens the personal center
                                        // and is not unfollowed. Otherwise the button is first set
                                        // to state 2, and then the follow request is sent.
                                        if (((UserMsg) v.getTag()).followType != 0) {
                                            goPersonCenter(((UserMsg) v.getTag()));
                                        } else {
                                            ((com.drarono.autoeasy.widget.AttentionView) v).setState90(13, 2);
                                            doFollow((UserMsg) v.getTag());
                                        }
                                    }
                                }
                            }, null).start((Activity) getContext());
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });

                    itemLayout.addView(btn);
                    // The card carries the same user as its button, so both click paths resolve
                    // the same UserMsg.
                    itemLayout.setTag(user);
                    itemLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            //进入个人主页
                            if (v.getTag() != null && v.getTag() instanceof UserMsg) {
                                goPersonCenter(((UserMsg) v.getTag()));
                            }
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    mRoot.addView(itemLayout);
                    // One view event is sent per card added, so a list with three valid users
                    // sends three events on each setData call.
                    new Analytics2.AnalyticsEvent()
                            .setAction("view")
                            .setCategory("headline_video")
                            .setName("推荐视频大V")
                            .send();
                }
            }
        }
    }

    /**
     * Opens the profile and sends a click event with the position set to icon. This path is used
     * both by card taps and by button taps on users who are already followed.
     */
    private void goPersonCenter(UserMsg userMsg) {
        PersonalCenterActivity.start(getContext(), userMsg);
        new Analytics2.AnalyticsEvent()
                .setAction("click")
                .setCategory("headline_video")
                .setUserId("" + userMsg.userId)
                .setPosition("icon")
                .setName(userMsg.nickName)
                .setSource("推荐视频大V")
                .send();
    }

    /**
     * This is reached only when followType is 0, so the request carries 0. On success followType
     * becomes 1, so the next tap on the same button opens the profile. Nothing here changes the
     * button state after the response, and an error leaves the user unchanged.
     */
    private void doFollow(final UserMsg user) {
        CheyouHomeController.postFollow(user.userId
                , user.followType == 0 ? 0 : 1,
                new NetCallback<CheyouParseModel.FollowState>() {
                    @Override
                    public void onSuccess(CheyouParseModel.FollowState result) {
                        super.onSuccess(result);
                        user.followType = 1;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

        // The follow event is sent as soon as the request is issued, without waiting for its
        // result.
        new Analytics2.AnalyticsEvent()
                .setAction("follow")
                .setCategory("headline_video")
                .setUserId("" + user.userId)
                .setPosition("button")
                .setName(user.nickName)
                .setSource("推荐视频大V")
                .send();
    }
}
