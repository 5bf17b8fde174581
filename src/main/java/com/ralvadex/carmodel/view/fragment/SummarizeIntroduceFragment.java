/*
 * Shows a car serial's summary as one RecyclerView list. Once the view is bound, initArguments
 * reads the serial, city and header type and starts a serial info request. onRequestSuccess then
 * rebuilds the item list through SummarizePresenter, hands it to the adapter and loads ads, which
 * are spliced into the same list; one ad kind triggers a second request whose answer fills the
 * third side slot of the like section. The items list is kept in step with the adapter, so each
 * insert or replace goes to both at the same index. Messages from ObservableHub, observed from
 * onViewCreated until onDestroyView, drive dialogs, price filters, follow requests and a fly
 * animation whose end shows a red point that a compare result hides again.
 */
package com.ralvadex.carmodel.view.fragment;

import summarize.ObservableHub;
import presenter.SummarizePresenter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvadex.cardao.bean.CarTag;
import com.ralvadex.carmodel.R;
import presenter.ListUtils;
import com.ralvadex.carmodel.adapter.SummarizeIntroduceAdapter;
import com.ralvadex.carmodel.bean.AdSerialCarBean;
import com.ralvadex.carmodel.bean.CarSummarizeDetailBean;
import com.ralvadex.carmodel.bean.CarSummarizeImageAdBean;
import com.ralvadex.carmodel.bean.NcapDataBeen;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.CarPriceList;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.CarSummarizeInfoAll;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.CarSummarizeIntroduce;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.DiscussInfo;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.LikeInfo;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.SerialInfo;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.SummarizeBeen;
import com.ralvadex.carmodel.common.base.fragment.BaseLazyFragment;
import com.ralvadex.carmodel.delegate.VoiceViewContainer;
import com.ralvadex.carmodel.inc.FragmentEvent;
import com.ralvadex.carmodel.utils.UserStateUtils;
import com.ralvadex.carmodel.utils.StatisticsUtils;
import com.ralvadex.carmodel.utils.FlyAnimationHelper;
import com.ralvadex.carmodel.utils.ParamDeployUtils;
import com.ralvadex.carmodel.utils.NumberParseUtils;
import com.ralvadex.carmodel.utils.AdLoader;
import com.ralvadex.carmodel.view.activity.CarCompareActivity;
import com.ralvadex.carmodel.view.activity.SummarizeActivity;
import com.ralvadex.carmodel.widget.dialog.H5BottomDialog;
import com.ralvadex.carmodel.widget.dialog.SafeBottomDialog;
import com.ralvadex.carmodel.widget.multimodalitylist.inc.IBaseBean;
import com.ralvadex.carmodel.widget.param.CarParamFilterView;
import com.ralvadex.funcvoice.KoBeiVoiceView;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.ssp.ad.AdLoadCallback;
import com.drarono.ssp.ad.bean.AdBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Request outcomes arrive through onRequestStart, onRequestSuccess and onRequestFail, told apart
 * by the request names declared below, and hub messages arrive through update.
 */
@NBSInstrumented
public class SummarizeIntroduceFragment  extends BaseLazyFragment implements Loading.ReloadListener, Observer {

    /**
     * Request names sent with each presenter request and switched on in onRequestSuccess and
     * onRequestFail to tell the responses apart.
     */
    public static final String SERIAL_INFO_REQUEST = "CarSerialInfo";
    public static final String SAFE_INFO_REQUEST = "CarSafeInfo";
    public static final String LIKE_INFO_REQUEST = "likeInfoAdSerialInfo";
    public static final String FOOT_PRINT_ACTION = "ADD_FOOT_PRINT";
    /**
     * The compare screen is started with REQUEST_CODE_BASE + 1, that is 101, and onActivityResult
     * checks for the same value.
     */
    public static final int REQUEST_CODE_BASE = 100;
    public static final int REQUEST_CODE_ALT = 200;
    private String serialId;
    private String cityId;
    private int headerType;
    /**
     * Window location of the view that starts the fly animation.
     */
    private int[] flyLocation;
    private RelativeLayout contentLayout;
    ImageView redPoint;
    private SummarizeIntroduceFragment.ResultCallback resultCallback;

