/*
 * Shows a grid of car-use service entries, four per row, below an add-car header. Once the
 * activity is created, the views are bound and any list cached under TAG is shown at once. A fresh
 * list is then requested for the stored city and the pid argument, and both lists go through
 * showUseCarList, which pads the last row with blank items. Resuming refreshes the header and,
 * when logged in, fetches the default car and refreshes it again. Tapping a grid item opens its
 * scheme link and logs an analytics event, while tapping the header goes through login and a car
 * sync first when needed.
 */
package com.drarono.autoeasy.module.usecar.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.UseCarController;
import com.drarono.autoeasy.asyncontroller.UserAcountController;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.commonview.LoadStateFragment;
import com.drarono.autoeasy.model.CarOwnerListModel;
import com.drarono.autoeasy.model.UseCarItem;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.usecar.adapter.ServiceAdapter;
import com.drarono.autoeasy.module.user.view.AddCarView2;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.SchemeJumpUtils;
import com.drarono.ycbaselib.datebase.dao.CarDbManager;
import com.drarono.ycbaselib.datebase.model.CheckViolationInfo;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用车服务
 * 
 */

@NBSInstrumented
public class UseCarServiceFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, LoadStateFragment.LoadErrorTryAgainListener {
	/**
	 * Also serves as the cache key read by loadCachedList.
	 */
	public static final String TAG = "UseCarServiceFragment";

	/** pid参数key */
	private static final String USE_CAR_PID_KEY = "use_car_pid";
	/**
	 * Name of the JSON array that holds the item list in the cached response.
	 */
	private static final String DATA_KEY = "data";
	/**
	 * Used both as the grid's column count and as the row width for padding in showUseCarList, so
	 * one change keeps the two in step.
	 */
	private static final int COLUMN_COUNT = 4;

	private AddCarView2 addCarView;
	private GridView gridView;

	private ServiceAdapter adapter;
	private boolean isDataLoaded;
	/**
	 * Set to true when the add-car header is tapped, and back to false when a grid item opens its
	 * link.
	 */
	private boolean isAddCarClicked;

	/**
	 * This is the way the pid argument gets set. loadData reads it through getArguments(), which
	 * is null for an instance built without arguments, so create the fragment with this factory.
	 */
	public static UseCarServiceFragment newInstance(String pid){
		Bundle args = new Bundle();
		args.putString(USE_CAR_PID_KEY, pid);
		UseCarServiceFragment fragment = new UseCarServiceFragment();
		fragment.setArguments(args);

		return fragment;
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View createView = inflater.inflate(R.layout.fragment_usecar_service, container, false);
		return createView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
		// initViews must run first, because loadData can show the cached list synchronously and
		// that needs the adapter created there.
		initViews();
		loadData();
    }

    @Override
    public void onResume() {

        super.onResume();
        // Redraws the header from local data right away. When logged in, the default-car request
        // below redraws it again once it returns.
        addCarView.setCarData();
        if(LoginUtils.isLogin()){
            UserAcountController.getDefaultCar(new DefaultCarCallback());
        }
    }

    private void initViews(){
		addCarView = (AddCarView2) findViewById(R.id.addcar_layout);
        addCarView.setType(2);
		addCarView.setOnClickListener(this);

		gridView = (GridView) findViewById(R.id.service_gv);
		adapter = new ServiceAdapter();
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);

