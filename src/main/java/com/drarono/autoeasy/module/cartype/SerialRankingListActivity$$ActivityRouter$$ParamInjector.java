/*
 * Reads the 'type' and 'serial_level' extras into the activity's int fields and accepts either an
 * int or a numeric string.
 */
package com.drarono.autoeasy.module.cartype;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class SerialRankingListActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
	@Override
	public void inject(Object o)
	{
		SerialRankingListActivity t = (SerialRankingListActivity) o;
		Bundle bundle = t.getIntent().getExtras();
		try {
			Object obj = bundle.get("type");
			// A string such as "3" becomes 3. A missing key or a non-numeric string throws, is
			// printed, and leaves that field as it was.
			if (obj instanceof String){
				obj = Integer.parseInt((String) obj);
			}
			t.type = (int) obj;
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Object obj = bundle.get("serial_level");
			if (obj instanceof String){
				obj = Integer.parseInt((String) obj);
			}
			t.serialLevel = (int) obj;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
