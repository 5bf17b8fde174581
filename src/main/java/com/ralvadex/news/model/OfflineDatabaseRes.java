package com.ralvadex.news.model;

/**
 * App config "offlineDatabase": whether the feed cache is used (activateDB) and whether to drop the cached news table (deleteTable 1).
 */
public class OfflineDatabaseRes {
    public SwitchManagerData switchManagerData;

    public static class SwitchManagerData {
        public int activateDB;
        public int deleteTable;
    }
}
