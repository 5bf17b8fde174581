/*
 * Holds one promotion entry as a mutable bean built on CachedModel. Every field is a String except
 * serialflag, which is an int. Each getter and setter reads or writes a single field directly,
 * with no parsing, validation or defaulting, so prices, ids, page numbers and flags reach callers
 * as raw text that they must parse themselves. toString gathers most fields into one bracketed
 * line for logging.
 */
package com.drarono.autoeasy.model;

import com.drarono.ycbaselib.datebase.model.CachedModel;

public class PromotionRank extends CachedModel
{

	/**
	 * Unset String fields stay null; a getter returns null rather than an empty string until the
	 * matching setter has run.
	 */
	private String SaleRegion;
	private String StoreState;
	private String PrePrice;
	private String NewsID;
	private String RemainDay;
	private String CarID;
	private String CarName;
	private String SerialID;
	private String IamgeUrl;
	/**
	 * ReferPrice, FavPrice, ActPrice, Discount and PrePrice are kept as text, so arithmetic or
	 * sorting on them needs a parse that can fail on blank or non-numeric values.
	 */
	private String ReferPrice;
	private String FavPrice;
	private String ActPrice;
	private String Discount;
	private String PicUrl;
	private String DealerID;
	private String DealerName;
	private String Is4s;
	private String Title;
	private String FilePath;
	/**
	 * Paging values sit on the same object as the entry data and are also text, e.g. "1" and "20",
	 * not numbers.
	 */
	private String PageIndex;
	private String PageSize;
	private String IsPresent;
	private String PreInfo;
	private String type1;
	private String type2;
	private String type3;
	private String type4;
	private String cityid;
	private String provinceid;
	private String endTime;
	private String CallCenterNumber;
	private String AlbumImage;
	/**
	 * The only primitive field, so it defaults to 0, not null, when no value has been set.
	 */
	private int serialflag;

	public String getSerialID()
	{
		return SerialID;
	}

	public void setSerialID(String serialID)
	{
		SerialID = serialID;
	}

	public String getStoreState()
	{
		return StoreState;
	}

	public void setStoreState(String storeState)
	{
		StoreState = storeState;
	}

	public String getSaleRegion()
	{
		return SaleRegion;
	}

	public void setSaleRegion(String saleRegion)
	{
		SaleRegion = saleRegion;
	}

	public String getPrePrice()
	{
		return PrePrice;
	}

	public void setPrePrice(String prePrice)
	{
		PrePrice = prePrice;
	}

	public String getType1()
	{
		return type1;
	}

	public void setType1(String type1)
	{
		this.type1 = type1;
	}

	public String getType2()
	{
		return type2;
	}

	public void setType2(String type2)
	{
		this.type2 = type2;
	}

	public String getType3()
	{
		return type3;
	}

	public void setType3(String type3)
	{
		this.type3 = type3;
	}

	public String getType4()
	{
		return type4;
	}

	public void setType4(String type4)
	{
		this.type4 = type4;
	}

	public String getNewsID()
	{
		return NewsID;
	}

	public void setNewsID(String newsID)
	{
		NewsID = newsID;
	}

	public String getRemainDay()
	{
		return RemainDay;
	}

	public void setRemainDay(String remainDay)
	{
		RemainDay = remainDay;
	}

	public String getCarID()
	{
		return CarID;
	}

	public void setCarID(String carID)
	{
		CarID = carID;
	}

	public String getCarName()
	{
		return CarName;
	}

	public void setCarName(String carName)
	{
		CarName = carName;
	}

	/**
	 * IamgeUrl, PicUrl and AlbumImage are three independent image fields, and setting one never
	 * fills the others.
	 */
	public String getIamgeUrl()
	{
		return IamgeUrl;
	}

	public void setIamgeUrl(String iamgeUrl)
	{
		IamgeUrl = iamgeUrl;
	}

	public String getReferPrice()
	{
		return ReferPrice;
	}

	public void setReferPrice(String referPrice)
	{
		ReferPrice = referPrice;
	}

	public String getFavPrice()
	{
		return FavPrice;
	}

	public void setFavPrice(String favPrice)
	{
		FavPrice = favPrice;
	}

