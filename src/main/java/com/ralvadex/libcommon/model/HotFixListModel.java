package com.ralvadex.libcommon.model;

import java.util.List;

/**
 * Which devices take hot fixes: all of them, or those whose ids are listed.
 */
public class HotFixListModel {
    public boolean allUser;
    public List<String> devid;
}
