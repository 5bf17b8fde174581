/*
 * Copies the "id", "isDark" and "cover" extras of a MallSubjectDetailActivity's launch intent into
 * its subjectId, isDark and cover fields.
 */
package com.ralvadex.welfare.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

//Generated代码
public class MallSubjectDetailActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
 	@Override
 	public void inject(Object object) {
 		MallSubjectDetailActivity target = (MallSubjectDetailActivity) object;
 		// If there are no extras, or a value has another type, the get or the cast throws. Each
 		// try catches this, prints the trace and leaves that field unchanged, and the other two
 		// are still tried.
 		Bundle extras = target.getIntent().getExtras();
		try{
            target.subjectId = (String) extras.get("id");
        }catch (Exception e){
            e.printStackTrace();
        }
	try{
            target.isDark = (Boolean) extras.get("isDark");
        }catch (Exception e){
            e.printStackTrace();
        }
	try{
            target.cover = (String) extras.get("cover");
        }catch (Exception e){
            e.printStackTrace();
        }
}
}
