/*
 * Loads video guide data for a serial id from a VideoGuideRepository and turns it into VideoGuide
 * rows plus a flat list of video ids for the view. loadGuide and loadMore both reset page to 1 and
 * request that page. release requests the stored serialId and current page and appends what comes
 * back. serialId and page are state shared by these calls: every collected guide is stamped with
 * serialId, and page advances in onSuccess callbacks. Every view call is guarded by a null and
 * isActive check.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.model.VideoGuide;
import com.ralvadex.news.model.VideoGuideAtlasModel;
import com.ralvadex.news.untils.PageStateHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频导购
 */
@SuppressWarnings("WeakerAccess")
public class VideoGuidePresenter extends BasePresenter2 implements VideoGuideContract.VideoGuidePresenter {
    private final VideoGuideRepository repository;
    private VideoGuideContract.VideoGuideView view;
    /**
     * Set by loadGuide and loadMore, then read by release and copied onto every collected guide.
     */
    private String serialId;
    /**
     * 0 until a load runs. Example: loadGuide requests page 1 and its onSuccess sets 2, then
     * release requests page 2 and, on a valid result, sets 3.
     */
    int page = 0;

    public VideoGuidePresenter(VideoGuideContract.VideoGuideView videoView) {
        view = videoView;
        repository = new VideoGuideRepository();
    }

    @Override
    public void loadGuide(String serialId) {
        this.serialId = serialId;
        page = 1;
        repository.loadVideoGuide(serialId, page, new AvailableCallback<HttpResult<VideoGuideAtlasModel>>() {

            @Override
            public void deliver(String url, HttpResult<VideoGuideAtlasModel> body) {
                // Cached data is shown here, but page only advances in onSuccess.
                if (body != null && body.data != null) {
                    handleVideoGuideResult(body);
                    return;
                }
                if (view == null || !view.isActive()) {
                    return;
                }
                view.onLoadError();
            }

            @Override
            public void onSuccess(String url, HttpResult<VideoGuideAtlasModel> body) {
                handleVideoGuideResult(body);
                // Advances after handling, whether the result succeeded or not.
                page++;
            }

            @Override
            public void onFail(String tag, Throwable throwable) {
                if (view == null || !view.isActive()) {
                    return;
                }
                view.onLoadError();
            }
        });
    }

    @Override
    public void loadMore(String serialId) {
        this.serialId = serialId;
        page = 1;
        repository.loadVideoGuide(serialId, page, new AvailableCallback<HttpResult<VideoGuideAtlasModel>>() {

            @Override
            public void deliver(String url, HttpResult<VideoGuideAtlasModel> body) {
            }

            @Override
            public void onSuccess(String url, HttpResult<VideoGuideAtlasModel> body) {
                // Advances before the result is checked, so a failed response still moves the page
                // on.
                page++;
                if (body.isSuccess() && body.data != null) {
                    //成功加载到数据
                    showVideoGuides(body);
                } else {
                    //加载数据失败
                    if (view == null || !view.isActive()) {
                        return;
                    }
                    view.onLoadError();
                }
            }

            @Override
            public void onFail(String tag, Throwable throwable) {
                //加载数据失败
                if (view == null || !view.isActive()) {
                    return;
                }
                view.onLoadError();
            }
        });
    }

    private void handleVideoGuideResult(HttpResult<VideoGuideAtlasModel> data) {
        // Three outcomes: a success with either video list non-empty shows guides, a success with
        // no data or both lists empty only hides loading, and a failure reports a load error.
        if (data.isSuccess()) {
            //成功加载到数据
            if (data.data != null && (!CollectionUtils.isEmpty(data.data.standardVideos) || !CollectionUtils.isEmpty(data.data.instructionVideos))) {
                showVideoGuides(data);
            } else {
                if (view == null || !view.isActive()) {
                    return;
                }
                view.hideLoading();
            }

        } else {
            //加载数据失败
            if (view == null || !view.isActive()) {
                return;
            }
            view.onLoadError();
        }
    }

