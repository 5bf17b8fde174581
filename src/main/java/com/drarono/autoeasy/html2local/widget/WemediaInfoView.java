/*
 * Shows a publisher header (avatar, display name, follower count, publish time and an optional
 * organization line), inflated from one layout into this RelativeLayout. The view starts hidden
 * and becomes visible only when setData receives a user with a positive id. setData keeps that
 * UserMsg, and addFollowCount and deleteFollowCount later change it and redisplay it. Tapping the
 * whole view records a tracking event, opens the user's personal center and posts an author-click
 * event on the EventBus. setTitleStyle rearranges the same child views into a smaller variant.
 */
package com.drarono.autoeasy.html2local.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.user.SelfMediaInfo;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

public class WemediaInfoView extends RelativeLayout {
    private CircleImageView mUserImage;
    private TextView mUserName;
    private TextView mFollowCount;
    private TextView mTime;
    private TextView mOrganization;
    /**
     * User accepted by the last successful setData; it is null until then, and while it is null
     * addFollowCount and deleteFollowCount do nothing. The click listeners read this field when
     * tapped, not when they were attached.
     */
    private UserMsg mData;
    public WemediaInfoView(Context context) {
        super(context);
        init();
    }

    public WemediaInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WemediaInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * All three constructors end here, so the child lookups below run whichever way the view was
     * created; each id must exist in html2local_layout_wemedia_info or findViewById leaves that
     * field null.
     */
    private void init() {
        ResourceUtils.inflate(getContext(), R.layout.html2local_layout_wemedia_info, this, true);
        mUserImage = (CircleImageView) findViewById(R.id.bc_user_profile);
        mUserName = (TextView) findViewById(R.id.tv_publisher_name);
        mFollowCount = (TextView) findViewById(R.id.tv_follow_count);
        mTime = (TextView) findViewById(R.id.tv_publish_date);
        mOrganization = (TextView) findViewById(R.id.tv_organization);
        // Hidden until setData accepts a user, so an empty header takes no layout space.
        setVisibility(GONE);
    }

    /**
     * isFrom decides whether the organization line may be filled in. Null data or a userId of 0 or
     * less returns at once, leaving the visibility, the texts and any earlier listener as they
     * were.
     */
    public void setData(UserMsg data, boolean isFrom) {
        if (data == null || data.userId <= 0) {
            return;
        }
        setVisibility(VISIBLE);
        this.mData = data;
        ImageLoader2.getInstance().displayImage(mData.userAvatar, mUserImage);
        mUserImage.setIndentify(mData);
        // The follower count goes through getCommentCount, so 12345 fans passes 1.2345 to
        // formatDecimal, and 9999 fans shows as the plain 9999.
        mFollowCount.setText(getCommentCount(data.fansCount) + "人已关注");
        SelfMediaInfo selfMedia = mData.selfMedia;
        // Name choice: for a big-V user, nickName if it is non-empty, else userName; for other
        // users with no selfMedia, the same fallback; with selfMedia present, selfMedia.name wins.
        mUserName.setText(mData.hasBigV() ? TextUtils.isEmpty(mData.nickName) ? mData.userName : mData.nickName : (selfMedia == null ? (TextUtils.isEmpty(mData.nickName) ? mData.userName : mData.nickName) : selfMedia.name));
        // The organization line is filled only when requested and the org has a non-empty name;
        // otherwise its visibility is not touched here.
        if (isFrom && mData.orgMedia != null && !TextUtils.isEmpty(mData.orgMedia.orgName)){
            mOrganization.setVisibility(VISIBLE);
            CharSequence highlightText = com.ralvadex.libcommon.tools.DensityUtils2.getHighlightText("来自 " + mData.orgMedia.orgName, mData.orgMedia.orgName, R.color.cb4);
            mOrganization.setText(highlightText);
            mOrganization.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Opens the organization's center, not the author's; because this child view
                    // has its own listener, taps on it don't reach the whole-view listener below.
                    PersonalCenterActivity.start(getContext(), mData.orgMedia);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        // Set again on each accepted setData, replacing the earlier listener. A tap records the
        // event, opens the author's center and then posts the click on the EventBus.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                EventTracker.onEvent(v.getContext(), "toutiao-zimeititext-topauthor-click");
                PersonalCenterActivity.start(v.getContext(), mData);
                EventBus.getDefault().post(new NewsEvent.NewsDetailAuthorAvatarClickEvent());
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }


    /**
     * A null or empty time leaves the previous text in place.
     */
    public void setPublicTime(String publishTime){
        if(!TextUtils.isEmpty(publishTime)){
            mTime.setText(publishTime);
        }
    }
    public void setmFollowCount(int count){
        mTime.setText(getCommentCount(count) + "人已关注");
    }
    /**
     * Compact variant: a 35dp avatar, the time laid out to the right of the avatar and the
     * follower count hidden. Calling it again gives the same layout.
     */
    public void setTitleStyle(){
        RelativeLayout.LayoutParams imageParams = (LayoutParams) mUserImage.getLayoutParams();
        imageParams.height = ResourceUtils.dp2px(35);
        imageParams.width = ResourceUtils.dp2px(35);
        mUserImage.setLayoutParams(imageParams);

        RelativeLayout.LayoutParams timeParams = (LayoutParams) mTime.getLayoutParams();
        // RIGHT_OF needs the avatar to have an id, which it has because init found it by id.
        timeParams.addRule(RelativeLayout.RIGHT_OF, mUserImage.getId());
        mTime.setLayoutParams(timeParams);
        mFollowCount.setVisibility(GONE);
        mUserName.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        mFollowCount.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
    }
    /**
     * Counts up to 9999 show as the plain number; larger counts are divided by ten thousand and
     * get 万, so 25000 becomes formatDecimal(2.5) followed by 万. If formatting throws, the stack
     * trace is printed and an empty string is returned.
     */
    private String getCommentCount(int count){
        String commentCount = "";
        try {
            if (count > 9999) {
                float commentCountFloat = count * 1.0f / 10000;
                commentCount = ResourceUtils.formatDecimal(commentCountFloat) + "万";
            } else {
                commentCount = "" + count;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return commentCount;
    }

    /**
     * Changes the kept UserMsg in place, so any other holder of that same object also sees the new
     * count.
     */
    public void addFollowCount(){
        if(mData!=null){
            mData.fansCount++;
            mFollowCount.setText(getCommentCount(mData.fansCount) + "人已关注");
        }

    }
    public void deleteFollowCount(){
        if(mData!=null){
            // The count never drops below 1 here: 5 becomes 4, but 1 stays 1, and a count already
            // at 0 or below is left as it is.
            if(mData.fansCount-1>0)mData.fansCount--;
            mFollowCount.setText(getCommentCount(mData.fansCount) + "人已关注");
        }
    }
}
