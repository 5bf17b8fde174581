/*
 * Pulls invoice fields out of an OCR response whose words_result is an array of recognised text
 * lines. parse copies the response metadata into an OCRResult, collects each line's words text in
 * order, and hands the list to getWords. getWords picks fields by the label text a line contains
 * and keeps the text after that label. Dates are cut out with a regular expression, and the
 * tax-inclusive amount is rescaled to ten-thousand yuan.
 */
package com.drarono.autoeasy.module.user.model.parser;

import com.drarono.autoeasy.module.user.model.Invoice;
import com.drarono.autoeasy.module.user.model.OCRResult;
import com.drarono.autoeasy.tool.LogUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceParser {

	/**
	 * Metadata fields missing from the response stay 0. A JSONException is printed, and the partly
	 * filled result is returned with model left unset.
	 */
	public OCRResult<Invoice> parse(String json) {
		OCRResult<Invoice> ocrResult = new OCRResult<Invoice>();
		Long log_id = 0l;
		int direction = 0;
		int words_result_num = 0;

		List<String> words = new ArrayList<String>();

		try {
			JSONObject obj = new JSONObject(json);
			if (obj.has("log_id")) {
				log_id = obj.optLong("log_id");
			}
			if (obj.has("direction")) {
				direction = obj.optInt("direction");
			}
			if (obj.has("words_result_num")) {
				words_result_num = obj.optInt("words_result_num");
			}
			if (obj.has("words_result")) {
				JSONArray array = obj.optJSONArray("words_result");
				int size = array.length();
				for (int i = 0; i < size; i++) {
					JSONObject jsonObject = array.optJSONObject(i);
					String string = jsonObject.optString("words");
					words.add(string);
					LogUtil.debug("baidu_ocr", string);
				}
			}
			ocrResult.direction = direction;
			ocrResult.log_id = log_id;
			ocrResult.words_result_num = words_result_num;

			Invoice invoice = getWords(words);

			ocrResult.model = invoice;

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return ocrResult;
	}

	/**
	 * The if-else chain gives each line to at most one field, and the date label is checked first.
	 * Apart from the amount, a later matching line overwrites an earlier one.
	 */
	private Invoice getWords(List<String> words) {
		Invoice invoice = new Invoice();
		int length = words.size();
		// Only the first lowercase amount line is taken
		boolean isContainXiaoXie = false;
		for (int i = 0; i < length; i++) {
			String string = words.get(i);
			if (string.contains("开票日期")) {
				invoice.buydate=matchDateString(string);
				LogUtil.debug("mylog", "开票日期: "+invoice.buydate);
			}else if(!isContainXiaoXie&&string.contains("小写￥")){
				// There must be at least one character after the ￥ sign. For example, "小写￥123456"
				// yields "123456", which becomes 12.3456 and is formatted as "12.35" using the
				// default locale's decimal separator.
				int start = string.indexOf("￥");
				if (string.length() > start+1) {
					isContainXiaoXie = true;
					String substring = string.substring(start+1);
					try {
						// Amount in ten-thousand yuan, at most two decimals
						double parseDouble = Double.parseDouble(substring)/10000;
						NumberFormat nf = NumberFormat.getNumberInstance();  
				        nf.setMaximumFractionDigits(2);  
				        nf.setGroupingUsed(false);  
						invoice.priceWithTax =nf.format(parseDouble);
						LogUtil.debug("mylog", "价税合计 金额小写: "+invoice.priceWithTax+" 万元");
						isContainXiaoXie = true;
					} catch (Exception e) {
						// A failed parse clears the flag, so a later amount line can still be
						// tried.
						isContainXiaoXie = false;
						e.printStackTrace();
					}
				}
			} else if (string.contains("单位名称")) {
				int start = string.indexOf("称");
				if (string.length() > start+1) {
					String substring = string.substring(start+1);
					invoice.salesOrganization = substring;
					LogUtil.debug("mylog", "销售单位: "+substring);
				}
			}else if (string.contains("购货单位(人)")) {
				int start = string.indexOf(")");
				if (string.length() > start+1) {
					String substring = string.substring(start+1);
					invoice.realname = substring;
					LogUtil.debug("mylog", "购货单位: "+substring);
				}
			}else if (string.contains("组织机构代码")) {
				int start = string.indexOf("代码");
				if (string.length() > start+1) {
					// This skips both characters of "代码", unlike the single-character labels used
					// by the other branches.
					String substring = string.substring(start+2);
					invoice.idcard = substring;
					LogUtil.debug("mylog", "身份证号: "+substring);
				}
			}else if (string.contains("车辆类型")) {
				int start = string.indexOf("型");
				if (string.length() > start+1) {
					String substring = string.substring(start+1);
					invoice.billcartype = substring;
					LogUtil.debug("mylog", "车辆类型: "+substring);
				}
			}else if (string.contains("厂牌型号")) {
				int start = string.indexOf("号");
				if (string.length() > start+1) {
					String substring = string.substring(start+1);
					invoice.factoryModel = substring;
					LogUtil.debug("mylog", "厂牌型号: "+substring);
				}
			}
		}

		return invoice;
	}
	
	
	private String matchDateString(String content) {
		String res = "";
		Matcher matcher = null;
		// The pattern accepts four digits, then one or two, then one or two, joined by hyphens.
		// The first match in the line is returned, or an empty string if there is none.
		Pattern pattern = Pattern.compile("[0-9]{4}[-][0-9]{1,2}[-][0-9]{1,2}");
		try {
			matcher = pattern.matcher(content);
			if (matcher.find()) {
				res = matcher.group(0);
			}
			res = res.toString();
			LogUtil.debug("baidu_ocr", "matchDateString"+res);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return res;
	}
}
