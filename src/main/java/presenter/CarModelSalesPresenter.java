/*
 * Loads pages of dealers selling a serial, turns them into list items, and holds the paging state
 * that the fragment reads and writes. The caller sets pageIndex and loadingMore. loadSalesList
 * reads pageIndex when it builds the request, so the index must be set before each call. The
 * refresh-layout helpers end or reset the load-more state and do nothing when the view or its
 * layout is absent.
 */
package presenter;

import android.support.annotation.NonNull;

import com.ralvadex.carmodel.bean.common.CarModelSellCommonSellerBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCarSellerBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.CarDealerModel;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.view.fragment.CarModelSalesFragment;

import java.util.ArrayList;
import java.util.List;

public class CarModelSalesPresenter extends BasePresenter<CarModelSalesFragment> {
    /**
     * Starts at 1, so the first request asks for page 1; nothing in this class advances it.
     */
    private int pageIndex = 1;
    /**
     * getSellerList returns this same instance, so changes made through it change the presenter's
     * list.
     */
    private List sellerList = new ArrayList();
    private boolean loadingMore = false;
    private final CarDealerModel dealerModel = CarDealerModel.getsInstance();

    public CarModelSalesPresenter(CarModelSalesFragment view) {
        super(view);
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public List getSellerList() {
        return sellerList;
    }


    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void loadSalesList(String url, String serialId, boolean showLoading, String saleType) {
        // The parameters are rebuilt on every call, so a pageIndex change made between calls takes
        // effect on the next request.
        StringParams params = buildSalesParams(serialId, saleType);
        addDisposable(dealerModel.getSalesList(url, params.getParams(), view, showLoading));
    }

    @NonNull
    private StringParams buildSalesParams(String serialId, String saleType) {
        StringParams params = new StringParams();
        // The page size is fixed at 20, and the city always comes from ServerConfig rather than
        // from the caller.
        params.put("type", 1);
        params.put("cityId", ServerConfig.getCityId());
        params.put("serialId", serialId);
        params.put("pageIndex", getPageIndex());
        params.put("pageSize", 20);
        params.put(ParamKeys.SOURCE, 1);
        params.put(ParamKeys.SALE_TYPE, saleType);
        return params;
    }


    public void resetNoMoreData() {
        // When the view or its refresh layout is null, these helpers return without doing
        // anything.
        if (view == null || view.refreshLayout == null)
            return;
        view.refreshLayout.resetNoMoreData();
    }

    public void finishLoadMore() {
        if (view == null || view.refreshLayout == null) {
            return;
        }
        view.refreshLayout.finishLoadmore();
    }

    public void finishLoadMoreWithNoMoreData() {
        if (view == null || view.refreshLayout == null) {
            return;
        }
        view.refreshLayout.finishLoadmoreWithNoMoreData();
    }

    public List<MultiTypeCarSellerBean> toSellerItems(List<CarModelSellCommonSellerBean> result) {
        List<MultiTypeCarSellerBean> items = new ArrayList<>();
        // Null or empty input gives an empty list, never null. Each seller is wrapped one-to-one
        // in a MultiTypeCarSellerBean, in the same order.
        if (result != null && result.size() > 0) {
            for (int i = 0; i < result.size(); i++) {
                CarModelSellCommonSellerBean sellerBean = result.get(i);
                MultiTypeCarSellerBean typeCarSellerBean = new MultiTypeCarSellerBean();
                typeCarSellerBean.setBean(sellerBean);
                items.add(typeCarSellerBean);
            }
        }
        return items;
    }
}
