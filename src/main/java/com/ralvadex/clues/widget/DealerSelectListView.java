/*
 * A FrameLayout that fetches a dealer list through CluesModel, shows it in a RecyclerView under a
 * loading, empty or failure overlay, and tracks which dealers are ticked. loadVendors or
 * loadVendorsAndRefresh stores the query and calls requestVendors, which picks a CluesModel call
 * by businessType. The model answers through the RequestCallback methods, matched by one of two
 * tags chosen from locationType. On success the beans are marked against presetList, get a tip row
 * and go to the adapter, whose clicks return to onItemClick to edit each bean's selected flag and
 * selectedList together. The requesting flag blocks a second load until success or failure clears
 * it.
 */
package com.ralvadex.clues.widget;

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

import com.ralvadex.clues.R;
import com.ralvadex.clues.adapter.PriceAskDialogAdapter;
import com.ralvadex.clues.bean.GetVendorListBean;
import com.ralvadex.clues.model.CluesModel;
import com.ralvadex.clues.utils.EventorUtils2;
import com.ralvadex.clues.view.dialog.PhoneCallHelper;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;

import java.util.ArrayList;
import java.util.List;

public class DealerSelectListView extends FrameLayout implements RequestCallback, PriceAskDialogAdapter.OnVendorClickListener, Loading.LoadingListener {
    /**
     * Request tags: requestVendors sends defaultTag when locationType is 0 and locationTag
     * otherwise, and every callback ignores any other tag, compared case-insensitively.
     */
    private final String defaultTag = "S_TAG_DEFAULT_DEALER_LIST";
    private final String locationTag = "S_TAG_LOCATION_DEALER_LIST";
    private View mainView;
    private Loading loading;
    private RecyclerView recyclerView;
    private String keyword = "";
    private String modelId;
    private int locationType; //定位类型
    private String priceType; //车型名
    private String extraInfo;
    private boolean shouldRefresh;
    private List<GetVendorListBean> vendorList;
    private PriceAskDialogAdapter mAdapter;
    private boolean autoLoad = true;
    private String businessType;
    private boolean pending = false;
    /**
     * Sent only with the YiPaiXunjia request; only the three-argument constructor sets it, so it
     * stays 0 for a view inflated from XML.
     */
    private int listLimit;
    private boolean canSelect = true;
    /**
     * Ticked dealers, holding the same bean objects as vendorList; onItemClick, markPreselected
     * and refreshSelection keep it in step with each bean's selected flag.
     */
    private List<GetVendorListBean> selectedList = new ArrayList();
    /**
     * Beans that arrived already flagged selected, collected by markPreselected and reapplied by
     * refreshSelection.
     */
    private List<GetVendorListBean> savedSelected = new ArrayList();

    /**
     * Returns the live list, so callers see later ticks and any change they make affects this
     * view's selection checks.
     */
    public List<GetVendorListBean> getSelectedList() {
        return selectedList;
    }

    /**
     * The XML constructors leave businessType null, so requestVendors takes the default CluesModel
     * call.
     */
    public DealerSelectListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DealerSelectListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DealerSelectListView(@NonNull Context context, String businessType, int listLimit) {
        super(context);
        this.businessType = businessType;
        this.listLimit = listLimit;
    }


    /**
     * Returns at once while a request is in flight. Stores the query so reload can repeat it,
     * makes sure the adapter is attached, then starts the request; presetList names dealers to
     * tick by id once results arrive.
     */
    public void loadVendors(String keyword, String modelId, int locationType, String priceType, String extraInfo, List presetList
    ) {
        if (requesting) {
            return;
        }
        requesting = true;
        this.modelId = modelId;
        this.keyword = keyword;
        this.locationType = locationType;
        this.priceType = priceType;
        this.extraInfo = extraInfo;
        this.presetList = presetList;

        mAdapter = getAdapter();
        requestVendors();
    }


