/*
 * Builds a row of user cards from a YCMediaBVViewModel. On each bind, setData discards the old
 * columns and, for every UserMsg, builds a fixed-width vertical column with a circular avatar, a
 * nickname, a follower count and a follow button. Tapping a column opens that user's personal
 * center. Tapping the button first goes through LoginActivity, then either follows the user or
 * opens their page. Click handlers read the UserMsg back from the view tag, and a successful
 * follow writes followType into that same object.
 */
package com.drarono.autoeasy.module.news.view.ycmediaitemview;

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
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.news.YCNumFocusActivity;
import com.drarono.autoeasy.module.news.adapter.YCMeidaAdapterPositionManager;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.parsemodel.CheyouParseModel;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.widget.AttentionView;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.tools.StringUtils;

import java.util.Collection;
import java.util.List;

public class YCMediaItemBVView extends RelativeLayout {

    /**
     * Computed once when the class is initialised and not updated afterwards. Example: a 1080 px
     * screen gives 1080 / 3.5 = 308.57, which the int cast truncates to 308 px per column.
     */
    private static final int ITEM_WIDTH = (int) (ResourceUtils.getScreenWidth() / 3.5);
    private LinearLayout mRoot;
    private TextView mLeftDesc;
    private TextView mRightDesc;
    private List<UserMsg> mList;

    public YCMediaItemBVView(Context context) {
        super(context);
        init(context);
    }

