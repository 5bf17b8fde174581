/*
 * Base fragment that reports page views and time on page for fragments with a non-empty ptitle. A
 * page counts as shown when its visibility flag is set and its parent is marked selected.
 * startRecord sends a VIEW event and stamps a start time, stopRecord sends a TLSC event with the
 * elapsed milliseconds, and isStartRecord keeps each start paired with at most one stop.
 * setUserVisibleHint, onResume/onPause and the onParentSelected/onParentUnSelected calls from the
 * parent drive these transitions. It also logs render timings through runnables posted to the
 * fragment's view.
 */
package com.ralvadex.libcommon;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.data.DataManager;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.StringUtils;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.HashMap;
import java.util.Set;

/**
 * Fragment基类，用于统计页面浏览时长等
 */

public abstract class BPBaseDataFragment extends RxFragment {
    private String pfrom;
    private String ptitle;
    /**
     * Changed only by setUserVisibleHint and setVisible, so a resume alone never starts recording
     * unless one of them set it.
     */
    private boolean isVisible = false;
    private boolean isStartRecord = false;
    private long startTime;
    private long endTime;
    private long mUiStartTime;
    private long mViewStartShowTime;
    private boolean mCostInit;

    private HashMap timeParams = new HashMap();

    /**
     * Seeded from isParentFragmentVisible in the constructor; an override of that method runs
     * before the subclass's own fields are initialised.
     */
    private boolean isParentFragmentSelected;

    /**
     * Copied into every VIEW and TLSC event first, so ptitle, pfrom and common params override
     * matching keys.
     */
    public HashMap<String, Object> mapData;//初始化标签

    public void setPtitle(String ptitle) {
        this.ptitle = ptitle;
    }

    public void setPfrom(String pfrom) {
        this.pfrom = pfrom;
    }

    public String getPtitle() {
        return ptitle;
    }

    public String getPfrom() {
        return pfrom;
    }

