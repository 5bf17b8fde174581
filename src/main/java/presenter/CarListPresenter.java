package presenter;

import com.ralvadex.carmodel.bean.taoche.TaoCheScreenUsedCarBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.taoche.utils.ParamsBuilder;
import com.ralvadex.taoche.view.fragment.TaoCheScreenCarFragment;
import com.drarono.viewmodel.usedcar.model.TaoCheBaseBean;
import com.drarono.viewmodel.usedcar.model.TaoCheUsedCarListBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;

/**
 * The filtered used-car list. The first page answers with a CacheResult holding the HttpResult
 * (kept under the list url); later pages answer with the list bean itself.
 */
public class CarListPresenter extends BasePresenter<TaoCheScreenCarFragment> {
    /** Cars asked for per page. */
    private static final int PAGE_SIZE = 20;
    private final TaoCheApi api = ApiClient.create(TaoCheApi.class);

    public CarListPresenter(TaoCheScreenCarFragment view) {
        super(view);
    }

    public void requestCarList(String tag, int pageIndex, ParamsBuilder params) {
        params.put("pageIndex", pageIndex + "").put("pageSize", PAGE_SIZE + "");
        Map<String, String> map = params.getParams();
        if (pageIndex <= 1) {
            addDisposable(HttpRequests.subscribeTagged(tag, api.getScreenUsedCar(ApiUrls.ucarListUrl, map), view,
                    ApiUrls.ucarListUrl, new TypeToken<HttpResult<TaoCheScreenUsedCarBean>>() {
                    }.getType(), Schedulers.io()));
        } else {
            addDisposable(HttpRequests.subscribeTaggedSimple(tag, api.getScreenUsedCar(ApiUrls.ucarListUrl, map), view));
        }
    }

    /** The cars of the first page; load more is on only while a page comes back full. */
    public List<TaoCheBaseBean> parseCarList(TaoCheScreenUsedCarBean bean, BPRefreshLayout refreshLayout) {
        List<TaoCheBaseBean> list = cars(bean);
        refreshLayout.setEnableLoadmore(list.size() >= PAGE_SIZE);
        return list;
    }

    /** The cars of a later page; a short page ends loading more. */
    public List<TaoCheBaseBean> parseMoreCarList(TaoCheScreenUsedCarBean bean, BPRefreshLayout refreshLayout) {
        List<TaoCheBaseBean> list = cars(bean);
        if (list.size() < PAGE_SIZE) {
            refreshLayout.finishLoadmoreWithNoMoreData();
        }
        return list;
    }

    private static List<TaoCheBaseBean> cars(TaoCheScreenUsedCarBean bean) {
        List<TaoCheBaseBean> list = new ArrayList<>();
        if (bean != null && bean.carinfo != null && bean.carinfo.carList != null) {
            for (TaoCheUsedCarListBean car : bean.carinfo.carList) {
                car.itemType = 1;
                list.add(car);
            }
        }
        return list;
    }
}
