/*
 * Connects a car-filtering screen to its data models and to two selection screens. Each load
 * method passes its arguments, an endpoint constant from ApiUrls5 and the inherited view to a
 * model call, then hands the result to addSubscription from BasePresenter. loadSelectList chooses
 * the model by its numeric from code, and the hasRequested flag carries state from one of its
 * calls to the next. The two open methods start an activity for a result through the given
 * fragment.
 */
package presenter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.FiltrateCarModel;
import com.ralvadex.carmodel.model.HomeHeaderModel;
import com.ralvadex.carmodel.model.LuxuryBrandFiltrateModel;
import com.ralvadex.carmodel.model.NewCarFiltrateModel;
import com.ralvadex.carmodel.model.NewEnergyFiltrateModel;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.carmodel.view.activity.FiltrateBrandActivity;
import com.ralvadex.carmodel.view.activity.FiltrateConfigActivity;

public class FiltratePresenter extends BasePresenter<RequestCallback> {
    FiltrateCarModel filtrateCarModel;//网络、分页对象
    NewCarFiltrateModel newCarFiltrateModel;//新车品牌Model类
    NewEnergyFiltrateModel newEnergyFiltrateModel;//新能源品牌Model类
    LuxuryBrandFiltrateModel luxuryBrandFiltrateModel;//豪华品牌Model类

    HomeHeaderModel homeHeaderModel;

    /**
     * The new-energy and luxury branches of loadSelectList share this flag, and it is false only
     * until the first of those calls. After one call with from=4, a later call with from=6 already
     * passes true.
     */
    private boolean hasRequested = false;

    /**
     * All five model references are set here through their getsInstance methods, before any load
     * method can use them.
     */
    public FiltratePresenter(RequestCallback callback) {

        super(callback);

        filtrateCarModel = FiltrateCarModel.getsInstance();
        newCarFiltrateModel = NewCarFiltrateModel.getsInstance();
        newEnergyFiltrateModel = NewEnergyFiltrateModel.getsInstance();
        luxuryBrandFiltrateModel = LuxuryBrandFiltrateModel.getsInstance();
        homeHeaderModel = HomeHeaderModel.getsInstance();

    }

    /**
     * 加載首頁新车车型，头部信息
     *
     * @param areaId  地区ID
     */
    public void loadHomeNewCarHeader(String areaId) {
        // ServerConfig.getCityId() is the city id.
        addSubscription(homeHeaderModel.getHomeNewCarHeaderData(areaId, ApiUrls5.carHomeHeadUrl, ServerConfig.getCityId(), view));
    }

    /**
     * 加載首頁新能源车型，头部信息
     *
     * @param areaId  地区ID
     */
    public void loadHomeNewEnergyHeader(String areaId, String cityId) {
        // Unlike loadHomeNewCarHeader, this takes the city id from the caller instead of from
        // ServerConfig.
        addSubscription(homeHeaderModel.getHomeNewEnergyHeaderData(areaId, ApiUrls5.newEnergyHeadUrl, cityId, view));
    }

    /**
     * 加載首頁豪華品牌车型，头部信息
     * @param areaId  地区ID
     */
    public void loadHomeLuxuryHeader(String areaId, String cityId) {
        addSubscription(homeHeaderModel.getHomeLuxuryHeaderData(areaId, ApiUrls5.grandBrandHeadUrl, cityId, view));
    }


    /**
     * 加載优惠车型列表;brandId 品牌Id
     *
     * @param areaId
     * @param source
     * @param brandId
     */
    public void loadPriceReduceList(String areaId, String source, String brandId) {
        // This overload passes areaId and brandId to the model, with the city id from
        // ServerConfig.
        addSubscription(homeHeaderModel.getPriceReduceList(areaId, source, ServerConfig.getCityId(), brandId, view));
    }

    /**
     * 加載优惠车型列表
     *
     * @param areaId
     * @param source
     */
    public void loadPriceReduceList(String source, String areaId) {
        // This overload sends source, the ServerConfig city id and the app version from AppInfo2
        // to a different getPriceReduceList signature than the three-argument overload.
        addSubscription(homeHeaderModel.getPriceReduceList(source, ServerConfig.getCityId(), AppInfo2.getInstance().getAppVersion(), view));
    }

    /**
     * 选装网络请求，车型数据在列表上显示
     *
     * @param areaCode
     * @param pageIndex paging页码索引
     * @param pageSize  paging页容量
     * @param from      导航、新车、新能源、品牌等
     * @param brandId   品牌车有效
     */
    public void loadSelectList(String areaCode, int pageIndex, int pageSize, int from, String brandId) {

        // Codes 2, 4 and 6 select the new-car, new-energy and luxury models. Any other code, such
        // as 0, goes to filtrateCarModel, which is also given the from value itself. Every branch
        // uses the same selectCarForAppUrl endpoint.
        switch (from) {
            case 2:
                //新车
                addSubscription(newCarFiltrateModel.getselectListNetData(areaCode, ApiUrls5.selectCarForAppUrl, pageIndex, pageSize, view));
                break;
            case 4:
                //新能源
                addSubscription(newEnergyFiltrateModel.getselectListNetData(areaCode, ApiUrls5.selectCarForAppUrl, pageIndex, pageSize, view, hasRequested));
                // The flag is set after the request is built, so the call that flips it still
                // passes the old false value to the model.
                if (!hasRequested) {
                    hasRequested = true;
                }
                break;
            case 6:
                //豪华品牌
                addSubscription(luxuryBrandFiltrateModel.getselectListNetData(areaCode, ApiUrls5.selectCarForAppUrl, pageIndex, pageSize, view, hasRequested, brandId));
                if (!hasRequested) {
                    hasRequested = true;
                }
                break;
            default:
                //导航
                addSubscription(filtrateCarModel.getselectListNetData(areaCode, ApiUrls5.selectCarForAppUrl, pageIndex, pageSize, from, view));
                break;
        }
    }

    /**
     * 打开品牌车型选择页
     *
     * @param context
     * @param fragment
     * @param fromType
     */
    public void openBrandFiltrate(Context context, Fragment fragment, int fromType) {
        Intent intent = new Intent(context, FiltrateBrandActivity.class);
        intent.putExtra("S_KEY_WHERE", fromType);
        // Both open methods use request code 2222, so the fragment cannot tell the two screens
        // apart by request code alone. The fromType value travels in the S_KEY_WHERE extra.
        fragment.startActivityForResult(intent, 2222);
    }

    /**
     * 打开产品参数选择
     *
     * @param context
     * @param fragment
     * @param fromType
     */
    public void openConfigFiltrate(Context context, Fragment fragment, int fromType) {
        Intent intent = new Intent(context, FiltrateConfigActivity.class);
        intent.putExtra("S_KEY_WHERE", fromType);
        fragment.startActivityForResult(intent, 2222);
    }
}
