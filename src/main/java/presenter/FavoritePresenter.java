package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.taoche.bean.TaoCheFavoriteCarBean;
import com.ralvadex.taoche.utils.ParamsBuilder;
import com.ralvadex.taoche.view.fragment.TaoCheFavouriteFragment;
import com.drarono.viewmodel.usedcar.model.TaoCheUsedCarListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The used cars that the user keeps: their pages (answered with the list bean) and the cancel of
 * one of them.
 */
public class FavoritePresenter extends BasePresenter<TaoCheFavouriteFragment> {
    /** Cars asked for per page. */
    private static final int PAGE_SIZE = 20;
    private final TaoCheApi api = ApiClient.create(TaoCheApi.class);

    public FavoritePresenter(TaoCheFavouriteFragment view) {
        super(view);
    }

    public void requestFavorites(String tag, int pageIndex, RequestCallback callback) {
        ParamsBuilder params = new ParamsBuilder().put("pageIndex", pageIndex + "").put("pageSize", PAGE_SIZE + "");
        addDisposable(HttpRequests.subscribeTaggedSimple(tag, api.getFavoriteCar(ApiUrls.favoriteListUrl, params.getParams()), callback));
    }

    public void cancelFavorite(String tag, String tradeId, RequestCallback callback) {
        addDisposable(HttpRequests.subscribeTaggedSimple(tag,
                api.postFavoriteFormText(ApiUrls.favoriteCancelUrl, new ParamsBuilder().put("ucarId", tradeId).getParams()), callback));
    }

    /** The cars of the first page; load more is on only while a page comes back full. */
    public List<TaoCheUsedCarListBean> getRefreshList(TaoCheFavoriteCarBean bean, BPRefreshLayout refreshLayout) {
        List<TaoCheUsedCarListBean> list = cars(bean);
        refreshLayout.setEnableLoadmore(list.size() >= PAGE_SIZE);
        return list;
    }

    /** The cars of a later page; a short page ends loading more. */
    public List<TaoCheUsedCarListBean> getMoreList(TaoCheFavoriteCarBean bean, BPRefreshLayout refreshLayout) {
        List<TaoCheUsedCarListBean> list = cars(bean);
        if (list.size() < PAGE_SIZE) {
            refreshLayout.finishLoadmoreWithNoMoreData();
        }
        return list;
    }

    private static List<TaoCheUsedCarListBean> cars(TaoCheFavoriteCarBean bean) {
        List<TaoCheUsedCarListBean> list = new ArrayList<>();
        if (bean != null && bean.carList != null) {
            list.addAll(bean.carList);
        }
        return list;
    }
}
