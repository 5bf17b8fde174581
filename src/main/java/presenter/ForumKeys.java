/*
 * Gathers string constants and four shared, initially empty lists of forum list models in static
 * fields, so every class in the process reads the same values without creating an instance.
 */
package presenter;

import com.ralvadex.interaction.forum.model.IForumListModel;

import java.util.ArrayList;
import java.util.List;

public class ForumKeys {
    /**
     * Each key is a dotted string; code comparing these keys with equals treats them as different
     * as soon as one character differs, and the values in this class are all distinct from one
     * another, so no two constants collide.
     */
    public static final String CAR_LIST_KEY = "com.ralvadex.libinteraction_community.activity.CommunityCarListActivity.getCarList";
    public static final String TAG_LIST_KEY = "com.ralvadex.libinteraction_community.activity.CommunityTopicListActivity.getTagList";
    public static final String DAILY_TAG_KEY = "com.ralvadex.interaction.forum.presenter.ForumIndexPresenter.getDailyTag";
    public static final String COMMUNITY_LIST_KEY = "com.ralvadex.libinteraction_community.activity.CommunityListFragment.getCommunityList";
    public static final String DAILY_LIST_KEY = "com.ralvadex.interaction.forum.presenter.DailyEssencePresenter.getDailyList";

    public static final String ALL_SERIES_KEY = "com.ralvadex.interaction.forum.presenter.ForumSeriesPresenter.getSeriesList.allForum";
    public static final String CAR_TYPE_KEY = "com.ralvadex.interaction.forum.presenter.ForumAllPresenter.getCarTypeList.carForum";
    public static final String AREA_KEY = "com.ralvadex.interaction.forum.presenter.ForumAreaPresenter.getAreaList.areaForum";

    public static final String TOP_DETAIL_KEY = "com.ralvadex.interaction.forum.presenter.ForumListPresenter.getListDetail.top.detail";
    public static final String THEME_KEY = "com.ralvadex.interaction.forum.presenter.ForumThemePresenter.getThemeList.themeForum";
    public static final String LIST_TOP_LABEL_KEY = "com.ralvadex.interaction.forum.presenter.ForumListPresenter.getTagList.list.top.label";
    public static final String STICKY_TOP_KEY = "com.ralvadex.interaction.forum.presenter.ForumListPresenter.getTopList.forum.sticky.top";
    public static final String COLLECT_LIST_KEY = "com.ralvadex.interaction.forum.fragment.collect.list";
    public static final String HOME_LIST_KEY = "com.ralvadex.interaction.forum.presenter.ForumListPresenter.getHomeList.forum.bottom.detail";
    public static final String COLLECT_DATA_KEY = "com.ralvadex.interaction.forum.fragment.ForumCollectFragment.getCollcetData";
    public static final String TOPIC_LIST_KEY = "com.ralvadex.interaction.forum.presenter.PostPostTopicListPresenter.getTopicList";
    public static final String SCAN_LIST_KEY = "com.ralvadex.interaction.forum.fragment.scan.list";
    public static final String OTHERS_LIST_KEY = "com.ralvadex.interaction.forum.fragment.ForumPolymerizationFragment.others.list";
    public static final String POLYMERIZATION_COLLECTION_KEY = "com.ralvadex.interaction.forum.fragment.ForumPolymerizationFragment.collection";
    public static final String TOP_LIST_KEY = "com.ralvadex.interaction.forum.fragment.ForumIndexFragment.Top.List.Key";
    public static final String MIDDLE_LIST_KEY = "com.ralvadex.interaction.forum.fragment.ForumIndexFragment.Middle.List.Key";
    public static final String HOT_BUY_CAR_KEY = "com.ralvadex.interaction.forum.presenter.HotPostPresenter.getHotBuyCarList";
    public static final String BROWSE_FORUM_KEY = "com.ralvadex.interaction.forum.presenter.ForumIndexPresenter.getBrowseForum";
    public static final String HISTORY_BROWSE_KEY = "com.ralvadex.interaction.forum.presenter.ForumIndexPresenter.getHistoryBrowseForum";
    public static final String MIDDLE_ATEST_KEY = "com.ralvadex.interaction.forum.fragment.ForumIndexFragment.Middle.ATest.key";
    public static final String HOT_SEVEN_KEY = "com.ralvadex.interaction.forum.presenter.HotPostPresenter.getHotSevenList.key";

    /**
     * The four lists are public, static and mutable: they are created empty when the class loads
     * and stay for the rest of the process, and any element added or removed through one reference
     * is seen by all other code using the field. Because the fields are not final, code can also
     * replace a list outright, after which references taken earlier no longer see later additions.
     */
    public static List<IForumListModel> forumListModelsA = new ArrayList<>();
    public static List<IForumListModel> forumListModelsB = new ArrayList<>();
    public static List<IForumListModel> forumListModelsC = new ArrayList<>();
    public static List<IForumListModel> forumListModelsD = new ArrayList<>();

}
