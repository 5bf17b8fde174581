package presenter;

import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.tools.DensityUtils2;

/**
 * Facts about the device the app runs on.
 */
public class DeviceUtils {

    /** A large or extra-large screen counts as a tablet. */
    public static boolean isTablet() {
        return DensityUtils2.isTablet(AppGlobals.getAppContext());
    }
}
