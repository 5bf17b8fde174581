/*
 * Drives a zone feed screen: it builds request parameter maps, sends them through HttpClient with
 * callbacks that pass results to the ZoneListView, and keeps per-screen state between calls. Feed
 * loading is split in two. A first-page load resets pageIndex and uses a cache-then-network
 * policy. A next-page load advances pageIndex and steps it back on failure. Both feed loads send a
 * daily refresh counter kept in CacheManager and raise it only after a successful response. Other
 * requests post a follow, an unfollow or a like for one item, and a PageSynModel collects the
 * latest result per action code for the screen's id.
 */
package presenter;

import android.text.TextUtils;

import com.ralvadex.interactionbase.model.ZoneDynamicBean;
import com.ralvadex.interactionbase.utils.CommonUtils;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libinteraction_zone.model.AttentionBean;
import com.ralvadex.libinteraction_zone.model.LikeBean;
import com.google.gson.reflect.TypeToken;
import com.drarono.viewmodel.interaction.zone.PageSynActionModel;
import com.drarono.viewmodel.interaction.zone.PageSynModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ZoneListPresenter extends BasePresenter5 implements ZoneListContract.ZoneListPresenter {
    public ZoneService zoneApi;
    public ZoneListContract.ZoneListView view;
    /**
     * Page last requested. It starts at 1 and is set back to 1 by likeZone. reportZone advances it
     * before each request and steps it back when that request fails, so a failed page is asked for
     * again on the next call.
     */
    private int pageIndex = 1;
    /**
     * Static, so a change applies to every instance; both feed loads send it as pageSize.
     */
    public static int pageSize = 10;
    /**
     * Null until initSynModel or setSynModel runs; recordAction does nothing while it is null.
     */
    private PageSynModel synModel;

    public ZoneListPresenter(ZoneListContract.ZoneListView view) {
        this.view = view;
        zoneApi = new ZoneService();
    }

    @Override
    public boolean isSelected() {
        // Every callback's isAvailable returns this, so callbacks count as available only while a
        // view is attached and reports a selection.
        return view != null && view.hasSelection();
    }

    @Override
    public void reportZone(final String tag, String serialId, String trendId, String lastId) {
        // Advanced before the request so the map carries the next page; with pageIndex at 1 after
        // likeZone, this call asks for page 2.
        pageIndex = pageIndex + 1;
        HashMap<String, Object> params = new HashMap<>();
        params.put("lastid", lastId);
        // Sends today's count without changing it; the count is raised only in the success
        // handler, so failed requests are not counted.
        params.put("refreshTimes", updateRefreshTimes(false));
        params.put("cityid", CityHelper.getCityId());
        params.put("pageSize", pageSize);
        params.put("pageIndex", pageIndex);
        // serialId is optional; when it is null or empty the key is left out rather than sent
        // empty.
        if (!TextUtils.isEmpty(serialId)) {
            params.put("serialId", serialId);
        }
        params.put("trendId", trendId);
        params.put("nettype", CommonUtils.getNetworkType());
        params.put("os", AppInfo2.getOsVersion());
        params.put("lat", CityHelper.getLatitudeCity());
        params.put("lng", CityHelper.getLongitudeCity());
        params.put("model", AppInfo2.getInstance().getDeviceModel());
        params.put("brand", AppInfo2.getInstance().getDeviceModel());

        add(HttpClient.request(zoneApi.getZoneDynamic(params))
                .tag(tag)
                .callback(new ResultCallback<HttpResult<ZoneDynamicBean>>() {
                    @Override
                    public void onSuccess(String tag, HttpResult<ZoneDynamicBean> result) {
                        handleResult(tag, result);
                    }

                    private void handleResult(String tag, HttpResult<ZoneDynamicBean> result) {
                        //请求成功以后累积refreshTimes
                        updateRefreshTimes(true);
                        // A null result, null data or an empty list all go to onRefreshStart; only
                        // a non-empty list is shown.
                        if (result == null || result.data == null || CollectionUtils.isEmpty(result.data.list)) {
                            view.onRefreshStart(tag);
                        } else {
                            view.showTopZones(result.data.list);
                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable e) {
                        view.showEmpty();
                        // Undoes the advance made at the top of the method, so the next call
                        // requests the same page again. Example: pageIndex goes from 2 to 3 before
                        // the call and back to 2 here.
                        pageIndex = pageIndex - 1;
                    }

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }

                })
                .execute());
    }


    @Override
    public void loadZoneFeed(String tag, int replyAuthorId, int errorCode, final int count) {

        HashMap<String, Object> params = new HashMap<>();
        // Only friendId is sent to the attention endpoint; errorCode and count never reach the
        // server and are just handed back to the view in the callbacks.
        params.put("friendId", replyAuthorId);

        add(HttpClient.request(zoneApi.attention(params))
                .tag(tag)                       //tag
                .callback(new ResultCallback<HttpResult<AttentionBean>>() {
                    @Override
                    public void onSuccess(String tag, HttpResult<AttentionBean> result) {
                        handleResult(tag, result);
                    }

                    private void handleResult(String tag, HttpResult<AttentionBean> result) {
                        // The response body is not read; success is reported with the caller's own
                        // replyAuthorId and count.
                        view.showCounts(tag, replyAuthorId, count);
                    }

                    @Override
                    public void onFail(String tag, Throwable e) {
                        view.showDeleteError(tag, e, errorCode);
                    }

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }

                })
                .execute());
    }


    /**
     * Unfollows friendId. errorCode is not sent; it only goes back through showReportError on
     * failure, which puts the row back to followed.
     */
    @Override
    public void loadZoneContents(String tag, int friendId, int errorCode) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("friendId", friendId);

        add(HttpClient.request(zoneApi.unfollow(params))
                .tag(tag)                       //tag
                .callback(new ResultCallback<HttpResult<AttentionBean>>() {
                    @Override
                    public void onSuccess(String tag, HttpResult<AttentionBean> result) {
                        handleResult(tag, result);
                    }

                    private void handleResult(String tag, HttpResult<AttentionBean> result) {
                        // As with the attention call, the response body is ignored and only the
                        // caller's friendId is reported back.
                        view.showCount(tag, friendId);
                    }

                    @Override
                    public void onFail(String tag, Throwable e) {
                        view.showReportError(tag, e, errorCode);
                    }

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }

                })
                .execute());
    }

    @Override
    public void deleteZone(final String tag, String serialId, final String esimta, String authorId) {
        HashMap params = new HashMap<>();
        params.put("bizId", serialId);//帖子serialId
        // The same type value, 62, is set on the PageSynModel in initSynModel.
        params.put("bizType", "62");
        //判断是否登录
        if (ModuleRouter.isLoggedIn()) {
            params.put("userId", ModuleRouter.getUserId());
            params.put("userName", ModuleRouter.getUserName());
        } else {
            params.put("userId", "0");
            params.put("userName", "");
        }
        params.put("client", "3");
        params.put("estimate", esimta);
        // Client time in epoch milliseconds, sent as a string.
        params.put("occurTime", System.currentTimeMillis() + "");
        params.put("authorId", authorId);

        // No tag is set on this request, unlike the other requests in this class.
        add(HttpClient.request(zoneApi.like(params))
                .callback(new ResultCallback<HttpResult<LikeBean>>() {
                    @Override
                    public void onSuccess(String tag, HttpResult<LikeBean> result) {
                        handleLikeResult(tag, result);
                    }

                    private void handleLikeResult(String tag, HttpResult<LikeBean> result) {
                        // Passes the caller's esimta back together with the whole result, which is
                        // not checked here.
                        view.showLikeResult(esimta, result);
                    }

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }

                    @Override
                    public void onFail(String tag, Throwable e) {

                    }
                })
                .execute());

    }


    @Override
    public void likeZone(String tag, String serialId, String trendId) {
        // First-page load: paging is reset so a later reportZone continues from page 2, and lastid
        // is sent empty.
        pageIndex = 1;
        HashMap<String, Object> params = new HashMap<>();
        params.put("lastid", "");
        params.put("refreshTimes", updateRefreshTimes(false));
        params.put("cityid", CityHelper.getCityId());
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(serialId)) {
            params.put("serialId", serialId);
        }
        params.put("trendId", trendId);
        params.put("nettype", CommonUtils.getNetworkType());
        params.put("os", AppInfo2.getOsVersion());
        params.put("lat", CityHelper.getLatitudeCity());
        params.put("lng", CityHelper.getLongitudeCity());
        params.put("model", AppInfo2.getInstance().getDeviceModel());
        params.put("brand", AppInfo2.getInstance().getDeviceModel());


        // The response is keyed by trendId. The TypeToken gives the full generic type
        // HttpResult<ZoneDynamicBean>, which Java erasure would otherwise drop.
        add(HttpClient.request(zoneApi.getZoneDynamic(params))
                .tag(tag)
                .cacheKey(trendId)
                .type(new TypeToken<HttpResult<ZoneDynamicBean>>() {
                }.getType())
                .cachePolicy(CachePolicy.cacheThenNetwork())
                .callback(new DataCallback<HttpResult<ZoneDynamicBean>>() {
                    @Override
                    public void deliver(String tag, HttpResult<ZoneDynamicBean> result) {
                        handleResult(tag, result);
                    }

                    @Override
                    public void onSuccess(String tag, HttpResult<ZoneDynamicBean> result) {
                        handleSuccess(tag, result);
                    }

                    // deliver only shows a non-empty list and otherwise does nothing. Unlike
                    // onSuccess, it neither raises the refresh counter nor calls onRefreshStart.
                    private void handleResult(String tag, HttpResult<ZoneDynamicBean> result) {
                        if (result != null && result.data != null && !CollectionUtils.isEmpty(result.data.list)) {
                            view.showZoneContents(tag, result.data.list);
                        }
                    }

                    // Follows the same rule as reportZone's success: raise the counter, then
                    // either show the list or call onRefreshStart. Here the list goes through
                    // showZoneContents instead of showTopZones.
                    private void handleSuccess(String tag, HttpResult<ZoneDynamicBean> result) {
                        //请求成功以后累积refreshTimes
                        updateRefreshTimes(true);
                        if (result == null || result.data == null || CollectionUtils.isEmpty(result.data.list)) {
                            view.onRefreshStart(tag);
                        } else {
                            view.showZoneContents(tag, result.data.list);
                        }
                    }


                    @Override
                    public void onFail(String tag, Throwable e) {
                        view.showLikeError(tag, e, 1);
                    }

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }

                })
                .execute());
    }

    /**
     * Reads the stored record, today's date and a count joined by "x", and returns today's count.
     * No stored record, another day's record or an unparsable record all give 0. With
     * isNeedIncrement true it stores count+1 but still returns the old count. Example: with a
     * stored count of 3 for today, the request call reads 3 and leaves it, and the success call
     * stores 4 and returns 3.
     */
    private int updateRefreshTimes(boolean isNeedIncrement) {
        int times = 0;
        try {
            String record = getRefreshRecord();
            // With no stored record it saves 0 for today and returns without incrementing, even
            // when isNeedIncrement is true. The request call normally does this first, so the
            // success call then finds today's record and raises it to 1.
            if (TextUtils.isEmpty(record)) {
                saveRefreshTimes(times);
                return times;
            }
            String[] parts = record.split("x");
            String date = parts[0];//获取日期
            if (TextUtils.isEmpty(date) || !date.equals(getTodayDate())) {//如果日期为空或者与今天不符合，则清0，并且保存
                saveRefreshTimes(times);
                return times;
            }
            // A record without "x" makes parts[1] throw, and a non-numeric count fails valueOf;
            // both land in the catch and return 0 without rewriting the record.
            times = Integer.valueOf(parts[1]);
        } catch (Exception ex) {
            return times;
        }
        if (isNeedIncrement) {//在网络调用成功再累加
            try {
                saveRefreshTimes(times + 1);
            } catch (Exception ex) {
            }
        }
        return times;
    }

    private void saveRefreshTimes(int times) {
        // Always prefixes today's date, so every save also moves the record to the current day.
        CacheManager.getInstance().putString("refreshTimes", getTodayDate() + "x" + times);
    }

    private String getRefreshRecord() {
        return CacheManager.getInstance().getString("refreshTimes");

    }

    /**
     * 获取今日日期
     */
    private String getTodayDate() {
        Date now = new Date();
        // Formats with the device's default time zone, so the day boundary follows local time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(now);
    }

    @Override
    public void toggle() {

    }

    /**
     * Starts a fresh sync model for id with an empty action list, dropping any actions recorded
     * before.
     */
    public void initSynModel(String id) {
        synModel = new PageSynModel();
        synModel.id = id;
        synModel.type = 62;
        synModel.actionList = new ArrayList();
    }


    public PageSynModel getSynModel() {
        return synModel;
    }

    /**
     * Keeps at most one entry per action code. An existing entry for the same code is removed and
     * the new one appended, so the list stays ordered by when each code was last recorded.
     * Example: recording 1, then 2, then 1 again leaves the list as 2, 1.
     */
    public synchronized void recordAction(int action, String result) {
        if (synModel != null && synModel.actionList != null) {
            List<PageSynActionModel> list = synModel.actionList;
            int index = indexOfAction(list, action);
            if (index >= 0) {
                list.remove(index);
            }
            PageSynActionModel actionModel = new PageSynActionModel();
            actionModel.action = action;
            actionModel.setResult(result);
            list.add(actionModel);
            synModel.actionList = list;
        }
    }

    public synchronized void setSynModel(PageSynModel synModel) {
        this.synModel = synModel;
    }

    /**
     * A linear scan that returns the first index whose action equals the code, or -1 for a null,
     * empty or non-matching list.
     */
    private int indexOfAction(List<PageSynActionModel> list, int action) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                int actionItem = list.get(i).action;
                if (action == actionItem) {
                    return i;
                }
            }
        }
        return -1;
    }
}