    /**
     * Starts true and is only overwritten when a response carries serial info; while it is false
     * the dealer and introduce sections are skipped.
     */
    private boolean onMarket = true;
    /**
     * List model shared with the adapter: it is cleared and refilled on each serial response, and
     * ads are inserted here at the same index as in the adapter so positions stay aligned.
     */
    private List<IBaseBean> items = new ArrayList<>();
    public SummarizeIntroduceAdapter adapter;
    /**
     * Index of the like section, taken from addLikeItems and moved when refreshLikeInfo returns a
     * non-negative position.
     */
    private int likeInfoPosition;
    /**
     * Side lists of the like section filled by addLikeItems; an ad serial is written into index 2
     * of both, but only when each holds exactly three entries.
     */
    private List<LikeInfo> sideLikeInfos = new ArrayList<>();
    private List<LikeInfo> sideLikeInfosAlt = new ArrayList<>();
    private List<LikeInfo> likeInfos;
    private CarSummarizeDetailBean.ShareData shareData;

    /**
     * Ad bean kept from handleAd so the LIKE_INFO_REQUEST response can attach it to the LikeInfo
     * it builds.
     */
    private AdBean likeAdBean;

    private View rootView;
    private SummarizeActivity summarizeActivity;
    private SummarizeIntroduceFragment.RefreshListener refreshListener;
    RelativeLayout carPkLayout;
    ImageView carPkIcon;
    RecyclerView recyclerView;
    private CarParamFilterView priceFilterView;
    private Loading loading;
    private SerialInfo serialInfo;
    private SummarizeIntroduceFragment.OffsetCallback dataCallback;
    private FlyAnimationHelper flyHelper;
    private SafeBottomDialog safeDialog;
    private H5BottomDialog h5Dialog;
    public NBSTraceUnit _nbs_trace;

    @Override
    public Object getPresenter() {
        // Each call builds a new SummarizePresenter through createPresenter.
        return createPresenter();
    }

    public SummarizeIntroduceFragment() {
        // The page title is looked up in FragmentEvent by the simple class name.
        setPtitle(FragmentEvent.getValueByKey(getClass().getSimpleName()));
    }

    /**
     * The three argument keys must match those read back in initArguments; serialId is also stored
     * as pid in mapData, with dtype fixed to car_model.
     */
    public static SummarizeIntroduceFragment newInstance(String serialId, String cityId, int headerType) {
        SummarizeIntroduceFragment cmf = new SummarizeIntroduceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("serialId", serialId);
        bundle.putString("cityId", cityId);
        bundle.putInt("headerType", headerType);
        cmf.setArguments(bundle);
        cmf.mapData.put("pid", serialId);
        cmf.mapData.put("dtype", "car_model");
        return cmf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.carmodel.view.fragment.SummarizeIntroduceFragment", container);
        // Locks the host activity to portrait before inflating; the layout is inflated without
        // attaching, and the inflated view is returned to the fragment manager.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        rootView = inflater.inflate(R.layout.carmodel_fragment_summarize_introduce, container, false);
        View nbsView = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.carmodel.view.fragment.SummarizeIntroduceFragment");
        return nbsView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up before setupHeader and bindListeners, which both hand recyclerView
        // and the filter view to the presenter; the observer is registered last, after the adapter
        // exists.
        recyclerView = rootView.findViewById(R.id.recycler_view_list);
        contentLayout = rootView.findViewById(R.id.fl_content);
        priceFilterView = rootView.findViewById(R.id.fv_car_price_filter);
        carPkIcon = rootView.findViewById(R.id.iv_car_pk);
        carPkLayout = rootView.findViewById(R.id.rl_car_pk);
        redPoint = rootView.findViewById(R.id.tv_red_point);
        setupHeader();
        bindListeners();
        ObservableHub.getInstance().addObserver(this);
    }

