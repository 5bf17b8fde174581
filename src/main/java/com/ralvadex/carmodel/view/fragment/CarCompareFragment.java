/*
 * Runs a car comparison screen. It keeps the stored car ids from CarCompareManager, lets the user
 * tick cars into a comparison set, and shows one mixed list: an add row, the selected cars,
 * recommended cars (one may be an ad row tagged 1), and recently browsed cars. refreshData reloads
 * the ids and calls updateCompareState, which asks the presenter for car details and rebuilds the
 * list; it then requests recommendations, whose success handler loads history and rebuilds again.
 * compareCarIds and pendingCompareIds are shared by every click path, and their combined size is
 * capped at MAX_COMPARE_COUNT. An edit mode swaps the list for a multi-select delete list.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.CarCompareManager;
import presenter.CarComparePresenter;
import presenter.CollectionUtils;
import presenter.CompareTabManager;
import presenter.GsonProvider2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvadex.cardao.bean.Car;
import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.CarCompareEditAdapter;
import com.ralvadex.carmodel.adapter.multi_type_adapter.CompareAddAdapter;
import com.ralvadex.carmodel.adapter.multi_type_adapter.CompareCarAdapter;
import com.ralvadex.carmodel.adapter.multi_type_adapter.StyleTitleAdapter;
import com.ralvadex.carmodel.adapter.multi_type_adapter.CarCompareAdapter;
import com.ralvadex.carmodel.adapter.multi_type_adapter.ThreeLevelCarAdapter;
import com.ralvadex.carmodel.bean.CompareCarItemBean;
import com.ralvadex.carmodel.bean.carparam.CarCompareRelateBean;
import com.ralvadex.carmodel.bean.database.ThreeLevelCarBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.adapter.multitype.Items;
import com.ralvadex.carmodel.common.base.adapter.multitype.MultiTypeAdapter;
import com.ralvadex.carmodel.common.base.fragment.BaseCarModelFragment;
import com.ralvadex.carmodel.database.model.CarSummary;
import com.ralvadex.carmodel.model.CarCompareModel;
import com.ralvadex.carmodel.utils.AdLoader;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.view.activity.CarCompareActivity;
import com.ralvadex.carmodel.view.activity.CarSelectorActivity;
import com.ralvadex.carmodel.view.activity.CompareResultActivity;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.ssp.ad.AdCallback;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;
import com.drarono.ssp.ad.bean.AdRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Implements the list item listeners for the stored-car list and the model's data callbacks;
 * presenter results come back through onRequestSuccess and onRequestFail, keyed by string tags.
 */
@NBSInstrumented
public class CarCompareFragment extends BaseCarModelFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, CarCompareModel.DataObservable {

    /**
     * compareMode is set to MODE_COMPARE at construction; while it equals MODE_BROWSE, onItemClick
     * changes no selection.
     */
    public static final int MODE_BROWSE = 1;
    public static final int MODE_COMPARE = 2;
    /**
     * Cap on compareCarIds.size() + pendingCompareIds.size(); for example 7 compared plus 3
     * pending makes 10, so every further add is refused with a toast.
     */
    public static final int MAX_COMPARE_COUNT = 10;
    public static final String TAG = "CarCompareFragment";
    /**
     * Extra key passed to the car selector and read again in onActivityResult to get the chosen
     * car as JSON.
     */
    private static final String CAR_KEY_EXTRA = "intent_car_key";
    private static final String LOG_TAG = "CarCompareFragment";
    @BindView(2131494589)
    TextView mComparePrompt;
    @BindView(2131494591)
    Button mCompareView;
    @BindView(2131493281)
    RecyclerView mRcvEditList;
    @BindView(2131494604)
    TextView mDeleteClear;
    @BindView(2131494606)
    Button mDeleteView;
    @BindView(2131494605)
    LinearLayout mDeleteContainer;
    @BindView(2131494588)
    LinearLayout mCompareContainer;
    Unbinder unbinder;
    /**
     * The recommended entry with tag 1 (the ad row), picked out in rebuildItems and checked before
     * ad click and exposure tracking.
     */
    CarCompareRelateBean.ListBean adCarBean;
    @BindView(2131493909)
    RecyclerView mRcvRelateList;
    /**
     * All stored car ids; onItemClick and createDeleteDialog index it by list position, so its
     * order must match the rows shown.
     */
    public ArrayList<String> savedCarIds = CarCompareManager.getInstance().listCarIds(false);
    public ArrayList<CarCompareRelateBean.ListBean> relateCars = new ArrayList<>();
    /**
     * Ids ticked in the edit list for deletion; entries are toggled by the edit adapter's click
     * listener and cleared after a delete or a reset.
     */
    public ArrayList<String> editSelectedIds = new ArrayList<>();
    public int compareMode = MODE_COMPARE;
    private final String likedCarsTag = "TAG_GET_LIKED_CARS";
    /**
     * Ids ticked for comparison. The same list object is handed to two adapters, so refreshData
     * refills it with clear/addAll rather than assigning a new list.
     */
    ArrayList<String> compareCarIds = CarCompareManager.getInstance().listCarIds(false);
    /**
     * Ids ticked from recent-browse rows; they are never written to CarCompareManager and are
     * merged into compareCarIds only when the comparison is started.
     */
    ArrayList<String> pendingCompareIds = new ArrayList<>();
    public NBSTraceUnit traceUnit;
    private ArrayList<ThreeLevelCarBean> recentBrowseCars;
    private AdBean adBean;
    private CarCompareEditAdapter editAdapter;
    /**
     * Details of the stored cars from the QUERY_CAR_LIST result; they are placed in items right
     * after the add row and feed the edit adapter.
     */
    private ArrayList<CompareCarItemBean> selectedCarItems = new ArrayList<>();
    /**
     * Backing list of the multi-type adapter, filled again on every rebuildItems; the element
     * class picks the row type registered in getRelateAdapter.
     */
    private Items items = new Items();
    private MultiTypeAdapter adapter;
    /**
     * Set by enterEditMode; while true, rebuildItems leaves the recommendation list's visibility
     * alone.
     */
    private boolean isEditMode;
    private String serialId;
    private LinearLayoutManager relateLayoutManager;
    private CarCompareModel model;
    private Activity hostActivity;
    private CarCompareAdapter relateCarAdapter;
    /**
     * Set after a car is deleted through the dialog so that the next rebuildItems adds the ad id
     * back once, if there is room.
     */
    private boolean adAutoSelectPending;
    /**
     * Becomes true after the first ad exposure report; rebuildItems reports only while it is
     * false.
     */
    private boolean adExposed;

