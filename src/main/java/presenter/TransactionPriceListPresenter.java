/*
 * Presenter for the invoice price list screen that turns encrypted price responses into the mixed
 * row list the view's adapter shows. Price and recommendation strings go through
 * StringDecryptor.decryptSecondary, then Gson, into TransactionPriceTicketBean lists stamped with
 * the chosen car id and name. These become InvoiceHomeItemBean rows in items, with title and
 * placeholder beans between them. applyPriceList and applyRefreshedPriceList rebuild items, while
 * applyLoadMorePriceList appends to it. All three advance the shared page counter and set the
 * refresh layout's load-more state by a 20-row threshold.
 */
package presenter;

import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.invoice.bean.CommonTitleHeight_70_Mar_20_TextBean;
import com.ralvadex.invoice.bean.InvoiceAroundCityBean;
import com.ralvadex.invoice.bean.InvoiceHomeItemBean;
import com.ralvadex.invoice.bean.InvoicePriceChooseCityBean;
import com.ralvadex.invoice.bean.InvoicePriceCityBean;
import com.ralvadex.invoice.bean.InvoicePriceListEmptyBean;
import com.ralvadex.invoice.bean.InvoicePriceListResponseBean;
import com.ralvadex.invoice.bean.InvoiceTitleRecommendBean;
import com.ralvadex.invoice.bean.TransactionPriceTicketBean;
import com.ralvadex.invoice.model.TransactionPriceModel;
import com.ralvadex.invoice.view.InvoicePriceListActivity;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Marker from the networkbench agent library, used alongside the NBSGsonInstrumentation parse
 * calls below.
 */
@NBSInstrumented
public class TransactionPriceListPresenter extends BasePresenter<InvoicePriceListActivity> {

    /**
     * Page counter starting at 1; each apply method adds one when it places price rows, and
     * setPage overwrites it from outside.
     */
    private int page = 1;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Largest upward shift of the top content, in pixels, converted from 60dp once when the
     * presenter is constructed.
     */
    int maxMargin = DensityUtils2.dp2px(60.0F);
    /**
     * Adapter rows mixing InvoiceHomeItemBean, title, placeholder, empty and live beans; getItems
     * returns this same list object.
     */
    private List items = new ArrayList<>();
    /**
     * City rows built by updateCityList and exposed through getCityList2.
     */
    private List cityList = new ArrayList<>();

    public List getCityList2() {
        return cityList;
    }

    public List getItems() {
        return items;
    }

    public TransactionPriceListPresenter(InvoicePriceListActivity view) {
        super(view);
    }


    /**
     * Sends the page argument, not the page field, so the caller chooses which page to fetch; the
     * response goes to the view.
     */
    public void loadPriceList(String cityId, String carId, String serialId, String locationName, String serialName, String carName, int page) {
        TransactionPriceModel TransactionPriceModel = com.ralvadex.invoice.model.TransactionPriceModel.getsInstance();
        addSubscription(TransactionPriceModel.getInvoicePriceList(cityId, carId, serialId, locationName, serialName, carName, page, view));
    }

    public void loadStatisticData(String cityId, String carId, String serialId, RequestCallback view) {
        TransactionPriceModel TransactionPriceModel = com.ralvadex.invoice.model.TransactionPriceModel.getsInstance();
        addSubscription(TransactionPriceModel.getStatisticData(cityId, carId, serialId, view));
    }

    /**
     * The model takes carName before pageIndex, so the arguments are reordered here; the combined
     * result is reported to the view.
     */
    public void mergeAroundCityAndPriceList(String cityId, String serialId, String carId, String cityName, int pageIndex, String carName) {
        TransactionPriceModel.getsInstance().mergeAroundCityAndInvoicePriceList(cityId, serialId, carId, cityName, carName, pageIndex, view);
    }

    /**
     * Same argument reordering as mergeAroundCityAndPriceList, applied to the model's mergeAllData
     * request.
     */
    public void mergeAllData2(String cityId, String serialId, String carId, String cityName, int pageIndex, String carName) {
        TransactionPriceModel.getsInstance().mergeAllData(cityId, serialId, carId, cityName, carName, pageIndex, view);
    }


