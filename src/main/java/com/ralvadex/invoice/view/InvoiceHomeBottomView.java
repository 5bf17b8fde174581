/*
 * Shows a list of recommended invoice price tickets under a loading overlay, and opens a ticket's
 * image when a row is tapped. loadRecommend starts the list request. Results come back through the
 * RequestCallback methods, routed by tag, which rebuild the items list as one title row plus one
 * row per entry and then refresh the adapter. A row click sends a detail request under a second
 * tag, and when it succeeds a one-image gallery opens. Each request's Disposable is collected so
 * disposeRequests can cancel those still running, and a reload from the failure screen repeats the
 * last loadRecommend call.
 */
package com.ralvadex.invoice.view;

import presenter.CollectionUtils;
import presenter.ItemClickCallback;
import presenter.QaNavigator;
import presenter.RequestCallback;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralvadex.carmodel.common.base.adapter.multitype.MultiTypeAdapter;
import com.ralvadex.carmodel.common.widget.layoutmanager.WrapContentLinearLayoutManager;
import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.invoice.adapter.CommonTitleAdapter;
import com.ralvadex.invoice.adapter.InvoiceRecommendAdapter2;
import com.ralvadex.invoice.bean.CommonTitleHeight_70_Mar_20_TextBean;
import com.ralvadex.invoice.bean.InvoceRecommendListResponseBean;
import com.ralvadex.invoice.bean.InvoiceHomeRecommendItemBean;
import com.ralvadex.invoice.bean.TransactionPriceTicketDetailBean;
import com.ralvadex.invoice.model.TransactionPriceModel;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves three roles at once: callback for the model's requests, provider of the scrolling
 * RecyclerView for ScrollHelper, and reload listener of the loading widget.
 */
public class InvoiceHomeBottomView extends FrameLayout implements RequestCallback, ScrollHelper.ScrollableViewProvider, Loading.LoadingListener {
    /**
     * Action string sent with every ticket detail request made from a row click.
     */
    public static final String TICKET_GET_ACTION = "drarono.app.carprice.ticket.get";
    private View mainView;
    private RecyclerView rlv;
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * Raw list of rows, mixing title beans and recommendation item beans. The same instance is
     * handed to the adapter, and the callbacks clear and refill it in place before calling
     * notifyDataSetChanged.
     */
    private List items = new ArrayList();
    /**
     * Kept only so that reload can repeat loadRecommend with the same argument. Nothing else in
     * this class reads it.
     */
    private int lastLoadType;
    /**
     * Cleared by each loadRecommend and set only in the disk-cache branch of onRequestSuccess.
     * While it is false, an empty remote answer or a failure switches the overlay to its empty or
     * failure screen.
     */
    private boolean hasRecommendData;//判断是否已经加载到推荐数据
    /**
     * These two tags route callbacks to the detail branch or the list branch, and the callbacks
     * compare them ignoring case.
     */
    private String ticketDetailTag = "S_TAG_TICKETS_DETAIL";
    private String recommendListTag = "S_TAG_TICKETS_LIST_INIT";
    /**
     * Grows by one entry per request. disposeRequests walks it to cancel whatever has not
     * finished.
     */
    private List<Disposable> disposables = new ArrayList<>();
    private Loading loading;
    private OnHomeReloadListener reloadListener;
    ItemClickCallback itemClickListener = new ItemClickCallback() {
        @Override
        public void onItemClick(int id, Object bean, View view, int position) {
            // Reacts only to click id 20190404 with a String payload, which is sent as the ticket
            // key of the detail request. The instanceof check also rejects null.
            if (id == 20190404 && bean != null && bean instanceof String) {
                //请求图片详情
                disposables.add(TransactionPriceModel.getsInstance().getTPTicketDetail(ticketDetailTag, TICKET_GET_ACTION, (String) bean, InvoiceHomeBottomView.this));
            }
        }
    };

    public OnHomeReloadListener getOnHomeReLoadListener() {
        return reloadListener;
    }

    public void setOnHomeReLoadListener(OnHomeReloadListener listener) {
        this.reloadListener = listener;
    }

    public interface OnHomeReloadListener {
        public void onReload();
    }

    public InvoiceHomeBottomView(@NonNull Context context) {
        super(context);
        init();
    }