    /**
     * Only the YiPaiXunjia call also sends listLimit; null or unrecognised types use the default
     * call. Results come back to this object's RequestCallback methods.
     */
    private void requestVendors() {
        if ("YiPaiXunjia".equals(businessType)) {
            CluesModel.getsInstance().getVendorListByLocationXunjia(0 == locationType ? defaultTag : locationTag, this.keyword, this.modelId, this.locationType, this.extraInfo, listLimit, this);
        } else if ("YiPaiDaikuan".equals(businessType)) {
            CluesModel.getsInstance().getVendorListByLocationDaiKuan(0 == locationType ? defaultTag : locationTag, this.keyword, this.modelId, this.locationType, this.extraInfo, this);
        } else if ("YCHXunjia".equals(businessType)) {
            CluesModel.getsInstance().getVendorListByLocationYCHXunjia(0 == locationType ? defaultTag : locationTag, this.keyword, this.modelId, this.locationType, this.extraInfo, this);
        } else {
            CluesModel.getsInstance().getVendorListByLocation(0 == locationType ? defaultTag : locationTag, this.keyword, this.modelId, this.locationType, this.extraInfo, this);
        }
    }

    /**
     * View.inflate with this as root attaches the layout and returns this view, so later
     * findViewById calls search the inflated content; the null check makes it inflate once.
     */
    private View getMainView() {
        if (mainView == null) {
            mainView = View.inflate(getContext(), R.layout.clues_view_dealer_select_list_view, this);
        }
        return mainView;
    }

    /**
     * Built lazily inside clues_loading_content, with this view as listener so a retry from the
     * overlay reaches reload.
     */
    private Loading getLoading() {
        if (loading == null) {
            ViewGroup contentContainer = (ViewGroup) getMainView().findViewById(R.id.clues_loading_content);
            loading = Loading.create(getContext(), contentContainer);
            loading.setLoadingListener(this);
        }
        return loading;
    }

    @Override
    public void onRequestStart(String tag) {
        if (defaultTag.equalsIgnoreCase(tag) || locationTag.equalsIgnoreCase(tag)) {
            Loading loading = getLoading();
            loading.setStatus(Loading.Status.START);
        }
    }

    /**
     * Clears requesting first, so a new load may start. Data that is not a List leaves the old
     * list in the adapter. When loadVendorsAndRefresh set shouldRefresh, refreshSelection rebuilds
     * the ticks from savedSelected, replacing the preset ticks markPreselected just made.
     */
    @Override
    public void onRequestSuccess(String tag, Object data) {
        if (defaultTag.equalsIgnoreCase(tag) || locationTag.equalsIgnoreCase(tag)) {
            Loading loading = getLoading();
            loading.setStatus(Loading.Status.SUCCESS);
            requesting = false;
            if (data != null && data instanceof List) {
                // Unchecked cast: the elements must be GetVendorListBean or later reads throw
                // ClassCastException.
                vendorList = (List<GetVendorListBean>) data;
                setVendorToListView(vendorList);
            }
            if (shouldRefresh) {
                refreshSelection(1);
            }
        }
    }

    /**
     * A null or empty list switches the overlay to EMPTY with the no-data text and leaves the
     * adapter untouched. markPreselected runs before setVendors because it flags beans and inserts
     * the tip row into the list itself.
     */
    private void setVendorToListView(List<GetVendorListBean> vendorList) {
        Loading loading = getLoading();
        loading.setStatus(Loading.Status.SUCCESS);
        if (vendorList == null || vendorList.size() == 0) {
            loading.setStatus(Loading.Status.EMPTY, "暂无数据", "");
            return;
        }
        if (mAdapter == null) {
            markPreselected(vendorList);
            mAdapter = getAdapter();
            mAdapter.setVendors(vendorList);
            mAdapter.setCarName(priceType);
        } else {
            markPreselected(vendorList);
            mAdapter.setVendors(vendorList);
            mAdapter.setCarName(priceType);
        }
    }

