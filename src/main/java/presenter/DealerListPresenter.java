/*
 * Builds dealer-list requests for a car series and city, and turns each response page into
 * MultiTypeBuyDraroNoDealerBean rows in one Items list. The load methods send their parameters
 * through the shared CarDealerModel, with the fragment as the view. The show and append methods
 * take a response bean and clear the list when isFirst is set. They then append one row per dealer
 * and notify the adapter. pageIndex is kept here for callers to read back after each page.
 */
package presenter;

import com.ralvadex.carmodel.bean.CarSerialVendorListResponseBean;
import com.ralvadex.carmodel.bean.common.CarModelCommonVendorBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeBuyDraroNoDealerBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.adapter.multitype.Items;
import com.ralvadex.carmodel.common.base.adapter.multitype.MultiTypeAdapter;
import com.ralvadex.carmodel.model.CarDealerModel;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.view.fragment.CarBuyDealerListFragment;
import com.ralvadex.libcommon.widgets.loading.Loading;

import java.util.List;

public class DealerListPresenter extends BasePresenter<CarBuyDealerListFragment> {
    /**
     * getItems hands out this same list, not a copy, so clearing or adding here changes what
     * callers hold.
     */
    private Items items = new Items();
    /**
     * The show methods set this to 2 after any non-empty page, and appendVendorList adds one to
     * it.
     */
    private int pageIndex = 1;
    private final CarDealerModel dealerModel = CarDealerModel.getsInstance();

    public DealerListPresenter(CarBuyDealerListFragment context) {
        super(context);
    }

    /**
     * The request's pageIndex takes srcType and its sort takes pageSize, while its pageSize is
     * always 20. Latitude and longitude come from CityLocator.
     */
    public void loadVendorList(String tag, int srcType, String serialId, String cityId, int pageSize) {
        final StringParams params = new StringParams();
        params.put("serialId", serialId);
        params.put("cityId", cityId);
        params.put("pageSize", 20);
        params.put("pageIndex", srcType);
        params.put("sort", pageSize);
        params.put("lbslat", CityLocator.getLatitudeCity());
        params.put("lbslng", CityLocator.getLongitudeCity());
        subscribe(dealerModel.getVendorlistData(tag, params.getParams(), view));
    }

    public void loadMoreVendorList(String tag, int srcType, String serialId, String cityId, int pageSize, String lvdsData) {
        final StringParams params = new StringParams();
        params.put("serialId", serialId);
        params.put("cityId", cityId);
        params.put("pageSize", 20);
        params.put("pageIndex", srcType);
        // The parameters match loadVendorList plus lvdsData, and they go through the model's
        // load-more call.
        params.put(ParamKeys.LVDS_DATA, lvdsData);
        params.put("sort", pageSize);
        params.put("lbslat", CityLocator.getLatitudeCity());
        params.put("lbslng", CityLocator.getLongitudeCity());
        subscribe(dealerModel.getVendorlistLoadMoreData(tag, params.getParams(), view));
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public Items getItems() {
        return items;
    }

    /**
     * A non-empty list appends rows, after a clear when isFirst is set. An empty or null list with
     * isFirst clears the rows and shows the empty state, and a later empty page changes nothing.
     */
    public void showVendorList(
            Loading loadingFlipper,
            CarSerialVendorListResponseBean bean,
            boolean isFirst,
            MultiTypeAdapter mAdapter) {
        List<CarModelCommonVendorBean> list = bean.getList();
        if (list != null && list.size() > 0) {
            getPageIndex();
            // This is fixed at 2, not incremented, so after any non-empty page the stored index is
            // 2.
            setPageIndex(2);
            if (isFirst) {
                getItems().clear();
            }
            for (int i = 0; i < list.size(); i++) {
                final MultiTypeBuyDraroNoDealerBean item = new MultiTypeBuyDraroNoDealerBean();
                item.setBean(list.get(i));
                getItems().add(item);
            }
            // This runs only when rows were added; the empty branch clears the list without
            // notifying mAdapter.
            mAdapter.notifyDataSetChanged();
        } else {
            if (isFirst) {
                getItems().clear();
                view.showEmptyState();
            } else {
                getItems().size();
            }
        }
    }

    /**
     * A null bean shows the empty state only when the list is empty and checked is false. While
     * checked is true, an empty page is ignored entirely.
     */
    public void showVendorListChecked(
            Loading loadingFlipper,
            CarSerialVendorListResponseBean bean,
            boolean isFirst,
            MultiTypeAdapter mAdapter,
            boolean checked) {
        if (bean == null) {
            if (CollectionUtils.isEmpty(getItems()) && !checked) {
                view.showEmptyState();
            }
            return;
        }
        List<CarModelCommonVendorBean> list = bean.getList();
        if (list != null && list.size() > 0) {
            getPageIndex();
            setPageIndex(2);
            if (isFirst) {
                getItems().clear();
            }
            for (int i = 0; i < list.size(); i++) {
                final MultiTypeBuyDraroNoDealerBean item = new MultiTypeBuyDraroNoDealerBean();
                item.setBean(list.get(i));
                getItems().add(item);
            }
            mAdapter.notifyDataSetChanged();
        } else if (!checked) {
            if (isFirst) {
                getItems().clear();
                view.showEmptyState();
            } else {
                getItems().size();
            }
        }
    }

    /**
     * Each non-empty page advances pageIndex by one, for example 1 to 2 to 3. A null bean shows
     * the empty state only while the list is empty, and empty pages follow showVendorList.
     */
    public void appendVendorList(Loading loadingFlipper, CarSerialVendorListResponseBean bean, boolean isFirst, MultiTypeAdapter mAdapter) {
        if (bean == null) {
            if (CollectionUtils.isEmpty(getItems())) {
                view.showEmptyState();
            }
            return;
        }
        List<CarModelCommonVendorBean> list = bean.getList();
        if (list != null && list.size() > 0) {
            setPageIndex(getPageIndex() + 1); // 自动+1
            if (isFirst) {
                getItems().clear();
            }
            for (int i = 0; i < list.size(); i++) {
                final MultiTypeBuyDraroNoDealerBean item = new MultiTypeBuyDraroNoDealerBean();
                item.setBean(list.get(i));
                getItems().add(item);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            if (isFirst) {
                getItems().clear();
                view.showEmptyState();
            } else {
                getItems().size();
            }
        }
    }
}
