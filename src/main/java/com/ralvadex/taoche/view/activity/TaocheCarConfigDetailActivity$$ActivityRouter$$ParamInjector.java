/*
 * Copies intent extras into TaocheCarConfigDetailActivity's fields. Each field is read in its own
 * try block, so a null bundle, a missing key or a failed cast leaves only that field at its
 * initial value and the others are still filled.
 */
package com.ralvadex.taoche.view.activity;

import android.os.Bundle;

import com.ralvadex.taoche.bean.TaoCheTradeDetailHeaderBean;
import com.drarono.router.ParamInjector;

public class TaocheCarConfigDetailActivity$$ActivityRouter$$ParamInjector implements ParamInjector
{
	@Override
	public void inject(Object obj)
	{
		TaocheCarConfigDetailActivity target = (TaocheCarConfigDetailActivity)obj;
		Bundle bundle = target.getIntent().getExtras();
		try
		{
			target.headerBean = (TaoCheTradeDetailHeaderBean) bundle.get("taoche_config_header_bean");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		try
		{
			target.tradeId = (String) bundle.get("tradeId");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		try
		{
			Object tempVal = bundle.get("shelfPosition");
			// shelfPosition may arrive as a String or an int; for example "3" is parsed to 3. If
			// the key is absent, unboxing null throws, the catch handles it and the field keeps
			// its default of -1.
			if(tempVal instanceof String)//参数也可能以字符串形式传入
			    target.shelfPosition = Integer.parseInt((String)tempVal);
            else
                target.shelfPosition = (int) tempVal;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