    public BPBaseDataFragment() {
        isParentFragmentSelected = isParentFragmentVisible();
        mapData = new HashMap<>();
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Start stamp for ui_itime, which generateITime measures on the first resume.
        mUiStartTime = System.currentTimeMillis();
        Log.e("BPBaseDataFragment", "onAttach");
        if (!timeParams.containsKey("ui_itime")) {
            Logger.log("costtime", getClass().getName() + " ------> startUITime");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // ui_itime is computed once per instance because timeParams keeps the entry; it is skipped
        // while the view is null.
        if (!timeParams.containsKey("ui_itime")) {
            generateITime();
        }
        Log.e("BPBaseDataFragment", "onResume");
        // Reset on every resume so startStatisticUiTime measures from the latest time the page was
        // shown.
        setViewStartShowTime();
        if (isUploadEvent() && getVisible() && isParentFragmentSelected()) {
            startRecord();
        }
    }

    /**
     * 记录页面开始展示的时间，页面重新可见时重新赋值
     */
    private void setViewStartShowTime() {
        mViewStartShowTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops regardless of parent selection; stopRecord ignores the call when nothing is being
        // recorded.
        if (isUploadEvent() && getVisible()) {
            stopRecord();
        }
    }

    /**
     * Called by the parent; starts recording only when this fragment is already marked visible.
     */
    public void onParentSelected() {
        if (isUploadEvent()) {
            setParentFragmentSelected(true);
            if (getVisible()) {
                Log.e("BPBaseDataFragment", "onParentSelected");
                startRecord();
            }
        }
    }

    public void onParentUnSelected() {
        if (isUploadEvent()) {
            setParentFragmentSelected(false);
            if (getVisible()) {
                stopRecord();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            setViewStartShowTime();
        }
        if (isUploadEvent()) {
            // Acts only when the visibility flag changes. Becoming visible under an unselected
            // parent takes the else branch and stops any recording.
            if (isVisibleToUser && isParentFragmentSelected()) {
                //当前fragment获取到用户焦点
                if (!getVisible()) {
                    setVisible(true);
                    startRecord();
                }
            } else {
                //当前fragment失去用户焦点
                if (getVisible()) {
                    setVisible(false);
                    stopRecord();
                }
            }
        }
    }

    public void startRecord() {
        // Set before the guard, so it updates even when recording is already running.
        DataManager.getInstance().currentPtitle = ptitle;
        if (isStartRecord) {
            return;
        }
        isStartRecord = true;
        startTime = System.currentTimeMillis();
        HashMap map = new HashMap();
        map.putAll(mapData);
        if (!StringUtils.isEmpty(ptitle)) {
            map.put("ptitle", ptitle);
        }
        if (!StringUtils.isEmpty(pfrom)) {
            map.put("pfrom", pfrom);
        }
        HashMap commomParams = Eventor.getInstance().getCommonParams();
        if (commomParams != null) {
            // Common params are merged last and win on duplicate keys; a failing key is skipped
            // silently.
            for (String key : (Set<String>) commomParams.keySet()) {
                try {
                    map.put(key, commomParams.get(key));
                } catch (Exception e) {
                }
            }
        }

        Eventor.sendPage(Eventor.Type.VIEW, map, getClass().getSimpleName());
    }

    private void generateITime() {
        if (getView() == null) {
            return;
        }
        getView().post(new Runnable() {
            @Override
            public void run() {
                long itime = System.currentTimeMillis() - mUiStartTime;
                timeParams.put("ui_itime", itime);

                Logger.log("costtime", BPBaseDataFragment.this.getClass().getName() + " draw----> " + itime + "ms");
            }
        });
    }

    /**
     * @param status
     */
    protected void startStatisticUiTime(final ApiStatus status) {
        startStatisticUiTime(status, "", "");
    }

    /**
     * Only logs the time since the page was last shown, once per instance; it is 0 if that time
     * was never stamped.
     */
    private void startStatisticUiTime(final ApiStatus status, final String pid, final String dtype) {
        if (getView() == null) {
            return;
        }
        getView().post(new Runnable() {
            @Override
            public void run() {
                if (!mCostInit) {
                    mCostInit = true;
                    long viewShowTime = mViewStartShowTime != 0 ? System.currentTimeMillis() - mViewStartShowTime : 0;
                    Logger.log("costtime", BPBaseDataFragment.this.getClass().getName() + " ---> startStatistic startTime : " + viewShowTime);
                }
            }
        });
    }

    public void stopRecord() {

        // Updated even when no recording is running.
        DataManager.getInstance().previousPtitle = ptitle;
        if (!isStartRecord) {
            return;
        }
        isStartRecord = false;
        endTime = System.currentTimeMillis();

        // Needs a forward clock. Example: start 1000 and end 4500 give tlsc_dur 3500; equal or
        // earlier end times send no TLSC event.
        if (endTime > startTime) {
            int duration = (int) (endTime - startTime);
            HashMap map = new HashMap();
            map.putAll(mapData);
            if (!StringUtils.isEmpty(ptitle)) {
                map.put("ptitle", ptitle);
            }
            if (!StringUtils.isEmpty(pfrom)) {
                map.put("pfrom", pfrom);
            }
            map.put("tlsc_dur", duration);
            HashMap commomParams = Eventor.getInstance().getCommonParams();
            if (commomParams != null) {
                for (String key : (Set<String>) commomParams.keySet()) {
                    try {
                        map.put(key, commomParams.get(key));
                    } catch (Exception e) {
                    }
                }
                // The common params map returned by Eventor is cleared after being merged into
                // this stop event.
                commomParams.clear();
            }
            Eventor.sendPage(Eventor.Type.TLSC, map, getClass().getSimpleName());
        }
    }

    public boolean getVisible() {
        return isVisible;
    }

    public void setVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    /**
     * Called from many lifecycle points, and each call with an attached activity also reports the
     * empty-ptitle state to DataManager.
     */
    private boolean isUploadEvent() {
        boolean emptyPtitle = StringUtils.isEmpty(getPtitle());
        if (getActivity() != null) {
            DataManager.getInstance().recordPtitleState(getActivity(), Boolean.valueOf(emptyPtitle));
        }
        return !emptyPtitle;
    }

    public boolean isParentFragmentSelected() {
        return isParentFragmentSelected;
    }

    public void setParentFragmentSelected(boolean parentFragmentSelected) {
        isParentFragmentSelected = parentFragmentSelected;
    }

    /**
     * Always true here; it is read only once, in the constructor, to seed
     * isParentFragmentSelected.
     */
    public boolean isParentFragmentVisible() {
        return true;
    }
}
