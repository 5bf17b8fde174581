/*
 * Describes one card: a type string, the series fields it shows, an order, and a generic payload
 * in data. The nested static classes are plain public-field holders; KoubeiTag alone has a method.
 * Because data is left out of fastjson serialization, a serialized card carries only its top-level
 * fields and not its payload.
 */
package com.drarono.autoeasy.module.cartype.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class SeclectCarCardItem<T> {
    public String type;
    public String modelName;
    public String modelLevel;
    public int modelId;
    public int order;


    /**
     * serialize = false makes fastjson skip this field when writing JSON but not when reading, so
     * a payload set in code is lost on a serialize-then-parse round trip and comes back null.
     */
    @JSONField(serialize = false)
    public T data;

    public static class JiangJia {
        public String modelCover;
        public int vendorId;
        public int newsId;
        public String modelName;
        /**
         * modelId is a String here while the card's own modelId is an int, so comparing the two
         * needs a conversion.
         */
        public String modelId;
        public String vendorName;
        public String styleName;
        public String SaleRegion;
        public String startTime;
        public String endTime;
        public String publishTime;
        public String vendorPrice;

        public String salePrice;

        /**
         * discount is the only double; the prices beside it are strings and must be parsed before
         * any arithmetic.
         */
        public double discount;
        public int styleId;
        public String presentPrice;
        public String referPrice;
        public String favorablePrice;
    }

    public static class TuiJian {
        public int modelId;
        public String modelName;
        public String coverImage;
        public String priceRange;
        public String reason;
    }

    public static class SheQu {
        public String forumId;
        public String forumName;
        public String forumLogo;
    }

    public static class QunLiao {
        public String groupId;
    }

    public static class ZongHeCePing {

        public int modelId;
        public String carName;

        public float safetyGroupScore;
        public float ridingComfortGroupScore;
        public float dynamicPerformanceGroupScore;
        public float jsBaseGroupScore;

        public float costBaseGroupScore;// 经济性
        public float yhBaseGroupScore;// 油耗
        public float bodyAndSpaceGroupScore;// 车身

        /**
         * Left at Java defaults when absent from the data: this flag stays false and every float
         * score above stays 0.
         */
        public boolean yhBaseGroupTestFinished;//是否完成油耗测试

        public float insurance;
        public float maintain;
        public float cost;


        public String modelName;//车系名称
        public String mobileReportUrl;//测评详情H5链接
    }

    public static class KouBeiItem {
        public int modelId;

        public String modelName;

        public float raiting;

        public List<KoubeiTag> tags;

    }

    public static class KoubeiTag {
        public String name;
        public int semantics; // 2代表好口碑，

        /**
         * True only for semantics 2; 0, the default when the value is absent, and any other code
         * give false.
         */
        public boolean isGood() {
            return semantics == 2;
        }
    }

    public static class BaoZhiRankItem {
        /**
         * modelLevel : 紧凑型
         * orderId : 1
         * residualRatio5 : 75.14
         * residualRatio1 : 95.63
         * modelName : 宝来
         * modelId : 8
         * residualRatio3 : 88.79
         * residualRatio2 : 91.77
         * residualRatio4 : 85.54
         */

        public int modelId;//车系id
        public String modelLevel;//车系级别
        public String modelName;
        public int orderId;//当前车系排名
        /**
         * The five residualRatio fields are declared out of numeric order; binding is by name, so
         * declaration order has no effect.
         */
        public float residualRatio1;
        public float residualRatio5;
        public float residualRatio3;
        public float residualRatio2;
        public float residualRatio4;


    }

    public static class XingNengRankItem {
        /**
         * propertyName : 百公里加速
         * leveNum : 6.6
         * rankNum : 1
         * propertyId : 2
         * modelName : 凯迪拉克ATS-L
         * modelLevel : 紧凑型车
         * tabText : 百公里加速 最佳
         * styleName : 15款 ATS-L 2.0T 自动四驱精英型
         * displayValue : 6.6[秒]
         */
        public String propertyName;
        /**
         * leveNum and rankNum are strings, so sorting or comparing them numerically needs parsing
         * first.
         */
        public String leveNum;
        public String rankNum;
        public int propertyId;
        public String mobileRankUrl;
        public String modelName;
        public String mobileReportUrl;
        public String modelLevel;
        public String tabText;
        public String styleName;
        public String displayValue;
    }

    public static class XiaoLiangRankItem {

        /**
         * modelId : 2187
         * saleVolume : 164380
         * modelName : 速腾
         * saleMonth : 6月
         * levelRank : 1
         */

        public int modelId;
        public int saleVolume;
        public String modelName;
        /**
         * saleMonth and levelRank are text rather than numbers, so ranking by levelRank means
         * parsing it first.
         */
        public String saleMonth;//车系销售月份
        public String levelRank;

    }

    public static class YouHaoRankItem {
        /**
         * Both bounds default to 0 when absent, so a real 0 cannot be told apart from a missing
         * value.
         */
        public float minOilWaste;
        public float maxOilWaste;
        public int modelId;
        public String modelName;


    }

}
