/*
 * Draws one row of the user's own answers list and passes its clicks to a MyAnswerPresenter.
 * Construction inflates the layout and binds the views. showMyAnswerData then stores the answer
 * bean and position, which goDetailPage, goDetailToComment and the goDetail statistics hook read
 * later, so it must run before them. showTopic fills the same views from a ForumItemData instead.
 * onClick routes taps on the avatar, the comment views and the row to the presenter. The row also
 * offers navigation to the personal centre, answer detail, comment list and login, plus a progress
 * dialog. In the nested ForumItemEventStatistics, liked is the only hook that sends an event.
 */
package com.drarono.autoeasy.widget.item;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.cheyou.AnswerCommentListActivity;
import com.drarono.autoeasy.module.cheyou.CheyouAnswerDetailActivity;
import com.drarono.autoeasy.module.cheyou.cheyoutab.ForumItemData;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.module.user.model.MyAnswerListModel;
import com.drarono.autoeasy.module.user.presenter.MyAnswerPresenter;
import com.drarono.autoeasy.tool.DateUtils;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.autoeasy.tool.LogUtils;
import com.drarono.autoeasy.widget.BottomInputView;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.autoeasy.widget.EasyProgressDialog;
import com.drarono.autoeasy.widget.ImageBoxViewMVP;
import com.drarono.autoeasy.widget.ScaledNameView;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.network.CallBacackAvailableListener;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.lang.ref.WeakReference;

@NBSInstrumented
public class MyAnswerItemHaveTitle extends LinearLayout implements View.OnClickListener
{
    /**
     * Must be set through setPresenter before any click, since onClick calls it without a null
     * check.
     */
    protected MyAnswerPresenter mPresenter;
    /**
     * Only the four-argument constructor sets this; isActive reads it.
     */
    private CallBacackAvailableListener mCallBacackAvailableListener;
    @NonNull
    private ForumItemEventStatistics mItemEventStatistics;
    /**
     * The author whose avatar and nickname showMyAnswerData draws and whose personal centre
     * goPersonalCenter opens; it stays null with the XML constructor.
     */
    private UserMsg mUserMsg;

    private TextView textComment;
    private TextView textContent;
    private ImageBoxViewMVP imageBox;
    private TextView textTitle;
    private CircleImageView imageUpic;
    private ScaledNameView nicknameView;
    private TextView textBestAnswer;
    private TextView textTime;
    private TextView textPV;
    private TextView textAgree;
    private ConstraintLayout mRootCl;

    /**
     * 我的回答列表独有的
     */
    private TextView textBoldTitle;
    /**
     * The last bean passed to showMyAnswerData; the navigation methods and goDetail read its
     * replyId and topicId.
     */
    private MyAnswerListModel.MyAnswerBean mData;
    /**
     * Stays -1 until setMyPosInList or showMyAnswerData supplies a position; showMyAnswerData
     * passes it on to the image box.
     */
    private int mPosition = - 1;
    private TextView textState;

    /**
     * Analytics hooks for a row; the Context is held weakly, so the hook object does not keep a
     * finished screen reachable.
     */
    public static class ForumItemEventStatistics
    {
        private WeakReference<Context> mContextWeakReference;

        public ForumItemEventStatistics(Context context)
        {
            mContextWeakReference = new WeakReference<>(context);
        }

        public ForumItemEventStatistics()
        {
            super();
        }

        /**
         * Returns null once the context has been collected; with the no-argument constructor the
         * reference itself is unset until setContext runs.
         */
        protected Context getContext()
        {
            return mContextWeakReference.get();
        }

        public void setContext(Context context)
        {
            // Replaces the reference rather than updating it, so the latest context handed in
            // wins.
            mContextWeakReference = new WeakReference<>(context);
        }


        void liked(int postId, int position, int postType)
        {
            // Sends a community_post_like event carrying the position, post id and post type under
            // the keys position, postid and posttype.
            AnalyticsTracker.trackEvent("community_post_like",
                    ResourceUtils.toMap(new Object[]{"position", Integer.valueOf(position), "postid", Integer.valueOf(postId), "posttype",
                    Integer.valueOf(postType)}));
        }

        public void normalImageBoxEvent()
        {
        }

        public void newsImageBoxEvent()
        {
        }

        public void clickComment(int position, int replyCount, int id)
        {
        }

        public void statisticCommentSucc(int position, int replyCount, int id)
        {
        }

        public void clickUserHeadImage(int position, int id)
        {
        }

        public void statisticJoinForumSucc(boolean join, int id)
        {
        }

        public void goShequ(int position, int id)
        {
        }

        public void goDetail(MyAnswerListModel.MyAnswerBean myAnswerBean)
        {
        }
    }

