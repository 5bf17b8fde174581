/*
 * Base activity for search screens: it builds its presenter in onCreate after the router injects
 * parameters, forwards resume, pause and destroy to that presenter, and reports page analytics.
 * reportPageView and reportPageStay form a pair guarded by pageTracking, so a view event opens a
 * timed session and the next stay event closes it with its duration; both do nothing unless a page
 * title has been set. It also keeps a per-position checked map for subclasses with selectable
 * lists.
 */
package com.ralvadex.search.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.SparseBooleanArray;

import com.ralvadex.data.DataManager;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.BPBaseActivity;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.drarono.router.Router;

import java.util.HashMap;

public abstract class BaseSearchActivity<P extends BasePresenter> extends BPBaseActivity implements SearchView {
    protected P presenter;

    /**
     * True between a reported page view and its matching stay report; it blocks duplicate view
     * events and stay events that have no preceding view.
     */
    private boolean pageTracking = false;

    private long pageStartTime;
    private String pageTitle; // 页面标题
    private String pageFrom;// 页面从哪个页跳出来的

    @Override
    public Object getPresenter() {
        return createPresenter();
    }

    @Override
    public boolean canReceive() {
        return !isFinishing();
    }

    @Override
    public void showLoading(String message) {
        LoadingDialog.show(this, message);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismiss(this);
    }


    /**
     * Not called from this class's lifecycle methods, so a subclass must call it, for example on
     * resume, or onPause's stay report finds pageTracking false and sends nothing.
     */
    protected void reportPageView() {
        if (!hasPageTitle()) {
            return;
        }

        if (pageTracking) {
            return;
        }
        pageTracking = true;

        // Stamps the start time that reportPageStay later subtracts, and publishes the title to
        // the shared DataManager.
        pageStartTime = System.currentTimeMillis();
        DataManager.getInstance().currentPageTitle = pageTitle;
        HashMap<String, Object> maps = new HashMap<>();
        if (!StringUtils.isEmpty(pageTitle)) {
            maps.put("ptitle", pageTitle);
        }
        if (!StringUtils.isEmpty(pageFrom)) {
            maps.put("pfrom", pageFrom);
        }

        Eventor.send(Eventor.Type.VIEW, maps, getClass().getSimpleName());

    }

    protected void reportPageStay() {
        if (!hasPageTitle()) {
            return;
        }

        if (!pageTracking) {
            return;
        }
        pageTracking = false;

        long now = System.currentTimeMillis();
        // Only a positive elapsed time is sent; for example, start 1000 and now 4500 give tlsc_dur
        // 3500 ms. If the clock reads equal or earlier, no event is sent, but tracking still ends
        // and stayPageTitle is still set.
        if (now > pageStartTime) {
            int duration = (int) (now - pageStartTime);

            HashMap<String, Object> map = new HashMap<>();

            if (!StringUtils.isEmpty(pageTitle)) {
                map.put("ptitle", pageTitle);
            }
            if (!StringUtils.isEmpty(pageFrom)) {
                map.put("pfrom", pageFrom);
            }

            map.put("tlsc_dur", duration);
            Eventor.send(Eventor.Type.TLSC, map, getClass().getSimpleName());
        }

        DataManager.getInstance().stayPageTitle = pageTitle;

    }
    /**
     * Every call also reports to DataManager whether the title is empty, so each view or stay
     * attempt is recorded even when it is skipped.
     */
    private boolean hasPageTitle() {
        boolean isEmpty = StringUtils.isEmpty(getPageTitle());
        DataManager.getInstance().recordEmptyTitle(this, isEmpty);
        return !isEmpty;
    }


    public String getPageTitle() {
        return pageTitle;
    }


    public void setPageTitle(String name) {
        pageTitle = name;
    }

    public String getPageFrom() {
        return pageFrom;
    }

    public void setPageFrom(String name) {
        pageFrom = name;
    }

    public  void onRequestStart(String method) {

    }

    public abstract P createPresenter();

    private SparseBooleanArray checkedStates = new SparseBooleanArray();

    /**
     * Marks positions 0 through items.length - 1; only the array's length is used, not its
     * contents.
     */
    protected void setAllChecked(String[] items, boolean checked) {
        for (int i = 0; i < items.length; i++) {
            checkedStates.put(i, checked);
        }
    }

    protected void setChecked(int position, boolean checked) {
        checkedStates.put(position, checked);
    }

    /**
     * Positions that were never set read as false, the SparseBooleanArray default.
     */
    protected boolean isChecked(int position) {
        return checkedStates.get(position);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parameters are injected before createPresenter runs, so the presenter is built after the
        // injected fields are filled.
        Router.injectParams(this);
        this.presenter = createPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) presenter.onResume();
    }

    @Override
    protected void onPause() {
        if (presenter != null) presenter.onPause();
        // The presenter pauses first, then the stay event closes the tracking session, all before
        // the framework's own onPause.
        reportPageStay();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) presenter.onDestroy();
        super.onDestroy();
    }

}