    @Override
    public void initArguments() {
        // Without arguments the fields stay null or zero, and loadData then shows the loading
        // state but sends no request because serialId is empty.
        if (getArguments() != null) {
            serialId = getArguments().getString("serialId");
            cityId = getArguments().getString("cityId");
            headerType = getArguments().getInt("headerType");
        }
        // loadData attaches its loading view to contentLayout, which is only set in onViewCreated.
        loadData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is cast to SummarizeActivity, so attaching to any other activity throws
        // ClassCastException.
        summarizeActivity = (SummarizeActivity) getActivity();
    }

    /**
     * Dialogs are created once and reused until onDestroyView clears them. This runs after a
     * serial info response and again before a dialog is shown, as a new view starts without them.
     */
    private void prepareDialogs() {
        if (safeDialog == null) {
            safeDialog = ((SummarizePresenter) presenter).createSafeDialog(summarizeActivity);
        }
        if (h5Dialog == null) {
            h5Dialog = ((SummarizePresenter) presenter).createH5Dialog(summarizeActivity);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.d("FragmentTest", "onHiddenChanged" + hidden);
        super.onHiddenChanged(hidden);
    }

    /**
     * Wires the compare entry and the price filter; the adapter is created here by initList, so it
     * stays null until onViewCreated has run.
     */
    private void bindListeners() {
        carPkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                StatisticsUtils.trackClick("duibi");
                // Request code 101 lets onActivityResult recognise the return from the compare
                // screen.
                startActivityForResult(CarCompareActivity.createIntent(summarizeActivity, 0), REQUEST_CODE_BASE + 1);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        //config list and filter


        adapter = ((SummarizePresenter)presenter).initList(recyclerView, summarizeActivity, items, priceFilterView);

        priceFilterView.setSource("car_price_source");
        priceFilterView.setOnFilterChangeListener(new CarParamFilterView.OnFilterChangeListener() {
            @Override
            public void onFilterChanged(String priceRange) {
                ((SummarizePresenter) presenter).scrollWithOffset(recyclerView, NumberParseUtils.dpToPx(44));
                // The list first scrolls by 44dp, then only the first comma-separated part of the
                // range is sent, so for "10,20" the presenter gets "10"; an empty range only
                // scrolls.
                if (!TextUtils.isEmpty(priceRange)) {
                    String[] rangeArr = priceRange.split(",");
                    if (rangeArr != null && rangeArr.length > 0) {
                        ((SummarizePresenter) presenter).filterCarPrice(rangeArr[0]);
                    }
                }
            }
        });
    }

    /**
     * Only a callback set before the serial response arrives is told the result.
     */
    public void setResultCallback(SummarizeIntroduceFragment.ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * Before the first successful serial response shareData is null, so callers get a new empty
     * ShareData instead of null.
     */
    public CarSummarizeDetailBean.ShareData getShareData() {
        return shareData != null ? shareData : new CarSummarizeDetailBean.ShareData();
    }

    @Override
    public void reload(Loading.Status status) {
        // A retry from the loading view restarts the serial request only when a serial id is
        // known; otherwise the status is left as it is.
        if (!TextUtils.isEmpty(serialId)) {
            loading.setStatus(Loading.Status.START);
            ((SummarizePresenter) presenter).requestSerialInfo(serialId, SERIAL_INFO_REQUEST, this);
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.carmodel.view.fragment.SummarizeIntroduceFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.ralvadex.carmodel.view.fragment.SummarizeIntroduceFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
        // pause the koubei voice views
        if (adapter != null) {
            VoiceViewContainer container = adapter.voiceViewContainer;
            if (container != null) {
                List<View> videoLists = container.voiceViews;
                if (!ListUtils.isEmpty(videoLists)) {
                    for (int i = 0; i < videoLists.size(); i++) {
                        KoBeiVoiceView voiceView = videoLists.get(i).findViewById(R.id.voice_view);
                        if (voiceView != null) {
                            voiceView.pausePlay();
                        }
                    }
                }
            }
        }
    }

    public void setRefreshListener(SummarizeIntroduceFragment.RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setDataCallback(SummarizeIntroduceFragment.OffsetCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    /**
     * dataCallback is passed as it stands at this moment, so setDataCallback must be called before
     * onViewCreated for the header to receive offsets.
     */
    private void setupHeader() {
        ((SummarizePresenter) presenter).initHeader(recyclerView, summarizeActivity, dataCallback);
    }



    public void loadData() {
        // A new Loading view is created on contentLayout on every call, with this fragment as its
        // reload listener; START stays until onRequestSuccess or onRequestFail sets SUCCESS or
        // ERROR.
        loading = Loading.create(summarizeActivity, contentLayout);
        loading.setLoadingListener(this);
        loading.setStatus(Loading.Status.START);
        if (!TextUtils.isEmpty(serialId)) {
            ((SummarizePresenter) presenter).requestSerialInfo(serialId, SERIAL_INFO_REQUEST, this);
        }
    }

    public SummarizePresenter createPresenter() {
        return new SummarizePresenter(this);
    }

    @Override
    public void onRequestStart(String requestName) {
    }

    @Override
    public void onRequestSuccess(String requestName, Object object) {
        // Each response is dispatched by the name it was sent with; other names, such as the foot
        // print and follow requests, fall through to default and are ignored.
        switch (requestName) {
            case SERIAL_INFO_REQUEST:
                // Any other payload type counts as a failure: the error state shows and the
                // callback gets false.
                if (object instanceof CarSummarizeInfoAll) {
                    CarSummarizeInfoAll carSummarizeInfoAll = (CarSummarizeInfoAll) object;
                    CarSummarizeIntroduce mCarSummarizeIntroduce = carSummarizeInfoAll.mCarSummarizeIntroduce;
                    List<CarPriceList> carPriceLists = carSummarizeInfoAll.carPriceLists;
                    // Both the local list and the adapter are emptied before rebuilding, so a
                    // reload never appends to the old entries.
                    items.clear();
                    adapter.clearItems();

                    // Section order in the list: header, dealer and introduce items when on
                    // market, prices, info, evaluation, unlisted cars, the like section, then
                    // bottom items. Without serial info the header is skipped and onMarket and
                    // serialInfo keep their earlier values.
                    if (mCarSummarizeIntroduce != null && mCarSummarizeIntroduce.serialInfo != null) {
                        serialInfo = mCarSummarizeIntroduce.serialInfo;
                        // type_id and headerType are written onto the bean before it joins the
                        // list.
                        mCarSummarizeIntroduce.type_id = 11;
                        mCarSummarizeIntroduce.headerType = headerType;
                        items.add(mCarSummarizeIntroduce);
                        reportFootPrint(mCarSummarizeIntroduce);
                        onMarket = mCarSummarizeIntroduce.serialInfo.onMarket;
                        shareData = ((SummarizePresenter) presenter).buildShareData(mCarSummarizeIntroduce);
                        if (onMarket) {
                            ((SummarizePresenter) presenter).addDealerItems(mCarSummarizeIntroduce, items);
                            ((SummarizePresenter) presenter).addIntroduceItems(mCarSummarizeIntroduce, items);
                        }
                    }
                    if (!ListUtils.isEmpty(carPriceLists)) {
                        ((SummarizePresenter) presenter).addCarPriceItems(carPriceLists, items, onMarket, serialInfo);
                    }
                    ((SummarizePresenter) presenter).addInfoItems(carSummarizeInfoAll, items);
                    if (mCarSummarizeIntroduce != null && mCarSummarizeIntroduce.evaluateInfo != null) {
                        ((SummarizePresenter) presenter).addEvaluateItems(mCarSummarizeIntroduce, items);
                    }


                    if (mCarSummarizeIntroduce != null && mCarSummarizeIntroduce.unlistedCar != null) {
                        ((SummarizePresenter) presenter).addUnlistedCarItems(mCarSummarizeIntroduce.unlistedCar, items);
                    }


                    likeInfos = mCarSummarizeIntroduce != null ? mCarSummarizeIntroduce.likeInfo : null;
                    // The like section is only built when the response holds exactly six like
                    // infos; any other count leaves likeInfoPosition and the side lists untouched.
                    if (!ListUtils.isEmpty(likeInfos) && likeInfos != null && likeInfos.size() == 6) {
                        likeInfoPosition = ((SummarizePresenter) presenter).addLikeItems(items, likeInfos, sideLikeInfos, sideLikeInfosAlt);
                    }

                    ((SummarizePresenter) presenter).addBottomItems(items);
                    // The adapter gets the full list at once, and ads are loaded only afterwards
                    // because handleAd inserts relative to the current items.
                    adapter.setItems(items);
                    loading.setStatus(Loading.Status.SUCCESS);

                    loadAds();

                    if (resultCallback != null) {
                        resultCallback.onResult(true);
                    }

                    ParamDeployUtils.requestParamDeploy(getContext(), null, "CarModelParamDeploy");
                } else {
                    loading.setStatus(Loading.Status.ERROR);
                    if (resultCallback != null) {
                        resultCallback.onResult(false);
                    }
                }
                // Runs on success and failure alike, so the dialogs exist before any list message
                // asks for them.
                prepareDialogs();
                break;
            case SAFE_INFO_REQUEST:
                // The payload is cast without a type check, so this request name must only come
                // with an NcapDataBeen result.
                showNcapDialog((NcapDataBeen) object);
                break;
            case LIKE_INFO_REQUEST:
                if (object instanceof List) {
                    // Only the first ad serial of the response is used.
                    List<AdSerialCarBean> likeAdSerials = (List<AdSerialCarBean>) object;
                    if (!ListUtils.isEmpty(likeAdSerials)) {
                        AdSerialCarBean adCar = likeAdSerials.get(0);
                        // Works only while the six like infos are present. Up to four entries
                        // whose serialId differs from the ad's are kept: if the ad serial equals
                        // one of the six, four of the other five are kept, but if it equals three
                        // of them only three remain and nothing is replaced.
                        if (!ListUtils.isEmpty(likeInfos) && likeInfos.size() == 6) {
                            String serialId = adCar.getSerialId() + "";
                            //filter likeinfo which exclude same serialId.
                            List<LikeInfo> filterLikeInoList = new ArrayList<>();
                            for (int i = 0; i < likeInfos.size(); i++) {
                                LikeInfo likeInfo = likeInfos.get(i);
                                if (!serialId.equals(likeInfo.serialId) && filterLikeInoList.size() < 4) {
                                    filterLikeInoList.add(likeInfo);
                                }
                            }
                            if(filterLikeInoList.size() == 4){
                                LikeInfo info = new LikeInfo();
                                info.serialId = adCar.getSerialId() + "";
                                info.serialName = adCar.getSerialName();
                                info.image = adCar.getImageUrl();
                                info.dealerCount = adCar.getReducePrice();
                                info.referPriceRange = adCar.getPriceRange();
                                // Marks the built entry as the like ad; isEnd and isAd are set
                                // below, and likeAdBean comes from the handleAd call that asked
                                // for this response.
                                info.type_id = 10;
                                info.likeAbBean = likeAdBean;
                                // Market info and model tags are copied into SummarizeBeen
                                // objects, with their numeric type and id turned into strings.
                                AdSerialCarBean.CarMarket carMarket = adCar.getCarMarket();
                                if (carMarket != null) {
                                    SummarizeBeen been = new SummarizeBeen();
                                    been.value = carMarket.getValue();
                                    been.type = carMarket.getType() + "";
                                    info.carMarket = been;
                                }
                                List<CarTag> tags = adCar.getModelTags();
                                if (!ListUtils.isEmpty(tags)) {
                                    List<SummarizeBeen> modelTags = new ArrayList<>();
                                    for (int i = 0; i < tags.size(); i++) {
                                        CarTag tag = tags.get(i);
                                        SummarizeBeen been = new SummarizeBeen();
                                        been.value = tag.getValue();
                                        been.type = tag.getType() + "";
                                        been.id = tag.getId() + "";
                                        modelTags.add(been);
                                    }
                                    info.modelTags = modelTags;
                                }
                                info.isEnd = true;
                                info.isAd = true;
                                // the ad serial takes the third slot of both side lists
                                if (3 == sideLikeInfos.size() && 3 == sideLikeInfosAlt.size()) {
                                    sideLikeInfos.set(2, info);
                                    sideLikeInfosAlt.set(2, info);
                                    // The list slot is only replaced when the presenter finds a
                                    // position above 0 and inside the list; items and the adapter
                                    // are updated at the same index.
                                    int adPosition = ((SummarizePresenter)presenter).findLikeAdPosition(recyclerView);
                                    if (adPosition > 0 && adPosition < items.size()) {
                                        items.set(adPosition, info);
                                        adapter.replaceItem(adPosition, info);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }


    private void loadAds() {
        // Ads are requested with parameters built from serialId, and each loaded ad goes to
        // handleAd.
        AdLoader.loadAds(((SummarizePresenter) presenter).buildAdParams(serialId), new AdLoadCallback() {
            @Override
            public void onAdLoaded(int s, List<AdBean> list) {
                // Only status 2000 with a non-empty list is processed; other statuses and
                // onAdFailed leave the list as it is.
                if (s == 2000) {
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            AdBean adBean = list.get(i);
                            handleAd(adBean);
                        }
                    }
                }
            }

            @Override
            public void onAdFailed(int s, String msg) {
            }
        });
    }


    private void handleAd(AdBean adBean) {
        int adBeanPid = adBean.getPid();
        // Each ad is routed by its pid; any pid other than the three below is ignored.
        if (adBeanPid == 34091) {
            CarSummarizeImageAdBean carSummarizeImageAdBean = ((SummarizePresenter) presenter).toImageAdBean(adBean);
            int position = ((SummarizePresenter) presenter).findImageAdPosition(recyclerView);
            // The position from findImageAdPosition must be above 0 and below the item count. The
            // item joins the list at once, and the adapter insert is posted to the main thread
            // when the callback runs on another thread.
            if (position > 0 && position < items.size() && carSummarizeImageAdBean != null) {
                items.add(position, carSummarizeImageAdBean);
                if (!NumberParseUtils.isMainThread()) {
                    recyclerView.post(() -> adapter.insertItem(position, carSummarizeImageAdBean));
                } else {
                    adapter.insertItem(position, carSummarizeImageAdBean);
                }
            }
        }
        else if (adBeanPid == 34105) {
            CarSummarizeImageAdBean imageAdBeen = ((SummarizePresenter) presenter).toImageAdBean(adBean);
            // Inserts ahead of the last two entries, so with ten items the ad goes to index 8; at
            // least two items are needed to keep the index non-negative.
            if (items.size() > 1 && imageAdBeen != null) {
                int bottomPosition = items.size() - 2;
                items.add(bottomPosition, imageAdBeen);
                if (!NumberParseUtils.isMainThread()) {
                    recyclerView.post(() -> adapter.insertItem(bottomPosition, imageAdBeen));
                } else {
                    adapter.insertItem(bottomPosition, imageAdBeen);
                }
            }
        }
        else if (adBeanPid == 34112) {

            int serialId = adBean.getSerialId();
            // The bean is kept for the LIKE_INFO_REQUEST response, which builds the ad LikeInfo
            // for the serial this ad names.
            likeAdBean = adBean;
            ((SummarizePresenter) presenter).requestLikeAdSerial(LIKE_INFO_REQUEST, String.valueOf(serialId), this);
        }
    }

    private void reportFootPrint(CarSummarizeIntroduce carSummarizeIntroduce) {
        // Foot prints are only sent for a logged-in user and a non-empty serial id.
        if (UserStateUtils.isLoggedIn() && carSummarizeIntroduce.serialInfo != null && !TextUtils.isEmpty(carSummarizeIntroduce.serialInfo.serialId)) {
            ((SummarizePresenter) presenter).addFootPrint(FOOT_PRINT_ACTION, carSummarizeIntroduce.serialInfo.serialId, this);
        }
    }

    @Override
    public void onRequestFail(String requestName, Throwable throwable) {
        // Only a serial request failure is handled: the callback gets false and the error state
        // shows. Any other failure is ignored.
        switch (requestName) {
            case SERIAL_INFO_REQUEST:
                if (null != resultCallback) {
                    resultCallback.onResult(false);
                }
                loading.setStatus(Loading.Status.ERROR);
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // The checks below are separate if statements, so one argument can match more than one;
        // string codes are compared exactly, while the price and filter messages match by
        // substring.
        if ("3".equals(arg)) {
            // A negative result keeps the previous likeInfoPosition.
            int adPosition = ((SummarizePresenter) presenter).refreshLikeInfo(recyclerView, likeInfos, items, sideLikeInfos, sideLikeInfosAlt, serialId, adapter, likeInfoPosition);
            if (adPosition >= 0) {
                likeInfoPosition = adPosition;
            }
        }
        // serialId must be numeric here, or Integer.parseInt throws NumberFormatException.
        if ("4".equals(arg) && !TextUtils.isEmpty(serialId)) {
            ((SummarizePresenter) presenter).requestSafeInfo(Integer.parseInt(serialId), SAFE_INFO_REQUEST, this);
        }
        if ("5".equals(arg)) {
            showListDialog("5");
        }
        if ("10".equals(arg)) {
            showListDialog("10");
        }
        if ("openKobei".equals(arg)) {
            // With no serial id a toast is shown and update returns, so the later checks in this
            // call do not run.
            if (TextUtils.isEmpty(serialId)) {
                ToastUtils.show("\u6570\u636e\u5f02\u5e38");
                return;
            }
            StatisticsUtils.trackClickWithTarget("dianping", serialId, getString(R.string.carmodel_eventor_dtype));
            ((SummarizePresenter) presenter).openKoubei(summarizeActivity, serialId);
        }

        if (arg instanceof DiscussInfo) {
            DiscussInfo postion = (DiscussInfo) arg;
            // checkLogin runs first, so the follow request is only sent for a logged-in user; the
            // request name carries the item position.
            if (UserStateUtils.checkLogin(summarizeActivity) && postion.user != null) {
                ((SummarizePresenter) presenter).followUser("concernUser" + postion.position, postion.user.getUid(), summarizeActivity, this);
            }

        }

        if (arg.toString().contains("SUMMARIZE_CAR_PRICE_4")) {
            // The text after the marker is the line number, so "SUMMARIZE_CAR_PRICE_43" calls
            // notifyPriceRangeChanged(4, 3); a non-numeric remainder throws NumberFormatException.
            int line = Integer.parseInt(arg.toString().replace("SUMMARIZE_CAR_PRICE_4", ""));
            ((SummarizePresenter)presenter).notifyPriceRangeChanged(4,line);
        }

        if (arg.toString().contains("SUMMARIZE_CAR_PRICE_1")) {
            int line = Integer.parseInt(arg.toString().replace("SUMMARIZE_CAR_PRICE_1", ""));
            ((SummarizePresenter)presenter).notifyPriceRangeChanged(1,line);
        }
        // message format: "<position>:<tag>"
        if (arg.toString().contains("SUMMARIZE_CAR_FILTER_CONDITION")) {
            // With "SUMMARIZE_CAR_FILTER_CONDITION2:sedan" the position is 2 and the tag is sedan;
            // a message that does not split into exactly two parts is ignored.
            String message = arg.toString().replace("SUMMARIZE_CAR_FILTER_CONDITION", "");
            if (message.contains(":")) {
                String[] strings = message.split(":");
                if (strings.length == 2) {
                    String lastTag = strings[1];
                    int position = Integer.parseInt(strings[0]);
                    ((SummarizePresenter)presenter).updateFilterCondition(items,lastTag, position);
                }
            }
        }
        // A View argument starts the fly animation from that view's window position.
        if (arg instanceof View) {
            playFlyAnimation((View) arg);
        }
    }

    @NonNull
    private void playFlyAnimation(View view) {
        // A fresh location array is filled on every call, while the helper is built once and
        // reused with its end listener set to showRedPoint.
        flyLocation = new int[2];
        view.getLocationInWindow(flyLocation);
        if (flyHelper == null) {
            flyHelper = new FlyAnimationHelper();
            flyHelper.setOnAnimationEndListener(this::showRedPoint);
        }
        flyHelper.startAnimation(flyLocation, redPoint, summarizeActivity, contentLayout, 1);
    }

    private void showRedPoint() {
        if (redPoint != null) {
            redPoint.setVisibility(View.VISIBLE);
        }
    }

    private void showListDialog(String type) {
        // Nothing happens until a serial response has set serialInfo; type 5 opens the popular
        // list URL and type 10 the sale list URL in the same reused H5 dialog.
        if (serialInfo != null) {
            prepareDialogs();
            if ("5".equals(type)) {
                h5Dialog.setUrl(serialInfo.popularListUrl);
                h5Dialog.show();
            }
            if ("10".equals(type)) {
                h5Dialog.setUrl(serialInfo.saleListUrl);
                h5Dialog.show();
            }
        }
    }

    public void prepareCommonPresenter() {
    }

    public void releaseCommonPresenter() {
    }

    private void showNcapDialog(NcapDataBeen carNcapBeen) {
        releaseCommonPresenter();
        // prepareDialogs runs first because onDestroyView may have cleared the dialog; the dismiss
        // listener is set again on each show.
        prepareDialogs();
        safeDialog.setOnDismissListener(dialog -> prepareCommonPresenter());
        safeDialog.setData(carNcapBeen);
        safeDialog.show();
    }

    /**
     * Stays true until a response with serial info says otherwise.
     */
    public boolean isOnMarket() {
        return onMarket;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the compare request started from carPkLayout; only result code 102 hides the red
        // point and refreshes the compare state in the list items.
        if (REQUEST_CODE_BASE + 1 == requestCode && 102 == resultCode) {
            redPoint.setVisibility(View.INVISIBLE);
            ((SummarizePresenter) presenter).refreshCompareState(items);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // release the koubei voice views
        if (adapter != null) {
            VoiceViewContainer container = adapter.voiceViewContainer;
            if (container != null) {
                List<View> videoLists = container.voiceViews;
                if (!ListUtils.isEmpty(videoLists)) {
                    for (int i = 0; i < videoLists.size(); i++) {
                        KoBeiVoiceView voiceView = videoLists.get(i).findViewById(R.id.voice_view);
                        if (voiceView != null) {
                            voiceView.releasePlayer();
                        }
                    }
                    videoLists.clear();
                }
            }
        }
        // Showing dialogs are dismissed and both fields set to null, so prepareDialogs builds new
        // ones for the next view.
        if (safeDialog != null) {
            if (safeDialog.isShowing()) {
                safeDialog.dismiss();
            }
            safeDialog = null;
        }
        if (h5Dialog != null) {
            if (h5Dialog.isShowing()) {
                h5Dialog.dismiss();
            }
            h5Dialog = null;
        }
        // Pairs with addObserver in onViewCreated, so hub messages stop reaching the fragment once
        // its view is gone.
        ObservableHub.getInstance().deleteObserver(this);
    }

    /**
     * Header offset callback handed to the presenter in setupHeader.
     */
    public interface OffsetCallback {
        void onOffsetChanged(boolean isCollapsing, boolean isMoreCollapsing, float percentage);
    }

    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * Told true after a serial response has been rendered, and false on a wrong payload or a
     * failed request.
     */
    public interface ResultCallback {
        void onResult(boolean result);
    }

    @Override
    public void onUserVisible() {
    }

    @Override
    public void onUserInvisible() {
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.carmodel.view.fragment.SummarizeIntroduceFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.carmodel.view.fragment.SummarizeIntroduceFragment");
    }
}
