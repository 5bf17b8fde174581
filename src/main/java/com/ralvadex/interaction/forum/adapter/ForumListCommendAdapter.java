/*
 * Pages through posts with one recommendation fragment per post, built fresh from the post's
 * position and data. Returning `POSITION_NONE` makes the pager treat every page as changed on each
 * data-set change, so all pages are rebuilt.
 */
package com.ralvadex.interaction.forum.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralvadex.interaction.forum.fragment.ForumListCommendFragment;
import com.ralvadex.interactionbase.model.PostDetail;

import java.util.List;

public class ForumListCommendAdapter extends FragmentPagerAdapter {

    private List<PostDetail> posts;

    public ForumListCommendAdapter(FragmentManager fm, List<PostDetail> posts) {
        super(fm);
        this.posts = posts;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return posts == null ? 0 : posts.size();
    }

    @Override
    public Fragment getItem(int position) {
        return ForumListCommendFragment.newInstance(position, posts.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
