/*
 * Shows invoice-price tickets as a recommended list under a loading overlay, and opens a ticket's
 * invoice image when it is tapped. loadRecommend and item taps start requests through
 * TransactionPriceModel, each with its own tag, and the three request callbacks branch on that
 * tag: list results rebuild dataList and refresh the adapter, while detail results open an image
 * preview. The layout, recycler view and adapter are created lazily on first use, and each
 * request's Disposable goes into one list that cancelRequests disposes. A failed list load can be
 * retried from the overlay through reload.
 */
package com.ralvadex.carmodel.widget;

import presenter.RequestCallback;
import share.ImagePreviewHelper;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.multi_type_adapter.MultiTypeItemListener;
import com.ralvadex.carmodel.adapter.multi_type_adapter.CommonTitleBinder;
import com.ralvadex.carmodel.adapter.multi_type_adapter.InvoiceRecommendBinder;
import com.ralvadex.invoice.bean.InvoceRecommendListResponseBean;
import com.ralvadex.invoice.bean.TransactionPriceTicketDetailBean;
import com.ralvadex.carmodel.bean.multi_type.CommonTitleHeight_70_Mar_20_TextBean;
import com.ralvadex.invoice.bean.InvoiceHomeRecommendItemBean;
import com.ralvadex.invoice.model.TransactionPriceModel;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.carmodel.common.widget.layoutmanager.WrapContentLinearLayoutManager;
import com.ralvadex.carmodel.widget.header_viewpager.ViewPagerHost;
import com.ralvadex.carmodel.common.base.adapter.multitype.MultiTypeAdapter;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class InvoiceHomeBottomView extends FrameLayout
        implements RequestCallback, ViewPagerHost.ScrollableChild, Loading.OnReloadListener {


    /**
     * Passed as the action argument of each ticket-detail request made from this view.
     */
    public static final String TICKET_GET_ACTION = "drarono.app.carprice.ticket.get";

    private RecyclerView recyclerView;

    private View mainView;
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * Handed to the adapter once, when the adapter is created; later loads clear and refill this
     * same list and then notify the adapter.
     */
    private List dataList = new ArrayList();
    /**
     * The two tags route callbacks: listTag results drive the loading overlay and the rows,
     * detailTag results only open a preview.
     */
    private String detailTag = "S_TAG_TICKETS_DETAIL";
    private String listTag = "S_TAG_TICKETS_LIST_INIT";
    private Loading loadingView;
    private OnHomeReloadListener reloadListener;
    /**
     * Stored by loadRecommend so reload can call it again with the last value; the list request
     * itself does not take it.
     */
    private int pageIndex;

    private List<Disposable> disposables = new ArrayList<>();

    MultiTypeItemListener itemListener = new MultiTypeItemListener() {
        @Override
        public void onItemAction(int itemId, Object data, View view, int position) {
            // 20190404: click on an item's invoice image, data carries the ticket id
            if (itemId == 20190404 && data != null && data instanceof Integer) {
                // The detail request joins the same disposable list so cancelRequests stops it
                // too, and its result returns to onRequestSuccess under detailTag.
                disposables.add(TransactionPriceModel.getsInstance().getTPTicketDetail(detailTag, TICKET_GET_ACTION, (int) data, InvoiceHomeBottomView.this));
            }
        }
    };


    public interface OnHomeReloadListener {
        void onHomeReload();
    }

    public OnHomeReloadListener getOnHomeReLoadListener() {
        return reloadListener;
    }

    public void setOnHomeReLoadListener(OnHomeReloadListener onHomeReLoadListener) {
        this.reloadListener = onHomeReLoadListener;
    }

    public InvoiceHomeBottomView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public InvoiceHomeBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public InvoiceHomeBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // getRLV inflates the layout through getMainView before initLoading searches it for the
        // loading container.
        getRLV();
        initLoading();
    }

    private void initLoading() {
        loadingView = Loading.create(getContext(), (ViewGroup) getMainView().findViewById(R.id.carmodel_loading_content));
        loadingView.setLoadingListener((Loading.OnReloadListener) this);
    }

    public void loadRecommend(int pageIndex) {
        this.pageIndex = pageIndex;
        disposables.add(TransactionPriceModel.getsInstance().getRecommendPriceList(listTag, this));
    }

    public RecyclerView getRLV() {
        if (recyclerView == null) {
            recyclerView = (RecyclerView) getMainView().findViewById(R.id.carmodel_rlv);
            recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
            recyclerView.setAdapter(getMultiTypeAdapter());
        }
        return recyclerView;
    }

    public View getMainView() {

        if (mainView == null) {
            // Inflating with this as parent attaches the layout to this view and returns this
            // view, so mainView is the widget itself and findViewById searches its new children.
            mainView = inflate(getContext(), R.layout.carmodel_view_invoice_item_view, this);
        }
        return mainView;

    }

    public MultiTypeAdapter getMultiTypeAdapter() {
        if (multiTypeAdapter == null) {
            multiTypeAdapter = new MultiTypeAdapter();
            // Title rows and ticket rows each get their own binder; only the ticket binder
            // receives itemListener.
            multiTypeAdapter.register(CommonTitleHeight_70_Mar_20_TextBean.class, new CommonTitleBinder(getContext()));
            multiTypeAdapter.register(InvoiceHomeRecommendItemBean.class, new InvoiceRecommendBinder(getContext(), itemListener));
            multiTypeAdapter.setItems(dataList);
        }
        return multiTypeAdapter;
    }


    @Override
    public void onRequestStart(String tag) {
        // Only list requests switch the overlay to its loading state; detail requests leave it
        // alone.
        if (listTag.equalsIgnoreCase(tag) && loadingView != null) {
            loadingView.setStatus(Loading.Status.START);
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object responseData) {
        // tag must not be null here, since equalsIgnoreCase is called on it rather than on a field
        // as in the other two callbacks.
        if (tag.equalsIgnoreCase(detailTag)) {
            if (responseData != null && responseData instanceof TransactionPriceTicketDetailBean) {
                TransactionPriceTicketDetailBean detailBean = (TransactionPriceTicketDetailBean) responseData;
                if (detailBean != null && !StringUtils.isEmpty(detailBean.invoiceImageUrl)) {
                    //查看大图
                    ArrayList<String> images = new ArrayList<>();
                    // The image URL carries four numbered placeholders that are filled with fixed
                    // values; the cast below needs the view to sit in an Activity, the same
                    // condition canReceive checks.
                    String url = detailBean.invoiceImageUrl.replace("{0}", "616").replace("{1}", "0").replace("{2}", "80").replace("{3}", "0");
                    images.add(url);
                    ImagePreviewHelper.previewImages((Activity) getContext(), images, 0, false);
                }
            }
        } else if (tag.equalsIgnoreCase(listTag)) {
            if (loadingView != null) {
                // The overlay is set to success before the payload is checked, and is then
                // replaced by the empty state when there is nothing to show.
                loadingView.setStatus(Loading.Status.SUCCESS);
            }
            if (responseData != null && responseData instanceof InvoceRecommendListResponseBean) {
                InvoceRecommendListResponseBean listResponseBean = (InvoceRecommendListResponseBean) responseData;

                if (!CollectionUtils.isEmpty(listResponseBean.list)) {
                    List<InvoceRecommendListResponseBean.InvoiceRecommendBean> rdBeans = listResponseBean.list;
                    if (rdBeans != null && rdBeans.size() > 0) {
                        // A non-empty result replaces the old rows with one title row and then one
                        // row per ticket, so three tickets give four rows.
                        dataList.clear();
                        CommonTitleHeight_70_Mar_20_TextBean title = new CommonTitleHeight_70_Mar_20_TextBean();
                        title.title = "为你推荐";
                        dataList.add(title);

                        for (int i = 0; i < rdBeans.size(); i++) {
                            InvoiceHomeRecommendItemBean item = new InvoiceHomeRecommendItemBean();
                            item.setTicketBean(rdBeans.get(i));
                            dataList.add(item);
                        }
                        getMultiTypeAdapter().notifyDataSetChanged();
                    } else {
                        // Missing, wrongly typed or empty results all end in the same empty state
                        // and leave any earlier rows in dataList untouched.
                        if (loadingView != null) {
                            loadingView.setStatus(Loading.Status.EMPTY, "暂无发票价", "");
                        }
                    }
                } else {
                    if (loadingView != null) {
                        loadingView.setStatus(Loading.Status.EMPTY, "暂无发票价", "");
                    }
                }
            } else {
                if (loadingView != null) {
                    loadingView.setStatus(Loading.Status.EMPTY, "暂无发票价", "");
                }
            }

        }
    }

    @Override
    public void onRequestFail(String tag, Throwable err) {
        // A failed detail request changes nothing on screen; only a list failure shows the failure
        // state, whose retry leads to reload.
        if (listTag.equalsIgnoreCase(tag) && loadingView != null) {
            loadingView.setStatus(Loading.Status.FAILURE);
        }
    }


    @Override
    public boolean canReceive() {
        // True only while the view is hosted by an Activity that is not finishing.
        return getContext() != null && getContext() instanceof Activity && !((Activity) getContext()).isFinishing();
    }

    @Override
    public View getScrollableView() {
        return getRLV();
    }

    @Override
    public void reload(Loading.Status status) {
        // Other statuses are ignored; a failure reloads the list with the stored page index and
        // then tells the reload listener, if one is set.
        if (Loading.Status.FAILURE == status) {
            loadRecommend(pageIndex);
            if (reloadListener != null) {
                reloadListener.onHomeReload();
            }
        }
    }

    public void cancelRequests() {
        // Each entry not yet disposed is disposed and any exception is swallowed; the list keeps
        // its entries, so later calls pass over them through isDisposed.
        if (!CollectionUtils.isEmpty(disposables)) {
            try {
                for (Disposable disposable : disposables) {
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
            } catch (Exception e) {
            }
        }
    }

}
