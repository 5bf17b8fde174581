package com.ralvadex.rongyun.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

/**
 * Copies the "group_id" and "notice_content" extras into the activity. Each key has its own try,
 * so a null bundle or a non-string value is only logged and leaves that field unchanged.
 */
public class UpdateNoticeGroupChatActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object target) {
        UpdateNoticeGroupChatActivity bindObject = (UpdateNoticeGroupChatActivity) target;
        Bundle bundle = bindObject.getIntent().getExtras();
        try {
            Object groupId = bundle.get("group_id");
            bindObject.groupId = (java.lang.String) groupId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object noticeContent = bundle.get("notice_content");
            bindObject.noticeContent = (java.lang.String) noticeContent;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
