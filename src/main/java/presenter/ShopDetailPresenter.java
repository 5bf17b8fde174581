package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.taoche.bean.TaoCheShopDetailBean;
import com.ralvadex.taoche.utils.ParamsBuilder;
import com.ralvadex.taoche.view.activity.TaoCheDealerShopDetailActivity;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import io.reactivex.schedulers.Schedulers;

/**
 * A used-car dealer's shop: its details and cars, page by page. The first page answers with a
 * CacheResult holding the HttpResult (kept per dealer); later pages answer with the bean itself.
 */
public class ShopDetailPresenter extends BasePresenter<TaoCheDealerShopDetailActivity> {
    private static final int PAGE_SIZE = 20;
    private final TaoCheApi api = ApiClient.create(TaoCheApi.class);

    public ShopDetailPresenter(TaoCheDealerShopDetailActivity view) {
        super(view);
    }

    public void requestVendorInfo(String tag, int page, String vendorId) {
        Map<String, String> params = new ParamsBuilder().put("vendorId", vendorId)
                .put("pageIndex", page).put("pageSize", PAGE_SIZE).getParams();
        if (page <= 1) {
            String cacheKey = ApiUrls.vendorInfoUrl + "?vendorId=" + vendorId;
            addDisposable(HttpRequests.subscribeTagged(tag, api.getShopDetail(ApiUrls.vendorInfoUrl, params), view,
                    cacheKey, new TypeToken<HttpResult<TaoCheShopDetailBean>>() {
                    }.getType(), Schedulers.io()));
        } else {
            addDisposable(HttpRequests.subscribeTaggedSimple(tag, api.getShopDetail(ApiUrls.vendorInfoUrl, params), view));
        }
    }
}
