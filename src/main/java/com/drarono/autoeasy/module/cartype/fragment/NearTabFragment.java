/*
 * Hosts the dealer list and the dealer map as child fragments and switches between them with two
 * header buttons. Each child is created the first time its mode is shown and is then only hidden
 * or shown. Both children are looked up by tag in initViews, so ones restored by the child
 * fragment manager are reused. Showing the map creates it with, or refreshes it from, the list
 * fragment's adapter data. Location and filter updates from outside are forwarded to the list
 * fragment.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.ycbaselib.datebase.model.NearDealer;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:
 * 新的寻找经销商tab页面
 * “附近经销商”切换器的fragment
 *
 * @see NearDealerFragment
 * @see NearDealerMapNewFragment
 */
@NBSInstrumented
public class NearTabFragment extends BaseFragment {
    private ImageView headerIcon, mapButton, listButton;
    /**
     * Starts false, so list mode comes first; only the header buttons change it.
     */
    private boolean isMapMode;
    private Fragment listFragment;
    private Fragment mapFragment;
    /**
     * Tags used both when adding children and when finding restored ones.
     */
    private static final String TAG_LIST = "near_dealer_list";
    private static final String TAG_MAP = "near_dealer_map";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_near_dealer_container, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        mapButton = (ImageView) findViewById(R.id.map_switch_btn1);
        mapButton.setOnClickListener(this);
        listButton = (ImageView) findViewById(R.id.list_switch_btn1);
        listButton.setOnClickListener(this);
        headerIcon = (ImageView) findViewById(R.id.icon);
        // Null unless a child with this tag already exists in the child fragment manager.
        listFragment = getChildFragmentManager().findFragmentByTag(TAG_LIST);
        mapFragment = getChildFragmentManager().findFragmentByTag(TAG_MAP);
        // With isMapMode false, the first call shows or creates the list.
        switchTab();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            // Clicks on other views leave the mode as it is but still run switchTab.
            case R.id.list_switch_btn1:
                isMapMode = false;
                break;
            case R.id.map_switch_btn1:
                isMapMode = true;
                break;
        }
        switchTab();
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 切换不同的fragment
     */
    private void switchTab() {
        // In each mode only the button for the other mode is visible.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (!isMapMode) {
            headerIcon.setVisibility(View.GONE);
            mapButton.setVisibility(View.VISIBLE);
            listButton.setVisibility(View.GONE);
            if (listFragment == null) {
                listFragment = NearDealerFragment.newInstance();
                // The map is hidden in the same transaction that adds the list, so only one child
                // is visible.
                if (mapFragment != null) {
                    transaction.hide(mapFragment)
                            .add(R.id.content_layout, listFragment, TAG_LIST);
                } else {
                    transaction.add(R.id.content_layout, listFragment, TAG_LIST);
                }
            } else {
                hideFragments(transaction);
                transaction.show(listFragment);
            }

        } else {
            headerIcon.setVisibility(View.VISIBLE);
            mapButton.setVisibility(View.GONE);
            listButton.setVisibility(View.VISIBLE);
            if (mapFragment == null) {
                // The map starts with the rows the list already holds, or with an empty list if no
                // list fragment exists.
                List<NearDealer> nearDealers = listFragment == null ? new ArrayList<NearDealer>() : ((NearDealerFragment) listFragment).getAdapterData();
                mapFragment = NearDealerMapNewFragment.newInstance(nearDealers);
                if (listFragment != null) {
                    transaction.hide(listFragment)
                            .add(R.id.content_layout, mapFragment, TAG_MAP);
                } else {
                    transaction.add(R.id.content_layout, mapFragment, TAG_MAP);
                }
            } else {
                // The existing map is shown, then refreshed with the list's current rows; this
                // cast needs listFragment to exist.
                hideFragments(transaction);
                transaction.show(mapFragment);
                ((NearDealerMapNewFragment) mapFragment).updateDealers(((NearDealerFragment) listFragment).getAdapterData());
            }
        }
        // commitAllowingStateLoss lets the switch commit even after state is saved, but that
        // change can be lost when state is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Hides whichever children exist.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (listFragment != null) {
            transaction.hide(listFragment);
        }
        if (mapFragment != null) {
            transaction.hide(mapFragment);
        }
    }

    /**
     * 设置筛选
     */
    public void setFilter(String filterKey, String filterValue) {
        ((NearDealerFragment) listFragment).setFilter(filterKey, filterValue);
    }

    /**
     * 更新定位
     */
    public void updateLocation(boolean locateSuccess, String myLongitude, String myLatitude, String province, String city, String locationFailText) {
        // Updates are dropped while no list fragment exists.
        if (listFragment != null) {
            ((NearDealerFragment) listFragment).updateLocation(locateSuccess, myLongitude, myLatitude, province, city, locationFailText);
        }
    }

    /**
     * Null until map mode has been shown once, or until a tagged map fragment is restored.
     */
    public Fragment getMapFragment() {
        return mapFragment;
    }

}
