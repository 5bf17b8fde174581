/*
 * Shows one forwarded or self-media feed item: the first non-null payload field of a GeneralModel
 * picks a layout, and clicks are routed to the matching detail screen. Most layouts stack a
 * collapsible text line, the author's nickname plus the title or content, above a type-specific
 * card. Existing children are reused when their count and card type already fit; otherwise all
 * children are removed and rebuilt. Taps on the container, taps on the text outside the nickname
 * span, and title taps from the horizontal news child all reach goDetail. goDetail switches on
 * mData.type and then may send an analytics event, so nothing opens until setData has bound a
 * model.
 */
package com.drarono.autoeasy.module.news.view.ycmediaitemview.initem;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.db.model.VideoHomeModel;
import com.drarono.autoeasy.model.CheyouComment;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.model.ContentDynamicDesc;
import com.drarono.autoeasy.model.GeneralModel;
import com.drarono.autoeasy.model.LiveModel;
import com.drarono.autoeasy.model.ShareInfo;
import com.drarono.autoeasy.module.cartype.ReputationDetailActivity;
import com.drarono.autoeasy.module.cheyou.CheyouDetialActivity;
import com.drarono.autoeasy.module.cheyou.cheyoutab.datasource.model.ForumItemLinkedMethod;
import com.drarono.autoeasy.module.news.DynamicDetailActivity;
import com.drarono.autoeasy.module.news.VideoDetailLocalActivity;
import com.drarono.autoeasy.module.news.WatchLiveActivtiy;
import com.drarono.autoeasy.module.news.NewsDetailLauncher;
import com.drarono.autoeasy.module.news.view.CollapsedTextView;
import com.drarono.autoeasy.widget.RatioImageView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.datebase.model.VideoModel;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.StringUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 自媒体转发内容item
 */
@NBSInstrumented
public class YCMediaInForWordItemView extends LinearLayout implements View.OnClickListener, YCMediaInNewsItemHView.OnTitleClickListener {

    /**
     * Integer codes for where the item is shown. They are passed to the three-argument
     * constructor, compared in setData(data, position) and staticOnitemClick, and forwarded to the
     * dynamic detail screen.
     */
    public static class PositionManager {
        public static final int POSITION_DEFALT = 1000;
        public static final int POSITION_DETAIL = 1001;
        public static final int POSITION_TT_DY_LIST = 1002;
        public static final int POSITION_TT_FEASURE_LIST = 1003;
        public static final int POSITION_TT_FOCUS_LIST = 1004;
        public static final int POSITION_PSERSONAL_LIST = 1005;
        public static final int POSITION_PUBLIC = 1006;
        public static final int POSITION_YW = 1007;
        public static final int POSITION_MESSAGE = 1008;
    }

    /**
     * Last bound model. It stays null until setData gets non-null data, and goDetail returns early
     * while it is null.
     */
    private GeneralModel mData;
    /**
     * Placement code from PositionManager. Only the three-argument constructor assigns it, so the
     * other constructors leave it at 0, which matches none of the PositionManager constants.
     */
    private int mPosition;
    /**
     * Gates container clicks and nickname-span clicks, and is also handed to the dynamic and
     * horizontal news children. It is false unless the three-argument constructor sets it.
     */
    private boolean mClickAble;

    public YCMediaInForWordItemView(Context context, int position, boolean clickable) {
        super(context);
        mPosition = position;
        mClickAble = clickable;
        init(context);
    }

    public YCMediaInForWordItemView(Context context) {
        super(context);
        init(context);
    }

    public YCMediaInForWordItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YCMediaInForWordItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Called by the horizontal news child built in addNewsHView. It opens detail without checking
     * mClickAble.
     */
    @Override
    public void onTitleClick() {
        goDetail();
    }

