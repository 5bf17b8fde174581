/*
 * Process-wide singleton that asks the server whether an upgrade exists and turns the answer into
 * a status code for an observer. It saves the upgrade info in UpgradeCounter, and later calls read
 * it back from there. It shows the upgrade dialog, and its download button comes back through
 * showLoginDialog. That method asks for storage permission, starts DownloadService on the APK URL
 * and registers a local receiver for the download broadcasts. The dialogShowing flag is shared
 * with the download button listener, so the dismiss listener can report a close made without
 * downloading through uploadInstallStart.
 */
package com.ralvadex.personalcenter.upgrade;

import presenter.GsonHelper;
import presenter.ObservableContract;
import presenter.UserSettingApi;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;

import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.permission.PermissionCallback;
import com.ralvadex.libcommon.permission.PermissionRequester;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.base.HttpCallback;
import com.ralvadex.personalcenter.model.AppUpgradeInfo;
import com.ralvadex.personalcenter.model.UpgradeCounter;
import com.ralvadex.personalcenter.tools.DialogFactory;
import com.ralvadex.personalcenter.widgets.AppUpGradeDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

public class UpgradeManager implements ObservableContract.ObservableView {
    /**
     * Status codes sent to the status observer. The silent and normal codes are both 2, and the
     * force code equals FORCE_UPDATE_TYPE, so observers cannot tell those pairs apart by value.
     */
    private static final int STATUS_NO_UPDATE = 3;
    private static final int STATUS_SILENT_UPDATE = 2;
    public static final int FORCE_UPDATE_TYPE = 1;
    private static final int STATUS_FORCE_UPDATE = 1;
    /**
     * Set to true when a dialog is shown and cleared by the download button on non-forced
     * upgrades. While it is still true, closing the dialog reports STATUS_SILENT_UPDATE.
     */
    boolean dialogShowing;
    private static final int STATUS_NORMAL_UPDATE = 2;
    private static final String TAG = "O000000o";

    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Held weakly so this long-lived singleton does not keep the dialog reachable, or the activity
     * it was built from. It is null until the first showDialog.
     */
    private WeakReference<AppUpGradeDialog> dialogRef;
    private UserSettingApi upgradeApi = new UserSettingApi();
    private ApkDownloadReceiver downloadReceiver = new ApkDownloadReceiver();


    private UpgradeManager() {

    }

    /**
     * Reports a status code with the version type of the info last saved by handleUpgradeInfo. It
     * needs that info to exist, because getVersionType is called on it directly. The outcome is
     * only logged.
     */
    public void uploadInstallStart(int status) {
        AppUpgradeInfo updateInfo = UpgradeCounter.getUpdateInfo();
        HttpClient.request(upgradeApi.saveUpgradeInfo(updateInfo.getVersionType(), status)).subscribe(new HttpCallback<HttpResult<Object>>() {
            @Override
            public void onSuccess(String url, HttpResult<Object> result) {
                Logger.log(TAG, "uploadStartInstallApp success" + status);
            }

            @Override
            public void onFail(String url, Throwable t) {
                t.printStackTrace();
                Logger.log(TAG, "uploadStartInstallApp error" + status);
            }
        }).execute();
    }


    /**
     * Holder-class idiom: the JVM creates the instance the first time getInstance touches
     * SingletonHolder, and class initialization makes that creation happen once.
     */
    private static class SingletonHolder {
        private static UpgradeManager instance = new UpgradeManager();
    }

    public static UpgradeManager getInstance() {
        return UpgradeManager.SingletonHolder.instance;
    }

    /**
     * Sends exactly one status to statusObs for each request. It sends STATUS_NO_UPDATE on a
     * network failure or an unsuccessful result, and otherwise whatever handleUpgradeInfo decides.
     * After either path, firstObs, if given, receives UpgradeCounter.firstRequestByVersionCode().
     */
    @Override
    public void bindStatus(final Observer<Integer> statusObs, final Observer<Boolean> firstObs) {
        Logger.log(TAG, "checkUpgrade method be called");
        HttpClient.request(upgradeApi.checkAppUpgrade()).subscribe(
                new HttpCallback<HttpResult<AppUpgradeInfo>>() {
                    @Override
                    public void onSuccess(String url, HttpResult<AppUpgradeInfo> result) {
                        Logger.log(TAG, "checkUpgrade result = " + GsonHelper.toJson(result));
                        if (result != null && result.isSuccess()) {
                            AppUpgradeInfo data = result.data;
                            handleUpgradeInfo(data, statusObs, firstObs);
                        } else {
                            Observable.just(STATUS_NO_UPDATE).subscribe(statusObs);
                        }
                        if (firstObs != null) {
                            Observable.just(UpgradeCounter.firstRequestByVersionCode()).subscribe(firstObs);
                        }
                    }

                    @Override
                    public void onFail(String url, Throwable t) {
                        Logger.log(TAG, "checkUpgrade error");
                        t.printStackTrace();
                        if (statusObs != null) {
                            Observable.just(STATUS_NO_UPDATE).subscribe(statusObs);
                        }
                        if (firstObs != null) {
                            Observable.just(UpgradeCounter.firstRequestByVersionCode()).subscribe(firstObs);
                        }
                    }
                }).execute();
        Logger.log(TAG, "checkUpgrade method completed");
    }

