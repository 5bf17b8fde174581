/*
 * Turns a JSON reply with a Head and a Body into a LoanCarInfo, reading either a string handed in
 * or text fetched from url. When Head's Result is false, the object carries only the Message as
 * its error. Otherwise the Body fields are copied, and a parse failure yields null.
 */
package com.drarono.autoeasy.module.cartype.loan;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.drarono.autoeasy.parser.JsonResultParser;
import com.drarono.ycbaselib.tools.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车贷车型信息解析类
 */
@NBSInstrumented
public class LoanCarInfoParser implements JsonResultParser<LoanCarInfo>{
	
	private String url;
	
	public LoanCarInfoParser(String url){
		this.url=url;
	}
	
	public LoanCarInfoParser(){
		
	}

	@Override
	public LoanCarInfo parseJsonToResult(String data) throws Exception {
		// Null input returns null without parsing, but an empty string still goes to build.
		LoanCarInfo result = null;
		if(data!=null){
			result = build(data);
		}
		return result;
	}

	/**
	 * Fetches the text at the url given to the constructor; with the no-argument constructor url
	 * stays null. Returns null when the fetch gives nothing back.
	 */
	public LoanCarInfo paser2Object() {
		String data = ResourceUtils.requestString(url);
		LoanCarInfo result = null;
		if(data!=null && data.length()>0){
			result = build(data);
		}
		return result;
	}
	
	/**
	 * getJSONObject and getBoolean throw JSONException when Head, Result or Body is missing. The
	 * catch handles that, and the method then returns null.
	 */
	private LoanCarInfo build(String data){
		LoanCarInfo object = null;
		JSONObject jsonObject;
		try {
			jsonObject = NBSJSONObjectInstrumentation.init(data);
			if(jsonObject!=null){
				JSONObject header = jsonObject.getJSONObject("Head");
				if(header!=null){
					boolean result = header.getBoolean("Result");
					if(!result){
						object = new LoanCarInfo();
						object.setErr(header.getString("Message"));
						return object;
					}
				}
				JSONObject obj = jsonObject.getJSONObject("Body");
				if(obj!=null){
					object = new LoanCarInfo();
					// optString gives an empty string for an absent key, so every field is set
					// even when Body lacks it.
					object.setCarId(obj.optString("CarId"));
					object.setCarName(obj.optString("CarName"));
					object.setCarMasterBrandName(obj.optString("CarMasterBrandName"));
					object.setCarPrice(obj.optString("CarPrice"));
					object.setCarSerialId(obj.optString("CarSerialId"));
					object.setCarSerialImgUrl(obj.optString("CarSerialImgUrl"));
					object.setCarYear(obj.optString("CarYear"));
					object.setCarSerialName(obj.optString("CarSerialName"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}
}