    public void loadCityList(String cityId, String serialId, String carId) {
        TransactionPriceModel TransactionPriceModel = com.ralvadex.invoice.model.TransactionPriceModel.getsInstance();
        addSubscription(TransactionPriceModel.getCityList(cityId, serialId, carId, view));
    }

    /**
     * Nearby cities go in input order with the first selected, followed by a choose-city bean;
     * null or empty input leaves only the choose-city bean. Two cities give three entries: a
     * selected city, a city, then the choose-city bean.
     */
    public void updateCityList(List<InvoiceAroundCityBean> aroundCityBeans) {
        if (aroundCityBeans != null && aroundCityBeans.size() > 0) {
            getCityList2().clear();
            InvoicePriceChooseCityBean invoicePriceChooseCityBean = new InvoicePriceChooseCityBean();
            for (int i = 0; i < aroundCityBeans.size(); i++) {
                InvoiceAroundCityBean invoiceAroundCityBean = aroundCityBeans.get(i);
                InvoicePriceCityBean invoicePriceCityBean = new InvoicePriceCityBean();
                invoicePriceCityBean.setAroundBean(invoiceAroundCityBean);
                if (i == 0) {
                    invoicePriceCityBean.setSelected(true);
                }
                getCityList2().add(invoicePriceCityBean);
            }
            getCityList2().add(invoicePriceChooseCityBean);
        } else {
            getCityList2().clear();
            InvoicePriceChooseCityBean invoicePriceChooseCityBean = new InvoicePriceChooseCityBean();
            getCityList2().add(invoicePriceChooseCityBean);
        }
    }

    /**
     * Handles the first page of a price list. A missing response or a blank price string shows the
     * empty state on the loading widget and leaves items untouched. Otherwise both lists are
     * decoded; if both end up empty, the empty state is shown and items again stay as they were.
     */
    public void applyPriceList(InvoicePriceListResponseBean invoicePriceListResponseBean, String carId, String carName) {
        if (invoicePriceListResponseBean != null && !TextUtils.isEmpty(invoicePriceListResponseBean.getPriceList())) {
            String decodeString = invoicePriceListResponseBean.getPriceList();
            // Decryption comes before any parsing; an empty decrypted string skips Gson and leaves
            // priceList null.
            String encodeBytes = StringDecryptor.decryptSecondary(decodeString);

            List<TransactionPriceTicketBean> priceList;
            if (!TextUtils.isEmpty(encodeBytes)) {
                try {
                    Type type = new TypeToken<List<TransactionPriceTicketBean>>() {
                    }.getType();
                    Gson gson = GsonProvider2.getGson();
                    // A parse failure is caught and treated as no price rows, so a malformed
                    // payload falls through to the recommendations or to the empty state.
                    priceList = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, encodeBytes, type) : gson.fromJson(encodeBytes, type);
                } catch (Exception e) {
                    priceList = null;
                    e.printStackTrace();
                }
                if (!CollectionUtils.isEmpty(priceList)) {
                    for (int i = 0; i < priceList.size(); i++) {
                        TransactionPriceTicketBean priceTicketBean = priceList.get(i);
                        // Every ticket gets the carId and carName arguments written into serialId
                        // and serialName before it becomes a row.
                        priceTicketBean.serialId = carId;
                        priceTicketBean.serialName = carName;
                    }
                }
            } else {
                priceList = null;
            }

            // Recommendations are decoded even though only the price string was checked above; a
            // blank decrypted result leaves commendList null.
            String decodeString1 = invoicePriceListResponseBean.getCommendList();
            String encodeBytes1 = StringDecryptor.decryptSecondary(decodeString1);

            List<TransactionPriceTicketBean> commendList = null;
            if (!TextUtils.isEmpty(encodeBytes1)) {
                try {
                    Type type = new TypeToken<List<TransactionPriceTicketBean>>() {
                    }.getType();
                    Gson gson = GsonProvider2.getGson();
                    commendList = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, encodeBytes1, type) : gson.fromJson(encodeBytes1, type);
                } catch (Exception e) {
                    commendList = null;
                    e.printStackTrace();
                }
                if (!CollectionUtils.isEmpty(commendList)) {
                    for (int i = 0; i < commendList.size(); i++) {
                        TransactionPriceTicketBean ticketBean = commendList.get(i);
                        ticketBean.serialId = carId;
                        ticketBean.serialName = carName;
                    }
                }
            }
            // Exits early only when both lists are empty; one non-empty list is enough to rebuild
            // items.
            if (priceList == null || priceList.isEmpty()) {
                if ((commendList == null || commendList.isEmpty())) {
                    if (view != null) {
                        view.getPriceLoading().setStatus(Loading.Status.EMPTY, "当前城市暂无内容", "");
                    }
                    return;
                }
            }


