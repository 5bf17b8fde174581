/*
 * Decides when to show a one-time moderator recruitment dialog, and shows it. recordPublishOrReply
 * counts posts and replies in CacheManager. shouldShowModeratorRecruit checks those counts against
 * the thresholds and sets a shown flag, and showModeratorRecruitDialog builds the dialog, its
 * buttons and the tracking events. Once the shown flag is set, counting stops and the check always
 * returns false.
 */
package com.ralvadex.interaction.forum.utils;

import android.app.Activity;
import android.app.Dialog;

import com.ralvadex.data.Eventor;
import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.activity.PostDetailActivity;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.dialog.BpImageDialog;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;

/**
 * 版主招募
 */
public class ModeratorRecruitHelper {

    private static final String SP_MODERATOR_RECRUIT_HAS_SHOW = "key_sp_moderator_recruit_has_show";
    private static final String SP_FORUM_PUBLISH_COUNT = "key_sp_forum_publish_num";
    private static final String SP_FORUM_REPLY_COUNT = "key_sp_forum_reply_num";

    /**
     * 记录发布数和回复数
     *
     * @param isPublish 是否是发送
     */
    public static void recordPublishOrReply(boolean isPublish) {
        // Once the dialog has been granted, neither counter grows any further, and the stored
        // values stay as they are.
        boolean hasShow = CacheManager.getInstance().getBoolean(SP_MODERATOR_RECRUIT_HAS_SHOW, false);
        if (!hasShow) {
            if (isPublish) {
                int publishCount = CacheManager.getInstance().getInt(SP_FORUM_PUBLISH_COUNT, 0);
                // Increments by reading and then writing: each call adds exactly one to the stored
                // count, starting from 0 when no value exists.
                CacheManager.getInstance().putInt(SP_FORUM_PUBLISH_COUNT, publishCount + 1);
            } else {
                int replyCount = CacheManager.getInstance().getInt(SP_FORUM_REPLY_COUNT, 0);
                CacheManager.getInstance().putInt(SP_FORUM_REPLY_COUNT, replyCount + 1);
            }
        }
    }

    /**
     * 是否应该显示版主招募弹窗
     * 条件:发帖达到两篇或回复5次，只提示一次
     */
    public static boolean shouldShowModeratorRecruit() {
        boolean hasShow = CacheManager.getInstance().getBoolean(SP_MODERATOR_RECRUIT_HAS_SHOW, false);
        if (hasShow) {
            return false;
        }
        int publishCount = CacheManager.getInstance().getInt(SP_FORUM_PUBLISH_COUNT, 0);
        int replyCount = CacheManager.getInstance().getInt(SP_FORUM_REPLY_COUNT, 0);
        // Example: 2 posts and 0 replies qualifies, as does 0 posts and 5 replies. 1 post and 4
        // replies does not.
        if (publishCount >= 2 || replyCount >= 5) {
            // The flag is set inside the check itself, so true is returned only once. A caller
            // that gets true must show the dialog then, because later calls return false.
            CacheManager.getInstance().putBoolean(SP_MODERATOR_RECRUIT_HAS_SHOW, true);
            return true;
        }
        return false;
    }

    /**
     * 显示版主招募弹窗
     */
    public static void showModeratorRecruitDialog(Activity activity, int postId) {
        // Neither the back key nor a tap outside dismisses this dialog. It closes only through the
        // confirm button or the close listener, and each of these dismisses it and sends its own
        // click event.
        Dialog dialog = DialogBuilder.newBuilder()
                .setImage(R.drawable.interaction_forum_moderator_recruit)
                .setImageType(BpImageDialog.ImageType.RECT)
                .setCancelable(false)
                .setTitle(DensityUtils2.getString(R.string.interaction_forum_moderator_recruit))
                .setContent(DensityUtils2.getString(R.string.interaction_forum_moderator_recruit_desc))
                .setConfirmButton(new DialogButton() {
                    @Override
                    public String text() {
                        return DensityUtils2.getString(R.string.interaction_forum_moderator_recruit_click_btn);
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                DensityUtils2.dismissDialog(activity, dialog);
                                // Dismisses the dialog before navigating, then opens
                                // PostDetailActivity with the fixed arguments shown here and
                                // records the confirm click.
                                PostDetailActivity.startPostDetail(activity, 0, "22222661", 1, 0, false, 0);
                                new EventTracker.EventBuilder().setClickName("quliaojie").setPageName("banzhuzhaomutanceng").build().send();
                            }
                        };
                    }
                })
                .setCloseListener(new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        DensityUtils2.dismissDialog(activity, dialog);
                        new EventTracker.EventBuilder().setClickName("guanbi").setPageName("banzhuzhaomutanceng").build().send();
                    }
                }).build(activity);
        // The built dialog is made non-cancelable again, on top of the builder setting.
        dialog.setCancelable(false);
        dialog.show();
        // The exposure event is sent after show, once each time the dialog is displayed.
        new EventTracker.EventBuilder().setName("banzhuzhaomutanceng").setType(Eventor.Type.CONTENT).build().send();
    }

}
