package com.drarono.autoeasy.module.user.presenter;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.db.model.KouBeiDetail;
import com.drarono.autoeasy.module.user.contract.MyPublishKoubeiContract;
import com.drarono.autoeasy.module.user.datasource.KouBeiRepository;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;

/**
 * Loads a user's reputations through KouBeiRepository: a refresh starts from minid 0, a load-more
 * asks for what follows the last item shown. The list handed to the view is kept and reused.
 */
public class MyPublishKoubeiPresenterImpl implements MyPublishKoubeiContract.MyPublishKoubeiPresenter {

    private final MyPublishKoubeiContract.MyPublishKoubeiView view;
    private final ArrayList<KouBeiDetail> items = new ArrayList<>();
    private int userId;

    public MyPublishKoubeiPresenterImpl(MyPublishKoubeiContract.MyPublishKoubeiView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void setUserMsg(UserMsg userMsg) {
        userId = userMsg.userId;
        view.showItems(items);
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
        view.refreshItems(items);
    }

    private void load(final boolean more) {
        int minId = 0;
        if (more && !items.isEmpty() && items.get(items.size() - 1).topicInfo != null) {
            minId = items.get(items.size() - 1).topicInfo.getId();
        }
        KouBeiRepository.loadTopics(userId, minId, new KouBeiRepository.ListCallback() {
            @Override
            public void onSuccess2(ArrayList<KouBeiDetail> topics, int total) {
                if (!view.isActive()) {
                    return;
                }
                if (!more) {
                    items.clear();
                }
                items.addAll(topics);
                view.showItems(items);
                view.onRefreshComplete();
                if (items.size() < total) {
                    view.setModeBoth();
                } else {
                    view.setModeStart();
                }
            }

            @Override
            public void onEmpty(int total) {
                if (!view.isActive()) {
                    return;
                }
                if (!more) {
                    items.clear();
                    view.showItems(items);
                }
                view.onRefreshComplete();
                view.setModeStart();
                if (items.isEmpty()) {
                    view.showCommonEmpty(ResourceUtils.getString(R.string.reputation_detail_no_data));
                }
            }

            @Override
            public void onError2(Throwable e) {
                if (!view.isActive()) {
                    return;
                }
                view.onRefreshComplete();
                if (items.isEmpty()) {
                    view.showCommonEmpty(ResourceUtils.getString(R.string.tips_network_exception));
                }
            }
        });
    }
}
