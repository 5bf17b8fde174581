/*
 * Appends a comment section to a news detail container: a spacer, up to three hot and up to three
 * latest comment rows built as CommentMsgView, and a view-more button when the total count is
 * above three. addCommentView stores newsId and newsType, so the button's click can route to the
 * matching comment list screen through goCommentList. The instance registers itself with the skin
 * manager, and apply recolors the views it kept references to when the skin changes. Static
 * helpers map news types to comment list screens and to type codes.
 */
package com.drarono.autoeasy.html2local.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.html2local.Center;
import com.drarono.autoeasy.html2local.ParamsBuilder;
import com.drarono.autoeasy.html2local.model.CommentListener;
import com.drarono.autoeasy.html2local.netmodel.CommentData;
import com.drarono.autoeasy.module.news.GeneralCommentActivity;
import com.drarono.autoeasy.module.news.HeadNewsCommentActivity;
import com.drarono.autoeasy.module.news.VedioHeadNewsCommentActivity;
import com.drarono.autoeasy.module.news.WeMediaCommentActivity;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.changeskin.callback.ISkinChangedListener;
import com.drarono.ycbaselib.datebase.model.HeadNewsCommentModle;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.Collection;

/**
 * 新闻详情评论处理View
 * 
 */
@NBSInstrumented
public class  CommentView implements View.OnClickListener,SkinApplyImp{

    /**
     * Only the view-more button is handled; it reads the news fields stored by addCommentView.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Context context = v.getContext();

        if (v == buttonViewMore) {
            EventTracker.onEvent(context,"toutiao_article_morecomments_click");
            goCommentList(context, newsType, newsId);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 跳转到评论列表页面
     * @param context
     * @param newsType
     * @param newsId
     */
    public static void goCommentList(Context context, int newsType, int newsId) {
        // Types 0, 6 and 8 open HeadNewsCommentActivity with code 1001, type 1 opens
        // GeneralCommentActivity, type 2 opens VedioHeadNewsCommentActivity and type 5 opens
        // WeMediaCommentActivity with 1001. Any other type opens nothing.
        String id = "" + newsId;
        switch (newsType) {
            case 0:
                HeadNewsCommentActivity.startCommentFrom(context, id,
                        1001);
                break;
            case 1:
                GeneralCommentActivity.startGeneralComment(context, id);
                break;
            case 2:
                VedioHeadNewsCommentActivity.startWithVideoId(context, id);
                break;
            case 5:
                WeMediaCommentActivity.start(context, id, 1001);
                break;
            case 6:
                HeadNewsCommentActivity.startCommentFrom(context, id,
                        1001);
                break;
            case 8:
                HeadNewsCommentActivity.startCommentFrom(context, id,
                        1001);
                break;
        }
    }
    /**
     * Adds a 50dp section header; any type other than "热门评论", null included, gets the
     * latest-comments title.
     */
    private static TextView addCommentTitle(LinearLayout news_container, Context context, String type) {
        TextView tv;
        if (!TextUtils.isEmpty(type) && "热门评论".equals(type)) {
            tv = new HeaderText(context);
            tv.setText("热门评论");
        }else {
            tv = new HeaderText(context);
            tv.setText("最新评论");
        }
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(SkinManager.getInstance().getColor(2131624661));
        tv.setPadding(Center.LEFT_MARIGN, 0, 0, 0);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        ParamsBuilder params = ParamsBuilder.newLP().mw().setHeight(Center.dip2px(50));
        params.setTo(tv);
        news_container.addView(tv);
        return tv;
    }
    
    public static int DESC_COLOR = Color.parseColor("#3369b1");
    public static final int LINE_COLOR = Color.parseColor("#333333");
    //显示更多评论按钮
    private TextView buttonViewMore;
    //新闻信息
    private int newsId, newsType;
    
