package com.drarono.autoeasy.module.user.presenter;

import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.model.OrgAuthorsModel;
import com.drarono.autoeasy.module.user.contract.OrgAuthorsContract;
import com.drarono.autoeasy.module.user.source.OrgAuthorsSource;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.callback.NetCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Loads the authors of one organization page by page (page 0 first, as the list counts) and
 * passes on follow changes made on a user's page while it lives (start to destroy).
 */
public class OrgAuthorsPresenter implements OrgAuthorsContract.Presenter {

    private final OrgAuthorsContract.View2 view;
    private final OrgAuthorsSource source;
    private final int orgId;

    public OrgAuthorsPresenter(OrgAuthorsContract.View2 view, OrgAuthorsSource source, int orgId) {
        this.view = view;
        this.source = source;
        this.orgId = orgId;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadPage(0);
    }

    @Override
    public void loadPage(final int page) {
        source.getAuthors(orgId, page, new NetCallback<OrgAuthorsModel>() {
            @Override
            public void onSuccess(OrgAuthorsModel data) {
                if (!view.isActive()) {
                    return;
                }
                if (page == 0) {
                    view.showList(data == null ? null : data.list);
                } else {
                    view.appendList(data != null && data.list != null ? data.list : new ArrayList<UserMsg>());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view.isActive()) {
                    view.showError("load org authors failed, page " + page, e);
                }
            }
        });
    }

    /**
     * A user followed or unfollowed elsewhere: the row last opened shows the new state.
     */
    public void onEventMainThread(CheyouEvent.FocusEvent event) {
        if (view.isActive()) {
            view.notifyItemChanged(event.followType);
        }
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }
}
