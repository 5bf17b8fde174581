/*
 * A list row for one of a user's comments on a news item: avatar and name, time, comment text, the
 * newest reply in its thread, and a card that links to the news item. Callers fill it through
 * setUserDate, setGaiLouDate and setPingLunNews, and each of these stores its bean for later
 * clicks. Tapping the row goes through LoginActivity and then passes the news id and type, the
 * user and the comment to the CommentUserListener. Taps on the avatar, the reply author and the
 * news card reach onClick, which tells them apart by view id. The card opens a screen that
 * goNewsDetail picks by news type.
 */
package com.drarono.autoeasy.html2local.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.CheyouNewsComment;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.news.AlbumBigPicActivity;
import com.drarono.autoeasy.module.news.GeneralDetailActivity;
import com.drarono.autoeasy.module.news.HeadLineNewsDetailActivity;
import com.drarono.autoeasy.module.news.SpecialTopicActivity;
import com.drarono.autoeasy.module.news.VideoDetailLocalActivity;
import com.drarono.autoeasy.module.news.WeMediaDetailActivity;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.module.user.event.CommentEvent;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.autoeasy.widget.ScaledNameView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.datebase.model.VideoModel;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 用户评论
 */
@com.networkbench.agent.impl.instrumentation.NBSInstrumented
public class UserCommentView extends RelativeLayout implements  View.OnClickListener{
    public CircleImageView mUserImage;
    private ScaledNameView mNiKeName;
    private TextView mNiKeTime;
    private TextView mTv_content;
    public LinearLayout mGaiLouLL;
    public TextView mGaiLouTv;
    public TextView mGaiLouTvContent;
    private TextView mNewsTitle;
    private LinearLayout mNewsLL;
    private ImageView mNewsImg;
    private CheyouNewsComment.GaiLouBean.NewsBean mNews;
    private CheyouNewsComment.GaiLouBean mComment;
    /**
     * Receives the reply request from sendComment and is set once, from the constructor.
     */
    private CommentUserListener mCommentListener;
    private UserMsg mUser;
    /**
     * Used to start screens and cast to Activity for login, so the view must be built with an
     * Activity context.
     */
    private Context mContext;
    private RelativeLayout mRoot;

    public UserCommentView(Context context, CommentUserListener l){
        super(context);
        this.mContext = context;
        init(context, l);
    }

    private void init(Context context, CommentUserListener l){
        mContext = context;
        mCommentListener = l;
        inflatView();
    }

