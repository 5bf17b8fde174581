/*
 * Loads the basic information for one live broadcast and shows it on a single view, or shows an
 * ended state when the result is invalid. The request takes its live id from the repository, and
 * setLiveId updates both that repository and the field, so later loads use the new id. Every path
 * that reaches an active view hides the loading indicator.
 */
package presenter;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.news.model.LiveModel;
import com.ralvadex.news.untils.PageStateHelper;

/**
 * 直播详情页的presenter
 */
public class LiveInfoPresenter implements LiveContract2.LivePresenter {
    private LiveContract2.LiveView view;
    private LiveRepository repository;
    private String liveId;

    public LiveInfoPresenter(LiveContract2.LiveView view, String liveId) {
        this.view = view;
        repository = new LiveRepository(liveId);
    }

    /**
     * The repository must be updated too, because getLive() takes no id and builds its request
     * from the repository's own state.
     */
    public void setLiveId(String liveId) {
        this.liveId = liveId;
        repository.setLiveId(liveId);
    }

    @Override
    public void onAction() {
        loadLive(liveId);
    }

    /**获取直播基本信息*/
    @Override
    public void loadLive(String title) {
        HttpClient.request(repository.getLive())
                  .callback(new AvailableListener<HttpResult<LiveModel>>() {
                      @Override
                      public void onSuccess(String tag, HttpResult<LiveModel> result) {
                          if (view == null || !view.isActive()) {
                              return;
                          }
                          // An invalid result counts as an ended broadcast; both branches then
                          // hide the loading indicator.
                          if (PageStateHelper.isResultValid(result)) {
                              view.showLive(result.data);
                              view.hideLoading();
                          }else {
                              view.showEnded();
                              view.hideLoading();
                          }
                      }

                      @Override
                      public void onFail(String tag, Throwable e) {
                          if (view == null || !view.isActive()) {
                              return;
                          }
                          // A failed request only hides loading and shows no error.
                          view.hideLoading();
                      }
                  })
                  .execute();
    }

}
