package com.drarono.autoeasy.module.user.presenter;

import com.drarono.autoeasy.module.user.contract.AttentionContract;
import com.drarono.autoeasy.module.user.source.AttentionSource;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.callback.NetCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The users a user follows, AttentionSource.PAGE_SIZE a page; a further page is added below the
 * rows shown, and a short page ends loading at the end. A tap opens the user's home page.
 */
public class PersonalPresenter extends AttentionPresenter {

    public PersonalPresenter(AttentionSource source, AttentionContract.AttentionView2 view) {
        super(source, view);
    }

    @Override
    public void refresh() {
        load(1);
    }

    @Override
    public void loadMore() {
        load(source.getNextPage());
    }

    private void load(final int page) {
        source.getFocusList(userId, page, new NetCallback<List<UserMsg>>() {
            @Override
            public void onSuccess(List<UserMsg> data) {
                if (!view.isActive()) {
                    return;
                }
                List<UserMsg> list = new ArrayList<>();
                if (page > 1 && source.getShownList() != null) {
                    list.addAll(source.<UserMsg>getShownList());
                }
                if (data != null) {
                    list.addAll(data);
                }
                view.finishRefresh();
                view.showUserList(list);
                boolean more = data != null && data.size() >= AttentionSource.PAGE_SIZE;
                view.setLoadMoreEnabled(more);
                if (!more) {
                    view.hideLoadingFooter();
                }
            }

            @Override
            public void onError(Throwable e) {
                onLoadError();
            }
        });
    }

    @Override
    public void onUserClick(UserMsg userMsg) {
        if (userMsg != null) {
            view.openUser(userMsg);
        }
    }
}