    public MyAnswerItemHaveTitle(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public MyAnswerItemHaveTitle(Context context, CallBacackAvailableListener callBacackAvailableListener, @NonNull ForumItemEventStatistics forumItemEventStatistics, UserMsg userMsg)
    {
        // Context-only super call; unlike the XML constructor, this path sets the listener,
        // statistics and user before init binds the views.
        super(context);
        this.mCallBacackAvailableListener = callBacackAvailableListener;
        this.mItemEventStatistics = forumItemEventStatistics;
        // The shared statistics object is pointed at this row's context.
        this.mItemEventStatistics.setContext(context);
        this.mUserMsg = userMsg;
        init(context);
    }

    public void setPresenter(MyAnswerPresenter presenter)
    {
        mPresenter = presenter;
    }

    public MyAnswerPresenter getPresenter()
    {
        return mPresenter;
    }

    private void init(Context context)
    {
        // Runs for both constructors: it sets vertical orientation, no background and
        // clickability, then inflates before findViews so the lookups find the inflated children.
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundDrawable(null);
        setClickable(true);
        inflateLayout();
        findViews();
    }

    protected void inflateLayout()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.my_answer_item_shequ_title, this, true);
    }

    @Override
    public void onClick(View v)
    {
        // The enter and exit calls bracket the whole dispatch for the click-tracing agent, so the
        // exit call must stay after every branch.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Views are matched by identity against the fields bound in findViews; a click from any
        // other view does nothing.
        if (v == imageUpic)
        {
            mPresenter.onAvatarClick();
        }
        else if (v == textComment || v == textBestAnswer)
        {
            mPresenter.onCommentClick();
        }

        else if (v == mRootCl)
        {
            mPresenter.onItemClick();
            // The statistics hook gets the current bean, which is null if showMyAnswerData has not
            // run.
            if(null != mItemEventStatistics)
            {
                mItemEventStatistics.goDetail(mData);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void goPersonalCenter()
    {
        if (null != mUserMsg)
        {
            PersonalCenterActivity.start(getContext(), mUserMsg);
        }
    }

    public void checkLoginThenRun(Runnable runnable, int loginRequestCode)
    {
        // Opens the login screen with runnable registered through setCallbacks; the context must
        // be an Activity for the cast.
        LoginActivity.builder()
                .build().setCallbacks(runnable, null)
                .start((Activity) getContext());
    }

    public void goLoginPage(int requestCode)
    {
        LoginActivity.builder().build().start((Activity) getContext());
    }

    public void showProgress(boolean show, String content)
    {
        if (show)
        {
            // true shows the dialog with content; false dismisses it and ignores content.
            EasyProgressDialog.showProgress(getContext(), content);
        }
        else
        {
            EasyProgressDialog.dismiss(getContext());
        }
    }

    public void showCommentDialog(boolean isComment, String content, BottomInputView.IBottomInputSendTempForMVP iBottomInputSendTempForMVP, BottomInputView.IBottomInputDismissRun iBottomInputDismissRun)
    {
    }

    public void enableLikeButton(boolean b)
    {
    }

    public void startActivityWithSchema(Uri p)
    {
        Intent it = new Intent(Intent.ACTION_VIEW);
        it.setData(p);
        try
        {
            // A failing start, such as no app handling the URI, is printed and swallowed so the
            // click does not crash.
            getContext().startActivity(it);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void showTopic(ForumItemData forumItemData)
    {
        // A null item leaves every view unchanged.
        if (forumItemData != null)
        {
            if (forumItemData.user != null)
            {
                displayImage(forumItemData.user.userAvatar, imageUpic);
                imageUpic.setData(forumItemData.user);
                nicknameView.setData(forumItemData.user);
            }
            // imageUrl is shown in the title slot, while the title field later feeds textTime.
            showTitle(forumItemData.imageUrl);
            if (textContent != null)
            {
                if (TextUtils.isEmpty(forumItemData.summary))
                {
                    textContent.setVisibility(View.GONE);
                }
                else
                {
                    textContent.setVisibility(View.VISIBLE);
                    textContent.setText(forumItemData.summary);
                    // Link movement lets links inside the summary respond to taps.
                    textContent.setMovementMethod(LinkMovementMethod.getInstance());
                    textContent.setClickable(true);
                }
            }
            else
                LogUtils.log("ForumItemBaseMVP:textContent 为空");
            if (imageBox != null)
            {
                imageBox.setImages(forumItemData.imageUrls, forumItemData.tagCount, forumItemData.pageIndex);
            }
            // textComment receives the formatted lastReplyTime here, whereas showMyAnswerData puts
            // the reply count in it.
            textComment.setText(DateUtils.formatTime(forumItemData.lastReplyTime));
            if (textPV != null)
            {
                textPV.setText(ResourceUtils.formatCount(forumItemData.replyCount));
            }
            // A likeCount of 0 or 2 hides textState and shows textTime formatted from title when
            // title is non-empty; any other value hides textTime and leaves textState as it was.
            if (forumItemData.likeCount == 0 || forumItemData.likeCount == 2)
            {
                textState.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(forumItemData.title))
                {
                    textTime.setVisibility(View.VISIBLE);
                    textTime.setText(TimeFormatter.formatTime(forumItemData.title));
                }
                else
                {
                    textTime.setVisibility(View.GONE);
                }
            }
            else
            {
                textTime.setVisibility(View.GONE);
            }
        }
    }

    public void notifyVoteViewDayNightChanged()
    {
    }

    public void showContentText(CharSequence content)
    {
        textContent.setText(content);
    }

    public boolean isActive()
    {
        // Requires the listener, which only the four-argument constructor supplies.
        return mCallBacackAvailableListener.isAvailable();
    }

    protected void findViews()
    {
        // imageUpic, nicknameView, textComment and mRootCl are dereferenced without checks, so the
        // inflated layout must contain them; textTitle and textBestAnswer may be absent.
        imageUpic = (CircleImageView) findViewById(R.id.imageUpic);
        nicknameView = (ScaledNameView) findViewById(R.id.nicknameView);
        nicknameView.setNewTextColorID(R.color.common_color_FF3C3C3C);
        textTitle = (TextView) findViewById(R.id.textTitle);
        if (textTitle != null)
            textTitle.getPaint().setFakeBoldText(true);
        textContent = (TextView) findViewById(R.id.textContent);
        imageBox = (ImageBoxViewMVP) findViewById(R.id.imageBox);
        textBestAnswer = (TextView) findViewById(R.id.tvBestAnswer);
        textTime = (TextView) findViewById(R.id.textTime);
        textPV = (TextView) findViewById(R.id.textPV);
        textComment = (TextView) findViewById(R.id.textComment);
        textState = (TextView) findViewById(R.id.textState);
        textBoldTitle = (TextView) findViewById(R.id.textBoldTitle);
        textAgree = (TextView) findViewById(R.id.textAgree);
        mRootCl = (ConstraintLayout) findViewById(R.id.cl_root);
        // Every listener is this row, and onClick tells the sources apart by identity.
        imageUpic.setOnClickListener(this);
        textComment.setOnClickListener(this);
        if (textBestAnswer != null)
            textBestAnswer.setOnClickListener(this);
        mRootCl.setOnClickListener(this);
    }

    protected static void displayImage(String userAvatar, ImageView view)
    {
        // Loads the URL into the view as a circular image.
        ImageLoader2.getInstance().displayCircle(userAvatar, view);
    }

    /**
     * 设置在列表中的位置
     */
    public void setMyPosInList(int posInList)
    {
        mPosition = posInList;
    }

    public void showTitle(CharSequence imageUrl)
    {
        // Without a title view nothing happens; an empty or null value hides the title.
        if (textTitle != null)
            if (!TextUtils.isEmpty(imageUrl))
            {
                textTitle.setVisibility(VISIBLE);
                textTitle.setText(imageUrl);
            }
            else
            {
                textTitle.setVisibility(GONE);
            }
    }

    public void setContentTextTag(Object o)
    {
        textContent.setTag(o);
    }

    public void setContentTextMovementMethod(MovementMethod instance)
    {
        textContent.setMovementMethod(instance);
    }

    /**
     * 点击跳转详情页
     */
    public void goDetailPage()
    {
        // Needs showMyAnswerData to have set mData and needs an Activity context; opens the answer
        // detail for replyId within topicId.
        CheyouAnswerDetailActivity.start((Activity) getContext(), mData.replyId, mData.topicId);
    }

    /**
     * 跳转到回答的评论列表
     */
    public void goDetailToComment()
    {
        // Has the same preconditions as goDetailPage; opens the comment list for topicId and
        // replyId, with 0 passed between them.
        AnswerCommentListActivity.start((Activity) getContext(), mData.topicId, 0, mData.replyId);
    }

    public void showMyAnswerData(MyAnswerListModel.MyAnswerBean myAnswerBean, int pos)
    {
        // A null bean keeps the previous bean, position and views.
        if (myAnswerBean != null)
        {
            mData = myAnswerBean;
            mPosition = pos;
            //问题标题
            if (!TextUtils.isEmpty(myAnswerBean.title))
            {
                textBoldTitle.setVisibility(VISIBLE);
                textBoldTitle.setText(myAnswerBean.title);
            }
            else
            {
                textBoldTitle.setVisibility(GONE);
            }
            //回答内容
            if (TextUtils.isEmpty(myAnswerBean.content))
            {
                textContent.setVisibility(GONE);
            }
            else
            {
                textContent.setText(myAnswerBean.content);
                textContent.setVisibility(VISIBLE);
            }
            //文末
            textAgree.setText(myAnswerBean.likeCount + "赞同");
            if (!TextUtils.isEmpty(myAnswerBean.publishTime))
            {
                textTime.setVisibility(VISIBLE);
                textTime.setText(TimeFormatter.formatTime(myAnswerBean.publishTime));
            }
            else
            {
                textTime.setVisibility(GONE);
            }
            if (imageBox != null)
            {
                // The row position goes to the image box as its third argument.
                imageBox.setImages(myAnswerBean.imageList, myAnswerBean.imageCount, mPosition);
            }
            //个人信息
            if (mUserMsg != null)
            {
                displayImage(mUserMsg.userAvatar, imageUpic);
                imageUpic.setData(mUserMsg);
                nicknameView.setData(mUserMsg);
            }
            // The reply count is shown as plain text, e.g. 3 becomes "3".
            textComment.setText(myAnswerBean.replyCount + "");
        }
    }
}
