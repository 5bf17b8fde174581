package com.drarono.autoeasy.module.user.contract;

import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.model.CheyouNewsComment;
import com.drarono.autoeasy.module.cheyou.cheyoutab.contract.ListContract;
import com.drarono.ycbaselib.model.user.UserMsg;

import java.util.List;

/**
 * 我的发表-评论: the list shows a user's comments on articles, the presenter loads them page by page.
 */
public interface MyPublishCommentContract {

    interface MyPublishCommentView extends ListContract.ListViewContract {
        void setupCommentAdapter(UserMsg msg);

        void showComments(List<CheyouNewsComment.GaiLouBean> listAll);

        void refreshComments(List<CheyouNewsComment.GaiLouBean> listAll);
    }

    interface MyPublishCommentPresenter extends BasePresenter {
        void setUserMsg(UserMsg userMsg);

        void refresh();

        void loadMore();

        void restore();
    }
}
