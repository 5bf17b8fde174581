/*
 * Lists one user's KouBeiDetail topics in a tab that inherits its refresh, load-more, empty-view
 * and availability helpers from UserTabBaseFragment. A pull to refresh asks KouBeiRepository for
 * topics with cursor 0 and replaces the list. Each load-more sends the id of the last topic held
 * as the cursor and appends the result. The details list is handed to the adapter once, and later
 * loads change that list in place and then call notifyDataSetChanged. Item clicks only report
 * analytics, and long clicks do nothing.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.drarono.analytics.event.AnalyticsLogger;
import com.drarono.autoeasy.db.model.KouBeiDetail;
import com.drarono.autoeasy.inteface.ItemClickListener;
import com.drarono.autoeasy.module.user.adapter.KoubeiAdapter;
import com.drarono.autoeasy.module.user.datasource.KouBeiRepository;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class KoubeiTabFragment extends UserTabBaseFragment {

    private KoubeiAdapter adapter;
    /**
     * Final, so every callback and the adapter setup work on this one instance. It survives
     * lazyToRestore, so a restored tab still shows what was loaded before.
     */
    private final List<KouBeiDetail> details = new ArrayList<>();

    /**
     * The user id goes into the arguments under "userid", the same key the other tab fragments
     * here use.
     */
    public static KoubeiTabFragment newInstance(int userId) {
        Bundle bundle = new Bundle();
        bundle.putInt("userid", userId);
        KoubeiTabFragment homeTabFragment = new KoubeiTabFragment();
        homeTabFragment.setArguments(bundle);
        return homeTabFragment;
    }

    @Override
    public void lazyToRestore() {
        // With nothing loaded, a tab already marked as having no more data gets one message. Any
        // other tab gets the shared format string filled with this tab's label.
        if (details.isEmpty()) {
            if (hasNoMoreData()) {
                showEmpty(ResourceUtils.getString(2131363710));
            } else {
                showEmpty(String.format(ResourceUtils.getString(2131363102), "口碑"));
            }
        }
        // Re-attaches the existing adapter, so restoring keeps the loaded rows instead of building
        // a new adapter.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return createKoubeiAdapter();
    }

    public KoubeiAdapter createKoubeiAdapter() {
        adapter = new KoubeiAdapter(new ItemClickListener<KouBeiDetail>() {
            @Override
            public void onItemClick(KouBeiDetail data) {
                try {
                    // A null item reports "-1". A null topicInfo throws and lands in the catch
                    // below, so a failed report never breaks the click.
                    reportClick(data == null ? "-1" : data.topicInfo.id + "", "口碑");
                    AnalyticsLogger.ForumTopicEvents.report(14, data == null ? -1 : data.topicInfo.id, 6);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemLongClick(KouBeiDetail data) {

            }
        });
        adapter.setData(details);
        return adapter;
    }


    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // An empty list has no last topic to use as a cursor, so no request is made; the spinner
        // is stopped and auto load-more is switched off.
        if (details.isEmpty()) {
            KoubeiTabFragment.this.refreshLayout.finishLoadmore();
            KoubeiTabFragment.this.refreshLayout.setEnableAutoLoadmore(false);
        } else {
            // Cursor paging: the last topic's id is the starting point for the next request, while
            // refresh sends 0 for the first page.
            KouBeiDetail detail = details.get(details.size() - 1);
            KouBeiRepository.loadTopics(userId, detail.topicInfo.id, new KouBeiRepository.ListCallback() {

                @Override
                public void onSuccess2(ArrayList<KouBeiDetail> datas, int empty) {
                    if (isAvailable()) {
                        details.addAll(datas);
                        adapter.notifyDataSetChanged();
                        // Here more pages are expected only when exactly 20 items arrive, whereas
                        // refresh accepts 10 or more; for example, a page of 19 ends paging.
                        boolean hasMore = datas.size() == 20;
                        finishLoad(hasMore);
                    }
                }

                @Override
                public void onEmpty(int empty) {
                    if (isAvailable()) {
                        finishLoadNoMore();
                    }
                }

                @Override
                public void onError2(Throwable t) {
                    if (isAvailable()) {
                        // A failed page leaves the list untouched and keeps load-more enabled.
                        // Because the cursor comes from the last item, a retry sends the same
                        // cursor again.
                        finishLoadWithMore();
                    }
                }
            });
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        KouBeiRepository.loadTopics(userId, 0, new KouBeiRepository.ListCallback() {

            @Override
            public void onSuccess2(ArrayList<KouBeiDetail> datas, int empty) {
                if (isAvailable()) {
                    // The tab is marked loaded first, then the whole list is replaced by the first
                    // page rather than appended to.
                    markLoaded();
                    boolean hasMore = datas.size() >= 10;
                    details.clear();
                    details.addAll(datas);
                    adapter.notifyDataSetChanged();
                    finishLoad(hasMore);
                }
            }

            @Override
            public void onEmpty(int empty) {
                if (isAvailable()) {
                    markLoaded();
                    showEmpty(String.format(ResourceUtils.getString(2131363102), "口碑"));
                    finishLoadNoMore();
                }
            }

            @Override
            public void onError2(Throwable t) {
                if (isAvailable()) {
                    // On error, whatever was held stays in the list, the error-style empty text is
                    // shown, and load-more stays enabled.
                    updateNoMoreState();
                    showEmpty(ResourceUtils.getString(2131363710));
                    finishLoadWithMore();
                }
            }
        });
    }
}
