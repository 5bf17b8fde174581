/*
 * Keeps the local table of followed forums in step with the server and fetches recommended forums.
 * requestUserFollowedList sends a GET, and once the callback has parsed the reply,
 * saveFollowedForums diffs the server list against the stored rows, deleting, updating and
 * inserting as needed; ForumFollowCache is then told the save is done. The local list can be read
 * back and sorted in place, and recommendations go straight to the caller's callback. One shared
 * instance is created lazily on first use.
 */
package com.drarono.autoeasy.module.cheyou.source;

import android.support.annotation.Keep;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.module.cheyou.cache.ForumFollowCache;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.ycbaselib.datebase.dao.ForumFollowDao;
import com.drarono.ycbaselib.datebase.model.AllForumItem;
import com.drarono.ycbaselib.datebase.model.ForumFollowedBrief;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.NetCallbackAdapter;
import com.drarono.ycbaselib.net.NetResponse;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.NetParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CheyouFollowRepository {
    private static CheyouFollowRepository instance = null;

    public static CheyouFollowRepository getInstance() {
        if (instance == null) {
            instance = new CheyouFollowRepository();
        }
        return instance;
    }

    public void requestUserFollowedList(NetCallback<UserFollowedListModel> callback) {
        RequestBuilder builder = RequestBuilder.get().url("http://forum-api.example/appforum/UserFollowedList");
        builder.params(new NetParams());
        // The type must be set before executing so the reply parses into UserFollowedListModel.
        callback.setType(new TypeReference<UserFollowedListModel>() {
        });
        HttpClient.execute(builder, new NetCallbackAdapter<UserFollowedListModel>(callback) {
            @Override
            public void onAfterParseResponse(NetResponse<UserFollowedListModel> response) {
                super.onAfterParseResponse(response);
                // A null response or null data leaves the table and the cache untouched, whereas
                // an empty forums list clears the table.
                if (response != null && response.data != null) {
                    saveFollowedForums(response.data.forums);
                    ForumFollowCache.onFollowedForumsSaved();
                }
            }
        });
    }

    /**
     * 用网络返回的关注列表同步本地数据库
     *
     * @param serverFollowList 网络返回的关注列表
     */
    private void saveFollowedForums(List<ForumFollowedBrief> serverFollowList) {
        // Matching uses ForumFollowedBrief.equals through removeAll and retainAll.
        if (CollectionUtils.isEmpty(serverFollowList)) {
            //如果返回数据为空的话，就把本地数据清空
            ForumFollowDao.getInstance().deleteAllRows();

        } else {
            //取出本地数据，删除新数据中没有的数据
            List<ForumFollowedBrief> localFollowList = ForumFollowDao.getInstance().queryAll();
            // Example: local {A, B} and server {B, C} give deleteList {A}, existList {B} and
            // insertList {C}.
            List<ForumFollowedBrief> deleteList = new ArrayList<>();
            deleteList.addAll(localFollowList);
            deleteList.removeAll(serverFollowList);

            ForumFollowDao.getInstance().delete(deleteList);

            //更新存在的数据
            List<ForumFollowedBrief> existList = new ArrayList<>();
            // existList starts from the server list, so updated rows carry the server's values.
            existList.addAll(serverFollowList);
            existList.retainAll(localFollowList);
            ForumFollowDao.getInstance().update(existList);

            //把新增的数据插入
            List<ForumFollowedBrief> insertList = new ArrayList<>();
            insertList.addAll(serverFollowList);
            insertList.removeAll(localFollowList);
            //新增的项中 topicId 为 0 的不显示热点
            for (ForumFollowedBrief netResponseForumBrief : insertList) {
                // Only new entries are checked here; updated rows take the server's values as they
                // are.
                if (netResponseForumBrief.getTopicId() == 0) {
                    netResponseForumBrief.setShowHotSpot(-1);
                }
            }
            ForumFollowDao.getInstance().insert(insertList);
        }
    }

    public List<ForumFollowedBrief> getLocalFollowedForums() {
        return ForumFollowDao.getInstance().queryAll();
    }

    public void sortForums(List<ForumFollowedBrief> localData) {
        // Sorts the given list in place by ForumFollowedBrief's natural ordering.
        Collections.sort(localData);
    }


    public void requestRecommendForums(NetCallback<List<AllForumItem>> callback) {
        LogUtil.debug("mylog", "社区关注 获取大数据推荐数据 getCarForumRecommend");
        final String REQUEST_URL = "http://recommend-api.example/ForumRecommend/GetCarForumRecommend";
        RequestBuilder builder = RequestBuilder.get().url(REQUEST_URL);
        final NetParams parameter = new NetParams();
        // The request sends platform 1 and the device id.
        parameter.put("platform", 1);
        parameter.put("deviceid", DeviceInfo.getInstance().getDeviceId());
        builder.params(parameter);

        callback.setType(new TypeReference<List<AllForumItem>>() {
        });
        // The callback gets the parsed list directly; nothing is stored locally.
        HttpClient.execute(builder, callback);
    }

    @Keep
    public static class UserFollowedListModel implements Serializable {
        /**
         * Fed to saveFollowedForums after each parse that yields data.
         */
        public List<ForumFollowedBrief> forums;
        public int topicCount;//关注的话题数量
    }
}
