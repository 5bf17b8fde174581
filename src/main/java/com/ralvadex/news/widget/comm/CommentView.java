/*
 * Shows one comment (avatar, name, time, text and praise count) filled from a comment model, and
 * lets the user praise it. setDataToView fills the views and stores the model as the praise view's
 * tag. A click on that view reads the tag back, so setDataToView must run before a praise can
 * happen. When the user is not logged in, the login check runs first, and the praise request is
 * sent only after it emits. A successful request raises the model's count and switches the praise
 * view to its disabled, highlighted look.
 */
package com.ralvadex.news.widget.comm;

import common.ConsumerCallback;
import com.drarono.root.image.ImageLoader;
import common.NewsDetailModel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarono.ycbaselib.model.user.UserMsg;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.activity.PersonalCenterActivity;
import com.ralvadex.news.model.DynamicDetailCommentModel;
import com.ralvadex.news.untils.DateFormatter;
import com.ralvadex.news.untils.LoginChecker;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.untils.UserManager;
import com.ralvadex.news.widget.view.CircleImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class CommentView extends LinearLayout implements View.OnClickListener {
    private Context context;
    @BindView(R.id.commentAvatarIv)
    CircleImageView mImageUpic;
    @BindView(R.id.commentTimeTv)
    TextView mTextTime;
    @BindView(R.id.commentNameSnv)
    TextView mNickNameView;
    @BindView(R.id.commentContentTv)
    TextView mTextContent;
    @BindView(R.id.commentReplyLayout)
    LinearLayout mGaiLouLL;
    @BindView(R.id.commentReplyNameTv)
    TextView mGaiLouTv;
    @BindView(R.id.commentReplyContentTv)
    TextView mGaiLouTvContent;
    @BindView(R.id.commentPraiseTv)
    TextView mTvZan;
    private OnPraiseListener praiseListener;

    @SuppressLint("CheckResult")
    @Override
    public void onClick(final View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Clicks from any other view id have no effect here beyond the instrumentation enter and
        // exit calls around them.
        if (v.getId() == R.id.commentPraiseTv) {
            //点赞
            if (UserManager.getInstance().isLogin()) {
                praise(v);
            } else {//触发登录
                // The cast needs the clicked view's context to be an Activity. praise runs only if
                // the login flow emits a result; its error callback is empty, so a failed or
                // cancelled login leaves the view unchanged.
                LoginChecker.check(((Activity) v.getContext())).subscribe(new ConsumerCallback<Intent>() {
                    @Override
                    public void accept(Intent data) throws Exception {
                        praise(v);
                    }
                }, new ConsumerCallback<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                    }
                });
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @SuppressLint("CheckResult")
    private void praise(View v) {
        // Precondition: setDataToView must have tagged this view with a non-null model, since its
        // id is read on the next line.
        final DynamicDetailCommentModel.CommentModel commentModel = (DynamicDetailCommentModel.CommentModel) v.getTag();
        NewsDetailModel model = new NewsDetailModel();
        model.praise(commentModel.id).subscribe(new ConsumerCallback<HttpResult<String>>() {
            @Override
            public void accept(HttpResult<String> t) throws Exception {
                // Only status 1 counts as success. A null result, any other status, or an error in
                // the second callback leaves the count and the look as they were.
                if (t == null || t.status != 1) return;
                // The shown count is the model's count plus one, e.g. 12 becomes 13. The model
                // keeps the new count too.
                int praiseNum = commentModel.praiseNumber;
                praiseNum++;
                commentModel.praiseNumber = praiseNum;
                // The view is disabled after one successful praise, so it no longer delivers
                // clicks while it stays disabled.
                updatePraiseState();
                mTvZan.setText(NewsTools.getPariseCount(praiseNum));
            }
        }, new ConsumerCallback<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {

            }
        });
    }

    /**
     * 点赞按钮页面状态
     */
    private void updatePraiseState() {
        mTvZan.setEnabled(false);
        mTvZan.setTextColor(DensityUtils2.getColor(R.color.news_color_FF4F53));
        Drawable drawable = DensityUtils2.getDrawable(R.drawable.news_comment_ico_praise_red);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to the drawable's minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvZan.setCompoundDrawables(drawable, null, null, null);
    }

    private void resetPraise() {
    }

    public void setOnCommentPraiseListener(OnPraiseListener listener) {
        this.praiseListener = listener;
    }

    public interface OnPraiseListener {
        void onPraise(String count);
    }

    public CommentView(Context context) {
        super(context);
        init(context);
    }

    public CommentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    //初始化
    private void init(Context context) {
        this.context = context;
        // Inflating with attachToRoot true makes the layout's views children of this view.
        // ButterKnife.bind then finds them by id, so bind must come after the inflate.
        LayoutInflater.from(context).inflate(R.layout.news_comm_dynamiccomment, this, true);
        ButterKnife.bind(this);
        mImageUpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Every avatar tap opens the personal center with the same fixed second argument
                // of 0, whatever comment is shown.
                PersonalCenterActivity.start(CommentView.this.context, 0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void setDataToView(final DynamicDetailCommentModel.CommentModel model) {
        // A null model clears only the name; the other views keep what they showed before, which
        // shows when views are reused.
        if (model == null) {
            mNickNameView.setText("");
            return;
        }
        ImageLoader.load(model.userUrl).setCircleCrop(true).setPlaceholder(R.drawable.news_head_portrait).into(mImageUpic);
        final UserMsg userMsg = new UserMsg();
        userMsg.nickName = model.userName;
        mNickNameView.setText(model.userName);
        mTextTime.setText(DateFormatter.format(model.createTime));
        // content must be non-null, because toString is called on it.
        mTextContent.setText(model.content.toString());
        // The raw number is shown here, while a successful praise formats the count through
        // NewsTools.getPariseCount.
        mTvZan.setText(model.praiseNumber + "");
        mTvZan.setOnClickListener(this);
        mTvZan.setTag(model);

    }
}
