package com.ralvadex.taoche;

import android.app.Activity;
import android.app.Application;

import com.ralvadex.libcommon.BPBaseFragment;
import com.ralvadex.libcommon.services.IModuleService;
import com.ralvadex.taoche.utils.FootprintManager;
import com.ralvadex.taoche.utils.TaoCheNavigator;
import com.ralvadex.taoche.view.activity.TaoCheScreenActivity;
import com.ralvadex.taoche.view.fragment.HomeTaoCheFragment;
import com.ralvadex.taoche.view.fragment.TaoCheFavouriteFragment;
import com.ralvadex.taoche.view.fragment.TaoCheFootprintFragment;
import com.ralvadex.taoche.view.fragment.TaoCheSearchCarFragment;
import com.alvovik.route.annotation.ModuleService;
import com.alvovik.route.annotation.Parameter;
import com.alvovik.route.annotation.ServiceMethod;

/**
 * The used-car module's service: its home fragment (the main page's used-car tab) and the
 * filtered list and trade detail screens.
 */
@ModuleService(value = "ralvadex://draronoApp/taoche.core")
public class TaoCheModuleService implements IModuleService {

    @Override
    public void init(Application application) {
    }

    @Override
    public boolean isAvailiable() {
        return true;
    }

    @Override
    public void release() {
    }

    /** A new home fragment (page type 0: with the search bar), not selected yet. */
    @ServiceMethod(value = "getHomeTaoCheFragment")
    public BPBaseFragment getHomeTaoCheFragment() {
        return HomeTaoCheFragment.newInstance(false, 0);
    }

    /** The used cars that the user keeps: the last tab of the personal centre's collection. */
    @ServiceMethod(value = "getTaoCheFavoriteCarFragment")
    public BPBaseFragment getTaoCheFavoriteCarFragment() {
        return TaoCheFavouriteFragment.newInstance();
    }

    /** The used cars that the user has looked at (the personal centre's footprints). */
    @ServiceMethod(value = "getTaoCheFootprintFragment")
    public BPBaseFragment getTaoCheFootprintFragment() {
        return TaoCheFootprintFragment.newInstance();
    }

    /** How many used cars the user has looked at. */
    @ServiceMethod(value = "getTaoCheFootprintCount")
    public int getTaoCheFootprintCount() {
        return FootprintManager.getInstance().getFootprints().size();
    }

    /** The used-car list filtered by one parameter. */
    @ServiceMethod(value = "openTaoCheTradeFilterActivity")
    public void openTaoCheTradeFilterActivity(@Parameter(value = "key_activity") Activity activity,
                                              @Parameter(value = "key_paramKey") String paramKey,
                                              @Parameter(value = "key_paramValue") String paramValue,
                                              @Parameter(value = "key_name") String name) {
        TaoCheScreenActivity.launchWithParam(activity, paramKey, paramValue, name);
    }

    /** The used-car list filtered by a JSON list of parameters. */
    @ServiceMethod(value = "openTaoCheTradeFilterParamActivity")
    public void openTaoCheTradeFilterParamActivity(@Parameter(value = "key_activity") Activity activity,
                                                   @Parameter(value = "key_paramJson") String paramJson) {
        TaoCheScreenActivity.launch(activity, paramJson);
    }

    /** The detail page of one used car. */
    @ServiceMethod(value = "openTaoCheTradeDetailActivity")
    public void openTaoCheTradeDetailActivity(@Parameter(value = "key_activity") Activity activity,
                                              @Parameter(value = "key_tradeId") String tradeId,
                                              @Parameter(value = "key_fullName") String fullName,
                                              @Parameter(value = "key_disPrice") String displayPrice,
                                              @Parameter(value = "key_financialPrice") String financialPrice,
                                              @Parameter(value = "key_source") String source) {
        TaoCheNavigator.openTradeDetail(activity, tradeId, "", fullName, displayPrice, financialPrice, source);
    }

    /** The used-car results page of the search screen. */
    @ServiceMethod(value = "getUsedCarFragment")
    public BPBaseFragment getUsedCarFragment(@Parameter(value = "key_search_id") String searchId,
                                             @Parameter(value = "key_search_type") String searchType) {
        return TaoCheSearchCarFragment.newInstance(searchId, searchType);
    }

    /** Hands a search word to a page from getUsedCarFragment. */
    @ServiceMethod(value = "startSearchUsedCar")
    public void startSearchUsedCar(@Parameter(value = "key_fragment") BPBaseFragment fragment,
                                   @Parameter(value = "key_search_key") String keyword,
                                   @Parameter(value = "key_search_init") boolean isInit,
                                   @Parameter(value = "key_search_id") String searchId,
                                   @Parameter(value = "key_search_type") int keywordType) {
        if (fragment instanceof TaoCheSearchCarFragment) {
            ((TaoCheSearchCarFragment) fragment).search(keyword, isInit, keywordType, searchId);
        }
    }
}
