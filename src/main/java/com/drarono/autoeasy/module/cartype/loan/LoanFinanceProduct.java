/*
 * Holds one loan package offer as plain fields with getters and setters.
 * LoanFinanceProductParser.build fills it from one element of the response Body array. When the
 * response head reports failure, the parser returns a single instance that carries only err and
 * leaves every other field at its default. No value is computed or validated here; each accessor
 * only reads or writes its own field. The @Keep annotation keeps the class and its members from
 * being removed when the code is minified.
 */
package com.drarono.autoeasy.module.cartype.loan;

import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class LoanFinanceProduct {

	private String companyLogoUrl; // 公司logo
    private String companyName; // 公司名字
    private String packageName; // 方案
    /**
     * The parser strips every "元" from the server text before storing it. For example, "2,580元" is
     * stored as "2,580".
     */
    private String monthlyPaymentText; // 月供
    private String packageId;
    private String productId;
    private String productPromotionId;
    /**
     * Boxed Boolean, so it can be null. The parser always sets it through optBoolean, which gives
     * false when the key is absent. An instance built directly leaves it null, so unboxing its
     * getter then throws.
     */
    private Boolean isPromotionExpired; // 活动是否结束
    private Boolean isShowRecommendIcon; // 推荐套餐icon
    /**
     * Kept as the server's text. optString gives "" when the key is absent.
     */
    private String applyCount; // 申请过多少次
    private String totalCostText;	// 	总的本息
    private String feedbackSpeedScore;

    private String packageFeatureIcon1; // 金融租icon
    private String packageFeatureIcon2; // 金融租icon

    /**
     * optInt gives 0 when the key is absent or not numeric.
     */
    private int commonRequirementType; // 借款人主要资质要求类型
    private String commonRequirementList; // 借款人主要资质要求

    /**
     * Set through optDouble, which gives NaN, not 0, when the key is absent or not numeric. Check
     * with Double.isNaN before formatting.
     */
    private double commentScore;
    private int commentCount;
    /**
     * Also read with optDouble, so a missing DepositAmount becomes NaN.
     */
    private double depositAmount; // 首次月发租金
    /**
     * Read with optInt, so a fractional server value is truncated. For example, 1500.9 is stored
     * as 1500.
     */
    private int offsetDownPaymentAmount; // 可抵首付金额
    private int packageGiftValueAmount; // 礼包价值

    private String adviserId; // 专属顾问Id
    private String adviserName; // 专属顾问名字
    private String adviserPhoto; //头像
    private String adviser400Tel; // 座机
    private String adviser400TelExt; // 座机分机
    /**
     * Starts as an empty list, so the getter returns a list even if MultiLabel could not be read.
     * Only setMultiLabel(null) can make it null.
     */
    private List<String> multiLabel = new ArrayList<>();
    /**
     * Set only on the error path of the parser. A product with err set has all other fields at
     * their Java defaults.
     */
    private String err; // error
    
    public LoanFinanceProduct() {

	}

    public String getAdviserId() {
        return adviserId;
    }

    public void setAdviserId(String adviserId) {
        this.adviserId = adviserId;
    }

    public String getCompanyLogoUrl() {
        return companyLogoUrl;
    }

    public void setCompanyLogoUrl(String companyLogoUrl) {
        this.companyLogoUrl = companyLogoUrl;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public double getCommentScore() {
        return commentScore;
    }

    public int getCommonRequirementType() {
        return commonRequirementType;
    }

    public double getDepositAmount() {
        return depositAmount;
    }

    public int getOffsetDownPaymentAmount() {
        return offsetDownPaymentAmount;
    }

    public int getPackageGiftValueAmount() {
        return packageGiftValueAmount;
    }

    public String getAdviser400Tel() {
		return adviser400Tel;
	}

	public String getAdviser400TelExt() {
		return adviser400TelExt;
	}

	public String getAdviserName() {
		return adviserName;
	}

    public String getAdviserPhoto() {
        return adviserPhoto;
    }

    public String getCommonRequirementList() {
        return commonRequirementList;
    }

    public String getPackageFeatureIcon1() {
        return packageFeatureIcon1;
    }

    public String getPackageFeatureIcon2() {
        return packageFeatureIcon2;
    }

    public void setAdviser400Tel(String adviser400Tel) {
        this.adviser400Tel = adviser400Tel;
    }

	public void setAdviser400TelExt(String adviser400TelExt) {
		this.adviser400TelExt = adviser400TelExt;
	}

    public void setAdviserName(String adviserName) {
        this.adviserName = adviserName;
    }

    public void setAdviserPhoto(String adviserPhoto) {
		this.adviserPhoto = adviserPhoto;
	}

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentScore(double commentScore) {
        this.commentScore = commentScore;
    }

    public void setCommonRequirementList(String commonRequirementList) {
        this.commonRequirementList = commonRequirementList;
    }

    public void setCommonRequirementType(int commonRequirementType) {
        this.commonRequirementType = commonRequirementType;
    }

    public void setDepositAmount(double depositAmount) {
        this.depositAmount = depositAmount;
    }

    public void setOffsetDownPaymentAmount(int offsetDownPaymentAmount) {
        this.offsetDownPaymentAmount = offsetDownPaymentAmount;
    }

    public void setPackageFeatureIcon1(String packageFeatureIcon1) {
        this.packageFeatureIcon1 = packageFeatureIcon1;
    }

    public void setPackageFeatureIcon2(String packageFeatureIcon2) {
        this.packageFeatureIcon2 = packageFeatureIcon2;
    }

    public void setPackageGiftValueAmount(int packageGiftValueAmount) {
        this.packageGiftValueAmount = packageGiftValueAmount;
    }

    /**
     * Writes the same field as setIsPromotionExpired, so either setter may be used.
     */
    public void setPromotionExpired(Boolean isPromotionExpired) {
        this.isPromotionExpired = isPromotionExpired;
    }

    /**
     * Writes the same field as setIsShowRecommendIcon.
     */
    public void setShowRecommendIcon(Boolean isShowRecommendIcon) {
        this.isShowRecommendIcon = isShowRecommendIcon;
    }
    
	public List<String> getMultiLabel() {
		return multiLabel;
	}

	public void setMultiLabel(List<String> multiLabel) {
		this.multiLabel = multiLabel;
	}

	public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    /**
     * May return null on an instance that was not built by the parser.
     */
    public Boolean getIsShowRecommendIcon() {
        return isShowRecommendIcon;
    }

    public void setIsShowRecommendIcon(Boolean isShowRecommendIcon) {
        this.isShowRecommendIcon = isShowRecommendIcon;
    }

    public String getProductPromotionId() {
        return productPromotionId;
    }

    public void setProductPromotionId(String productPromotionId) {
        this.productPromotionId = productPromotionId;
    }

    public Boolean getIsPromotionExpired() {
        return isPromotionExpired;
    }

    public void setIsPromotionExpired(Boolean isPromotionExpired) {
        this.isPromotionExpired = isPromotionExpired;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getFeedbackSpeedScore() {
        return feedbackSpeedScore;
    }

    public void setFeedbackSpeedScore(String feedbackSpeedScore) {
        this.feedbackSpeedScore = feedbackSpeedScore;
    }

    public String getMonthlyPaymentText() {
        return monthlyPaymentText;
    }

    public void setMonthlyPaymentText(String monthlyPaymentText) {
        this.monthlyPaymentText = monthlyPaymentText;
    }

    public String getTotalCostText() {
        return totalCostText;
    }

    public void setTotalCostText(String totalCostText) {
        this.totalCostText = totalCostText;
    }

    public String getApplyCount() {
        return applyCount;
    }

    public void setApplyCount(String applyCount) {
        this.applyCount = applyCount;
    }
}
