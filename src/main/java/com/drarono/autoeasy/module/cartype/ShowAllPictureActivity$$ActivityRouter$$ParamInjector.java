/*
 * Copies six extras of the launching intent into the activity's fields, five as strings and
 * 'model' as a ColorCar.
 */
package com.drarono.autoeasy.module.cartype;

import android.os.Bundle;

import com.drarono.router.ParamInjector;
import com.drarono.autoeasy.model.ColorCar;

public class ShowAllPictureActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
	@Override
	public void inject(Object o)
	{
		ShowAllPictureActivity t = (ShowAllPictureActivity) o;
		Bundle bundle = t.getIntent().getExtras();
		// Each field has its own try block, so a wrong-typed extra leaves only that field
		// unchanged and the rest are still read; a missing bundle makes every read fail.
		try {
			t.newsUrlSchemeTag = (String) bundle.get("news_urlschem_tag");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			t.newsIdCarPics = (String) bundle.get("newsid_carpics");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			t.id = (String) bundle.get("id");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			t.seriesName = (String) bundle.get("seriesname");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			t.carId = (String) bundle.get("carid");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			t.colorCar = (ColorCar) bundle.get("model");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
