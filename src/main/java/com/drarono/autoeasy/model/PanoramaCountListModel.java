/*
 * Holds per-model panorama album counts and checks whether a given id has any albums.
 */
package com.drarono.autoeasy.model;

import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.tools.StringUtils;

import java.util.List;

public class PanoramaCountListModel {

    public List<PanoramaCountModel> list;

    public static class PanoramaCountModel {

        public int albumCount;
        public String modelId;

        /**
         * Scans the list in order and returns true at the first non-null entry whose modelId
         * equals serial and whose albumCount is above 0; a null or empty list gives false. For
         * example, [{modelId "12", albumCount 0}, {modelId "12", albumCount 3}] gives true for
         * "12".
         */
        public static boolean serialHasPanorama(String serial, List<PanoramaCountModel> list) {
            if (!CollectionUtils.isEmpty(list)) {
                for (PanoramaCountModel model : list) {
                    if (model != null) {
                        if (StringUtils.isEqual(serial, model.modelId)) {
                            if (model.albumCount > 0) {
                                return true;
                            }
                        }
                    }
                }
            }

            return false;
        }
    }
}
