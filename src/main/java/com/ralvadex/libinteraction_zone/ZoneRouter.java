/*
 * Static entry points into the zone screens: one builds the personal zone fragment, one refreshes
 * it for another user, and two build launch intents for the detail and dynamic list activities,
 * delegating all work to those classes.
 */
package com.ralvadex.libinteraction_zone;

import android.app.Activity;
import android.content.Intent;

import com.ralvadex.interactionbase.model.ZoneContentModel;
import com.ralvadex.libcommon.BPBaseFragment;
import com.ralvadex.libinteraction_zone.activity.ZoneDetailActivity;
import com.ralvadex.libinteraction_zone.activity.ZoneDynamicListActvity;
import com.ralvadex.libinteraction_zone.fragment.PersonalZoneFragment;

public class ZoneRouter {
    public static BPBaseFragment newPersonalZoneFragment(String fromPageId, int from) {
        return PersonalZoneFragment.newInstance(fromPageId, from);
    }

    /**
     * 更新个人空间页信息
     */
    public static void updatePersonalZone(BPBaseFragment fragment, String userId) {
        // The type check makes the call do nothing for any other fragment type and for null.
        if (fragment instanceof PersonalZoneFragment) {
            ((PersonalZoneFragment) fragment).refreshByUser(userId);
        }
    }

    /**
     * 开启动态详情页，需要传递参数，返回时需要处理结果
     */
    public static Intent createZoneDetailIntent(Activity activity, String twitterId, boolean isGoComment, ZoneContentModel model, String resultKey) {
        return ZoneDetailActivity.createIntentWithModel(activity, twitterId, isGoComment, model, resultKey, 0);
    }

    /**
     * 创建车系动态列表页跳转Intent
     */
    public static Intent createZoneDynamicListIntent(Activity activity, String serialId, String resultKey) {
        // The caller starts this intent itself; when the list screen finishes, it puts its sync
        // model into the result extras under resultKey, if it has one.
        return ZoneDynamicListActvity.createIntent(activity, serialId, resultKey);
    }
}
