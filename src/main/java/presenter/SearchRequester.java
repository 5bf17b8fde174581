package presenter;

import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.taoche.utils.ParamsBuilder;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The used-car search of the search page: each request is built with newRequest and reported by
 * tag to its RequestCallback.
 */
public class SearchRequester {
    private static final int PAGE_SIZE = 20;
    private final TaoCheApi api = ApiClient.create(TaoCheApi.class);
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final RequestCallback owner;

    public SearchRequester(RequestCallback owner) {
        this.owner = owner;
    }

    public Request newRequest(String tag, RequestCallback callback) {
        return new Request(tag, callback != null ? callback : owner);
    }

    public void cancel() {
        disposables.clear();
    }

    public class Request {
        private final String tag;
        private final RequestCallback callback;
        private final ParamsBuilder params = new ParamsBuilder();

        Request(String tag, RequestCallback callback) {
            this.tag = tag;
            this.callback = callback;
        }

        public Request keyword(String keyword) {
            params.put("keyword", keyword);
            return this;
        }

        public Request pageIndex(int pageIndex) {
            params.put("pageIndex", pageIndex).put("pageSize", PAGE_SIZE);
            return this;
        }

        public Request category(int category) {
            params.put("category", category);
            return this;
        }

        public Request cityId(String cityId) {
            params.put("cityId", cityId);
            return this;
        }

        public Request searchId(String searchId) {
            params.put("searchId", searchId);
            return this;
        }

        public Request sortType(int sortType) {
            params.put("sortType", sortType);
            return this;
        }

        public Request filter(int filter) {
            params.put("filter", filter);
            return this;
        }

        public void execute() {
            disposables.add(HttpRequests.subscribeTaggedSimple(tag, api.searchCar(ApiUrls.searchUcarUrl, params.getParams()), callback));
        }
    }
}