    /**
     * FAILURE lets the overlay offer a retry that lands in reload; the adapter keeps whatever it
     * showed before.
     */
    @Override
    public void onRequestFail(String tag, Throwable error) {
        if (defaultTag.equalsIgnoreCase(tag) || locationTag.equalsIgnoreCase(tag)) {
            Loading loading = getLoading();
            loading.setStatus(Loading.Status.FAILURE);
            requesting = false;

        }
    }

    private boolean hasLocalVendor(List<GetVendorListBean> vendorList, String tag) {
        for (int i = 0; i < vendorList.size(); i++) {
            if (1 == vendorList.get(i).local) {
                return true;
            }
        }
        return false;
    }

    /**
     * Results are delivered only while the context is an Activity that is not finishing.
     */
    @Override
    public boolean canReceive() {
        return !(getContext() == null || !(getContext() instanceof Activity) || ((Activity) getContext()).isFinishing());
    }

    /**
     * Found and given its layout manager once; later calls reuse it.
     */
    private RecyclerView getRecyclerView() {
        if (recyclerView == null) {
            recyclerView = (RecyclerView) getMainView().findViewById(R.id.clues_rlv);
            recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        }
        return recyclerView;
    }

    /**
     * Only a retry from FAILURE sends a new request, reusing the query fields stored by the last
     * load.
     */
    @Override
    public void reload(Loading.Status status) {
        if (status == Loading.Status.FAILURE) {
            requestVendors();
        }
    }

