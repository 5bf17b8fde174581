/*
 * Loads one subject's detail through the repository, wrapped by the cache manager's transformer.
 * The cache key is the class prefix plus the subject key, and the strategy comes from
 * SchedulerProvider.getCacheRule(). Results arrive as CacheResult objects. A success stores the
 * subject id and share data that share() needs, so sharing does nothing until a detail has loaded.
 */
package presenter;

import android.app.Activity;

import com.ralvadex.libcommon.filecache.rxcache.RxCacheManager;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libshare.model.StaticsInfo;
import com.ralvadex.welfare.model.ShareModel;
import com.ralvadex.welfare.model.SubjectDetail;
import com.google.gson.reflect.TypeToken;

public class SubjectDetailPresenter implements SubjectDetailContract.Presenter {

    /**
     * The subject key is appended to this prefix, so each subject gets its own cache entry.
     */
    private static final String CACHE_KEY_PREFIX = "MallSubjectDetailPresenterImpl_loadSubjectDetail_subject";
    private SubjectDetailContract.SubjectDetailView view; // 声明UI接口的引用
    private String subjectKey;
    private String subjectId;
    private SubjectRepository subjectModel;
    private RxCacheManager cache;
    /**
     * Filled only from a successful detail. Until then share() returns early.
     */
    private ShareModel shareData;

    public SubjectDetailPresenter(SubjectDetailContract.SubjectDetailView view, String subjectKey) {
        this.view = view;
        this.subjectKey = subjectKey;
        subjectModel = new SubjectRepository();
        cache = RxCacheManager.getInstance();
    }

    @Override
    public void start() {
        // Loading is shown and cleared inside loadSubjectDetail.
        loadSubjectDetail(); // 获得专题详情
    }

    @Override
    public void detach() {

    }

    /**
     * A one-element final array lets the anonymous observer flip the loaded flag. Once any result
     * has arrived, whether cached or not, a later error no longer shows the error page.
     */
    private void loadSubjectDetail() {
        // 标记是否已有结果（缓存或网络），有结果时出错不再显示错误页
        final boolean[] loaded = {false};
        view.showLoading();
        // The TypeToken carries the full generic type, so the cache can rebuild a stored
        // HttpResult<SubjectDetail>.
        subjectModel.getSubjectDetail(subjectKey)
                .compose(cache.transformer(CACHE_KEY_PREFIX + subjectKey,
                        new TypeToken<HttpResult<SubjectDetail>>() {}.getType(), (CacheStrategy) SchedulerProvider.getCacheRule()))
                .subscribe(new PresenterObserver() {
            @Override
            public void handleSuccess(Object result) {
                // Each emission is a CacheResult; getData() below gives the HttpResult inside.
                onResult(((CacheResult<HttpResult<SubjectDetail>>)result));
            }

            @Override
            public void handleError(Throwable e) {
                if (view.isActive() && !loaded[0]) {
                    view.showError();
                }
            }

            public void onResult(CacheResult<HttpResult<SubjectDetail>> result) {
                // Set before any checks, so even a null or ignored result stops a later error
                // page.
                loaded[0] = true;
                if (result != null) {
                    HttpResult<SubjectDetail> value = result.getData();
                    if (view.isActive() && value != null) {
                        // Called before the business status check, so a rejected response still
                        // leaves the loading state and then shows empty.
                        view.showSuccess();

                        if (value.isSuccess()) {
                            SubjectDetail subjectDetail = value.data;
                            if (null != subjectDetail) {
                                // Both values are kept here for share().
                                subjectId = subjectDetail.id;
                                shareData = subjectDetail.shareData;
                                view.showDetail(subjectDetail);
                            } else {
                                view.showEmpty();
                            }
                        } else {
                            view.showEmpty();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void share(Activity activity) {
        // Sharing does nothing until a detail with an id and share data has loaded.
        if (null == shareData || null == subjectId) {
            return;
        }
        // The stats info uses the subject id with the "product_topic" tag, and the rest of the
        // builder takes the cached share content, image, link and title before launching with the
        // activity.
        QaNavigator.dialogShare().staticsInfo(new StaticsInfo(subjectId, "product_topic")
        ).content(shareData.content).imgUrl(shareData.img)
                .link(shareData.link).title(shareData.title).excute(activity);
    }
}
