/*
 * Decides which tab set a user's "my published" screen shows, then builds the matching title and
 * fragment lists. bindUser classifies the user as normal, self-media or anchor from valuableInfo
 * and selfMedia, then calls the setup method for that type to fill titles, fragments and tabCount.
 * The getters read these values back. Until a non-null user is bound, titles and fragments are
 * null, tabCount is 0 and the type stays normal. All three setup methods build the same six tabs
 * in the same order. BB is a nested fragment that inflates a fixed layout and has empty init
 * hooks.
 */
package com.drarono.autoeasy.module.user.domain;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.base.NewBaseFragment;
import com.drarono.autoeasy.module.user.fragment.MyPublishCommentFragment;
import com.drarono.autoeasy.module.user.fragment.MyPublishKoubeiFragment;
import com.drarono.autoeasy.module.user.fragment.MyPublishLittleVideoFragment;
import com.drarono.autoeasy.module.user.fragment.MyPublishQAFragment;
import com.drarono.autoeasy.module.user.fragment.MyPublishTopicFragment;
import com.drarono.autoeasy.module.user.fragment.MyPublishZuoPinFragment;
import com.drarono.ycbaselib.model.user.UserMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的发表，生成相应用户的配置
 */
public class MyPublishConfigTabUsecase {

    /**
     * These are the only type codes the switch in bindUser accepts; any other value throws.
     */
    public static final int USER_TYPE_NORMAL = 1; //普通用户
    public static final int USER_TYPE_MEDIA = 2; //自媒体
    public static final int USER_TYPE_ANCHOR = 3; //主播

    private boolean userLoaded = false;
    /**
     * titles and fragments are parallel lists: the title at index i labels the fragment at index
     * i. Each bind replaces both lists rather than appending to them.
     */
    private List<String> titles;
    private List<BaseFragment> fragments;
    /**
     * Starts as USER_TYPE_NORMAL through the constructor, and is overwritten on each non-null
     * bind.
     */
    private int userType;
    /**
     * Holds the count chosen by the last setup method, which is 6 for every type.
     */
    private int tabCount;

    public MyPublishConfigTabUsecase(){
        userType = USER_TYPE_NORMAL;
    }

    /**
     * A null user is ignored and the previous configuration is kept. Each non-null call rebuilds
     * everything, so binding twice creates new fragment instances.
     */
    public void bindUser(UserMsg user){
        if(user != null){
            // This call must come first because the switch below reads the userType field it sets.
            // Its return value is not used here.
            resolveUserType(user);
            userLoaded = true;
            switch (userType){
                case USER_TYPE_NORMAL:
                    setupNormalTabs(user);
                    break;
                case USER_TYPE_MEDIA:
                    setupMediaTabs(user);
                    break;
                case USER_TYPE_ANCHOR:
                    setupAnchorTabs(user);
                    break;
                default: throw new RuntimeException(" unknow userType!!!");
            }
        }
    }

    public int getUserType() {
        return userType;
    }

    public List<String> getTitles() {
        return titles;
    }

    public List<BaseFragment> getFragments() {
        return fragments;
    }

    public int getTabCount() {
        return tabCount;
    }

    /**
     * valuableInfo wins over selfMedia: isAnchor == 1 gives anchor, any other value gives media.
     * With neither set, the type is normal.
     */
    private int resolveUserType(UserMsg user) {
        // Example: valuableInfo present with isAnchor = 0 gives media, even when selfMedia is
        // null.
        if(user.valuableInfo != null){
            userType = (user.valuableInfo.isAnchor == 1 ? MyPublishConfigTabUsecase.USER_TYPE_ANCHOR : MyPublishConfigTabUsecase.USER_TYPE_MEDIA);
        }else if(user.selfMedia != null){
            userType = (MyPublishConfigTabUsecase.USER_TYPE_MEDIA);
        }else{
            userType = MyPublishConfigTabUsecase.USER_TYPE_NORMAL;
        }
        return userType;
    }

    /**
     * The six titles line up with the six fragments below: 作品 with ZuoPin, 帖子 with Topic, 评论 with
     * Comment, 口碑 with Koubei, 问答 with QA, and 小视频 with LittleVideo.
     */
    private void setupAnchorTabs(UserMsg user) {

        tabCount = 6;

        // The tab count is used only as the initial capacity; the lists grow through the add
        // calls.
        titles = new ArrayList<>(tabCount);
        fragments = new ArrayList<>(tabCount);

        titles.add("作品");
        titles.add("帖子");
        titles.add("评论");
        titles.add("口碑");
        titles.add("问答");
        titles.add("小视频");

        fragments.add(MyPublishZuoPinFragment.newInstance(user));
        fragments.add(MyPublishTopicFragment.newInstance(user));
        fragments.add(MyPublishCommentFragment.newInstance(user));
        fragments.add(MyPublishKoubeiFragment.newInstance(user));
        // The QA tab is the only fragment created without the user.
        fragments.add(MyPublishQAFragment.newInstance());
        fragments.add(MyPublishLittleVideoFragment.newInstance(user));
    }

    /**
     * Builds the same titles and fragments, in the same order, as setupAnchorTabs.
     */
    private void setupMediaTabs(UserMsg user) {
        tabCount = 6;

        titles = new ArrayList<>(tabCount);
        fragments = new ArrayList<>(tabCount);

        titles.add("作品");
        titles.add("帖子");
        titles.add("评论");
        titles.add("口碑");
        titles.add("问答");
        titles.add("小视频");

        fragments.add(MyPublishZuoPinFragment.newInstance(user));
        fragments.add(MyPublishTopicFragment.newInstance(user));
        fragments.add(MyPublishCommentFragment.newInstance(user));
        fragments.add(MyPublishKoubeiFragment.newInstance(user));
        fragments.add(MyPublishQAFragment.newInstance());
        fragments.add(MyPublishLittleVideoFragment.newInstance(user));
    }

    /**
     * Builds the same six-tab set again, for users with neither valuableInfo nor selfMedia.
     */
    private void setupNormalTabs(UserMsg user) {
        tabCount = 6;

        titles = new ArrayList<>(tabCount);
        fragments = new ArrayList<>(tabCount);

        titles.add("作品");
        titles.add("帖子");
        titles.add("评论");
        titles.add("口碑");
        titles.add("问答");
        titles.add("小视频");

        fragments.add(MyPublishZuoPinFragment.newInstance(user));
        fragments.add(MyPublishTopicFragment.newInstance(user));
        fragments.add(MyPublishCommentFragment.newInstance(user));
        fragments.add(MyPublishKoubeiFragment.newInstance(user));
        fragments.add(MyPublishQAFragment.newInstance());
        fragments.add(MyPublishLittleVideoFragment.newInstance(user));
    }

    /**
     * A fragment whose only behaviour is inflating one layout; initView and initData do nothing.
     */
    public static class BB extends NewBaseFragment {

        public static BB newInstance() {
            return new BB();
        }

        @Override
        protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // attachToRoot is false, so the returned view is attached later by the container
            // rather than here.
            return inflater.inflate(2130968701, container, false);
        }

        @Override
        protected void initView() {

        }

        @Override
        protected void initData() {

        }
    }
}