    public YCMediaItemBVView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YCMediaItemBVView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Uses a different layout from the other constructors. A description is applied only when
     * StringUtils.isEmpty is false for it; otherwise the layout's own text stays.
     */
    public YCMediaItemBVView(Context context, String leftDesc, String rightDesc) {
        super(context);
        init(context,leftDesc,rightDesc);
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
     * Constructor path without descriptions: the layout's default text is kept, and the right
     * description gets the same click handling as in the other init.
     */
    private void init(Context context) {
        ResourceUtils.inflate(context, R.layout.yc_media_bv, this, true);
        mRoot = (LinearLayout) findViewById(R.id.v_bv_item);
        mLeftDesc=(TextView) findViewById(R.id.tv_findtab_leftdesc);
        mRightDesc=(TextView) findViewById(R.id.tv_findtab_rightdesc);
        // Tapping the right description starts YCNumFocusActivity and sends a click analytics
        // event.
        mRightDesc.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                YCNumFocusActivity.start(getContext());
                new Analytics2.AnalyticsEvent().setAction("click").setPage("headline_drarono")
                        .setTitle("关注更多").setTab("精选").setType("tag").send();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Inflates yc_page_media_bv instead of yc_media_bv. Both layouts must contain v_bv_item and
     * the two description TextViews, or the findViewById casts and calls below fail.
     */
    private void init(Context context,String leftDesc,String rightDesc) {
        ResourceUtils.inflate(context, R.layout.yc_page_media_bv, this, true);
        mRoot = (LinearLayout) findViewById(R.id.v_bv_item);
        mLeftDesc=(TextView) findViewById(R.id.tv_findtab_leftdesc);
        mRightDesc=(TextView) findViewById(R.id.tv_findtab_rightdesc);
        if(!StringUtils.isEmpty(leftDesc)){
            mLeftDesc.setText(leftDesc);
        }
        if(!StringUtils.isEmpty(rightDesc)){
            mRightDesc.setText(rightDesc);
        }
        // Same handler as in the other init: it opens YCNumFocusActivity and logs the click.
        mRightDesc.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                YCNumFocusActivity.start(getContext());
                new Analytics2.AnalyticsEvent().setAction("click").setPage("headline_drarono")
                        .setTitle("关注更多").setTab("精选").setType("tag").send();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }


    /**
     * Rebuilds every child view on each call; no column views are reused between binds.
     */
    public void setData(YCMediaBVViewModel model) {
        // The early return does not clear mRoot. A null model or an empty user list leaves the
        // previous row of users on screen.
        if(model==null|| CollectionUtils.isEmpty((Collection<?>) model.mUserList)){
            return;
        }
        // Clears the old columns so that rebinding a recycled view does not add a second set.
        mRoot.removeAllViews();
        for (UserMsg msg : model.mUserList) {
            // Each column is ITEM_WIDTH wide and as tall as its content.
            ViewGroup.LayoutParams lp1 = new ViewGroup.LayoutParams(ITEM_WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout layout = new LinearLayout(getContext());
            layout.setLayoutParams(lp1);
            layout.setGravity(Gravity.CENTER_HORIZONTAL);
            layout.setOrientation(LinearLayout.VERTICAL);

            // The CircleImageView gets a 1 dp border in the skin colour cl_7.
            CircleImageView mCircleBackgroundImage = new CircleImageView(getContext(), SkinManager.getInstance().getColor(R.color.cl_7), ResourceUtils.dp2px(1.0F));
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ResourceUtils.dp2px(50.0F), ResourceUtils.dp2px(60.0F));
            mCircleBackgroundImage.setLayoutParams(lp2);
            // lp2 is changed after it is attached. The margin still applies because the view keeps
            // this same params object.
            lp2.bottomMargin = ResourceUtils.dp2px(10.0F);
            ImageLoader2.getInstance().displayCircle(msg.userAvatar,mCircleBackgroundImage);
            // Tags the avatar with its UserMsg through setIndentify.
            mCircleBackgroundImage.setIndentify(msg);
            layout.addView(mCircleBackgroundImage);

            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(SkinManager.getInstance().getColor(R.color.cl_60));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setSingleLine();
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // A blank nickname leaves the TextView empty.
            if (!StringUtils.isBlank(msg.getNickName())) {
                textView.setText(msg.getNickName());
            }

            layout.addView(textView);

            TextView textViewSmall = new TextView(getContext());
            textViewSmall.setGravity(Gravity.CENTER);
            textViewSmall.setTextColor(SkinManager.getInstance().getColor(R.color.cl_40));
            textViewSmall.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textViewSmall.setSingleLine();
            textViewSmall.setMaxLines(1);
            textViewSmall.setEllipsize(TextUtils.TruncateAt.END);
            // Appends the fixed suffix to the count returned by ResourceUtils.formatCount for
            // fansCount.
            textViewSmall.setText(ResourceUtils.formatCount(msg.fansCount) + "用户关注");

            layout.addView(textViewSmall);

            AttentionView attentionView = new AttentionView(getContext());
            LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp3.height = ResourceUtils.dp2px(25.0F);
            lp3.width = ResourceUtils.dp2px(64.0F);
            lp3.topMargin = ResourceUtils.dp2px(10.0F);
            // A followType of 0 gives button state 0; any other value gives state 1.
            attentionView.setState90(13, msg.followType == 0 ? 0 : 1);
            attentionView.setLayoutParams(lp3);
            // The tag carries this column's UserMsg into the click handler, so one shared handler
            // shape serves every column.
            attentionView.setTag(msg);
            attentionView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (v.getTag() != null && v.getTag() instanceof UserMsg) {
                        // The follow action runs as a callback after LoginActivity. getContext()
                        // is cast to Activity, so this view must be created with an Activity
                        // context or a tap throws ClassCastException.
                        LoginActivity.builder().build().setCallbacks(new Runnable() {
                            @Override
                            public void run() {
                                // If followType is 0, the button switches at once to state 2 and
                                // the follow request is sent. Any other value opens the user's
                                // page.
                                if (((UserMsg) v.getTag()).followType == 0) {
                                    ((AttentionView) v).setState90(13, 2);
                                    doFollow((UserMsg) v.getTag());
                                } else {
                                    goPersonCenter((UserMsg) v.getTag());
                                }
                            }
                        }, null).start((Activity) getContext());
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            layout.addView(attentionView);

            layout.setTag(msg);
            // A tap anywhere else in the column opens the tagged user's personal center.
            layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (v.getTag() != null && v.getTag() instanceof UserMsg) {
                        goPersonCenter((UserMsg) v.getTag());
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            // Columns are added in list order.
            mRoot.addView(layout);
        }
    }

    /**
     * Starts PersonalCenterActivity even when msg is null. The analytics event, titled with the
     * nickname, is sent only for a non-null msg.
     */
    private void goPersonCenter(UserMsg msg) {
        PersonalCenterActivity.start(getContext(), msg);
        if (msg != null) {
            new Analytics2.AnalyticsEvent().setAction("click").setPage("headline_drarono")
                    .setTitle(msg.nickName).setTab("精选").setType("icon").send();
        }
    }

    /**
     * A successful request marks msg as followed; the error callback only calls super. The
     * event is logged as soon as the request is issued, not when it succeeds.
     */
    private void doFollow(final UserMsg msg) {
        // The only caller passes a UserMsg whose followType is 0, so the second argument is 0
        // there.
        CheyouHomeController.postFollow(msg.userId, msg.followType == 0 ? 0 : 1, new NetCallback<CheyouParseModel.FollowState>() {
            @Override
            public void onSuccess(CheyouParseModel.FollowState followState) {
                super.onSuccess(followState);
                // Only the model changes; the button stays in state 2. On the next tap followType
                // is 1, so the tap opens the profile instead of following again.
                msg.followType = 1;
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
        Analytics2.logEvent(12, msg);
    }

    /**
     * Model for the user row. The adapter gets view type 7 and feed id -1. The row counts as
     * available only when mUserList is non-null and non-empty.
     */
    public static class YCMediaBVViewModel implements IYCMeidaType{
        public List<UserMsg> mUserList;
        @Override
        public int getViewType(YCMeidaAdapterPositionManager position_) {
            return 7;
        }

        @Override
        public int getFeedId() {
            return -1;
        }

        @Override
        public boolean isAvailable() {
            return !CollectionUtils.isEmpty((Collection<?>) mUserList);
        }
    }

}
