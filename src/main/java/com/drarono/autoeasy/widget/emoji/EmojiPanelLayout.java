/*
 * Builds an emoji picker panel from an inflated layout that holds a pager, a dot indicator, a
 * history label, six tab buttons and a delete button. Tabs 0 to 4 show preset groups from the
 * shared data holder, split over several pages. Tab 5 shows the saved emoji history on a single
 * page. Tapping a tab selects only that tab and swaps the adapter's data, which sends the pager
 * back to its first page; on the history tab the label replaces the indicator. Tapping an emoji
 * stores it in the history DAO, then passes it to the click listener and to the recents object
 * when those have been set.
 */
package com.drarono.autoeasy.widget.emoji;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconRecents;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.EmojiDataHolder;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.datebase.dao.EmojiHistoryDao;
import com.drarono.ycbaselib.datebase.model.EmojiHistoryModel;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class EmojiPanelLayout extends LinearLayout implements View.OnClickListener {

	private ViewPager mVp;
	private LayoutInflater mInflater;
	/**
	 * The index in this array is the group id given to the adapter: 0 to 4 index emojiGroup in the
	 * data holder, and 5 means history.
	 */
	private View[] mEmojiTabs;
	private PageIndicatorDrawable mIndicator;
	private EmojiPagerAdapter mPagerAdapter;
	private ImageButton mDeleteBtn;
	private TextView mTvEmojiHistory;
	private EmojiDataHolder mEmojiDataHolder;

	private EmojiHistoryDao mDao;
	private EmojiconGridFragment.OnEmojiconClickedListener mOnEmojiconClickedListener;
	private EmojiconsFragment.OnEmojiconBackspaceClickedListener mOnEmojiconBackspaceClickedListener;
	private EmojiconRecents mRecents;

	public EmojiPanelLayout(Context context) {
		this(context, null);
	}

	public EmojiPanelLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		mInflater = LayoutInflater.from(context);
		mEmojiDataHolder = EmojiDataHolder.getInstance();

		View view = mInflater.inflate(R.layout.jf_emoji_pannel, this);
		mVp = (ViewPager) view.findViewById(R.id.jf_vp);
		mTvEmojiHistory = (TextView) view.findViewById(R.id.tv_emoji_history);
		mIndicator = (PageIndicatorDrawable) view.findViewById(R.id.jf_pid);
		mIndicator.setDotDrawable(getResources().getDrawable(R.drawable.emoji_dot_bg));
		
		// The order of these assignments fixes the group ids, because onClick passes the matching
		// array index to changeToGroup.
		mEmojiTabs = new View[6];
		mEmojiTabs[0] = (ImageButton) view.findViewById(R.id.jf_emoji_normal);
		mEmojiTabs[1] = (ImageButton) view.findViewById(R.id.jf_emoji_normal_f);
		mEmojiTabs[2] = (ImageButton) view.findViewById(R.id.jf_emoji_special);
		mEmojiTabs[3] = (ImageButton) view.findViewById(R.id.jf_emoji_monkey);
		mEmojiTabs[4] = (ImageButton) view.findViewById(R.id.jf_emoji_bear);
		mEmojiTabs[5] = (ImageButton) view.findViewById(R.id.jf_emoji_history);
		for (View v : mEmojiTabs) {
			v.setOnClickListener(this);
		}
		mDeleteBtn = (ImageButton) view.findViewById(R.id.jf_delete);
		// Holding the delete button fires the backspace callback repeatedly through
		// RepeatListener; each call does nothing while no backspace listener has been set.
		mDeleteBtn.setOnTouchListener(new EmojiconsFragment.RepeatListener(1000, 50, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				if (mOnEmojiconBackspaceClickedListener != null)
					mOnEmojiconBackspaceClickedListener.onEmojiconBackspaceClicked(v);
				NBSEventTraceEngine.onClickEventExit();
			}
		}));
		
		mDao = EmojiHistoryDao.getInstance();
		// no history yet: open the first group, otherwise open the history tab
		if (CollectionUtils.isEmpty(mDao.getHistory())) {
			mEmojiTabs[0].setSelected(true);
			mPagerAdapter = new EmojiPagerAdapter(getContext(), 0);
			showPointOrNot(mEmojiTabs[0]);
		} else {
			mEmojiTabs[5].setSelected(true);
			mPagerAdapter = new EmojiPagerAdapter(getContext(), 5);
			showPointOrNot(mEmojiTabs[5]);
		}
		
		// setViewPager must come after setAdapter, because the indicator's onDraw reads the
		// pager's adapter count.
		mVp.setAdapter(mPagerAdapter);
		mIndicator.setViewPager(mVp);
		
	}

	/**
	 * Taps the history tab in code so that onClick switches to it; while the history is empty the
	 * current tab stays as it is.
	 */
	public void showHistoryOrNot(){
		if(mEmojiTabs[5] != null){
			if(!CollectionUtils.isEmpty(mDao.getHistory())){
				mEmojiTabs[5].performClick();
			}
		}
	}
	
	public void setOnEmojiconBackspaceClickedListener(EmojiconsFragment.OnEmojiconBackspaceClickedListener onEmojiconBackspaceClickedListener) {
		mOnEmojiconBackspaceClickedListener = onEmojiconBackspaceClickedListener;
	}

	public void setOnEmojiconClickedListener(EmojiconGridFragment.OnEmojiconClickedListener onEmojiconClickedListener) {
		mOnEmojiconClickedListener = onEmojiconClickedListener;
	}

	public void setRecents(EmojiconRecents recents) {
		mRecents = recents;
	}

	/**
	 * Scans every tab and compares ids, so exactly one tab ends up selected, and its index becomes
	 * the group to load.
	 */
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.jf_emoji_normal:
		case R.id.jf_emoji_normal_f:
		case R.id.jf_emoji_special:
		case R.id.jf_emoji_monkey:
		case R.id.jf_emoji_bear:
		case R.id.jf_emoji_history:
			for (int i = 0; i < mEmojiTabs.length; ++i) {
				if (mEmojiTabs[i].getId() == v.getId()) {
					changeToGroup(i);
					mEmojiTabs[i].setSelected(true);
				} else {
					mEmojiTabs[i].setSelected(false);
				}
			}
			showPointOrNot(v);
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * Matches by id against the history tab: history is a single page, so a page indicator would
	 * add nothing and the label is shown instead.
	 */
	public void showPointOrNot(View v){
		if(mEmojiTabs[5].getId() == v.getId()){
			mTvEmojiHistory.setVisibility(View.VISIBLE);
			mIndicator.setVisibility(View.GONE);
		}else{
			mTvEmojiHistory.setVisibility(View.GONE);
			mIndicator.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Does nothing when the group is unchanged, so tapping the active tab, history included,
	 * neither reloads the data nor resets the page. Setting the adapter again makes the pager
	 * rebuild its pages from the new data.
	 */
	private void changeToGroup(int group) {
		if (group != mPagerAdapter.currentGroupId) {
			mPagerAdapter.setEmojiData(group);
			mVp.setAdapter(mPagerAdapter);
			mVp.setCurrentItem(0);
		}
	}

	/**
	 * Each page holds one Emojicon array, shown as a grid; currentGroupId records which tab's data
	 * is loaded.
	 */
	public class EmojiPagerAdapter extends PagerAdapter {

		private List<Emojicon[]> mData;

		private Context mContext;
		private int currentGroupId;

		public EmojiPagerAdapter(Context context, int index) {
			mData = new ArrayList<Emojicon[]>();
			// -1 matches no tab index, so the setEmojiData call in the constructor always loads
			// data.
			currentGroupId = -1;
			mContext = context;
			setEmojiData(index);
		}

		/**
		 * A preset group gives one page for each array in getGroupData.
		 */
		private void initEmojiData(EmojiDataHolder.EmojiData dataArray) {
			mData.clear();
			mData.addAll(dataArray.getGroupData());
			notifyDataSetChanged();
		}

		/**
		 * Every emoji goes onto a single page, so getCount is 1 even when the array is empty.
		 */
		private void initEmojiData(Emojicon[] emojiArray) {
			mData.clear();
			mData.add(emojiArray);
			notifyDataSetChanged();
		}

		public void setEmojiData(int group) {
			if (group != currentGroupId) {
				currentGroupId = group;
				// History is read fresh from the DAO at each switch to it; for example, 3 saved
				// entries become an array of 3 and one page.
				if(5 == currentGroupId){
					List<EmojiHistoryModel> lstData = mDao.getHistory();
					Emojicon[] emoArr = (Emojicon[]) EmojiHistoryModel.toEmojicon(lstData).toArray(new Emojicon[lstData.size()]);
					initEmojiData(emoArr);
				}else{
					initEmojiData(mEmojiDataHolder.emojiGroup[group]);
				}
			}
		}

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the GridView itself as the page key, so a plain identity
			// check is enough.
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = View.inflate(mContext, R.layout.emojicon_grid, null);
			GridView gridView = (GridView) view.findViewById(R.id.Gridview);
			gridView.setAdapter(new EmojiAdapter(mContext, mData.get(position), false));
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					NBSEventTraceEngine.onItemClickEnter(view, position, this);
					// The emoji is saved to history before any listener runs; both the listener
					// and the recents object are optional.
					Emojicon emoji = (Emojicon) parent.getItemAtPosition(position);
					EmojiHistoryDao.getInstance().saveEmoji(emoji);
					
					if (mOnEmojiconClickedListener != null) {
						mOnEmojiconClickedListener.onEmojiconClicked(emoji);
					}
					if (mRecents != null) {
						mRecents.addRecentEmoji(view.getContext(), emoji);
					}
					NBSEventTraceEngine.onItemClickExit();
				}
			});
			container.addView(gridView);
			return gridView;
		}
	}
	
}
