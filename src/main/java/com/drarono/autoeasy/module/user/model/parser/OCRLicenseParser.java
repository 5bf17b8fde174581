/*
 * Shared JSON step for licence OCR responses. parse reads the metadata, turns the words_result
 * object into a map from each label to its words text, and passes that map to the subclass's
 * getWords to build the model. If words_result is not an object, a JSONException is thrown and
 * printed, and the result comes back with both model and metadata left unset.
 */
package com.drarono.autoeasy.module.user.model.parser;

import com.drarono.autoeasy.module.user.model.OCRResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class OCRLicenseParser<T> {

	public OCRResult<T> parse(String json) {
		OCRResult<T> ocrResult = new OCRResult<T>();
		Long log_id = 0l;
		int direction = 0;
		int words_result_num = 0;

		Map<String, String> words = new HashMap<String, String>();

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
				JSONObject jobj = new JSONObject(obj.optString("words_result"));
				Iterator iterator = jobj.keys();
				while (iterator.hasNext()) {
					String key = iterator.next().toString();
					// Each entry is reparsed from its string form. A missing words key gives an
					// empty string rather than null.
					JSONObject temp = new JSONObject(jobj.get(key).toString());
					words.put(key, temp.optString("words"));
				}
			}
			ocrResult.direction = direction;
			ocrResult.log_id = log_id;
			ocrResult.words_result_num = words_result_num;

			T t = getWords(words);

			ocrResult.model = t;

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return ocrResult;
	}

	public abstract T getWords(Map<String, String> words_result);
}
