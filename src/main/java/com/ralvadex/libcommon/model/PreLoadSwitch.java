package com.ralvadex.libcommon.model;

/**
 * The "preLoadSwitch" app config: 1 turns off preloading a tab's page.
 */
public class PreLoadSwitch {

    public Dic andPreLoadSwitchDic;

    public static class Dic {
        public int newsChoice_Close;
        public int forumChoice_Close;
        public int carTab_Close;
        public int usedCarTab_Close;
        public int personTab_Close;
    }
}
