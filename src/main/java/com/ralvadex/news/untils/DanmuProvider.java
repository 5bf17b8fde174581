/*
 * Loads danmu pages for the current video through the barrage API and passes them to the loader's
 * callback. The player model is set through setModel and cleared by reset. fetchSegment depends on
 * that model. Each request asks for up to DANMU_PAGE_LIMIT items starting at the given time. The
 * reply is converted into a list of timestamped events. A short page marks the end of the data.
 */
package com.ralvadex.news.untils;

import android.support.annotation.Nullable;

import com.ralvadex.lib.player.ycplayer.model.YCPlayerModel;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.news.model.DanmuReponseModel;

import presenter.ApiCallback;
import presenter.DanmuCallback;
import presenter.TimestampedEvent;
import presenter.DanmuLoader;
import presenter.VideoRepository;

import java.util.LinkedList;
import java.util.List;

public class DanmuProvider extends DanmuLoader {

    /**
     * Page size sent as playLimit. It is also the threshold that decides whether more pages
     * remain.
     */
    private static final int DANMU_PAGE_LIMIT = 1000;

    /**
     * Kept separately from the superclass copy so that reset can null it. fetchSegment then
     * refuses to load until a new model is set.
     */
    private YCPlayerModel playerModel;
    private VideoRepository danmuApi;

    public DanmuProvider() {
        danmuApi = new VideoRepository();
    }

    @Override
    public void setModel(YCPlayerModel playerModel) {
        super.setModel(playerModel);
        this.playerModel = playerModel;
    }

    @Override
    public boolean fetchSegment(int segmentIndex, int timeRangeStart, final DanmuCallback callback) {
        // Returning false tells the caller that no request was started and that no callback will
        // follow.
        if (playerModel == null) {
            return false;
        }

        // The segmentIndex argument is not sent. Paging is driven only by timeRangeStart.
        ParamsBuilder map = new ParamsBuilder();
        map.put("videoId", playerModel.videoId);
        map.put("playTimeStart", timeRangeStart);
        map.put("playLimit", DANMU_PAGE_LIMIT);
        map.put("source", playerModel.videoType);

        danmuApi.getBarrages(map).subscribe(new ApiCallback<HttpResult<DanmuReponseModel>>() {
            @Override
            public void onSuccess(@Nullable HttpResult<DanmuReponseModel> data) {
                // Without a callback the result is dropped. This also skips the failure path.
                if (callback == null) {
                    return;
                }

                if (PageStateHelper.isResultValid(data)) {
                    DanmuReponseModel model = data.data;


                    List<TimestampedEvent> els = new LinkedList<>();
                    // A null list is treated as an empty page. It is then reported as loaded and
                    // finished, since 0 < 1000.
                    if (model.list != null) {
                        els.addAll(model.list);
                    }
                    // A page shorter than the limit means there is nothing more to load
                    callback.onDanmuLoaded(els, els.size() < DANMU_PAGE_LIMIT);
                } else {
                    callback.onDanmuFailed();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base ApiCallback error handling runs first. The failure callback fires
                // afterwards.
                super.onError(e);
                if (callback != null) {
                    callback.onDanmuFailed();
                }
            }
        });
        // True only means the request was issued. The outcome arrives asynchronously through the
        // callback.
        return true;
    }

    @Override
    public void reset() {
        super.reset();
        playerModel = null;
    }
}
