package com.ralvadex.libcommon.services;

import android.app.Activity;
import android.content.Context;

/**
 * Opens the pages of the car service module.
 */
public interface ServiceNavigator {

    void openPersonalService(Context context);

    void openServiceDetail(Activity activity, String tradeId, String recognitionId, String caseId);

    void openServiceItem(Activity activity, String itemId);
}
