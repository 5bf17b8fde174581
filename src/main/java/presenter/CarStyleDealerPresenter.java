package presenter;

import com.ralvadex.carmodel.bean.CarSerialVendorListResponseBean;
import com.ralvadex.carmodel.bean.common.CarModelCommonVendorBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCarStyleDraroNoDealerBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeEmptyDealerBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.CarDealerModel;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.view.fragment.CarStyleItemListFragment;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.ralvadex.carmodel.common.base.adapter.multitype.MultiTypeAdapter;

/**
 * Presenter of a car's dealer list (recommended, biggest discount or nearest first). It holds the
 * rows of the list and the page to ask for next; the first page comes from disk first.
 */
public class CarStyleDealerPresenter extends BasePresenter<CarStyleItemListFragment> {

    private static final int PAGE_SIZE = 20;

    private final CarDealerModel model = CarDealerModel.getsInstance();
    private final List<Object> dataList = new ArrayList<>();
    private int pageIndex = 1;
    private String lastDealerId = "";

    public CarStyleDealerPresenter(CarStyleItemListFragment view) {
        super(view);
    }

    public List<Object> getDataList() {
        return dataList;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /** The last dealer shown, sent with a later page so that the server continues after it. */
    public String getLoadMoreExtra() {
        return lastDealerId;
    }

    private StringParams params(int page, String carId, String cityId, int sortType) {
        return new StringParams()
                .put("carId", carId)
                .put("cityId", cityId)
                .put("sort", sortType)
                .put("pageIndex", page)
                .put("pageSize", PAGE_SIZE)
                .put("lbslat", CityHelper.getLatitudeCity())
                .put("lbslng", CityHelper.getLongitudeCity());
    }

    /** The first page: the stored one first (a CacheResult), then the server's. */
    public void requestDealerList(String tag, int page, String carId, String cityId, int sortType) {
        addDisposable(model.getVendorlistData(tag, params(page, carId, cityId, sortType).getParams(), view));
    }

    /** A later page, from the server only (a CarSerialVendorListResponseBean). */
    public void requestDealerList(String tag, int page, String carId, String cityId, int sortType, String lastDealerId) {
        StringParams params = params(page, carId, cityId, sortType).put("lastDealerId", lastDealerId);
        addDisposable(model.getVendorlistLoadMoreData(tag, params.getParams(), view));
    }

    /** Shows the stored first page; loading more waits for the server's. */
    public void showCachedDealerList(BPRefreshLayout refreshLayout, Loading loading,
                                     CarSerialVendorListResponseBean response, boolean firstPage,
                                     MultiTypeAdapter adapter) {
        fill(response, firstPage, adapter);
        loading.setStatus(Loading.Status.SUCCESS);
        refreshLayout.setEnableLoadmore(false);
    }

    /**
     * Shows a page from the server: the first page replaces the rows (an empty one shows the
     * empty row), a later one is added under them. The page to ask for next moves on.
     */
    public void showDealerList(BPRefreshLayout refreshLayout, Loading loading,
                               CarSerialVendorListResponseBean response, boolean firstPage,
                               MultiTypeAdapter adapter) {
        showDealerList(refreshLayout, loading, response, firstPage, adapter, true);
    }

    public void showDealerList(BPRefreshLayout refreshLayout, Loading loading,
                               CarSerialVendorListResponseBean response, boolean firstPage,
                               MultiTypeAdapter adapter, boolean hasMoreData) {
        int added = fill(response, firstPage, adapter);
        loading.setStatus(Loading.Status.SUCCESS);
        pageIndex++;
        refreshLayout.setEnableLoadmore(added > 0);
        if (added > 0 && hasMoreData) {
            refreshLayout.resetNoMoreData();
        } else if (!firstPage) {
            refreshLayout.finishLoadmoreWithNoMoreData();
        }
    }

    private int fill(CarSerialVendorListResponseBean response, boolean firstPage, MultiTypeAdapter adapter) {
        if (firstPage) {
            dataList.clear();
        }
        List<CarModelCommonVendorBean> dealers = response == null ? null : response.getList();
        int added = 0;
        if (dealers != null) {
            for (CarModelCommonVendorBean dealer : dealers) {
                if (dealer == null) continue;
                MultiTypeCarStyleDraroNoDealerBean row = new MultiTypeCarStyleDraroNoDealerBean();
                row.setBean(dealer);
                dataList.add(row);
                lastDealerId = dealer.getDealerId();
                added++;
            }
        }
        if (firstPage && dataList.isEmpty()) {
            MultiTypeEmptyDealerBean empty = new MultiTypeEmptyDealerBean();
            empty.type = 1;
            dataList.add(empty);
        }
        adapter.notifyDataSetChanged();
        return added;
    }
}
