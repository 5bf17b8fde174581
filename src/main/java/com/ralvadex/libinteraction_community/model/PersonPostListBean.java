/*
 * Page of posts with a total record count, reported as the community model type.
 */
package com.ralvadex.libinteraction_community.model;

import java.util.List;

public class PersonPostListBean implements ICommunityModel {
    public int recordCount;
    public List<PostDetail> list;

    @Override
    public int getType() {
        return TYPE_COMMUNITY;
    }
}
