/*
 * Defines the cost items of a car purchase calculator as a web of Observer and Observable objects.
 * Each CarCalculatorCostBase observes car data and, when an event's changed_flag shares a bit with
 * its focus mask, recalculates through its abstract updateMessage. Observer subclasses notify
 * their own watchers when their price or open state changes, and the FocusOther classes subscribe
 * to chosen items through setFocusItems so one item's change recomputes another. Insurance items
 * form a second tier whose type bit mask decides whether each is open for the car's insurance
 * selection.
 */
package com.drarono.autoeasy.model;

import com.drarono.autoeasy.adapter.SectionHolder;
import com.drarono.library.ylog.YLog;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ItemFactory {


    /*********
     * 部分项修改联动其他项目（一级）
     *********/
    public abstract static class CarCalculatorCostFocusOther extends CarCalculatorCostBase {

        /**
         * Stays null until setFocusItems runs; until then car data updates only log instead of
         * recalculating.
         */
        private CarCalculatorCostBaseWithObserver[] focusItems;

        public CarCalculatorCostFocusOther(String name, int flag) {
            super(name, flag);
        }

        @Override
        protected void updateMessage(CarCalculatorCostBase ccb, CarCalculatorModel.CarCalculatorCarData car, CarCalculatorModel.CarChangedEvent event) {
            // The base update passes this object as ccb, so the cast holds for this class and its
            // subclasses.
            if (focusItems != null) {
                updateMessage((CarCalculatorCostFocusOther) ccb, focusItems, car, event);
            } else {
                YLog.d("updateBaoXianMessage focusItems is null");
            }
        }

        protected abstract void updateMessage(CarCalculatorCostFocusOther ccb, CarCalculatorCostBaseWithObserver[] items, CarCalculatorModel.CarCalculatorCarData car, CarCalculatorModel.CarChangedEvent event);

        @Override
        public void update(Observable observable, Object data) {
            // A focused item's price change arrives here because setFocusItems subscribed this
            // object; the car data comes from that item and is null until it has received car data
            // itself.
            if (observable instanceof CarCalculatorCostBaseWithObserver) {
                CarCalculatorCostBaseWithObserver propertyTax = (CarCalculatorCostBaseWithObserver) observable;
                CarCalculatorModel.CarCalculatorCarData car = propertyTax.getCCD();
                // The event is null because CarCalculatorCostBaseWithObserver notifies with no
                // argument, so the overload must handle a null event.
                updateMessage(this, focusItems, car, null);
            } else {
                // Car data and loan calculator notifications follow the base handling.
                super.update(observable, data);
            }
        }

        /**
         * Stores the items and subscribes this object to each, returning this for chaining;
         * calling it again replaces the array while earlier subscriptions stay registered.
         */
        public CarCalculatorCostFocusOther setFocusItems(CarCalculatorCostBaseWithObserver... focusItems) {
            this.focusItems = focusItems;
            for (CarCalculatorCostBaseWithObserver item : focusItems) {
                item.addObserver(this);
            }
            return this;
        }

    }

    /*********
     * 部分项修改联动其他项目（二级-保险部分）
     *********/
    public abstract static class CarCalculatorCostFocusOtherBaoxian extends CarCalculatorCostInsurance {

        /**
         * Insurance-tier counterpart of the first-tier focus items, limited to
         * CarCalculatorCostWithObserver.
         */
        private CarCalculatorCostWithObserver[] focusItems;

        public CarCalculatorCostFocusOtherBaoxian(String name, int flag) {
            super(name, flag);
        }


        @Override
        protected void updateMessage(CarCalculatorCostInsurance ccb, CarCalculatorModel.CarCalculatorCarData car, CarCalculatorModel.CarChangedEvent event) {
            if (focusItems != null) {
                updateMessage((CarCalculatorCostFocusOtherBaoxian) ccb, focusItems, car, event);
            } else {
                YLog.d("updateBaoXianMessage focusItems is null");
            }
        }

        @Override
        public void update(Observable observable, Object data) {
            // Such items send CCB_CHANGED_PRICE or CCB_CHANGED_SELECTED, but data is ignored here
            // and a null event is passed on, so the overload cannot tell a price change from a
            // selection change.
            if (observable instanceof CarCalculatorCostWithObserver) {
                CarCalculatorCostWithObserver baoxianBase = (CarCalculatorCostWithObserver) observable;
                CarCalculatorModel.CarCalculatorCarData car = baoxianBase.getCCD();
                updateMessage(this, focusItems, car, null);
            } else {
                // Other notifications go through insurance handling, which may update the open
                // state before base handling runs.
                super.update(observable, data);
            }
        }


        protected abstract void updateMessage(CarCalculatorCostFocusOtherBaoxian ccfob,
                                              CarCalculatorCostWithObserver[] items,
                                              CarCalculatorModel.CarCalculatorCarData car,
                                              CarCalculatorModel.CarChangedEvent event);

        public CarCalculatorCostFocusOtherBaoxian setFocusItems(CarCalculatorCostWithObserver... focusItems) {
            this.focusItems = focusItems;
            for (CarCalculatorCostWithObserver item : focusItems) {
                item.addObserver(this);
            }
            return this;
        }

    }

    /**
     * 项改变后，通知其他相关项。
     */
    public abstract static class CarCalculatorCostBaseWithObserver extends CarCalculatorCostBase {
        public CarCalculatorCostBaseWithObserver(String name, int flag) {
            super(name, flag);
        }

        /**
         * setChanged must come first because Observable.notifyObservers does nothing unless the
         * changed flag is set; this notifies on every call, even when the price is unchanged.
         */
        @Override
        public CarCalculatorCostBaseWithObserver setPrice(int price) {
            super.setPrice(price);
            setChanged();
            notifyObservers(null);
            return this;
        }
    }

    /**
     * 项改变后，通知其他相关项。-2级
     */
    public abstract static class CarCalculatorCostWithObserver extends CarCalculatorCostInsurance {
        /**
         * Distinct bits, 1 and 2, sent as the notification argument to say what changed.
         */
        public static final int CCB_CHANGED_PRICE = 1;
        public static final int CCB_CHANGED_SELECTED = 1 << 1;

        public CarCalculatorCostWithObserver(String name, int flag) {
            super(name, flag);
        }

        public CarCalculatorCostWithObserver(String name, int flag, int type) {
            super(name, flag, type);
        }

        @Override
        public CarCalculatorCostWithObserver setPrice(int price) {
            super.setPrice(price);
            setChanged();
            notifyObservers(CCB_CHANGED_PRICE);
            return this;
        }

        @Override
        public void setIsOpen(boolean isOpen) {
            // Notifies only on a real transition, so setting the same state twice sends nothing to
            // observers.
            if (isOpen() != isOpen) {
                super.setIsOpen(isOpen);
                setChanged();
                notifyObservers(CCB_CHANGED_SELECTED);
            }
        }

    }

    /**
     * 保险
     */
    public abstract static class CarCalculatorCostInsurance extends CarCalculatorCostBase {

        /**
         * 保险类型标记
         */
        public int type = 1;

        /**
         * Starts open; processedBaoXianEvent recomputes it from the car's insurance selection.
         */
        private boolean isOpen = true;

        public boolean enabled = true;

        public CarCalculatorCostInsurance(String name, int flag) {
            super(name, flag);
            // Every insurance item is built with isBase false, while direct base subclasses keep
            // true.
            isBase = false;
        }

        public CarCalculatorCostInsurance(String name, int flag, int type) {
            // Runs the two-argument constructor first so isBase is cleared here too; unlike
            // setType, this assigns type even when it is zero or negative.
            this(name, flag);
            this.type = type;
        }

        @Override
        protected void updateMessage(CarCalculatorCostBase ccb, CarCalculatorModel.CarCalculatorCarData car, CarCalculatorModel.CarChangedEvent event) {
            updateMessage((CarCalculatorCostInsurance) ccb, car, event);
        }

        protected abstract void updateMessage(CarCalculatorCostInsurance ccb, CarCalculatorModel.CarCalculatorCarData car, CarCalculatorModel.CarChangedEvent event);

        @Override
        public void update(Observable observable, Object data) {
            if (!processedBaoXianEvent(observable, data)) {
                super.update(observable, data);
            }
        }

        /**
         * Returns true only when the event changed nothing but the insurance selection and is
         * fully handled; otherwise base handling also runs and may recalculate if focus matches.
         */
        private boolean processedBaoXianEvent(Observable observable, Object data) {
            if (data instanceof CarCalculatorModel.CarChangedEvent) {
                CarCalculatorModel.CarChangedEvent event = (CarCalculatorModel.CarChangedEvent) data;
                // insurance selection changed
                if ((event.changed_flag & CarCalculatorModel.CHANGED_BAO_XIAN) > 0) {
                    // Assumes the observable is car data whenever data is a CarChangedEvent; with
                    // type 4 and a selection mask of 6, 6 & 4 is 4 so the item opens, while a mask
                    // of 3 closes it.
                    setIsOpen((((CarCalculatorModel.CarCalculatorCarData) observable).getBaoxianType() & this.type) > 0);
                    // Subtracting the flag leaves the other changed bits, so if any remain,
                    // returning false lets base update handle them as well.
                    if ((event.changed_flag - CarCalculatorModel.CHANGED_BAO_XIAN) != 0) {
                        return false;
                    }
                    return true;
                }
            }
            return false;
        }

        @Override
        public String getSection() {
            return "商业保险";
        }


        public CarCalculatorCostInsurance setType(int type) {
            // Zero and negative values are ignored and the previous mask is kept for the bit test
            // in processedBaoXianEvent.
            if (type > 0) {
                this.type = type;
            }
            return this;
        }

        public void setIsOpen(boolean isOpen) {
            this.isOpen = isOpen;
        }

        public boolean isOpen() {
            return isOpen;
        }
    }

    /**
     * Base cost item: an Observable others can watch, an Observer of car data and the loan
     * calculator, and a section item grouped under its getSection label.
     */
    public abstract static class CarCalculatorCostBase extends Observable implements SectionHolder.SectionItem<String>, Observer {
        public String name;

        public String desc;

        public int selectIndex = 0;
        /**
         * 必须支出专为费用标记参数
         */
        public int flag = -1;

        /**
         * 最终显示样式 1.已设置3-4项 2.固定2项 3.购置费用配备数据动态填充 4.(供外部模块生成样式)
         */
        public int style = CarCalculatorModel.BASE_STYLE_NONE;
        /**
         * True for base costs; the insurance constructor sets it false.
         */
        public boolean isBase = true;
        private int price;
        public List<CarCalculatorModel.CarCalculatorSelectItem> selects;

        /**
         * Last car data received through update, null before the first car data notification, and
         * read by focus items through getCCD.
         */
        private CarCalculatorModel.CarCalculatorCarData mCarCalculatorCarData;

        /**
         * Replaced each time the loan calculator notifies; update only stores it and does not
         * recalculate.
         */
        public CarCalculatorModel.DaiKuanCalculator headExtra;
        /**
         * 关注的变化标记
         */
        public int focus;

        public CarCalculatorCostBase(String name, int flag) {
            this.name = name;
            this.flag = flag;
        }


        @Override
        public void update(Observable observable, Object data) {
            if (observable instanceof CarCalculatorModel.DaiKuanCalculator) {
                headExtra = (CarCalculatorModel.DaiKuanCalculator) observable;
            } else if (observable instanceof CarCalculatorModel.CarCalculatorCarData) {
                mCarCalculatorCarData = (CarCalculatorModel.CarCalculatorCarData) observable;
                // Cast without a check, so car data notifications are expected to carry a
                // CarChangedEvent as data.
                CarCalculatorModel.CarChangedEvent event = (CarCalculatorModel.CarChangedEvent) data;
                // With focus 6 and changed_flag 4, 6 & 4 is 4 so it recalculates; changed_flag 1
                // gives 0 and is skipped, and focus 0 never matches.
                if ((event.changed_flag & focus) > 0) {
                    updateMessage(this, mCarCalculatorCarData, event);
                }
            }
        }

        /**
         * Passes the same mask to the data center that update later tests, and returns this for
         * chaining.
         */
        public CarCalculatorCostBase registerObserve(CarCalculatorDataCenter dataCenter, int focus) {
            this.focus = focus;
            dataCenter.registerObserver(this, focus);
            return this;
        }


        public int getPrice() {
            return price;
        }

        public CarCalculatorModel.CarCalculatorCarData getCCD() {
            return mCarCalculatorCarData;
        }

        public CarCalculatorCostBase setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public CarCalculatorCostBase setSelectIndex(int selectIndex) {
            this.selectIndex = selectIndex;
            return this;
        }

        /**
         * Stores only; the observer subclasses override it to notify after storing.
         */
        public CarCalculatorCostBase setPrice(int price) {
            this.price = price;
            return this;
        }

        public CarCalculatorCostBase setSelects(List<CarCalculatorModel.CarCalculatorSelectItem> selects) {
            this.selects = selects;
            return this;
        }

        public CarCalculatorCostBase setStyle(int style) {
            this.style = style;
            return this;
        }

        public List<CarCalculatorModel.CarCalculatorSelectItem> getSelects() {
            return selects;
        }

        /**
         * 如果是基础费用，那么在change的时候，处理是处理偏移量，否则处理是不同的。保险是处理，保险选择的记总费用。
         *
         * @param ccb
         * @param car
         * @param changedEvent
         */
        protected abstract void updateMessage(CarCalculatorCostBase ccb, CarCalculatorModel.CarCalculatorCarData car, CarCalculatorModel.CarChangedEvent changedEvent);

        @Override
        public String getSection() {
            return "必要花费";
        }
    }
}
