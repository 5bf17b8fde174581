/*
 * Shows a sectioned, letter-indexed list of forums and, depending on the mode passed in the
 * launching intent, either returns the tapped forum to the calling activity or opens that forum's
 * home. On each resume the cached forums from ForumDbManager are drawn first, and a refresh starts
 * when the cache is empty or expired. A pull-down refresh requests joined, hot/interest and car
 * forums one after another; each callback sets its own loaded flag, and refreshListView merges
 * fresh data only once all three are set, then saves the non-joined part back to the cache.
 * Car-type entries open a sliding sidebar whose list is fetched by key, and follow events from
 * EventBus edit the joined list and redraw.
 */
package com.drarono.autoeasy.module.cheyou.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CheyouController;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.model.ForumList;
import com.drarono.autoeasy.model.HotInterestForumModle;
import com.drarono.autoeasy.module.cheyou.CheyouForumHomeActivity;
import com.drarono.autoeasy.module.cheyou.adapter.AllCommunityAdapter;
import com.drarono.autoeasy.module.cheyou.adapter.RecommendForumAdapter;
import com.drarono.autoeasy.module.cheyou.cheyoutab.datasource.AllCarForumDataSource;
import com.drarono.autoeasy.module.cheyou.cheyoutab.datasource.AllCarForumsDataSource;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.drarono.autoeasy.widget.LetterListView;
import com.drarono.autoeasy.widget.PinnedHeaderListView2;
import com.drarono.autoeasy.widget.SlidingLayer;
import com.drarono.autoeasy.widget.pull.PullToRefreshListViewNew;
import com.drarono.autoeasy.widget.pull.PullToRefreshPinnedHeaderListView;
import com.drarono.ycbaselib.datebase.dao.ForumDbManager;
import com.drarono.ycbaselib.datebase.model.AllForumItem;
import com.drarono.ycbaselib.datebase.model.CheyouCommunityKeysModel;
import com.drarono.ycbaselib.datebase.model.Master;
import com.drarono.ycbaselib.datebase.model.RecommendForum;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * 论坛推荐列表
 */
@NBSInstrumented
public class ForumRecommendListFragment extends BaseFragment implements AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener2<PinnedHeaderListView2>, LetterListView.OnTouLetterListener {

	/**
	 * Read once in initArguments to pick the mode; an intent without this extra yields 0, which is
	 * the pick mode.
	 */
	public static final String EXTRA_FROM_WHERE = "arg_from_where";
	public static final String EXTRA_FROM_TEXT = "arg_from_text";

	/**
	 * Values of EXTRA_FROM_WHERE; on item click, 0 returns the forum, MODE_SHORTCUT returns a
	 * shortcut, and every other value, these two included, opens the forum home.
	 */
	public static final int MODE_SHORTCUT = 0xF002;
	public static final int MODE_FORUM_HOME = 0xF004;
	public static final int MODE_PUBLISH = 0xF006;

	/**
	 * Key of the single result: a CheyouCommunityKeysModel in pick mode, a RecommendForum in
	 * shortcut mode.
	 */
	public static final String EXTRA_FORUM_BEAN = "arg_forum_bean";
	/**
	 * Key of a parcelable RecommendForum list that, when non-empty, fills the sidebar adapter
	 * before any load.
	 */
	public static final String EXTRA_FORUM_BEANS = "arg_forum_beans";
    /**
     * Derived from fromWhere; while any of the four holds, the hot-community group is removed from
     * the list, so every group is shown only for a nonzero value that matches none of the
     * constants.
     */
    private boolean isPickMode;
    private boolean isShortcutMode;
    private boolean isHomeMode;
    private boolean isPublishMode;

    /**
     * Each source has a loaded flag (its request finished, success or failure) and an available
     * flag (it succeeded); refreshListView rebuilds from fresh data only when all three loaded
     * flags are true.
     */
    private boolean hotForumsLoaded;
    private boolean hotForumsAvailable;

    private boolean joinedForumsLoaded;
    private boolean joinedForumsAvailable;

	private boolean carForumsLoaded;
	private boolean carForumsAvailable;

    /**
     * True while the list shows the cached forums read in onResume; loadRecommendedForums clears
     * it, switching refreshListView to the wait-for-all-sources path.
     */
    private boolean hasLocalData;
	/**
	 * Key sent with the sidebar request; showCartypeForums sets it from a car-type item's forum
	 * id.
	 */
	private String cartypeKey;
	private boolean hasJoinedForums;

