/*
 * Persists the car-filter selections in preferences and turns a ParameterHolder into the query for
 * a paged multi-condition car search. Callers either save the whole holder through putAll or save
 * one filter at a time through the paired put/get methods, each of which commits right after
 * writing. getMultiSelectCar and onPointEvent both pass the holder through
 * setMultiSelectCarParams. That method merges sub-selections into their parent sets, moves the
 * electric-vehicle level into its own parameter and, as a side effect, refills the shared eventMap
 * with the same parameters. SelectCarHolder is the parsed search response, and the nested classes
 * of ParameterHolder hold the code tables offered for each filter.
 */
package com.drarono.autoeasy.asyncontroller;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.NetParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class SelectCarController {

    /**
     * Price slider positions are stored as ints; the two readers fall back to 0 and 101, the same
     * bounds that putAll clamps to.
     */
    private static final String KEY_LEFT_THUMB_PRICE = "key_select_car_left_thumb_price";
    private static final String KEY_RIGHT_THUMB_PRICE = "key_select_car_right_thumb_price";

    private static final String KEY_LEVELS = "key_select_car_levels";
    private static final String KEY_LEVEL_SUV = "key_select_car_level_suv";
    private static final String KEY_MANUFACTURERS = "key_select_car_manufacturers";
    private static final String KEY_COUNTRIES = "key_select_car_countries";
    private static final String KEY_TRANSMISSIONS = "key_select_car_transmissions";
    private static final String KEY_TRANSMISSION_AUTO = "key_select_car_transmission_auto";
    private static final String KEY_SEATS = "key_select_car_seats";
    private static final String KEY_MORE = "key_select_car_more";

    private static final String KEY_DRIVE = "key_drive";
    private static final String KEY_BODY = "key_body";
    private static final String KEY_TRAVEL = "key_travel";
    private static final String KEY_EMISSION = "key_emission";
    private static final String KEY_FUEL = "key_fuel";

    /**
     * Written only by putMoreState.
     */
    private static final String SELECT_CAR_MORE_STATE = "select_car_more_state";

    /**
     * Stages every filter of the holder and calls commit once at the end, instead of once per
     * value as the single-field setters do. The holder's sets are handed to PreferenceUtil as they
     * are.
     */
    public static void putAll(ParameterHolder parameterHolder) {
        // Prices are clamped to the slider range 0..101 before saving. For example, minP -5 is
        // stored as 0, and maxP 9999 (the holder's default) is stored as 101.
        PreferenceUtil.put(KEY_LEFT_THUMB_PRICE, parameterHolder.minP < 0 ? 0 : parameterHolder.minP);
        PreferenceUtil.put(KEY_RIGHT_THUMB_PRICE, parameterHolder.maxP > 101 ? 101 : parameterHolder.maxP);

        PreferenceUtil.putStringSet(KEY_LEVELS, parameterHolder.levels);
        PreferenceUtil.put(KEY_LEVEL_SUV, parameterHolder.suvLevel);
        PreferenceUtil.putStringSet(KEY_MANUFACTURERS, parameterHolder.manufacturers);
        PreferenceUtil.putStringSet(KEY_COUNTRIES, parameterHolder.countries);
        PreferenceUtil.put(KEY_BODY, parameterHolder.body);
        PreferenceUtil.put(KEY_TRAVEL, parameterHolder.travel);
        PreferenceUtil.putStringSet(KEY_TRANSMISSIONS, parameterHolder.transmissions);
        PreferenceUtil.put(KEY_TRANSMISSION_AUTO, parameterHolder.transmissionAuto);
        PreferenceUtil.put(KEY_EMISSION, parameterHolder.emission);
        PreferenceUtil.put(KEY_DRIVE, parameterHolder.drive);
        PreferenceUtil.put(KEY_FUEL, parameterHolder.fuel);
        PreferenceUtil.putStringSet(KEY_SEATS, parameterHolder.seats);
        PreferenceUtil.putStringSet(KEY_MORE, parameterHolder.moreParams);

        PreferenceUtil.commit();
    }

    /**
     * Unlike putAll, this writes min and max without clamping, so values outside 0..101 are stored
     * as given.
     */
    public static void putThumbPrices(int min, int max) {
        PreferenceUtil.put(KEY_LEFT_THUMB_PRICE, min);
        PreferenceUtil.put(KEY_RIGHT_THUMB_PRICE, max);
        PreferenceUtil.commit();
    }

    /**
     * Falls back to 0, the lower clamp used by putAll, when nothing has been saved.
     */
    public static int getLeftThumbPrice() {
        return PreferenceUtil.getInt(KEY_LEFT_THUMB_PRICE, 0);
    }

    /**
     * Falls back to 101, the upper clamp used by putAll and the holder's largest stored price.
     */
    public static int getRightThumbPrice() {
        return PreferenceUtil.getInt(KEY_RIGHT_THUMB_PRICE, 101);
    }

    /**
     * 座位
     */
    public static void putSeats(Set<String> set) {
        PreferenceUtil.putStringSet(KEY_SEATS, set);
        PreferenceUtil.commit();
    }

    /**
     * 座位
     */
    public static Set<String> getSeats() {
        // A fresh empty TreeSet is the fallback on each call, so a first read yields an empty
        // selection; the other set getters follow the same pattern.
        return PreferenceUtil.getStringSet(KEY_SEATS, new TreeSet<String>());
    }

    /**
     * 更多
     */
    public static void putMore(Set<String> set) {
        PreferenceUtil.putStringSet(KEY_MORE, set);
        PreferenceUtil.commit();
    }

    /**
     * 更多
     */
    public static Set<String> getMore() {
        return PreferenceUtil.getStringSet(KEY_MORE, new TreeSet<String>());
    }

    /**
     * 燃料
     */
    public static void putFuel(int fuel) {
        PreferenceUtil.put(KEY_FUEL, fuel);
        PreferenceUtil.commit();
    }

    /**
     * 燃料
     */
    public static int getFuel() {
        // Falls back to 0, which is Fuel.ALL; getDrive likewise falls back to 0, which is
        // Drive.ALL.
        return PreferenceUtil.getInt(KEY_FUEL, 0);
    }

    /**
     * 驱动形式
     */
    public static void putDrive(int drive) {
        PreferenceUtil.put(KEY_DRIVE, drive);
        PreferenceUtil.commit();
    }

    /**
     * 驱动形式
     */
    public static int getDrive() {
        return PreferenceUtil.getInt(KEY_DRIVE, 0);
    }

    /**
     * 排量区间
     */
    public static void putEmission(String emission) {
        PreferenceUtil.put(KEY_EMISSION, emission);
        PreferenceUtil.commit();
    }

    /**
     * 排量区间
     */
    public static String getEmission() {
        // Defaults to the empty string, the same value as Emission.ALL and the holder's default
        // emission.
        return PreferenceUtil.getString(KEY_EMISSION, "");
    }

    /**
     * 变速箱
     */
    public static void putTransmissions(Set<String> transmissions) {
        PreferenceUtil.putStringSet(KEY_TRANSMISSIONS, transmissions);
        PreferenceUtil.commit();
    }

    /**
     * 变速箱
     */
    public static Set<String> getTransmissions() {
        return PreferenceUtil.getStringSet(KEY_TRANSMISSIONS, new TreeSet<String>());
    }

    /**
     * 变速箱 - 自动
     */
    public static void putTransmissionAuto(String transmissionAuto) {
        PreferenceUtil.put(KEY_TRANSMISSION_AUTO, transmissionAuto);
        PreferenceUtil.commit();
    }

    /**
     * 变速箱 - 自动
     */
    public static String getTransmissionAuto() {
        // Uses the one-argument getString, so the fallback when nothing is stored comes from
        // PreferenceUtil, not from this class; getLevelSUV reads the same way.
        return PreferenceUtil.getString(KEY_TRANSMISSION_AUTO);
    }

    /**
     * 车身型式
     */
    public static void putBody(String body) {
        PreferenceUtil.put(KEY_BODY, body);
        PreferenceUtil.commit();
    }

    /**
     * 车身型式
     */
    public static String getBody() {
        // Falls back to "0", matching Body.ALL and the holder's default body; getTravel uses the
        // same "0" fallback.
        return PreferenceUtil.getString(KEY_BODY, "0");
    }

    /**
     * 商用车
     */
    public static void putTravel(String travel) {
        PreferenceUtil.put(KEY_TRAVEL, travel);
        PreferenceUtil.commit();
    }

    /**
     * 商用车
     */
    public static String getTravel() {
        return PreferenceUtil.getString(KEY_TRAVEL, "0");
    }

    public static void putMoreState(boolean moreState) {
        PreferenceUtil.put(SELECT_CAR_MORE_STATE, moreState);
        PreferenceUtil.commit();
    }

    /**
     * 级别
     */
    public static void putLevels(Set<String> levels) {
        PreferenceUtil.putStringSet(KEY_LEVELS, levels);
        PreferenceUtil.commit();
    }

    public static Set<String> getLevels() {
        return PreferenceUtil.getStringSet(KEY_LEVELS, new TreeSet<String>());
    }

    /**
     * SUV 级别
     */
    public static void putLevelSUV(String suvLevel) {
        PreferenceUtil.put(KEY_LEVEL_SUV, suvLevel);
        PreferenceUtil.commit();
    }

    public static String getLevelSUV() {
        return PreferenceUtil.getString(KEY_LEVEL_SUV);
    }

    /**
     * 厂商
     */
    public static void putManufacturers(Set<String> manufacturers) {
        PreferenceUtil.putStringSet(KEY_MANUFACTURERS, manufacturers);
        PreferenceUtil.commit();
    }

    public static Set<String> getManufacturers() {
        return PreferenceUtil.getStringSet(KEY_MANUFACTURERS, new TreeSet<String>());
    }

    /**
     * 国别
     */
    public static void putCountries(Set<String> countries) {
        PreferenceUtil.putStringSet(KEY_COUNTRIES, countries);
        PreferenceUtil.commit();
    }

    public static Set<String> getCountries() {
        return PreferenceUtil.getStringSet(KEY_COUNTRIES, new TreeSet<String>());
    }

    /**
     * Builds the filter query, adds paging and sends it as a GET whose reply is parsed into
     * SelectCarHolder. start and page are passed through untouched, and the page size is fixed at
     * 20. The callback's type is set before execute so the reply can be bound to SelectCarHolder.
     */
    public static void getMultiSelectCar(ParameterHolder parameterHolder, int start, int page, NetCallback<SelectCarHolder> netCallback) {

        NetParams netParams = new NetParams();
        setMultiSelectCarParams(netParams, parameterHolder);
        // The paging fields are added after setMultiSelectCarParams has already copied the
        // parameters into eventMap, so s, page and pageSize do not appear in eventMap.
        netParams.put("s", start);
        netParams.put("page", page);
        netParams.put("pageSize", 20);

        RequestBuilder requestBuilder = RequestBuilder.get().url("http://extapi.mobile.example/car/MultiPickCar/").params(netParams);
        // The anonymous TypeReference subclass captures the target type for fastjson at runtime.
        netCallback.setType(new TypeReference<SelectCarHolder>() {

        });
        HttpClient.execute(requestBuilder, netCallback);
    }

    /**
     * Translates the holder into short server parameter names and refreshes eventMap. Merging is
     * done on TreeSet copies, so the holder's own sets are not changed. A null levels or
     * transmissions set makes the copy constructor throw NullPointerException.
     */
    private static void setMultiSelectCarParams(NetParams netParams, ParameterHolder parameterHolder) {
        Set<String> level = new TreeSet<>(parameterHolder.levels);
        // The SUV sub-level, which is chosen separately, is folded into the level list; a null or
        // empty suvLevel is skipped.
        if (!TextUtils.isEmpty(parameterHolder.suvLevel)) {
            level.add(parameterHolder.suvLevel);
        }
        String displacement = "";
        // The electric-vehicle level is sent as dd only when it is the sole selection, and it is
        // removed from l in every case. For example, levels {"1000"} give l="" and dd="1000",
        // while levels {"1000","3"} give l="3" and dd="".
        if (level.contains(ParameterHolder.Level.ELECTRIC_VEHICLE) && level.size() == 1) {
            displacement = ParameterHolder.Level.ELECTRIC_VEHICLE;
        }
        level.remove(ParameterHolder.Level.ELECTRIC_VEHICLE);

        Set<String> transmissions = new TreeSet<>(parameterHolder.transmissions);
        // The automatic sub-type is merged the same way. The TreeSet keeps the joined list sorted
        // and free of duplicates, so an auto value already in transmissions is sent once.
        if (!TextUtils.isEmpty(parameterHolder.transmissionAuto)) {
            transmissions.add(parameterHolder.transmissionAuto);
        }
        // Seats and extra options share the single more parameter, joined with "_". For example,
        // seats {"265"} and moreParams {"101","287"} give "265_101_287". Multi-code entries such
        // as "263_264" keep their inner underscores.
        StringBuilder moreSb = new StringBuilder();
        append(moreSb, parameterHolder.seats, "_");
        append(moreSb, parameterHolder.moreParams, "_");

        // Price goes out as "min-max", so the defaults give "0-9999"; drive goes out as its
        // decimal string.
        netParams.put("p", parameterHolder.getPrice());
        netParams.put("l", TextUtils.join(",", level));
        netParams.put("dd", displacement);
        netParams.put("g", TextUtils.join(",", parameterHolder.manufacturers));
        netParams.put("c", TextUtils.join(",", parameterHolder.countries));
        netParams.put("b", parameterHolder.body);
        netParams.put("dt", parameterHolder.getDrive());
        netParams.put("lv", parameterHolder.travel);
        netParams.put("t", TextUtils.join(",", transmissions));
        netParams.put("d", parameterHolder.emission);
        netParams.put("f", parameterHolder.fuel);
        netParams.put("more", moreSb.toString());

        // eventMap is static and is cleared and refilled on every call, so it holds only the
        // parameters of the latest search or point event. The drive value is re-keyed from dt to
        // dr in this copy, while the request itself keeps dt.
        eventMap.clear();
        eventMap.putAll(netParams.getParams());
        Object value = eventMap.get("dt");
        eventMap.remove("dt");
        eventMap.put("dr", value);

    }

    /**
     * Appends the set's items joined by split, adding one split first when sb already has content.
     * A null or empty set adds nothing, so no leading or doubled separators appear.
     */
    private static void append(StringBuilder sb, Set<String> set, String split) {
        if (!CollectionUtils.isEmpty(set)) {
            if (sb.length() != 0) {
                sb.append(split);
            }
            sb.append(TextUtils.join(split, set));
        }
    }


    /**
     * Public static map that setMultiSelectCarParams refills; each call overwrites what the
     * previous one left.
     */
    public static Map<String, Object> eventMap = new HashMap<>();

    
    /**
     * Sends the holder's filter query as an analytics event, with NetParams.toString() stored
     * under the key keys; paging fields are not included. A null holder sends nothing. Because the
     * call goes through setMultiSelectCarParams, it also overwrites eventMap.
     */
    public static void onPointEvent(ParameterHolder parameterHolder) {
        if (parameterHolder != null) {
            NetParams netParams = new NetParams();
            setMultiSelectCarParams(netParams, parameterHolder);
            HashMap<String, Object> event = new HashMap<>();
            event.put("keys", netParams.toString());

            AnalyticsTracker.track(13, 12, event);
        }
    }

    /**
     * Search result that fastjson fills through the public fields. CarCount and SerialCount arrive
     * as strings, not numbers.
     */
    @Keep
    public static class SelectCarHolder {

        public String CarCount;
        public String SerialCount;
        public ArrayList<Car> List;

        public static class Car {

            public int SerialID;
            public int newSaleStatus;
            public String Picture;
            public String carIdList;
            public String Name;
            public String DealerPrice;
            public String saleVolumeText;
            //未上市车系
            public static final int SALE_STATUS_WILL_GO_PUBLIC = 100;
            //在售车系
            public static final int SALE_STATUS_GO_PUBLIC_SERIAL_LATEST = 101;
            //在售车款
            public static final int SALE_STATUS_GO_PUBLIC_CAR_LATEST = 102;
        }

    }

    /**
     * Serializable bundle of every filter choice. Its defaults (body and travel "0", empty
     * emission, drive and fuel 0, empty sets) equal the ALL constants of the code tables below.
     */
    @Keep
    public static class ParameterHolder implements Serializable {

        public int minP = 0;
        /**
         * The default upper bound 9999 goes into the request unchanged but is cut to 101 when
         * saved through putAll.
         */
        public int maxP = 9999;

        public Set<String> levels = new TreeSet<>();
        /**
         * suvLevel and transmissionAuto may be null; setMultiSelectCarParams merges them only when
         * they are non-empty.
         */
        public String suvLevel;

        public Set<String> manufacturers = new TreeSet<>();

        public Set<String> countries = new TreeSet<>();

        public String body = "0";
        public String travel = "0";

        public Set<String> transmissions = new TreeSet<>();
        public String transmissionAuto;

        public String emission = "";
        public int drive = 0;
        public int fuel = 0;

        public Set<String> seats = new TreeSet<>();

        public Set<String> moreParams = new TreeSet<>();

        public String getPrice() {
            return minP + "-" + maxP;
        }

        public String getDrive() {
            return String.valueOf(drive);
        }

        /**
         * ARGUMENTS follows the order of the label comment above it, which is why "5" comes before
         * "4". The last code, "1000", is the one setMultiSelectCarParams moves into dd.
         */
        public static class Level {

            // 微型车 小型车 紧凑型车 中型车 中大型车 豪华车 MPV SUV 跑车 面包车 皮卡 电动车
            public static final String[] ARGUMENTS = new String[]{"1", "2", "3", "5", "4", "6", "7", "8", "9", "11", "12", "1000"};
            /**
             * The SUV sub-list starts with the general SUV code "8", followed by the five size
             * codes 13 to 17.
             */
            public static final String[] ARGUMENTS_SUV = new String[]{"8", "13", "14", "15", "16", "17"};

            //微型车
            private static final String MINI_CAR = "1";
            //小型车
            private static final String SMALL_CAR = "2";
            //紧凑型车
            private static final String COMPACT_CAR = "3";
            //中大型车
            private static final String MIDDLE_LARGE_SIZE_CAR = "4";
            //中型车
            private static final String MIDSIZED_CAR = "5";
            //豪华车
            private static final String LUXURY_CAR = "6";
            //MPV
            private static final String MPV = "7";
            //SUV
            private static final String SUV = "8";
            //跑车
            private static final String SPORTS_CAR = "9";
            //面包车
            private static final String VAN = "11";
            //皮卡
            private static final String PICKUP = "12";
            //SUV -小型
            private static final String SMALL_SUV = "13";
            //SUV -紧凑型
            private static final String COMPACT_SUV = "14";
            //SUV -中型
            private static final String MIDSIZED_SUV = "15";
            //SUV -中大型
            private static final String MIDDLE_LARGE_SIZE_SUV = "16";
            //SUV -大型
            private static final String LARGE_SUV = "17";
            //电动车
            private static final String ELECTRIC_VEHICLE = "1000";
        }

        public static class Country {

            public static final String[] ARGUMENTS = new String[]{"2", "4", "1", "4", "16", "8", "484", "2"};

            // 日 德 中 进口 韩 美 欧 合资
            private static final String JAPAN = "2";
            private static final String GERMANY = "4";
            private static final String CHINA = "1";
            private static final String IMPORT = "4";
            private static final String KOREA = "16";
            private static final String AMERICA = "8";
            private static final String EUROPE = "484";
            private static final String JOINT_VENTURE = "2";
        }

        public static class Body {
            public static final String[] ARGUMENTS = new String[]{"1", "2", "1"};
            public static final String ALL = "0";

            private static final String HATCHBACK = "1";
            private static final String SEDAN = "2";
            private static final String WAGON = "1";
        }

        /**
         * ARGUMENTS_AUTO starts with the same automatic code "126" found in ARGUMENTS, followed by
         * four further codes.
         */
        public static class Transmission {

            // 手动/自动
            public static final String[] ARGUMENTS = new String[]{"1", "126"};

            // 自动
            public static final String[] ARGUMENTS_AUTO = new String[]{"126", "32", "4", "8", "16"};

            private static final String MANUAL = "1";
            private static final String AUTOMATIC = "126";
        }

        public static class Emission {

            /**
             * The empty string means no displacement range; ranges are sent as "low-high" strings
             * in the d parameter.
             */
            public static final String ALL = "";

            // 排量区间
            public static final String[] ARGUMENTS = new String[]{"0-1.3", "1.3-1.6", "1.7-2.0", "2.1-3.0", "3.1-5.0", "5.0-9999"};

            private static final String F_MIN_T_1P6 = "0-1.3";
            private static final String F_1P3_T_1P6 = "1.3-1.6";
            private static final String F_1P7_T_2P0 = "1.7-2.0";
            private static final String F_2P1_T_3P0 = "2.1-3.0";
            private static final String F_3P1_T_5P0 = "3.1-5.0";
            private static final String F_5P0_T_MAX = "5.0-9999";

        }

        /**
         * Fuel codes are bit masks. Petrol is bits 0-2 (1|2|4 = 7), hybrid is bit 1 (2), diesel is
         * bit 3 (8), pure electric is bit 4 (16) and plug-in hybrid is bit 7 (128), matching
         * ARGUMENTS {7, 8, 16, 2, 128}. The hybrid bit lies inside the petrol mask.
         */
        public static class Fuel {
            // 汽油 柴油 纯电动 油电混合 插电式混合动力
            public static final int[] ARGUMENTS = new int[]{7, 8, 16, 2, 128};
            public static final int ALL = 0;

            private static final int QI_YOU = 1 << 0 | 1 << 1 | 1 << 2;
            private static final int YOU_DIAN_HUN_HE = 1 << 1;
            private static final int CAI_YOU = 1 << 3;
            private static final int CHUN_DIAN_DONG = 1 << 4;
            private static final int PLUG_IN_HYBRID = 1 << 7;
        }

        /**
         * Drive codes are bit masks: front is 1, rear is 2, and four-wheel is the union of bits
         * 2-7, 4+8+16+32+64+128 = 252. ARGUMENTS_FOUR offers that union first, then the three
         * named four-wheel kinds 4, 8 and 16. Bits 5-7 have no named constant.
         */
        public static class Drive {
            // 前驱 后驱 四驱
            public static final int[] ARGUMENTS = new int[]{1 << 0, 1 << 1, 1 << 2 | 1 << 3 | 1 << 4 | 1 << 5 | 1 << 6 | 1 << 7};

            // 四驱
            public static final int[] ARGUMENTS_FOUR = new int[]{1 << 2 | 1 << 3 | 1 << 4 | 1 << 5 | 1 << 6 | 1 << 7, 1 << 2, 1 << 3, 1 << 4};

            public static final int ALL = 0;

            public static final int QIAN_QU = 1 << 0;

            public static final int HOU_QU = 1 << 1;

            public static final int SI_QU = 1 << 2 | 1 << 3 | 1 << 4 | 1 << 5 | 1 << 6 | 1 << 7;

            public static final int QUAN_SHI_SI_QU = 1 << 2; // 全时四驱

            public static final int FEN_SHI_SI_QU = 1 << 3; // 分时四驱

            public static final int SHI_SHI_SI_QU = 1 << 4; // 适时四驱

        }

        /**
         * Seat codes are strings, and "263_264" covers two codes at once; it joins the more
         * parameter with the same underscore used between entries.
         */
        public static class Seat {
            // 2座 4-5座 6座 7座 7座以上
            public static final String[] ARGUMENTS = new String[]{"262", "263_264", "265", "266", "267"};

            private static final String F_2_T_2 = "262";
            private static final String F_4_T_5 = "263_264";
            private static final String F_6_T_6 = "265";
            private static final String F_7_T_7 = "266";
            private static final String F_7_T_MAX = "267";
        }

        /**
         * Builds debug text with the sets comma-joined, for example ParameterHolder[minP=0,
         * maxP=9999, level=[], suvLevel=null, ...]; a null suvLevel prints as null.
         */
        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(ParameterHolder.class.getSimpleName()).append('[');

            stringBuilder.append("minP=").append(minP);
            stringBuilder.append(", maxP=").append(maxP);
            stringBuilder.append(", level=[").append(TextUtils.join(",", levels));
            stringBuilder.append("], suvLevel=").append(suvLevel);
            stringBuilder.append(", manufacturer=[").append(TextUtils.join(",", manufacturers));
            stringBuilder.append("], country=[").append(TextUtils.join(",", countries));
            stringBuilder.append("], body=").append(body);
            stringBuilder.append(", travel=").append(travel);
            stringBuilder.append(", transmission=[").append(TextUtils.join(",", transmissions));
            stringBuilder.append("], transmissionAuto=").append(transmissionAuto);
            stringBuilder.append(", emission=").append(emission);
            stringBuilder.append(", drive=").append(drive);
            stringBuilder.append(", fuel=").append(fuel);
            stringBuilder.append(", seat=[").append(TextUtils.join(",", seats));
            stringBuilder.append("], more=").append(TextUtils.join(",", moreParams));
            stringBuilder.append(']');

            return stringBuilder.toString();
        }

        /**
         * Entries with underscores bundle several codes into one string, the same form the more
         * parameter uses.
         */
        public static String[] FULL_MORE_PARAMS = new String[]{
                "207_208_209", // 天窗
                "287", // 车身配色
                "197_198", // 座椅加热
                "101", // 定速巡航
                "226", // 自动泊车
                "255", // 自适应巡航
                "170", // 座椅材质
                "200", // 前中控屏
                "182", // 前中控大屏幕
                "244_245_247_248", // 电动座椅
                "179", // 发动机启停
                "191", // 方向盘换挡
                "235", // 后排座椅放倒方式
                "242", // 脚下氛围灯
                "257", // 内饰配色
                "181", //多功能方向盘
        };

        // 最热
        public static final int POPULAR = 4;
        // 最低价
        public static final int CHEAP = 2;
        // 最高价
        public static final int EXPENSIVE = 3;

    }

}
