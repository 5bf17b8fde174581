/*
 * Loads one album's related images through the album API and pushes them into the album view,
 * either replacing the shown list or appending to it. setQuery stores the album id, type and sort
 * order that every request sends, so it has to run before loadData or loadMore. Each response is
 * dropped if the view is no longer active; otherwise both the refresh and load-more indicators are
 * stopped before anything is shown.
 */
package presenter;

import android.annotation.SuppressLint;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.model.AlbumNews;
import com.ralvadex.news.untils.PageStateHelper;
import io.reactivex.Observable;

public class AlbumPresenter implements AlbumContract.AlbumPresenter {
    private AlbumContract.AlbumView view;
    private AlbumApi albumRepository;
    private String albumId;
    private int albumType;
    private String sortOrder;

    public AlbumPresenter(AlbumContract.AlbumView view, AlbumApi albumApi) {
        this.view = view;
        albumRepository = albumApi;
    }

    public void setQuery(String albumId, int albumType, String sortOrder) {
        this.albumId = albumId;
        this.albumType = albumType;
        this.sortOrder = sortOrder;
    }

    @Override
    public void loadData() {
        // A plain load is a load-more of false, so a valid page replaces the list and an empty one
        // shows the empty state.
        loadMore(false);
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadMore(final boolean isLoadMore) {
        Observable<HttpResult<AlbumNews>> observable = albumRepository.getRelateImages(albumId, albumType, sortOrder);
        NetCallback<HttpResult<AlbumNews>> callback = new NetCallback<HttpResult<AlbumNews>>() {
            @Override
            public void onSuccess(String url, HttpResult<AlbumNews> result) {
                if (!view.isActive()) {
                    return;
                }
                view.stopRefresh();
                view.stopLoadmore();

                // Only a valid result with a non-empty list counts as data. Without data, a first
                // load shows the empty state, while a load-more just turns load-more off and keeps
                // the items already on screen.
                if (PageStateHelper.isResultValid(result) && !CollectionUtils.isEmpty(result.data.list)) {
                    if (isLoadMore) {
                        view.appendAlbums(result.data);
                    } else {
                        view.showAlbums(result.data);
                    }
                    // Re-enabled after every non-empty page, so a refresh undoes an earlier
                    // load-more that found nothing and switched it off.
                    view.setLoadmoreEnabled(true);
                } else {
                    if (!isLoadMore) {
                        view.showEmpty();
                    } else {
                        view.setLoadmoreEnabled(false);
                    }
                }
            }

            @Override
            public void onFail(String url, Throwable error) {
                if (!view.isActive()) {
                    return;
                }

                view.showError();
                view.stopRefresh();
                view.stopLoadmore();
            }

            @Override
            public boolean isAvailable() {
                // Whether this callback still runs is decided by CallbackHelper.accepts.
                return CallbackHelper.accepts(this);
            }
        };
        HttpClient.request(observable).subscribe(callback).execute();
    }
}
