/*
 * Checks whether a permission really works by using the resource it guards, instead of asking the
 * permission framework. It opens the camera, starts a microphone recording, reads telephony
 * identifiers, lists public storage folders or reads the list of enabled location providers.
 * checkPermission picks one of these probes from the enum's manifest string, and any exception a
 * probe throws is logged and turned into false. Some probes change with Build.MANUFACTURER, which
 * is read once into DEVICE_MANUFACTURER. The cursor-based probes for SMS, call log and contacts
 * also require a non-empty first-row column on the restricted manufacturers.
 */
package com.ralvadex.libcommon.tools.permission;

import logging.ErrorLogger;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class YCPermissionsChecker {
    /**
     * Each constant carries one manifest permission string, and checkPermission switches on that
     * string; a constant without a matching case falls to the default branch and is reported as
     * granted.
     */
    public enum Permission {
        PERMISSION_PHONE(Manifest.permission.READ_PHONE_STATE),
        PERMISSION_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE),
        PERMISSION_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION),
        PERMISSION_RECORD_AUDIO(Manifest.permission.RECORD_AUDIO),
        PERMISSION_CAMERA(Manifest.permission.CAMERA);

        /**
         * The manifest string that checkPermission matches against its case labels.
         */
        public String mPermission;

        Permission(String permission) {
            mPermission = permission;
        }
    }

    /**
     * These names are compared with equalsIgnoreCase in checkPhoneState, but they are looked up
     * case-sensitively in RESTRICTED_MANUFACTURER_SET by isRestrictedManufacturer.
     */
    static final String MANUFACTURER_HUAWEI = "HUAWEI";
    static final String MANUFACTURER_XIAOMI = "XIAOMI";
    static final String MANUFACTURER_OPPO = "OPPO";
    static final String MANUFACTURER_VIVO = "vivo";
    static final String MANUFACTURER_MEIZU = "meizu";

    private static final String LOG_TAG = "YCPermission";
    /**
     * Only XIAOMI and meizu are in this list; they are the manufacturers for which the cursor
     * probes also inspect the first row.
     */
    private static String[] RESTRICTED_MANUFACTURERS = new String[]{MANUFACTURER_XIAOMI, MANUFACTURER_MEIZU};
    private static Set<String> RESTRICTED_MANUFACTURER_SET = new HashSet<>(Arrays.asList(RESTRICTED_MANUFACTURERS));
    /**
     * Read once when the class loads and shared by every manufacturer branch below.
     */
    static final String DEVICE_MANUFACTURER = Build.MANUFACTURER;
    /**
     * Used both as the number of the inserted call-log row and as the delete selection argument,
     * so the delete matches on this number.
     */
    private static final String TEST_VALUE = "1";
    private static boolean locationAvailable = false;

    /**
     * The result starts as true, so a permission with no case returns true. A null activity throws
     * on purpose and the catch block turns it into false. A null permission fails on
     * permission.mPermission and also gives false.
     */
    public static boolean checkPermission(Activity activity, Permission permission) {
        boolean hasPermission = true;
        try {
            if (activity == null) {
                throw new NullPointerException("activity is null");
            }
            // A String switch compares with equals, so only the exact manifest constants match a
            // case.
            switch (permission.mPermission) {
                case Manifest.permission.READ_PHONE_STATE:
                    hasPermission = checkPhoneState(activity);
                    break;
                case Manifest.permission.CAMERA:
                    hasPermission = checkCamera(activity);
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    hasPermission = checkRecordAudio(activity);
                    break;
                case Manifest.permission.ACCESS_FINE_LOCATION:
                    hasPermission = checkLocation(activity);
                    break;
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                    hasPermission = checkStorage(activity);
                    break;
                // Leaves hasPermission at its initial true.
                default:
            }
        } catch (Exception ex) {
            ErrorLogger.logError(ex);
            hasPermission = false;
            Log.e(LOG_TAG, "throwing exception in PermissionChecker:  ", ex);
        }
        return hasPermission;
    }

    /**
     * Succeeds when Camera.open returns without throwing. A null or finishing activity gives false
     * without touching the camera.
     */
    private static boolean checkCamera(Activity activity) {
        boolean hasPermission = false;
        Camera camera = null;
        if (activity != null && !activity.isFinishing()) {
            try {
                camera = Camera.open();
                hasPermission = true;
            } catch (Exception e) {
                ErrorLogger.logError(e);
                hasPermission = false;
            }
            // The camera is released outside the try, so a successfully opened device is always
            // freed before the method returns; otherwise later open calls could fail.
            if (camera != null) {
                camera.release();// 释放摄像头
            }
        }
        return hasPermission;
    }

    private static boolean checkRecordAudio(Activity activity) throws Exception {
        // bufferSize: 录音缓冲区
        final int bufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        // The recorder must use the same rate, channel and encoding as the getMinBufferSize call.
        // An exception from the constructor is not caught here, so it reaches checkPermission and
        // yields false.
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        boolean hasPermission = false;
        try {
            record.startRecording();
        } catch (IllegalStateException e) {
            ErrorLogger.logError(e);
            if (record != null) {
                // stop is only called on an initialized recorder, and release runs in both cases
                // so the microphone is freed before returning false.
                if (record.getState() == AudioRecord.STATE_INITIALIZED) {
                    record.stop();
                }
                record.release();
            }
            return false;
        }
        // A start that does not throw but leaves the recorder outside RECORDSTATE_RECORDING also
        // counts as denied, and the recorder is released.
        if (record != null && record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            hasPermission = false;
            record.release();
            Log.i(LOG_TAG, " permission no");
        } else {
            if (record != null) {
                // Stop and release so the probe leaves the microphone free for the caller.
                record.stop();
                record.release();
            }
            hasPermission = true;
            Log.i(LOG_TAG, " permission get");
        }
        return hasPermission;
    }

    /**
     * Reads hardware and subscriber identifiers, which the lint suppression covers. On meizu only
     * the subscriber ID counts, on XIAOMI and OPPO only the device ID counts, and elsewhere either
     * one being non-empty is enough. A SecurityException from these getters propagates to
     * checkPermission and becomes false.
     */
    @SuppressLint("HardwareIds")
    private static boolean checkPhoneState(Activity activity) throws Exception {
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        boolean hasPermission = false;
        if (DEVICE_MANUFACTURER.equalsIgnoreCase(MANUFACTURER_MEIZU)) {
            hasPermission = !TextUtils.isEmpty(telephonyManager.getSubscriberId());
        } else if (DEVICE_MANUFACTURER.equalsIgnoreCase(MANUFACTURER_XIAOMI)
                || DEVICE_MANUFACTURER.equalsIgnoreCase(MANUFACTURER_OPPO)) {
            hasPermission = !TextUtils.isEmpty(telephonyManager.getDeviceId());
        } else {
            hasPermission = !TextUtils.isEmpty(telephonyManager.getDeviceId()) || !TextUtils.isEmpty(telephonyManager.getSubscriberId());
        }
        return hasPermission;
    }

    /**
     * Queries the calendars provider; any non-null cursor counts as granted and is closed, and a
     * null cursor gives false.
     */
    private static boolean checkCalendar(Activity activity) throws Exception {
        ContentResolver contentResolver = activity.getContentResolver();
        Uri uri = Uri.parse("content://com.android.calendar/calendars");
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        boolean hasPermission = false;
        if (cursor != null) {
            hasPermission = true;
            cursor.close();
        }
        return hasPermission;
    }

    /**
     * Inserts an incoming call row with number TEST_VALUE and then deletes every row whose number
     * equals TEST_VALUE. The method returns true only when neither call throws; an exception
     * propagates to the caller.
     */
    private static boolean checkCallLogWrite(Activity activity) throws Exception {
        final ContentResolver contentResolver = activity.getContentResolver();
        final ContentValues callLog = new ContentValues();
        final Uri uri = Uri.parse("content://call_log/calls");
        callLog.put(CallLog.Calls.TYPE, CallLog.Calls.INCOMING_TYPE);
        callLog.put(CallLog.Calls.NUMBER, TEST_VALUE);
        callLog.put(CallLog.Calls.DATE, 20140808);
        callLog.put(CallLog.Calls.NEW, "0");
        contentResolver.insert(uri, callLog);

        String where = CallLog.Calls.NUMBER + " = ?";
        String[] selectArgs = new String[]{TEST_VALUE};
        contentResolver.delete(uri, where, selectArgs);
        return true;
    }

    /**
     * 检查短信权限
     */
    private static boolean checkSms(Activity activity) throws Exception {
        // A non-null cursor is enough on most manufacturers. On XIAOMI and meizu, the first row's
        // date column must also be non-empty. For example, an empty inbox makes isColumnEmpty
        // return true, so the result is false there.
        ContentResolver contentResolver = activity.getContentResolver();
        Uri smsToUri = Uri.parse("content://sms/");
        Cursor cursor = contentResolver.query(smsToUri, null, null, null, null);
        boolean hasPermission = false;
        if (null != cursor) {
            if (isRestrictedManufacturer()) {
                //xiaomi & meizu
                String date = "date";
                if (isColumnEmpty(cursor, cursor.getColumnIndex(date))) {
                    hasPermission = false;
                    cursor.close();
                } else {
                    hasPermission = true;
                    cursor.close();
                }
            } else {
                hasPermission = true;
                cursor.close();
            }
        }
        return hasPermission;
    }

    /**
     * check 读取存储空间
     */
    private static boolean checkStorage(Activity activity) {
        // listFiles returns null when a path cannot be listed, so any non-null array counts as
        // access. For example, if Downloads and Documents return null but Pictures returns an
        // empty array, the result is true. Catching Throwable also covers errors beyond Exception.
        boolean hasPermission = false;
        try {
            File[] files = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS).getPath()).listFiles();
            File[] files1 = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).getPath()).listFiles();
            File[] files2 = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOCUMENTS).getPath()).listFiles();
            // Storage counts as denied only when all three listings fail.
            if (files == null && files1 == null && files2 == null) {
                hasPermission = false;
            } else {
                hasPermission = true;
            }
        } catch (Throwable e) {
            hasPermission = false;
            ErrorLogger.logError(e);
        }
        return hasPermission;
    }

    /**
     * 检查location权限
     */
    private static boolean checkLocation(Activity activity) throws Exception {
        // Sets locationAvailable to false, then reports true when the GPS or network provider is
        // in the enabled-provider list from getProviders(true). Any other list, such as an empty
        // one, gives false.
        locationAvailable = false;
        boolean hasPermission = false;
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS
            hasPermission = true;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是Network
            hasPermission = true;
        }
        return hasPermission;
    }

    /**
     * 检查传感器权限
     */
    private static boolean checkSensor(Activity activity) throws Exception {
        // Registers a no-op listener on the default accelerometer and removes it again at once. It
        // returns true unless one of these calls throws.
        SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        SensorEventListener sensorEventListener =
                new SensorEventListener() {
                    @Override
                    public void onSensorChanged(SensorEvent sensorEvent) {
                    }

                    @Override
                    public void onAccuracyChanged(Sensor sensor, int i) {
                    }
                };
        sensorManager.registerListener(sensorEventListener, sensor, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.unregisterListener(sensorEventListener, sensor);
        return true;
    }

    /**
     * 检查通话记录
     */
    private static boolean checkCallLog(Activity activity) throws Exception {
        // Reads the call log. On XIAOMI and meizu, the first row's number column must also be
        // non-empty, so an empty log is treated as denied.
        ContentResolver contentResolver = activity.getContentResolver();
        Uri uri = Uri.parse("content://call_log/calls");
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        boolean hasPermission = false;
        if (null != cursor) {
            if (isRestrictedManufacturer()) {
                String number = "number";
                if (isColumnEmpty(cursor, cursor.getColumnIndex(number))) {
                    hasPermission = false;
                    cursor.close();
                } else {
                    hasPermission = true;
                    cursor.close();
                }
            } else {
                hasPermission = true;
                cursor.close();
            }
        }
        return hasPermission;
    }

    /**
     * 检查联系人权限
     */
    private static boolean checkContacts(Activity activity) throws Exception {
        // Queries phone data rows, where data1 is the column ContactsContract uses for the phone
        // number. On XIAOMI and meizu an empty first value means denied.
        ContentResolver contentResolver = activity.getContentResolver();
        Cursor cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        boolean hasPermission = false;
        if (null != cursor) {
            if (isRestrictedManufacturer()) {
                String number = "data1";
                if (isColumnEmpty(cursor, cursor.getColumnIndex(number))) {
                    hasPermission = false;
                    cursor.close();
                } else {
                    hasPermission = true;
                    cursor.close();
                }
            } else {
                hasPermission = true;
                cursor.close();
            }
        }
        return hasPermission;
    }


    /**
     * A cursor starts before its first row, so moveToNext lands on row 0. A count of 0 gives true,
     * a readable first row gives whether its column is empty, and a failed move despite a positive
     * count gives false. For example, 3 rows with "" in the first row gives true.
     */
    private static boolean isColumnEmpty(Cursor cursor, int columnIndex) {
        boolean isEmpty = true;
        if (cursor.getCount() > 0) {
            boolean hasValue = cursor.moveToNext();
            if (hasValue) {
                isEmpty = TextUtils.isEmpty(cursor.getString(columnIndex));
            } else {
                isEmpty = false;
            }
        }

        return isEmpty;
    }

    /**
     * This is an exact, case-sensitive match of DEVICE_MANUFACTURER against XIAOMI and meizu.
     */
    private static boolean isRestrictedManufacturer() {
        return RESTRICTED_MANUFACTURER_SET.contains(DEVICE_MANUFACTURER);
    }


}
