package com.drarono.autoeasy.module.user.presenter;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.user.contract.ZuoPinContract;
import com.drarono.autoeasy.module.user.datasource.ZuopinRepository;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a user's works through ZuopinRepository by page number (pages of 20, starting at 1).
 */
public class ZuoPinPresenterImpl implements ZuoPinContract.ZuoPinPresenter {

    private static final int PAGE_SIZE = 20;

    private final ZuoPinContract.ZuoPinView view;
    private final List<HeadNews> items = new ArrayList<>();
    private int userId;
    private int pageIndex = 1;

    public ZuoPinPresenterImpl(ZuoPinContract.ZuoPinView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void loadData(UserMsg userMsg) {
        userId = userMsg.userId;
        view.showUserList(userMsg);
        refresh();
    }

    @Override
    public void refresh() {
        load(1);
    }

    @Override
    public void loadMore() {
        load(pageIndex + 1);
    }

    @Override
    public void restore() {
        view.refreshList(items);
    }

    private void load(final int page) {
        ZuopinRepository.loadWorks(userId, page, new ZuopinRepository.ZuopinCallback() {
            @Override
            public void onSuccess(List<HeadNews> newsList, UserMsg user) {
                if (!view.isActive()) {
                    return;
                }
                pageIndex = page;
                if (page == 1) {
                    items.clear();
                }
                items.addAll(newsList);
                view.addItems(items);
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
                if (page == 1) {
                    items.clear();
                    view.addItems(items);
                }
                view.onRefreshComplete();
                view.setModeStart();
                if (items.isEmpty()) {
                    view.showCommonEmpty(ResourceUtils.getString(R.string.reputation_detail_no_data));
                }
            }

            @Override
            public void onError(Throwable error) {
                if (!view.isActive()) {
                    return;
                }
                view.onRefreshComplete();
                view.showToast(ResourceUtils.getString(R.string.tips_network_exception));
            }
        });
    }
}