    public InvoiceHomeBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InvoiceHomeBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * getRLV comes first because it inflates the layout through getMainView. initLoading then
     * looks up its container inside that inflated layout.
     */
    private void init() {
        getRLV();
        initLoading();
    }

    private void initLoading() {
        // The loading widget covers the carmodel_loading_content container, and its reload
        // callbacks arrive in reload below.
        loading = Loading.create(getContext(), (ViewGroup) getMainView().findViewById(R.id.carmodel_loading_content));
        loading.setLoadingListener(this);
    }

    public void loadRecommend(int loadType) {
        // The flag is reset before the request starts, so cached rows from an earlier load no
        // longer hold off the empty or failure screens.
        lastLoadType = loadType;
        hasRecommendData = false;
        disposables.add(TransactionPriceModel.getsInstance().getRecommendPriceList(recommendListTag, this));
    }

    public RecyclerView getRLV() {
        if (rlv == null) {
            rlv = (RecyclerView) getMainView().findViewById(R.id.carmodel_rlv);
            rlv.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
            rlv.setAdapter(getMultiTypeAdapter());
        }
        return rlv;
    }

    public View getMainView() {
        if (mainView == null) {
            // View.inflate with this view as root attaches the layout to it and returns the root,
            // so mainView is this view, and later findViewById calls search the inflated children.
            mainView = inflate(getContext(), R.layout.invoice_item_view, this);
        }
        return mainView;
    }

    public MultiTypeAdapter getMultiTypeAdapter() {
        if (multiTypeAdapter == null) {
            multiTypeAdapter = new MultiTypeAdapter();
            // Only these two bean classes are registered, so only title beans and recommendation
            // item beans can go into items.
            multiTypeAdapter.register(CommonTitleHeight_70_Mar_20_TextBean.class, new CommonTitleAdapter(getContext()));
            multiTypeAdapter.register(InvoiceHomeRecommendItemBean.class, new InvoiceRecommendAdapter2(getContext(), itemClickListener));
            multiTypeAdapter.setItems(items);
        }
        return multiTypeAdapter;
    }

    @Override
    public void onRequestStart(String tag) {
        // The start of the list request deliberately leaves the overlay as it is.
        if (recommendListTag.equalsIgnoreCase(tag)) {
            //请求开始时不改变加载状态
        }
    }


