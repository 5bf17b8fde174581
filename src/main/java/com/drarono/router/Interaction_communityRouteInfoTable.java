/*
 * Registers the community module's two pages in a shared route map. Each entry is keyed by its
 * display name and holds the activity class, its class name and its scheme URI. remove deletes the
 * same two keys so the table can be taken out again.
 */
package com.drarono.router;

import com.ralvadex.libinteraction_community.activity.InteractionCommunityDetailActivity;
import com.ralvadex.libinteraction_community.activity.PublicTopicActivity;
import com.alvovik.route.annotation.model.RouteInfo;

import java.util.Map;

public class Interaction_communityRouteInfoTable implements RouteInfoTable {
  @Override
  public void handle(Map<String, RouteInfo> holder) {
    holder.put("帖子发布", RouteInfo.build(PublicTopicActivity.class, "com.ralvadex.libinteraction_community.activity.PublicTopicActivity", "ralvadex.yicheapp://draronoApp/interaction/postPublish", "帖子发布"));
    holder.put("帖子详情页", RouteInfo.build(InteractionCommunityDetailActivity.class, "com.ralvadex.libinteraction_community.activity.InteractionCommunityDetailActivity", "ralvadex.yicheapp://draronoApp/interaction/postDetail", "帖子详情页"));
  }

  @Override
  public void remove(Map<String, RouteInfo> holder) {
    // These keys must match the ones used in handle exactly, or the entries stay in the map.
    holder.remove("帖子发布");
    holder.remove("帖子详情页");
  }
}