    /**
     * Vertical orientation stacks the text line above the card. Padding is 15dp left and right and
     * 10dp top and bottom. Registering this view as its own click listener sends taps on the
     * container to onClick.
     */
    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setPadding(ResourceUtils.dp2px(15.0F), ResourceUtils.dp2px(10.0F), ResourceUtils.dp2px(15.0F), ResourceUtils.dp2px(10.0F));
        setOnClickListener(this);
    }

    /**
     * 设置数据
     *
     * @param data
     */
    public void setData(GeneralModel data, int position) {
        // Null data swaps the children for the deleted-content notice and leaves mData holding the
        // previously bound model.
        if (data == null) {
            showEmptyView();
            return;
        }
        this.mData = data;
        // For a forwarded item the nickname shown is the original poster's (originalUser), not the
        // forwarder's.
        UserMsg user = mData.isForward ? mData.originalUser : mData.user;

        // Payload fields are tested in a fixed order: news, video, live, feedInfo, topic,
        // topicReply. If several are set, the first non-null one decides the layout.
        if (this.mData.news != null) {
            // News types "3" and "23" always get the album layout, whatever the position.
            if (StringUtils.isEqual(data.news.getType(), "3") || StringUtils.isEqual(data.news.getType(), "23")) { //视图新闻

                addAlbumPicView(data.news, user);
            } else {
                // Outside the feature and focus headline lists, plain news always uses the stacked
                // text-plus-card layout.
                if (position != PositionManager.POSITION_TT_FEASURE_LIST
                        && position != PositionManager.POSITION_TT_FOCUS_LIST) {
                    addNewsView(data.news, user);
                } else {
                    // In the feature and focus lists the cover string picks the layout. An empty
                    // cover shows the deleted notice. A cover containing ";", such as "a;b", uses
                    // the stacked layout. A cover without one, such as "a", uses the one-child
                    // horizontal layout.
                    if (StringUtils.isEmpty(this.mData.news.getPicCover())) {
                        showEmptyView();
                    } else {
                        if (this.mData.news.getPicCover().contains(";")) {
                            addNewsView(data.news, user);
                        } else if (!this.mData.news.getPicCover().contains(";"))
                            addNewsHView(data.news, user);
                    }
                }
            }
        } else if (this.mData.video != null) {
            addVideoView(data.video, user);
        } else if (this.mData.live != null) {
            addLiveView(data.live, user);
        } else if (this.mData.feedInfo != null) {
            addDymanic(data.feedInfo, user);
        } else if (this.mData.topic != null) {
            // Mode 3 is a share and mode 4 a vote. The forum view below is built for every other
            // mode.
            if (((CheyouList) data.topic).topicMode == 3) {//share
                addShareView(data.topic.content, data.topic.shareInfo, user);
            } else if (((CheyouList) data.topic).topicMode == 4) {
                addVoteView(data, user);
            } else {
                addForumView(data.topic, user);
            }
        } else if (this.mData.topicReply != null) {
            addAnswerView(data.topicReply, user);
        } else if (this.mData.isForward) {
            showEmptyView();
        } else {//符合一般情况添加的，最后添加
            // A non-forwarded item with no payload field is shown as a dynamic post built from the
            // model itself, with its own content as the text.
            addDymanic(data, user);
        }
    }

    /**
     * Same dispatch as setData(data, position) but without the cover-based horizontal layout, so
     * every news item that is not type "3" or "23" goes through addNewsView.
     */
    public void setData(GeneralModel data) {
        if (data == null) {
            showEmptyView();
            return;
        }
        this.mData = data;
        UserMsg user = mData.isForward ? mData.originalUser : mData.user;
        if (this.mData.news != null) {
            if (StringUtils.isEqual(data.news.getType(), "3") || StringUtils.isEqual(data.news.getType(), "23")) { //视图新闻
                addAlbumPicView(data.news, user);
            } else {
                addNewsView(data.news, user);
            }
        } else if (this.mData.video != null) {
            addVideoView(data.video, user);
        } else if (this.mData.live != null) {
            addLiveView(data.live, user);
        } else if (this.mData.feedInfo != null) {
            addDymanic(data.feedInfo, user);
        } else if (this.mData.topic != null) {
            if (((CheyouList) data.topic).topicMode == 3) {//share
                addShareView(data.topic.content, data.topic.shareInfo, user);
            } else if (((CheyouList) data.topic).topicMode == 4) {
                addVoteView(data, user);
            } else {
                addForumView(data.topic, user);
            }
        } else if (this.mData.topicReply != null) {
            addAnswerView(data.topicReply, user);
        } else if (this.mData.isForward) {
            showEmptyView();
        } else {//符合一般情况添加的，最后添加
            addDymanic(data, user);
        }
    }

    /**
     * Clears every child, so the next add* call finds a child count that does not match and
     * rebuilds its layout.
     */
    private void showEmptyView() {
        removeAllViews();
        TextView tv = new TextView(getContext());
        tv.setTextColor(SkinManager.getInstance().getColor(R.color.cs_101010_dfdfdf));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setText("抱歉，这条内容已被删除");
        addView(tv);
    }

    /**
     * Builds a single answer card. It is given a link movement method whose no-span callback is
     * empty.
     */
    private void addAnswerView(CheyouComment answer, UserMsg user) {
        YCMediaInAnswerItemView answerView = null;
        if (getChildCount() == 1) {
            if (getChildAt(1) instanceof RatioImageView) {
                answerView = (YCMediaInAnswerItemView) getChildAt(1);
            } else {
                removeAllViews();
                answerView = new YCMediaInAnswerItemView(getContext(), new ForumItemLinkedMethod(new ForumItemLinkedMethod.IClickNoSpan() {
                    @Override
                    public void onClickNoSpan() {
                    }
                }));
                addView(answerView);
            }
        } else {

            removeAllViews();
            answerView = new YCMediaInAnswerItemView(getContext(), new ForumItemLinkedMethod(new ForumItemLinkedMethod.IClickNoSpan() {
                @Override
                public void onClickNoSpan() {
                }
            }));
            addView(answerView);
        }
        // Each card gets fresh match-parent layout params with a 10dp top margin from
        // getTopMargin.
        answerView.setLayoutParams(getTopMargin());
        answerView.setData(answer);
    }

    /**
     * Same single-card steps as addAnswerView, binding the forum topic to a forum card.
     */
    private void addForumView(CheyouList forum, UserMsg user) {
        YCMediaInForumItemView ForumView = null;
        if (getChildCount() == 1) {
            if (getChildAt(1) instanceof RatioImageView) {
                ForumView = (YCMediaInForumItemView) getChildAt(1);
            } else {
                removeAllViews();
                ForumView = new YCMediaInForumItemView(getContext(), new ForumItemLinkedMethod(new ForumItemLinkedMethod.IClickNoSpan() {
                    @Override
                    public void onClickNoSpan() {
                    }
                }));
                addView(ForumView);
            }
        } else {

            removeAllViews();
            ForumView = new YCMediaInForumItemView(getContext(), new ForumItemLinkedMethod(new ForumItemLinkedMethod.IClickNoSpan() {
                @Override
                public void onClickNoSpan() {
                }
            }));
            addView(ForumView);
        }
        ForumView.setLayoutParams(getTopMargin());
        ForumView.setData(forum);
    }


    /**
     * Same single-card steps, except the vote card receives the whole GeneralModel rather than
     * only its topic.
     */
    private void addVoteView(GeneralModel topic, UserMsg user) {
        YCMediaInVoteItemView voteView = null;
        if (getChildCount() == 1) {
            if (getChildAt(1) instanceof RatioImageView) {
                voteView = (YCMediaInVoteItemView) getChildAt(1);
            } else {
                removeAllViews();
                voteView = new YCMediaInVoteItemView(getContext(), new ForumItemLinkedMethod(new ForumItemLinkedMethod.IClickNoSpan() {
                    @Override
                    public void onClickNoSpan() {
                    }
                }));
                addView(voteView);
            }
        } else {

            removeAllViews();
            voteView = new YCMediaInVoteItemView(getContext(), new ForumItemLinkedMethod(new ForumItemLinkedMethod.IClickNoSpan() {
                @Override
                public void onClickNoSpan() {
                }
            }));
            addView(voteView);
        }
        voteView.setLayoutParams(getTopMargin());
        voteView.setData(topic);


    }


    /**
     * Share layout: the topic content as a collapsible text line above a share card bound to
     * shareInfo.
     */
    private void addShareView(String content, ShareInfo shareInfo, UserMsg user) {
        CollapsedTextView tv = null;
        YCMediaInShareItemView shareView = null;
        if (getChildCount() == 2) {
            if (getChildAt(1) instanceof RatioImageView) {
                tv = (CollapsedTextView) getChildAt(0);
                shareView = (YCMediaInShareItemView) getChildAt(1);
            } else {
                removeAllViews();
                tv = new CollapsedTextView(getContext());
                shareView = new YCMediaInShareItemView(getContext());
                addView(tv);
                addView(shareView);
            }
        } else {

            removeAllViews();
            tv = new CollapsedTextView(getContext());
            shareView = new YCMediaInShareItemView(getContext());
            addView(tv);
            addView(shareView);
        }
        // setContent adds the nickname prefix and styles the line; an empty content hides the
        // line.
        setContent(tv, user, content);
        shareView.setLayoutParams(getTopMargin());
        shareView.setData(shareInfo);
    }

    /**
     * Pattern shared by the album, news, video, live and dynamic builders. Child 0 is the text
     * line and child 1 the card. Both are reused only when there are exactly two children and
     * child 1 already has the needed card type; otherwise everything is removed and both are
     * recreated in that order.
     */
    private void addAlbumPicView(HeadNews news, UserMsg user) {
        CollapsedTextView tv = null;
        YCMediaInAlbumItemView albumPicView = null;
        if (getChildCount() == 2) {
            if (getChildAt(1) instanceof YCMediaInAlbumItemView) {
                tv = (CollapsedTextView) getChildAt(0);
                albumPicView = (YCMediaInAlbumItemView) getChildAt(1);
            } else {
                removeAllViews();
                tv = new CollapsedTextView(getContext());
                albumPicView = new YCMediaInAlbumItemView(getContext());
                addView(tv);
                addView(albumPicView);
            }
        } else {

            removeAllViews();
            tv = new CollapsedTextView(getContext());
            albumPicView = new YCMediaInAlbumItemView(getContext());
            addView(tv);
            addView(albumPicView);
        }
        // Album items show the news title after the nickname.
        setContent(tv, user, news.getTitle());
        albumPicView.setLayoutParams(getTopMargin());
        albumPicView.setData(news);
    }

    /**
     * Stacked news layout: the news title as text above the news card.
     */
    private void addNewsView(HeadNews news, UserMsg user) {
        CollapsedTextView tv = null;
        YCMediaInNewsItemView newsView = null;
        if (getChildCount() == 2) {
            if (getChildAt(1) instanceof YCMediaInNewsItemView) {
                tv = (CollapsedTextView) getChildAt(0);
                newsView = (YCMediaInNewsItemView) getChildAt(1);
            } else {
                removeAllViews();
                tv = new CollapsedTextView(getContext());
                newsView = new YCMediaInNewsItemView(getContext());
                addView(tv);
                addView(newsView);
            }
        } else {

            removeAllViews();
            tv = new CollapsedTextView(getContext());
            newsView = new YCMediaInNewsItemView(getContext());
            addView(tv);
            addView(newsView);
        }
        setContent(tv, user, news.getTitle());
        newsView.setLayoutParams(getTopMargin());
        newsView.setData(news);
    }

    /**
     * Horizontal news layout uses a single child that gets the news, the user and mClickAble, so
     * no separate text line is added. It is reused only when it is the only child and already of
     * this type.
     */
    private void addNewsHView(HeadNews news, UserMsg user) {
        YCMediaInNewsItemHView newsView = null;
        if (getChildCount() == 1) {
            if (getChildAt(0) instanceof YCMediaInNewsItemHView) {
                newsView = (YCMediaInNewsItemHView) getChildAt(0);
            } else {
                removeAllViews();
                // Passing this makes the container the child's title listener, so title taps reach
                // goDetail through onTitleClick.
                newsView = new YCMediaInNewsItemHView(getContext(), this);
                addView(newsView);
            }
        } else {

            removeAllViews();
            newsView = new YCMediaInNewsItemHView(getContext(), this);
            addView(newsView);
        }
        newsView.setData(news, user, mClickAble);
    }

    private void addVideoView(VideoHomeModel video, UserMsg user) {
        // A null video shows the deleted notice instead of an empty card.
        if (video == null) {
            showEmptyView();
            return;
        }
        CollapsedTextView tv = null;
        YCMediaInVideoItemView videoItemView = null;
        if (getChildCount() == 2) {
            if (getChildAt(1) instanceof YCMediaInVideoItemView) {
                tv = (CollapsedTextView) getChildAt(0);
                videoItemView = (YCMediaInVideoItemView) getChildAt(1);
            } else {
                removeAllViews();
                tv = new CollapsedTextView(getContext());
                videoItemView = new YCMediaInVideoItemView(getContext());
                addView(tv);
                addView(videoItemView);
            }
        } else {

            removeAllViews();
            tv = new CollapsedTextView(getContext());
            videoItemView = new YCMediaInVideoItemView(getContext());
            addView(tv);
            addView(videoItemView);
        }
        // The video title follows the nickname in the text line.
        setContent(tv, user, video.getTitle());
        videoItemView.setLayoutParams(getTopMargin());
        videoItemView.setData(video);
    }

    private void addLiveView(LiveModel live, UserMsg user) {
        // A null live model shows the deleted notice instead of a card.
        if (live == null) {
            showEmptyView();
            return;
        }
        CollapsedTextView tv = null;
        YCMediaInLiveItemView liveItemView = null;
        if (getChildCount() == 2) {
            if (getChildAt(1) instanceof YCMediaInLiveItemView) {
                tv = (CollapsedTextView) getChildAt(0);
                liveItemView = (YCMediaInLiveItemView) getChildAt(1);
            } else {
                removeAllViews();
                tv = new CollapsedTextView(getContext());
                liveItemView = new YCMediaInLiveItemView(getContext());
                addView(tv);
                addView(liveItemView);
            }
        } else {

            removeAllViews();
            tv = new CollapsedTextView(getContext());
            liveItemView = new YCMediaInLiveItemView(getContext());
            addView(tv);
            addView(liveItemView);
        }

        // The live title follows the nickname in the text line.
        setContent(tv, user, live.title);
        liveItemView.setLayoutParams(getTopMargin());
        liveItemView.setData(live);
    }

    /**
     * Called with mData.feedInfo and also with mData itself, so the text line shows the content
     * field of whichever model was passed in.
     */
    private void addDymanic(GeneralModel feedInfo, UserMsg user) {
        if (feedInfo == null) {
            showEmptyView();
            return;
        }
        CollapsedTextView tv = null;
        YCMediaInDymanicItemView dymanicView = null;
        if (getChildCount() == 2) {
            if (getChildAt(1) instanceof YCMediaInDymanicItemView) {
                tv = (CollapsedTextView) getChildAt(0);
                dymanicView = (YCMediaInDymanicItemView) getChildAt(1);
            } else {
                removeAllViews();
                tv = new CollapsedTextView(getContext());
                dymanicView = new YCMediaInDymanicItemView(getContext(), mClickAble, 9);
                addView(tv);
                addView(dymanicView);
            }
        } else {

            removeAllViews();
            tv = new CollapsedTextView(getContext());
            dymanicView = new YCMediaInDymanicItemView(getContext(), mClickAble, 9);
            addView(tv);
            addView(dymanicView);
        }
        setContent(tv, user, feedInfo.content);
        dymanicView.setLayoutParams(getTopMargin());
        dymanicView.setData(feedInfo);
    }


    /**
     * Applies the same styling on every call: 3 collapsed lines, skin text and tip colours, and
     * 18sp text. The nickname prefix is added only when the user has a non-empty nickname.
     */
    private void setContent(CollapsedTextView contentTv, UserMsg user, String content) {
        // An empty content hides the line, but the styling and setText below still run.
        if (StringUtils.isEmpty(content)) {
            contentTv.setVisibility(GONE);
        } else {
            contentTv.setVisibility(VISIBLE);
        }
        contentTv.setCollapsedLines(3);
        contentTv.setTextColor(SkinManager.getInstance().getColor(R.color.cs_101010_dfdfdf));
        contentTv.setTipsColor(SkinManager.getInstance().getColor(R.color.cs_5486cc_2d5e8a));
        contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        if (user != null && !TextUtils.isEmpty(user.nickName)) {
            // Example: nickname "Tom" with content "Nice car" gives "Tom: Nice car". The user span
            // covers the first 5 characters, "Tom: ", and gets a map from that prefix to the user
            // id together with mClickAble.
            SpannableString spanDesc = new SpannableString(user.nickName + ": " + content);
            Map user_ids = new HashMap<>();
            user_ids.put(user.nickName + ": ", user.userId);

            spanDesc.setSpan(new ContentDynamicDesc.DynamicUserClickableSpan(user.nickName + ": ", user_ids, mClickAble), 0,
                             (user.nickName + ": ").length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            contentTv.setText(spanDesc);

            // In the nickname branch, the no-span callback opens detail only when mClickAble is
            // true.
            contentTv.setMovementMethod(new ForumItemLinkedMethod(new ForumItemLinkedMethod.IClickNoSpan() {
                @Override
                public void onClickNoSpan() {
                    if (mClickAble) {
                        goDetail();
                    }
                }
            }));

        } else {
            // Without a nickname the text is plain, and the no-span callback calls goDetail
            // without checking mClickAble, unlike the nickname branch.
            contentTv.setText(content);
            contentTv.setMovementMethod(new ForumItemLinkedMethod(new ForumItemLinkedMethod.IClickNoSpan() {
                @Override
                public void onClickNoSpan() {
                    goDetail();
                }
            }));
        }
    }

    /**
     * New params are built on every call, so no two cards share one instance. Both dimensions
     * match the parent, and the top margin is 10dp.
     */
    private LayoutParams getTopMargin() {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.topMargin = ResourceUtils.dp2px(10.0F);
        return params;
    }

    @Override
    public void onClick(View v) {
        // Enter and exit calls bracket the handler for click tracing. The exit call stays last so
        // that every enter is paired with an exit.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Detail opens only for taps on the container itself, and only when it is clickable and a
        // model is bound.
        if (mClickAble && mData != null) {
            if (v == this) {
                goDetail();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Sends a "click" event labelled headline_trend on page "flow" with the feed id as a string.
     * It fires only when mPosition is POSITION_TT_DY_LIST (1002).
     */
    private void staticOnitemClick() {
        if (mPosition == PositionManager.POSITION_TT_DY_LIST) {
            new Analytics2.AnalyticsEvent().setAction("click")
                    .setLabel("headline_trend")
                    .setFeedId(mData.feedId + "")
                    .setPageName("flow")
                    .send();
        }
    }

    /**
     * Mapping by mData.type: 1 or 3 opens news, 4 or 5 video, 6 live, 7 or 8 the topic detail, and
     * 9 the dynamic detail. Any other type opens nothing, but staticOnitemClick still runs
     * afterwards. Each target also checks its own payload field, so a missing payload opens
     * nothing.
     */
    private void goDetail() {
        if (mData == null) {
            return;
        }
        switch (mData.type) {
            case 1:
                goNewsDetail();
                break;
            case 3:
                goNewsDetail();
                break;
            case 4:
                goVideoDetail();
                break;
            case 5:
                goVideoDetail();
                break;
            case 6:
                goLiveDetail();
                break;
            case 7:
                goCheyouDetailDeal();
                break;
            case 8:
                goCheyouDetailDeal();
                break;
            case 9:
                goDynamicDetail();
                break;
            default:
                break;
        }
        staticOnitemClick();
    }


    /**
     * Builds a VideoModel holding only the video id and the type as a string (type 2 becomes "2")
     * and starts the local video detail with it.
     */
    private void goVideoDetail() {
        if (mData.video != null) {
            VideoModel videoModel = new VideoModel();
            videoModel.setVideoId(mData.video.videoid);
            videoModel.setType(mData.video.type + "");

            VideoDetailLocalActivity.start(getContext(), videoModel);
        }
    }

    /**
     * Opens news detail with the bound news and the constant 35.
     */
    private void goNewsDetail() {
        if (mData.news != null)
            NewsDetailLauncher.launch(getContext(), mData.news, 35);
    }

    /**
     * 动态
     */
    private void goDynamicDetail() {
        // The context is cast to Activity, so hosting this view in a non-Activity context throws
        // ClassCastException here. The same cast is made in goCheyouDetailDeal. The placement code
        // is forwarded.
        if (mData.feedInfo != null) {
            DynamicDetailActivity.start(mData.feedInfo.feedId, (Activity) getContext(), mPosition);
        }
    }

    /**
     * 直播
     */
    private void goLiveDetail() {
        if (mData.live != null) {
            // Passes the live id as a string and -1 as the last argument.
            WatchLiveActivtiy.start(getContext(), mData.live.liveid + "", -1);
        }
    }

    /**
     * 进入车友帖详情
     */
    public void goCheyouDetailDeal() {
        if (mData.topic != null) {
            // Topic mode 6 opens the reputation detail only when a koubei entry with a positive
            // kbid exists; without one, nothing opens.
            if (((CheyouList) mData.topic).topicMode == 6) {

                if (mData.topic.koubei != null && mData.topic.koubei.kbid > 0) {
                    ReputationDetailActivity.start((Activity) getContext(), String.valueOf(mData.topic.koubei.kbid), mData.topic.topicId);
                }
            } else {
                // A topic id of 0 is passed as null, while 123 becomes "123". The topic mode is
                // also passed as a string, together with the flag true and the constant 3410.
                String topicId = mData.topic.getTopicId() == 0 ? null : (mData.topic.getTopicId() + "");
                CheyouDetialActivity.start((Activity) getContext(), topicId, mData.topic, true, 3410, ((CheyouList) mData.topic).topicMode + "");
            }
        }
    }
}
