/*
 * Maps Android permission strings to localized group names for display, and supplies the
 * permission arrays that make up each group. The three groupNames overloads all end in the List
 * version. The varargs of single permissions, or of whole group arrays, are flattened into one
 * list first. Each permission known to the switch adds its group's string resource once, in order
 * of first appearance; any other permission adds nothing. PermissionGroupLists holds one array per
 * group, with the phone array chosen by SDK level when that nested class is first loaded.
 */
package presenter;

import android.content.Context;
import android.os.Build;

import com.ralvadex.lib.permission.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionGroups {

    public static List<String> groupNames(Context context, String... permissions) {
        return groupNames(context, Arrays.asList(permissions));
    }

    /**
     * Example: groupNames(ctx, LOCATION, CAMERA) flattens to fine location, coarse location and
     * camera, and returns two names: location, then camera.
     */
    public static List<String> groupNames(Context context, String[]... permissionGroups) {
        List<String> totalPermissions = new ArrayList<>();
        for (String[] permissionGroup : permissionGroups) {
            totalPermissions.addAll(Arrays.asList(permissionGroup));
        }
        return groupNames(context, totalPermissions);
    }

    /**
     * An empty list gives an empty result, and a null element makes the String switch throw
     * NullPointerException.
     */
    public static List<String> groupNames(Context context, List<String> permissions) {
        List<String> result = new ArrayList<>();
        String name;
        for (String permission : permissions) {
            switch (permission) {
                case PermissionGroups.ACCESS_COARSE_LOCATION:
                case PermissionGroups.ACCESS_FINE_LOCATION:
                    name = context.getString(R.string.permission_name_location);
                    // The contains check keeps one name per group even when several of its
                    // permissions are asked for; each case below repeats it.
                    if (!result.contains(name)) {
                        result.add(name);
                    }
                    break;
                // ADD_VOICEMAIL and ADD_VOICEMAIL_PROVIDER are different strings, with the android
                // and com.android.voicemail prefixes, and both count as phone.
                case PermissionGroups.ADD_VOICEMAIL:
                case PermissionGroups.ADD_VOICEMAIL_PROVIDER:
                case PermissionGroups.ANSWER_PHONE_CALLS:
                case PermissionGroups.CALL_PHONE:
                case PermissionGroups.PROCESS_OUTGOING_CALLS:
                case PermissionGroups.READ_CALL_LOG:
                case PermissionGroups.READ_PHONE_NUMBERS:
                case PermissionGroups.READ_PHONE_STATE:
                case PermissionGroups.USE_SIP:
                case PermissionGroups.WRITE_CALL_LOG:
                    name = context.getString(R.string.permission_name_phone);
                    if (!result.contains(name)) {
                        result.add(name);
                    }
                    break;
                case PermissionGroups.READ_CALENDAR:
                case PermissionGroups.WRITE_CALENDAR:
                    name = context.getString(R.string.permission_name_calendar);
                    if (!result.contains(name)) {
                        result.add(name);
                    }
                    break;
                case PermissionGroups.CAMERA:
                    name = context.getString(R.string.permission_name_camera);
                    if (!result.contains(name)) {
                        result.add(name);
                    }
                    break;
                case PermissionGroups.SEND_SMS:
                case PermissionGroups.READ_SMS:
                case PermissionGroups.RECEIVE_SMS:
                case PermissionGroups.RECEIVE_WAP_PUSH:
                case PermissionGroups.RECEIVE_MMS:
                    name = context.getString(R.string.permission_name_sms);
                    if (!result.contains(name)) {
                        result.add(name);
                    }
                    break;
                // PermissionGroupLists.CONTACTS includes GET_ACCOUNTS, yet here it gets its own
                // accounts name, so passing the CONTACTS array yields two names, contacts and
                // accounts.
                case PermissionGroups.GET_ACCOUNTS:
                    name = context.getString(R.string.permission_name_accounts);
                    if (!result.contains(name)) {
                        result.add(name);
                    }
                    break;
                case PermissionGroups.READ_CONTACTS:
                case PermissionGroups.WRITE_CONTACTS:
                    name = context.getString(R.string.permission_name_contacts);
                    if (!result.contains(name)) {
                        result.add(name);
                    }
                    break;
                case PermissionGroups.RECORD_AUDIO:
                    name = context.getString(R.string.permission_name_microphone);
                    if (!result.contains(name)) {
                        result.add(name);
                    }
                    break;
                case PermissionGroups.READ_EXTERNAL_STORAGE:
                case PermissionGroups.WRITE_EXTERNAL_STORAGE:
                    name = context.getString(R.string.permission_name_storage);
                    if (!result.contains(name)) {
                        result.add(name);
                    }
                    break;
                case PermissionGroups.BODY_SENSORS:
                    name = context.getString(R.string.permission_name_sensors);
                    if (!result.contains(name)) {
                        result.add(name);
                    }
                    break;
            }
        }
        return result;
    }

    /**
     * Arrays of the permissions to request for each group, built from the outer constants; each
     * can be passed straight to the String[]... overload of groupNames.
     */
    public final static class PermissionGroupLists {
        public final static String[] CALENDAR = {READ_CALENDAR, WRITE_CALENDAR};
        /**
         * Names the outer constant in full because this field is also called CAMERA and would
         * otherwise refer to itself.
         */
        public final static String[] CAMERA = {PermissionGroups.CAMERA};
        public final static String[] CONTACTS = {READ_CONTACTS, WRITE_CONTACTS, GET_ACCOUNTS};
        public final static String[] LOCATION = {ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};
        public final static String[] MICROPHONE = {RECORD_AUDIO};
        /**
         * Not final, because the static block below picks its contents at class load time.
         */
        public static String[] PHONE;

        static {
            // API 26 and up add READ_PHONE_NUMBERS and ANSWER_PHONE_CALLS to the seven entries
            // used on older levels. Both arrays use ADD_VOICEMAIL_PROVIDER, not the
            // package-private ADD_VOICEMAIL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PHONE = new String[]{READ_PHONE_STATE, CALL_PHONE, READ_CALL_LOG, WRITE_CALL_LOG, ADD_VOICEMAIL_PROVIDER, USE_SIP, PROCESS_OUTGOING_CALLS, READ_PHONE_NUMBERS, ANSWER_PHONE_CALLS};
            } else {
                PHONE = new String[]{READ_PHONE_STATE, CALL_PHONE, READ_CALL_LOG, WRITE_CALL_LOG, ADD_VOICEMAIL_PROVIDER, USE_SIP, PROCESS_OUTGOING_CALLS};
            }
        }

        public final static String[] SENSORS = {BODY_SENSORS};
        /**
         * Same five permissions that groupNames maps to the SMS name, so this array yields a
         * single name.
         */
        public final static String[] SMS = {SEND_SMS, RECEIVE_SMS, READ_SMS, RECEIVE_WAP_PUSH, RECEIVE_MMS};
        public final static String[] STORAGE = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};

    }

    /**
     * Constants for Calendar API
     */
    public static final String
            READ_CALENDAR = "android.permission.READ_CALENDAR";
    /**
     * Each value is a compile-time constant string, which the switch in groupNames needs for its
     * case labels.
     */
    public static final String WRITE_CALENDAR
            = "android.permission.WRITE_CALENDAR";

    /**
     * Constants for Camera API
     */
    public static final String CAMERA
            = "android.permission.CAMERA";

    /**
     * Constants for Contacts API
     */
    public static final String

            READ_CONTACTS = "android.permission.READ_CONTACTS";
    public static final String WRITE_CONTACTS
            = "android.permission.WRITE_CONTACTS";
    public static final String GET_ACCOUNTS
            = "android.permission.GET_ACCOUNTS";

    /**
     * Constants for Location API
     */
    public static final String
            ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    /**
     * Either location permission maps to the single location name in groupNames.
     */
    public static final String ACCESS_COARSE_LOCATION
            = "android.permission.ACCESS_COARSE_LOCATION";

    /**
     * Constants for Phone API
     */
    public static final String
            READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
    public static final String CALL_PHONE
            = "android.permission.CALL_PHONE";
    public static final String READ_CALL_LOG
            = "android.permission.READ_CALL_LOG";
    /**
     * PROCESS_OUTGOING_CALLS is in both phone arrays, whatever the SDK level.
     */
    public static final String PROCESS_OUTGOING_CALLS
            = "android.permission.PROCESS_OUTGOING_CALLS";

    /**
     * Constants for Microphone Api
     */
    public static final String RECORD_AUDIO = "android.permission.RECORD_AUDIO";
    /**
     * Constants for Add Voicemail API
     */
    public static final String ADD_VOICEMAIL_PROVIDER
            = "com.android.voicemail.permission.ADD_VOICEMAIL";
    /**
     * Constants for Write Call Log API
     */
    public static final String WRITE_CALL_LOG
            = "android.permission.WRITE_CALL_LOG";

    /**
     * Constants for Add Voicemail API
     */
    static final String ADD_VOICEMAIL = "android.permission.ADD_VOICEMAIL";
    /**
     * Constants for Use Sip API
     */
    public static final String USE_SIP = "android.permission.USE_SIP";
    /**
     * Constants for Answer Phone Calls API
     */
    public static final String ANSWER_PHONE_CALLS = "android.permission.ANSWER_PHONE_CALLS";
    /**
     * Constants for Read Phone Numbers API
     */
    public static final String READ_PHONE_NUMBERS = "android.permission.READ_PHONE_NUMBERS";
    /**
     * Constants for Body Sensors API
     */
    public static final String BODY_SENSORS = "android.permission.BODY_SENSORS";
    /**
     * Constants for SMS API
     */
    public static final String SEND_SMS = "android.permission.SEND_SMS";
    /**
     * Constants for Read SMS API
     */
    public static final String READ_SMS = "android.permission.READ_SMS";
    /**
     * Constants for Receive SMS API
     */
    public static final String RECEIVE_SMS = "android.permission.RECEIVE_SMS";
    /**
     * Constants for Receive WAP API
     */
    public static final String RECEIVE_WAP_PUSH = "android.permission.RECEIVE_WAP_PUSH";

    /**
     * Constants for Receive MMS API
     */
    public static final String RECEIVE_MMS = "android.permission.RECEIVE_MMS";
    /**
     * Constants for Read External Storage API
     */
    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    /**
     * Constants for Write External Storage API
     */
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
}
