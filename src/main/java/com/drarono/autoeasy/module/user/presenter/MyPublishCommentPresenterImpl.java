package com.drarono.autoeasy.module.user.presenter;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.CheyouNewsComment;
import com.drarono.autoeasy.module.user.contract.MyPublishCommentContract;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a user's comments for the comment tab. The tree has no request for a user's comments, so
 * a refresh ends with the list as it is and, while empty, the no-data view.
 */
public class MyPublishCommentPresenterImpl implements MyPublishCommentContract.MyPublishCommentPresenter {

    private final MyPublishCommentContract.MyPublishCommentView view;
    private final List<CheyouNewsComment.GaiLouBean> comments = new ArrayList<>();

    public MyPublishCommentPresenterImpl(MyPublishCommentContract.MyPublishCommentView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void setUserMsg(UserMsg userMsg) {
        view.setupCommentAdapter(userMsg);
        view.showComments(comments);
        refresh();
    }

    @Override
    public void refresh() {
        loaded();
    }

    @Override
    public void loadMore() {
        loaded();
    }

    @Override
    public void restore() {
        view.refreshComments(comments);
    }

    private void loaded() {
        if (!view.isActive()) {
            return;
        }
        view.onRefreshComplete();
        view.setModeStart();
        if (comments.isEmpty()) {
            view.showCommonEmpty(ResourceUtils.getString(R.string.msg_no_data));
        }
    }
}
