/*
 * Runs a ranking screen with six ranking fragments in a non-swipeable pager under one filter bar.
 * The bar's picks (month, price, manufacturer, city, brand, energy type, vehicle level) are kept
 * as string keys and exposed through public getters. onCreate calls initViews, which loads price,
 * manufacturer, level and energy-type options from asset JSON, builds the tabs, popups and pager,
 * and applies the launch extras to choose the opening tab and preset filters. It then asks
 * RankListPresenter for sales months, media months and share info, whose results return by tag to
 * onRequestSuccess and onRequestFail. One drop-down and one adapter serve every list filter, and
 * whichever box is checked decides which filter a pick updates. Tab changes reshape the filter bar
 * and the manufacturer list, and most filter changes end in refreshCurrentFragment, which reloads
 * the fragment at currentTabIndex.
 */
package com.ralvadex.carmodel.view.activity;

import presenter.CollectionUtils;
import presenter.FloatViewManager;
import presenter.GsonProvider2;
import presenter.QaNavigator;
import presenter.RankListPresenter;
import presenter.StringUtils2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.FragmentViewPagerAdapter;
import com.ralvadex.carmodel.adapter.RankPopupAdapter;
import com.ralvadex.carmodel.bean.ChannelEvent;
import com.ralvadex.carmodel.bean.RankListPopupBean;
import com.ralvadex.carmodel.bean.RankListPopupBean.PopupBean;
import com.ralvadex.carmodel.bean.RankPopupBean;
import com.ralvadex.carmodel.bean.RankDraroNoMediaMonthBean;
import com.ralvadex.carmodel.bean.ShareBean;
import com.ralvadex.carmodel.bean.ZTShareBean;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.common.base.fragment.BaseCarModelFragment;
import com.ralvadex.carmodel.shortlabel.DesktopShortcutGuide;
import com.ralvadex.carmodel.utils.CityPickerIntents;
import com.ralvadex.carmodel.utils.EventBuilder;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.view.fragment.RankAppraiseFragment;
import com.ralvadex.carmodel.view.fragment.RankEnduranceFragment;
import com.ralvadex.carmodel.view.fragment.RankPopularityFragment;
import com.ralvadex.carmodel.view.fragment.RankReducePriceFragment;
import com.ralvadex.carmodel.view.fragment.RankSalesFragment;
import com.ralvadex.carmodel.view.fragment.RankDraroNoMediaFragment;
import com.ralvadex.carmodel.widget.CarModelNotDragViewPager;
import com.ralvadex.carmodel.widget.popupwindow.CarRankPopupWindow;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.locate.model.CommonCityBean;
import com.ralvadex.libcommon.widgets.navigation.BPNavigationView;
import com.ralvadex.libcommon.widgets.navigation.BPTabLayout;
import com.ralvadex.libcommon.widgets.navigation.OnTabSelectedListener;
import com.ralvadex.libshare.model.StaticsInfo;
import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.bundleforbundle.event.BundleEventBus;

import io.reactivex.disposables.Disposable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@ActivityRouter(
   path = "xuanche.carrank",
   desc = "车型排行榜"
)
@NBSInstrumented
public class RankListActivity extends BaseCarModelActivity implements OnCheckedChangeListener, OnDismissListener, OnTabSelectedListener {
   /**
    * Request codes for the city picker and the brand picker.
    */
   private static final int REQUEST_CODE_BRAND = 10002;
   /**
    * Values of the "type" extra. resolveTabIndex maps each one to a fragment class, and both 0 and
    * 2 map to the sales tab. A value outside 0 to 6 leaves currentTabIndex unchanged, which on
    * first launch is 0, the sales tab. initViews also switches on these values to lay out the
    * opening filter bar.
    */
   public static final int TYPE_SALES = 0;
   public static final int TYPE_POPULARITY = 1;
   public static final int TYPE_SALES_ALIAS = 2;
   public static final int TYPE_REDUCE_PRICE = 3;
   public static final int TYPE_APPRAISE = 4;
   public static final int TYPE_DRARONO_MEDIA = 5;
   public static final int TYPE_ENDURANCE = 6;
   /**
    * Tags passed to the presenter loads and matched in onRequestSuccess and onRequestFail.
    */
   public static final String S_TAG_GET_CAR_SALE_MONTH_LIST = "S_TAG_GET_CAR_SALE_MONTH_LIST";
   /**
    * Same text as the literal default of currentMonthText. The media-month code writes that
    * literal when no month list is available, and onTabSelected treats it as meaning the month box
    * must not be clickable.
    */
   public static final String DEFAULT_MONTH_TEXT = "最近一月";
   private static final int REQUEST_CODE_CITY = 10001;
   public static final String S_TAG_DRARONO_MEDIA_MONTH_LIST = "S_TAG_DRARONO_MEDIA_MONTH_LIST";
   public static final String S_TAG_GET_SHARE_INFO = "S_TAG_GET_SHARE_INFO";
   /**
    * Group ids passed to rankPopupWindow.setData and handed back to the level listener. 1 selects
    * the sedan chip (mLevelGroup child 1) together with smallCarLevels; any other value selects
    * the SUV chip (child 2) together with suvLevels.
    */
   public static final int LEVEL_GROUP_SUV = 2;
   public static final int LEVEL_GROUP_SEDAN = 1;
   public static final String S_KEY_SELECT_PRICE_RANGE = "S_KEY_SELECT_PRICE_RANGE";
   /**
    * Duration in milliseconds of the shade fade in animateShadeIn and animateShadeOut;
    * ALPHA_PROPERTY names the View property those ObjectAnimators change.
    */
   private static final int ANIM_DURATION = 200;
   private static final String ALPHA_PROPERTY = "alpha";
   @BindView(2131493898)
   BPTabLayout mTabLayout;
   @BindView(2131494522)
   CarModelNotDragViewPager mVpContent;
   @BindView(2131493284)
   FrameLayout mEmptyContainer;
   @BindView(2131493882)
   View mViewShade;
   @BindView(2131493879)
   ImageView mIvLevelAll;
   /**
    * Five level chips, each a LinearLayout with the icon at child 0 and the label at child 1. The
    * code addresses them only by index, as updateLevelIcons' default labels show: 0 all, 1 sedan,
    * 2 SUV, 3 new energy, 4 MPV. Reordering the layout therefore changes what every getChildAt
    * call here touches.
    */
   @BindView(2131493655)
   LinearLayout mLevelGroup;
   @BindView(2131493656)
   LinearLayout mLayoutConditions;
   /**
    * Each filter box acts as a toggle for its picker. Checking one opens its popup or picker
    * activity in onCheckedChanged, and unchecking one closes the shared drop-down. The box text
    * shows the current pick.
    */
   @BindView(2131493130)
   CheckBox mCbMonth;
   @BindView(2131493132)
   CheckBox mCbPrice;
   @BindView(2131493115)
   CheckBox mCbBrand;
   @BindView(2131493121)
   CheckBox mCbManu;
   @BindView(2131493120)
   CheckBox mCbCity;
   @BindView(2131493123)
   CheckBox mCbEnergyType;
   @BindView(2131493777)
   FrameLayout mMonthContainer;
   @BindView(2131493133)
   FrameLayout mCbPriceContainer;
   @BindView(2131493122)
   FrameLayout mCbDealerContainer;
   @BindView(2131493124)
   FrameLayout mEnergyTypeContainer;
   @BindView(2131493163)
   FrameLayout mCityContainer;
   private Unbinder unbinder;
   private View floatView;
   private RankPopupAdapter popupAdapter;
   /**
    * One drop-down shared by the month, price, manufacturer and energy-type lists. showOptionPopup
    * swaps in the right option set before each showAsDropDown, and this activity is its dismiss
    * listener.
    */
   private PopupWindow dropDownPopup;
   /**
    * Separate popup for sedan and SUV sub-levels, opened by clickSmallLevel and clickSuvLevel.
    * Picks come back through the LevelSelectListener set in initPopupWindow.
    */
   private CarRankPopupWindow rankPopupWindow;
   private RecyclerView popupRecycler;
   private BPNavigationView navigationView;
   /**
    * Pager pages in setupViewPager order: sales, popularity, appraise, reduce price, endurance,
    * media. Tab position, pager item and list index are used as the same number, so this order
    * must match the six titles given in setupTabLayout.
    */
   private List<BaseCarModelFragment> fragments;
   /**
    * Each fragment is created once with the activity. The list, the pager and every refresh or
    * load call use these same instances.
    */
   private RankSalesFragment salesFragment = new RankSalesFragment();
   private RankEnduranceFragment enduranceFragment = new RankEnduranceFragment();
   private RankPopularityFragment popularityFragment = new RankPopularityFragment();
   private RankReducePriceFragment reducePriceFragment = new RankReducePriceFragment();
   private RankAppraiseFragment appraiseFragment = new RankAppraiseFragment();
   private RankDraroNoMediaFragment draronoMediaFragment = new RankDraroNoMediaFragment();
   /**
    * Price, manufacturer, level and energy-type options come from asset JSON in loadFilterOptions.
    * monthOptions and draronoMonthOptions are built from presenter results and stay null until
    * those arrive. Each bean's select field holds the index of the current pick.
    */
   private RankListPopupBean monthOptions;
   private RankListPopupBean priceOptions;
   private RankListPopupBean manuOptions;
   private RankListPopupBean levelOptions;
   private RankListPopupBean draronoMonthOptions;
   private RankListPopupBean energyTypeOptions;
   /**
    * Sub-level lists for the sedan and SUV popups, filled in initLevelOptions. Each entry's value
    * field is the key that onLevelSelected copies into selectedLevelKey, and isSelect marks the
    * current pick.
    */
   private ArrayList<RankPopupBean> smallCarLevels;
   private ArrayList<RankPopupBean> suvLevels;
   private Disposable disposable;
   /**
    * Current filter keys, read by the getters below. "-1" is the value the code uses for no
    * selection, and selectAllLevel resets both level keys to it. selectedMonthKey stays empty
    * until the sales month list loads, and energyTypeKey starts at "0".
    */
   private String selectedMonthKey = "";
   private String selectedPriceKey = "-1";
   private String selectedManuKey = "-1";
   private String energyLevelKey = "-1";
   private String selectedLevelKey = "-1";
   private String selectedBrandId = "-1";
   private String selectedMasterId = "-1";
   private String energyTypeKey = "0";
   /**
    * Starts as the app's configured city id and changes only in applyCity, after a city picker
    * result.
    */
   private String cityId = ServerConfig.getCityId();
   /**
    * Asset files parsed by loadFilterOptions; each must hold the JSON for one RankListPopupBean.
    */
   private String priceJsonFile = "carmodel_rank_price.json";
   private String manuJsonFile = "carmodel_rank_manu.json";
   private String levelJsonFile = "carmodel_rank_level.json";
   private String energyTypeJsonFile = "carmodel_rank_energyType.json";
   /**
    * Written from the launch extras by RankListActivity$$ActivityRouter$$ParamInjector, which
    * needs these fields to be package-visible. priceRange keeps -1 when its extra is absent or
    * unreadable, and the other two keep 0.
    */
   @IntentParam(
      name = "type"
   )
   int rankType;
   @IntentParam(
      name = "from"
   )
   int fromSource;
   @IntentParam(
      name = "S_KEY_SELECT_PRICE_RANGE"
   )
   int priceRange = -1;
   /**
    * Index of the visible tab, set by resolveTabIndex at start and by onTabSelected afterwards.
    * refreshCurrentFragment and trackSortEvent use it to choose the fragment.
    */
   private int currentTabIndex;
   private static final String PARAMS_KEY = "S_PARAMS_KEY";
   /**
    * Month label for the media tab, kept so onTabSelected can restore it when that tab is shown
    * again.
    */
   public String currentMonthText = "最近一月";
   /**
    * Share info from the S_TAG_GET_SHARE_INFO result. The sales share buttons read it at click
    * time and do nothing while it is null.
    */
   ZTShareBean shareBean;
   public NBSTraceUnit traceUnit;

