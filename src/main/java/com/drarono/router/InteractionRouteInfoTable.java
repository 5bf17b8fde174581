/*
 * Adds three interaction screens to a shared route table and takes them out again. Each entry is
 * keyed by the activity's fully qualified class name and pairs the class with a shortvideo URI.
 * handle and remove use the same three keys, so calling remove after handle undoes the
 * registration.
 */
package com.drarono.router;

import com.ralvadex.interaction.activity.ShortVideoDetailActivity;
import com.ralvadex.interaction.activity.TopicVideoListActivity;
import com.ralvadex.interaction.record.RecordActivity;
import com.alvovik.route.annotation.model.RouteInfo;

import java.util.Map;

/**
 * Registers the interaction activities in the route table, keyed by fully qualified class name,
 * each paired with its ralvadex.yicheapp shortvideo URI.
 */
public class InteractionRouteInfoTable implements RouteInfoTable {
    @Override
    public void handle(Map<String, RouteInfo> table) {
        // Map.put replaces any entry already stored under the same key, so calling handle again
        // rebuilds the three entries instead of adding duplicates. The key string is also passed
        // as the second argument to RouteInfo.build.
        table.put("com.ralvadex.interaction.activity.TopicVideoListActivity", RouteInfo.build(TopicVideoListActivity.class, "com.ralvadex.interaction.activity.TopicVideoListActivity", "ralvadex.yicheapp://shortvideo/topicvideo", ""));
        table.put("com.ralvadex.interaction.record.RecordActivity", RouteInfo.build(RecordActivity.class, "com.ralvadex.interaction.record.RecordActivity", "ralvadex.yicheapp://shortvideo/recordvideo", ""));
        table.put("com.ralvadex.interaction.activity.ShortVideoDetailActivity", RouteInfo.build(ShortVideoDetailActivity.class, "com.ralvadex.interaction.activity.ShortVideoDetailActivity", "ralvadex.yicheapp://shortvideo/shortvideodetail", ""));
    }

    @Override
    public void remove(Map<String, RouteInfo> table) {
        // These keys must match the strings used in handle exactly, or the entries stay in the
        // table.
        table.remove("com.ralvadex.interaction.activity.TopicVideoListActivity");
        table.remove("com.ralvadex.interaction.record.RecordActivity");
        table.remove("com.ralvadex.interaction.activity.ShortVideoDetailActivity");
    }
}
