/*
 * Owns the car data being priced, a loan calculator, and lists of cost items: all items, base fees
 * and insurance items. Each change goes through carDataChanged, which hands the event to the car
 * data and then pushes car price, base-fee total and open-insurance total to the loan calculator,
 * so loan figures follow every edit. The totals read lists that start empty, so initData has to
 * run before they mean anything. Observers attach to the car data, the loan calculator or both,
 * chosen by flag.
 */
package com.drarono.autoeasy.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

/**
 * @fun 算车了吧新的数据管理器
 *
 */
public class CarCalculatorDataCenter {
    public CarCalculatorModel.CarCalculatorCarData ccd;

    public CarCalculatorModel.DaiKuanCalculator daiKuanCalculator;
    public List<ItemFactory.CarCalculatorCostBase> allData = new ArrayList<>();
    public List<ItemFactory.CarCalculatorCostBase> baseData = new ArrayList<>();
    public List<ItemFactory.CarCalculatorCostBase> baoxianData = new ArrayList<>();

    public CarCalculatorDataCenter(CarCalculatorModel.CarCalculatorCarData data) {
        ccd = data;
        daiKuanCalculator = new CarCalculatorModel.DaiKuanCalculator();
    }

    /**
     * 更新车辆数据,并通知更新下列Item的显示
     * @param data
     */
    public void setCCD(CarCalculatorModel.CarCalculatorCarData data) {
        // Copies into the existing ccd instead of replacing it, so observers already added to ccd
        // stay attached.
        ccd.from(data);
        carDataChanged(new CarCalculatorModel.CarChangedEvent().setChanged_flag(CarCalculatorModel.CHANGED_ALL));
    }

    /**
     * 可以仅仅初始化数据
     */
    public CarCalculatorDataCenter initData() {
        CarCalculatorInitData.init(this);
        carDataChanged(new CarCalculatorModel.CarChangedEvent().setChanged_flag(CarCalculatorModel.CHANGED_ALL));
        daiKuanCalculator.priceUpdate(ccd.getPrice(), getAllBasePrice(), getAllBaoXianPrice());
        return this;
    }

    /**
     * 注册观察者，0x200位表示贷款相关，其余位表示车辆数据相关
     * @return
     */
    public CarCalculatorDataCenter registerObserver(Observer observer, int event_flag) {
        // Example: 0x201 registers with both, 0x200 only with the loan calculator, 0x001 only with
        // the car data.
        boolean is_daikuan = (event_flag & 0x200) > 0;
        if (is_daikuan) {
            daiKuanCalculator.addObserver(observer);
        }
        event_flag = is_daikuan ? event_flag - 0x200 : event_flag;
        if (event_flag > 0) {
            ccd.addObserver(observer);
        }
        return this;
    }

    /**
     * 数据发生变化。
     *
     * @param ev
     */
    public void carDataChanged(CarCalculatorModel.CarChangedEvent ev) {
        ccd.carDataChanged(ev);
        daiKuanCalculator.priceUpdate(ccd.getPrice(), getAllBasePrice(), getAllBaoXianPrice());
    }

    /**
     * 所有保险加起来发生变化
     */
    public void allBaoXianChanged() {
        //TODO 这里要进行优化，不需要使用基础费用和购置税
        daiKuanCalculator.priceUpdate(-1, -1, getAllBaoXianPrice());
    }

    /**
     * 根据BaseFlag寻找ALLItem
     *
     */
    public ItemFactory.CarCalculatorCostBase findItem(int baseFlag) {
        // Returns the first item whose flag matches, or null when none does.
        if (allData == null) {
            return null;
        }
        int len = allData.size();
        ItemFactory.CarCalculatorCostBase ret = null;
        ItemFactory.CarCalculatorCostBase item;
        for (int i = 0; i < len; i++) {
            item = allData.get(i);
            if (item.flag == baseFlag) {
                ret = item;
                break;
            }
        }
        return ret;
    }

    public CarCalculatorModel.CarCalculatorCarData getCarData() {
        return ccd;
    }


    /**
     * Sums every base item regardless of state, unlike the insurance total, which skips closed
     * items.
     */
    private int getAllBasePrice() {
        int ret = 0;
        int len = baseData.size();
        for (int i = 0; i < len; i++) {
            ret += baseData.get(i).getPrice();
        }
        return ret;
    }

    public void setMonthsAndShoufuRate(int months, double shoufurate) {
        daiKuanCalculator.setMonthsAndShoufuRate(months, shoufurate);
    }

    private int getAllBaoXianPrice() {
        int ret = 0;
        int len = baoxianData.size();
        for (int i = 0; i < len; i++) {
            // Every entry must be a CarCalculatorCostInsurance or the cast throws; items that are
            // not open add nothing.
            if (((ItemFactory.CarCalculatorCostInsurance) baoxianData.get(i)).isOpen()) {
                ret += baoxianData.get(i).getPrice();
            }
        }
        return ret;
    }

    /**
     * 设置贷款利率
     */
    public void setLiLvs(List<CarCalculatorModel.DaiKuanLiLv> liLvs) {
        daiKuanCalculator.setLilvs(liLvs);
    }


    public void setBuTieMsg(CarCalculatorModel.CarMessage cm) {
        // A null message is ignored. Otherwise the car data is flagged and updated, and a
        // CHANGED_ALL event is rebroadcast, which refreshes the loan totals.
        if(cm != null) {
            ccd.setGetButieMsg(true);
            ccd.updateCarMessage(cm);
            carDataChanged(new CarCalculatorModel.CarChangedEvent().setChanged_flag(CarCalculatorModel.CHANGED_ALL));
        }
    }
}
