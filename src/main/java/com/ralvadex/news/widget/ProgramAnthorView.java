/*
 * Shows one person in a program's people strip as an avatar and a name, and routes a tap on the
 * avatar. bind stores the UserInfo and its position, setProgramId stores a program id, and onClick
 * reads all three later, so taps do nothing until bind has run. A uid of -2222 marks an entry that
 * shows a fixed drawable and opens AuthorListActivity. Every other uid loads its avatar, opens the
 * user page and sends an analytics event.
 */
package com.ralvadex.news.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.activity.AuthorListActivity;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.widget.view.FocusView;
import com.ralvadex.news.widget.view.UserImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@Deprecated
@NBSInstrumented
public class ProgramAnthorView extends LinearLayout implements View.OnClickListener {
    private Context context;
    @BindView(2131493210)
    FrameLayout mFocusLayout;
    @BindView(2131493074)
    UserImageView mUserImage;
    @BindView(2131494126)
    TextView mUserTxt;
    UserInfo userInfo;
    private FocusView focusView;
    /**
     * Only read when the bound uid is -2222.
     */
    private String programId;
    private int clickCount;

    public ProgramAnthorView(Context context) {
        super(context);
        init(context);
    }

    public ProgramAnthorView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public ProgramAnthorView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(context);
    }

    public void setProgramId(String str) {
        this.programId = str;
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.news_item_program_recommend, this, true);
        // Must follow the inflate call, because the bound fields are looked up among the views it
        // just added.
        ButterKnife.bind(this);
        setBackgroundColor(DensityUtils2.getColor(R.color.news_color_00000000));
        // Only the avatar listens for clicks, which is why onClick compares the view against it.
        this.mUserImage.setOnClickListener(this);
        this.mFocusLayout.setVisibility(8);
    }

    /**
     * A null user returns at once, so the view keeps whatever it showed before.
     */
    public void bind(UserInfo userInfo, int i) {
        if (userInfo == null) {
            return;
        }
        this.clickCount = i;
        this.userInfo = userInfo;
        // The -2222 entry gets a fixed drawable and no setIdentity call; other users load the
        // avatar from avatarpath. The name is set in both cases.
        if (userInfo.uid == -2222) {
            this.mUserImage.setImageDrawable(ResourceUtils.getDrawable(R.drawable.news_ico_tab_drarono_focus_more));
        } else {
            ImageLoader.loadImage(ImageUrlUtils.getImageUrl(userInfo.avatarpath), this.mUserImage);
            this.mUserImage.setIdentity(userInfo);
        }
        this.mUserTxt.setText(userInfo.showname);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Taps before any successful bind do nothing; the instrumentation exit call still runs on
        // this early path, as it does on the normal one.
        if (this.userInfo == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (view == this.mUserImage) {
            if (this.userInfo.uid == -2222) {
                // programId is still null here if setProgramId was never called.
                AuthorListActivity.start(getContext(), this.programId, 1);
            } else {
                NewsRouter.openUserPage(this.context, 0, this.userInfo.uid);
                // The position is reported one-based. A cell bound at 0 reports 1 on every tap.
                AnalyticsTracker.getInstance().setId(Integer.valueOf(this.userInfo.uid)).setPosition(this.clickCount + 1).setContentType("yichehao").send();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
