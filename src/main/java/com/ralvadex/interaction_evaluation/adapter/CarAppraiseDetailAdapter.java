package com.ralvadex.interaction_evaluation.adapter;

import android.app.Activity;

import com.drarono.viewmodel.user.model.User;
import com.ralvadex.libcommon.commentsystem.comment.adapter.CommentBaseAdapter;

import presenter.AddTopicItemView;
import presenter.CarAppraiseDetailItem;
import presenter.CommentTitleItem;
import presenter.ConditionTopicItem;
import presenter.ForumContentItemView;
import presenter.ForumTitleItemView;
import presenter.HeaderImgItem;
import presenter.KobeiTitleItemView;
import presenter.KoubeiMoreItem;
import presenter.KoubeiTopicItemView;
import presenter.SerialPriceItem;
import presenter.VideoListItem;
import presenter.VideoTitleItem;

/**
 * The rows of an appraisal detail, one item view per state type: header images 613, the appraisal
 * 601, its tags 608, follow-ups 605, "more" 609, titles 612/604/610/614, the serial price 607,
 * other appraisals 603, videos 611 and forum posts 615; below them the comment part's rows, whose
 * item views CommentBaseAdapter registers.
 */
public class CarAppraiseDetailAdapter extends CommentBaseAdapter {

    /**
     * The follow button of the appraisal row.
     */
    public interface OnFollowClickListener {
        void onFollowClick(User user);
    }

    /**
     * What the detail screen does for the rows' actions.
     */
    public interface OnActionListener {
        void onFollowClicked(User user);
    }

    public CarAppraiseDetailItem detailItem;
    private boolean showHeader = true;

    public CarAppraiseDetailAdapter(Activity activity, final OnActionListener listener) {
        super(activity);
        detailItem = new CarAppraiseDetailItem(activity, new OnFollowClickListener() {
            @Override
            public void onFollowClick(User user) {
                if (listener != null) {
                    listener.onFollowClicked(user);
                }
            }
        });
        addItemViewDelegate(new HeaderImgItem(activity));
        addItemViewDelegate(detailItem);
        addItemViewDelegate(new KoubeiTopicItemView(activity));
        addItemViewDelegate(new AddTopicItemView(activity));
        addItemViewDelegate(new KoubeiMoreItem(activity));
        addItemViewDelegate(new KobeiTitleItemView(activity));
        addItemViewDelegate(new SerialPriceItem(activity));
        addItemViewDelegate(new CommentTitleItem(activity));
        addItemViewDelegate(new ConditionTopicItem(activity));
        addItemViewDelegate(new VideoTitleItem(activity));
        addItemViewDelegate(new VideoListItem(activity));
        addItemViewDelegate(new ForumTitleItemView(activity));
        addItemViewDelegate(new ForumContentItemView(activity));
    }

    /**
     * False while the next appraisal loads in place of this one.
     */
    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    /**
     * The row of the serial price (state type 607), or -1 when there is none.
     */
    public int getSerialPriceIndex() {
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getStateType() == 607) {
                return i;
            }
        }
        return -1;
    }
}
