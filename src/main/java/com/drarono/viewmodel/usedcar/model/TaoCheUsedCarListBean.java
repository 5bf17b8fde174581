/*
 * Serializable data bean for one entry in a used-car list: public fields holding the car's display
 * data, a promotion reached through a getter and setter, and a bottom-divider flag that defaults
 * to true. Equality and hashing use only uCarId, so two entries with the same id count as equal
 * even when every other field differs.
 */
package com.drarono.viewmodel.usedcar.model;

import java.io.Serializable;
import java.util.List;

public class TaoCheUsedCarListBean extends TaoCheBaseBean implements Serializable {
    /** 不显示 */
    public static final int BTN_TYPE_GONE = 0;

    /** 可点击 */
    public static final int BTN_TYPE_VISIBLE = 1;

    /** 不可点击 */
    public static final int BTN_TYPE_VISIBLE_NO_CLICK = 2;

    public static final int TYPE_TITLE = 1;

    /** 车辆Id */
    public String uCarId;

    public String serialId;

    /** 车辆图片 */
    public String coverUrl;

    /** 亮点 */
    public List<HighLightsBean> highlights;

    /** 首付 */
    public String downPayment;

    /** 车辆标签 */
    public List<CarLabelsBean> labels;

    /** 来源 */
    public String source;

    /** 视频数量 */
    public int videoCount;

    /** 车辆标题 */
    public String carName;

    /** 已成交数量 */
    public int tradeNumber;

    /** 上牌日期 */
    public String licenseDate;

    /** 车辆行驶里程 */
    public String drivingMileage;

    public String cityId;

    /** 城市名称 */
    public String cityName;

    public String referPrice;

    /** 金融车价 */
    public String financialPrice;

    /** 展示车价 */
    public String displayPrice;

    /** 月供 */
    public String monthlyPayment;

    /** 1 显示询价按钮，0不显示询价按钮，2询价按钮显示“已咨询” */
    public int showAskPriceBtnType;

    /** 询价按钮文案 */
    public String showAskPriceBtnText;

    /** 搜索类型 */
    public int searchType;

    /**
     * Null means no promotion; the item view treats a promotion as active only while its start and
     * end times bracket the current time.
     */
    private TaoChePromotionBean promotion;

    public TaoChePromotionBean getPromotion() {
        return promotion;
    }

    public void setPromotion(TaoChePromotionBean promotion) {
        this.promotion = promotion;
    }

    /**
     * 是否显示底部分割线
     */
    private boolean isShowBottomDivider = true;

    /**
     * Exact class match is required, so a subclass instance never equals this class. Two entries
     * whose uCarId are both null are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TaoCheUsedCarListBean that = (TaoCheUsedCarListBean) o;

        if (uCarId != null ? !uCarId.equals(that.uCarId) : that.uCarId != null) return false;
        return true;
    }

    public boolean isShowBottomDivider() {
        return isShowBottomDivider;
    }

    /**
     * When false the card's underline is made INVISIBLE, not GONE, so its space is kept.
     */
    public void setShowBottomDivider(boolean showBottomDivider) {
        isShowBottomDivider = showBottomDivider;
    }

    /**
     * Consistent with equals: a null uCarId hashes to 0, otherwise the id string's hash.
     */
    @Override
    public int hashCode() {
        return uCarId != null ? uCarId.hashCode() : 0;
    }
}
