package presenter;

import com.ralvadex.carmodel.CarModelBundle;
import com.ralvadex.carmodel.bean.CarModelTrackBeen;
import com.ralvadex.carmodel.utils.LocalCarModelStore;
import com.ralvadex.libcommon.tools.CacheManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The serial ids of the car-model browse history (the footprint list), newest first.
 */
public class SerialHistoryCache {

    public static List<String> getSerialIds() {
        String content = CacheManager.getInstance(CarModelBundle.class).getString("CAR_MODEL_SP_CAR_INDEX_FOOT", "");
        List<String> ids = new ArrayList<>();
        for (CarModelTrackBeen track : LocalCarModelStore.parseTrackList(content)) {
            if (track != null && track.arg_serial_id != null && !ids.contains(track.arg_serial_id)) {
                ids.add(track.arg_serial_id);
            }
        }
        return ids;
    }
}
