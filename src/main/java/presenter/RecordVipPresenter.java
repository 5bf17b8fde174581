/*
 * Fetches the user's long-video rights when the VIP page opens and stores them on the shared
 * RecordSession. It also reports a page event through the BgmDataSource singleton.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.shortvideo.datasource.BgmDataSource;
import com.ralvadex.shortvideo.datasource.VideoDataSource;
import com.ralvadex.interaction.model.RecordVipBean;

/**
 * 拉取vip状态
 */
public class RecordVipPresenter extends BasePresenter implements RecordVipContract.VipOpenListener {

    private final RecordVipContract.RecordVipView view;
    private final VideoDataSource dataSource;
    private BgmDataSource cache;

    public RecordVipPresenter(RecordVipContract.RecordVipView view) {
        this.view = view;
        this.dataSource = new VideoDataSource();
        cache = BgmDataSource.getInstance();
    }

    @Override
    public void onOpen() {
        // Only non-null data updates the RecordSession durations. A network error shows the view's
        // empty state, and a null result changes nothing.
        RxHelper.subscribeResult(dataSource.getLongVideoRights(),new HttpObserver<HttpResult<RecordVipBean>>(this) {

            @Override
            public void onSuccess(HttpResult<RecordVipBean> result) {
                if (result!=null && result.data!=null){
                      RecordVipBean recordVipBean = result.data;
                      RecordSession.getInstance().updateDuration(recordVipBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showEmptyState();
            }
        });
    }


    /**
     * True only while a view exists and reports itself active.
     */
    private boolean isViewActive() {
        return view != null && view.isActive();
    }
    /**
     * 上报埋点
     *
     * @param page 页面类型
     */
    public void loadPage(int page) {
        // Skipped when the singleton lookup returned null; otherwise the page type is reported
        // with the fixed arguments 3, 0 and 0.
        if (cache != null) {
            cache.reportPlayLog(3, 0L, 0L, page);
        }
    }

}