    /**
     * Toggles one dealer. Unticking under YCHXunjia releases the bean whenever selectedList is
     * non-empty; other types keep the last tick and show the at-least-one toast. Ticking is
     * refused with the five-dealer toast once five are selected (size above 4). Example: with 5
     * ticked, tapping a sixth returns before the adapter refresh; with 2 ticked under another
     * type, unticking one leaves 1 and unticking that one shows the toast.
     */
    @Override
    public void onItemClick(GetVendorListBean bean) {

        if (1 == bean.selected) {
            if ("YCHXunjia".equals(businessType)) {
                if (getSelectedList().size() >= 1) {
                    bean.selected = 0;
                    if (getSelectedList().contains(bean)) {
                        getSelectedList().remove(bean);
                    }

                }
            } else {
                if (getSelectedList().size() > 1) {
                    bean.selected = 0;
                    if (getSelectedList().contains(bean)) {
                        getSelectedList().remove(bean);
                    }
                } else {
                    ToastUtils.show("请至少选择一家经销商");
                }
            }
        } else {
            if (getSelectedList().size() > 4) {
                ToastUtils.show("最多选择5家经销商");
                return;
            } else {
                bean.selected = 1;
                getSelectedList().add(bean);
            }

        }


        // Redraws every row, because flags changed on beans the adapter holds.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * The context is cast to Activity, so the view must be hosted by an Activity or this throws
     * ClassCastException. The dealer id, its 400 number and modelId go to PhoneCallHelper, with
     * extraInfo sent as an empty string when null.
     */
    @Override
    public void onPhoneClick(GetVendorListBean bean) {
//        点击联系商家
        EventorUtils2.trackClickRefType("400dianhua", modelId, "car_model");
        PhoneCallHelper helper = new PhoneCallHelper();
        helper.setCarParam(extraInfo == null ? "" : extraInfo);
        helper.requestPhoneNumber((Activity) getContext(), String.valueOf(bean.getId()), 1, bean.getTel400(), modelId, Eventor.getPageTitle(), "", Eventor.getCurrentPageExtra());
    }

    private List<GetVendorListBean> pendingList = new ArrayList<>();
    /**
     * Assigned from the raw List parameter of both load methods, so its elements must really be
     * GetVendorListBean.
     */
    List<GetVendorListBean> presetList;

    //标记价格询问中预选的经销商
    private void markPreselected(List<GetVendorListBean> vendorList) {
        // Marking runs only when both lists are non-empty; otherwise only the tip row is added. A
        // bean the server already flagged is moved to savedSelected and unflagged, then each bean
        // whose id matches a preset is flagged and added to selectedList. Example: server flags id
        // 7, presets hold id 3, so bean 7 ends unticked but saved and bean 3 ends ticked and
        // selected.
        if (!CollectionUtils.isEmpty(presetList) && !CollectionUtils.isEmpty(vendorList)) {
            for (int i = 0; i < vendorList.size(); i++) {
                GetVendorListBean vendor = vendorList.get(i);
                if (vendor.selected == 1) {
                    savedSelected.add(vendor);
                    vendor.selected = 0;
                }
                for (int j = 0; j < presetList.size(); j++) {
                    GetVendorListBean preset = presetList.get(j);
                    if (vendor.getId() == preset.getId()) {
                        vendor.selected = 1;
                        getSelectedList().add(vendor);
                    }
                }
            }
        }
        insertTipItem(vendorList);
    }

    /**
     * Empties selectedList, unticks every bean in vendorList, then re-ticks and collects those
     * whose id matches a bean in savedSelected before handing the list to the adapter, creating
     * the adapter if needed.
     */
    public void refreshSelection(int mode) {
        getSelectedList().clear();
        if (!CollectionUtils.isEmpty(vendorList)) {
            for (int i = 0; i < vendorList.size(); i++) {
                GetVendorListBean b = vendorList.get(i);
                b.selected = 0;
                for (int j = 0; j < savedSelected.size(); j++) {
                    GetVendorListBean bean = savedSelected.get(j);
                    if (b.getId() == bean.getId()) {
                        b.selected = 1;
                        getSelectedList().add(b);
                    }
                }

            }

        }

        if (mAdapter != null) {
            mAdapter.setCarName(priceType);
            mAdapter.setVendors(vendorList);
        } else {
            mAdapter = getAdapter();
            mAdapter.setCarName(priceType);
            mAdapter.setVendors(vendorList);
        }
    }

    private int limitCount(int count) {
        if (!CollectionUtils.isEmpty(vendorList)) {
            if (vendorList.size() < count) {
                count = vendorList.size();
            } else {
                for (int i = 0; i < count; i++) {
                    if (i < vendorList.size()) {
                        if (1 == vendorList.get(i).typeItem) {
                            count = 4;
                        }
                    }
                }
            }
        }
        return count;
    }

    // 在第一个非本地经销商前插入提示项
    private void insertTipItem(List<GetVendorListBean> vendorList) {
        // Inserts one tip bean (isTip true, typeItem 1) before the first bean whose local is not
        // 1; break is needed because the insert shifts later indices. If every bean is local no
        // tip is added. Example: local flags 1, 1, 0 put the tip at index 2.
        for (int i = 0; i < vendorList.size(); i++) {
            if (1 != vendorList.get(i).local) {
                GetVendorListBean bean = new GetVendorListBean();
                bean.isTip = true;
                bean.typeItem = 1;
                vendorList.add(i, bean);
                break;
            }
        }
    }


    /**
     * Creates the adapter once, registers this view for vendor and phone clicks, and attaches it
     * only when the RecyclerView has no adapter yet.
     */
    public PriceAskDialogAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new PriceAskDialogAdapter(getContext());
            mAdapter.setVendorClickListener(this);
            if (getRecyclerView().getAdapter() == null) {
                getRecyclerView().setAdapter(mAdapter);
            }
        }
        return mAdapter;
    }

    /**
     * True from the start of a load until success or failure; both load methods return early while
     * it is set.
     */
    private boolean requesting = false;

    /**
     * Same as loadVendors, except that for locationType 1 it sets shouldRefresh, so the success
     * handler rebuilds the selection from savedSelected.
     */
    public void loadVendorsAndRefresh(String keyword, String modelId, int locationType, String priceType, String extraInfo, List presetList
    ) {
        if (requesting) {
            return;
        }
        requesting = true;
        this.modelId = modelId;
        this.keyword = keyword;
        this.locationType = locationType;
        this.priceType = priceType;
        this.extraInfo = extraInfo;
        this.presetList = presetList;
        this.autoLoad = autoLoad;
        mAdapter = getAdapter();

        requestVendors();

        if (1 == locationType) {
            shouldRefresh = true;
        }
    }
}