   /**
    * initViews casts the base-class presenter field to RankListPresenter, so this must return that
    * type; a new presenter is built on each call.
    */
   @Override
   public Object getPresenter() {
      return this.createPresenter();
   }

   /**
    * Puts "type" as an int, which the injector reads through its Integer branch. "from" and the
    * price range are left unset, so they keep their defaults.
    */
   public static Intent createIntent(Activity activity, int type) {
      Intent intent = new Intent(activity, RankListActivity.class);
      intent.putExtra("type", type);
      return intent;
   }

   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
      // The NBS calls wrap this and the other lifecycle methods for the monitoring agent; the
      // screen's own work sits between the start and end calls.
      NBSTraceEngine.startTracing(this.getClass().getName());

      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.carmodel_activity_rank);
      this.unbinder = ButterKnife.bind(this);
      // initViews reads the bound views, so ButterKnife.bind must run before it.
      this.initViews();
      // The float view is shown only here and dismissed in onStop.
      this.floatView = FloatViewManager.getInstance().show(this, (ViewGroup)this.findViewById(R.id.cl_root), 80);
      String externalFrom = this.getIntent().getStringExtra("external_from");
      String externalName = this.getIntent().getStringExtra("external_name");
      String externalBackScheme = this.getIntent().getStringExtra("external_back_scheme");
      // When an external_from extra is present, it is posted as ChannelEvent JSON on the bus under
      // event id 2004, together with the name and back-scheme extras. gson instanceof Gson holds
      // for any non-null Gson, so the instrumented toJson branch is the one taken.
      if (!TextUtils.isEmpty(externalFrom)) {
         BundleEventBus eventBus = BundleEventBus.getInstance();
         Gson gson = new Gson();
         ChannelEvent event = new ChannelEvent(externalFrom, externalName, externalBackScheme);
         eventBus.post(2004, gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, event) : gson.toJson(event));
      }

      NBSAppInstrumentation.activityCreateEndIns();
   }

   @Override
   protected void onResume() {
      NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());

      super.onResume();
      // City and brand boxes open separate activities, and unchecking both on every resume lets
      // the next tap check them again. Each uncheck that changes state also reaches
      // onCheckedChanged, which reports a tracking event and dismisses the drop-down.
      this.mCbCity.setChecked(false);
      this.mCbBrand.setChecked(false);
      DesktopShortcutGuide.showGuideForActivity(this);

      NBSAppInstrumentation.activityResumeEndIns();
   }

   @Override
   protected void onStop() {
      NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
      super.onStop();
      // Removes the float view shown in onCreate, the only place it is shown.
      FloatViewManager.getInstance().dismiss(this.floatView);
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      if (this.disposable != null && !this.disposable.isDisposed()) {
         this.disposable.dispose();
      }

      // Releases the ButterKnife bindings made in onCreate.
      this.unbinder.unbind();
   }

   @Override
   protected void onRestart() {
      NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
      super.onRestart();
      NBSAppInstrumentation.activityRestartEndIns();
   }

   @Override
   protected void onStart() {
      NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
      super.onStart();
      NBSAppInstrumentation.activityStartEndIns();
   }

   @Override
   protected void onResumeFragments() {
      super.onResumeFragments();
   }

   public String getSelectedMonthKey() {
      return this.selectedMonthKey;
   }

   public String getSelectedPriceKey() {
      return this.selectedPriceKey;
   }

   public String getSelectedManuKey() {
      return this.selectedManuKey;
   }

   public String getSelectedLevelKey() {
      return this.selectedLevelKey;
   }

   public String getEnergyLevelKey() {
      return this.energyLevelKey;
   }

   public String getEnergyTypeKey() {
      return this.energyTypeKey;
   }

   public String getCityId() {
      return this.cityId;
   }

   public String getSelectedBrandId() {
      return this.selectedBrandId;
   }

   public String getSelectedMasterId() {
      return this.selectedMasterId;
   }

   public RankListPresenter createPresenter() {
      return new RankListPresenter(this);
   }

   /**
    * Finds the tab by fragment class rather than by a fixed position. For example, type 3 finds
    * RankReducePriceFragment at index 3, and type 6 finds RankEnduranceFragment at index 4. It
    * needs the fragments built by setupViewPager first; before that, every lookup returns 0.
    */
   private int resolveTabIndex() {
      if (this.rankType == TYPE_SALES) {
         this.currentTabIndex = this.indexOfFragment(RankSalesFragment.class);
      } else if (this.rankType == TYPE_POPULARITY) {
         this.currentTabIndex = this.indexOfFragment(RankPopularityFragment.class);
      } else if (this.rankType == TYPE_SALES_ALIAS) {
         this.currentTabIndex = this.indexOfFragment(RankSalesFragment.class);
      } else if (this.rankType == TYPE_REDUCE_PRICE) {
         this.currentTabIndex = this.indexOfFragment(RankReducePriceFragment.class);
      } else if (this.rankType == TYPE_APPRAISE) {
         this.currentTabIndex = this.indexOfFragment(RankAppraiseFragment.class);
      } else if (this.rankType == TYPE_DRARONO_MEDIA) {
         this.currentTabIndex = this.indexOfFragment(RankDraroNoMediaFragment.class);
      } else if (this.rankType == TYPE_ENDURANCE) {
         this.currentTabIndex = this.indexOfFragment(RankEnduranceFragment.class);
      }

      return this.currentTabIndex;
   }

   /**
    * Matches simple class names ignoring case and returns the first hit. An empty list or an
    * unmatched class gives 0, the sales tab.
    */
   private int indexOfFragment(Class fragmentClass) {
      if (!CollectionUtils.isEmpty(this.fragments)) {
         for(int index = 0; index < this.fragments.size(); ++index) {
            if (this.fragments.get(index).getClass().getSimpleName().equalsIgnoreCase(fragmentClass.getSimpleName())) {
               return index;
            }
         }
      }

      return 0;
   }

   private void initViews() {
      // Order matters below. Asset options load before the fromSource switch edits levelOptions
      // and manuOptions, the drop-down exists before any box can open it, and the pager is built
      // before resolveTabIndex searches it.
      if (!this.isDestroyed() && !this.isFinishing()) {
         this.loadFilterOptions();
         this.setupTabLayout();
         this.initPopupWindow();
         this.bindCheckListeners();
         this.initLevelOptions();
         this.mCbCity.setText(ServerConfig.getCityName());
         this.mCbBrand.setText(R.string.carmodel_rank_list_brand_condition_default_test);
         // fromSource 1 presets the new-energy chip (child 3) with energyLevelKey "6" and draws
         // the all chip unselected. fromSource 2 presets manufacturer option 4 when the list has
         // more than four entries. 0 and any other value keep no level and no energy level.
         switch(this.fromSource) {
         case 0:
            this.selectedLevelKey = "-1";
            this.energyLevelKey = "-1";
            break;
         case 1:
            this.selectedLevelKey = "-1";
            this.energyLevelKey = "6";
            this.levelOptions.setSelect(3);
            ((ImageView)((LinearLayout)this.mLevelGroup.getChildAt(3)).getChildAt(0)).setImageDrawable(this.getResources().getDrawable(R.drawable.carmodel_ic_ranking_list_new_energy_selected));
            this.mIvLevelAll.setImageDrawable(this.getResources().getDrawable(R.drawable.carmodel_ic_ranking_list_all));
            break;
         case 2:
            this.selectedLevelKey = "-1";
            this.energyLevelKey = "-1";
            this.manuOptions.setSelect(4);
            if (this.manuOptions.getList().size() > 4) {
               this.manuOptions.getList().get(4).setSelected(true);
               this.selectedManuKey = this.manuOptions.getList().get(4).getKey();
               this.mCbManu.setText(this.manuOptions.getList().get(4).getValue());
            }
         }

         // Sets the starting filter layout for the opening tab, and onTabSelected sets matching
         // layouts on later changes, so edits belong in both. INVISIBLE keeps a view's space, GONE
         // drops it.
         switch(this.rankType) {
         case TYPE_POPULARITY:
         case TYPE_APPRAISE:
            this.mLevelGroup.setVisibility(View.VISIBLE);
            this.findViewById(R.id.carmodel_rank_radiobutton_newengry).setVisibility(View.VISIBLE);
            this.mMonthContainer.setVisibility(View.GONE);
            this.mEmptyContainer.setVisibility(View.VISIBLE);
            this.mCbCity.setVisibility(View.GONE);
            this.mCbBrand.setVisibility(View.GONE);
            this.mEnergyTypeContainer.setVisibility(View.GONE);
            break;
         case TYPE_REDUCE_PRICE:
            this.mLevelGroup.setVisibility(View.VISIBLE);
            this.findViewById(R.id.carmodel_rank_radiobutton_newengry).setVisibility(View.VISIBLE);
            this.mMonthContainer.setVisibility(View.GONE);
            this.mEmptyContainer.setVisibility(View.VISIBLE);
            this.mCbCity.setVisibility(View.VISIBLE);
            this.mCbBrand.setVisibility(View.GONE);
            this.mEnergyTypeContainer.setVisibility(View.GONE);
            break;
         case TYPE_DRARONO_MEDIA:
            this.mLevelGroup.setVisibility(View.GONE);
            this.mMonthContainer.setVisibility(View.VISIBLE);
            this.mCbPriceContainer.setVisibility(View.INVISIBLE);
            this.mCbDealerContainer.setVisibility(View.INVISIBLE);
            this.mCityContainer.setVisibility(View.INVISIBLE);
            this.mEmptyContainer.setVisibility(View.GONE);
            this.mEnergyTypeContainer.setVisibility(View.GONE);
            // The media share button fetches its ShareBean from the fragment when clicked and
            // shares nothing while that is null. onTabSelected attaches the same handler on later
            // visits.
            if (this.navigationView != null) {
               this.navigationView.setRightVisibility(View.VISIBLE).setRightIcon(R.drawable.carmodel_common_share_icon).setRightClickListener(new OnClickListener() {
                  @Override
                  public void onClick(View view) {
                     NBSActionInstrumentation.onClickEventEnter(view, this);
                     if (RankListActivity.this.draronoMediaFragment != null) {
                        ShareBean mediaShare = RankListActivity.this.draronoMediaFragment.getShareBean();
                        if (mediaShare != null) {
                           QaNavigator.dialogShare().title(mediaShare.getTitle())
                                   .imgUrl("")
                                   .content(mediaShare.getContent())
                                   .link(mediaShare.getH5Url())
                                   .excute(RankListActivity.this);
                        }
                     }

                     NBSActionInstrumentation.onClickEventExit();
                  }
               });
            }
            break;
         case TYPE_ENDURANCE:
            this.mLevelGroup.setVisibility(View.VISIBLE);
            this.findViewById(R.id.carmodel_rank_radiobutton_newengry).setVisibility(View.GONE);
            this.mMonthContainer.setVisibility(View.GONE);
            this.mCbPriceContainer.setVisibility(View.VISIBLE);
            this.mCbDealerContainer.setVisibility(View.VISIBLE);
            this.mCityContainer.setVisibility(View.GONE);
            this.mEnergyTypeContainer.setVisibility(View.VISIBLE);
            this.mEmptyContainer.setVisibility(View.VISIBLE);
            if (this.navigationView != null) {
               this.navigationView.setRightVisibility(View.GONE);
            }
            break;
         // Types 0 and 2, and any unlisted value, get the sales layout. The sales share button is
         // attached later, by the share-info result or by onTabSelected.
         default:
            this.mLevelGroup.setVisibility(View.VISIBLE);
            this.findViewById(R.id.carmodel_rank_radiobutton_newengry).setVisibility(View.VISIBLE);
            this.mMonthContainer.setVisibility(View.VISIBLE);
            this.mEmptyContainer.setVisibility(View.GONE);
            this.mCbCity.setVisibility(View.GONE);
            this.mCbBrand.setVisibility(View.VISIBLE);
            this.mEnergyTypeContainer.setVisibility(View.GONE);
            break;
         }

         // A "level" extra overrides the level key. "63" and "8" draw the sedan and SUV chips with
         // their whole-group labels, the same keys onAllLevelSelected sets. "7" draws the MPV chip
         // as clickMpvLevel does. Any other value is stored as the key with no chip change.
         String level = this.getIntent().getStringExtra("level");
         if (!TextUtils.isEmpty(level)) {
            this.selectedLevelKey = level;
            LinearLayout levelItem;
            ImageView levelIcon;
            TextView levelText;
            if ("63".equals(this.selectedLevelKey)) {
               levelItem = (LinearLayout)this.mLevelGroup.getChildAt(1);
               if (levelItem != null) {
                  levelIcon = (ImageView)levelItem.getChildAt(0);
                  levelText = (TextView)levelItem.getChildAt(1);
                  levelText.setText("全部轿车");
                  levelIcon.setImageDrawable(this.getResources().getDrawable(R.drawable.carmodel_ic_ranking_list_sedan_selected));
                  this.mIvLevelAll.setImageDrawable(this.getResources().getDrawable(R.drawable.carmodel_ic_ranking_list_all));
               }
            } else if ("8".equals(this.selectedLevelKey)) {
               levelItem = (LinearLayout)this.mLevelGroup.getChildAt(2);
               if (levelItem != null) {
                  levelIcon = (ImageView)levelItem.getChildAt(0);
                  levelText = (TextView)levelItem.getChildAt(1);
                  levelText.setText("全部SUV");
                  levelIcon.setImageDrawable(this.getResources().getDrawable(R.drawable.carmodel_ic_ranking_list_suv_selected));
                  this.mIvLevelAll.setImageDrawable(this.getResources().getDrawable(R.drawable.carmodel_ic_ranking_list_all));
               }
            } else if ("7".equals(this.selectedLevelKey)) {
               levelItem = (LinearLayout)this.mLevelGroup.getChildAt(4);
               if (levelItem != null) {
                  levelIcon = (ImageView)levelItem.getChildAt(0);
                  levelIcon.setImageDrawable(this.getResources().getDrawable(R.drawable.carmodel_ic_ranking_list_mpv_selected));
                  this.mIvLevelAll.setImageDrawable(this.getResources().getDrawable(R.drawable.carmodel_ic_ranking_list_all));
               }
            }
         }

         // priceRange, which is -1 unless the extra set it, becomes the price key. The presenter
         // marks the matching entry in priceOptions and supplies the label for the price box.
         this.selectedPriceKey = String.valueOf(this.priceRange);
         ((RankListPresenter)this.presenter).selectPopupItem(this.priceOptions, String.valueOf(this.priceRange));
         this.mCbPrice.setText(((RankListPresenter)this.presenter).getSelectedLabel(String.valueOf(this.priceRange), this.priceOptions));

         // The pager is built only after the filter state is set. resolveTabIndex then stores
         // currentTabIndex, which the pager's setCurrentItem reads next, so the tab strip and the
         // pager open on the same page.
         this.setupViewPager();
         this.mTabLayout.setCurrentTab(this.resolveTabIndex());
         this.mVpContent.setCurrentItem(this.currentTabIndex);
         ((RankListPresenter)this.presenter).loadSalesByMonth(S_TAG_GET_CAR_SALE_MONTH_LIST, 6);
         ((RankListPresenter)this.presenter).loadMediaMonthList(S_TAG_DRARONO_MEDIA_MONTH_LIST);
         ((RankListPresenter)this.presenter).loadShareInfo(S_TAG_GET_SHARE_INFO);
      }
   }

   private void setupTabLayout() {
      // Any exception while building the navigation bar is ignored and leaves navigationView null,
      // which is why every later use checks it for null.
      try {
         this.navigationView = this.mTabLayout.getNavigationView().showBackButton().setTitle("排行榜");
      } catch (Exception ignored) {
         ;
      }

      if (this.mTabLayout != null) {
         // Title order must match the fragment order in setupViewPager, because tab positions are
         // used directly as pager and list indexes.
         this.mTabLayout.setTabTitles("销量榜", "指数榜", "点评榜", "降价榜", "续航榜", "易车号榜").setOnTabSelectedListener(this);
      }

   }

   private void setupViewPager() {
      this.fragments = new ArrayList();
      this.fragments.add(this.salesFragment);
      this.fragments.add(this.popularityFragment);
      this.fragments.add(this.appraiseFragment);
      this.fragments.add(this.reducePriceFragment);
      this.fragments.add(this.enduranceFragment);
      this.fragments.add(this.draronoMediaFragment);
      if (this.mVpContent != null) {
         // Swiping is turned off so only the tab strip changes pages. The offscreen limit is set
         // to the page count, six, asking the pager to keep every page rather than recreate pages
         // on tab switches.
         this.mVpContent.setNoScroll(true);
         this.mVpContent.setOffscreenPageLimit(this.fragments.size());
         FragmentViewPagerAdapter pagerAdapter = new FragmentViewPagerAdapter(this.getSupportFragmentManager(), this.fragments);
         this.mVpContent.setAdapter(pagerAdapter);
      }
   }

   /**
    * Sets up both popups once. The shared drop-down is full width and focusable, and lays its
    * options out in a two-column grid. It reports its dismissal to this activity's onDismiss,
    * which unchecks the boxes and fades the shade.
    */
   private void initPopupWindow() {
      View contentView = LayoutInflater.from(this).inflate(R.layout.carmodel_layout_rank_list_popupwndow, null);
      this.dropDownPopup = new PopupWindow(this);
      this.dropDownPopup.setContentView(contentView);
      this.dropDownPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
      this.dropDownPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
      this.dropDownPopup.setAnimationStyle(R.style.carmodel_ranklist_popmenu_animation);
      ColorDrawable background = new ColorDrawable(this.getResources().getColor(R.color.carmodel_c_00_000000));
      this.dropDownPopup.setBackgroundDrawable(background);
      this.dropDownPopup.setOutsideTouchable(false);
      this.dropDownPopup.setFocusable(true);
      this.dropDownPopup.setOnDismissListener(this);
      this.popupRecycler = (RecyclerView)this.dropDownPopup.getContentView().findViewById(R.id.carmodel_rank_list_popup_recycler);
      GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
      this.popupRecycler.setLayoutManager(layoutManager);
      // The level popup hides the shade at once when dismissed, without the fade used for the
      // drop-down.
      this.rankPopupWindow = new CarRankPopupWindow(this);
      this.rankPopupWindow.setOnDismissListener(new OnDismissListener() {
         @Override
         public void onDismiss() {
            RankListActivity.this.mViewShade.setVisibility(View.GONE);
         }
      });
      this.rankPopupWindow.setOnLevelSelectListener(new CarRankPopupWindow.LevelSelectListener() {
         @Override
         public void onLevelSelected(int group, int position) {
            LinearLayout levelItem;
            ImageView levelIcon;
            TextView levelText;
            int index;
            if (group == LEVEL_GROUP_SEDAN) {
               levelItem = (LinearLayout)RankListActivity.this.mLevelGroup.getChildAt(1);
               levelIcon = (ImageView)levelItem.getChildAt(0);
               levelText = (TextView)levelItem.getChildAt(1);
               RankListActivity.this.selectedLevelKey = RankListActivity.this.smallCarLevels.get(position).value;

               for(index = 0; index < RankListActivity.this.smallCarLevels.size(); ++index) {
                  RankListActivity.this.smallCarLevels.get(index).isSelect = index == position;
               }

               switch(position) {
               case 0:
                  levelIcon.setImageDrawable(RankListActivity.this.getResources().getDrawable(R.drawable.carmodel_icon_smallcar_small_sel));
                  levelText.setText("小型");
                  break;
               case 1:
                  levelIcon.setImageDrawable(RankListActivity.this.getResources().getDrawable(R.drawable.carmodel_icon_smallcar_jincou_sel));
                  levelText.setText("紧凑型");
                  break;
               case 2:
                  levelIcon.setImageDrawable(RankListActivity.this.getResources().getDrawable(R.drawable.carmodel_icon_smallcar_zhong_sel));
                  levelText.setText("中型");
                  break;
               case 3:
                  levelIcon.setImageDrawable(RankListActivity.this.getResources().getDrawable(R.drawable.carmodel_icon_smallcar_zhongda_sel));
                  levelText.setText("中大型");
                  break;
               case 4:
                  levelIcon.setImageDrawable(RankListActivity.this.getResources().getDrawable(R.drawable.carmodel_ic_ranking_list_luxury_selected));
                  levelText.setText("豪华型");
               }

               RankListActivity.this.updateLevelIcons(1);
            } else {
               levelItem = (LinearLayout)RankListActivity.this.mLevelGroup.getChildAt(2);
               levelIcon = (ImageView)levelItem.getChildAt(0);
               levelText = (TextView)levelItem.getChildAt(1);
               RankListActivity.this.selectedLevelKey = RankListActivity.this.suvLevels.get(position).value;

               for(index = 0; index < RankListActivity.this.suvLevels.size(); ++index) {
                  RankListActivity.this.suvLevels.get(index).isSelect = index == position;
               }

               switch(position) {
               case 0:
                  levelIcon.setImageDrawable(RankListActivity.this.getResources().getDrawable(R.drawable.carmodel_icon_suv_small_sel));
                  levelText.setText("小型");
                  break;
               case 1:
                  levelIcon.setImageDrawable(RankListActivity.this.getResources().getDrawable(R.drawable.carmodel_icon_suv_jincou_sel));
                  levelText.setText("紧凑型");
                  break;
               case 2:
                  levelIcon.setImageDrawable(RankListActivity.this.getResources().getDrawable(R.drawable.carmodel_icon_suv_zhong_sel));
                  levelText.setText("中型");
                  break;
               case 3:
                  levelIcon.setImageDrawable(RankListActivity.this.getResources().getDrawable(R.drawable.carmodel_icon_suv_zhongda_sel));
                  levelText.setText("中大型");
                  break;
               case 4:
                  levelIcon.setImageDrawable(RankListActivity.this.getResources().getDrawable(R.drawable.carmodel_ic_ranking_list_all_suv_selected));
                  levelText.setText("全尺寸");
               }

               RankListActivity.this.updateLevelIcons(2);
            }

            (new EventTracker.Builder()).type(Eventor.Type.CLICK).name("jibie").value(RankListActivity.this.selectedLevelKey).build().send();
            // The click event carries the new level key, and then the current tab reloads with it.
            RankListActivity.this.refreshCurrentFragment();
         }

         @Override
         public void onAllLevelSelected(int group) {
            LinearLayout levelItem;
            ImageView levelIcon;
            TextView levelText;
            if (group == LEVEL_GROUP_SEDAN) {
               levelItem = (LinearLayout)RankListActivity.this.mLevelGroup.getChildAt(1);
               levelIcon = (ImageView)levelItem.getChildAt(0);
               levelText = (TextView)levelItem.getChildAt(1);
               RankListActivity.this.selectedLevelKey = "63";
               levelIcon.setImageDrawable(RankListActivity.this.getResources().getDrawable(R.drawable.carmodel_ic_ranking_list_sedan_selected));
               levelText.setText("全部轿车");
               RankListActivity.this.updateLevelIcons(1);

               for(int index = 0; index < RankListActivity.this.smallCarLevels.size(); ++index) {
                  RankListActivity.this.smallCarLevels.get(index).isSelect = false;
               }
            } else {
               levelItem = (LinearLayout)RankListActivity.this.mLevelGroup.getChildAt(2);
               levelIcon = (ImageView)levelItem.getChildAt(0);
               levelText = (TextView)levelItem.getChildAt(1);
               RankListActivity.this.selectedLevelKey = "8";
               levelIcon.setImageDrawable(RankListActivity.this.getResources().getDrawable(R.drawable.carmodel_ic_ranking_list_suv_selected));
               levelText.setText("全部SUV");
               RankListActivity.this.updateLevelIcons(2);

               for(int index = 0; index < RankListActivity.this.suvLevels.size(); ++index) {
                  RankListActivity.this.suvLevels.get(index).isSelect = false;
               }
            }

            RankListActivity.this.refreshCurrentFragment();
         }
      });
   }

   private void bindCheckListeners() {
      // Registers this activity on all six filter boxes. Setting a box's checked state from code,
      // as onResume and onDismiss do, also reaches onCheckedChanged when the state changes.
      if (this.mCbMonth != null && this.mCbPrice != null && this.mCbManu != null && this.mCbCity != null && this.mCbBrand != null) {
         this.mCbMonth.setOnCheckedChangeListener(this);
         this.mCbPrice.setOnCheckedChangeListener(this);
         this.mCbManu.setOnCheckedChangeListener(this);
         this.mCbCity.setOnCheckedChangeListener(this);
         this.mCbBrand.setOnCheckedChangeListener(this);
         this.mCbEnergyType.setOnCheckedChangeListener(this);
      }
   }

   /**
    * readAssetFile returns whatever text it read, or empty text if a file could not be opened.
    * Each result goes to Gson without a check, and later code dereferences these beans directly.
    */
   private void loadFilterOptions() {
      String priceJson = this.readAssetFile(this.priceJsonFile);
      String manuJson = this.readAssetFile(this.manuJsonFile);
      String levelJson = this.readAssetFile(this.levelJsonFile);
      String energyTypeJson = this.readAssetFile(this.energyTypeJsonFile);
      Gson gson = new Gson();
      this.priceOptions = (gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, priceJson, RankListPopupBean.class) : gson.fromJson(priceJson, RankListPopupBean.class));
      this.manuOptions = (gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, manuJson, RankListPopupBean.class) : gson.fromJson(manuJson, RankListPopupBean.class));
      this.levelOptions = (gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, levelJson, RankListPopupBean.class) : gson.fromJson(levelJson, RankListPopupBean.class));
      this.energyTypeOptions = (gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, energyTypeJson, RankListPopupBean.class) : gson.fromJson(energyTypeJson, RankListPopupBean.class));
   }

   /**
    * Each entry holds a label, a level key, a selector drawable and a selected flag. Positions 0
    * to 4 must line up with the switch cases in onLevelSelected, which pick chip icons and labels
    * by position, not by key.
    */
   private void initLevelOptions() {
      this.smallCarLevels = new ArrayList();
      this.smallCarLevels.add(new RankPopupBean("小型", "2", R.drawable.carmodel_selector_ic_smallcar_small, false));
      this.smallCarLevels.add(new RankPopupBean("紧凑型", "3", R.drawable.carmodel_selector_ic_smallcar_jincou, false));
      this.smallCarLevels.add(new RankPopupBean("中型", "5", R.drawable.carmodel_selector_ic_smallcar_zhong, false));
      this.smallCarLevels.add(new RankPopupBean("中大型", "4", R.drawable.carmodel_selector_ic_smallcar_zhongda, false));
      this.smallCarLevels.add(new RankPopupBean("豪华型", "6", R.drawable.carmodel_selector_ic_smallcar_luxury, false));
      this.suvLevels = new ArrayList();
      this.suvLevels.add(new RankPopupBean("小型", "13", R.drawable.carmodel_selector_ic_suv_small, false));
      this.suvLevels.add(new RankPopupBean("紧凑型", "14", R.drawable.carmodel_selector_ic_suv_jincou, false));
      this.suvLevels.add(new RankPopupBean("中型", "15", R.drawable.carmodel_selector_ic_suv_zhong, false));
      this.suvLevels.add(new RankPopupBean("中大型", "16", R.drawable.carmodel_selector_ic_suv_zhongda, false));
      this.suvLevels.add(new RankPopupBean("全尺寸", "17", R.drawable.carmodel_selector_ic_suv_all, false));
   }

   @Override
   public void onRequestStart(String tag) {
   }

   @Override
   public void onRequestSuccess(String tag, Object result) {
      // Each case value is compared with tag.hashCode() and then confirmed with equals, turning
      // the tag into which: 0 for sales months, 1 for share info, 2 for media months. Any other
      // tag gives -1, which does nothing.
      byte which = -1;
      switch(tag.hashCode()) {
      case -1260614344:
         if (tag.equals(S_TAG_DRARONO_MEDIA_MONTH_LIST)) {
            which = 2;
         }
         break;
      case -1213902680:
         if (tag.equals(S_TAG_GET_SHARE_INFO)) {
            which = 1;
         }
         break;
      case -937208496:
         if (tag.equals(S_TAG_GET_CAR_SALE_MONTH_LIST)) {
            which = 0;
         }
      }

      switch(which) {
      case 0:
         // Each month string becomes an item keyed by itself and labelled by formatMonthKey, and
         // the three fixed ranges follow with keys "2", "0" and "1". The first item is selected,
         // so with a null or empty result the default becomes the range keyed "2".
         List months = (List)result;
         this.monthOptions = new RankListPopupBean();
         ArrayList monthItems = new ArrayList();
         if (months != null && months.size() != 0) {
            Iterator iterator = months.iterator();

            while(iterator.hasNext()) {
               String month = (String)iterator.next();
               monthItems.add(new PopupBean(month, this.formatMonthKey(month)));
            }
         }

         monthItems.add(new PopupBean("2", this.getString(R.string.carmodel_s_ranklist_nearly_three_month)));
         monthItems.add(new PopupBean("0", this.getString(R.string.carmodel_s_ranklist_nearly_half_a_year)));
         monthItems.add(new PopupBean("1", this.getString(R.string.carmodel_s_ranklist_nearly_a_year)));
         this.monthOptions.setList(monthItems);
         this.monthOptions.setSelect(0);
         this.selectedMonthKey = this.monthOptions.getList().get(0).getKey();
         // The box label changes only while the sales tab is visible, since the media tab uses the
         // same box; onTabSelected reapplies it later. The sales fragment is refreshed either way.
         if (this.isSalesTabSelected()) {
            this.mCbMonth.setText(this.monthOptions.getList().get(0).getValue());
         }

         this.salesFragment.refreshFilters();
         break;
      case 1:
         // Stores the share info. The share button is attached here only if the sales tab is
         // showing, and onTabSelected attaches it on each later visit to that tab.
         this.shareBean = (ZTShareBean)result;
         if (this.isSalesTabSelected() && this.navigationView != null) {
            this.navigationView.setRightVisibility(View.VISIBLE).setRightIcon(R.drawable.carmodel_common_share_icon).setRightClickListener(new OnClickListener() {
               @Override
               public void onClick(View view) {
                  NBSActionInstrumentation.onClickEventEnter(view, this);
                  if (RankListActivity.this.shareBean != null) {
                     QaNavigator.dialogShare().title(RankListActivity.this.shareBean.title)
                             .imgUrl(RankListActivity.this.shareBean.imageUrl)
                             .content(" ")
                             .link(RankListActivity.this.shareBean.url)
                             .staticsInfo(new StaticsInfo("", "xiaoshoubang"))
                             .excute(RankListActivity.this);
                  }

                  NBSActionInstrumentation.onClickEventExit();
               }
            });
         }
         break;
      case 2:
         // Each RankDraroNoMediaMonthBean becomes an item keyed by getValue and labelled by
         // getShow, and the first item is selected. Its label goes to currentMonthText, and to the
         // month box if the media tab is showing. Its key goes to the fragment through
         // updateLoadKey.
         if (result != null && result instanceof List) {
            List mediaMonths = (List)result;
            if (mediaMonths.size() > 0) {
               this.draronoMonthOptions = new RankListPopupBean();
               ArrayList mediaItems = new ArrayList();
               Iterator iterator = mediaMonths.iterator();

               while(iterator.hasNext()) {
                  RankDraroNoMediaMonthBean monthBean = (RankDraroNoMediaMonthBean)iterator.next();
                  mediaItems.add(new PopupBean(monthBean.getValue(), monthBean.getShow()));
               }

               this.draronoMonthOptions.setList(mediaItems);
               this.draronoMonthOptions.setSelect(0);
               if (this.draronoMonthOptions.getList().size() > 0) {
                  String firstKey = StringUtils2.safeString(this.draronoMonthOptions.getList().get(0).getKey());
                  this.currentMonthText = StringUtils2.safeString(this.draronoMonthOptions.getList().get(0).getValue());
                  if (this.isDraronoMediaTabSelected() && this.mCbMonth != null) {
                     this.mCbMonth.setText(this.currentMonthText);
                     this.mCbMonth.setClickable(true);
                  }

                  this.draronoMediaFragment.updateLoadKey(firstKey);
               } else {
                  this.draronoMonthOptions = null;
                  this.currentMonthText = "最近一月";
                  if (this.isDraronoMediaTabSelected() && this.mCbMonth != null) {
                     this.mCbMonth.setText(this.currentMonthText);
                     this.mCbMonth.setClickable(false);
                  }

                  this.draronoMediaFragment.updateLoadKey("");
               }
               break;
            }
         }

         // Reached for a null, non-List or empty result. The media fragment gets an empty load
         // key, and draronoMonthOptions keeps its previous value.
         this.draronoMediaFragment.updateLoadKey("");
      }

   }

   /**
    * Turns a key with at least three dash-separated parts into a short year-month label, taking
    * the year from the third and fourth characters of the first part. For example, parts "1234",
    * "7", "x" give year 34, month 7 and the label 34年07月. With fewer than three parts, year and
    * month stay 0 and the label is 0年00月. Any exception, such as a non-numeric part or a null key,
    * returns the key unchanged.
    */
   public String formatMonthKey(String monthKey) {
      try {
         String[] parts = monthKey.split("-");
         int year = 0;
         int month = 0;
         if (parts.length > 2) {
            year = Integer.parseInt(parts[0].substring(2, 4));
            month = Integer.parseInt(parts[1]);
         }

         return this.formatYearMonth(year, month);
      } catch (Exception e) {
         return monthKey;
      }
   }

   /**
    * Months up to 9 get a leading 0, and the year is printed as given, without padding. For
    * example, (34, 11) gives 34年11月 and (5, 3) gives 5年03月.
    */
   public String formatYearMonth(int year, int month) {
      byte maxSingleDigit = 9;
      int monthValue = month > maxSingleDigit ? month : month;
      String text;
      if (month > maxSingleDigit) {
         text = "" + year + "" + "年" + monthValue + "月";
      } else {
         String yearText = "" + year;
         text = yearText + "" + "年" + 0 + monthValue + "月";
      }

      return text;
   }

   @Override
   public void onRequestFail(String tag, Throwable error) {
      // A share-info failure has no branch, so shareBean stays null and the sales share button
      // does nothing. A sales month failure still refreshes the sales fragment, with
      // selectedMonthKey still empty. A media month failure clears the media options, restores the
      // default month text and makes the box unclickable on the media tab.
      byte which = -1;
      switch(tag.hashCode()) {
      case -1260614344:
         if (tag.equals(S_TAG_DRARONO_MEDIA_MONTH_LIST)) {
            which = 1;
         }
         break;
      case -937208496:
         if (tag.equals(S_TAG_GET_CAR_SALE_MONTH_LIST)) {
            which = 0;
         }
      }

      switch(which) {
      case 0:
         if (this.salesFragment != null) {
            this.salesFragment.refreshFilters();
         }
         break;
      case 1:
         if (this.draronoMediaFragment != null) {
            this.draronoMediaFragment.updateLoadKey("");
         }

         this.draronoMonthOptions = null;
         this.currentMonthText = "最近一月";
         if (this.isDraronoMediaTabSelected() && this.mCbMonth != null) {
            this.mCbMonth.setText(this.currentMonthText);
            this.mCbMonth.setClickable(false);
         }
      }

   }

   /**
    * Runs whenever the shared drop-down closes, including after a pick. Unchecking the four list
    * boxes lets the next tap reopen a popup, and the shade then fades out.
    */
   @Override
   public void onDismiss() {
      if (this.mCbMonth != null) {
         this.mCbMonth.setChecked(false);
      }

      if (this.mCbPrice != null) {
         this.mCbPrice.setChecked(false);
      }

      if (this.mCbManu != null) {
         this.mCbManu.setChecked(false);
      }

      if (this.mCbEnergyType != null) {
         this.mCbEnergyType.setChecked(false);
      }

      this.animateShadeOut();
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean isChecked) {
      // Tracking runs first and on every change, checked or unchecked, including the changes made
      // from code in onResume and onDismiss.
      int buttonId = button.getId();
      this.trackSortEvent(buttonId);
      if (isChecked) {
         // On the media tab the popup content is replaced only when media months exist; the box is
         // made unclickable when they are absent.
         if (buttonId == R.id.carmodel_cb_month && !this.isFinishing()) {
            if (this.isDraronoMediaTabSelected()) {
               EventBuilder.create().setCtitle("yuefenshaixuan").sendClick();
               if (this.draronoMonthOptions != null) {
                  EventBuilder.create().setCttitle("xuanzeyuefentanchuang").sendContent();
                  this.showOptionPopup(this.draronoMonthOptions);
               }
            } else {
               this.showOptionPopup(this.monthOptions);
            }

            this.dropDownPopup.showAsDropDown(this.mLayoutConditions);
            this.animateShadeIn();
         } else if (buttonId == R.id.carmodel_cb_price && !this.isFinishing()) {
            this.showOptionPopup(this.priceOptions);
            this.dropDownPopup.showAsDropDown(this.mLayoutConditions);
            this.animateShadeIn();
         } else if (buttonId == R.id.carmodel_cb_dealer && !this.isFinishing()) {
            // The endurance tab has no luxury-brand option; other tabs need it back
            if (this.isEnduranceTabSelected()) {
               // Removes the key "3" entry, then finds the previously selected item again by key
               // so select keeps pointing at it. For example, with select 5 and the luxury entry
               // at 2, the item moves to index 4 and select follows. onTabSelected already moves
               // select off key "3" on this tab.
               if (this.manuOptions != null && !CollectionUtils.isEmpty(this.manuOptions.getList()) && this.manuOptions.getList().size() > this.manuOptions.getSelect()) {
                  PopupBean selectedItem = this.manuOptions.getList().get(this.manuOptions.getSelect());
                  int index = this.indexOfLuxuryBrand(this.manuOptions);
                  if (index >= 0) {
                     this.manuOptions.getList().remove(index);
                     index = this.indexOfManuKey(selectedItem.getKey());
                     if (index >= 0) {
                        this.manuOptions.setSelect(index);
                     }
                  }
               }
            } else if (this.manuOptions != null && !CollectionUtils.isEmpty(this.manuOptions.getList()) && this.manuOptions.getList().size() > this.manuOptions.getSelect()) {
               PopupBean selectedItem = this.manuOptions.getList().get(this.manuOptions.getSelect());
               if (this.indexOfLuxuryBrand(this.manuOptions) < 0) {
                  this.manuOptions.getList().add(new PopupBean("3", "豪华品牌"));
                  int index = this.indexOfManuKey(selectedItem.getKey());
                  if (index >= 0) {
                     this.manuOptions.setSelect(index);
                  }
               }
            }

            this.showOptionPopup(this.manuOptions);
            this.dropDownPopup.showAsDropDown(this.mLayoutConditions);
            this.animateShadeIn();
         } else if (buttonId == R.id.carmodel_cb_city && !this.isFinishing()) {
            // City and brand open picker activities. Their results arrive in onActivityResult, and
            // onResume unchecks these boxes when the screen returns.
            this.openCityPicker();
         } else if (buttonId == R.id.carmodel_cb_brand && !this.isFinishing()) {
            this.openBrandCondition();
         } else if (buttonId == R.id.carmodel_cb_energy_type && !this.isFinishing()) {
            this.showOptionPopup(this.energyTypeOptions);
            this.dropDownPopup.showAsDropDown(this.mLayoutConditions);
            this.animateShadeIn();
         }
      } else if (!this.isFinishing()) {
         this.dropDownPopup.dismiss();
      }

   }

   /**
    * Returns the index of the first manufacturer option whose key equals key exactly, or -1 when
    * there is no such option or no list.
    */
   private int indexOfManuKey(String key) {
      if (this.manuOptions != null && !CollectionUtils.isEmpty(this.manuOptions.getList())) {
         for(int index = 0; index < this.manuOptions.getList().size(); ++index) {
            if (this.manuOptions.getList().get(index).getKey().equals(key)) {
               return index;
            }
         }
      }

      return -1;
   }

   /**
    * The luxury-brand option is recognised by key "3", the key onCheckedChanged gives the "豪华品牌"
    * entry it adds. Returns its index, or -1.
    */
   private int indexOfLuxuryBrand(RankListPopupBean options) {
      if (options != null && !CollectionUtils.isEmpty(options.getList())) {
         for(int index = 0; index < options.getList().size(); ++index) {
            if (options.getList().get(index).getKey().equals("3")) {
               return index;
            }
         }
      }

      return -1;
   }

   /**
    * These checks read the pager's current item, not currentTabIndex; initViews and onTabSelected
    * set both to the same value. A null pager or list, or an out-of-range item, reads as false.
    */
   private boolean isDraronoMediaTabSelected() {
      if (this.mVpContent != null && this.fragments != null) {
         int currentItem = this.mVpContent.getCurrentItem();
         if (currentItem >= 0 && this.fragments.size() > currentItem && this.fragments.get(currentItem) instanceof RankDraroNoMediaFragment) {
            return true;
         }
      }

      return false;
   }

   private boolean isSalesTabSelected() {
      if (this.mVpContent != null && this.fragments != null) {
         int currentItem = this.mVpContent.getCurrentItem();
         if (currentItem >= 0 && this.fragments.size() > currentItem && this.fragments.get(currentItem) instanceof RankSalesFragment) {
            return true;
         }
      }

      return false;
   }

   private boolean isEnduranceTabSelected() {
      if (this.mVpContent != null && this.fragments != null) {
         int currentItem = this.mVpContent.getCurrentItem();
         if (currentItem >= 0 && this.fragments.size() > currentItem && this.fragments.get(currentItem) instanceof RankEnduranceFragment) {
            return true;
         }
      }

      return false;
   }

   /**
    * The shade is made visible when the fade starts, and its alpha then goes from 0 to 1 over
    * ANIM_DURATION.
    */
   private void animateShadeIn() {
      ObjectAnimator animator = ObjectAnimator.ofFloat(this.mViewShade, ALPHA_PROPERTY, new float[]{0.0F, 1.0F}).setDuration(ANIM_DURATION);
      animator.addListener(new AnimatorListenerAdapter() {
         @Override
         public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            RankListActivity.this.mViewShade.setVisibility(View.VISIBLE);
         }
      });
      animator.start();
   }

   /**
    * Fades alpha from 1 to 0 and sets the shade GONE when the animation ends, so it stops covering
    * the content.
    */
   private void animateShadeOut() {
      ObjectAnimator animator = ObjectAnimator.ofFloat(this.mViewShade, ALPHA_PROPERTY, new float[]{1.0F, 0.0F}).setDuration(ANIM_DURATION);
      animator.addListener(new AnimatorListenerAdapter() {
         @Override
         public void onAnimationEnd(Animator animation) {
            super.onAnimationStart(animation);
            if (RankListActivity.this.mViewShade != null) {
               RankListActivity.this.mViewShade.setVisibility(View.GONE);
            }

         }
      });
      animator.start();
   }

   /**
    * The adapter and its item listener are created on the first call only; later calls swap the
    * option set and redraw. The listener decides which filter to update by testing the boxes in
    * the order month, manufacturer, price, energy type. The box that opened the popup must
    * therefore still be checked when an item is picked.
    */
   private void showOptionPopup(RankListPopupBean options) {
      if (this.popupAdapter == null) {
         this.popupAdapter = new RankPopupAdapter(this, options);
         this.popupAdapter.setItemSelectListener(new RankPopupAdapter.ItemSelectListener() {
            @Override
            public void onItemSelected(PopupBean item, int position) {
               // Checks only the picked row, comparing each attached child's index in the recycler
               // with the picked position.
               for(int index = 0; index < RankListActivity.this.popupRecycler.getChildCount(); ++index) {
                  CheckBox itemBox = (CheckBox)RankListActivity.this.popupRecycler.getChildAt(index).findViewById(R.id.carmodel_rank_list_popup_text);
                  if (position == index) {
                     itemBox.setChecked(true);
                  } else {
                     itemBox.setChecked(false);
                  }
               }

               // On the media tab, a month pick goes straight to the fragment through
               // refreshUserFragments and leaves selectedMonthKey to the sales months.
               if (RankListActivity.this.mCbMonth.isChecked()) {
                  String monthKey;
                  if (RankListActivity.this.isDraronoMediaTabSelected()) {
                     RankListActivity.this.draronoMonthOptions.setSelect(position);
                     RankListActivity.this.mCbMonth.setText(item.getValue());
                     if (RankListActivity.this.draronoMediaFragment != null) {
                        RankListActivity.this.draronoMediaFragment.refreshUserFragments(item.getKey(), false);
                     }
                  } else {
                     // Keys "2", "0" and "1" are the fixed ranges added in onRequestSuccess; any
                     // other key is a single month. Key "0" and single months are reported through
                     // trackSortEvent with -2 and -1, which trackEvent maps to their own event
                     // names.
                     if (RankListActivity.this.monthOptions != null && !CollectionUtils.isEmpty(RankListActivity.this.monthOptions.getList()) && RankListActivity.this.monthOptions.getList().size() > position) {
                        monthKey = RankListActivity.this.monthOptions.getList().get(position).getKey();
                        if ("2".equalsIgnoreCase(monthKey)) {
                           EventBuilder.create().setCtitle("jinsanyue").sendClick();
                        } else if ("0".equalsIgnoreCase(monthKey)) {
                           RankListActivity.this.trackSortEvent(-2);
                        } else if ("1".equalsIgnoreCase(monthKey)) {
                           EventBuilder.create().setCtitle("jinyinian").sendClick();
                        } else {
                           RankListActivity.this.trackSortEvent(-1);
                        }
                     }

                     RankListActivity.this.monthOptions.setSelect(position);
                     RankListActivity.this.mCbMonth.setText(item.getValue());
                     RankListActivity.this.selectedMonthKey = item.getKey();
                  }
               } else if (RankListActivity.this.mCbManu.isChecked()) {
                  RankListActivity.this.manuOptions.setSelect(position);
                  // Position 0 shows the box's generic label instead of the item text. The price
                  // branch below does the same, after first setting the item text.
                  if (position == 0) {
                     RankListActivity.this.mCbManu.setText("厂商");
                  } else {
                     RankListActivity.this.mCbManu.setText(item.getValue());
                  }

                  RankListActivity.this.selectedManuKey = item.getKey();
               } else if (RankListActivity.this.mCbPrice.isChecked()) {
                  RankListActivity.this.priceOptions.setSelect(position);
                  RankListActivity.this.mCbPrice.setText(item.getValue());
                  if (position == 0) {
                     RankListActivity.this.mCbPrice.setText("价格");
                  } else {
                     RankListActivity.this.mCbPrice.setText(item.getValue());
                  }

                  RankListActivity.this.selectedPriceKey = item.getKey();
               } else if (RankListActivity.this.mCbEnergyType.isChecked()) {
                  RankListActivity.this.energyTypeOptions.setSelect(position);
                  RankListActivity.this.mCbEnergyType.setText(item.getValue());
                  RankListActivity.this.energyTypeKey = item.getKey();
               }

               // The current fragment reloads before the drop-down closes, and the close then
               // unchecks the box through onDismiss.
               RankListActivity.this.refreshCurrentFragment();
               RankListActivity.this.dropDownPopup.dismiss();
            }
         });
         this.popupRecycler.setAdapter(this.popupAdapter);
      } else {
         this.popupAdapter.setPopupData(options);
         this.popupAdapter.notifyDataSetChanged();
      }

   }

   /**
    * Calls the reload method of the fragment at currentTabIndex; each fragment type has its own
    * method name. The media fragment has no branch here; its month picks call refreshUserFragments
    * from the popup listener.
    */
   private void refreshCurrentFragment() {
      if (!CollectionUtils.isEmpty(this.fragments) && this.fragments.size() > this.currentTabIndex) {
         BaseCarModelFragment fragment = this.fragments.get(this.currentTabIndex);
         if (fragment instanceof RankSalesFragment) {
            this.salesFragment.refreshFilters();
         } else if (fragment instanceof RankPopularityFragment) {
            this.popularityFragment.refreshParams();
         } else if (fragment instanceof RankAppraiseFragment) {
            this.appraiseFragment.refreshOnParamChange();
         } else if (fragment instanceof RankReducePriceFragment) {
            this.reducePriceFragment.checkFilterAndReload();
         } else if (fragment instanceof RankEnduranceFragment) {
            this.enduranceFragment.reloadIfParamsChanged();
         }
      }
   }

   /**
    * Reads an asset as text, joining lines without separators. An IOException is logged, and the
    * text read so far is returned, which is empty if the file could not be opened.
    */
   public String readAssetFile(String fileName) {
      StringBuilder content = new StringBuilder();
      BufferedReader reader = null;

      try {
         AssetManager assets = this.getAssets();
         reader = new BufferedReader(new InputStreamReader(assets.open(fileName)));

         String line;
         while((line = reader.readLine()) != null) {
            content.append(line);
         }

         reader.close();
      } catch (IOException e) {
         e.printStackTrace();
      } finally {
         if (reader != null) {
            try {
               reader.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }

      }

      return content.toString();
   }

   @Override
   public void onTabSelected(int position) {
      // The pager and currentTabIndex are updated first, so the refresh and tracking calls below
      // act on the new tab.
      this.mVpContent.setCurrentItem(position);
      this.currentTabIndex = position;
      if (this.fragments != null && this.fragments.size() > position && position >= 0) {
         BaseCarModelFragment fragment = this.fragments.get(position);
         boolean needRefresh = false;
         int newSelect;
         if (fragment != null) {
            if (fragment instanceof RankSalesFragment) {
               // The sales list drops the entry with the carmodel_s_ranklist_import label when it
               // sits at index 3. If that entry was selected, selection falls back to option 0
               // with the default 厂商 label. If a later item was selected, select moves back by one
               // to stay on the same item, for example 5 becomes 4.
               if (!CollectionUtils.isEmpty(this.manuOptions.getList()) && this.manuOptions.getList().size() > 3 && this.manuOptions.getList().get(3).getValue().equals(this.getString(R.string.carmodel_s_ranklist_import))) {
                  this.manuOptions.getList().remove(3);
                  if (this.manuOptions.getSelect() == 3) {
                     this.manuOptions.setSelect(0);
                     this.selectedManuKey = this.manuOptions.getList().get(0).getKey();
                     this.mCbManu.setText("厂商");
                  } else if (this.manuOptions.getSelect() > 3) {
                     RankListPopupBean options = this.manuOptions;
                     newSelect = options.getSelect() - 1;
                     options.setSelect(newSelect);
                  }
               }

               this.mLevelGroup.setVisibility(View.VISIBLE);
               this.findViewById(R.id.carmodel_rank_radiobutton_newengry).setVisibility(View.VISIBLE);
               this.mMonthContainer.setVisibility(View.VISIBLE);
               this.mCbPriceContainer.setVisibility(View.VISIBLE);
               this.mCbDealerContainer.setVisibility(View.VISIBLE);
               this.mEnergyTypeContainer.setVisibility(View.GONE);
               this.mCityContainer.setVisibility(View.VISIBLE);
               // Restores the sales month label from monthOptions, or shows the half-year text
               // while no month list has loaded.
               if (this.monthOptions != null && this.monthOptions.getList() != null && this.monthOptions.getList().size() != 0) {
                  int monthSelect = this.monthOptions.getSelect();
                  if (this.monthOptions.getList().size() > monthSelect) {
                     PopupBean monthItem = this.monthOptions.getList().get(monthSelect);
                     this.mCbMonth.setText(monthItem.getValue());
                  }
               } else {
                  this.mCbMonth.setText(this.getString(R.string.carmodel_s_ranklist_nearly_half_a_year));
               }

               this.mEmptyContainer.setVisibility(View.GONE);
               this.mCbCity.setVisibility(View.GONE);
               this.mCbBrand.setVisibility(View.VISIBLE);
               if (this.mLevelGroup != null) {
                  this.mLevelGroup.setVisibility(View.VISIBLE);
               }

               // Each branch reloads its fragment only once that fragment's load flag is set:
               // hasLoaded here, dataLoaded2 for endurance.
               if (this.salesFragment.hasLoaded) {
                  this.salesFragment.refreshFilters();
               }

               EventTracker.report("tuichu", "click");
               if (this.navigationView != null) {
                  this.navigationView.setRightVisibility(View.VISIBLE).setRightIcon(R.drawable.carmodel_common_share_icon).setRightClickListener(new OnClickListener() {
                     @Override
                     public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        if (RankListActivity.this.shareBean != null) {
                           QaNavigator.dialogShare().title(RankListActivity.this.shareBean.title)
                                   .imgUrl(RankListActivity.this.shareBean.imageUrl)
                                   .content(" ")
                                   .link(RankListActivity.this.shareBean.url)
                                   .staticsInfo(new StaticsInfo("", "xiaoshoubang"))
                                   .excute(RankListActivity.this);
                        }

                        NBSActionInstrumentation.onClickEventExit();
                     }
                  });
               }
            } else if (fragment instanceof RankPopularityFragment) {
               // Popularity, appraise, reduce price and endurance put the import entry (key "2")
               // back at index 3 when another entry is there. select moves up by one when it was 3
               // or more, so the same item stays picked, for example 3 becomes 4. The sales branch
               // above removes the entry again.
               if (!CollectionUtils.isEmpty(this.manuOptions.getList()) && this.manuOptions.getList().size() > 3 && !this.manuOptions.getList().get(3).getValue().equals(this.getString(R.string.carmodel_s_ranklist_import))) {
                  this.manuOptions.getList().add(3, new PopupBean("2", this.getString(R.string.carmodel_s_ranklist_import)));
                  if (this.manuOptions.getSelect() >= 3) {
                     RankListPopupBean options = this.manuOptions;
                     newSelect = options.getSelect() + 1;
                     options.setSelect(newSelect);
                  }
               }

               this.mLevelGroup.setVisibility(View.VISIBLE);
               this.findViewById(R.id.carmodel_rank_radiobutton_newengry).setVisibility(View.VISIBLE);
               this.mMonthContainer.setVisibility(View.GONE);
               this.mCbPriceContainer.setVisibility(View.VISIBLE);
               this.mCbDealerContainer.setVisibility(View.VISIBLE);
               this.mCityContainer.setVisibility(View.INVISIBLE);
               this.mEnergyTypeContainer.setVisibility(View.GONE);
               this.mEmptyContainer.setVisibility(View.VISIBLE);
               this.mCbCity.setVisibility(View.GONE);
               this.mCbBrand.setVisibility(View.GONE);
               if (this.mLevelGroup != null) {
                  this.mLevelGroup.setVisibility(View.VISIBLE);
               }

               if (this.popularityFragment.hasLoaded) {
                  this.popularityFragment.refreshParams();
               }

               if (this.navigationView != null) {
                  this.navigationView.setRightVisibility(View.GONE);
               }
            } else if (fragment instanceof RankAppraiseFragment) {
               if (!CollectionUtils.isEmpty(this.manuOptions.getList()) && this.manuOptions.getList().size() > 3 && !this.manuOptions.getList().get(3).getValue().equals(this.getString(R.string.carmodel_s_ranklist_import))) {
                  this.manuOptions.getList().add(3, new PopupBean("2", this.getString(R.string.carmodel_s_ranklist_import)));
                  if (this.manuOptions.getSelect() >= 3) {
                     RankListPopupBean options = this.manuOptions;
                     newSelect = options.getSelect() + 1;
                     options.setSelect(newSelect);
                  }
               }

               this.mLevelGroup.setVisibility(View.VISIBLE);
               this.findViewById(R.id.carmodel_rank_radiobutton_newengry).setVisibility(View.VISIBLE);
               this.mMonthContainer.setVisibility(View.GONE);
               this.mCbPriceContainer.setVisibility(View.VISIBLE);
               this.mCbDealerContainer.setVisibility(View.VISIBLE);
               this.mCityContainer.setVisibility(View.INVISIBLE);
               this.mEnergyTypeContainer.setVisibility(View.GONE);
               this.mEmptyContainer.setVisibility(View.VISIBLE);
               this.mCbCity.setVisibility(View.GONE);
               this.mCbBrand.setVisibility(View.GONE);
               if (this.mLevelGroup != null) {
                  this.mLevelGroup.setVisibility(View.VISIBLE);
               }

               if (this.appraiseFragment.hasLoaded) {
                  this.appraiseFragment.refreshOnParamChange();
               }

               if (this.navigationView != null) {
                  this.navigationView.setRightVisibility(View.GONE);
               }
            } else if (fragment instanceof RankReducePriceFragment) {
               if (!CollectionUtils.isEmpty(this.manuOptions.getList()) && this.manuOptions.getList().size() > 3 && !this.manuOptions.getList().get(3).getValue().equals(this.getString(R.string.carmodel_s_ranklist_import))) {
                  this.manuOptions.getList().add(3, new PopupBean("2", this.getString(R.string.carmodel_s_ranklist_import)));
                  if (this.manuOptions.getSelect() >= 3) {
                     RankListPopupBean options = this.manuOptions;
                     newSelect = options.getSelect() + 1;
                     options.setSelect(newSelect);
                  }
               }

               this.mLevelGroup.setVisibility(View.VISIBLE);
               this.findViewById(R.id.carmodel_rank_radiobutton_newengry).setVisibility(View.VISIBLE);
               this.mMonthContainer.setVisibility(View.GONE);
               this.mCbPriceContainer.setVisibility(View.VISIBLE);
               this.mCbDealerContainer.setVisibility(View.VISIBLE);
               this.mCityContainer.setVisibility(View.VISIBLE);
               this.mEnergyTypeContainer.setVisibility(View.GONE);
               this.mEmptyContainer.setVisibility(View.VISIBLE);
               this.mCbCity.setVisibility(View.VISIBLE);
               this.mCbBrand.setVisibility(View.GONE);
               if (this.reducePriceFragment.hasLoaded) {
                  this.reducePriceFragment.checkFilterAndReload();
               }

               if (this.navigationView != null) {
                  this.navigationView.setRightVisibility(View.GONE);
               }
            } else if (fragment instanceof RankDraroNoMediaFragment) {
               EventBuilder.create().setCtitle("yichehaobangtab").sendClick();
               this.mLevelGroup.setVisibility(View.GONE);
               this.mMonthContainer.setVisibility(View.VISIBLE);
               this.mCbPriceContainer.setVisibility(View.INVISIBLE);
               this.mCbDealerContainer.setVisibility(View.INVISIBLE);
               this.mEnergyTypeContainer.setVisibility(View.GONE);
               this.mCityContainer.setVisibility(View.INVISIBLE);
               this.mEmptyContainer.setVisibility(View.GONE);
               // The month box is clickable only when a media month label other than the default
               // and an option list both exist; otherwise the label resets to the default text.
               if (!"最近一月".equalsIgnoreCase(this.currentMonthText) && this.draronoMonthOptions != null) {
                  this.mCbMonth.setClickable(true);
               } else {
                  this.currentMonthText = "最近一月";
                  this.mCbMonth.setClickable(false);
               }

               this.mCbMonth.setText(this.currentMonthText);
               if (this.navigationView != null) {
                  this.navigationView.setRightVisibility(View.VISIBLE).setRightIcon(R.drawable.carmodel_common_share_icon).setRightClickListener(new OnClickListener() {
                     @Override
                     public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        if (RankListActivity.this.draronoMediaFragment != null) {
                           ShareBean mediaShare = RankListActivity.this.draronoMediaFragment.getShareBean();
                           if (mediaShare != null) {
                              QaNavigator.dialogShare().title(mediaShare.getTitle())
                                      .imgUrl("")
                                      .content(mediaShare.getContent())
                                      .link(mediaShare.getH5Url())
                                      .excute(RankListActivity.this);
                           }
                        }

                        NBSActionInstrumentation.onClickEventExit();
                     }
                  });
               }
            } else if (fragment instanceof RankEnduranceFragment) {
               if (!CollectionUtils.isEmpty(this.manuOptions.getList()) && this.manuOptions.getList().size() > 3 && !this.manuOptions.getList().get(3).getValue().equals(this.getString(R.string.carmodel_s_ranklist_import))) {
                  this.manuOptions.getList().add(3, new PopupBean("2", this.getString(R.string.carmodel_s_ranklist_import)));
                  if (this.manuOptions.getSelect() >= 3) {
                     RankListPopupBean options = this.manuOptions;
                     newSelect = options.getSelect() + 1;
                     options.setSelect(newSelect);
                  }
               }

               this.mLevelGroup.setVisibility(View.VISIBLE);
               this.mMonthContainer.setVisibility(View.GONE);
               this.mCbPriceContainer.setVisibility(View.VISIBLE);
               this.mCbDealerContainer.setVisibility(View.VISIBLE);
               this.mCityContainer.setVisibility(View.GONE);
               this.mEnergyTypeContainer.setVisibility(View.VISIBLE);
               this.mEmptyContainer.setVisibility(View.VISIBLE);
               if (this.enduranceFragment.dataLoaded2) {
                  this.enduranceFragment.reloadIfParamsChanged();
               }

               if (this.navigationView != null) {
                  this.navigationView.setRightVisibility(View.GONE);
               }

               this.findViewById(R.id.carmodel_rank_radiobutton_newengry).setVisibility(View.GONE);
               // The luxury-brand manufacturer filter does not apply to this tab
               if (this.manuOptions != null && !CollectionUtils.isEmpty(this.manuOptions.getList()) && this.manuOptions.getList().size() > this.manuOptions.getSelect()) {
                  // A selected luxury entry (key "3") is replaced by option 0 with the default 厂商
                  // label, and the tab is reloaded below.
                  PopupBean selectedItem = this.manuOptions.getList().get(this.manuOptions.getSelect());
                  if (selectedItem.getKey().equals("3")) {
                     this.manuOptions.setSelect(0);
                     this.selectedManuKey = this.manuOptions.getList().get(0).getKey();
                     this.mCbManu.setText("厂商");
                     needRefresh = true;
                  }
               }

               // The new-energy chip is hidden on this tab. A new-energy pick with no other level
               // (energyLevelKey "6" and selectedLevelKey "-1", as clickNewEngryLevel sets) is
               // therefore switched back to all levels.
               if (this.energyLevelKey == "6" && this.selectedLevelKey == "-1") {
                  this.selectAllLevel();
                  needRefresh = true;
               }

               // One reload covers both resets.
               if (needRefresh) {
                  this.refreshCurrentFragment();
               }
            }
         }
      }

   }

   /**
    * Reports a filter event with the visible tab's page name. The media tab matches no branch, so
    * nothing is reported there.
    */
   private void trackSortEvent(int eventId) {
      if (!CollectionUtils.isEmpty(this.fragments) && this.fragments.size() > this.currentTabIndex) {
         BaseCarModelFragment fragment = this.fragments.get(this.currentTabIndex);
         if (fragment instanceof RankSalesFragment) {
            this.trackEvent(eventId, "xiaoliangbang");
         } else if (fragment instanceof RankPopularityFragment) {
            this.trackEvent(eventId, "renqibang");
         } else if (fragment instanceof RankAppraiseFragment) {
            this.trackEvent(eventId, "dianpingbang");
         } else if (fragment instanceof RankReducePriceFragment) {
            this.trackEvent(eventId, "jiangjiabang");
         } else if (fragment instanceof RankSalesFragment) {
            this.trackEvent(eventId, "anquanbang");
         } else if (fragment instanceof RankEnduranceFragment) {
            this.trackEvent(eventId, "xuhangbangye");
         }
      }

   }

   /**
    * eventId is a view id, or one of two values passed from the month popup: -1 for a single month
    * or -2 for the range keyed "0". The brand and level events ignore pageName.
    */
   private void trackEvent(int eventId, String pageName) {
      if (eventId == R.id.carmodel_cb_month) {
         EventTracker.report("shijian", pageName);
      } else if (eventId == R.id.carmodel_cb_price) {
         EventTracker.report("jiage", pageName);
      } else if (eventId == R.id.carmodel_cb_dealer) {
         EventTracker.report("changshang", pageName);
      } else if (eventId == R.id.carmodel_cb_city) {
         EventTracker.report("chengshi", pageName);
      } else if (eventId == R.id.carmodel_cb_brand) {
         (new EventTracker.Builder())
                 .type(Eventor.Type.CLICK)
                 .name("pinpaishaixuan")
                 .build()
                 .send();
      } else if (eventId == R.id.carmodel_cb_energy_type) {
         EventTracker.report("nengyuanleixing", pageName);
      } else if (eventId == R.id.carmodel_rank_radiobutton_all || eventId == R.id.carmodel_rank_radiobutton_smallcar || eventId == R.id.carmodel_rank_radiobutton_suv || eventId == R.id.carmodel_rank_radiobutton_newengry || eventId == R.id.carmodel_rank_radiobutton_mpv || eventId == R.id.carmodel_rank_level_all) {
         EventTracker.reportClick("jibiedianji");
      } else if (eventId == -1) {
         EventTracker.report("yuefen", pageName);
      } else if (eventId == -2) {
         EventTracker.report("jinbannian", pageName);
      }

   }

   @OnClick({2131493892})
   public void clickAllLevel(View view) {
      // Resets to all levels, reloads the current tab, then reports key "-1".
      this.selectAllLevel();
      this.refreshCurrentFragment();
      (new EventTracker.Builder())
              .type(Eventor.Type.CLICK)
              .name("jibie")
              .value(this.selectedLevelKey)
              .build()
              .send();
   }

   /**
    * Clears both level keys, draws chip 0 as selected and the other chips in their default look,
    * and clears every sedan and SUV sub-level pick. Used by the all chip and by the endurance tab.
    */
   private void selectAllLevel() {
      this.selectedLevelKey = "-1";
      this.energyLevelKey = "-1";
      ((ImageView)((LinearLayout)this.mLevelGroup.getChildAt(0)).getChildAt(0)).setImageDrawable(this.getResources().getDrawable(R.drawable.carmodel_ic_ranking_list_all_selected));
      this.updateLevelIcons(0);
      this.clearAllLevelSelections();
   }

   /**
    * Only opens the sedan popup, passing it the current key; selectedLevelKey changes later, in
    * the level listener. SUV picks and the new-energy key are cleared first, so energyLevelKey is
    * -1 even if the popup is dismissed without a pick. The shade appears without a fade and hides
    * when the popup is dismissed.
    */
   @OnClick({2131493895})
   public void clickSmallLevel(View view) {
      this.clearSuvSelection();
      this.energyLevelKey = "-1";
      this.rankPopupWindow.setData(this.smallCarLevels, this.selectedLevelKey, LEVEL_GROUP_SEDAN);
      this.rankPopupWindow.showAsDropDown(this.mLayoutConditions);
      this.mViewShade.setVisibility(View.VISIBLE);
   }

   /**
    * Works like clickSmallLevel, for the SUV group, clearing the sedan picks instead.
    */
   @OnClick({2131493896})
   public void clickSuvLevel(View view) {
      this.clearSmallCarSelection();
      this.energyLevelKey = "-1";
      this.rankPopupWindow.setData(this.suvLevels, this.selectedLevelKey, LEVEL_GROUP_SUV);
      this.rankPopupWindow.showAsDropDown(this.mLayoutConditions);
      this.mViewShade.setVisibility(View.VISIBLE);
   }

   /**
    * New energy is expressed as energyLevelKey "6" with selectedLevelKey "-1". The click event
    * reports "-2" for it rather than a level key.
    */
   @OnClick({2131493894})
   public void clickNewEngryLevel(View view) {
      this.selectedLevelKey = "-1";
      this.energyLevelKey = "6";
      ((ImageView)((LinearLayout)this.mLevelGroup.getChildAt(3)).getChildAt(0)).setImageDrawable(this.getResources().getDrawable(R.drawable.carmodel_ic_ranking_list_new_energy_selected));
      this.refreshCurrentFragment();
      this.updateLevelIcons(3);
      this.clearAllLevelSelections();
      (new EventTracker.Builder())
              .type(Eventor.Type.CLICK)
              .name("jibie")
              .value("-2")
              .build()
              .send();
   }

   /**
    * MPV has no sub-levels, so key "7" is applied at once and the current tab reloads.
    */
   @OnClick({2131493893})
   public void clickMpvLevel(View view) {
      this.selectedLevelKey = "7";
      this.energyLevelKey = "-1";
      ((ImageView)((LinearLayout)this.mLevelGroup.getChildAt(4)).getChildAt(0)).setImageDrawable(this.getResources().getDrawable(R.drawable.carmodel_ic_ranking_list_mpv_selected));
      this.refreshCurrentFragment();
      this.updateLevelIcons(4);
      this.clearAllLevelSelections();
      (new EventTracker.Builder())
              .type(Eventor.Type.CLICK)
              .name("jibie")
              .value(this.selectedLevelKey)
              .build()
              .send();
   }

   // Resets every level item except the selected one to its default icon and label
   private void updateLevelIcons(int selectedIndex) {
      // Each child must be a LinearLayout with an ImageView at 0 and a TextView at 1. Children
      // past index 4 are left as they are.
      for(int index = 0; index < this.mLevelGroup.getChildCount(); ++index) {
         LinearLayout levelItem = (LinearLayout)this.mLevelGroup.getChildAt(index);
         ImageView levelIcon = (ImageView)levelItem.getChildAt(0);
         TextView levelText = (TextView)levelItem.getChildAt(1);
         if (index != selectedIndex) {
            switch(index) {
            case 0:
               levelIcon.setImageDrawable(this.getResources().getDrawable(R.drawable.carmodel_ic_ranking_list_all));
               levelText.setText("全部");
               break;
            case 1:
               levelIcon.setImageDrawable(this.getResources().getDrawable(R.drawable.carmodel_ic_ranking_list_sedan));
               levelText.setText("轿车");
               break;
            case 2:
               levelIcon.setImageDrawable(this.getResources().getDrawable(R.drawable.carmodel_ic_ranking_list_suv));
               levelText.setText("SUV");
               break;
            case 3:
               levelIcon.setImageDrawable(this.getResources().getDrawable(R.drawable.carmodel_icon_new_energy_nor));
               levelText.setText("新能源");
               break;
            case 4:
               levelIcon.setImageDrawable(this.getResources().getDrawable(R.drawable.carmodel_ic_ranking_list_mpv));
               levelText.setText("MPV");
            }
         }
      }

   }

   /**
    * Clears isSelect on every sedan sub-level, so the next popup opens with none marked.
    */
   public void clearSmallCarSelection() {
      Iterator iterator = this.smallCarLevels.iterator();

      while(iterator.hasNext()) {
         RankPopupBean level = (RankPopupBean)iterator.next();
         level.isSelect = false;
      }

   }

   public void clearSuvSelection() {
      Iterator iterator = this.suvLevels.iterator();

      while(iterator.hasNext()) {
         RankPopupBean level = (RankPopupBean)iterator.next();
         level.isSelect = false;
      }

   }

   private void clearAllLevelSelections() {
      this.clearSuvSelection();
      this.clearSmallCarSelection();
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // A cancelled picker changes nothing here, and onResume still unchecks its box.
      if (resultCode == Activity.RESULT_OK) {
         // The city comes back as JSON under S_PARAMS_KEY, the key openCityPicker passes. The city
         // box is unchecked first, and the city is applied only when isInfoComplete() is true.
         if (requestCode == REQUEST_CODE_CITY) {
            this.resetCityCheck();
            String cityJson = data.getStringExtra("S_PARAMS_KEY");
            if (!TextUtils.isEmpty(cityJson)) {
               Gson gson = GsonProvider2.getGson();
               CommonCityBean city = (gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, cityJson, CommonCityBean.class) : gson.fromJson(cityJson, CommonCityBean.class));
               if (city.isInfoComplete()) {
                  this.applyCity(city);
               }
            }
         } else if (requestCode == REQUEST_CODE_BRAND) {
            // Brand and master ids and the name are stored as returned, so an absent extra makes
            // the id null rather than "-1".
            this.selectedMasterId = data.getStringExtra("masterId");
            this.selectedBrandId = data.getStringExtra("brandId");
            String brandName = data.getStringExtra("name");
            this.mCbBrand.setText(brandName);
            this.refreshCurrentFragment();
         }
      }

   }

   private void resetCityCheck() {
      this.mCbCity.setChecked(false);
   }

   public void openCityPicker() {
      // Hands the picker this class's simple name and the S_PARAMS_KEY result key, and passes 0 as
      // given.
      Intent intent = CityPickerIntents.buildIntent(this, this.getClass().getSimpleName(), "S_PARAMS_KEY", 0);
      this.startActivityForResult(intent, REQUEST_CODE_CITY);
   }

   private void openBrandCondition() {
      Intent intent = RankBrandConditionActivity.createIntent(this);
      this.startActivityForResult(intent, REQUEST_CODE_BRAND);
   }

   /**
    * Reloads only the reduce-price fragment, the tab that shows the city box.
    */
   private void applyCity(CommonCityBean city) {
      this.mCbCity.setText(city.getShortName());
      this.cityId = city.getCityId();
      this.reducePriceFragment.checkFilterAndReload();
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Reports the key to the NBS agent, then keeps the default key handling.
      NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
      return super.onKeyDown(keyCode, event);
   }
}
