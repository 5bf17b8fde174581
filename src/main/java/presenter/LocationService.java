package presenter;

import com.ralvadex.libcommon.locate.model.RalvadexLocation;

/**
 * Server-side lookup of the city when GPS gives none (by push id, carrier or IP). No lookup
 * service is reachable from this build, so every lookup answers with no location and CityLocator
 * reports the failure to its listeners.
 */
public class LocationService {

    public Result locate(String key, Object deviceInfo) {
        return new Result(null);
    }

    public static class Result {
        private final RalvadexLocation location;

        Result(RalvadexLocation location) {
            this.location = location;
        }

        public RalvadexLocation getResult() {
            return location;
        }
    }
}
