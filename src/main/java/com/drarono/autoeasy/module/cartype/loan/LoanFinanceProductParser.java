/*
 * Turns a JSON response into a list of LoanFinanceProduct. parseJsonToResult reads Head.Result
 * first. On false it returns a one-element list whose product carries only Head.Message as err.
 * Otherwise it maps each object of the Body array through build. build copies each field with opt
 * lookups, so missing keys give defaults instead of errors. JSONArrayToList turns MultiLabel into
 * strings.
 */
package com.drarono.autoeasy.module.cartype.loan;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.drarono.autoeasy.parser.JsonResultParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class LoanFinanceProductParser implements JsonResultParser<ArrayList<LoanFinanceProduct>> {


	@Override
	public ArrayList<LoanFinanceProduct> parseJsonToResult(String json)throws Exception {
		ArrayList<LoanFinanceProduct> results = new ArrayList<LoanFinanceProduct>();
		// A null input yields an empty list rather than an exception.
		if (json != null) {
			LoanFinanceProduct product;
			JSONArray jsonArray;
			JSONObject object = NBSJSONObjectInstrumentation.init(json);
	
			// Head and Body are required keys: getJSONObject and getJSONArray throw JSONException
			// when the key is absent. That exception leaves the method through its throws clause.
			JSONObject headObject = object.getJSONObject("Head");
			if (headObject != null) {
				// Callers tell failure from success by getErr on the first element. For example,
				// {"Head":{"Result":false,"Message":"m"}} gives a list of one product with err "m"
				// and no Body parsing.
				if (!headObject.getBoolean("Result")) {
					product = new LoanFinanceProduct();
					product.setErr(headObject.getString("Message")); // 异常信息
					results.add(product);
					return  results;
				}
			}
			
			jsonArray = object.getJSONArray("Body");
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject orderObject = jsonArray.getJSONObject(i);
					product = build(orderObject);					
					if (product != null) {
						results.add(product);
					}
				}
			}
		}
		return results;
	}

	public LoanFinanceProduct build(JSONObject object) {
		LoanFinanceProduct product = new LoanFinanceProduct();
		product.setApplyCount(object.optString("ApplyCount"));
		product.setCompanyName(object.optString("CompanyName"));
		product.setFeedbackSpeedScore(object.optString("FeedbackSpeedScore"));
		product.setPackageName(object.optString("PackageName"));
		product.setTotalCostText(object.optString("TotalCostText"));
		product.setPackageId(object.optString("PackageId"));
		product.setProductId(object.optString("ProductId"));
		product.setIsPromotionExpired(object.optBoolean("IsPromotionExpired"));
		product.setIsShowRecommendIcon(object.optBoolean("IsShowRecommendIcon"));
		product.setProductPromotionId(object.optString("ProductPromotionId"));
		product.setPackageGiftValueAmount(object.optInt("PackageGiftValueAmount"));
		product.setPackageFeatureIcon1(object.optString("PackageFeatureIcon1"));
		product.setPackageFeatureIcon2(object.optString("PackageFeatureIcon2"));
		product.setCommonRequirementType(object.optInt("CommonRequirementType"));
		product.setCommonRequirementList(object.optString("CommonRequirementList"));
		product.setCommentScore(object.optDouble("CommentScore"));
		product.setCommentCount(object.optInt("CommentCount"));
		product.setDepositAmount(object.optDouble("DepositAmount"));
		product.setOffsetDownPaymentAmount(object.optInt("OffsetDownPaymentAmount"));
		product.setAdviserId(object.optString("AdviserId"));
		product.setAdviserName(object.optString("AdviserName"));
		product.setAdviserPhoto(object.optString("AdviserPhoto"));
		product.setAdviser400Tel(object.optString("Adviser400Tel"));
		product.setAdviser400TelExt(object.optString("Adviser400TelExt"));
		product.setCompanyLogoUrl(object.optString("CompanyLogoUrl"));
		try {
			// If the array cannot be read, the exception is only printed. The product keeps its
			// initial empty label list and the other fields stay set.
			product.setMultiLabel(JSONArrayToList(object.optJSONArray("MultiLabel")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		//月供
		product.setMonthlyPaymentText(object.optString("MonthlyPaymentText").replaceAll("元", ""));
		return product;
	}

	/**
	 * A null array gives an empty list. Each element is cast to String, so the array is expected
	 * to hold only strings.
	 */
	public static List<String> JSONArrayToList(JSONArray jar) throws JSONException {
		List<String> list = new ArrayList<String>();

		if (jar != null) {
			for (int i = 0; i < jar.length(); i++) {
				list.add((String) jar.get(i));
			}
		}

		return list;
	}
}
