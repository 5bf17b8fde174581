package presenter;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Screen facts the car-model pages lay themselves out by.
 */
public class DisplayUtils {

    /**
     * True on a large or extra-large screen (a tablet).
     */
    public static boolean isPad(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
