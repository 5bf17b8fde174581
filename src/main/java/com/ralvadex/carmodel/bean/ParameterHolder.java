/*
 * Holds the car search conditions: sort order, price range, chosen brands and many filter sets,
 * along with the code constants each filter can take. Filter values live in TreeSets of string
 * codes, which keeps them sorted and free of duplicates. setFilter copies the filter sets from
 * another holder, setPrice copies its price bounds, and setBrands rebuilds the brand set from a
 * list of Master records. reset returns price, brands and filters to their defaults but leaves the
 * order alone. clone produces a copy whose sets are independent of this holder's sets.
 */
package com.ralvadex.carmodel.bean;

import android.support.annotation.NonNull;

import com.ralvadex.carmodel.database.model.Master;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

public class ParameterHolder implements Serializable, Cloneable {

    /**
     * Price bounds are whole numbers. MIN and MAX are the defaults for minP and maxP, and each
     * INTERVAL entry uses the same min-max form that getPrice builds.
     */
    public interface Price {
        String[] INTERVAL = {"0-5", "5-8", "8-12", "12-18", "18-25", "25-40", "40-80", "80-100"};
        int MIN = 0;
        int MAX = 100;
    }

    public interface Level {
        /**
         * Joins all sedan codes with commas in the order written, giving "1,2,3,5,4,6", because
         * MIDSIZED (5) is listed before MIDDLE_LARGE_SIZE (4).
         */
        String SEDAN = Level.SEDAN_MINI + "," + Level.SEDAN_SMALL + "," + Level.SEDAN_COMPACT + ","
                + Level.SEDAN_MIDSIZED + "," + Level.SEDAN_MIDDLE_LARGE_SIZE + "," + Level.SEDAN_LUXURY;
        String SEDAN_MINI = "1";
        String SEDAN_SMALL = "2";
        String SEDAN_COMPACT = "3";
        String SEDAN_MIDDLE_LARGE_SIZE = "4";
        String SEDAN_LUXURY = "6";
        String SEDAN_MIDSIZED = "5";
        /**
         * Constants declared further down are reached through the Level prefix, which Java allows
         * before their declaration. Because they are constant strings, their values are already
         * fixed when this array is built.
         */
        String[] ARGUMENTS = {SEDAN, Level.SUV, Level.MPV, Level.SPORTS_CAR, Level.VAN, Level.PICKUP, Level.LUXURY_BRAND, Level.ELECTRIC_VEHICLE};
        String SUV = "8";
        /**
         * The first entry is the plain SUV code, followed by each SUV subtype.
         */
        String[] ARGUMENTS_SUV = {SUV, Level.SMALL_SUV, Level.COMPACT_SUV, Level.MIDSIZED_SUV, Level.MIDDLE_LARGE_SIZE_SUV, Level.LARGE_SUV};
        String MPV = "7";
        String SPORTS_CAR = "9";
        String PICKUP = "12";
        String LUXURY_BRAND = "1";
        String ELECTRIC_VEHICLE = "144";
        /**
         * The first entry is the combined sedan code, followed by each sedan subtype.
         */
        String[] ARGUMENTS_SEDAN = {SEDAN, SEDAN_MINI, SEDAN_SMALL, SEDAN_COMPACT, SEDAN_MIDSIZED, SEDAN_MIDDLE_LARGE_SIZE, SEDAN_LUXURY};
        String SMALL_SUV = "13";
        String COMPACT_SUV = "14";
        String MIDSIZED_SUV = "15";
        String MIDDLE_LARGE_SIZE_SUV = "16";
        String LARGE_SUV = "17";
        String VAN = "11";
    }

    public interface Order {
        /**
         * Sort codes in the order the array lists them; the order field defaults to POPULAR (4).
         */
        int[] ORDERS = {Order.POPULAR, Order.BEST_SELLER, Order.EXPENSIVE, Order.CHEAP, Order.BIGGEST_DROP};
        int POPULAR = 4;
        int BEST_SELLER = 28;
        int EXPENSIVE = 3;
        int CHEAP = 2;
        int BIGGEST_DROP = 30;
    }