	public String getActPrice()
	{
		return ActPrice;
	}

	public void setActPrice(String actPrice)
	{
		ActPrice = actPrice;
	}

	public String getDiscount()
	{
		return Discount;
	}

	public void setDiscount(String discount)
	{
		Discount = discount;
	}

	public String getDealerID()
	{
		return DealerID;
	}

	public void setDealerID(String dealerID)
	{
		DealerID = dealerID;
	}

	public String getDealerName()
	{
		return DealerName;
	}

	public void setDealerName(String dealerName)
	{
		DealerName = dealerName;
	}

	public String getIs4s()
	{
		return Is4s;
	}

	public void setIs4s(String is4s)
	{
		Is4s = is4s;
	}

	public String getTitle()
	{
		return Title;
	}

	public void setTitle(String title)
	{
		Title = title;
	}

	public String getPageIndex()
	{
		return PageIndex;
	}

	public void setPageIndex(String pageIndex)
	{
		PageIndex = pageIndex;
	}

	public String getPageSize()
	{
		return PageSize;
	}

	public void setPageSize(String pageSize)
	{
		PageSize = pageSize;
	}

	public void setFilePath(String filePath)
	{
		FilePath = filePath;
	}

	public String getFilePath()
	{
		return FilePath;
	}

	public void setCityid(String cityid)
	{
		this.cityid = cityid;
	}

	public String getCityid()
	{
		return cityid;
	}

	public void setPicUrl(String picUrl)
	{
		PicUrl = picUrl;
	}

	public String getPicUrl()
	{
		return PicUrl;
	}

	/**
	 * Takes a plain int; no range is enforced, so any value, including negatives, is stored as
	 * given.
	 */
	public void setSerialflag(int serialflag)
	{
		this.serialflag = serialflag;
	}

	public int getSerialflag()
	{
		return serialflag;
	}

	public String getEndTime()
	{
		return endTime;
	}

	public void setEndTime(String endTime)
	{
		this.endTime = endTime;
	}

	public String getProvinceid()
	{
		return provinceid;
	}

	public void setProvinceid(String provinceid)
	{
		this.provinceid = provinceid;
	}

	public String getIsPresent()
	{
		return IsPresent;
	}

	public void setIsPresent(String isPresent)
	{
		IsPresent = isPresent;
	}

	public String getPreInfo()
	{
		return PreInfo;
	}

	public void setPreInfo(String preInfo)
	{
		PreInfo = preInfo;
	}

	public String getCallCenterNumber()
	{
		return CallCenterNumber;
	}

	public void setCallCenterNumber(String callCenterNumber)
	{
		CallCenterNumber = callCenterNumber;
	}

	public String getAlbumImage() {
		return AlbumImage;
	}

	public void setAlbumImage(String albumImage) {
		AlbumImage = albumImage;
	}

	@Override
	public String toString() {
		// The output leaves out SaleRegion, StoreState and SerialID, so two entries that differ
		// only in those fields print the same.
		return "PromotionRank [serialflag=" + serialflag + ", type1=" + type1
				+ ", type2=" + type2 + ", type3=" + type3 + ", type4=" + type4
				+ ", cityid=" + cityid + ", provinceid=" + provinceid
				+ ", NewsID=" + NewsID + ", RemainDay=" + RemainDay
				+ ", CarID=" + CarID + ", CarName=" + CarName + ", IamgeUrl="
				+ IamgeUrl + ", ReferPrice=" + ReferPrice + ", FavPrice="
				+ FavPrice + ", ActPrice=" + ActPrice + ", Discount="
				+ Discount + ", PicUrl=" + PicUrl + ", DealerID=" + DealerID
				+ ", DealerName=" + DealerName + ", Is4s=" + Is4s + ", Title="
				+ Title + ", FilePath=" + FilePath + ", PageIndex="
				+ PageIndex + ", PageSize=" + PageSize + ", endTime=" + endTime
				+ ", IsPresent=" + IsPresent + ", PreInfo=" + PreInfo
				+ ", CallCenterNumber=" + CallCenterNumber + ", PrePrice="
				+ PrePrice + ", AlbumImage=" + AlbumImage + "]";
	}
	
	
}
