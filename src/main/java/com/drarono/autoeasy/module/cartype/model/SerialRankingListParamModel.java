/*
 * Holds five filter values, date, price range, level, energy and manu, where -1 or an empty date
 * means all. It also holds static tables of allowed codes. legalLevel checks a level against the
 * top-level, sedan and SUV tables. reset and init set the fields, from defaults or from another
 * instance. equals and hashCode both use all five fields, so two filter states can be compared or
 * used as keys.
 */
package com.drarono.autoeasy.module.cartype.model;

import com.drarono.ycbaselib.tools.StringUtils;

import java.io.Serializable;

public class SerialRankingListParamModel implements Serializable {

    public static int[] PRICES = new int[]{-1, 0, 1, 2, 3, 4, 5, 6, 7};
    public static int[] DEALERS = new int[]{-1, 1, 0};

    public static int LEVEL_ALL = -1;
    public static int LEVEL_ALL_SEDAN = 63;
    public static int LEVEL_ALL_SUV = 8;
    public static int NEW_ENERGY = 6;
    public static int LEVEL_MPV = 7;
    /**
     * Top-level level codes. -1 here stands for all levels.
     */
    public static int[] LEVELS = new int[]{LEVEL_ALL, LEVEL_ALL_SEDAN, LEVEL_ALL_SUV, NEW_ENERGY, LEVEL_MPV};
    public static int LEVEL_SEDAN_XX = 2;
    public static int LEVEL_SEDAN_JCX = 3;
    public static int LEVEL_SEDAN_ZX = 5;
    public static int LEVEL_SEDAN_ZDX = 4;
    public static int[] SEDANS = new int[]{LEVEL_SEDAN_XX, LEVEL_SEDAN_JCX, LEVEL_SEDAN_ZX, LEVEL_SEDAN_ZDX};
    public static int LEVEL_SUV_XX = 13;
    public static int LEVEL_SUV_JCX = 14;
    public static int LEVEL_SUV_ZX = 15;
    public static int LEVEL_SUV_ZDX = 16;
    public static int[] SUVS = new int[]{LEVEL_SUV_XX, LEVEL_SUV_JCX, LEVEL_SUV_ZX, LEVEL_SUV_ZDX};

    public String date = "";

    public int priceRange = -1;//价格范围 -1 全部

    public int level = -1;//级别 -1全部

    public int energy = -1;//能源类型 -1全部

    public int manu = -1;

    /**
     * Searches LEVELS, then SEDANS, then SUVS, and stops at the first match. For example, 14 is
     * not in LEVELS or SEDANS but is in SUVS, so it gives true. A level of 1 is in none of them,
     * so it gives false.
     */
    public static boolean legalLevel(int level) {
        boolean legal = false;
        for (int i = 0; i < LEVELS.length; i++) {
            if (level == LEVELS[i]) {
                legal = true;
                break;
            }
        }

        if (!legal) {
            for (int i = 0; i < SEDANS.length; i++) {
                if (level == SEDANS[i]) {
                    legal = true;
                    break;
                }
            }
        }

        if (!legal) {
            for (int i = 0; i < SUVS.length; i++) {
                if (level == SUVS[i]) {
                    legal = true;
                    break;
                }
            }
        }

        return legal;
    }

    /**
     * Restores the same values the field initialisers give.
     */
    public void reset() {
        date = "";
        priceRange = -1;
        level = -1;
        energy = -1;
        manu = -1;
    }

    /**
     * Copies all five fields from param, which must not be null.
     */
    public void init(SerialRankingListParamModel param) {
        this.date = param.date;
        this.priceRange = param.priceRange;
        this.level = param.level;
        this.energy = param.energy;
        this.manu = param.manu;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof SerialRankingListParamModel) {
            SerialRankingListParamModel target = (SerialRankingListParamModel) o;
            if (StringUtils.isEqual(this.date, target.date)
                    && this.priceRange == target.priceRange
                    && this.level == target.level
                    && this.energy == target.energy
                    && this.manu == target.manu) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The date hash is offset by 15, then each int is folded in with a factor of 5. With the
        // defaults ("" and four -1s) this gives 15, 74, 369, 1844 and finally 9219.
        int hc = (date == null ? 0 : date.hashCode()) + 15;
        return (((hc * 5 + priceRange) * 5 + level) * 5 + energy) * 5 + manu;
    }
}
