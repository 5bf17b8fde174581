/*
 * Hosts two child pages in a ViewPager, a QaFragment list and a QaCarReportFragment, with two
 * indicator TextViews acting as tabs. A TitleCachePresenter created in onCreate loads the tab
 * titles when the view is created and delivers them through submit. Arguments are read into fields
 * and passed unchanged to both children. refreshChildren, unblockChildren and onTabSelected pass
 * refresh and exposure control down to the children. A change-car click opens a car model picker
 * and, on a result, opens the introduce screen for the chosen serial.
 */
package com.ralvadex.libinteraction_qa.fragment;

import presenter.QaCallbacks;
import presenter.TitleCachePresenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.interactionbase.fragment.BaseInteractionFragment;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.R2;
import com.google.gson.Gson;
import com.drarono.viewmodel.carmodel.model.SerialBean;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class QaPageInCarIntroduceFragment extends BaseInteractionFragment<TitleCachePresenter> implements QaCallbacks.QaSubmitCallback {

    private int serialId;
    private int masterId;
    private int carId;
    @BindView(R2.id.qa_vp_content)
    ViewPager mQaInCarVp;
    @BindView(R2.id.qa_tv_indicator_1)
    TextView mIndicator1Tv;
    @BindView(R2.id.qa_tv_indicator_2)
    TextView mIndicator2Tv;
    private List<Fragment> fragments;
    /**
     * Used both as the request key given to the picker and as the result extra that holds the
     * chosen serial as JSON.
     */
    private static final String KEY_GET_CAR_MODEL = "getCarModel";

    private boolean cacheControl;
    private int from;
    private static final String KEY_FROM = "from";

    private static int sGlobalFrom = 0;

    private boolean userVisible;
    private boolean paused;
    private TitleCachePresenter titlePresenter;

    /**
     * Unlike QaFragment.newInstance, this writes no static state. The bundle keys must match
     * readArguments.
     */
    public static Fragment newInstance(int masterId, int serialId, int carId, boolean cacheControl, int from) {
        QaPageInCarIntroduceFragment fragment = new QaPageInCarIntroduceFragment();
        Bundle args = new Bundle();
        args.putInt("key_master_id", masterId);
        args.putInt("key_serialId", serialId);
        args.putInt("key_car_Id", carId);
        args.putBoolean("key_CACHE_CONTROL", cacheControl);
        args.putInt(KEY_FROM, from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        // Created after the arguments are read; the presenter reports back through submit.
        createPresenter();
    }

    private void createPresenter() {
        titlePresenter = new TitleCachePresenter(this);
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            masterId = arguments.getInt("key_master_id", 0);
            serialId = arguments.getInt("key_serialId", 0);
            carId = arguments.getInt("key_car_Id", 0);
            cacheControl = arguments.getBoolean("key_CACHE_CONTROL", false);
            from = arguments.getInt(KEY_FROM, 0);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Title loading starts before the pager is set up; submit posts the text, so the order
        // does not matter for the indicators.
        startPresenter();
        // Creates fresh child instances each time the view is created; the pager swaps in any
        // children the child fragment manager already holds. The fan-out methods below act on
        // the list only. The list stays null until the view is first created, so before that
        // they do nothing.
        fragments = new ArrayList<>();
        fragments.add(QaFragment.newInstance(masterId, serialId, carId, cacheControl, from));
        fragments.add(QaCarReportFragment.newInstance(masterId, serialId, carId, cacheControl, from));
        // The page count is fixed at 2, matching the two entries added above.
        mQaInCarVp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Stores whichever instance the superclass returns, so list index i is always the
                // fragment shown at page i.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragments.set(position, fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        mQaInCarVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator state in step when the user swipes instead of tapping.
                selectTab(position);
            }
        });
    }

    private void startPresenter() {
        if (titlePresenter != null) {
            titlePresenter.loadTitles();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_qa_in_car_introduce_fragment;
    }

    @OnClick({R2.id.qa_tv_indicator_1, R2.id.qa_tv_indicator_2,
            R2.id.qa_tv_carintroduce_changecar, R2.id.qa_iv_carintroduce_changecarback})
    public void onViewClick(View view) {
        // The tab clicks switch pages and record a tracking event. Both change-car views start the
        // same picker flow.
        int i = view.getId();
        if (i == R.id.qa_tv_indicator_1) {
            selectTab(0);
            EventTracker.trackEvent("wendagouchezhinantab", serialId + "", "car_model");
        } else if (i == R.id.qa_tv_indicator_2) {
            selectTab(1);
            EventTracker.trackEvent("wendayongchebaogaotab", serialId + "", "car_model");
        } else if (i == R.id.qa_tv_carintroduce_changecar || i == R.id.qa_iv_carintroduce_changecarback) {
            selectCarModel();
            EventTracker.trackEvent("qiehuanchexi", String.valueOf(serialId), "car_model");
        }
    }

    private void selectCarModel() {
        // The picker result arrives through onNext as an Intent; the other callbacks do nothing.
        ModuleRouter.openCarModel(getParentActivity(), "", KEY_GET_CAR_MODEL, 2, 15, 1).subscribe(new Observer() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Object intent) {
                handleResult((Intent) intent);
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            public void handleResult(@NonNull Intent data) {
                // Gson returns null for a null JSON string, so a result without the extra opens
                // nothing.
                if (data != null) {
                    String jsonString = data.getStringExtra(KEY_GET_CAR_MODEL);
                    SerialBean serialBean = new Gson().fromJson(jsonString, SerialBean.class);
                    if (serialBean != null) {
                        ModuleRouter.openIntroduceActivity(getParentActivity(), serialBean.getSerialId(), serialBean.getSerialName(), "", "CarModel_Question");
                    }
                }
            }
        });
    }

    private void selectTab(int index) {
        // The selected tab's indicator is disabled and the other one enabled; indices other than 0
        // and 1 are ignored. The page switches without animation.
        if (index == 0) {
            mQaInCarVp.setCurrentItem(0,false);
            mIndicator1Tv.setEnabled(false);
            mIndicator2Tv.setEnabled(true);
        } else if (index == 1) {
            mQaInCarVp.setCurrentItem(1,false);
            mIndicator1Tv.setEnabled(true);
            mIndicator2Tv.setEnabled(false);
        }
    }

    /**
     * QaFragment reloads through its presenter; the report page reloads its first page.
     */
    public void refreshChildren() {
        if (!CollectionUtils.isEmpty(fragments)) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof QaFragment) {
                    ((QaFragment) fragment).refreshData();
                } else if (fragment instanceof QaCarReportFragment) {
                    ((QaCarReportFragment) fragment).reloadFirstPage();
                }
            }
        }
    }

    /**
     * Turns off exposure and scroll reporting in both children, for example while this page is not
     * the selected one.
     */
    public void unblockChildren() {
        if (!CollectionUtils.isEmpty(fragments)) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof QaFragment) {
                    ((QaFragment) fragment).disableExposure();
                } else if (fragment instanceof QaCarReportFragment) {
                    ((QaCarReportFragment) fragment).disableReportScroll();
                }
            }
        }
    }

    /**
     * Re-enables reporting, then reports what is on screen right away instead of waiting for the
     * next scroll.
     */
    public void onTabSelected() {
        if (!CollectionUtils.isEmpty(fragments)) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof QaFragment) {
                    ((QaFragment) fragment).enableExposure();
                    ((QaFragment) fragment).reportExposure();
                } else if (fragment instanceof QaCarReportFragment) {
                    ((QaCarReportFragment) fragment).enableReportScroll();
                    ((QaCarReportFragment) fragment).trackVisibleItems();
                }
            }
        }
    }

    @Override
    public void submit(final String indicator1Text, final String indicator2Text) {
        // An empty or null title keeps the current text. View.post applies the change on the UI
        // thread, so the presenter may call submit from another thread.
        if (mIndicator1Tv != null && !StringUtils.isEmpty(indicator1Text)) {
            mIndicator1Tv.post(new Runnable() {
                @Override
                public void run() {
                    mIndicator1Tv.setText(indicator1Text);
                }
            });
        }
        if (mIndicator2Tv != null && !StringUtils.isEmpty(indicator2Text)) {
            mIndicator2Tv.post(new Runnable() {
                @Override
                public void run() {
                    mIndicator2Tv.setText(indicator2Text);
                }
            });
        }
    }


}
