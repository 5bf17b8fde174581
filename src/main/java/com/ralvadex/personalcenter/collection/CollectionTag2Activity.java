/*
 * Hosts one step of a collection questionnaire, choosing its content view from the policy passed
 * to start and letting the user save, close or ask for recommendations. onCreate reads the shared
 * CollectInfo and the earlier steps' CollectionPostData list, then setupView builds a
 * SelectionProvider and places its view in rl_content. Selection callbacks from that provider
 * enable the action buttons. The close, back, finish and recommend paths call refreshSelections,
 * which puts the earlier posts in front of this step's selections before they go to
 * CollectionPresenter. Closing or finishing posts a GoMainEvent on EventBus, and this screen,
 * subscribed to that event, finishes itself when it arrives.
 */
package com.ralvadex.personalcenter.collection;

import presenter.CollectionManager;
import presenter.FirstGroupListView;
import presenter.AddCarView;
import presenter.SecondGroupListView;
import presenter.LikeCarView;
import presenter.SelectionProvider;
import presenter.CollectionPresenter;
import presenter.ClickTracker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.libcommon.services.UserAccountService;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.base.BasePersonalCenterActivity;
import com.ralvadex.personalcenter.collection.adapter.OnContentItemClickListener;
import com.ralvadex.personalcenter.collection.model.CollectInfo;
import com.ralvadex.personalcenter.collection.model.CollectionData;
import com.ralvadex.personalcenter.collection.model.CollectionPostData;
import com.ralvadex.personalcenter.collection.model.GoMainEvent;
import com.ralvadex.personalcenter.collection.model.GroupItem1;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.viewmodel.carmodel.i.ICarBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class CollectionTag2Activity extends BasePersonalCenterActivity {
	/**
	 * Values for policy; setupView and onClick branch on them, and any other value leaves
	 * contentHolder null.
	 */
	public static final int TYPE_CAR = 0x01;
	public static final int TYPE_DEFAULT = 0x00;
	public static final int TYPE_PAGE3 = 16;
	public static final int TYPE_PAGE2 = 17;

	/**
	 * Filled from the intent extra under the same "extra_policy" key that start writes.
	 */
	@IntentParam(value = "extra_policy")
	public int policy;

	/**
	 * Shared state read from CollectionManager in loadData; when it is null, TYPE_PAGE2 and
	 * TYPE_PAGE3 leave contentHolder unset.
	 */
	private CollectInfo collectInfo;
	private CollectionPresenter collectHelper;

	@BindView(R.id.iv_close)
	ImageView mIvClose;
	@BindView(R.id.rl_content)
	RelativeLayout mRlContent;
	@BindView(R.id.tv_back)
	TextView mTvBack;
	@BindView(R.id.tv_get_coin)
	TextView mTvGetCoin;
	@BindView(R.id.tv_get_recommend)
	TextView mTvGetRecommend;

	/**
	 * Posts carried in from the previous step through the "extra_data" extra; refreshSelections
	 * puts them at the front of this step's selections.
	 */
	public ArrayList<CollectionPostData> postDataList;
	/**
	 * The view for the current policy that supplies selections and selection state; null when no
	 * branch in setupView created one.
	 */
	private SelectionProvider contentHolder;

	/**
	 * The list goes in as a Serializable extra and loadData reads it back under the same key, so
	 * both keys must stay in step with loadData and the policy field.
	 */
	public static void start(Context context, int policy, ArrayList<CollectionPostData> arrayList) {
		Intent intent = new Intent(context, CollectionTag2Activity.class);
		intent.putExtra("extra_policy", policy);
		intent.putExtra("extra_data", arrayList);
		context.startActivity(intent);
	}

	public NBSTraceUnit _nbs_trace;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personcenter_activity_collection_2);
		collectHelper = new CollectionPresenter();
		// Registration lasts until onDestroy, so a GoMainEvent posted by this or another screen in
		// that window finishes this one.
		EventBus.getDefault().register(this);
		// loadData must run before setupView, which reads collectInfo.
		loadData();
		setupView();
		NBSAppInstrumentation.activityCreateEndIns();
	}

	private void loadData() {
		collectInfo = CollectionManager.getInstance().getCollectInfo();
		postDataList = (ArrayList<CollectionPostData>) getIntent().getSerializableExtra("extra_data");
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onGetGoMainEvent(GoMainEvent event) {
		finish();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Both action buttons start disabled and only the listeners handed to the content views turn
	 * them on; the page lists are copied into new lists before the views get them.
	 */
	private void setupView() {
		mTvGetCoin.setEnabled(false);
		mTvGetRecommend.setEnabled(false);
		if (TYPE_PAGE2 == policy) {
			ClickTracker.trackSecondStepNoCarClick();
			if (null != collectInfo) {
				List<GroupItem1> data = new ArrayList<>();
				data.addAll(collectInfo.getPage2());
				contentHolder = new SecondGroupListView(this, data, itemClickListener);
			}
		} else if (TYPE_PAGE3 == policy) {
			ClickTracker.trackCarPurchaseClick();
			if (null != collectInfo) {
				List<GroupItem1> data = new ArrayList<>();
				data.addAll(collectInfo.getPage3());
				contentHolder = new FirstGroupListView(this, data, itemClickListener);
			}
		} else if (TYPE_CAR == policy) {
			ClickTracker.trackNoPurchaseNextStepClick();
			// Recommendation is not offered on the car page.
			mTvGetRecommend.setVisibility(View.GONE);
			contentHolder = new AddCarView(this, carSelectListener);
		} else if (policy == TYPE_DEFAULT){
			contentHolder = new LikeCarView(this, itemClickListener);
		}
		// A null holder, from an unknown policy or a missing collectInfo, leaves rl_content empty.
		if (null != contentHolder) {
			mRlContent.addView(contentHolder.getView());
		}
		// Only the car-purchase and car pages ask CollectionManager to load the second task info,
		// passing a null argument.
		if (TYPE_PAGE3 == policy || TYPE_CAR == policy) {
			CollectionManager.getInstance().loadSecondTaskInfo(null);
		}
	}

	/**
	 * Close and back both save the current selections; close then finishes to main, while back
	 * leaves only this screen.
	 */
	@OnClick({R.id.iv_close, R.id.tv_back, R.id.tv_get_coin, R.id.tv_get_recommend})
	void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);
		if (view.getId() == R.id.iv_close) {
			saveSelections();
			finishToMain();
		} else if (view.getId() == R.id.tv_back) {
			saveSelections();
			finish();
		} else if (view.getId() == R.id.tv_get_coin) {
			ClickTracker.trackFinishClick();
			if (TYPE_PAGE2 == policy) {
				ClickTracker.trackNoCarPurchaseDoneClick();
			} else if (TYPE_PAGE3 == policy) {
				ClickTracker.trackCarPurchaseDoneClick();
			} else if (TYPE_CAR == policy) {
				ClickTracker.trackNoPurchaseDoneClick();
			} else if (policy == TYPE_DEFAULT) {
			}
			// With no content holder the finish click only records tracking and the screen stays
			// open.
			if (null != contentHolder) {
				if (policy == TYPE_CAR) {
					// The cast holds because setupView creates an AddCarView for TYPE_CAR.
					ICarBean car = ((AddCarView) contentHolder).getCarModel();
					if (car != null && !StringUtils.isEmpty(car.getCarId())) {
						// A car with a non-empty id is verified as owned when the user is logged
						// in; otherwise it is only stored as the selected car.
						if (AppRouter.isLoggedIn()) {
							CollectionManager.getInstance().verifyCarOwner(car);
						} else {
							CollectionManager.getInstance().setSelectedCar(car);
						}
					}
				}
				// Selections go to the presenter before finishToMain closes this screen and posts
				// the event.
				saveAndReturn();
				finishToMain();
			}
		} else if (view.getId() == R.id.tv_get_recommend) {
			List<GroupItem1> data = contentHolder.getSelectionData();
			if (CollectionUtils.isEmpty(data)) {
				// Each early return calls onClickEventExit itself so the enter call at the top
				// stays paired.
				NBSActionInstrumentation.onClickEventExit();
				return;
			}
			CollectionData car = null;
			int brandId = -1;
			// Items of type 4 supply brandId from their first entry's type and items of type 1000
			// supply the car entry; a later item of the same type overwrites an earlier one, and
			// an empty list or null first entry aborts the click.
			for (GroupItem1 item : data) {
				List<CollectionData> items = item.getContent();
				if (item.getType() == 4) {
					if (CollectionUtils.isEmpty(items) || items.get(0) == null) {
						NBSActionInstrumentation.onClickEventExit();
						return;
					}
					brandId = items.get(0).getType();
				}
				if (item.getType() == 1000) {
					if (CollectionUtils.isEmpty(items) || items.get(0) == null) {
						NBSActionInstrumentation.onClickEventExit();
						return;
					}
					car = items.get(0);
				}
			}
			int carId = -1;
			int carPage = -1;
			int carOrBrand = -1;
			// Example: a car of type 82 yields carOrBrand 8, carId 281 and carPage -1; a car of
			// type -1 yields carPage 6 with carId -1; no car leaves all three at -1.
			if (null != car) {
				carOrBrand = car.getType();
				carPage = carOrBrand == -1 ? 6 : -1;
				// types 82 and 81 are passed on as type 8 with their own sub id
				if (carOrBrand == 82 || carOrBrand == 81) {
					carId = carOrBrand == 82 ? 281 : 283;
					carOrBrand = 8;
				}
			}
			// saveSelections also fills selections, isNormalPage and showCarEntry, which the start
			// call below reads, so it must come first.
			saveSelections();
			RecommendCarActivity.start(this, brandId, carOrBrand, carPage, carId, isNormalPage, showCarEntry, selections);
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	@Override
	public void onBackPressed() {
		saveSelections();
		super.onBackPressed();
	}

	/**
	 * Appends the refreshed selections through the presenter without leaving the screen; used by
	 * the back, close and recommend paths.
	 */
	private void saveSelections() {
		refreshSelections();
		collectHelper.appendPosts(selections, isNormalPage);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
		// Back is routed through onBackPressed so selections are saved, and returning true keeps
		// the default key handling from running as well.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Unlike saveSelections, passes this activity and showCarEntry to showPosts.
	 */
	private void saveAndReturn() {
		refreshSelections();
		collectHelper.showPosts(this, selections, showCarEntry, isNormalPage);
	}

	/**
	 * Rebuilt by refreshSelections before each save and read by saveSelections, saveAndReturn and
	 * the recommend start call.
	 */
	private List<CollectionPostData> selections;
	private boolean isNormalPage, showCarEntry;

	/**
	 * Example: a holder returning [A, B] with postDataList [P] gives [P, A, B]; an empty or null
	 * holder list is replaced by a new list holding just [P]. isNormalPage is true for
	 * TYPE_DEFAULT and TYPE_PAGE2, and showCarEntry also needs non-null login info and a logged-in
	 * router state.
	 */
	private void refreshSelections() {
		if (null != contentHolder) {
			selections = contentHolder.getSelections();
		}
		if (CollectionUtils.isEmpty(selections)) {
			selections = new ArrayList<>();
		}
		selections.addAll(0, postDataList);
		isNormalPage = policy == TYPE_DEFAULT || policy == TYPE_PAGE2;
		UserAccountService user = UserService.getLoginInfo();
		showCarEntry = isNormalPage && user != null && AppRouter.isLoggedIn();
	}

	/**
	 * finish comes first; the posted event then reaches this screen's own subscriber and any other
	 * registered ones.
	 */
	private void finishToMain() {
		finish();
		EventBus.getDefault().post(new GoMainEvent());
	}

	/**
	 * Field initializers run when the activity is constructed, so both listeners exist before
	 * setupView hands them to the content views.
	 */
	private OnContentItemClickListener itemClickListener = new OnContentItemClickListener() {
		@Override
		public void onItemClick(View view) {
			mTvGetRecommend.setEnabled(contentHolder.isSelected());
			mTvGetCoin.setEnabled(contentHolder.isSelected());
		}
	};

	/**
	 * Only the coin button is toggled because the recommend button is hidden for TYPE_CAR.
	 */
	private AddCarView.OnCarChangedListener carSelectListener = new AddCarView.OnCarChangedListener() {
		@Override
		public void onChanged() {
			mTvGetCoin.setEnabled(contentHolder.isSelected());
		}
	};

	/**
	 * The lifecycle overrides below only wrap the superclass calls in begin and end
	 * instrumentation hooks.
	 */
	@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	protected void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	protected void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
		super.onStop();
	}
}
