/*
 * Registers seven route entries into a caller-supplied map and can later withdraw the same seven
 * keys. Each entry maps a lookup key to a RouteInfo built from an activity class, its class name
 * string, a URI and a route name. The map is owned by the caller, so handle and remove only change
 * it and keep no state of their own.
 */
package com.drarono.router;

import com.alvovik.route.annotation.model.RouteInfo;

import java.util.Map;

public class RongRouteInfoTable implements RouteInfoTable {
    /**
     * Entries are added with Map.put, so any existing entry under the same key is replaced by this
     * table's entry.
     */
    @Override
    public void handle(Map<String, RouteInfo> routers) {
        routers.put("rong_a_conversation_single", RouteInfo.build(com.drarono.autoeasy.module.cartype.chat.ConversationSingleActivity.class, "com.drarono.autoeasy.module.cartype.chat.ConversationSingleActivity", "ralvadex.yicheapp://drarono.app/", "rong_a_conversation_single"));
        // Unlike its neighbours, this entry is keyed by a class name from another package, uses
        // its own URI and passes an empty last argument.
        routers.put("com.ralvadex.rongyun.activity.ConversationGroupActivity", RouteInfo.build(com.drarono.autoeasy.module.cartype.chat.ConversationGroupActivity.class, "com.drarono.autoeasy.module.cartype.chat.ConversationGroupActivity", "ralvadex.yicheapp://selectcar/conversationgroup", ""));
        routers.put("rong_a_update_notice", RouteInfo.build(com.ralvadex.rongyun.activity.UpdateNoticeGroupChatActivity.class, "com.ralvadex.rongyun.activity.UpdateNoticeGroupChatActivity", "ralvadex.yicheapp://drarono.app/", "rong_a_update_notice"));
        routers.put("rong_a_groupchat_addusers", RouteInfo.build(com.drarono.autoeasy.module.cartype.chat.GroupChatAddUsersActivity.class, "com.drarono.autoeasy.module.cartype.chat.GroupChatAddUsersActivity", "ralvadex.yicheapp://drarono.app/", "rong_a_groupchat_addusers"));
        routers.put("rong_a_groupchat_users", RouteInfo.build(com.drarono.autoeasy.module.cartype.chat.GroupChatUsersActivity.class, "com.drarono.autoeasy.module.cartype.chat.GroupChatUsersActivity", "ralvadex.yicheapp://drarono.app/", "rong_a_groupchat_users"));
        routers.put("rong_a_singlechat_setting", RouteInfo.build(com.ralvadex.rongyun.activity.SingleChatSettingActivity.class, "com.ralvadex.rongyun.activity.SingleChatSettingActivity", "ralvadex.yicheapp://drarono.app/", "rong_a_singlechat_setting"));
        routers.put("rong_a_groupchat_intro", RouteInfo.build(com.drarono.autoeasy.module.cartype.chat.GroupChatIntroActivity.class, "com.drarono.autoeasy.module.cartype.chat.GroupChatIntroActivity", "ralvadex.yicheapp://drarono.app/", "rong_a_groupchat_intro"));
    }

    /**
     * The keys must match those added in handle one for one; a key added there but not listed here
     * stays in the map after removal.
     */
    @Override
    public void remove(Map<String, RouteInfo> routers) {
        routers.remove("rong_a_conversation_single");
        routers.remove("com.ralvadex.rongyun.activity.ConversationGroupActivity");
        routers.remove("rong_a_update_notice");
        routers.remove("rong_a_groupchat_addusers");
        routers.remove("rong_a_groupchat_users");
        routers.remove("rong_a_singlechat_setting");
        routers.remove("rong_a_groupchat_intro");
    }
}