    public CarCompareFragment() {
        setPtitle("canshuduibi");
    }

    /**
     * Stores modelCode under "serialId"; onCreate reads it back, and loadAdData parses it as an
     * int for the ad request.
     */
    public static CarCompareFragment newInstance(String modelCode) {
        CarCompareFragment fragment = new CarCompareFragment();
        Bundle args = new Bundle();
        args.putString("serialId", modelCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BasePresenter createPresenter() {
        // createPresenter3 builds a new CarComparePresenter on each call, so this and getPresenter
        // return different instances.
        return createPresenter3();
    }

    @Override
    public Object getPresenter() {
        return createPresenter3();
    }

    /**
     * Removes duplicates in place, keeping the first occurrence and the original order, using T's
     * equals and hashCode; for example [a, b, a, c] becomes [a, b, c]. A null input returns null.
     */
    public static <T> ArrayList<T> removeDuplicates(ArrayList<T> input) {
        if (input == null) {
            return null;
        }
        Set<T> temp = new HashSet<>();
        ArrayList<T> tempList = new ArrayList<>();
        for (T t : input) {
            if (temp.add(t)) {
                tempList.add(t);
            }
        }
        // The list is cleared and refilled instead of being returned as a new list, so every
        // holder of the original reference sees the result.
        input.clear();
        input.addAll(tempList);
        return input;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Saves the context as the host; the cast throws if the fragment is attached to a context
        // that is not an Activity.
        hostActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The trace engine and session calls bracket this lifecycle method for performance tracing
        // and do not touch the screen's state.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            serialId = getArguments().getString("serialId");
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View createView;
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarCompareFragment", container);
        createView = inflater.inflate(R.layout.carmodel_fragment_car_compare, container, false);
        // Binds the annotated view fields; the unbinder is released in onDestroyView, so these
        // fields must not be used after that.
        unbinder = ButterKnife.bind(this, createView);
        // The model is assigned only here, and refreshData does nothing until it is set, so calls
        // made before the view exists only load the ad.
        model = CarCompareModel.getsInstance();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarCompareFragment");
        return createView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The recycler views are bound by this point, so they can get layout managers and
        // adapters.
        initRecyclerViews();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarCompareFragment");
        super.onResume();
        // Reloads all state whenever the screen returns, then checks whether the ad row is already
        // on screen.
        refreshData();
        reportAdExposure();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carmodel.view.fragment.CarCompareFragment");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public CarComparePresenter createPresenter3() {
        return new CarComparePresenter(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Refreshes on becoming visible only if the manager holds at least one checked car id.
            if (!CollectionUtils.isEmpty((Collection) CarCompareManager.getInstance().listCarIds(true))) {
                refreshData();
            }
        }
    }

    private void initRecyclerViews() {
        // The relate layout manager is kept in a field because reportAdExposure reads its visible
        // positions.
        relateLayoutManager = new LinearLayoutManager(activity);
        mRcvRelateList.setLayoutManager(relateLayoutManager);
        mRcvEditList.setLayoutManager(new LinearLayoutManager(activity));
        editAdapter = new CarCompareEditAdapter(activity);
        mRcvEditList.setAdapter(editAdapter);
        // Tapping an edit row toggles its id in editSelectedIds and swaps the row background to
        // show the ticked state.
        editAdapter.setClickListener((data, view) -> {
            if (editSelectedIds.contains(data)) {
                view.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.carmodel_param_cartype_unselected));
                editSelectedIds.remove(data);
            } else {
                view.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.carmodel_xuanche_ico_xuanzhong));
                editSelectedIds.add(data);
            }
        });
        mRcvRelateList.setAdapter(getRelateAdapter());

        mRcvRelateList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is checked only after scrolling stops, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportAdExposure();
                }
            }
        });
    }

    /**
     * Builds the adapter lazily, once. It maps ListBean to recommended rows, ThreeLevelCarBean to
     * recent rows, CompareCarItemBean to selected rows, String to section titles, and Integer to
     * the add row. It is bound to the same Items instance that rebuildItems refills.
     */
    private MultiTypeAdapter getRelateAdapter() {
        if (adapter == null) {
            adapter = new MultiTypeAdapter();

            ThreeLevelCarAdapter threeLevelCarAdapter = new ThreeLevelCarAdapter(activity, pendingCompareIds);
            // A recent-browse tap changes only pendingCompareIds in memory; nothing is stored in
            // CarCompareManager.
            threeLevelCarAdapter.setListener((bean, view) -> {
                        String carId = String.valueOf(bean.getCarId());
                        EventTracker.trackClick("lishiliulan", bean.getSerialId() + "", "car_model");
                        if (pendingCompareIds.contains(carId)) {
                            pendingCompareIds.remove(carId);
                        } else if (compareCarIds.size() + pendingCompareIds.size() < MAX_COMPARE_COUNT) {
                            pendingCompareIds.add(carId);
                        } else {
                            ToastUtils.show(String.format(DensityUtils2.getString(R.string.carmodel_s_modelcompare_most_toast), MAX_COMPARE_COUNT));
                        }
                        // Redraws the list, then re-queries and rebuilds through
                        // updateCompareState so the counter and button follow the change.
                        getRelateAdapter().notifyDataSetChanged();
                        updateCompareState();
                    }
            );

            relateCarAdapter = new CarCompareAdapter(activity, compareCarIds);
            // A recommended-row tap toggles the id in compareCarIds only; unlike the selected-row
            // path, it does not call setCar on the manager.
            relateCarAdapter.setOnItemClickListener((bean, view) -> {


                String carId = bean.getCarId();
                try {
                    // Tracking sends a 1-based position in relateCars; any exception is caught so
                    // a tracking failure cannot block the selection.
                    new EventTracker.EventBuilder()
                            .setType(Eventor.Type.CLICK)
                            .setSerialId(bean.getSerialId())
                            .setTitle("tuijianchexing")
                            .setPosition(relateCars.indexOf(bean) + 1 + "")
                            .setPageName("car_model")
                            .build()
                            .send();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (compareCarIds.contains(carId)) {
                    compareCarIds.remove(carId);
                    // For the ad row, selectMode becomes true when the user unticks it;
                    // isAdSelected returns this flag, and the automatic ad additions run only
                    // while it is false.
                    if (bean.getTag() == 1) {
                        relateCarAdapter.selectMode = true;
                    }
                } else {
                    if (bean.getTag() == 1) {
                        // Ticking the ad row again clears the flag, even if the cap then blocks
                        // the add.
                        relateCarAdapter.selectMode = false;
                    }
                    if (compareCarIds.size() + pendingCompareIds.size() < MAX_COMPARE_COUNT) {
                        compareCarIds.add(carId);
                    } else {
                        ToastUtils.show(String.format(DensityUtils2.getString(R.string.carmodel_s_modelcompare_most_toast), MAX_COMPARE_COUNT));
                    }
                }
                getRelateAdapter().notifyDataSetChanged();
                updateCompareState();

            });
            adapter.register(CarCompareRelateBean.ListBean.class, relateCarAdapter);
            adapter.register(ThreeLevelCarBean.class, threeLevelCarAdapter);
            // A selected-car tap stores the ticked state through setCar as well as changing
            // compareCarIds, so it survives the reload in refreshData.
            adapter.register(CompareCarItemBean.class, new CompareCarAdapter(activity, compareCarIds, (data, view) -> {
                String carId = data.getCarId() + "";
                try {
                    new EventTracker.EventBuilder()
                            .setType(Eventor.Type.CLICK)
                            .setSerialId(data.getSerialId() + "")
                            .setTitle("tuijianchexing")
                            .setPosition(selectedCarItems.indexOf(data) + 1 + "")
                            .setPageName("car_model")
                            .build()
                            .send();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (compareCarIds.contains(carId)) {
                    view.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.carmodel_param_cartype_unselected));
                    CarCompareManager.getInstance().setCar(carId, false);
                    compareCarIds.remove(carId);
                } else {
                    if (compareCarIds.size() + pendingCompareIds.size() >= MAX_COMPARE_COUNT) {
                        ToastUtils.show(String.format(DensityUtils2.getString(R.string.carmodel_s_modelcompare_most_toast), MAX_COMPARE_COUNT));
                    } else {
                        view.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.carmodel_xuanche_ico_xuanzhong));
                        CarCompareManager.getInstance().setCar(carId, true);
                        // Newly ticked ids go to the front of compareCarIds.
                        compareCarIds.add(0, carId);
                    }

                }
                getRelateAdapter().notifyDataSetChanged();
                updateCompareState();

            }));

            adapter.register(String.class, new StyleTitleAdapter(activity));

            // The Integer row (the 0 added first in rebuildItems) opens the car selector. The
            // result goes to the host activity under REQUEST_SELECT_CAR, and the current ids are
            // passed as their toString form.
            adapter.register(Integer.class, new CompareAddAdapter(activity, () -> {
                hostActivity.startActivityForResult(CarSelectorActivity.newIntent(hostActivity, "", CAR_KEY_EXTRA, 3, 15, 1, "", compareCarIds.toString()), CompareTabManager.REQUEST_SELECT_CAR);
            }));

            adapter.setItems(items);

        }
        return adapter;
    }

    @SuppressLint("CheckResult")
    @OnClick({2131494591, 2131494606, 2131494604})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.compare_view) {
            // The combined count must be between 2 and MAX_COMPARE_COUNT; for example 1 compared
            // plus 0 pending shows the minimum toast.
            if (compareCarIds == null || compareCarIds.size() + pendingCompareIds.size() < 2) {
                ToastUtils.show("最少对比2个车款");
            } else if (MAX_COMPARE_COUNT < compareCarIds.size() + pendingCompareIds.size()) {
                ToastUtils.show("最多对比" + MAX_COMPARE_COUNT + "个车款");
            } else {
                // Joins all ids with a trailing comma for the tracking event; for example compare
                // [1, 2] and pending [3] give "1,2,3,".
                StringBuilder stringBuilder = new StringBuilder();


                for (int i = 0; i < compareCarIds.size(); i++) {
                    stringBuilder.append(compareCarIds.get(i)).append(",");

                }
                for (int i = 0; i < pendingCompareIds.size(); i++) {
                    stringBuilder.append(pendingCompareIds.get(i)).append(",");

                }
                HashMap<String, String> pram = new HashMap<>();
                pram.put("carmodel_pk_params", stringBuilder.toString());
                new EventTracker.EventBuilder()
                        .setParams(pram)
                        .setType(Eventor.Type.CLICK)
                        .setName("pkduibi")
                        .build()
                        .send();

                // If the ad car is among the compared ids, an ad click is tracked and, when an
                // AdBean was loaded, reported to the ad manager.
                if (adCarBean != null && compareCarIds.contains(adCarBean.getCarId())) {
                    EventTracker.trackEvent("ad_duibiguanggao", "1");
                    if (adBean != null)
                        AdManager.getInstance().sendClickTrack(adBean);
                }
                // The result screen opens only when the host is CarCompareActivity. The pending
                // ids are merged into compareCarIds first, and the activity's tabIndex is passed
                // along.
                if (activity instanceof CarCompareActivity) {
                    int typeIndex = ((CarCompareActivity) activity).tabIndex;
                    compareCarIds.addAll(pendingCompareIds);
                    startActivity(CompareResultActivity.createIntent(getActivity(), compareCarIds, typeIndex));
                }
            }

        } else if (id == R.id.delete_view) {
            // Deleting needs at least one ticked row; the confirm dialog's positive button runs
            // deleteSelectedCars.
            if (editSelectedIds.isEmpty()) {
                ToastUtils.show(R.string.carmodel_string_modelcompare_notselectanycar);
                return;
            }
            AlertDialog dialog = new AlertDialog.Builder(hostActivity).setMessage(R.string.carmodel_string_modelcompare_confirmdelete)
                    .setPositiveButton("确认", (dialogInterface, which) -> deleteSelectedCars())
                    .setNegativeButton("取消", null).create();
            DensityUtils2.showDialog(hostActivity, dialog);

        } else if (id == R.id.delete_clear) {
            // Clearing asks for confirmation and then wipes every stored car through clearAllCars.
            AlertDialog dialog = new AlertDialog.Builder(hostActivity).setMessage(R.string.carmodel_string_modelcompare_confirmclear)
                    .setPositiveButton("确认", (dialogInterface, which) -> clearAllCars())
                    .setNegativeButton("取消", null)
                    .create();
            DensityUtils2.showDialog(hostActivity, dialog);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        ImageView selectView = (ImageView) view.findViewById(R.id.compare_sel_iv);
        // position indexes savedCarIds, so this assumes the adapter rows follow savedCarIds in the
        // same order.
        String carId = savedCarIds.get(position);
        if (compareMode != MODE_BROWSE) {
            if (compareCarIds.contains(carId)) {
                selectView.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.carmodel_param_cartype_unselected));
                // Untick and tick are both stored through setCar, so the choice survives
                // refreshData, which reloads the checked ids from the manager.
                CarCompareManager.getInstance().setCar(carId, false);
                compareCarIds.remove(carId);
            } else {
                if (compareCarIds.size() + pendingCompareIds.size() >= MAX_COMPARE_COUNT) {
                    ToastUtils.show(String.format(DensityUtils2.getString(R.string.carmodel_s_modelcompare_most_toast), MAX_COMPARE_COUNT));
                } else {
                    selectView.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.carmodel_xuanche_ico_xuanzhong));

                    CarCompareManager.getInstance().setCar(carId, true);
                    compareCarIds.add(0, carId);
                }
            }
            updateCompareState();

        }
        NBSActionInstrumentation.onItemClickExit();
    }

    /**
     * Prepares the recommendations, then rebuilds items in this order: add row, selected cars, a
     * title and the recommendations, a title and the recent cars. It then adjusts the ad id in
     * compareCarIds and removes duplicates.
     */
    private void rebuildItems() {
        if (!CollectionUtils.isEmpty(relateCars)) {
            // Duplicates can come in because loadAdData and the liked-cars result both append to
            // relateCars.
            removeDuplicates(relateCars);
            Iterator<CarCompareRelateBean.ListBean> iterator = relateCars.iterator();
            while (iterator.hasNext()) {
                CarCompareRelateBean.ListBean next = iterator.next();
                // Each tag-1 entry is removed and the last one seen is kept in adCarBean, then put
                // back at the front; for example [x, ad, y] becomes [ad, x, y].
                if (next != null && next.getTag() == 1) {
                    adCarBean = next;
                    iterator.remove();
                }
            }
            if (adCarBean != null)
                relateCars.add(0, adCarBean);
        }

        // With no stored cars, only the ad entry stays among the recommendations.
        if (CollectionUtils.isEmpty(savedCarIds)) {
            if (relateCars != null) {
                Iterator<CarCompareRelateBean.ListBean> iterator = relateCars.iterator();
                while (iterator.hasNext()) {
                    CarCompareRelateBean.ListBean next = iterator.next();
                    if (next != null && next.getTag() != 1) {
                        iterator.remove();
                    }
                }
            }
        }
        if (relateCars != null && relateCars.size() > 0 &&
                !isEditMode && mRcvRelateList != null) {
            mRcvRelateList.setVisibility(View.VISIBLE);
        }
        // Removes recommendations whose id is already stored, so a car never shows both as
        // selected and as recommended.
        if (!CollectionUtils.isEmpty(savedCarIds) && !CollectionUtils.isEmpty(relateCars)) {
            if (relateCars != null) {
                Iterator<CarCompareRelateBean.ListBean> iterator = relateCars.iterator();
                while (iterator.hasNext()) {
                    CarCompareRelateBean.ListBean next = iterator.next();
                    for (int i = 0; i < savedCarIds.size(); i++) {
                        if (next != null && next.getCarId() != null && savedCarIds.get(i) != null) {
                            String relateCarId = next.getCarId();
                            String hadId = savedCarIds.get(i);
                            if (relateCarId.equals(hadId)) {
                                iterator.remove();
                            }
                        }

                    }
                }
            }

        }

        items.clear();
        // The Integer 0 maps to CompareAddAdapter, which makes the add row always the first item.
        items.add(0);
        items.addAll(selectedCarItems);
        if (!CollectionUtils.isEmpty(relateCars)) {
            // String items become section titles through StyleTitleAdapter; they are added only
            // when their section has entries.
            items.add("推荐");
            items.addAll(relateCars);
        }
        if (!CollectionUtils.isEmpty(recentBrowseCars)) {
            items.add("最近浏览");
            items.addAll(recentBrowseCars);
        }
        if (!items.isEmpty() && !isEditMode && mRcvRelateList != null) {
            mRcvRelateList.setVisibility(View.VISIBLE);
        }
        getRelateAdapter().notifyDataSetChanged();
        // After a dialog delete, the ad id is added once if it is on screen, not yet compared,
        // under the cap and not opted out; the pending flag is then cleared.
        if (relateCars != null && adCarBean != null && relateCars.contains(adCarBean) && !compareCarIds.contains(adCarBean.getCarId()) && adAutoSelectPending) {
            if (compareCarIds.size() + pendingCompareIds.size() < MAX_COMPARE_COUNT && !isAdSelected()) {
                compareCarIds.add(adCarBean.getCarId());
                adAutoSelectPending = false;
            }
        }
        // Adds the ad id whenever the ad row is present, not yet compared and not opted out; this
        // block does not check the cap, so the next block trims it.
        if (relateCars != null && adCarBean != null && relateCars.contains(adCarBean) && !compareCarIds.contains(adCarBean.getCarId())
                && !isAdSelected()
        ) {
            compareCarIds.add(adCarBean.getCarId());
        }
        // For example 10 compared ids plus the ad make 11 > 10, so the ad id is removed again.
        if (adCarBean != null && compareCarIds != null && compareCarIds.size() + pendingCompareIds.size() > MAX_COMPARE_COUNT) {
            if (compareCarIds.contains(adCarBean.getCarId())) {
                compareCarIds.remove(adCarBean.getCarId());
            }
        }
        if (compareCarIds != null) {
            // The ad id can be added by several paths (onRequestSuccess, loadAdData and the blocks
            // above), so duplicates are removed here.
            removeDuplicates(compareCarIds);
        }

        if (!adExposed)
            reportAdExposure();
    }


    /**
     * Requests details of the manager's ids under QUERY_CAR_LIST and rebuilds the list. If the
     * views are bound, it then updates the prompt and the compare button: grey and not clickable
     * when both id lists are empty, red otherwise, with a count such as "(3)" for 2 compared plus
     * 1 pending.
     */
    private void updateCompareState() {
        ((CarComparePresenter) presenter).queryCompareCars("QUERY_CAR_LIST", CarCompareManager.getInstance().getCarIds(false));
        rebuildItems();
        // The views can be unbound after onDestroyView, while async callbacks still arrive.
        if (mComparePrompt == null || mCompareView == null) {
            return;
        }
        mComparePrompt.setText(String.format(
                DensityUtils2.getString(R.string.carmodel_s_modelcompare_most_hint), MAX_COMPARE_COUNT));
        if (CollectionUtils.isEmpty(compareCarIds) && CollectionUtils.isEmpty(pendingCompareIds)) {
            mCompareView.setClickable(false);
            mCompareView.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.carmodel_rectangle_dcdcdc_selector));
        } else {
            mCompareView.setClickable(true);
            mCompareView.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.carmodel_rectangle_red_ff4b3b_selector));
        }
        mCompareView.setText(DensityUtils2.getString(R.string.carmodel_s_modelcompare_compare) + "(" + (compareCarIds.size() + pendingCompareIds.size()) + ")");
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true consumes the long press so no click follows.
        DensityUtils2.showDialog(getActivity(), createDeleteDialog(position));
        return true;
    }

    private boolean isAdSelected() {
        // True once the user has unticked the ad row, so automatic ad selection is skipped; false
        // while no relate adapter exists.
        return relateCarAdapter != null && relateCarAdapter.selectMode;
    }

    @Override
    public void onRequestStart(String tag) {

    }

    /**
     * Dispatches presenter results by tag. The QUERY_CAR_LIST branch does not call
     * updateCompareState, which keeps the query from looping.
     */
    @Override
    public void onRequestSuccess(String tag, Object response) {
        if ("TAG_GET_LIKED_CARS".equals(tag)) {
            // Re-adds the ad id before the recommendations are replaced; duplicates are removed
            // later in rebuildItems.
            if (adCarBean != null && !isAdSelected()) {
                compareCarIds.add(adCarBean.getCarId());
            }
            if (response instanceof CarCompareRelateBean) {
                CarCompareRelateBean carCompareRelateBean = (CarCompareRelateBean) response;
                relateCars.clear();
                // addRelateCars filters out stored ids before appending, and loadHistoryCars then
                // carries on the chain toward a final rebuild.
                addRelateCars(carCompareRelateBean.list);
            }
            loadHistoryCars();
        } else if ("QUERY_CAR_LIST".equals(tag)) {
            if (response instanceof ArrayList) {
                ArrayList<CompareCarItemBean> compareCarItemBeans = (ArrayList<CompareCarItemBean>) response;

                // An empty detail list means nothing is stored, so every selection is dropped and
                // the screen leaves edit mode. The cast requires the host to be
                // CarCompareActivity.
                if (!CollectionUtils.isEmpty(compareCarItemBeans)) {
                    selectedCarItems = compareCarItemBeans;
                } else {
                    this.selectedCarItems.clear();
                    this.compareCarIds.clear();
                    this.pendingCompareIds.clear();
                }
                if (CollectionUtils.isEmpty(selectedCarItems)) {
                    editAdapter.getCarList().clear();
                    mRcvEditList.setVisibility(View.GONE);
                    mCompareContainer.setVisibility(View.VISIBLE);
                    mDeleteContainer.setVisibility(View.GONE);
                    ((CarCompareActivity) hostActivity).syncEditState();
                } else {
                    // Otherwise the edit adapter gets the fresh details so edit mode shows the
                    // current cars.
                    editAdapter.setCarList(selectedCarItems);
                    editAdapter.notifyDataSetChanged();
                }

            }
        } else if ("S_DB_CAR_LIST_HISTORY".equals(tag)) {
            if (response instanceof ArrayList) {

                // Recent cars are filtered against stored and recommended ids before the rebuild.
                setRecentBrowseCars(((ArrayList<ThreeLevelCarBean>) response));
                updateCompareState();
            }
        }
    }

    /**
     * Removes history entries whose id is already stored or recommended, comparing String.valueOf
     * of the numeric id (101 matches "101"). The list passed in is changed in place and then kept
     * as recentBrowseCars.
     */
    private void setRecentBrowseCars(ArrayList<ThreeLevelCarBean> response) {
        if (!CollectionUtils.isEmpty(savedCarIds) && !CollectionUtils.isEmpty(response)) {
            Iterator<ThreeLevelCarBean> iterator = response.iterator();
            while (iterator.hasNext()) {
                ThreeLevelCarBean next = iterator.next();

                for (int i = 0; i < savedCarIds.size(); i++) {
                    if (next != null && next.getCarId() != null
                            && savedCarIds.get(i) != null && String.valueOf(next.getCarId()).equals(savedCarIds.get(i))) {
                        iterator.remove();
                    }

                }
                for (int i = 0; i < relateCars.size(); i++) {
                    if (next != null && next.getCarId() != null
                            && relateCars.get(i) != null && String.valueOf(next.getCarId()).equals(relateCars.get(i).getCarId())) {
                        iterator.remove();
                    }
                }


            }
        }
        recentBrowseCars = response;
    }

    /**
     * Removes entries already stored from response in place and appends the rest to relateCars;
     * the response list must therefore support iterator removal. With no stored ids, everything is
     * appended.
     */
    private void addRelateCars(List<CarCompareRelateBean.ListBean> response) {
        if (!CollectionUtils.isEmpty(savedCarIds) && !CollectionUtils.isEmpty(response)) {
            Iterator<CarCompareRelateBean.ListBean> iterator = response.iterator();
            while (iterator.hasNext()) {
                CarCompareRelateBean.ListBean next = iterator.next();

                for (int i = 0; i < savedCarIds.size(); i++) {
                    if (next != null && next.getCarId() != null
                            && savedCarIds.get(i) != null) {
                        String relateCarId = next.getCarId();
                        String hadId = savedCarIds.get(i);
                        if (relateCarId.equals(hadId)) {
                            iterator.remove();
                        }
                    }

                }
            }
        }
        relateCars.addAll(response);

    }

    private void loadHistoryCars() {

        // With no history ids it rebuilds at once; otherwise the rebuild waits for the
        // S_DB_CAR_LIST_HISTORY result.
        ArrayList<String> ids = CarCompareManager.getInstance().getHistory();
        if (CollectionUtils.isEmpty(ids)) {
            updateCompareState();
        } else {
            ((CarComparePresenter) presenter).queryHistoryCars("S_DB_CAR_LIST_HISTORY", ids);
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable e) {
        // Each failure still moves the screen to a consistent state: history still loads, or all
        // selections are reset, or a rebuild runs without recent cars.
        Logger.error(LOG_TAG, "onRequestFail: ");
        if ("TAG_GET_LIKED_CARS".equals(tag)) {
            // The history load runs only when no recommendations are held; refreshData also calls
            // this directly when nothing is stored.
            if (CollectionUtils.isEmpty((Collection) relateCars)) {
                loadHistoryCars();
            }
        } else if ("QUERY_CAR_LIST".equals(tag)) {
            selectedCarItems.clear();
            this.compareCarIds.clear();
            this.pendingCompareIds.clear();
            editAdapter.getCarList().clear();
            mRcvEditList.setVisibility(View.GONE);
            mCompareContainer.setVisibility(View.VISIBLE);
            mDeleteContainer.setVisibility(View.GONE);
            ((CarCompareActivity) hostActivity).syncEditState();
            // Unlike the empty success case, the failure path also updates the host's stored-car
            // count.
            updateActivityCount();
        } else if ("S_DB_CAR_LIST_HISTORY".equals(tag)) {
            updateCompareState();
        }

    }

    //对比页面刷新数据
    @Override
    public void notifyDataChange() {
        refreshData();
    }

    //添加车款
    @Override
    public void notifyItemDataAdd(CarSummary carSummary) {
        // A car added from elsewhere is stored ticked only while there is room; for example with
        // 10 selected it is stored unticked. A full refresh follows.
        if (compareCarIds != null && compareCarIds.size() + pendingCompareIds.size() >= MAX_COMPARE_COUNT) {
            CarCompareManager.getInstance().addCar(carSummary.getCarId(), false);
        } else if (compareCarIds != null) {
            CarCompareManager.getInstance().addCar(carSummary.getCarId(), true);
        }
        notifyDataChange();
    }

    /**
     * Removes each edit-ticked id from savedCarIds, compareCarIds and the model's storage, then
     * rebuilds. When no stored cars remain, it falls through to a full reset.
     */
    private void deleteSelectedCars() {
        Iterator<String> iterator = savedCarIds.iterator();
        while (iterator.hasNext()) {
            String carId = iterator.next();
            if (editSelectedIds.contains(carId)) {
                if (compareCarIds.contains(carId))
                    compareCarIds.remove(carId);
                model.removeBrandTypeCompare(carId);
                iterator.remove();
            }
        }
        editSelectedIds.clear();
        updateCompareState();
        editAdapter.notifyDataSetChanged();
        if (CollectionUtils.isEmpty(savedCarIds)) {
            clearAllCars();
        }
    }

    /**
     * Reloads stored and checked ids from the manager and drops pending picks. It rebuilds, then
     * requests recommendations based on the first stored id, or goes straight to the history path
     * when nothing is stored. The ad is reloaded on every call.
     */
    public void refreshData() {
        if (savedCarIds != null && model != null && compareCarIds != null) {
            savedCarIds.clear();
            savedCarIds.addAll(CarCompareManager.getInstance().listCarIds(false));
            // Selections made only in memory (recommended or recent taps) are discarded here,
            // because only the manager's checked ids come back.
            compareCarIds.clear();
            pendingCompareIds.clear();
            compareCarIds.addAll(CarCompareManager.getInstance().listCarIds(true));
            updateCompareState();
            updateActivityCount();

            if (!CollectionUtils.isEmpty(savedCarIds)) {
                String curCarId = savedCarIds.get(0);
                relateCars.clear();
                ((CarComparePresenter) presenter).requestRelateCars("TAG_GET_LIKED_CARS", curCarId);

            } else {
                relateCars.clear();
                onRequestFail("TAG_GET_LIKED_CARS", new Throwable("get history data"));
            }
        }
        loadAdData();
    }

    /**
     * Requests one ad for a fixed position. If serialId is missing or not numeric, the parse
     * throws and the request goes out without a car id.
     */
    private void loadAdData() {
        AdRequest adRequest = new AdRequest();
        adRequest.positionId = 285582;
        try {
            adRequest.carId = Integer.valueOf(serialId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdLoader.loadAd(new AdCallback() {
            @Override
            public void onSuccess(int code, List<AdBean> response) {

                if (!CollectionUtils.isEmpty(response)) {
                    if (response.get(0) != null) {
                        // The first AdBean becomes a tag-1 recommended entry: its brand id goes
                        // into serialId and its pack name into the price field.
                        adBean = response.get(0);
                        int serialId = response.get(0).getBrandId();
                        String carid = response.get(0).getCarid();
                        String name = response.get(0).getTitle();
                        CarCompareRelateBean.ListBean listBean = new CarCompareRelateBean.ListBean();
                        listBean.setTag(1);
                        listBean.setCarId(carid + "");
                        listBean.setCarName(name);
                        listBean.setReferPrice(adBean.getPackName());
                        listBean.setSerialId(serialId + "");
                        List<CarCompareRelateBean.ListBean> list = new ArrayList<>();
                        list.add(listBean);
                        if (compareCarIds == null) {
                            compareCarIds = new ArrayList<>();
                        }
                        // The ad car is ticked automatically if there is room and the user has not
                        // unticked the ad row.
                        if (compareCarIds.size() + pendingCompareIds.size() < MAX_COMPARE_COUNT
                                && !isAdSelected()
                        ) {
                            compareCarIds.add(listBean.getCarId());
                        }

                        addRelateCars(list);
                        // If the view is already gone, the data is kept but no rebuild is
                        // attempted.
                        if (mRcvRelateList == null) {
                            return;
                        }
                        updateCompareState();
                    }
                }
            }

            @Override
            public void onError(int code, String response) {
                Logger.log(LOG_TAG, "ErroonResponse: " + response);
            }
        }, adRequest);
    }

    // Reports the ad exposure when the ad entry is among the visible rows
    private void reportAdExposure() {
        try {
            // The layout manager is null before initRecyclerViews runs; the catch block then
            // swallows the resulting exception.
            int firstVisibleItemPosition = relateLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = relateLayoutManager.findLastVisibleItemPosition();
            // Both positions are -1 when no rows are laid out, so nothing is reported.
            if (lastVisibleItemPosition - firstVisibleItemPosition < 0 || firstVisibleItemPosition < 0) {
                return;
            }

            for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                // Visible positions index items directly, so this relies on the adapter having
                // been notified of the current items.
                if (items.get(i) instanceof CarCompareRelateBean.ListBean) {
                    CarCompareRelateBean.ListBean item = (CarCompareRelateBean.ListBean) items.get(i);
                    if (item.getTag() == 1) {
                        if (adBean != null)
                            AdManager.getInstance().sendExposure(adBean);

                        new EventTracker.EventBuilder()
                                .setType(Eventor.Type.CONTENT)
                                .setEventId("ad_duibituijian")
                                .setRelatedId(serialId)
                                .setValue("1")
                                .setChannel("car_model")
                                .build()
                                .send();
                        // The flag only gates the call in rebuildItems; scroll-idle and onResume
                        // report again whenever the ad row is visible.
                        adExposed = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AlertDialog createDeleteDialog(int position) {
        // position indexes savedCarIds; the title is shown only when the manager finds a bean for
        // the id.
        String carId = savedCarIds.get(position);
        ThreeLevelCarBean car = CarCompareManager.getInstance().findCarBean(carId);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        if (car != null) {
            builder.setTitle(car.getCarName());
        }
        builder.setMessage(R.string.carmodel_s_modelcompare_confirmdelete);
        DialogInterface.OnClickListener onClickListener = (dialog, which) -> {
            switch (which) {
                case AlertDialog.BUTTON_POSITIVE:
                    // Marks the ad for re-selection, because removing a car frees room under the
                    // cap.
                    adAutoSelectPending = true;
                    CarCompareManager.getInstance().removeCar(carId);
                    savedCarIds.remove(carId);
                    // Membership is checked with the bean's id as a string, but removal uses the
                    // clicked id.
                    if (car != null && compareCarIds.contains(String.valueOf(car.getCarId()))) {
                        compareCarIds.remove(carId);
                    }
                    // Removing the last car triggers the same full reset as clearAllCars,
                    // including leaving edit mode.
                    if (CollectionUtils.isEmpty(savedCarIds)) {
                        CarCompareManager.getInstance().clearCars();
                        savedCarIds.clear();
                        compareCarIds.clear();
                        pendingCompareIds.clear();
                        editSelectedIds.clear();
                        model.clearAllItemsFromDataBase();
                        ((CarCompareActivity) hostActivity).finishEditing();
                        mCompareContainer.setVisibility(View.VISIBLE);
                        mDeleteContainer.setVisibility(View.GONE);
                    }
                    updateCompareState();
                    // updateCompareState rebuilds at once; refreshData then reloads ids and starts
                    // the async requests.
                    refreshData();
                    if (car != null) {
                        ToastUtils.show(car.getCarName() + DensityUtils2.getString(R.string.carmodel_s_modelcompare_hasdelete));

                    }
                    break;
                case AlertDialog.BUTTON_NEGATIVE:
                    break;
                default:
                    break;
            }
        };
        // One listener serves both buttons; only BUTTON_POSITIVE makes a change.
        builder.setNegativeButton("取消", onClickListener)
                .setPositiveButton("确定", onClickListener);
        return builder.create();
    }


    /**
     * Shows the recommendation list again, empties the edit list and refreshes. If the containers
     * are unbound it returns before editSelectedIds is cleared.
     */
    public void exitEditMode() {
        if (mRcvRelateList != null)
            mRcvRelateList.setVisibility(View.VISIBLE);
        editAdapter.getCarList().clear();
        mRcvEditList.setVisibility(View.GONE);
        refreshData();

        if (mCompareContainer == null || mDeleteContainer == null) {
            return;
        }
        editSelectedIds.clear();
        mCompareContainer.setVisibility(View.VISIBLE);
        mDeleteContainer.setVisibility(View.GONE);
        updateActivityCount();
    }

    public void enterEditMode() {
        // Hides the recommendation list and the compare bar, and shows the delete bar and the edit
        // list filled with selectedCarItems.
        isEditMode = true;
        mRcvEditList.setVisibility(View.VISIBLE);
        if (mRcvRelateList != null)
            mRcvRelateList.setVisibility(View.GONE);
        if (mCompareContainer == null || mDeleteContainer == null) {
            return;
        }
        mCompareContainer.setVisibility(View.GONE);
        mDeleteContainer.setVisibility(View.VISIBLE);
        editAdapter.setCarList(selectedCarItems);
    }

    /**
     * Requires the host to be CarCompareActivity; a null hostActivity is skipped.
     */
    public void updateActivityCount() {
        CarCompareActivity compareActivity = (CarCompareActivity) hostActivity;
        if (compareActivity != null) {
            // Passes the number of stored cars, for example 3, to the host's right button.
            compareActivity.updateRightButton(savedCarIds.size());
        }
    }

    /**
     * Wipes the manager, all id lists and the model's storage, tells the host to finish editing
     * and shows the compare bar again. The cast requires the host to be CarCompareActivity.
     */
    private void clearAllCars() {
        CarCompareManager.getInstance().clearCars();
        savedCarIds.clear();
        compareCarIds.clear();
        pendingCompareIds.clear();
        editSelectedIds.clear();
        model.clearAllItemsFromDataBase();
        ((CarCompareActivity) hostActivity).finishEditing();
        mCompareContainer.setVisibility(View.VISIBLE);
        mDeleteContainer.setVisibility(View.GONE);
        updateCompareState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && CompareTabManager.REQUEST_SELECT_CAR == requestCode) {
            // Only a successful REQUEST_SELECT_CAR result with a non-empty JSON extra is parsed
            // into a ThreeLevelCarBean.
            String carJson = data.getStringExtra(CAR_KEY_EXTRA);
            if (!TextUtils.isEmpty(carJson)) {
                Gson gson = GsonProvider2.getGson();
                ThreeLevelCarBean car;
                // When the provider returns a Gson, parsing goes through the tracing wrapper.
                if (gson instanceof Gson) {
                    car = NBSGsonInstrumentation.fromJson(gson, carJson, ThreeLevelCarBean.class);
                } else {
                    car = gson.fromJson(carJson, ThreeLevelCarBean.class);
                }
                addCarFromSelector(
                        car
                );
            }
        }
    }

    /**
     * At the cap, a compared ad id is dropped to make room and the new car is stored ticked; with
     * no ad in the set it is stored unticked. For example 10 selected including the ad gives 9
     * plus the new car. A full refresh follows.
     */
    public void addCarFromSelector(ThreeLevelCarBean bean) {
        if (compareCarIds != null && compareCarIds.size() + pendingCompareIds.size() >= MAX_COMPARE_COUNT) {
            if (adCarBean != null && compareCarIds.contains(adCarBean.getCarId())) {
                compareCarIds.remove(adCarBean.getCarId());
                CarCompareManager.getInstance().addCar(bean.getCarId() + "", true);

            } else
                CarCompareManager.getInstance().addCar(bean.getCarId() + "", false);
        } else if (compareCarIds != null) {
            CarCompareManager.getInstance().addCar(bean.getCarId() + "", true);
        }
        notifyDataChange();
    }

    // Inserts a fixed sample ad entry into the recommended list
    private void addAdCar() {
        CarCompareRelateBean.ListBean listBean = new CarCompareRelateBean.ListBean();
        adBean = new AdBean();
        adBean.setBrandId(3132);
        adBean.setCarid("137032");
        adBean.setTitle("广告");
        listBean.setTag(1);
        listBean.setCarId("137032");
        listBean.setCarName("广告");
        listBean.setYear("");
        listBean.setSerialName("广告车型");
        listBean.setReferPrice("10.40万");
        listBean.setSerialId("3132");
        List<CarCompareRelateBean.ListBean> list = new ArrayList<>();
        list.add(listBean);
        // The fixed entry is ticked only when there is room and the ad row has not been unticked.
        if (compareCarIds.size() + pendingCompareIds.size() < MAX_COMPARE_COUNT
                && !isAdSelected()) {
            compareCarIds.add(listBean.getCarId());
        }
        addRelateCars(list);
        // Without a bound view the entry is kept in relateCars and no rebuild runs.
        if (mRcvRelateList == null) {
            return;
        }
        updateCompareState();
    }

    @Override
    public void onPause() {
        // The session pause and start calls only report lifecycle timing for tracing.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarCompareFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarCompareFragment");
    }
}