    public interface Country {String[] ARGUMENTS = {"1", "2", "4", "4", "16", "8", "484", "2"};}

    public interface Body {String[] ARGUMENTS = {"1", "2", "1", "4", "512", "1024"};}

    public interface Drive {String[] ARGUMENTS = {"1", "2", "4,8,16"};String ALL = "";}

    public interface SeatNum {String[] ARGUMENTS = {"279", "280_281", "282", "283", "284"};}

    public interface Fuel {
        String[] ARGUMENTS = {"1", "8", "16", "2", "128"};
    }

    public interface Emission {
        String[] ARGUMENTS = {"0-1.0", "1.0-1.4", "1.4-1.8", "1.8-2.0", "2.0-3.0", "3.0-9999"};
    }

    public interface Admission {
        String[] ARGUMENTS = {"101", "100", "102", "103"};
    }

    public interface Transmission {
        String[] ARGUMENTS = {"1", "126"};
    }

    public static final String[] SECURITY_CONFIG = {"169", "170", "173", "174", "175", "179"};
    public static final String[] DRIVE_ASSIST = {"182", "183", "302", "185", "303", "192", "191", "190","195","196","197","198"};
    public static final String[] OUTER_CONFIG = {"200", "201", "202", "304", "203", "205", "219_220_221","207","209", "228", "229",
            "230", "225", "226", "305", "306"};
    public static final String[] INNER_CONFIG = {"231", "239", "241", "242", "244", "245", "247", "246", "235"};
    public static final String[] SEATS_CONFIG = {"255", "257", "264", "258", "273", "274", "271_272"};
    public static final String[] INFO_ENTERTAINMENT = {"286", "285", "289", "287", "290", "308", "291_292", "293", "294_295", "309_310", "307"};

    /**
     * 排序方式
     */
    public int order = Order.POPULAR;

    /**
     * 品牌
     */
    public Set<String> brands = new TreeSet<>();

    /**
     * 最低价
     */
    public int minP = Price.MIN;

    /**
     * 最高价
     */
    public int maxP = Price.MAX;

    /**
     * 车辆级别
     */
    public Set<String> levels = new TreeSet<>();

    /**
     * 国别
     */
    public String gb = "";

    /**
     * 制造商类型
     */
    public Set<String> manufacturers = new TreeSet<>();


    /**
     * 国家
     */
    public Set<String> countries = new TreeSet<>();

    /**
     * 级别(车身)
     */
    public String body = "";

    /**
     * 级别(旅行版)
     */

    public String travel = "";

    /**
     * 驱动
     */
    public Set<String> drive = new TreeSet<>();

    /**
     * 座位
     */
    public Set<String> seats = new TreeSet<>();

    /**
     * 燃料
     */
    public Set<String> fuel = new TreeSet<>();

    /**
     * 排量
     */
    public Set<String> emission = new TreeSet<>();

    /**
     * 通过性
     */
    public Set<String> admission = new TreeSet<>();

    /**
     * 变速箱
     */
    public Set<String> transmissions = new TreeSet<>();

    // 安全配置
    public Set<String> securityConfig = new TreeSet<>();

    // 驾驶辅助
    public Set<String> driveAssist = new TreeSet<>();

    // 外部配置
    public Set<String> outerConfig = new TreeSet<>();

    // 内部配置
    public Set<String> innerConfig = new TreeSet<>();

    // 座椅配置
    public Set<String> seatConfig = new TreeSet<>();

    // 信息娱乐配置
    public Set<String> infoEntertainment = new TreeSet<>();


    /**
     * Joins the bounds with a hyphen. With the defaults this gives "0-100", and minP 5 with maxP 8
     * gives "5-8", the same form as the Price.INTERVAL entries.
     */
    public String getPrice() {
        return minP + "-" + maxP;
    }