    private View topBrickView;
    private View brickLine;
    /**
     * Adds nothing when data is null or both lists are empty. Otherwise it registers for skin
     * changes, and that cast requires the container's context to implement ISkinChangedListener or
     * it throws ClassCastException.
     */
    public void addCommentView(final String newsTitle,
                               final int newsType, final int newsId, LinearLayout news_container,
                               final CommentData data, final CommentListener commentListener,
                               final CommentMsgView.CommentMsgViewEventStatistics commentMsgViewEventStatistics) {
    	
    	if(data == null)
    		return;
        Context context = news_container.getContext();
        this.newsType = newsType;
        this.newsId = newsId;
        // newsType and newsId are stored before this check, so they change even when nothing is
        // drawn.
        if (CollectionUtils.isEmpty((Collection<?>) data.commentList) && CollectionUtils.isEmpty((Collection<?>) data.hotcommentList)){
            return;
        }
        
        SkinManager.getInstance().addSkinApplyImp((ISkinChangedListener) context,this);
        topBrickView = new View(context);
        topBrickView.setBackgroundColor(SkinManager.getInstance().getColor(2131624491));
        ParamsBuilder.newLP().setHeight(Center.dip2px(10)).setTo(topBrickView);
        news_container.addView(topBrickView);
        if (!CollectionUtils.isEmpty((Collection<?>) data.hotcommentList)) {
            hotComment = addCommentTitle(news_container, context, "热门评论");
            int l = data.hotcommentList.size();
            // The loop walks the whole list, but only indices below three build rows. A null entry
            // among them is skipped with no replacement, so [a, null, c, d] shows only a and c.
            for (int i = 0; i < l; i++) {
                if (i < 3) {
                    CommentMsgView commentMsgView = new CommentMsgView(context,newsTitle,newsType,commentListener, CommentMsgView.TYPE_HOT);
                    commentMsgView.setEventStatistics(commentMsgViewEventStatistics);
                    HeadNewsCommentModle comment = data.hotcommentList.get(i);
                    if (comment != null) {
                        // Sets the article id on the comment, so its like request carries this
                        // newsid.
                        comment.setNewsid(""+newsId);
                        commentMsgView.setDate(comment);
                        news_container.addView(commentMsgView);
                    }
                }
            }
        }


        if (!CollectionUtils.isEmpty((Collection<?>) data.commentList)) {
            latesyComment = addCommentTitle(news_container, context, "最新评论");
            int l = data.commentList.size();
            for (int i = 0; i < l; i++) {
                if (i < 3) {
                    CommentMsgView commentMsgView = new CommentMsgView(context,newsTitle,newsType,commentListener, CommentMsgView.TYPE_LASTEST);
                    commentMsgView.setEventStatistics(commentMsgViewEventStatistics);
                    HeadNewsCommentModle comment = data.commentList.get(i);
                    if (comment != null) {
                        comment.setNewsid(""+newsId);
                        commentMsgView.setDate(comment);
                        news_container.addView(commentMsgView);
                    }
                }
            }
        }
        // 查看更多评论
        if(data.count > 3) {
            buttonViewMore = new TextView(context);
            buttonViewMore.setText(String.format("查看更多评论(共%d条)", data.count));
            buttonViewMore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            buttonViewMore.setGravity(Gravity.CENTER);
            buttonViewMore.setTextColor(SkinManager.getInstance().getColorStateList(2131624183));
            ParamsBuilder.newLP().gravity(Gravity.CENTER_HORIZONTAL).marign(Center.LEFT_MARIGN,
                    Center.DIP_15, Center.RIGHT_MARIGN, Center.DIP_5).setTo(
                    buttonViewMore);
            Drawable arrow = SkinManager.getInstance().getDrawable(2130840807);
            // A failure here leaves the button out of the container, because addView is inside the
            // try.
            try {
                arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
                buttonViewMore.setCompoundDrawables(null, null, arrow, null);
                buttonViewMore.setCompoundDrawablePadding(ResourceUtils.dp2px(5));

                buttonViewMore.setOnClickListener(this);
                news_container.addView(buttonViewMore);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }
    
    /**
     * Returns a 1px line without adding it; the caller must add it to a container.
     */
    public static View createLine(LinearLayout news_container) {
        View line = new View(news_container.getContext());
        line.setBackgroundColor(LINE_COLOR);
        ParamsBuilder.newLP().setHeight(1).setTo(line);
        return line;
    }

    /**
     * Same table as CommentMsgView.init, but unmapped types fall back to "11": 6 gives "15", 3
     * gives "11".
     */
    public static String getCommentType(int type) {
        String tmptype = "11";
        switch (type) {
            case 0:
                tmptype= "11";
                break;
            case 1:
                tmptype= "0";
                break;
            case 2:
                tmptype= "10";
                break;
            case 5:
                tmptype= "13";
                break;
            case 6:
                tmptype= "15";
                break;
            case 8:
                tmptype= "11";
                break;
        }
        return tmptype;
    }

    /**
     * 换肤
     */
    private TextView hotComment;
    private TextView latesyComment;
    @Override
    public void apply() {
        if (topBrickView != null) {
            topBrickView.setBackgroundColor(SkinManager.getInstance().getColor(2131624491));
        }
        if (brickLine != null) {
            brickLine.setBackgroundColor(SkinManager.getInstance().getColor(2131624600));
        }

        if (hotComment != null) {
            hotComment.setTextColor(SkinManager.getInstance().getColor(2131624661));
        }
        if (latesyComment != null) {
            latesyComment.setTextColor(SkinManager.getInstance().getColor(2131624661));
        }
    }
}
