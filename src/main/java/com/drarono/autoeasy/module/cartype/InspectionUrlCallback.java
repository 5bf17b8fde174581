/*
 * Network callback that gives MobileSiteActivity a page address. On success it stores the returned
 * model's url in the activity and loads it; on error it loads whatever url the activity already
 * had. A null model on success loads nothing.
 */
package com.drarono.autoeasy.module.cartype;

import com.drarono.autoeasy.model.InspectionUrlModel;
import com.drarono.ycbaselib.net.callback.NetCallback;

class InspectionUrlCallback extends NetCallback {
    final MobileSiteActivity activity;

    InspectionUrlCallback(MobileSiteActivity activity) {
       this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
       handleInspectionUrl( (InspectionUrlModel)object);
    }

    @Override
    public void onError(Throwable throwable) {
       super.onError(throwable);
       this.activity.loadUrl();
    }

    public void handleInspectionUrl(InspectionUrlModel inspectionUrlModel) {
       super.onSuccess(inspectionUrlModel);
       if ( null != inspectionUrlModel) {
          this.activity.url = inspectionUrlModel.url;
          this.activity.loadUrl();
       }
   }
}
