/*
 * A serializable value object for one car series card: name, id, price ranges, cover images and
 * links. It comes with string constants that name its keys. The object has no cursor or
 * ContentValues mapping of its own; it is filled through setters. toSeriesCollectModel turns it
 * into a SeriesCollectModel.
 */
package com.drarono.ycbaselib.datebase.model;

import java.io.Serializable;

public class CarTypeCard implements Serializable {
	/**
	 * Fixed serialization id. Changing it stops serialized copies written under the old value from
	 * being read back.
	 */
	private static final long serialVersionUID = 3858806958925L;
	/**
	 * 车型
	 */
	public final static String TABLE_NAME = "CarTypeCard";
	/**
	 * 车型名称
	 */
	public final static String CSNAME = "csName";
	/**
	 * 车型ID
	 */
	public final static String CSID = "csID";
	/**
	 * The key's value matches the field name Masterd as it is spelled.
	 */
	public final static String MASTERID = "Masterd";
	/**
	 * 指导价
	 */
	public final static String GUIDEPRICERANGE = "guidePriceRange";
	/**
	 * 经销商报价
	 */

	public final static String REFERENCEPRICERANGE = "referencePriceRange";
	/**
	 * 封面图片
	 */
	public final static String CONVERIMG = "converImg";
	/**
	 * 白底封面图
	 */
	public final static String  WHITECOVRTIMG="whiteCoverImg";
	/**
	 * 图片数
	 */
	public final static String IMGCOUNT = "imgCount";
	/**
	 * 国别
	 */
	public final static String COUNTRY = "country";
	/**
	 * 燃油类别
	 */
	public final static String OIL = "oil";
	/**
	 * 车型 SUV or 轿车
	 */
	public final static String CARTYPE = "carType";
	/**
	 * 分享链接
	 */
	public final static String SHAREURL = "shareUrl";
	/**
	 * 品牌ID
	 */
	public final static String BRANDID = "brandId";
	/**
	 * 超级口碑WAP
	 */
	public final static String SERIALLINK = "serialLink";

	/**
	 * Appears only through getAppletlink and setAppletlink. No key constant names it.
	 */
	private String          appletlink;
	private String csID;
	private String csName;
	private String Masterd;
	private String guidePriceRange;
	private String referencePriceRange;
	/**
	 * The key for this field is the constant CONVERIMG, whose value is converImg.
	 */
	private String coverImg;
	/**
	 * 白底封面图
	 */
	private String whiteCoverImg;

	private String imgCount;
	private String country;
	private String oil;
	private String carType;
	private String shareUrl;
	private String serialLink;
	/**
	 * Both status fields are ints, so an unset status reads as 0.
	 */
	private int saleStatus;
	private int newSaleStatus;
	/**
	 * 上次上市时间
	 */
	private String lastCarTimeToMarketText;


	public String getAppletid() {
		return appletid;
	}

	public void setAppletid(String appletid) {
		this.appletid = appletid;
	}

	/**
	 * Declared after its accessors, which has no effect on behaviour. Like appletlink, it has no
	 * key constant.
	 */
	private String appletid;

	public String getWhiteCoverImg() {
		return whiteCoverImg;
	}

	public void setWhiteCoverImg(String whiteCoverImg) {
		this.whiteCoverImg = whiteCoverImg;
	}

	public String getCsID() {
		return csID;
	}

	public String getCsName() {
		return csName;
	}

	public String getMasterd() {
		return Masterd;
	}

	public String getGuidePriceRange() {
		return guidePriceRange;
	}

	public String getReferencePriceRange() {
		return referencePriceRange;
	}

	public String getCoverImg() {
		return coverImg;
	}

	public String getImgCount() {
		return imgCount;
	}

	public String getCountry() {
		return country;
	}

	public String getOil() {
		return oil;
	}

	public String getCarType() {
		return carType;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public String getSerialLink() {
		return serialLink;
	}

	public void setCsID(String csID) {
		this.csID = csID;
	}

	public void setCsName(String csName) {
		this.csName = csName;
	}

	public void setMasterd(String masterd) {
		Masterd = masterd;
	}

	public void setGuidePriceRange(String guidePriceRange) {
		this.guidePriceRange = guidePriceRange;
	}

	public void setReferencePriceRange(String referencePriceRange) {
		this.referencePriceRange = referencePriceRange;
	}

	public void setCoverImg(String coverImg) {
		this.coverImg = coverImg;
	}

	public void setImgCount(String imgCount) {
		this.imgCount = imgCount;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setOil(String oil) {
		this.oil = oil;
	}

	public void setCarType(String carType) {
		this.carType = carType;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public void setSerialLink(String serialLink) {
		this.serialLink = serialLink;
	}

	public int getSaleStatus() {
		return saleStatus;
	}

	public void setSaleStatus(int saleStatus) {
		this.saleStatus = saleStatus;
	}

	public int getNewSaleStatus() {
		return newSaleStatus;
	}

	public void setNewSaleStatus(int newSaleStatus) {
		this.newSaleStatus = newSaleStatus;
	}

	public String getLastCarTimeToMarketText() {
		return lastCarTimeToMarketText;
	}

	public void setLastCarTimeToMarketText(String lastCarTimeToMarketText) {
		this.lastCarTimeToMarketText = lastCarTimeToMarketText;
	}

	public String getAppletlink() {
		return appletlink;
	}

	public void setAppletlink(String appletlink) {
		this.appletlink = appletlink;
	}

	/** The car series as a collected series: its id, name, cover and guide price. */
	public SeriesCollectModel toSeriesCollectModel() {
		// The cover image is passed to the constructor and also set through setCoverPhoto. The
		// reference price range becomes the dealer price; saleStatus, links and the other fields
		// are not carried over.
		SeriesCollectModel model = new SeriesCollectModel(csID, csName, coverImg);
		model.setCoverPhoto(coverImg);
		model.setGuidePriceRang(guidePriceRange);
		model.setDealerPrice(referencePriceRange);
		return model;
	}
}
