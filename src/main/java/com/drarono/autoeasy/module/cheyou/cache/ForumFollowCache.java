package com.drarono.autoeasy.module.cheyou.cache;

import com.drarono.autoeasy.module.cheyou.source.CheyouFollowRepository;
import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.ycbaselib.datebase.model.ForumFollowedBrief;
import com.drarono.ycbaselib.net.callback.NetCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The forums the signed-in user follows, kept in memory: refresh asks the server again (after a
 * follow or unfollow); when the repository has saved the new list, it is read back from the
 * local table.
 */
public class ForumFollowCache {

    private static final List<ForumFollowedBrief> followed = new ArrayList<>();

    private ForumFollowCache() {
    }

    public static void refresh() {
        if (!LoginUtils.isLogin()) {
            synchronized (followed) {
                followed.clear();
            }
            return;
        }
        CheyouFollowRepository.getInstance().requestUserFollowedList(new NetCallback<CheyouFollowRepository.UserFollowedListModel>());
    }

    /** The repository saved a new list of followed forums. */
    public static void onFollowedForumsSaved() {
        List<ForumFollowedBrief> local = CheyouFollowRepository.getInstance().getLocalFollowedForums();
        synchronized (followed) {
            followed.clear();
            if (local != null) {
                followed.addAll(local);
            }
        }
    }
}
