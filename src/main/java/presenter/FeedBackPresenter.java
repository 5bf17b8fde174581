/*
 * Drives the feedback screens: it loads the FAQ list, the submission history and one feedback's
 * detail, and submits new feedback with optional images. Each instance serves the single view
 * passed to its constructor, so only the methods for that view should be called on it. Requests go
 * through HttpClient, and most callbacks hand results to the view only while it reports itself
 * active. Picked images live in the FeedbackApi model; submitting uploads them first and then
 * posts the feedback with the returned image string, while the loading flag blocks a second submit
 * until historyCallback clears it.
 */
package presenter;

import com.ralvadex.libcommon.filecache.rxcache.RxCacheManager;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.personalcenter.base.HttpCallback;
import com.ralvadex.personalcenter.model.FeedBackDetail;
import com.ralvadex.personalcenter.model.FeedBackFAQ;
import com.ralvadex.personalcenter.model.FeedBackHistory;
import com.ralvadex.personalcenter.tools.ClassTracker;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

public class FeedBackPresenter implements FeedBackContract.FeedBackPresenter {

    /**
     * FAQ view, set only by the first constructor; submitFeedBackType needs it non-null.
     */
    private FeedBackContract.FeedBackFaqView view;
    private FeedbackApi model;
    private FeedBackContract.FeedBackHistoryView historyView;
    private FeedBackContract.FeedBackDetailView detailView;
    /**
     * Set when a submission starts and cleared only inside historyCallback, so it stays true until
     * the post succeeds or fails.
     */
    boolean loading = false;
    private PresenterObserver holder;
    /**
     * Built only by the detail-view constructor; submitFeedBackDetail posts through it, so that
     * method needs a presenter made from a detail view.
     */
    private HttpCallback<HttpResult<FeedBackHistory>> historyCallback;

    public FeedBackPresenter(FeedBackContract.FeedBackFaqView view) {
        this.view = view;
        model = new FeedbackApi();
    }

    public FeedBackPresenter(FeedBackContract.FeedBackHistoryView historyView) {
        this.historyView = historyView;
        model = new FeedbackApi();
    }

    public FeedBackPresenter(FeedBackContract.FeedBackDetailView detailView) {
        this.detailView = detailView;
        model = new FeedbackApi();
        historyCallback = new HttpCallback<HttpResult<FeedBackHistory>>() {
            @Override
            public void onSuccess(String requestCode, HttpResult<FeedBackHistory> result) {
                handleHistory(requestCode, result);

            }

            public void handleHistory(String requestCode, HttpResult<FeedBackHistory> result) {
                // Loading is cleared before the view check, so submitting is reopened even when
                // the view is gone.
                loading = false;
                if (detailView != null && detailView.isActive()) {
                    detailView.showFeedBackHistory(result);
                }
            }

            @Override
            public void onFail(String requestCode, Throwable throwable) {
                // The failure path also clears loading so a later submit is not blocked.
                loading = false;
                if (detailView != null && detailView.isActive()) {
                    detailView.showFeedBackLoading();
                }
            }
        };
    }

    //加载意见反馈常见问题
    @Override
    public void submitFeedBackType(int type) {
        // Type 1 asks for the first page with an empty keyword and the firstPage cache policy; a
        // larger type sends the view's keyword, if the view is active, and uses nextPage. For
        // example, type 1 shows the list with isDump true, while type 2 with an active view sends
        // getFaqKeyword() and shows it with isDump false.
        HttpClient.request(model.getCommonQuestions(type,
                type > 1 && view.isActive() ? view.getFaqKeyword() : ""))
                .cacheKey("personal_feedback_question")
                .type(new TypeToken<HttpResult<List<FeedBackFAQ>>>() {
                }.getType())
                .cachePolicy(type == 1 ? CachePolicy.firstPage() : CachePolicy.nextPage())
                .callback(new DataCallback<HttpResult<List<FeedBackFAQ>>>() {
                    // Both deliver and onSuccess end in handleQuestions with the same isDump, so
                    // the view renders either delivery the same way.
                    @Override
                    public void deliver(String requestCode, HttpResult<List<FeedBackFAQ>> response) {
                        handleFaq(requestCode, response);
                    }


                    @Override
                    public void onSuccess(String requestCode, HttpResult<List<FeedBackFAQ>> response) {
                        handleFaqResult(requestCode, response);
                    }

                    public void handleFaq(String requestCode, HttpResult<List<FeedBackFAQ>> response) {
                        handleQuestions(response, type == 1);
                    }

                    public void handleFaqResult(String requestCode, HttpResult<List<FeedBackFAQ>> response) {
                        handleQuestions(response, type == 1);
                    }

                    @Override
                    public void onFail(String requestCode, Throwable throwable) {
                        ClassTracker.report(throwable);
                        // On failure the view is told the list is empty only when nothing is
                        // cached under this request's cache key; otherwise showFaqLoading is
                        // called.
                        if (!RxCacheManager.getInstance().hasCache("personal_feedback_question")) {
                            view.showFaqEmpty();
                        } else {
                            view.showFaqLoading();
                        }
                    }

                    // Returning true lets every callback run; handleQuestions checks isActive
                    // itself.
                    @Override
                    public boolean isAvailable() {
                        return true;
                    }
                })
                .execute();
    }

