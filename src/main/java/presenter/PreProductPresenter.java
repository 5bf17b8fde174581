/*
 * Loads the pre-sale product list a page at a time using a string cursor. Refresh sends
 * String.valueOf(Integer.MAX_VALUE) as the cursor, and both result paths compare against that
 * string to decide whether this is a refresh. pageSize is both sent with the request and used as
 * the threshold that ends load-more. hasData records the first successful page, so later refresh
 * errors only toast.
 */
package presenter;

import com.ralvadex.libcommon.filecache.rxcache.RxCacheManager;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.welfare.model.PreProductModel;

import java.util.List;

public class PreProductPresenter implements PreProductContract.Presenter {

    PreProductContract.View2 view; // 声明UI接口的引用
    private MallIndexRepository productRepo; // Repository负责网络调用, 缓存实现
    private RxCacheManager cache; // 本地缓存接口

    private int page = 1;
    private int itemCount = 0;
    private int loadCount = 0;
    private boolean hasMore = true;
    /**
     * Becomes true after the first successful page. It then stops refresh errors from replacing
     * the list with the error page.
     */
    private boolean hasData = false;
    /**
     * Sent as the request size and compared with the returned count.
     */
    private int pageSize = 10;

    public PreProductPresenter(PreProductContract.View2 view) {
        this.view = view;
        this.productRepo = new MallIndexRepository();
        this.cache = RxCacheManager.getInstance();
    }

    @Override
    public void loadProducts(final String cursor) {
        // The cursor is sent as given, so only the exact refresh string counts as a refresh.
        productRepo.getPreSellList(cursor, pageSize).subscribe(new PresenterObserver() {
            @Override
            public void handleSuccess(Object result) {
                onResult((HttpResult<List<PreProductModel>>)result);
            }

            @Override
            public void handleError(Throwable e) {
                if (view.isActive()) {
                    // The refresh test is a string match against "2147483647". A cursor written
                    // any other way, such as with leading zeros, counts as load-more.
                    boolean isRefresh = String.valueOf(Integer.MAX_VALUE).equals(cursor);
                    if (isRefresh && !hasData) {
                        view.showError();
                    }
                    ToastUtils.show(e.getMessage());
                    // The refresh indicator is stopped on error whether or not the error page is
                    // shown.
                    view.finishRefreshing();
                }
            }

            public void onResult(HttpResult<List<PreProductModel>> result) {
                if (isViewAttached() && result != null) {
                    // 游标为 Integer.MAX_VALUE 表示从头刷新
                    boolean isRefresh = String.valueOf(Integer.MAX_VALUE).equals(cursor);
                    if (result.isSuccess()) {
                        view.showContent();
                        view.finishRefreshing();
                        List<PreProductModel> products = result.data;
                        // An empty page shows the empty state only on refresh, and always ends
                        // load-more.
                        if (CollectionUtils.isEmpty(products)) {
                            if (isRefresh) {
                                view.showEmpty();
                            }
                            view.finishLoadMore();
                        } else {
                            view.showContent();
                            // Example with pageSize 10: 7 items ends load-more, while exactly 10
                            // resets it so another page can be requested.
                            if (products.size() < pageSize) {
                                view.finishLoadMore();
                            } else {
                                view.resetLoadMore();
                            }
                        }
                        hasData = true;
                        // Products are handed over even when the page is empty, along with the
                        // refresh flag.
                        view.showProducts(products, isRefresh);
                    } else {
                        // On a rejected response the load-more state is left untouched; only a
                        // refresh shows the empty state.
                        if (isRefresh) {
                            view.showEmpty();
                        }
                        view.finishRefreshing();
                    }
                }
            }
        });
    }

    private boolean isViewAttached() {
        return null != view && view.isActive();
    }

    @Override
    public void refresh() {
        // Loading is shown before the request, and the result paths clear it with showContent, or
        // with showError when nothing was loaded yet.
        view.showLoading();
        loadProducts(String.valueOf(Integer.MAX_VALUE));
    }
}
