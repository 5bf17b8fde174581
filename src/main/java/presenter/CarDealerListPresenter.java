/*
 * Presenter for a paged dealer list of one car. The load methods request 20 dealers per page for a
 * car, city and sort order, together with the current location. The render methods turn a response
 * into rows in dealerItems, call notifyDataSetChanged on the adapter, and set the refresh layout's
 * load-more state. dealerItems and pageIndex are kept across calls. A first page replaces all
 * rows, a later page appends, and an empty result leaves a single empty-state row. A page of
 * exactly 20 keeps load-more on, and a shorter page marks the end. renderVendorList adds 1 to
 * pageIndex per non-empty page, while the other two set it to 2.
 */
package presenter;

import com.ralvadex.carmodel.bean.CarSerialVendorListResponseBean;
import com.ralvadex.carmodel.bean.common.CarModelCommonVendorBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCarStyleDraroNoDealerBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeEmptyDealerBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.adapter.multitype.Items;
import com.ralvadex.carmodel.common.base.adapter.multitype.MultiTypeAdapter;
import com.ralvadex.carmodel.model.CarDealerModel;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.view.fragment.CarDealerItemListFragment;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CarDealerListPresenter extends BasePresenter<CarDealerItemListFragment> {
    /**
     * Rows that the render methods change in place; every change they make is followed by
     * dealerAdapter.notifyDataSetChanged().
     */
    private Items dealerItems = new Items();
    /**
     * Starts at 1. The load methods take the page as an argument, so this field matters only to
     * callers that read it back through getPageIndex.
     */
    private int pageIndex = 1;
    private final CarDealerModel model = CarDealerModel.getsInstance();

    public CarDealerListPresenter(CarDealerItemListFragment view) {
        super(view);
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public Items getDealerItems() {
        return dealerItems;
    }

    /**
     * 加载车型下的4S店带缓存
     * @param path 缓存路径
     * @param pageIndex 第页
     * @param carId 车型id
     * @param cityId 城市id
     * @param sortId 排序id
     */
    public void loadVendorListWithCache(final String path, int pageIndex, String carId, String cityId, int sortId) {
        // Same parameters as loadVendorList; only the model method differs. The page size of 20
        // must match the checks for 20 in the render methods, which decide whether more pages
        // exist.
        StringParams params = new StringParams();
        params.put("carId", carId);
        params.put("cityId", cityId);
        params.put("pageSize", 20);
        params.put("pageIndex", pageIndex);
        params.put("sort", sortId);
        // Coordinates are read from CityLocator when the request is built, not when the page is
        // rendered.
        params.put("lbslat", CityLocator.getLatitudeCity());
        params.put("lbslng", CityLocator.getLongitudeCity());
        Disposable subscription = model.getVendorlistDataWithCache(path, params.getParams(), view, ApiUrls5.carDealerListUrl);
        addDisposable(subscription);
    }

    /**
     * 加载车型下的经销商列表
     */
    public void loadVendorList(final String cachePath, int pageIndex, String carId, String cityId, int sortId) {
        // Identical parameter set to the cached variant.
        StringParams params = new StringParams();
        params.put("carId", carId);
        params.put("cityId", cityId);
        params.put("pageSize", 20);
        params.put("pageIndex", pageIndex);
        params.put("sort", sortId);
        params.put("lbslat", CityLocator.getLatitudeCity());
        params.put("lbslng", CityLocator.getLongitudeCity());
        Disposable subscription = model.getVendorlistData(cachePath, params.getParams(), view, ApiUrls5.carDealerListUrl);
        addDisposable(subscription);
    }

    /**
     * 更新车型下的4S店列表
     */
    public void renderVendorList(BPRefreshLayout refreshLayout, Loading loading, CarSerialVendorListResponseBean responseBean, boolean isFirst, MultiTypeAdapter dealerAdapter) {
        // 返回数据为空
        if (responseBean == null) {
            // A null first page replaces every row with one empty-state row and turns load-more
            // off.
            if (isFirst) {//第一页的逻辑
                getDealerItems().clear();

                MultiTypeEmptyDealerBean emptyBean = new MultiTypeEmptyDealerBean();
                getDealerItems().add(emptyBean);
                dealerAdapter.notifyDataSetChanged();
                if (refreshLayout != null) {
                    refreshLayout.setEnableLoadmore(false);
                }
            } else {
                // 此处需要判断已有数据是否为空
                if (getDealerItems().isEmpty()) {
                    getDealerItems().clear();
                    MultiTypeEmptyDealerBean emptyBean = new MultiTypeEmptyDealerBean();
                    getDealerItems().add(emptyBean);
                    dealerAdapter.notifyDataSetChanged();

                    if (refreshLayout != null) {
                        refreshLayout.setEnableLoadmore(false);
                    }
                }
            }
            return;
        }

        // 有数据返回
        List<CarModelCommonVendorBean> responseBeanList = responseBean.getList();
        if (responseBeanList != null && responseBeanList.size() > 0) {
            // Advances once per non-empty page, for example from 1 to 2 after the first page
            // arrives.
            setPageIndex(getPageIndex() + 1);

            if (isFirst) {
                // A first page replaces old rows; a later page appends to them.
                getDealerItems().clear();
            }

            for (int i = 0; i < responseBeanList.size(); i++) {
                MultiTypeCarStyleDraroNoDealerBean dealerItem = new MultiTypeCarStyleDraroNoDealerBean();
                dealerItem.setBean(responseBeanList.get(i));
                getDealerItems().add(dealerItem);
            }

            // 判断是否还有下一页
            if (responseBeanList.size() == 20) {
                if (refreshLayout != null) {
                    refreshLayout.setEnableLoadmore(true);
                }
            } else {
                if (refreshLayout != null) {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                }
            }
            dealerAdapter.notifyDataSetChanged();
        } else { // 无数据，或第一页数据为空
            if (isFirst) {
                getDealerItems().clear();

                MultiTypeEmptyDealerBean emptyBean = new MultiTypeEmptyDealerBean();
                getDealerItems().add(emptyBean);
                dealerAdapter.notifyDataSetChanged();
                if (refreshLayout != null) {
                    refreshLayout.setEnableLoadmore(false);
                }
            } else {
                // A later empty page ends paging only if rows exist; with no rows, nothing
                // changes.
                if (getDealerItems().size() > 0) {
                    if (refreshLayout != null) {
                        refreshLayout.setEnableLoadmore(false);
                        refreshLayout.finishLoadmoreWithNoMoreData();
                    }
                }
            }
        }
    }

    public void appendVendorItems(BPRefreshLayout refreshLayout, Loading loading, CarSerialVendorListResponseBean responseBean, boolean isFirst, MultiTypeAdapter dealerAdapter){
        // A null or empty response does nothing at all: the rows, page index and refresh layout
        // all stay as they were.
        if (responseBean != null) {
            List<CarModelCommonVendorBean> responseBeanList = responseBean.getList();
            if (responseBeanList != null && responseBeanList.size() > 0) {
                // Set to 2 whatever the current page, so repeated calls leave it at 2.
                setPageIndex(2);
                if (isFirst) {
                    getDealerItems().clear();
                }
                for (int i = 0; i < responseBeanList.size(); i++) {
                    MultiTypeCarStyleDraroNoDealerBean dealerItem = new MultiTypeCarStyleDraroNoDealerBean();
                    dealerItem.setBean(responseBeanList.get(i));
                    getDealerItems().add(dealerItem);
                }
                // Unlike renderVendorList, this never changes the refresh layout's load-more
                // state.
                dealerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 更新车型下的4S店列表
     *
     * @param forceRefresh 为true时，无数据不显示空状态
     */
    public void renderVendorListOptional(BPRefreshLayout refreshLayout, Loading loading, CarSerialVendorListResponseBean responseBean, boolean isFirst, MultiTypeAdapter dealerAdapter, boolean forceRefresh) {
        // 返回数据为空
        if (responseBean == null && !forceRefresh) {
            // Reached only when forceRefresh is false; it then behaves like the null branch of
            // renderVendorList. With forceRefresh true, a null response falls through to the else
            // branch and returns without changing anything.
            if (isFirst) {//第一页的逻辑
                getDealerItems().clear();

                MultiTypeEmptyDealerBean emptyBean = new MultiTypeEmptyDealerBean();
                getDealerItems().add(emptyBean);
                dealerAdapter.notifyDataSetChanged();
                if (refreshLayout != null) {
                    refreshLayout.setEnableLoadmore(false);
                }
            } else {
                // 此处需要判断已有数据是否为空
                if (getDealerItems().isEmpty()) {
                    getDealerItems().clear();
                    MultiTypeEmptyDealerBean emptyBean = new MultiTypeEmptyDealerBean();
                    getDealerItems().add(emptyBean);
                    dealerAdapter.notifyDataSetChanged();

                    if (refreshLayout != null) {
                        refreshLayout.setEnableLoadmore(false);
                    }
                }
            }
            return;
        }

        // 有数据返回
        List<CarModelCommonVendorBean> responseBeanList = null;
        // This null check is needed because forceRefresh can let a null bean get past the first
        // guard.
        if (responseBean != null) {
            responseBeanList = responseBean.getList();
        }

        if (responseBeanList != null && responseBeanList.size() > 0) {
            //更新4S店列表
            setPageIndex(2);                    //修改page为2
            if (isFirst) {
                getDealerItems().clear();
            }

            for (int i = 0; i < responseBeanList.size(); i++) {
                MultiTypeCarStyleDraroNoDealerBean dealerItem = new MultiTypeCarStyleDraroNoDealerBean();
                dealerItem.setBean(responseBeanList.get(i));

                getDealerItems().add(dealerItem);
            }

            if (responseBeanList != null) {
                // 判断是否还有下一页
                if (responseBeanList.size() == 20) {
                    if (refreshLayout != null) {
                        refreshLayout.setEnableLoadmore(true);
                    }
                } else {
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadmoreWithNoMoreData();
                    }
                }
                dealerAdapter.notifyDataSetChanged();
            }
        } else { // 无数据，或第一页数据为空
            // With forceRefresh, an empty or null result leaves the current rows and load-more
            // state untouched instead of showing the empty state.
            if (forceRefresh) {
                return;
            }
            // Without forceRefresh, an empty first page replaces all rows with one empty-state row
            // and turns load-more off.
            if (isFirst) {
                getDealerItems().clear();

                MultiTypeEmptyDealerBean emptyBean = new MultiTypeEmptyDealerBean();
                getDealerItems().add(emptyBean);
                dealerAdapter.notifyDataSetChanged();
                if (refreshLayout != null) {
                    refreshLayout.setEnableLoadmore(false);
                }
            } else {
                if (getDealerItems().size() > 0) {
                }
            }
        }
    }
}