    /**
     * Passes isDump to showFaqList unchanged; it is true only for type 1.
     */
    private void handleQuestions(HttpResult<List<FeedBackFAQ>> response, boolean isDump) {
        if (view.isActive()) {
            view.showFaqList(response.data, isDump);
        }
    }

    //加载意见反馈提交历史
    @Override
    public void rateFeedBack(int pageNum, int pageSize) {
        // Page 1 sends an empty keyword; later pages send the history view's keyword while it is
        // active, so pageNum 2 with an active view sends getHistoryKeyword().
        HttpClient.request(model.getFeedbackHistory(pageNum, pageSize,
                pageNum > 1 && historyView.isActive() ? historyView.getHistoryKeyword() : ""))
                .callback(new ResultCallback<HttpResult<List<FeedBackHistory>>>() {
                    @Override
                    public void onSuccess(String requestCode, HttpResult<List<FeedBackHistory>> response) {
                        handleHistoryList(requestCode, response);
                    }

                    public void handleHistoryList(String requestCode, HttpResult<List<FeedBackHistory>> response) {
                        // A null response is skipped, so the view keeps its current list.
                        if (historyView.isActive() && response != null) {
                            historyView.showHistory(response.data);
                        }
                    }

                    @Override
                    public void onFail(String requestCode, Throwable throwable) {
                        if (historyView.isActive()) {
                            historyView.showHistoryEmpty();
                        }
                    }

                    @Override
                    public boolean isAvailable() {
                        return historyView != null && historyView.isActive();
                    }
                })
                .execute();
    }

    //反馈详情
    @Override
    public void submitFeedBack(String id) {
        // Requests one feedback's detail by id; a failure shows the throwable's message on the
        // detail view.
        HttpClient.request(model.getFeedbackDetail(id))
                .callback(new ResultCallback<HttpResult<FeedBackDetail>>() {
                    @Override
                    public void onSuccess(String requestCode, HttpResult<FeedBackDetail> response) {
                        handleDetail(requestCode, response);
                    }

                    public void handleDetail(String requestCode, HttpResult<FeedBackDetail> response) {
                        if (detailView.isActive() && response != null) {
                            detailView.showFeedBackDetail(response.data);
                        }
                    }

                    @Override
                    public void onFail(String requestCode, Throwable throwable) {
                        detailView.showFeedBackError(throwable.getMessage());
                    }

                    @Override
                    public boolean isAvailable() {
                        return detailView != null && detailView.isActive();
                    }
                })
                .execute();
    }

    //提交反馈
    @Override
    public void submitFeedBackDetail(String content, String mobile, String bbsUsername) {
        // Nothing is sent when both the text and the image list are empty; text alone or images
        // alone is enough.
        if (StringUtils.isEmpty(content) && CollectionUtils.isEmpty(model.getImagePaths())) {
            return;
        }
        // Drops repeat taps while a submission is still running.
        if (loading) {
            return;
        }
        if (detailView.isActive()) {
            detailView.hideFeedBackLoading();
        }
        loading = true;
        // With images, the media paths are uploaded first, and the upload's result value must be a
        // String, which is cast and attached to the post.
        if (!CollectionUtils.isEmpty(model.getImagePaths())) {
            model.uploadImages(model.getMediaPaths(), content).subscribe(new MaybeObserver<Object>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(Object value) {
                    postWithImages((String) value);
                }

                public void postWithImages(String images) {
                    HttpClient.request(model.submitFeedBack(content, mobile, bbsUsername,
                            images)).callback(historyCallback).execute();
                }

                // If the upload fails, the text is still posted, without images.
                @Override
                public void onError(Throwable e) {
                    HttpClient.request(model.submitFeedBack(content, mobile, bbsUsername,
                            null)).callback(historyCallback).execute();
                }

                @Override
                public void onComplete() {
                }
            });
        } else {
            // The text-only path posts with null images through the same historyCallback.
            HttpClient.request(model.submitFeedBack(content, mobile, bbsUsername,
                    null)).callback(historyCallback).execute();
        }
    }

    /**
     * 添加图片
     **/
    public void addImages(List<String> paths) {
        // Appends to the model's ArrayList, so adding the same paths twice keeps duplicates.
        model.getImagePaths().addAll(paths);
    }

    public void removeImage(int index) {
        if (CollectionUtils.isEmpty(model.getImagePaths())) {
            return;
        }
        // Indexes at or past the end are ignored; otherwise the same index is removed from both
        // the path list and the media list, so the two must stay in step. For example, index 2
        // with three images removes the third entry of each.
        if (index >= model.getImagePaths().size()) {
            return;
        }
        model.getImagePaths().remove(index);
        model.getLocalMedia().remove(index);
        detailView.showFeedBackSubmitted();
    }

    /**
     * @return 获取选择的图片
     **/
    public ArrayList<String> getImages() {
        return model.getImagePaths();
    }

    public List<LocalMedia> getMedia() {
        return model.getLocalMedia();
    }

    /**
     * Replaces the media by clearing and refilling the list getMedia returns, rather than storing
     * the given list.
     */
    public void setMedia(List<LocalMedia> media) {
        getMedia().clear();
        getMedia().addAll(media);
    }


    public void clearImages() {
        model.clear();
    }

    public void setImages(List<String> mPaths) {
        model.setImages(mPaths);
    }
}
