/*
 * Drives the mall home screen: subjects, product categories, pre-sale items, and a paged list that
 * shows either topics or products for the chosen category. Each load wraps a repository observable
 * with RxCacheManager's transformer under its own cache key. Under a cache-and-remote policy, one
 * callback can receive a disk result and then a network result, and getFrom() tells them apart.
 * start() fires the subject, category and pre-sale loads together; selectCategory() then resets
 * paging and picks topics (id 0) or products. pageIndex, categoryId and the first-load flags are
 * state shared by these callbacks; pageIndex grows only on remote results and returns to 1 in
 * resetPageIndex().
 */
package presenter;

import com.ralvadex.libcommon.filecache.rxcache.RxCacheManager;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.welfare.model.MallTopicModel;
import com.ralvadex.welfare.model.MallTopicPageModel;
import com.ralvadex.welfare.model.PreProductModel;
import com.ralvadex.welfare.model.ProductCategory;
import com.ralvadex.welfare.model.ProductItem;
import com.ralvadex.welfare.model.SubjectItem;
import com.google.gson.reflect.TypeToken;
import com.drarono.library.ylog.YLog;

import java.util.List;

import io.reactivex.Observable;

public class MallIndexPresenter implements ProductListContract.MallIndexPresenterContract {
    private ProductListContract.MallIndexView view;
    private MallIndexRepository repository;
    private RxCacheManager cacheManager;
    /**
     * Each load has its own disk cache key; products use one key regardless of category, page or
     * query title.
     */
    private static final String CATEGORY_CACHE_KEY = "MallIndexPresenterImpl_loadCategories_category";
    private static final String SUBJECT_CACHE_KEY = "MallIndexPresenterImpl_loadSubjects_subject";
    private static final String PRODUCT_CACHE_KEY = "MallIndexPresenterImpl_loadProducts_product";
    private static final String PRE_PRODUCT_CACHE_KEY = "MallIndexPresenterImpl_loadPre_Products_product";
    private static final String TOPIC_CACHE_KEY = "MallIndexPresenterImpl_topic";

    /**
     * Next page to request, shared by loadProducts and loadTopics; it starts at 1, is reset to 1
     * by selectCategory, and rises by one after each successful remote page.
     */
    private int pageIndex = 1;
    /**
     * 0 selects the topics list; any other value selects that category's products.
     */
    private int categoryId = 0;
    /**
     * subjectId is never changed in this class, so every product request sends 0.
     */
    private int subjectId = 0;//取值0为默认值
    /**
     * These flags let only the first page-1 request of products or topics read the disk cache;
     * once cleared they stay false, so later page-1 loads, such as after switching category, go to
     * the network only.
     */
    private boolean firstProductLoad = true;
    private boolean firstTopicLoad = true;


    public MallIndexPresenter(ProductListContract.MallIndexView view) {
        this.view = view;
        repository = new MallIndexRepository();
        cacheManager = RxCacheManager.getInstance();
    }

    @Override
    public void start() {
        // The loading state set here is cleared by the first showContent() from any of the three
        // loads started below, which run concurrently.
        view.showLoading();//初始化加载开始
        loadSubjects();
        loadCategories();
        loadPreProducts();
    }

    private void loadSubjects() {
        //标记是否已收到结果
        final boolean[] responded = {false};

        repository.getSubjects()
                .compose(cacheManager.transformer(SUBJECT_CACHE_KEY,
                        new TypeToken<HttpResult<List<SubjectItem>>>() {
                        }.getType(), (CacheStrategy) CachePolicy.cacheAndRemote()))
                .subscribe(new CacheCallback<CacheResult<HttpResult<List<SubjectItem>>>>() {
                    @Override
                    public void handleSuccess(CacheResult<HttpResult<List<SubjectItem>>> result) {
                        responded[0] = true;
                        YLog.d("lk========" + Thread.currentThread().getName());
                        if (result != null) {
                            HttpResult<List<SubjectItem>> subjectResult = result.getData();
                            if (view.isActive()&&subjectResult!=null) {
                                view.showContent();
                                if (subjectResult.isSuccess()) {
                                    List<SubjectItem> data = subjectResult.data;
                                    // An empty or null list still calls showSubjects, passing
                                    // null, so the view is told there are no subjects.
                                    if (!CollectionUtils.isEmpty(data)) {
                                        view.showSubjects(data);
                                    } else {
                                        view.showSubjects(null);
                                    }
                                } else {
                                    ToastUtils.show(subjectResult.message);
                                }
                            }
                        }
                    }

                    @Override
                    public void handleError(Throwable error) {
                        if (view.isActive()) {
                            if (!responded[0]) {
                                view.showError();
                            }
                        }


                    }
                });
    }

