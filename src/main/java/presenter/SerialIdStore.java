package presenter;

import com.ralvadex.carmodel.CarModelBundle;
import com.ralvadex.libcommon.tools.CacheManager;

/**
 * Remembers the serial (car model) the user opened last, in the car-model cache.
 */
public class SerialIdStore {

    private static final String LAST_SERIAL_ID_KEY = CarModelPrefKeys.CAR_MODEL_PREFIX + "LAST_SERIAL_ID";

    public static void save(String serialId) {
        CacheManager cacheManager = CacheManager.getInstance(CarModelBundle.class);
        cacheManager.putString(LAST_SERIAL_ID_KEY, serialId);
        cacheManager.commit();
    }
}
