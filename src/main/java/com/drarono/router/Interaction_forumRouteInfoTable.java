/*
 * Registers four forum routes under text labels, each with a draronoApp/interaction URI, and
 * remove deletes the same four keys by label. PublicPostActivity, routed here under "帖子发布", also
 * gets an interceptor list from Interaction_forumTargetInterceptors, which keys on the class
 * literal rather than the label.
 */
package com.drarono.router;

import com.ralvadex.interaction.forum.activity.ForumListActivity;
import com.ralvadex.interaction.forum.activity.ForumModeratorApplyForActivity;
import com.ralvadex.interaction.forum.activity.PostDetailActivity;
import com.ralvadex.interaction.forum.activity.PublicPostActivity;
import com.alvovik.route.annotation.model.RouteInfo;

import java.util.Map;

public class Interaction_forumRouteInfoTable implements RouteInfoTable{
    @Override
    public void handle(Map<String, RouteInfo> target) {
        target.put("具体论坛详情页", RouteInfo.build(ForumListActivity.class, "com.ralvadex.interaction.forum.activity.ForumListActivity", "ralvadex.yicheapp://draronoApp/interaction/forumDetail", "具体论坛详情页"));
        target.put("帖子详情页", RouteInfo.build(PostDetailActivity.class, "com.ralvadex.interaction.forum.activity.PostDetailActivity", "ralvadex.yicheapp://draronoApp/interaction/postDetail", "帖子详情页"));
        target.put("帖子发布", RouteInfo.build(PublicPostActivity.class, "com.ralvadex.interaction.forum.activity.PublicPostActivity", "ralvadex.yicheapp://draronoApp/interaction/postPublish", "帖子发布"));
        target.put("论坛申请版主页面", RouteInfo.build(ForumModeratorApplyForActivity.class, "com.ralvadex.interaction.forum.activity.ForumModeratorApplyForActivity", "ralvadex.yicheapp://draronoApp/interaction/applyModerator", "论坛申请版主页面"));

    }

    /**
     * Each key string must match handle exactly; a mismatch leaves that route registered.
     * Map.remove ignores a key that is absent from the map.
     */
    @Override
    public void remove(Map<String, RouteInfo> target) {
        target.remove("具体论坛详情页");
        target.remove("帖子详情页");
        target.remove("帖子发布");
        target.remove("论坛申请版主页面");
    }
}
