package presenter;

import android.text.TextUtils;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.news.model.autoshow.AutoShowNews;
import com.ralvadex.news.model.autoshow.AutoShowTitleModel;
import com.ralvadex.news.model.autoshow.BaseMoreAndList;
import com.ralvadex.news.model.autoshow.IAutoShowData;
import com.ralvadex.news.model.autoshowfl.AutoShowNewsModel;
import com.ralvadex.news.model.autoshowfl.support.FlAutoShowModelDefine;
import com.ralvadex.news.model.autoshowfl.support.FlAutoShowModelParser;
import com.ralvadex.news.untils.PageStateHelper;
import com.ralvadex.news.untils.ResponseCache;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

/**
 * The auto show home (two-column feed): the blocks of the first screen, then the show's news in
 * pages. loadData shows the blocks kept from the last visit and then refreshes; refresh loads the
 * blocks and the first news page together; loadMore appends the next news page.
 */
public class NewAutoShowPresenter extends BasePresenter2 implements AutoShowContract.AutoShowPresenter {

    private static final String BLOCKS_CACHE_KEY = "https://mapi.drarono.com/web_exhibition/api/v1/commonhome/getFirst";

    private final AutoShowContract.AutoShowView view;
    private final NewsRepository3 repository = new NewsRepository3();
    private final List<IAutoShowData> items = new ArrayList<>();
    /**
     * News page that the next loadMore asks for.
     */
    private int page = 1;

    public NewAutoShowPresenter(AutoShowContract.AutoShowView view) {
        this.view = view;
    }

    private boolean hasView() {
        return view != null && view.isFragmentAdded();
    }

    @Override
    public void loadData() {
        addDisposable(Observable.fromCallable(new Callable<List<IAutoShowData>>() {
            @Override
            public List<IAutoShowData> call() {
                List<IAutoShowData> cached = new ArrayList<>();
                String json = ResponseCache.get(BLOCKS_CACHE_KEY);
                if (!TextUtils.isEmpty(json)) {
                    addBlocks(FlAutoShowModelParser.getInstence().transformJsonArrayToListWrapper(json), cached);
                }
                return cached;
            }
        }).compose(SchedulerUtils.<List<IAutoShowData>>applySchedulers()).subscribe(new Consumer<List<IAutoShowData>>() {
            @Override
            public void accept(List<IAutoShowData> cached) {
                if (!hasView()) {
                    return;
                }
                if (!cached.isEmpty()) {
                    items.clear();
                    items.addAll(cached);
                    view.onDataLoaded(items);
                    view.setLoadmoreEnabled(false);
                } else {
                    view.showLoading();
                }
                refresh();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (hasView()) {
                    view.showLoading();
                    refresh();
                }
            }
        }));
    }

    @Override
    public void refresh() {
        Observable<HttpResult<List<IAutoShowData>>> both = Observable.zip(repository.getCommonHomeFirst(), repository.getCommonHomeSecond(1),
                new BiFunction<HttpResult<String>, HttpResult<AutoShowNewsModel>, HttpResult<List<IAutoShowData>>>() {
                    @Override
                    public HttpResult<List<IAutoShowData>> apply(HttpResult<String> blocks, HttpResult<AutoShowNewsModel> news) {
                        List<IAutoShowData> list = new ArrayList<>();
                        if (PageStateHelper.isResultValid(blocks) && !TextUtils.isEmpty(blocks.data)) {
                            ResponseCache.put(BLOCKS_CACHE_KEY, blocks.data);
                            addBlocks(FlAutoShowModelParser.getInstence().transformJsonArrayToListWrapper(blocks.data), list);
                        }
                        if (PageStateHelper.isResultValid(news) && !CollectionUtils.isEmpty(news.data.list)) {
                            list.addAll(news.data.list);
                        }
                        HttpResult<List<IAutoShowData>> result = new HttpResult<>();
                        result.status = 1;
                        result.data = list;
                        return result;
                    }
                });
        addDisposable(HttpClient.request(both).callback(new AvailableListener<HttpResult<List<IAutoShowData>>>() {
            @Override
            public void onSuccess(String tag, HttpResult<List<IAutoShowData>> result) {
                if (!hasView()) {
                    return;
                }
                view.hideLoading();
                List<IAutoShowData> list = result.data;
                view.onStatisticResult(!CollectionUtils.isEmpty(list));
                if (CollectionUtils.isEmpty(list)) {
                    if (items.isEmpty()) {
                        view.onEmptyData();
                    } else {
                        view.onLoadFailed();
                    }
                    return;
                }
                page = 2;
                items.clear();
                items.addAll(list);
                view.onDataLoaded(items);
                view.setLoadmoreEnabled(true);
            }

            @Override
            public void onFail(String tag, Throwable throwable) {
                if (!hasView()) {
                    return;
                }
                view.hideLoading();
                view.onStatisticResult(false);
                if (items.isEmpty()) {
                    view.onEmptyData();
                } else {
                    view.onLoadFailed();
                }
            }
        }).execute());
    }

    @Override
    public void loadMore() {
        addDisposable(HttpClient.request(repository.getCommonHomeSecond(page)).callback(new AvailableListener<HttpResult<AutoShowNewsModel>>() {
            @Override
            public void onSuccess(String tag, HttpResult<AutoShowNewsModel> result) {
                if (!hasView()) {
                    return;
                }
                List<AutoShowNews> news = PageStateHelper.isResultValid(result) ? result.data.list : null;
                if (CollectionUtils.isEmpty(news)) {
                    view.onLoadFailed();
                    return;
                }
                page++;
                items.addAll(news);
                view.onMoreDataLoaded(new ArrayList<IAutoShowData>(news));
            }

            @Override
            public void onFail(String tag, Throwable throwable) {
                if (hasView()) {
                    view.onLoadFailed();
                }
            }
        }).execute());
    }

    /**
     * A block whose items stand as rows of their own is flattened under its title; any other
     * block is one row under its title. A block that needs its inner list and has none is left
     * out.
     */
    private static void addBlocks(List<BaseMoreAndList> blocks, List<IAutoShowData> out) {
        if (CollectionUtils.isEmpty(blocks)) {
            return;
        }
        for (BaseMoreAndList block : blocks) {
            if (block == null) {
                continue;
            }
            boolean hasList = !CollectionUtils.isEmpty(block.list);
            if (FlAutoShowModelDefine.needListToItemList(block) && hasList) {
                addTitle(block, out);
                out.addAll(block.list);
            } else if (hasList || !FlAutoShowModelDefine.isItemNeedInnerList(block)) {
                addTitle(block, out);
                out.add(block);
            }
        }
    }

    private static void addTitle(BaseMoreAndList block, List<IAutoShowData> out) {
        if (TextUtils.isEmpty(block.title)) {
            return;
        }
        AutoShowTitleModel title = new AutoShowTitleModel();
        title.title = block.title;
        title.moreUrl = block.moreUrl;
        title.crgn = block.crgn;
        out.add(title);
    }
}
