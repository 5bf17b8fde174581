/*
 * Collects the answers of a loan application as plain fields with getters and setters and no
 * validation. Most optional answers start as empty strings, so a caller that never sets them reads
 * "" rather than null. schemes, downPaymentRate, repaymentPeriod, cityId, carPrice, uname,
 * identificationNum and usertel stay null until set. from starts as "yca2", downPayment as 0.3 and
 * gpsStatus as 0.
 */
package com.drarono.autoeasy.module.cartype.loan;

import android.support.annotation.Keep;

@Keep
public class LoanUserInfo {
	private String schemes;//选定的方案码
	/**
	 * Only setFrom replaces this initial value.
	 */
	private String from = "yca2";
	private String  downPaymentRate; //首付比例
	private String repaymentPeriod;	//期数
	private String cityId;		//城市ID
	/**
	 * Held as a String, so any number parsing is left to the reader of this field.
	 */
	private String carPrice; //车价	万元
	private String uname; 	//姓名
	private String identificationNum; //身份证
	private String income = ""; //收入
	private String usertel; // 手机号
	private String credit = ""; // 信用卡,储值卡和有无贷款拼音 ; 不填有默认值
	private String housing = ""; // 房产状态
	private String identification = ""; // 身份证 , 不填有默认值
	private String socialSecurity = ""; // 社保
	private String accumulationFund = ""; // 公积金
	private String maritalStatus = ""; // 婚姻状况(已婚,未婚) , 不填有默认值
	private String consortIncome = ""; // 配偶收入
	private String validateCode; // 验证码
	private String deadline = ""; // 违章驾照
	private String career = ""; // 职业
	private String education; // 教育
	private String drivingLicense; // 驾驶证拼音, 不填有默认值
	/**
	 * A double starting at 0.3, kept apart from the String downPaymentRate. Nothing in this class
	 * links the two values.
	 */
	private double downPayment = 0.3;		//首付款额
	private int gpsStatus;		//是否安装gps

	/**
	 * Gives education, drivingLicense and validateCode their empty-string starting values. Their
	 * declarations have no initializer.
	 */
	public LoanUserInfo(){
		deadline = "";
		education = "";
		drivingLicense = "";
		gpsStatus = 0;
		validateCode = "";
	}
	
	public String getValidateCode() {
		return validateCode;
	}

	public void setValidateCode(String validateCode) {
		this.validateCode = validateCode;
	}

	public void setGpsStatus(int status){
		gpsStatus = status;
	}

	public int getGpsStatus(){
		return gpsStatus;
	}

	public String getCareer() {
		return career;
	}

	public void setCareer(String career) {
		this.career = career;
	}


	public String getSchemes() {
		return schemes;
	}

	/**
	 * The setter for schemes is spelled setShemes, so callers must use that name.
	 */
	public void setShemes(String scheme) {
		this.schemes = scheme;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getDownPaymentRate() {
		return downPaymentRate;
	}

	public void setDownPaymentRate(String downPaymentRate) {
		this.downPaymentRate = downPaymentRate;
	}

	public String getRepaymentPeriod() {
		return repaymentPeriod;
	}

	public void setRepaymentPeriod(String repaymentPeriod) {	
		this.repaymentPeriod = repaymentPeriod;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {		
		this.cityId = cityId;
	}

	public String getCarPrice() {		
		return carPrice;
	}

	public void setCarPrice(String carPrice) {		
		this.carPrice = carPrice;
	}
	
	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getIdentificationNum() {
		return identificationNum;
	}

	public void setIdentificationNum(String identificationNum) {
		this.identificationNum = identificationNum;
	}

	public String getIncome() {
		return income;
	}

	public void setIncome(String income) {
		this.income = income;
	}

	public String getUsertel() {
		return usertel;
	}

	public void setUsertel(String usertel) {
		this.usertel = usertel;
	}

	public String getCredit() {
		return credit;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}

	public String getHousing() {
		return housing;
	}

	public void setHousing(String housing) {
		this.housing = housing;
	}

	public String getIdentification() {
		return identification;
	}

	public void setIdentification(String identification) {
		this.identification = identification;
	}

	public String getSocialSecurity() {
		return socialSecurity;
	}

	public void setSocialSecurity(String socialSecurity) {
		this.socialSecurity = socialSecurity;
	}

	public String getAccumulationFund() {
		return accumulationFund;
	}

	public void setAccumulationFund(String accumulationFund) {
		this.accumulationFund = accumulationFund;
	}

	public String getMaritalStatus() {
		return maritalStatus;
	}

	public void setMaritalStatus(String maritalStatus) {
		this.maritalStatus = maritalStatus;
	}

	public String getConsortIncome() {
		return consortIncome;
	}

	public void setConsortIncome(String consortIncome) {
		this.consortIncome = consortIncome;
	}

	public double getDownPayment() {
		return downPayment;
	}

	public void setDownPayment(double downPayment) {
		this.downPayment = downPayment;
	}

	public String getDeadline() {
		return deadline;
	}

	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getDrivingLicense() {
		return drivingLicense;
	}

	public void setDrivingLicense(String drivingLicense) {
		this.drivingLicense = drivingLicense;
	}
	
	
	
}
