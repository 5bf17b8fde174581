/*
 * Renders the comment section's empty state as a RecyclerView row: a comment title header above an
 * image and a text, all inflated from one layout into this vertical LinearLayout. Every
 * constructor funnels into init, which binds the child views and records the text's default
 * colors. setDataToView hands the data's comment activity to the embedded DetailCommentTitleView.
 * setViewTheme swaps colors and the image between theme 1 and every other theme.
 */
package com.ralvadex.news.widget.newsdetial;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.model.cardmodel.INewsDetailView;
import com.ralvadex.news.model.itemmodel.CommentEmpty;

public class CommentEmptyView extends LinearLayout implements INewsDetailView {

    @BindView(R2.id.img_liebiao_zanwupinglun)
    ImageView mImge;
    @BindView(R2.id.txt_liebiao_zanwupinglun)
    TextView mTxt;
    @BindView(R2.id.comment_title_view)
    DetailCommentTitleView mCommentTitleView;

    private ColorStateList mTxtDefaultColors;

    public CommentEmptyView(Context context) {
        super(context);
        init(context);
    }

    public CommentEmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommentEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        ButterKnife.bind(this, LayoutInflater.from(this.getContext()).inflate(R.layout.news_detial_comment_empty, this));
        // Captured before any theme is applied, so the non-1 branch of setViewTheme can restore
        // the layout's original text colors, including any state-dependent ones.
        mTxtDefaultColors = mTxt.getTextColors();
        setOrientation(LinearLayout.VERTICAL);
        setPadding(DensityUtils2.dp2px(20), 0, DensityUtils2.dp2px(20), 0);
        // RecyclerView.LayoutParams let the row fill the list's width and wrap its height when it
        // is used as an item view.
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        mCommentTitleView.mTextView.setText("最新评论");
        // This view already pads 20dp on each side, so the embedded title's own horizontal padding
        // is removed while its 16dp top and bottom stay.
        mCommentTitleView.setHorizontalPadding(0, 0);
    }

    @Override
    public void setDataToView(int position, INewDetailData data, NewsDetailHelper callback) {
        // Other data types are ignored, which leaves the title's icon as it was; a null or
        // image-less comment activity hides that icon.
        if (data != null && data instanceof CommentEmpty) {
            CommentEmpty emptyData = (CommentEmpty) data;
            mCommentTitleView.setCommentActivity(emptyData.mCommentActivity);
        }
    }

    @Override
    public void setViewTheme(int theme) {
        if (theme == 1) {
            mCommentTitleView.mTextView.setTextColor(getResources().getColor(R.color.news_comm_color_FFFFFF));
            mImge.setBackgroundResource(R.drawable.news_img_tishi_zanwu_black);
            mTxt.setTextColor(DensityUtils2.getColor(R.color.news_color_A7A7A7));
        } else {
            mImge.setBackgroundResource(R.drawable.news_img_tishi_zanwu);
            mTxt.setTextColor(mTxtDefaultColors);
            mCommentTitleView.mTextView.setTextColor(getResources().getColor(R.color.news_comm_color_222222));
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