    @Override
    public void loadProducts(String queryTitle) {

        final boolean[] responded = {false};
        // The request is built from the pageIndex, categoryId and subjectId current at call time.
        Observable<HttpResult<List<ProductItem>>> observable = repository.getCategoryProducts(pageIndex, categoryId, subjectId, queryTitle);

        Observable<CacheResult<HttpResult<List<ProductItem>>>> cacheObservable;
        // Example: the very first call with pageIndex 1 uses cache-and-remote; after
        // selectCategory(5) resets pageIndex to 1, firstProductLoad is already false, so that load
        // is network only.
        if (pageIndex == 1 && firstProductLoad) {
            firstProductLoad = false;
            //第一页首次加载：读取缓存并请求网络
            cacheObservable = observable.compose(cacheManager.transformer(PRODUCT_CACHE_KEY,
                    new TypeToken<HttpResult<List<ProductItem>>>() {
                    }.getType(), (CacheStrategy) CachePolicy.cacheAndRemote()));
        } else {
            //其他情况：仅请求网络
            cacheObservable = observable.compose(cacheManager.transformer(PRODUCT_CACHE_KEY,
                    new TypeToken<HttpResult<List<ProductItem>>>() {
                    }.getType(), (CacheStrategy) CachePolicy.remoteOnly()));
        }

        cacheObservable
                .subscribe(new CacheCallback<CacheResult<HttpResult<List<ProductItem>>>>() {
                    @Override
                    public void handleSuccess(CacheResult<HttpResult<List<ProductItem>>> result) {
                        responded[0] = true;
                        if (view.isActive()) {
                            view.showContent();

                            HttpResult<List<ProductItem>> productResult = result.getData();
                            if (productResult != null && productResult.isSuccess()) {
                                view.finishLoadMore();//接口请求成功，隐藏错误页
                                List<ProductItem> data = productResult.data;
                                // The second argument is evaluated when each result arrives: on a
                                // first load, the disk result and the remote result that follows
                                // both see pageIndex 1, since only the remote one advances it.
                                view.showProducts(data, pageIndex == 1);
                                if (!CollectionUtils.isEmpty(data)) {
                                    view.setLoadmoreEnabled(true);
                                    view.showContent();
                                } else {
                                    view.showEmpty();
                                }
                                //只有网络结果才翻页
                                if (result.getFrom() == ResultFrom.Remote){
                                    pageIndex++;
                                }
                            } else if (productResult != null) {
                                view.finishLoadMore();
                                ToastUtils.show(productResult.message);
                            }
                        }
                    }

                    @Override
                    public void handleError(Throwable error) {
                        // Error UI appears only when nothing was delivered; if any result already
                        // arrived, the failure is silent.
                        if (view.isActive() && !responded[0]) {
                            view.showError();
                            view.finishLoadMore();
                            //网络不可用且有缓存
                            if (!NetworkUtils.isNetworkAvailable()
                                    && RxCacheManager.getInstance().containsKey(PRODUCT_CACHE_KEY)) {
                                view.showContent();
                            }
                        }


                    }
                });
    }

    /**
     * 获取商品分类
     */
    private void loadCategories() {
        final boolean[] responded = {false};
        repository.getCategories()
                .compose(cacheManager.transformer(CATEGORY_CACHE_KEY,
                        new TypeToken<HttpResult<List<ProductCategory>>>() {
                        }.getType(), (CacheStrategy) CachePolicy.cacheAndRemote()))
                .subscribe(new CacheCallback<CacheResult<HttpResult<List<ProductCategory>>>>() {
                    @Override
                    public void handleSuccess(CacheResult<HttpResult<List<ProductCategory>>> result) {
                        responded[0] = true;
                        if (view.isActive() && result != null) {
                            view.showContent();
                            HttpResult<List<ProductCategory>> categories = result.getData();
                            if (categories != null && categories.isSuccess()) {
                                List<ProductCategory> data = categories.data;
                                if (!CollectionUtils.isEmpty(data)) {
                                    // The boolean tells the view whether the categories came from
                                    // the disk cache (true) or from the network (false).
                                    if (result.getFrom() == ResultFrom.Disk) {
                                        view.showCategories(data, true);
                                    } else {
                                        view.showCategories(data, false);
                                    }
                                }
                            } else if (categories != null) {
                                ToastUtils.show(categories.message);
                            }
                        }
                    }

                    @Override
                    public void handleError(Throwable error) {
                        if (view.isActive())  {
                            // The error page is shown only if no result arrived at all; if
                            // categories were already delivered and the device is offline with a
                            // category cache entry, it falls back to category 0, which resets
                            // paging and loads topics.
                            if (!responded[0]) {
                                view.showError();
                            } else if (!NetworkUtils.isNetworkAvailable()
                                    && RxCacheManager.getInstance().containsKey(CATEGORY_CACHE_KEY)) {//网络不可用且有缓存
                                selectCategory(0);
                            }

                        }


                    }
                });
    }