    /**
     * One selected condition: its code, its display name and the filter category it belongs to.
     */
    public static class FilterLabel {
        public String id;
        public String showName;
        public Type type;
    }

    /**
     * Filter categories that a FilterLabel can belong to.
     */
    public static enum Type {
        Price, Brand, Level, Country, Body, Drive, SeatNum, Fuel, Emission,
        Admission, Transmission, SecurityConfig, DriveAssist, OuterConfig,
        InnerConfig, SeatConfig, InfoEntertainment;
    }


    /**
     * 从其他参数持有对象获取相关级别信息 !!!如果添加过滤条件,注意使用
     * {@link #reset()}方法时需要重置
     */
    public void setFilter(@NonNull ParameterHolder other) {
        // Copies each set into a new one, so the two holders do not share filter sets after this
        // call.
        this.levels = new TreeSet<>(other.levels);
        // Strings are immutable, so the plain string fields can safely share the other holder's
        // values.
        this.gb = other.gb;
        this.manufacturers = new TreeSet<>(other.manufacturers);
        this.countries = new TreeSet<>(other.countries);
        this.body = other.body;
        this.travel = other.travel;
        this.drive = new TreeSet<>(other.drive);
        this.seats = new TreeSet<>(other.seats);
        this.fuel = new TreeSet<>(other.fuel);
        this.emission = new TreeSet<>(other.emission);
        this.admission = new TreeSet<>(other.admission);
        this.transmissions = new TreeSet<>(other.transmissions);
        this.securityConfig = new TreeSet<>(other.securityConfig);
        this.driveAssist = new TreeSet<>(other.driveAssist);
        this.outerConfig = new TreeSet<>(other.outerConfig);
        this.innerConfig = new TreeSet<>(other.innerConfig);
        this.seatConfig = new TreeSet<>(other.seatConfig);
        this.infoEntertainment = new TreeSet<>(other.infoEntertainment);
    }

    /**
     * 重置过滤条件
     */
    public void resetFilter() {
        // Sets are cleared in place rather than replaced. The order and price fields are left as
        // they are.
        this.levels.clear();
        this.gb = "";
        this.manufacturers.clear();
        this.countries.clear();
        this.body = "";
        this.travel = "";
        this.drive.clear();
        this.seats.clear();
        this.fuel.clear();
        this.emission.clear();
        this.admission.clear();
        this.transmissions.clear();
        this.securityConfig.clear();
        this.driveAssist.clear();
        this.outerConfig.clear();
        this.innerConfig.clear();
        this.seatConfig.clear();
        this.infoEntertainment.clear();
    }

    /**
     * 输入其他参数持有对象, 获取价格
     */
    public void setPrice(@NonNull ParameterHolder other) {
        // Copies both bounds as they are. If the other holder has 8 and 12, getPrice then returns
        // "8-12".
        this.minP = other.minP;
        this.maxP = other.maxP;
    }

    /**
     * 设置品牌
     */
    public void setBrands(@NonNull ArrayList<Master> brands) {
        // Clears the set first, so it holds only the given brands. The TreeSet keeps masterIds
        // sorted and drops repeats, so a masterId listed twice is added once. An empty list leaves
        // no brands selected.
        this.brands.clear();
        for (Master b : brands) {
            this.brands.add(b.masterId);
        }
    }

    /**
     * Returns the price to 0-100, empties brands, and then clears every other filter through
     * resetFilter. The sort order is kept.
     */
    public void reset() {
        this.minP = Price.MIN;
        this.maxP = Price.MAX;
        // Brands are cleared here because resetFilter does not touch them.
        this.brands.clear();
        resetFilter();
    }

    @Override
    public ParameterHolder clone() {
        ParameterHolder object = null;
        try {
            // Object.clone gives a shallow copy, so every Set field is copied into a new set
            // below (setFilter copies all but brands). Because the class implements Cloneable,
            // the catch below is never reached and null is never returned.
            object = (ParameterHolder) super.clone();
            object.setFilter(this);
            object.brands = new TreeSet<>(brands);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return object;

    }
}