    /**
     * Does nothing if any argument is null. Instruction guides are added before standard guides.
     * Each guide in the response is changed in place with a type and the current serialId.
     */
    private void collectVideoIds(VideoGuideAtlasModel result, List<VideoGuide> guides, List<Long> videoIds) {
        if (result == null || guides == null || videoIds == null) {
            return;
        }
        if (!CollectionUtils.isEmpty(result.instructionVideos)) {
            for (VideoGuide guide : result.instructionVideos) {
                guide.type = 1;
                guide.serialId = serialId;
                if (!CollectionUtils.isEmpty(guide.videos)) {
                    for (VideoGuide.VideoGuideBean bean : guide.videos) {
                        // Instruction guides contribute every videoId unchecked.
                        videoIds.add(bean.videoId);
                    }
                }
            }
            guides.addAll(result.instructionVideos);
        }
        if (!CollectionUtils.isEmpty(result.standardVideos)) {
            for (VideoGuide guide : result.standardVideos) {
                guide.type = 3;
                guide.serialId = serialId;
                if (!CollectionUtils.isEmpty(guide.videos)) {
                    for (VideoGuide.VideoGuideBean bean : guide.videos) {
                        long shortVideo = 0L;
                        try {
                            // A value that fails to parse throws and is caught, leaving 0.
                            shortVideo = Long.valueOf(bean.shortVideoId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Zero counts as absent, so videoIds can hold fewer entries than there are
                        // videos and does not line up with the guides by index.
                        if (shortVideo != 0L) {
                            videoIds.add(shortVideo);
                        }
                    }
                }
            }
            guides.addAll(result.standardVideos);
        }
    }

    private void showVideoGuides(HttpResult<VideoGuideAtlasModel> result) {
        List<VideoGuide> guides = new ArrayList<>();
        ArrayList<Long> videoIds = new ArrayList<>();
        collectVideoIds(result.data, guides, videoIds);
        if (view != null && view.isActive()) {
            // Guides whose lists were all empty yield no rows, and then only loading is hidden.
            if (!CollectionUtils.isEmpty(guides)) {
                view.showGuides(guides, videoIds, hasMoreVideos(result));
            } else {
                view.hideLoading();
            }
        }
    }

    private void appendVideoGuides(HttpResult<VideoGuideAtlasModel> result) {
        List<VideoGuide> guides = new ArrayList<>();
        ArrayList<Long> videoIds = new ArrayList<>();
        collectVideoIds(result.data, guides, videoIds);
        if (view != null && view.isActive()) {
            // Unlike showVideoGuides, this passes the lists on even when they are empty.
            view.showGuidesWithIds(guides, videoIds, hasMoreVideos(result));
        }
    }

    private boolean hasMoreVideos(HttpResult<VideoGuideAtlasModel> body) {
        // An invalid result reports that more videos remain.
        if (!PageStateHelper.isResultValid(body)) {
            return true;
        }
        // True only with instruction videos and no standard videos: 2 instruction and 0 standard
        // gives true, 2 and 1 gives false, and 0 instruction gives false.
        return !CollectionUtils.isEmpty(body.data.instructionVideos) && CollectionUtils.isEmpty(body.data.standardVideos);
    }


    @Override
    public void refresh() {
        // Only disposes through BasePresenter2 and issues no request.
        dispose();
    }

    @Override
    public void release() {
        // Uses the stored state as it is, so before any load it requests a null serialId at page
        // 0.
        repository.loadVideoGuide(serialId, page, new AvailableCallback<HttpResult<VideoGuideAtlasModel>>() {

            @Override
            public void deliver(String url, HttpResult<VideoGuideAtlasModel> body) {
            }

            @Override
            public void onSuccess(String url, HttpResult<VideoGuideAtlasModel> body) {
                if (view == null || !view.isActive()) {
                    return;
                }
                // An invalid result leaves page unchanged, so the next call asks for the same page
                // again.
                if (PageStateHelper.isResultValid(body)) {
                    appendVideoGuides(body);
                    page++;
                }
            }

            @Override
            public void onFail(String tag, Throwable throwable) {
                if (view == null || !view.isActive()) {
                    return;
                }
                // A failure here shows loading rather than an error.
                view.showLoading();
            }
        });
    }

}
