/*
 * Loads a car series' videos three ways: paged fetches from a remote endpoint, and reads and
 * writes of a local copy through a shared DAO. getDistanceList then merges each page into a
 * growing display list. A set of video ids already seen is kept on the instance across merges, so
 * an id seen in any earlier page stays excluded for the life of the repository.
 */
package com.drarono.autoeasy.module.cartype.data;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.datebase.dao.SeriesVideoDao;
import com.drarono.ycbaselib.datebase.model.SeriesVideoModel;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.netwrok.NetParams;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class SerialVideoRepository {

    /**
     * Created on the first merge and never cleared, so it grows with every page merged by this
     * instance.
     */
    private HashSet<Integer> mIdSet;

    /**
     * Requests page index with 20 items per page plus the app version. The TypeReference is set on
     * the callback before execute so the callback knows the generic target type, which erasure
     * would otherwise hide.
     */
    public void getSerialVideoListfromNet(@NonNull NetCallback<SerialVideoListModel> callback, int index, String mSerialId) {
        RequestBuilder requestBuilder = RequestBuilder.get()
                .url("http://api.videoapp.example/video/getvideolistbyserialid");
        NetParams params = new NetParams();
        params.put("serialid", mSerialId);
        params.put("page", index);
        params.put("length", 20);
        params.put("appver", ResourceUtils.getAppVersion(AutoEasyApplication.getInstance()));
        requestBuilder.params(params);
        callback.setType(new TypeReference<SerialVideoListModel>() {
        });
        HttpClient.execute(requestBuilder, callback);
    }

    public List<SeriesVideoModel> getLocalSerialVideo(String mSerialId) {
        return SeriesVideoDao.getInstance().querySerialVideos(mSerialId);
    }

    public void saveSerialVideoList(List<SeriesVideoModel> result, String mSerialId) {
        SeriesVideoDao.getInstance().saveSerialVideos(result, mSerialId);
    }

    /**
     * Removes from list, in place, every video whose id was seen in this or any earlier call,
     * including repeats within the same page. It then appends the rest to dataList and returns
     * that. A null or empty dataList is replaced by a new list, so callers must use the return
     * value. Example: a first page with ids 1,2 and a second page with 2,3 add only 3 from the
     * second page.
     */
    public List<SeriesVideoModel> getDistanceList(List<SeriesVideoModel> list, List<SeriesVideoModel> dataList) {
        if(CollectionUtils.isEmpty(dataList)) {
            dataList = new ArrayList<>();
        }
        Iterator<SeriesVideoModel> liter = list.iterator();
        if(mIdSet == null) {
            mIdSet = new HashSet<>();
        }
        // drop videos whose id has already been seen
        while (liter.hasNext()) {
            if(!mIdSet.add(liter.next().videoid)) {
                liter.remove();
            }
        }

        dataList.addAll(list);
        return dataList;
    }

    /**
     * Response body parsed by getSerialVideoListfromNet: a count plus the page's videos.
     */
    public static class SerialVideoListModel{
        public int count;
        public List<SeriesVideoModel> list;
    }
}