    @Override
    public void onRequestSuccess(String tag, Object data) {
        // Detail results open the gallery, list results rebuild the rows, and any other tag is
        // ignored.
        if (tag.equalsIgnoreCase(ticketDetailTag)) {
            if (data != null && data instanceof TransactionPriceTicketDetailBean) {
                TransactionPriceTicketDetailBean ticketDetailBean = (TransactionPriceTicketDetailBean) data;
                if (ticketDetailBean == null || StringUtils.isEmpty(ticketDetailBean.invoiceImageUrl)) {
                    return;
                }

                ArrayList<String> array = new ArrayList<>();
                // Fills the {0} to {3} placeholders in the image URL template with fixed values
                // before the URL is shown.
                array.add(ticketDetailBean.invoiceImageUrl.replace("{0}", "616").replace("{1}", "0").replace("{2}", "80").replace("{3}", "0"));
                // Opens the gallery at index 0 over this single URL. The context is cast to
                // Activity.
                QaNavigator.openGallery(((Activity) getContext()), array, 0, false);
            }
        } else if (tag.equalsIgnoreCase(recommendListTag)) {
            if (this.loading != null) {
                // The overlay is set to success before the payload is checked, so even a response
                // that is not a CacheResult hides the loading state.
                this.loading.setStatus(Loading.Status.SUCCESS);
            }
            if (data == null || !(data instanceof CacheResult)) {
                return;
            }
            CacheResult cacheResult = (CacheResult) data;
            // A disk-cache hit fills the list and sets hasRecommendData. An empty cached list
            // simply returns without showing the empty screen.
            if (cacheResult.getFrom() == ResultFrom.Disk) {
                //缓存数据
                HttpResult httpResult = (HttpResult) cacheResult.getData();
                if (httpResult == null || httpResult.data == null || !(httpResult.data instanceof InvoceRecommendListResponseBean)) {
                    return;
                }
                InvoceRecommendListResponseBean responseBean = (InvoceRecommendListResponseBean) httpResult.data;
                if (responseBean == null || CollectionUtils.isEmpty(responseBean.list)) {
                    return;
                }
                List<InvoceRecommendListResponseBean.InvoiceRecommendBean> recommendBeans = responseBean.list;
                if (recommendBeans != null && recommendBeans.size() > 0) {
                    // Rebuilds from scratch: a response with 3 entries leaves items holding 4
                    // rows, the "为你推荐" title followed by 3 item rows.
                    items.clear();
                    CommonTitleHeight_70_Mar_20_TextBean titleBean = new CommonTitleHeight_70_Mar_20_TextBean();
                    titleBean.title = "为你推荐";
                    items.add(titleBean);
                    for (int i = 0; i < recommendBeans.size(); i++) {
                        InvoiceHomeRecommendItemBean recommendItemBean = new InvoiceHomeRecommendItemBean();
                        recommendItemBean.setTicketBean(recommendBeans.get(i));
                        items.add(recommendItemBean);
                    }
                    getMultiTypeAdapter().notifyDataSetChanged();
                    hasRecommendData = true;
                }
            } else if (cacheResult.getFrom() == ResultFrom.Remote) {
                if (this.loading != null) {
                    this.loading.setStatus(Loading.Status.SUCCESS);
                }
                HttpResult httpResult = (HttpResult) cacheResult.getData();
                if (httpResult == null || httpResult.data == null || !(httpResult.data instanceof InvoceRecommendListResponseBean)) {
                    return;
                }
                InvoceRecommendListResponseBean responseBean = (InvoceRecommendListResponseBean) httpResult.data;
                if (responseBean == null || CollectionUtils.isEmpty(responseBean.list)) {
                    // An empty network list shows the empty screen only when the disk cache
                    // produced nothing. Otherwise the cached rows stay visible.
                    if (!hasRecommendData && this.loading != null) {
                        this.loading.setStatus(Loading.Status.EMPTY, "暂无发票价", "");
                    }
                    return;
                }
                List<InvoceRecommendListResponseBean.InvoiceRecommendBean> recommendBeans = responseBean.list;
                if (recommendBeans != null && recommendBeans.size() > 0) {
                    // Replaces any rows built from the cache with the network entries, using the
                    // same title-plus-rows layout.
                    items.clear();
                    CommonTitleHeight_70_Mar_20_TextBean titleBean = new CommonTitleHeight_70_Mar_20_TextBean();
                    titleBean.title = "为你推荐";
                    items.add(titleBean);
                    for (int i = 0; i < recommendBeans.size(); i++) {
                        InvoiceHomeRecommendItemBean recommendItemBean = new InvoiceHomeRecommendItemBean();
                        recommendItemBean.setTicketBean(recommendBeans.get(i));
                        items.add(recommendItemBean);
                    }
                    getMultiTypeAdapter().notifyDataSetChanged();
                } else {
                    if (!hasRecommendData && this.loading != null) {
                        this.loading.setStatus(Loading.Status.EMPTY, "暂无发票价", "");
                    }
                }
            }
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {

        if (recommendListTag.equalsIgnoreCase(tag)) {
            if (this.loading != null) {
                // A failed list request shows the failure screen only when no cached rows are on
                // display. The failure screen is also what makes reload fire.
                if (!hasRecommendData) {
                    this.loading.setStatus(Loading.Status.FAILURE);
                }
            }
        }
    }

    @Override
    public boolean canReceive() {
        // Reports whether the hosting Activity is still alive and not finishing. Returns false
        // when the context is not an Activity.
        return getContext() != null && getContext() instanceof Activity && !((Activity) getContext()).isFinishing();
    }

    @Override
    public View getScrollableView() {
        return getRLV();
    }

    @Override
    public void reload(Loading.Status status) {
        // Only a reload from the failure screen re-requests the list. The host listener is
        // notified after the new request has started.
        if (Loading.Status.FAILURE == status) {
            loadRecommend(lastLoadType);
            if (reloadListener != null)
                reloadListener.onReload();
        }
    }

    public void disposeRequests() {
        // Cancels every collected request that is still active. Any exception during the loop is
        // ignored.
        if (!CollectionUtils.isEmpty(disposables))
            try {
                for (Disposable disposable : disposables) {
                    if (!disposable.isDisposed())
                        disposable.dispose();
                }
            } catch (Exception e) {
            }
    }
}
