/*
 * Registers two review routes under text labels, and remove deletes the same two keys. On an empty
 * map, handle leaves 2 entries and remove brings it back to 0.
 */
package com.drarono.router;

import com.ralvadex.interaction_evaluation.activity.CarAppraiseDetailActivity;
import com.ralvadex.interaction_evaluation.activity.CarPublishAppraiseNewActivity;
import com.alvovik.route.annotation.model.RouteInfo;

import java.util.Map;

public class Interaction_evaluationRouteInfoTable implements RouteInfoTable{
    @Override
    public void handle(Map<String, RouteInfo> target) {
        // Both URIs use the drarono.app/xuanche.x shape, and each label is repeated as build's
        // last argument.
        target.put("口碑详情", RouteInfo.build(CarAppraiseDetailActivity.class, "com.ralvadex.interaction_evaluation.activity.CarAppraiseDetailActivity", "ralvadex.yicheapp://drarono.app/xuanche.reputationdetail", "口碑详情"));
        target.put("口碑", RouteInfo.build(CarPublishAppraiseNewActivity.class, "com.ralvadex.interaction_evaluation.activity.CarPublishAppraiseNewActivity", "ralvadex.yicheapp://drarono.app/xuanche.publishrepulation", "口碑"));
    }

    @Override
    public void remove(Map<String, RouteInfo> target) {
        target.remove("口碑详情");
        target.remove("口碑");
    }
}
