/*
 * Fixed size user tile: a round avatar above a one line nickname, both sized from the screen width
 * against a 375 unit design. setData fills both and keeps the user, and a click opens that user's
 * personal center.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.news.view.AttentionView;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class AutoShowRecomendITemView extends LinearLayout {
    // screen width relative to a 375 wide design
    private static float ONE;
    /**
     * Set once in initView and forced by onMeasure. Example on a 1080 px screen: ONE is 2.88,
     * translate(20) is 57, WIDTH is (1080 - 57) / 4.5 = 227, and HEIGHT is (int)(2.88 * 106) =
     * 305.
     */
    private int HEIGHT;
    private int WIDTH;
    private CircleImageView mPicView;
    private UserMsg mUser;
    private TextView mNameView;
    private AttentionView mFocusView;
    private TextView mGroupDesView;

    public AutoShowRecomendITemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AutoShowRecomendITemView(Context context) {
        super(context);
        initView(context);
    }

    public AutoShowRecomendITemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(VERTICAL);
        setBackgroundColor(SkinManager.getInstance().getColor(R.color.cl_fff));
        // ONE is static and shared by all tiles; it must be set before the translate calls below.
        ONE = ResourceUtils.getScreenWidth() / 375f;
        HEIGHT = translate(106);
        WIDTH = (int) ((ResourceUtils.getScreenWidth() - translate(20f)) / 4.5f);
        mPicView = new CircleImageView(getContext());
        LayoutParams params = new LayoutParams(translate(50), translate(50));
        params.topMargin = translate(10);
        addView(mPicView, params);

        mNameView = new TextView(context);
        mNameView.setGravity(Gravity.CENTER);
        mNameView.setPadding(translate(1), 0, translate(1), 0);
        mNameView.setMaxLines(1);
        mNameView.setEllipsize(TextUtils.TruncateAt.END);
        mNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, translate(14));
        params = new LayoutParams(WIDTH, LayoutParams.WRAP_CONTENT);
        params.topMargin = translate(10);
        addView(mNameView, params);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Without a user, a click only runs the trace enter and exit calls.
                if (mUser != null) {
                    PersonalCenterActivity.start(getContext(), mUser);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The fixed size overrides whatever the parent and children measured.
        setMeasuredDimension(WIDTH, HEIGHT);
    }

    private int translate(float v) {
        return (int) (ONE * v);
    }

    /**
     * A null user keeps the previously shown user and click target.
     */
    public void setData(UserMsg user) {
        if (user != null) {
            mUser = user;
            ImageLoader2.getInstance().displayImage(mUser.userAvatar, mPicView);
            mNameView.setText(mUser.nickName);
            // The whole user is also passed to the avatar view, not only the image url.
            mPicView.setIndentify(mUser);
        }
    }
}