    private void inflatView(){
        LayoutInflater.from(getContext()).inflate(R.layout.usercomment_layout, this, true);
        mUserImage = (CircleImageView) findViewById(R.id.user_image);
        mNiKeName = (ScaledNameView) findViewById(R.id.nike_name);
        mNiKeTime = (TextView) findViewById(R.id.nike_time);
        mTv_content = (TextView) findViewById(R.id.tv_content);
        mGaiLouLL = (LinearLayout) findViewById(R.id.gailou);
        mGaiLouTv = (TextView) findViewById(R.id.tv_gailou);
        mGaiLouTvContent = (TextView) findViewById(R.id.tv_gailou_content);
        mNewsTitle = (TextView) findViewById(R.id.newstitle);
        mNewsLL = (LinearLayout) findViewById(R.id.pinglunnews);
        mNewsImg = (ImageView) findViewById(R.id.news_img);
        mRoot = (RelativeLayout) findViewById(R.id.rl_root);
        // The background comes from SkinManager so that it follows the current skin.
        mRoot.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.white_gray_bg_selector));
        mRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // sendComment runs only from the login callback, so every reply from this row
                // passes through LoginActivity.
                LoginActivity.builder().build().setCallbacks(new Runnable() {
                    @Override
                    public void run() {
                        sendComment();
                    }
                }, null).start((Activity) mContext);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // These three views share onClick, which tells them apart by view id.
        mUserImage.setOnClickListener(this);
        mGaiLouTv.setOnClickListener(this);
        mNewsLL.setOnClickListener(this);
    }

    /**
     * Only the last element of fulljson is shown; with three entries, that is index 2. A null
     * comment changes nothing. An empty list or empty reply content hides the block and clears its
     * text.
     */
    public void setGaiLouDate(CheyouNewsComment.GaiLouBean comment){
        if (comment != null){
            mComment = comment;
            mTv_content.setText(comment.getContent());
            mNiKeTime.setText(TimeFormatter.formatTime(comment.getCreatetime()));
            List<CheyouNewsComment.GaiLouBean.FulljsonBean> gailouList = mComment.getFulljson();
            if (gailouList != null && gailouList.size() >= 1){
                CheyouNewsComment.GaiLouBean.FulljsonBean fulljsonBean = gailouList.get(gailouList.size() - 1);
                // A null last entry leaves the reply block as it was before.
                if (fulljsonBean != null){
                    if (!TextUtils.isEmpty(fulljsonBean.getContent())){
                        mGaiLouLL.setVisibility(VISIBLE);
                        // With no user the nickname is empty, so the label is the colon text
                        // alone.
                        mGaiLouTv.setText(getAtStringGaiLou(fulljsonBean.user == null ? "" : fulljsonBean.user.nickName, ResourceUtils.getString(R.string.comment_colon_txt)));
                        mGaiLouTvContent.setText(fulljsonBean.getContent());
                        mGaiLouTv.setOnClickListener(this);
                        // The entry is stored as the tag so that onClick can open its author's
                        // profile.
                        mGaiLouTv.setTag(fulljsonBean);
                    } else {
                        mGaiLouLL.setVisibility(GONE);
                        mGaiLouTv.setText("");
                        mGaiLouTvContent.setText("");
                    }
                }
            } else {
                mGaiLouLL.setVisibility(GONE);
                mGaiLouTv.setText("");
                mGaiLouTvContent.setText("");
            }
        }
    }

    /**
     * A null user is ignored and the previous one stays, so avatar clicks and sendComment still
     * use it.
     */
    public void setUserDate(UserMsg user){
        if (user != null){
            mUser = user;
            displayImage(mUser.userAvatar,mUserImage);
            mUserImage.setIndentify(mUser);
            mNiKeName.setData(mUser);
        }
    }

    /**
     * A missing news item hides the card and clears mNews, so card taps return early and
     * sendComment does nothing.
     */
    public void setPingLunNews(CheyouNewsComment.GaiLouBean commentBean){
        if (commentBean != null && commentBean.getNews() != null){
            mNewsLL.setVisibility(VISIBLE);
            mNews = commentBean.getNews();
            mNewsTitle.setText(mNews.getTitle());
            if (!TextUtils.isEmpty(mNews.getImgurl())){
                ImageLoader2.getInstance()
                    .displayImage(mNews.getImgurl(),mNewsImg);
            } else {
                // Clears any image left from an earlier news item when this one has no image url.
                mNewsImg.setImageDrawable(null);
            }
        } else {
            mNewsLL.setVisibility(GONE);
            mNews = null;
        }
    }

    /**
     * sendComment calls this with the news id and type, the commenter's id, userName and nickName,
     * the comment text and its id, and null for fromURL.
     */
    public interface CommentUserListener{
        void onUserComment(int nid, int type, int userId, String userName, String nickName, String parentContent, int parentid, String fromURL);
    }

    private CharSequence getAtStringGaiLou(String nickName, String commentText) {
        // 昵称部分加上不带下划线的着色样式
        SpannableString spanStr = null;
        if(!TextUtils.isEmpty(nickName) ){
            int start = 0;
            // The span ends before the added space. For "Tom", mentionStr is "Tom " with length 4,
            // so the span covers 0..3, just "Tom". An empty nickname returns commentText alone, with no
            // colon added.
            String mentionStr = nickName + " ";
            String content = commentText +":";
            StringBuilder sb = new StringBuilder("");
            sb.append(mentionStr).append(content);
            spanStr = new SpannableString(sb);
            AtSpan span = new AtSpan();
            spanStr.setSpan(span, start, start
                + mentionStr.length() - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spanStr;
        }
        else{
            return commentText;
        }
    }

    @com.networkbench.agent.impl.instrumentation.NBSInstrumented
    private class AtSpan extends ClickableSpan {
        public void updateDrawState(TextPaint ds) {
            ds.setColor(SkinManager.getInstance().getColor(R.color.auto_blue));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            NBSEventTraceEngine.onClickEventEnter(widget, this);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The tag is read for every view, but only the reply label uses it.
        Object object = v.getTag();
        switch (v.getId()){
            case R.id.tv_gailou:
                if (object != null && object instanceof CheyouNewsComment.GaiLouBean.FulljsonBean){
                    CheyouNewsComment.GaiLouBean.FulljsonBean fulljsonBean = (CheyouNewsComment.GaiLouBean.FulljsonBean)v.getTag();
                    if (fulljsonBean != null){
                        PersonalCenterActivity.start(mContext, fulljsonBean.user);
                    }
                }
            break;
            case R.id.pinglunnews:
                // The early return must still call onClickEventExit so that it pairs with the
                // enter call above.
                if (mNews == null) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }

                goNewsDetail();

                // Posted after the news screen is opened, and only when mNews is set.
                EventBus.getDefault().post(new CommentEvent("评论"));
            break;
            case R.id.user_image:

                PersonalCenterActivity.start(mContext, mUser);
            break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Static helper that loads the url into the given view as a circle.
     */
    protected static void displayImage(String url, ImageView imageView) {
        ImageLoader2.getInstance().displayCircle(url,imageView);
    }

    /**
     * Picks the screen by news type: 1 headline detail; 2, 4 and 8 video detail; 3 and 23 album; 5
     * special topic; 20 general detail; 21 WeMedia detail. The value -1 and any other type open
     * nothing. Each launch passes the id as a string and 20 as its from value. Callers must make
     * sure mNews is not null.
     */
    protected void goNewsDetail(){
        if (mNews.getType() == -1) return;
        switch (mNews.getType()) {
            case 1:
                openHeadNewsDetail();
                break;
            case 2:
                openHeadNewsVideoDetail();
                break;
            case 3:
                openPics();
                break;
            case 4:
                openHeadNewsVideoDetail();
                break;
            case 5:
                openSpecialDetail();
                break;
            case 8:
                openHeadNewsVideoDetail();
                break;
            case 20:
                openDraronoNewsDetail();
                break;
            case 21:
                openWemediaNewsDetail();
                break;
            case 23:
                openPicsMedia();
                break;
        }
    }

    private void openHeadNewsDetail() {
        HeadLineNewsDetailActivity.startWithCommentCount(getContext(), mNews.getId() + "", "", "", 20, mNews.getType() + "");
    }

    /**
     * Same call as openPicsMedia except for the last flag, which is false here and true there.
     */
    private void openPics() {
        AlbumBigPicActivity.start(getContext(), mNews.getId() + "", "", 0, "", "from_newsalbum", 20, false);
    }

    /**
     * 打开头条视频详情界面
     */
    private void openHeadNewsVideoDetail() {
        // Returns without opening a screen when no news item is set.
        if (mNews == null) return;
        VideoModel videoModel = new VideoModel();
        videoModel.setVideoId(mNews.getId() + "");
        videoModel.setType(mNews.getType() + "");
        videoModel.from = 20;
        VideoDetailLocalActivity.start(getContext(), videoModel);
    }

    private void openPicsMedia() {
        AlbumBigPicActivity.start(getContext(), mNews.getId() + "", "", 0, "", "from_newsalbum", 20, true);
    }

    private void openDraronoNewsDetail(){
        GeneralDetailActivity.launch(getContext(), mNews.getId() + "", "", "", 20, mNews.getType() + "");
    }

    private void openWemediaNewsDetail(){
        WeMediaDetailActivity.start(getContext(), mNews.getId() + "", "", "", 20, mNews.getType() + "");
    }

    private void openSpecialDetail(){
        SpecialTopicActivity.start(getContext(), mNews.getId() + "",20);
    }

    /**
     * Does nothing without a news item or a user, and shows the deleted toast instead when isdel
     * is 1. setGaiLouDate must have run first, because mComment's content and id are read here.
     */
    private void sendComment(){
        if (mNews != null) {
            if(mNews.getIsdel() == 1){
                ToastUtil.show(ResourceUtils.getString(R.string.had_deleted));
                return;
            } else {
                if (mUser != null){
                    mCommentListener.onUserComment(mNews.getId(), mNews.getType(), mUser.userId, mUser.userName, mUser.nickName, mComment.getContent(), mComment.getCommentId(),null);
                }
            }
        }
    }
}
