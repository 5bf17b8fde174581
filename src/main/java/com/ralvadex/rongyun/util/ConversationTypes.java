/*
 * Collects string keys, all prefixed rong_a_, as interface constants that are implicitly public
 * static final, so any class can read them.
 */
package com.ralvadex.rongyun.util;

public interface ConversationTypes {
    String groupIntro = "rong_a_groupchat_intro";
    String cartypeGroup = "rong_a_cartype_conversation_group";
    String groupUsers = "rong_a_groupchat_users";
    String groupAddUsers = "rong_a_groupchat_addusers";
    String singleConversation = "rong_a_conversation_single";
    String updateNotice = "rong_a_update_notice";
    String singleSetting = "rong_a_singlechat_setting";
}
