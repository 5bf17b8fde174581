package presenter;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.drarono.android.ychp.service.PIAccessibilityService;

/**
 * Tells whether the HTTP inspector's accessibility service (PIAccessibilityService) is switched on
 * in the system's accessibility settings.
 */
public final class ServiceChecker {

    private ServiceChecker() {
    }

    public static boolean isServiceEnabled(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(enabled)) {
            return false;
        }
        String service = context.getPackageName() + "/" + PIAccessibilityService.class.getName();
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
        splitter.setString(enabled);
        while (splitter.hasNext()) {
            if (splitter.next().equalsIgnoreCase(service)) {
                return true;
            }
        }
        return false;
    }
}