            // Clearing happens only after the empty check, so an empty response keeps the previous
            // rows on screen.
            getItems().clear();
            if ((commendList == null || commendList.isEmpty())) {
                if ((priceList == null || priceList.isEmpty())) {
                    getItems().add(new InvoiceTitleRecommendBean());
                } else {
                    // The page counter advances whenever price rows are placed.
                    page++;
                    for (int i = 0; i < priceList.size(); i++) {
                        TransactionPriceTicketBean ticketBean = priceList.get(i);
                        InvoiceHomeItemBean homeItemBean = new InvoiceHomeItemBean();
                        homeItemBean.setTicketBean(ticketBean);
                        getItems().add(homeItemBean);
                    }
                }
            } else {
                // With recommendations but no price rows, an InvoiceTitleRecommendBean placeholder
                // comes first and page does not advance.
                if ((priceList == null || priceList.isEmpty())) {
                    getItems().add(new InvoiceTitleRecommendBean());
                } else {
                    page++;
                    for (int i = 0; i < priceList.size(); i++) {
                        TransactionPriceTicketBean ticketBean = priceList.get(i);
                        InvoiceHomeItemBean homeItemBean = new InvoiceHomeItemBean();
                        homeItemBean.setTicketBean(ticketBean);
                        getItems().add(homeItemBean);
                    }
                }
                // A title bean always heads the recommendation block. Example: 20 price rows and 3
                // recommendations give the 20 rows, the title and the 3 rows, 24 items in all, and
                // page moves from 1 to 2.
                CommonTitleHeight_70_Mar_20_TextBean commonTitleHeight_70_Mar_20_TextBean = new CommonTitleHeight_70_Mar_20_TextBean();
                commonTitleHeight_70_Mar_20_TextBean.title = "为您推荐";
                getItems().add(commonTitleHeight_70_Mar_20_TextBean);
                for (int i = 0; i < commendList.size(); i++) {
                    TransactionPriceTicketBean ticketBean = commendList.get(i);
                    InvoiceHomeItemBean homeItemBean = new InvoiceHomeItemBean();
                    homeItemBean.setTicketBean(ticketBean);
                    getItems().add(homeItemBean);
                }
            }
            String invoiceTrimName = invoicePriceListResponseBean.getInvoiceTrimName();

