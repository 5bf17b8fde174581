/*
 * Fetches the allPop resource config for the current app version and shows its first entry as an
 * image dialog, unless the stored show date is already today. loadAndShowPopup sends the request.
 * Its callback drops null, unsuccessful or empty results and passes data.get(0) to showDialog.
 * showDialog checks and then rewrites a yyyy-MM-dd date in preferences before it builds the
 * dialog. Dialog clicks reach onPopupClick through PopupClickListener, and the close button
 * reaches onCloseClick through PopupCloseListener.INSTANCE.
 */
package presenter;

import android.app.Activity;
import android.view.View;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.personalcenter.base.HttpCallback;
import com.ralvadex.personalcenter.model.ResConfigModel;
import com.ralvadex.personalcenter.tools.PreferenceHelper;
import com.ralvadex.personalcenter.tools.TimeFormatter;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlienPopupHelper {
    /**
     * One pattern is used both to write and to parse the stored show date. The two must match, or
     * isShownToday cannot read back what showDialog wrote.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    public static AlienPopupHelper create() {
        return new AlienPopupHelper();
    }

    private AlienPopupHelper() {
    }

    public void loadAndShowPopup(final Activity activity) {
        ResConfigApi resConfigApi = HttpClient.create(ResConfigApi.class);
        Map<String, Object> params = new HashMap<>();
        params.put("groupName", "allPop");
        params.put("version", AppInfo2.getInstance().getVersionName());
        params.put("clientType", "1");
        HttpClient.request(resConfigApi.loadResConfig("https://mapi.example/app_config/api/v1/material/common_material", params)).callback(new HttpCallback<HttpResult<List<ResConfigModel>>>() {
            @Override
            public void onSuccess(String retTag, HttpResult<List<ResConfigModel>> result) {
                ResConfigModel configModel;
                if (result == null) {
                    return;
                }
                if (!result.isSuccess()) {
                    return;
                }
                if (CollectionUtils.isEmpty(result.data)) {
                    return;
                }
                configModel = result.data.get(0);

                showDialog(configModel, activity);
            }

            // On failure nothing happens: no dialog is shown and the request is not retried.
            @Override
            public void onFail(String errTag, Throwable e) {

            }
        }).execute();
    }

    private void showDialog(final ResConfigModel model, final Activity activity) {
        // The check runs first. The date is then recorded before the dialog is built, so even a
        // dialog that fails to appear blocks another attempt on the same day.
        if (isShownToday()) {
            return;
        }
        // 记录已展示
        PreferenceHelper.putString("key_alien_dialog_show_time", TimeFormatter.format(new Date(), DATE_FORMAT));

        ClickTracker.trackFloatDialogContent();
        DialogBuilder.newBuilder().setImageUrl(model.getImgUrl())
                .setContentUrl(model.getContentUrl())
                .setClickListener(new PopupClickListener(model, activity))
                .setCloseListener(PopupCloseListener.INSTANCE)
                .create(activity).show();
    }

    static final void onPopupClick(ResConfigModel model, Activity activity, View view) {
        ClickTracker.trackFloatWindowClick();
        // Navigation uses the model's urlSchema and starts from the activity that was originally
        // passed to loadAndShowPopup.
        Router2.build(model.urlSchema).go(activity);
    }

    static final void onCloseClick(View view) {
        ClickTracker.trackFloatWindowCloseClick();
    }

    /**
     * Returns false when TimeFormatter.parse gives null, which covers a missing or unreadable
     * stored date; otherwise it compares that date with today.
     */
    private boolean isShownToday() {
        Date shownDate = TimeFormatter.parse(PreferenceHelper.getString("key_alien_dialog_show_time"), DATE_FORMAT);
        if (shownDate == null) {
            return false;
        }
        return TimeFormatter.isSameDay(shownDate, new Date());
    }
}
