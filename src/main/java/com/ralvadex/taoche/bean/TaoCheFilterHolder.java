package com.ralvadex.taoche.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The choices of the used-car filter popups, shared by the list screen and its popups so a choice
 * stays marked while the screen lives: the price presets (type 2, value "min-max" in ten
 * thousands, 51 meaning no upper bound) and the sort orders (type 7, value "orderId-orderType").
 */
public class TaoCheFilterHolder {
    private static List<TaoCheSelectBean> carPriceList;
    private static List<TaoCheSelectBean> carFilterList;

    public static synchronized List<TaoCheSelectBean> getCarPriceList() {
        if (carPriceList == null) {
            carPriceList = new ArrayList<>();
            carPriceList.add(new TaoCheSelectBean(2, "不限", "0-51", false));
            carPriceList.add(new TaoCheSelectBean(2, "3万以下", "0-3", false));
            carPriceList.add(new TaoCheSelectBean(2, "3-5万", "3-5", false));
            carPriceList.add(new TaoCheSelectBean(2, "5-8万", "5-8", false));
            carPriceList.add(new TaoCheSelectBean(2, "8-10万", "8-10", false));
            carPriceList.add(new TaoCheSelectBean(2, "10-15万", "10-15", false));
            carPriceList.add(new TaoCheSelectBean(2, "15-20万", "15-20", false));
            carPriceList.add(new TaoCheSelectBean(2, "20万以上", "20-51", false));
        }
        return carPriceList;
    }

    public static synchronized List<TaoCheSelectBean> getCarFilterList() {
        if (carFilterList == null) {
            carFilterList = new ArrayList<>();
            carFilterList.add(new TaoCheSelectBean(7, "默认排序", "0-0", true));
            carFilterList.add(new TaoCheSelectBean(7, "价格最高", "1-1", false));
            carFilterList.add(new TaoCheSelectBean(7, "价格最低", "1-0", false));
            carFilterList.add(new TaoCheSelectBean(7, "车龄最短", "2-0", false));
            carFilterList.add(new TaoCheSelectBean(7, "里程最少", "3-0", false));
            carFilterList.add(new TaoCheSelectBean(7, "最新上架", "4-1", false));
        }
        return carFilterList;
    }

    /** Clears every price preset's mark. */
    public static synchronized void resetPriceWindow() {
        for (TaoCheSelectBean bean : getCarPriceList()) {
            bean.setSelect(false);
        }
    }

    /** Marks the default sort order again. */
    public static synchronized void resetFilterWindow() {
        List<TaoCheSelectBean> list = getCarFilterList();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(i == 0);
        }
    }

    /** Drops both lists, so the next screen starts from the defaults. */
    public static synchronized void reset() {
        carPriceList = null;
        carFilterList = null;
    }
}