            if (view != null) {
                // StringUtils2.defaultIfEmpty falls back to the fixed label when the response
                // names no trim.
                view.getCarModelView().setText(StringUtils2.defaultIfEmpty(invoiceTrimName, "全部车款"));
                // The live bean is inserted at index 0 only when its list has entries, after all
                // other rows are built, so it sits above everything; the example above would then
                // hold 25 items.
                if (view.getLiveBean() != null && !CollectionUtils.isEmpty(view.getLiveBean().getmList())) {
                    getItems().add(0, view.getLiveBean());
                }
            }
            // Load-more state follows the price rows only: fewer than 20, or null, marks no more
            // data, while 20 or more enables loading.
            updateLoadMoreState(priceList);
            // Both branches end in the same notifyDataSetChanged call, guarded by view.canReceive.
            if (isFullPage(priceList)) {
                notifyAdapterChangedOnRefresh();
            } else {
                notifyAdapterChanged();
            }
        } else {
            if (view != null) {
                view.getPriceLoading().setStatus(Loading.Status.EMPTY, "当前城市暂无内容", "");
            }
        }
    }

    /**
     * Refreshes the adapter only while the view reports that it can receive updates.
     */
    private void notifyAdapterChanged() {
        if (view != null && view.canReceive()) {
            view.getInvoiceAdapter().notifyDataSetChanged();
        }
    }


    /**
     * Pull-to-refresh counterpart of applyPriceList. A JSON parse exception is treated as no data. An
     * empty result replaces items with a single InvoicePriceListEmptyBean instead of showing the
     * loading status.
     */
    public void applyRefreshedPriceList(InvoicePriceListResponseBean invoicePriceListResponseBean, String carId, String carName) {
        // A missing response or blank price string also swaps items for a single empty bean;
        // unlike applyPriceList, this method touches neither the loading widget nor the trim
        // label.
        if (invoicePriceListResponseBean != null && !TextUtils.isEmpty(invoicePriceListResponseBean.getPriceList())) {
            String encodeBytes = invoicePriceListResponseBean.getPriceList();
            String decodeBytes = StringDecryptor.decryptSecondary(encodeBytes);
            // Starts as null, so a blank decrypted string yields no price rows without reaching
            // Gson.
            List<TransactionPriceTicketBean> priceList1 = null;
            if (!TextUtils.isEmpty(decodeBytes)) {
                Type type = new TypeToken<List<TransactionPriceTicketBean>>() {
                }.getType();
                Gson gson = GsonProvider2.getGson();
                try {
                    priceList1 = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, decodeBytes, type) : gson.fromJson(decodeBytes, type);
                } catch (Exception e) {
                    priceList1 = null;
                    e.printStackTrace();
                }

                if (!CollectionUtils.isEmpty(priceList1)) {
                    for (int i = 0; i < priceList1.size(); i++) {
                        TransactionPriceTicketBean ticketBean = priceList1.get(i);
                        ticketBean.serialId = carId;
                        ticketBean.serialName = carName;
                    }
                }
            }

            String encodeBytes1 = invoicePriceListResponseBean.getCommendList();
            // The recommendation string gets no emptiness check of its own; only its decrypted
            // result is tested.
            String decodeBytes1 = StringDecryptor.decryptSecondary(encodeBytes1);

            List<TransactionPriceTicketBean> priceList2 = null;
            if (!TextUtils.isEmpty(decodeBytes1)) {
                Type type1 = new TypeToken<List<TransactionPriceTicketBean>>() {
                }.getType();
                Gson gson = GsonProvider2.getGson();
                try {
                    priceList2 = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, decodeBytes1, type1) : gson.fromJson(decodeBytes1, type1);
                } catch (Exception e) {
                    priceList2 = null;
                    e.printStackTrace();
                }

                if (!CollectionUtils.isEmpty(priceList2)) {
                    for (int i = 0; i < priceList2.size(); i++) {
                        TransactionPriceTicketBean ticketBean = priceList2.get(i);
                        ticketBean.serialId = carId;
                        ticketBean.serialName = carName;
                    }
                }
            }
            // Returns only when both the prices and the recommendations are empty.
            if ((priceList1 == null || priceList1.isEmpty()) && (priceList2 == null || priceList2.isEmpty())) {
                // The previous rows are dropped, so the list shows only the empty bean.
                getItems().clear();
                getItems().add(new InvoicePriceListEmptyBean());
                return;
            }

            getItems().clear();
            if ((priceList2 == null || priceList2.isEmpty())) {
                // The page counter advances whenever price rows are placed; without
                // recommendations they always are.
                page++;
                if ((priceList1 == null || priceList1.isEmpty())) {
                    getItems().add(new InvoiceTitleRecommendBean());
                } else {
                    for (int i = 0; i < priceList1.size(); i++) {
                        TransactionPriceTicketBean ticketBean = priceList1.get(i);
                        InvoiceHomeItemBean homeItemBean = new InvoiceHomeItemBean();
                        homeItemBean.setTicketBean(ticketBean);
                        getItems().add(homeItemBean);
                    }
                }
            } else {
                // Recommendations with no price rows: a recommend placeholder leads and page stays
                // unchanged.
                if ((priceList1 == null || priceList1.isEmpty())) {
                    getItems().add(new InvoiceTitleRecommendBean());
                } else {
                    page++;
                    for (int i = 0; i < priceList1.size(); i++) {
                        TransactionPriceTicketBean ticketBean = priceList1.get(i);
                        InvoiceHomeItemBean homeItemBean = new InvoiceHomeItemBean();
                        homeItemBean.setTicketBean(ticketBean);
                        getItems().add(homeItemBean);
                    }
                }
                CommonTitleHeight_70_Mar_20_TextBean commonTitleHeight_70_Mar_20_TextBean = new CommonTitleHeight_70_Mar_20_TextBean();
                commonTitleHeight_70_Mar_20_TextBean.title = "为您推荐";
                getItems().add(commonTitleHeight_70_Mar_20_TextBean);
                for (int i = 0; i < priceList2.size(); i++) {
                    TransactionPriceTicketBean ticketBean = priceList2.get(i);
                    InvoiceHomeItemBean homeItemBean = new InvoiceHomeItemBean();
                    homeItemBean.setTicketBean(ticketBean);
                    getItems().add(homeItemBean);
                }
            }
            if (view != null && view.getLiveBean() != null && !CollectionUtils.isEmpty(view.getLiveBean().getmList())) {
                getItems().add(0, view.getLiveBean());
            }
            // Example: 12 price rows are fewer than 20, so the layout is marked as having no more
            // data and the plain notify path runs.
            updateLoadMoreState(priceList1);
            if (isFullPage(priceList1)) {
                notifyAdapterChangedOnRefresh();
            } else {
                notifyAdapterChanged();
            }
        } else {
            getItems().clear();
            getItems().add(new InvoicePriceListEmptyBean());
        }
    }

    /**
     * Same body as notifyAdapterChanged; both apply methods call it when they receive 20 or more
     * price rows.
     */
    private void notifyAdapterChangedOnRefresh() {
        if (view != null && view.canReceive()) {
            view.getInvoiceAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Appends the next page to items without clearing it, and ignores any recommendations in the
     * response. A missing response, blank string, parse failure or empty list ends loading with no
     * more data and leaves page unchanged.
     */
    public void applyLoadMorePriceList(InvoicePriceListResponseBean invoicePriceListResponseBean, String carId, String carName) {
        if (invoicePriceListResponseBean != null && !TextUtils.isEmpty(invoicePriceListResponseBean.getPriceList())) {
            List<TransactionPriceTicketBean> priceList1 = null;
            String encodeBytes = invoicePriceListResponseBean.getPriceList();
            String decodeBytes = StringDecryptor.decryptSecondary(encodeBytes);
            if (!StringUtils.isEmpty(decodeBytes)) {
                Type type = new TypeToken<List<TransactionPriceTicketBean>>() {
                }.getType();
                Gson gson = GsonProvider2.getGson();
                try {
                    priceList1 = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, decodeBytes, type) : gson.fromJson(decodeBytes, type);
                } catch (Exception e) {
                    priceList1 = null;
                    e.printStackTrace();
                }

                if (!CollectionUtils.isEmpty(priceList1)) {
                    for (int i = 0; i < priceList1.size(); i++) {
                        TransactionPriceTicketBean ticketBean = priceList1.get(i);
                        ticketBean.serialId = carId;
                        ticketBean.serialName = carName;
                    }
                }
            }
            List<TransactionPriceTicketBean> homeItemBeanList = priceList1;

            if (homeItemBeanList == null || homeItemBeanList.isEmpty()) {
                finishLoadMoreNoData();
                return;
            }
            // page advances only after a non-empty page. Example: a 20-row answer moves page from
            // 2 to 3 and keeps loading open, while a 7-row answer also moves it to 3 but marks the
            // end.
            page++;
            if (isFullPage(homeItemBeanList)) {
                finishLoadMore();
                enableLoadMore();
            } else {
                finishLoadMoreNoData();
            }

            // Rows are appended after the refresh layout has been updated, and this method makes
            // no adapter call itself.
            for (int i = 0; i < homeItemBeanList.size(); i++) {
                TransactionPriceTicketBean ticketBean = homeItemBeanList.get(i);
                InvoiceHomeItemBean homeItemBean = new InvoiceHomeItemBean();
                homeItemBean.setTicketBean(ticketBean);
                getItems().add(homeItemBean);
            }
        } else {
            finishLoadMoreNoData();
        }
    }

    /**
     * Null counts as a short page, so a failed parse always marks no more data.
     */
    private void updateLoadMoreState(List<TransactionPriceTicketBean> items) {
        if (items == null || items.size() < 20) {
            finishLoadMoreNoData();
        } else {
            enableLoadMore();
        }
    }

    /**
     * True for 20 or more rows; null and shorter lists give false.
     */
    private boolean isFullPage(List<TransactionPriceTicketBean> items) {
        return items != null && items.size() >= 20;
    }

    /**
     * This and the following refresh layout helpers do nothing once view is null.
     */
    public void finishLoadMoreNoData() {
        if (view != null) {
            view.getRefreshLayout().finishLoadmoreWithNoMoreData();
        }
    }

    public void finishLoadMore() {
        if (view != null) {
            view.getRefreshLayout().finishLoadmore();
        }
    }

    public void enableLoadMore() {
        if (view != null) {
            view.getRefreshLayout().setEnableLoadmore(true);
        }
    }

    /**
     * Calls resetNoMoreData on the refresh layout, the counterpart of the
     * finishLoadmoreWithNoMoreData call in finishLoadMoreNoData.
     */
    public void resetNoMoreData2() {
        if (view != null) {
            view.getRefreshLayout().resetNoMoreData();
        }
    }

    // Shifts the top content up by between 0 and maxMargin depending on the scroll offset
    public void updateHeaderMargin(int verticalOffset) {
        // Skips the work when the view is gone or cannot receive, and when the top area has no
        // positive height yet.
        if (view == null || !view.canReceive()) return;
        if (view.getTopAreaHeight() <= 0) {
            return;
        }
        // offset is the top area height plus verticalOffset.
        int offset = view.getTopAreaHeight() + verticalOffset;
        int marginValue = maxMargin;

        // The test holds exactly when offset is positive, which gives three cases: offset at most
        // 0 keeps maxMargin, offset above maxMargin gives 0, and anything between gives maxMargin
        // minus offset. Example with maxMargin 180: height 300 and verticalOffset -250 give offset
        // 50 and a margin of 130.
        if (maxMargin - offset < maxMargin) {
            marginValue = maxMargin - offset;
        } else {
            marginValue = maxMargin;
        }
        if (offset > maxMargin) {
            marginValue = 0;
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getTopContentView().getLayoutParams();
        // The negated margin pulls the content up by marginValue; the cast requires the content's
        // layout params to be RelativeLayout params.
        layoutParams.setMargins(0, -marginValue, 0, 0);
        view.getTopContentView().setLayoutParams(layoutParams);
    }

    /**
     * This and the following three loaders report to the supplied RequestCallback rather than to
     * the view, and register their request with addSubscription.
     */
    public void loadButtonNumText(String cityId, String serialId, String carId, String dealerId, RequestCallback requestCallback) {
        TransactionPriceModel TransactionPriceModel = com.ralvadex.invoice.model.TransactionPriceModel.getsInstance();
        addSubscription(TransactionPriceModel.getButtonNumText(cityId, serialId, carId, dealerId, requestCallback));
    }

    public void loadDealerPrice(String cityId, String serialId, String carId, String dealerId, RequestCallback requestCallback) {
        TransactionPriceModel TransactionPriceModel = com.ralvadex.invoice.model.TransactionPriceModel.getsInstance();
        addSubscription(TransactionPriceModel.getDealerPrice(cityId, serialId, carId, dealerId, requestCallback));
    }

    public void loadLiveData(String cityId, String serialId, RequestCallback requestCallback) {
        TransactionPriceModel TransactionPriceModel = com.ralvadex.invoice.model.TransactionPriceModel.getsInstance();
        addSubscription(TransactionPriceModel.getLiveData(cityId, serialId, requestCallback));
    }

    public void loadChartData(String cityId, String serialId, RequestCallback requestCallback) {
        TransactionPriceModel TransactionPriceModel = com.ralvadex.invoice.model.TransactionPriceModel.getsInstance();
        addSubscription(TransactionPriceModel.getChartData(cityId, serialId, requestCallback));
    }
}
