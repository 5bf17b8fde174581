/*
 * Maps fragment class simple names to tracking value strings. Each constant's key is its fragment
 * class's getSimpleName(). getValueByKey scans the constants in declaration order and returns the
 * value of the first key equal to the argument, ignoring case, or "" when none matches. Some
 * values are shared, such as "xuancheshouye" for both new-car constants. HomeUsedCarFragment's key
 * is HomeTaoCheFragment's simple name, not its own constant name.
 */
package com.ralvadex.carmodel.inc;

import com.ralvadex.carmodel.view.fragment.HomeImportFragment;
import com.ralvadex.carmodel.view.fragment.HomeLuxuryBrandFragment;
import com.ralvadex.carmodel.view.fragment.HomeNewCarBrandFragment;
import com.ralvadex.carmodel.view.fragment.HomeNewCarFragment;
import com.ralvadex.carmodel.view.fragment.HomeNewEnergyBrandFragment;
import com.ralvadex.carmodel.view.fragment.HomeNewEnergyFragment;
import com.ralvadex.carmodel.view.fragment.HomeTaoCheFragment;
import com.ralvadex.carmodel.view.fragment.RankAppraiseFragment;
import com.ralvadex.carmodel.view.fragment.RankEnduranceFragment;
import com.ralvadex.carmodel.view.fragment.RankPopularityFragment;
import com.ralvadex.carmodel.view.fragment.RankReducePriceFragment;
import com.ralvadex.carmodel.view.fragment.RankSafetyFragment;
import com.ralvadex.carmodel.view.fragment.RankSalesFragment;
import com.ralvadex.carmodel.view.fragment.RankDraroNoMediaFragment;

public enum FragmentEvent {

    HomeNewCarFragment(HomeNewCarFragment.class.getSimpleName(), "xuancheshouye"),
    HomeNewCarBrandFragment(HomeNewCarBrandFragment.class.getSimpleName(), "xuancheshouye"),
    HomeNewEnergyFragment(HomeNewEnergyFragment.class.getSimpleName(), "xinnengyuanxuancheshouye"),
    HomeNewEnergyBrandFragment(HomeNewEnergyBrandFragment.class.getSimpleName(), "xinnengyuanxuancheshouye"),
    HomeLuxuryBrandFragment(HomeLuxuryBrandFragment.class.getSimpleName(), "haohuapinpaishouye"),
    HomeUsedCarFragment(HomeTaoCheFragment.class.getSimpleName(), "ershoucheshouye"),
    HomeImportFragment(HomeImportFragment.class.getSimpleName(), "pingxingjinkoucheye"),
    RankSalesFragment(RankSalesFragment.class.getSimpleName(), "xiaoliangbang"),
    RankSafetyFragment(RankSafetyFragment.class.getSimpleName(), "anquanbang"),
    RankAppraiseFragment(RankAppraiseFragment.class.getSimpleName(), "dianpingbangye"),
    RankPopularityFragment(RankPopularityFragment.class.getSimpleName(), "renqibang"),
    RankReducePriceFragment(RankReducePriceFragment.class.getSimpleName(), "jiangjiabang"),
    RankDraroNoMediaFragment(RankDraroNoMediaFragment.class.getSimpleName(), "yichehaopaihangbang"),
    RankEnduranceFragment(RankEnduranceFragment.class.getSimpleName(), "xuhangbangye");

    /**
     * All key classes sit in one package, so each of the fourteen keys is a distinct simple name.
     */
    private String key;
    private String value;

    /**
     * 带参枚举
     */
    FragmentEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * 根据key返回相对应请求参数
     */
    public static String getValueByKey(String key) {
        // At most fourteen comparisons; "ranksalesfragment" matches RankSalesFragment and returns
        // "xiaoliangbang". A null key throws because equalsIgnoreCase is called on the argument.
        for (FragmentEvent item : values()) {
            if (key.equalsIgnoreCase(item.getKey())) {
                return item.getValue();
            }
        }
        // Unknown keys give "" rather than null.
        return "";
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

}