    @Override
    public void selectCategory(int categoryId) {
        this.categoryId = categoryId;
        if (categoryId == 0) {
            resetPageIndex();
            loadTopics();
        } else {
            resetPageIndex();
            loadProducts("");
        }
    }

    @Override
    public int getCategoryId() {
        return categoryId;
    }

    /**
     * 加载商城予售卖区域
     */
    @Override
    public void loadPreProducts() {
        // Asks for ten pre-sale items, with Integer.MAX_VALUE passed as a string in the first
        // argument.
        repository.getPreSellList(String.valueOf(Integer.MAX_VALUE), 10)
                .compose(cacheManager.transformer(PRE_PRODUCT_CACHE_KEY,
                        new TypeToken<HttpResult<List<PreProductModel>>>() {
                        }.getType(), (CacheStrategy) CachePolicy.cacheAndRemote()))
                .subscribe(new CacheCallback<CacheResult<HttpResult<List<PreProductModel>>>>() {
                    @Override
                    public void handleSuccess(CacheResult<HttpResult<List<PreProductModel>>> result) {
                        if (view.isActive() && result != null) {
                            view.showContent();
                            HttpResult<List<PreProductModel>> preproducts = result.getData();
                            if (preproducts != null && preproducts.isSuccess()) {
                                List<PreProductModel> data = preproducts.data;
                                if (!CollectionUtils.isEmpty(data)) {
                                    if (result.getFrom() == ResultFrom.Disk) {
                                        view.showPreSale(data, true);
                                    } else {
                                        view.showPreSale(data, false);
                                    }
                                }
                            } else if (preproducts != null) {
                                ToastUtils.show(preproducts.message);
                            }
                        }

                    }

                    // Errors are dropped: the pre-sale area keeps whatever it showed and does not
                    // change the loading or error state.
                    @Override
                    public void handleError(Throwable error) {

                    }
                });
    }

    /**
     * 加载专题
     */
    @Override
    public void loadTopics() {
        // Topics are requested five per page using the shared pageIndex, with the same cache rule
        // as products: cache-and-remote only for the first page-1 load, network only after that.
        Observable<HttpResult<MallTopicPageModel>> observable = repository.getTopicPage(pageIndex, 5);
        Observable<CacheResult<HttpResult<MallTopicPageModel>>> cacheObservable;
        if (pageIndex == 1 && firstTopicLoad) {
            firstTopicLoad = false;
            cacheObservable = observable.compose(cacheManager.transformer(TOPIC_CACHE_KEY,
                    new TypeToken<HttpResult<MallTopicPageModel>>() {
                    }.getType(), (CacheStrategy) CachePolicy.cacheAndRemote()));
        } else {
            cacheObservable = observable.compose(cacheManager.transformer(TOPIC_CACHE_KEY,
                    new TypeToken<HttpResult<MallTopicPageModel>>() {
                    }.getType(), (CacheStrategy) CachePolicy.remoteOnly()));
        }
        cacheObservable
                .subscribe(new CacheCallback<CacheResult<HttpResult<MallTopicPageModel>>>() {
                    @Override
                    public void handleSuccess(CacheResult<HttpResult<MallTopicPageModel>> result) {
                        if (view.isActive() && result != null) {
                            view.showContent();
                            HttpResult<MallTopicPageModel> productResult = result.getData();
                            if (productResult != null && productResult.isSuccess()) {
                                view.finishLoadMore();
                                List<MallTopicModel> list = productResult.data.getList();
                                if (result.getFrom() == ResultFrom.Disk) {
                                    view.showTopics(list, pageIndex == 1);
                                } else {
                                    view.showTopics(list, pageIndex == 1);
                                }

                                if (!CollectionUtils.isEmpty(list)) {
                                    view.setLoadmoreEnabled(true);
                                    view.showContent();
                                } else {
                                    view.showEmpty();
                                }
                                // As with products, only a network result advances pageIndex, so a
                                // disk page followed by its remote copy moves the index once.
                                if (result.getFrom() == ResultFrom.Remote){
                                    pageIndex++;
                                }
                            } else if (productResult != null) {
                                ToastUtils.show(productResult.message);
                            }
                        }

                    }

                    @Override
                    public void handleError(Throwable error) {
                        // Errors only end the load-more state; no error page is shown, and no
                        // responded flag is kept here.
                        if (view.isActive()) {
                            view.finishLoadMore();
                        }
                    }
                });

    }

    /**
     * reset pageIndex
     */
    private void resetPageIndex() {
        // Called before every category switch so the next products or topics request starts at
        // page 1.
        pageIndex = 1;
    }
}