	private PullToRefreshPinnedHeaderListView pullRefreshList;
	private PinnedHeaderListView2 forumListView;
    private PullToRefreshListViewNew cartypePullRefresh;
    private ListView cartypeListView;
    private AllCommunityAdapter communityAdapter;
    private RecommendForumAdapter cartypeAdapter;

    private SlidingLayer sidebarLayer;
    private LetterListView letterListView;
    private TextView sideLetterText;
	private TextView letterOverlayText;
	private Toast letterToast;
    private String[] sectionTitles;

	private int fromWhere;
	private ArrayList<RecommendForum> recommendForums;

	// Data
	private List<AllForumItem> hotForums;
	/**
	 * Get their group titles from setGroupForAll, which places them in their own sections.
	 */
	private List<AllForumItem> interestForums;
	/**
	 * Starts empty so a JoinForumEvent arriving before any load can still add to or remove from
	 * it.
	 */
	private List<AllForumItem> joinedForums = new ArrayList<AllForumItem>();
	private List<AllForumItem> carForums;

	/**
	 * Non-joined forums only: after onResume the cached list, after a full load the hot, interest
	 * and car forums that are saved back to the cache.
	 */
	private List<AllForumItem> displayedForums = new ArrayList<AllForumItem>();
	/**
	 * Full list handed to the adapter after a fresh load, joined forums first.
	 */
	private List<AllForumItem> listItems = new ArrayList<AllForumItem>();

