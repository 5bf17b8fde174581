package com.drarono.autoeasy.module.user.presenter;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.module.user.contract.TopicContract;
import com.drarono.autoeasy.module.user.datasource.UserTopicRepository;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a user's topics through UserTopicRepository: a refresh sends minorderid 0, a load-more the
 * orderId of the last topic shown. The list handed to the view is kept and reused.
 */
public class TopicPresenterImpl implements TopicContract.TopicPresenter {

    private static final int PAGE_SIZE = 20;

    private final TopicContract.TopicView view;
    private final List<CheyouList> topics = new ArrayList<>();
    private int userId;

    public TopicPresenterImpl(TopicContract.TopicView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void loadData(UserMsg userMsg) {
        userId = userMsg.userId;
        view.showTopics(topics);
        refresh();
    }

    @Override
    public void refresh() {
        load(false);
    }

    @Override
    public void loadMore() {
        load(true);
    }

    @Override
    public void restore() {
        view.refreshList();
    }

    private void load(final boolean more) {
        int lastOrderId = more && !topics.isEmpty() ? topics.get(topics.size() - 1).orderId : 0;
        UserTopicRepository.loadTopicList(userId, lastOrderId, -1, new UserTopicRepository.UserTopicCallback() {
            @Override
            public void onSuccess(List<CheyouList> newsList, UserMsg user) {
                if (!view.isActive()) {
                    return;
                }
                if (!more) {
                    topics.clear();
                }
                topics.addAll(newsList);
                view.refreshAdapter();
                view.onRefreshComplete();
                if (newsList.size() < PAGE_SIZE) {
                    view.setModeStart();
                } else {
                    view.setModeBoth();
                }
            }

            @Override
            public void onEmpty(UserMsg user) {
                if (!view.isActive()) {
                    return;
                }
                if (!more) {
                    topics.clear();
                    view.refreshAdapter();
                }
                view.onRefreshComplete();
                view.setModeStart();
                if (topics.isEmpty()) {
                    view.showCommonEmpty(ResourceUtils.getString(R.string.reputation_detail_no_data));
                }
            }

            @Override
            public void onError(Throwable error) {
                if (!view.isActive()) {
                    return;
                }
                view.onRefreshComplete();
                if (topics.isEmpty()) {
                    view.showCommonEmpty(ResourceUtils.getString(R.string.tips_network_exception));
                }
            }
        });
    }
}