		gridView.setNumColumns(COLUMN_COUNT);
    }

    private void loadData(){
        loadCachedList();
        // The city id comes from the stored preference, with a fallback. The network result
        // arrives in UseCarListCallback, after any cached list is already on screen.
        UseCarController.getUseCarList(PreferenceUtil.getString("cityid", "201"),new UseCarListCallback(),getArguments().getString(USE_CAR_PID_KEY));
	}

    /**
     * If parsing fails, for example on malformed JSON or a missing data array, the exception is
     * printed and the grid stays as it was. An empty cache or an empty array shows nothing.
     */
    private void loadCachedList(){
        String json = HttpRequester
                .getCache(AutoEasyApplication.getInstance(), TAG);
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(json);
                JSONArray data = jsonObject.getJSONArray(DATA_KEY);

                List<UseCarItem> result = new ArrayList<UseCarItem>();
                for (int i = 0, size = data.length(); i < size; i++) {
                    String itemJson = data.getString(i);
                    // Each array element is read back as a string and parsed on its own with
                    // fastjson.
                    UseCarItem item = JSON.parseObject(itemJson,
                            UseCarItem.class);
                    result.add(item);
                }

                if (!CollectionUtils.isEmpty(result)) {
                    showUseCarList(result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

	/**
	 * 若数量不足1行，自动补全
	 * 
	 * @param lists
	 */
	private void showUseCarList(List<UseCarItem> lists) {
		// A null or empty list is ignored, so the adapter keeps whatever it showed before.
		if (!CollectionUtils.isEmpty(lists)) {
			int length = lists.size();
			// Pads any partial last row, not only a first one. For example, 6 items give 6 % 4 =
			// 2, so 4 - 2 = 2 blanks are added for 8 cells; 8 items need none.
			if (length % COLUMN_COUNT != 0) {
				fillPlaceholders(COLUMN_COUNT - length % COLUMN_COUNT, lists);
			}
			adapter.setList(lists);
		}
	}

	/**
	 * Appends to the caller's list in place, so the list passed to showUseCarList grows by count
	 * blank items.
	 */
	private void fillPlaceholders(int count, List<UseCarItem> lists) {
		for (int i = 0; i < count; i++) {
			UseCarItem item = new UseCarItem();
			lists.add(item);
		}
	}

	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);

        UseCarItem item = (UseCarItem) parent.getAdapter().getItem(position);
        // Only items with a non-empty urlschema react, so a tap on a cell without one opens
        // nothing and logs nothing.
        if(item != null && !TextUtils.isEmpty(item.urlschema)) {
			isAddCarClicked = false;
			SchemeJumpUtils.open(mActivity, item.urlschema, this, item.isneedlogin, 13);

            Map<String, Object> map = new HashMap<String, Object>();
            // Reported 1-based, so the first cell logs position 1.
            map.put("position", position + 1);
            map.put("link", item.title);
            map.put("entry", 2);
            map.put("step", 1);
            AnalyticsTracker.trackEvent("service_yongchefuwu", map);
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        super.onClick(view);
		switch (view.getId()) {
		case R.id.addcar_layout:
			isAddCarClicked = true;
			// When logged in, the cars are checked straight away. Otherwise the login screen
			// opens; its first callback syncs the user's cars and runs the check only from
			// onAfterSync, so the local car table is filled before it is read.
			if (ResourceUtils.isLogin()) {
				checkCarViolations();
			}
			else {
				LoginActivity.builder().build().setCallbacks(new Runnable() {
					@Override
					public void run() {
						UserAcountController.getMyCars(new UserAcountController.GetMyCarsCallBack() {
							@Override
							public void onAfterSync() {
								checkCarViolations();
							}
						});
					}
				}, null).start(mActivity);
			}
			break;
		}
        NBSEventTraceEngine.onClickEventExit();
	}

    @Override
    public void onTryAgain(LoadStateFragment fragment) {

    }

    /**
     * Reads the car list from the local database at call time, which is why the logged-out path
     * waits for the car sync.
     */
    private void checkCarViolations() {
		List<CheckViolationInfo> violationInfos = CarDbManager.getInstance().getCars(false);
		for (CheckViolationInfo info : violationInfos) {
			if (info.getCarId() != 0) {
			}
		}
	}

	/**获取车列表*/
	class DefaultCarCallback extends NetCallback {
		@Override
		public void onSuccess(Object data) {
			onCarOwnerLoaded((CarOwnerListModel)data) ;
		}
		/**
		 * Lets NetCallback handle the result first, then redraws the add-car header from the
		 * updated car data.
		 */
		public void onCarOwnerLoaded(CarOwnerListModel data){
			super.onSuccess(data);
			addCarView.setCarData();
		}
		@Override
		public void onError(Throwable error) {
			super.onError(error);
		}
	}

	private class UseCarListCallback extends NetCallback{
		@Override
		public void onSuccess(Object data) {
			onUseCarListLoaded((List<UseCarItem>)data);
		}
		/**
		 * The isAdded check keeps a late response from touching the views after the fragment is
		 * detached. An empty result leaves the cached list on screen.
		 */
		public void onUseCarListLoaded(List<UseCarItem> data){
			if (!CollectionUtils.isEmpty(data)) {
				if(isAdded()){
					showUseCarList(data);
				}
			}
		}
		@Override
		public void onError(Throwable error) {
			super.onError(error);
		}

	}
}