	/**
	 * Handles taps on rows of the pinned-header list; taps on section headers do nothing.
	 */
	private PinnedHeaderListView2.OnItemClickListener itemClickListener = new PinnedHeaderListView2.OnItemClickListener() {

		@Override
		public void onSectionClick(AdapterView<?> adapterView, View view,
				int section, long id) {
		}

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int section, int position, int index, long id) {
			AllForumItem forum = (AllForumItem) communityAdapter.getItem(section, position);
			if (forum != null) {
				// Items whose isCartype is "true" open the sidebar with their id as key instead of
				// being returned or opened.
				if (!TextUtils.isEmpty(forum.isCartype) && TextUtils.equals(forum.isCartype, "true")) {
					// 显示车型贴吧
					showCartypeForums(forum.getForumId() + "");
				} else {
					// Same three-way mode choice as the sidebar's onItemClick below.
					if (fromWhere == 0) {
						Intent data = new Intent();
						data.putExtra(ForumRecommendListFragment.EXTRA_FORUM_BEAN, new CheyouCommunityKeysModel(forum
								.getForumName(), forum.getForumId()));
						mActivity.setResult(Activity.RESULT_OK, data);
						mActivity.finish();
					} else if (MODE_SHORTCUT == fromWhere) {
						returnShortcutForum(forum);
					} else {
						CheyouForumHomeActivity.start(mActivity, forum.getForumId(), forum.getForumName());
					}
				}
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// No parent is passed, so the container's layout params are not applied to the inflated
		// root.
		return inflater.inflate(2130969083, null);
	}

	@Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mActivity.getWindow().setBackgroundDrawable(null);
		// 监听返回键
        getView().setFocusableInTouchMode(true);
		getView().requestFocus();
		getView().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the first key-down of a back press is taken, and only while the sidebar is
				// open, to close it; otherwise false lets the activity handle back as usual.
				if( keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN ){
					if (event.getRepeatCount() == 0){
						if (sidebarLayer != null && sidebarLayer.isOpened()) {
                            sidebarLayer.closeLayer(true);
						    return true;
						}
					}
				}
				return false;
			}
		});
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
        // Arguments must be read first because initViews chooses the sidebar adapter from
        // recommendForums.
        initArguments();
		initViews();
		// The guard avoids a second registration, which EventBus rejects with an exception.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}
	
	private void initArguments() {
	    fromWhere = this.mActivity.getIntent().getIntExtra(EXTRA_FROM_WHERE, 0);
		isPickMode = fromWhere == 0;
        isShortcutMode = MODE_SHORTCUT == fromWhere;
        isHomeMode = MODE_FORUM_HOME == fromWhere;
        isPublishMode = MODE_PUBLISH == fromWhere;
		// Null when the extra is absent; initViews treats null like an empty list.
		recommendForums = mActivity.getIntent().getParcelableArrayListExtra(EXTRA_FORUM_BEANS);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The cache is reread on every resume, replacing whatever a previous load left in
		// displayedForums.
		displayedForums = ForumDbManager.getInstance().getAllForums();
        hasJoinedForums = false;
		if (!CollectionUtils.isEmpty(displayedForums)) {
            hasLocalData = true;
            // 已加入
			if (isShortcutMode || isHomeMode || isPublishMode) {
                joinedForumsLoaded = true;
                joinedForumsAvailable = false;
			    refreshListView();
            } else {
			    loadJoinedForums();
            }
			// An expired cache stays on screen while a refresh is started over it.
			if (TimeFormatter.isExpired(displayedForums)) {
				pullRefreshList.autoRefresh();
			}
		} else {
			// With nothing cached only a network refresh can fill the list.
			pullRefreshList.autoRefresh();
		}
	}
	
	private void initViews() {
		pullRefreshList = (PullToRefreshPinnedHeaderListView) this.findViewById(R.id.refresh_list);
		pullRefreshList.setOnRefreshListener(this);
		sideLetterText = (TextView) this.findViewById(R.id.index_dialog_text);
		letterListView = (LetterListView) this.findViewById(R.id.index_name_bar);

		// Kept hidden until ListScrollListener sees the list scrolled past its first row.
		letterListView.setVisibility(View.INVISIBLE);
		letterListView.setOnTouLetterListener(this);
		pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		forumListView = pullRefreshList.getRefreshableView();
		forumListView.setOnItemClickListener(itemClickListener);
		forumListView.setOnScrollListener(new ListScrollListener());
		forumListView.setFastScrollEnabled(false);
		communityAdapter = new AllCommunityAdapter(mActivity);
		forumListView.setAdapter(communityAdapter);

		sidebarLayer = (SlidingLayer) this.findViewById(R.id.sidebar_layer);
		ViewGroup.LayoutParams params = sidebarLayer.getLayoutParams();
		// Three quarters of the screen width; on a 1080-pixel-wide display the sidebar is 810
		// pixels wide.
		params.width = (int) (AutoEasyApplication.getDisplayMetrics().widthPixels * 0.75f);
		sidebarLayer.setLayoutParams(params);
		sidebarLayer.setStickTo(-1);
		sidebarLayer.setOffsetWidth(0);
		sidebarLayer.setShadowWidth(0);
		sidebarLayer.setShadowDrawable(null);
		cartypePullRefresh = (PullToRefreshListViewNew) sidebarLayer.findViewById(R.id.sidebar_refresh_list);
		cartypeListView = cartypePullRefresh.getRefreshableView();
		cartypePullRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		cartypeListView.setAdapter(null);
		cartypeListView.setDivider(null);
        cartypeListView.setOnItemClickListener(this);
        // Forums passed in by the caller fill the sidebar at once; otherwise it stays empty until
        // a car-type load.
        if (CollectionUtils.isEmpty(recommendForums)) {
            cartypeAdapter =  new RecommendForumAdapter(mActivity);
        } else {
            cartypeAdapter =  new RecommendForumAdapter(recommendForums);
        }
        cartypeListView.setAdapter(cartypeAdapter);
        cartypePullRefresh.setOnRefreshListener(new CartypeRefreshListener());
	}

	private String getFromText() {
		return this.mActivity.getIntent().hasExtra(EXTRA_FROM_TEXT) ? this.mActivity
				.getIntent().getStringExtra(EXTRA_FROM_TEXT) : null;
	}

	/**
	 * Handles taps in the sidebar list; unlike the main list it has no car-type check, and the
	 * tracing engine's enter and exit calls bracket the handler.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		// The list's own adapter is asked so that position, which counts any header rows the list
		// adds, resolves to the right item.
		AllForumItem forum = (AllForumItem) parent.getAdapter().getItem(position);
		if (forum != null) {
			if (fromWhere == 0) {
				Intent data = new Intent();
				data.putExtra(ForumRecommendListFragment.EXTRA_FORUM_BEAN, new CheyouCommunityKeysModel(forum
						.getForumName(), forum.getForumId()));
				mActivity.setResult(Activity.RESULT_OK, data);
				mActivity.finish();
			} else if (MODE_SHORTCUT == fromWhere) {
				returnShortcutForum(forum);
			} else {
				CheyouForumHomeActivity.start(mActivity, forum.getForumId(), forum.getForumName());
			}
		}
		NBSEventTraceEngine.onItemClickExit();
	}

	/**
	 * The shortcut flag is set on the item before the activity finishes, so a second tap on the
	 * same item returns nothing.
	 */
	private void returnShortcutForum(AllForumItem forum) {
		if (!forum.shortcut) {
			forum.shortcut = true;
			Intent data = new Intent();
			RecommendForum recommendForum = new RecommendForum(0,
                    forum.getForumId() + "", forum.getForumName(), forum.getLogo(),
					"urlschema", 2);
			Bundle bundle = new Bundle();
			bundle.putParcelable(ForumRecommendListFragment.EXTRA_FORUM_BEAN, recommendForum);
			data.putExtras(bundle);
			mActivity.setResult(Activity.RESULT_OK, data);
			mActivity.finish();
		}
	}

	@Override
	public void onTouLetter(String touchedLetter, int position) {
		if (letterOverlayText == null) {
			letterToast = new Toast(mActivity);
			letterOverlayText = (TextView) ResourceUtils.inflate(2130968992);
			letterToast.setView(letterOverlayText);
			letterToast.setDuration(Toast.LENGTH_SHORT);
			letterToast.setGravity(Gravity.CENTER, 0, 0);
		}
        letterOverlayText.setText(touchedLetter);
        letterToast.show();
        // "#" jumps straight to the top of the list.
        if (TextUtils.equals("#", touchedLetter)) {
            forumListView.setSelection(0);
        } else {
            try {
                // Letter positions count only the letter groups, so each fixed group present at
                // the top (titles 2131363077 joined, 2131362620 hot, 2131362682 interest) adds one
                // to the offset; with all three present, a letter at position 2 selects section 5.
                sectionTitles = communityAdapter.getSections();
                // 跳过字母分组之前的固定分组
                int offset = 0;
                List<String> sectionList = Arrays.asList(sectionTitles);
                if (sectionList.contains(ResourceUtils.getString(2131363077))) {
                    offset++;
                }
                if (sectionList.contains(ResourceUtils.getString(2131362620))) {
                    offset++;
                }
                if (sectionList.contains(ResourceUtils.getString(2131362682))) {
                    offset++;
                }
                forumListView
                        .setSelection(communityAdapter
                                .getPositionForSection(offset + position));
            } catch (Exception e) {
                e.printStackTrace();
                forumListView.setSelection(0);
            }
        }
	}

	/**
	 * Gives the letter bar the adapter's section titles with the four fixed group titles taken
	 * out, so the bar lists only letter groups.
	 */
	private void fillSectionPrefixes() {
        try {
            sectionTitles = communityAdapter.getSections();
            List<String> sectionList = Arrays.asList(sectionTitles);
            List<String> prefixes = new ArrayList<String>();
            prefixes.addAll(sectionList);
            if (prefixes.contains(ResourceUtils.getString(2131363077))) {
                prefixes.remove(ResourceUtils.getString(2131363077));
            }
            if (prefixes.contains(ResourceUtils.getString(2131362620))) {
                prefixes.remove(ResourceUtils.getString(2131362620));
            }
            if (prefixes.contains(ResourceUtils.getString(2131362682))) {
                prefixes.remove(ResourceUtils
                        .getString(2131362682));
            }
            if (prefixes.contains(ResourceUtils.getString(2131362307))) {
                prefixes.remove(ResourceUtils.getString(2131362307));
            }
            sectionTitles = prefixes.toArray(new String[prefixes.size()]);
            letterListView.fillPrefixesWithHeader(sectionTitles);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<PinnedHeaderListView2> refreshView) {
        // These modes skip the joined request, so the joined source is marked done and the merge
        // waits only for hot and car forums.
        if (isShortcutMode || isHomeMode || isPublishMode) {
            loadRecommendedForums();
            joinedForumsLoaded = true;
            joinedForumsAvailable = false;
        } else {
            loadJoinedForums();
            loadRecommendedForums();
        }
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<PinnedHeaderListView2> refreshView) {
	}

    private void loadJoinedForums() {
        if (ResourceUtils.isLogin()) {
            // Cleared so refreshListView waits for this request before merging.
            joinedForumsLoaded = false;
            int userId = -1;
            try {
                // A user id that is not numeric is sent as -1.
                userId = Integer.parseInt(UserInfo2.getUserId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            CheyouController.getUserJoinForumList(userId, new JoinedForumCallback());
        } else {
            // Logged out there is nothing to fetch; the source is marked done without data and the
            // list redrawn.
            joinedForumsLoaded = true;
            joinedForumsAvailable = false;
            refreshListView();
        }
    }

    private void loadRecommendedForums() {
        // Clearing these makes refreshListView ignore the cache and wait for the new results; the
        // joined flag is handled by the caller.
        hasLocalData = false;
        hotForumsLoaded = false;
        carForumsLoaded = false;
		// On failure this path also ends the pull-refresh animation before redrawing.
		carForumRepository.getAlLCarForums(new AllCarForumsDataSource.AllCarForumsCallback() {
			@Override
			public void onDataNotAvailable(String error, Throwable exception) {
				pullRefreshList.onRefreshComplete();
				carForumsLoaded = true;
				carForumsAvailable = false;
				refreshListView();
			}

			@Override
			public void onDataBack(List<AllForumItem> allForums) {
				carForumsLoaded = true;
				carForumsAvailable = true;
				carForums = allForums;
				refreshListView();
			}
		});
        // One request supplies both the hot and the interest lists.
        CheyouController.getHotForumList(new HotForumCallback());
    }

	AllCarForumDataSource carForumRepository = new AllCarForumDataSource();

	// 去除热门分组
    private List<AllForumItem> removeHotSections(List<AllForumItem> allForumItems) {
        if (!CollectionUtils.isEmpty(allForumItems)) {
            for (Iterator<AllForumItem> iter = allForumItems.iterator();
                 iter.hasNext();) {
                AllForumItem forum = iter.next();
                if (TextUtils.equals("热门社区", forum.getGroupName())) {
                    iter.remove();
                }
            }
        }
        return allForumItems;
    }

    /**
     * Renames the group of each item in place; null or empty input yields a new empty list, so
     * callers never get null.
     */
    private List<AllForumItem> setGroupForAll(List<AllForumItem> originalItems, String group) {
        List<AllForumItem> itemList;
        if (!CollectionUtils.isEmpty(originalItems)) {
            itemList = originalItems;

            for (AllForumItem allForumItem : itemList) {
                allForumItem.setGroupName(group);
            }

        } else {
            itemList = new ArrayList<AllForumItem>();
        }
        return itemList;
    }

	private List<AllForumItem> buildMasterItems(List<Master> masterList) {
		List<AllForumItem> forumList = new ArrayList<AllForumItem>();
		if (!CollectionUtils.isEmpty(masterList)) {
			for (Master master : masterList) {
				int forumId = -1;
				AllForumItem forumItem = new AllForumItem();
				try {
					forumId = Integer.parseInt(master.masterId);
				} catch (Exception e) {
					e.printStackTrace();
				}
				forumItem.setForumId(forumId);
				forumItem.setLogo(master.logoUrl);
				forumItem.setForumName(master.name);
				forumItem.setGroupName(master.initial);
				//设置为车型
				forumItem.setIsCartype("true");
				forumList.add(forumItem);
			}
			AllForumItem carTypeForum = new AllForumItem();
			carTypeForum.setForumName(ResourceUtils.getString(2131362307));
			carTypeForum.setGroupName(ResourceUtils.getString(2131362307));
			forumList.add(0, carTypeForum);
		}
		return forumList;
	}

    /**
     * Maps each joined forum to an item under the joined group title with followed set; a
     * non-empty input also sets hasJoinedForums.
     */
    private List<AllForumItem> buildJoinedItems(List<ForumList> origin) {
        List<AllForumItem> itemList = new ArrayList<AllForumItem>();
        if (!CollectionUtils.isEmpty(origin)) {
            hasJoinedForums = true;
            for (ForumList originItem : origin) {
                AllForumItem forumItem = new AllForumItem();
                forumItem.setLogo(originItem.getLogo());
                forumItem.setForumName(originItem.getForumName());
                forumItem.setGroupName(ResourceUtils.getString(2131363077));
                forumItem.setForumId(originItem.getForumId());
                forumItem.setJoinCount(originItem.joinCount);
                forumItem.setTopicCount(originItem.topicCount);
                forumItem.followed = true;
                itemList.add(forumItem);
            }
        }

        return itemList;
    }

	/**
	 * Two paths: while the cache is shown it redraws the cache with joined forums in front;
	 * otherwise it waits until all three sources have finished, then rebuilds the list from fresh
	 * data.
	 */
	private void refreshListView() {
        if (hasLocalData) {
            // A copy, so prepending joined forums and removing the hot group leave displayedForums
            // unchanged.
            List<AllForumItem> shownForums = new ArrayList<AllForumItem>(displayedForums);
            if (joinedForumsAvailable)
                shownForums.addAll(0, joinedForums);

            if (isPickMode || isShortcutMode || isHomeMode || isPublishMode) {
                communityAdapter.setList(removeHotSections(shownForums));
            } else {
                // 显示所有
                communityAdapter.setList(shownForums);
            }

            // The letter bar is refilled only when there are rows to index.
            if (!CollectionUtils.isEmpty(shownForums)) {
                fillSectionPrefixes();
            }
        } else if (joinedForumsLoaded && hotForumsLoaded && carForumsLoaded) {
            // Reaching here means every source has reported, so the refresh animation can stop.
            pullRefreshList.onRefreshComplete();
            {
                // Add order fixes section order: joined, then hot, then interest, then car forums.
                displayedForums.clear();
                listItems.clear();
                // 已加入
                if (joinedForumsAvailable) {
                    listItems.addAll(joinedForums);
                }
                // 热门
                if (hotForumsAvailable) {
                    displayedForums.addAll(hotForums);
                    displayedForums.addAll(interestForums);

                    listItems.addAll(hotForums);
                    listItems.addAll(interestForums);
                }
                // 车型
                if (carForumsAvailable) {
                    displayedForums.addAll(carForums);
                    listItems.addAll(carForums);
                }

                if (isPickMode || isShortcutMode || isHomeMode || isPublishMode) {
                    communityAdapter.setList(removeHotSections(listItems));
                } else {
                    // 显示所有
                    communityAdapter.setList(listItems);
                }

                // An empty result shows the "暂无数据" empty view and writes nothing to the cache.
                if (CollectionUtils.isEmpty(listItems)) {
                    ResourceUtils.showEmptyView(forumListView, "暂无数据");
                } else {
                    fillSectionPrefixes();
                    if (!CollectionUtils.isEmpty(displayedForums)) {
                        // Only non-joined forums are cached; joined forums depend on the logged-in
                        // user and are fetched each time.
                        ForumDbManager.getInstance().saveAllForums(displayedForums);
                    }
                }
            }
        }
		// Runs on every call, including calls that are still waiting for other sources.
		communityAdapter.notifyDataSetChanged();
	}

	/**
	 * A failure still counts as loaded so the three-way merge is not stalled.
	 */
	private class JoinedForumCallback extends NetCallback {
        @Override
        public void onError(Throwable exception) {
            super.onError(exception);
            joinedForumsLoaded = true;
            joinedForumsAvailable = false;
            refreshListView();
        }

        @Override
        public void onSuccess(Object data) {
            onJoinedForumsLoaded((List<ForumList>) data);
        }

        /**
         * Replaces the whole joined list, dropping any edits made by follow events before the
         * response.
         */
        public void onJoinedForumsLoaded(List<ForumList> joinedForums) {
            super.onSuccess(joinedForums);
            joinedForumsLoaded = true;
            joinedForumsAvailable = true;
            ForumRecommendListFragment.this.joinedForums = buildJoinedItems(joinedForums);
            if (!TextUtils.isEmpty(UserInfo2.getUserName())) {
                AllForumItem register = new AllForumItem();
            }
            refreshListView();
        }
    }

	private class HotForumCallback extends NetCallback {
		@Override
		public void onError(Throwable exception) {
            // As with joined forums, a failure still counts as finished so the merge can proceed.
            hotForumsLoaded = true;
            hotForumsAvailable = false;
            refreshListView();
		}

		@Override
		public void onSuccess(Object data) {
			onHotForumsLoaded((HotInterestForumModle) data);
		}

		/**
		 * The source is marked available even for a null model, which then yields two empty lists,
		 * so the merge never adds null lists.
		 */
		public void onHotForumsLoaded(HotInterestForumModle modle) {
            hotForumsLoaded = true;
            hotForumsAvailable = true;
			if(modle != null) {
				ForumRecommendListFragment.this.hotForums = setGroupForAll(modle.hotForumList, ResourceUtils.getString(2131362620));
				ForumRecommendListFragment.this.interestForums = setGroupForAll(modle.interestForumList, ResourceUtils.getString(2131362682));
			} else {
				ForumRecommendListFragment.this.hotForums = new ArrayList<AllForumItem>();
				ForumRecommendListFragment.this.interestForums = new ArrayList<AllForumItem>();
			}
			refreshListView();
		}
	}

	/**
	 * Loads the sidebar; on error or an empty result the list is cleared and "暂无数据" shown.
	 */
	private class CartypeForumCallback extends NetCallback {
        @Override
        public void onError(Throwable exception) {
            cartypeAdapter.clear();
            cartypePullRefresh.onRefreshComplete();
            ResourceUtils.showEmptyView(cartypeListView, "暂无数据");
        }

        @Override
        public void onSuccess(Object data) {
            onCartypeForumsLoaded((List<AllForumItem>) data);
        }

        public void onCartypeForumsLoaded(List<AllForumItem> modle) {
            cartypePullRefresh.onRefreshComplete();
            if (!CollectionUtils.isEmpty(modle)) {
					cartypeAdapter.setList(modle);
			} else {
                cartypeAdapter.clear();
                ResourceUtils.showEmptyView(cartypeListView, "暂无数据");
			}
        }
    }

	/**
	 * The key is stored before the refresh starts because the sidebar's refresh listener reads
	 * cartypeKey when it sends the request.
	 */
	public void showCartypeForums(String json) {
        if (!sidebarLayer.isOpened()) {
            sidebarLayer.openLayer(true);
        }
        cartypeKey = json;
        cartypePullRefresh.autoRefresh();
	}

	/**
	 * A followed forum is added to the front of the joined list; an unfollowed one is removed by
	 * id, every matching entry included. In the modes that mark joined forums unavailable, these
	 * edits are kept but not shown.
	 */
	public void onEvent(CheyouEvent.JoinForumEvent event) {
		AllForumItem mForum = event.mForum;
		if (mForum != null) {
			LogUtil.debug("mylog", "onEvent 关注的社区" + mForum.getForumId());
			if (mForum.followed) {
				// 新增
				AllForumItem joinedItem = new AllForumItem();
				joinedItem.setLogo(mForum.getLogo());
				joinedItem.setForumName(mForum.getForumName());
                joinedItem.setGroupName(ResourceUtils.getString(2131363077));
                joinedItem.setForumId(mForum.getForumId());
                joinedItem.setJoinCount(mForum.joinCount);
                joinedItem.setTopicCount(mForum.getTopicCount());
                joinedItem.followed = true;
				joinedForums.add(0, joinedItem);
			} else {
				// 取消关注
                for (Iterator<AllForumItem> iter = joinedForums.iterator();
                     iter.hasNext();) {
                    AllForumItem recommendItem = iter.next();
                    if (recommendItem.getForumId() == mForum.getForumId()) {
                        iter.remove();
                    }
                }
			}
            // 更新界面
            refreshListView();
		} else {
			// An event without a forum only reloads the sidebar, and only when it is open.
			if (sidebarLayer.isOpened()) {
				cartypePullRefresh.autoRefresh();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering here pairs with the guarded registration in onActivityCreated.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	class CartypeRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // cartypeKey stays null until a car-type item has been tapped.
            CheyouController.getCartypeForumList(new CartypeForumCallback(), cartypeKey);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		}
	}

	class ListScrollListener implements AbsListView.OnScrollListener {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Starting to drag the main list closes an open sidebar.
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
				if (sidebarLayer.isOpened()) {
					sidebarLayer.closeLayer(true);
				}
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// The letter bar shows once the first row has scrolled off and is removed from layout
			// again at the top.
			letterListView.setVisibility(firstVisibleItem > 0 ? View.VISIBLE
					: View.GONE);
		}

	}
}