    /**
     * A prompt is issued only when there is a URL and the info is upgradeable. A forced upgrade or
     * no daily limit always prompts; otherwise the server must ask for a pop-up and
     * UpgradeCounter.isPopUp must accept the eject limits. Example: not forced, daily limit on,
     * needPopUp true, isPopUp false gives 3. Same case with isPopUp true gives 2.
     */
    private void handleUpgradeInfo(AppUpgradeInfo data, Observer<Integer> statusObs, Observer<Boolean> firstObs) {
        if (data == null) {
            Observable.just(STATUS_NO_UPDATE).subscribe(statusObs);
            return;
        }
        if (!StringUtils.isEmpty(data.getUrl()) && data.isUpgradeable()) {
            // Saved before any branch, so even a case that ends in STATUS_NO_UPDATE leaves this
            // info for showGlobalDialog and uploadInstallStart.
            UpgradeCounter.saveUpdateInfo(data);
            boolean forceUpdate = data.isForceUpdated();
            int dailyEjectTimes = data.getDailyEjectTimes();
            int totalEjectTimes = data.getTotalEjectTimes();
            if (forceUpdate) {
                notifyUpgradeStatus(statusObs, data);
                return;
            }
            if (!data.isDailyLimit()) {
                notifyUpgradeStatus(statusObs, data);
                return;
            }
            if (data.isNeedPopUp() && UpgradeCounter.isPopUp(totalEjectTimes, dailyEjectTimes, String.valueOf(data.getVersionCode()), data.getVersionType())) {
                notifyUpgradeStatus(statusObs, data);
                return;
            }
            Observable.just(STATUS_NO_UPDATE).subscribe(statusObs);
        } else {
            Observable.just(STATUS_NO_UPDATE).subscribe(statusObs);
        }
    }

    /**
     * Maps a forced upgrade to 1 and any other to 2, then saves the info again.
     */
    private void notifyUpgradeStatus(Observer<Integer> statusObs, AppUpgradeInfo data) {
        Observable.just(data.isForceUpdated() ? STATUS_FORCE_UPDATE : STATUS_NORMAL_UPDATE).subscribe(statusObs);
        UpgradeCounter.saveUpdateInfo(data);
    }

    /**
     * Requests both storage permissions and starts the download only when every one of them comes
     * back granted and the URL is non-empty. Example: if only READ_EXTERNAL_STORAGE is granted,
     * the list size is 1, not 2, so the permission-error toast is shown instead.
     */
    @Override
    public void showLoginDialog(final FragmentActivity activity, final String url) {
        PermissionCallback o = new PermissionCallback() {
            @Override
            public void onGranted(List<String> hasGrantedPermissionList) {
                if (!CollectionUtils.isEmpty(hasGrantedPermissionList) && hasGrantedPermissionList.size() == STORAGE_PERMISSIONS.length && hasGrantedPermissionList.containsAll(Arrays.asList(STORAGE_PERMISSIONS)) && !url.isEmpty()) {
                    Intent intent = new Intent(activity, DownloadService.class);
                    intent.setData(Uri.parse(url));
                    activity.startService(intent);
                    // The receiver is registered after the service starts, on the manager's single
                    // downloadReceiver instance.
                    registerDownloadReceiver();
                } else {
                    ToastUtils.show(DensityUtils2.getString(R.string.personcenter_upload_error_becauseof_permission));
                }
            }

            @Override
            public void onDenied(List<String> deniedPermissionList) {
                ToastUtils.show(DensityUtils2.getString(R.string.personcenter_upload_error_becauseof_permission));
            }
        };
        PermissionRequester.with(activity).request(o, STORAGE_PERMISSIONS);
    }

    /**
     * Uses the application context, so the registration does not depend on the activity that
     * started the download.
     */
    private void registerDownloadReceiver() {
        IntentFilter filter = new IntentFilter("com.ralvadex.app.Download.BROADCAST");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(AppGlobals.getAppContext().getApplicationContext()).registerReceiver(downloadReceiver, filter);
    }

    /**
     * A null model, an empty URL or a non-upgradeable model only shows a toast; any other model
     * opens the dialog.
     */
    public void showUpgradeDialogIfNeeded(final FragmentActivity activity, AppUpgradeInfo model) {
        if (model == null) {
            ToastUtils.show("已是最新版本！");
            return;
        }
        if (model.getUrl().isEmpty() || !model.isUpgradeable()) {
            ToastUtils.show("已是最新版本！");
        } else {
            showDialog(activity, model);
        }
    }


    /**
     * Shows the info saved by the last check, then records one more display for that version code
     * and version type in UpgradeCounter. It needs saved info to exist.
     */
    public void showGlobalDialog(FragmentActivity activity) {
        Logger.log(TAG, "showGlobalDialog method be called");
        AppUpgradeInfo updateInfo = UpgradeCounter.getUpdateInfo();
        showDialog(activity, updateInfo);
        UpgradeCounter.increase(String.valueOf(updateInfo.getVersionCode()), updateInfo.getVersionType());
    }

    /**
     * dialogShowing is set before the dialog is built and shown, so any dismissal that comes
     * before the download button clears it counts as a silent close.
     */
    private void showDialog(FragmentActivity activity, AppUpgradeInfo appUpgradeInfo) {
        dialogShowing = true;
        AppUpGradeDialog dialog = DialogFactory.newAppUpgradeBuilder()
                .setDescription(appUpgradeInfo.getDescription())
                .setTitle(appUpgradeInfo.getTitle())
                .setForceUpdate(appUpgradeInfo.isForceUpdated())
                // dismissed without starting the download: report it
                .setOnDismissListener(dialog1 -> {
                    if (dialogShowing) {
                        uploadInstallStart(STATUS_SILENT_UPDATE);
                    }
                })
                .setDownloadListener(new UpgradeClickListener(this, appUpgradeInfo, activity))
                .build(activity);
        dialog.show();
        Logger.log(TAG, "dialog show");
        dialogRef = new WeakReference<>(dialog);
    }

    /**
     * Does nothing if no dialog was shown, the reference has been cleared, or the dialog is
     * already hidden.
     */
    public void dismissDialog() {
        AppUpGradeDialog dialog = dialogRef == null ? null : dialogRef.get();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
