/*
 * Loads car-owner posts for a city through the repository and turns each response into view
 * updates. refreshData and loadMoreData both call the same repository method, each with a new
 * CarOwnerSayCallback flagged as refresh or not, and that flag decides whether items replace or
 * extend the shared dataList. Every callback path returns early unless the view exists and is
 * active, and it stops both loading indicators before doing anything else. dispatchResult is the
 * one place that changes dataList and hands it to the view.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.TabCarOwnerSayModel;
import com.ralvadex.news.untils.PageStateHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 车主说
 */

public class CarOwnerSayPresenter extends BasePresenter2 implements FeedVideoContract.FeedVideoPresenter {
    public final static int REFRESH_TYPE = 1;
    TabCarOwnerSayRepository model;
    protected int pageIndex;
    /**
     * Holds every item shown so far, and the same instance goes to view.showData each time; it is
     * emptied only by a refresh that brings at least one item.
     */
    protected List<INewsData> dataList = new ArrayList<>();
    protected FeedVideoContract.FeedVideoView view;

    public CarOwnerSayPresenter(TabCarOwnerSayRepository model, FeedVideoContract.FeedVideoView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void refreshData(String cityId) {
        model.loadCarOwnerSay(cityId, true, new CarOwnerSayCallback(true));
    }

    @Override
    public void loadMoreData(String cityId) {
        model.loadCarOwnerSay(cityId,false, new CarOwnerSayCallback(false));
    }

    /**
     * One instance serves one request, so isRefresh stays fixed for every callback of that
     * request.
     */
    class CarOwnerSayCallback implements AvailableCallback<HttpResult<TabCarOwnerSayModel>> {
        boolean isRefresh;

        CarOwnerSayCallback(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }

        @Override
        public void deliver(String url, HttpResult<TabCarOwnerSayModel> tabCarOwnerSayModelHttpResult) {
            if (view == null || !view.isActive()) {
                return;
            }
            view.finishRefresh();
            view.finishLoadMore();
            // Deliveries for load-more only stop the indicators.
            if (!isRefresh) {
                return;
            }
            if (view.isDataEmpty()) {
                if (PageStateHelper.isResultValid(tabCarOwnerSayModelHttpResult) && !CollectionUtils.isEmpty(tabCarOwnerSayModelHttpResult.data.result)) {
                    dispatchResult(tabCarOwnerSayModelHttpResult, true, true, false);
                }
            }
        }

        @Override
        public void onSuccess(String url, HttpResult<TabCarOwnerSayModel> tabCarOwnerSayModelHttpResult) {
            if (view == null || !view.isActive()) {
                return;
            }
            view.finishRefresh();
            view.finishLoadMore();

            // A null or empty result changes state only when it is a valid empty answer: on
            // refresh an empty screen switches to the empty view, and on load-more the footer is
            // set to (false, true); an invalid result leaves the view as it is.
            if (tabCarOwnerSayModelHttpResult == null || tabCarOwnerSayModelHttpResult.data == null || CollectionUtils.isEmpty(tabCarOwnerSayModelHttpResult.data.result)) {
                if (isRefresh) {
                    if (view.isDataEmpty() && PageStateHelper.isResultValid(tabCarOwnerSayModelHttpResult) && CollectionUtils.isEmpty(tabCarOwnerSayModelHttpResult.data.result)) {
                        view.showEmptyView();
                    }
                } else {
                    if (PageStateHelper.isResultValid(tabCarOwnerSayModelHttpResult) && CollectionUtils.isEmpty(tabCarOwnerSayModelHttpResult.data.result)) {
                        view.updateLoadMoreState(false, true);
                    }
                }
            } else {
                // Both clear and refresh follow isRefresh, while dispatchResult's own isRefresh is
                // false. A refresh therefore clears and then shows with refresh true, and a
                // load-more appends; both set load-more state to (true, true).
                dispatchResult(tabCarOwnerSayModelHttpResult, false, isRefresh, isRefresh);
            }
        }


        @Override
        public void onFail(String url, Throwable throwable) {
            if (view == null || !view.isActive()) {
                return;
            }
            // Both indicators are stopped here.
            view.finishRefresh();
            view.finishLoadMore();
            // Items already on screen are kept on failure; only an empty screen falls back to the
            // empty view.
            if (view.isDataEmpty()) {
                view.showEmptyView();
            }
        }

        @Override
        public boolean isAvailable() {
            return CallbackUtils.accepts(this);
        }
    }

    /**
     * Acts only on a valid result that has items, and updates load-more state before it appends.
     * For example, with 10 items held, a clearing call carrying 8 leaves 8 in the list, while a
     * non-clearing call makes it 18.
     */
    private void dispatchResult(HttpResult<TabCarOwnerSayModel> result, boolean isRefresh, boolean clear, boolean refresh) {
        if (PageStateHelper.isResultValid(result)) {
            if (!CollectionUtils.isEmpty(result.data.result)) {
                if (clear) {
                    dataList.clear();
                }
                view.updateLoadMoreState(true, !isRefresh);
                dataList.addAll(result.data.result);
                view.showData(dataList, isRefresh, refresh);
            }
        }
    }
}
