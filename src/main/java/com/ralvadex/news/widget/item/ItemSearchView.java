/*
 * Renders a fixed title followed by quick-search words and opens a search when a word is tapped.
 * setDataToView shows up to three words. layoutWords then measures the title and the first word
 * against the available width and keeps the second and third words, in that order, only if each
 * still fits. onClick uses each word view's tag to pick the word and reports a 1-based position to
 * analytics, along with the item given to setNews.
 */
package com.ralvadex.news.widget.item;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.analytics.NewsTypeNames;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsPageState;
import com.ralvadex.news.untils.NewsRouter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ItemSearchView extends LinearLayout implements View.OnClickListener {

	@BindView(R2.id.search_word)
	TextView mSearchTxt;
	@BindView(R2.id.search_word_one)
	TextView mSearchTxtOne;
	@BindView(R2.id.search_word_two)
	TextView mSearchTxtTwo;
	@BindView(R2.id.search_word_third)
	TextView mSearchTxtThrid;
	private News   mNews;
	/**
	 * 快搜词TextView别忘了OnClick事件
	 */
	List<TextView> mSearchViews;
	/**
	 * 快搜词的集合
	 */
	List<String>   mSearchWords;
	private Context mContext;
	private int mOneWidth;
	private int mTwoWidth;
	private int mTitleWidth;
	/**
	 * Screen width minus 40 dp, computed once at construction and used by every layoutWords pass.
	 */
	private int mAvailableWidth;

	public ItemSearchView(@NonNull Context context) {
		super(context);
		initView(context);
	}

	public ItemSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ItemSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	/**
	 * Optional. If it is never called, analytics receives empty id and type strings.
	 */
	public void setNews(News news) {
		mNews = news;
	}

	private void initView(Context context) {
		mContext = context;
		LayoutInflater.from(context).inflate(R.layout.news_search_item_view, this);
		ButterKnife.bind(this);
		setOrientation(HORIZONTAL);
		// The order of this list maps each word index to a view, and so decides the tag each view
		// gets.
		mSearchWords = new ArrayList<>();
		mSearchViews = new ArrayList<>();
		mSearchViews.add(mSearchTxtOne);
		mSearchViews.add(mSearchTxtTwo);
		mSearchViews.add(mSearchTxtThrid);
		mAvailableWidth = DensityUtils2.getDisplayMetrics().widthPixels - DensityUtils2.dp2px(40);
	}

	/**
	 * An empty or null list hides the whole row. Otherwise every word view is hidden and given
	 * this as click listener. Only the first min(size, 3) views are then filled, shown and tagged
	 * with their index.
	 */
	public void setDataToView(List<String> dataList) {

		if (CollectionUtils.isEmpty(dataList)) {

			setVisibility(GONE);

			return;
		}

		mSearchWords = dataList;

		setVisibility(VISIBLE);

		int maxTxtSize = dataList.size();

		if (maxTxtSize > 3) {

			maxTxtSize = 3;

		}

		for (TextView tv : mSearchViews) {

			tv.setVisibility(GONE);
			tv.setOnClickListener(this);

		}

		for (int i = 0; i < maxTxtSize; i++) {

			mSearchViews.get(i).setText(dataList.get(i));
			mSearchViews.get(i).setVisibility(VISIBLE);
			mSearchViews.get(i).setTag(i);

		}
		layoutWords();
	}

	/**
	 * The title gets 24 dp and each word 32 dp on top of its measured text. The second word is
	 * offered what is left after the title and the first word, and the third what is left after
	 * the second as well. If the second word fails, the third is hidden without being tried.
	 * Example: 1000 px available, title 200 and first word 300 leave 500 for the second.
	 */
	private void layoutWords() {
		mTitleWidth = (int) mSearchTxt.getPaint().measureText(mSearchTxt.getText().
			toString()) + DensityUtils2.dp2px(24);
		mOneWidth = (int) mSearchTxtOne.getPaint().measureText(mSearchTxtOne.getText().
			toString()) + DensityUtils2.dp2px(32);
		int realWidth = mAvailableWidth - mTitleWidth - mOneWidth;
		if (mSearchTxtTwo.getVisibility() == VISIBLE) {//如果有两个
			String word = fitText(mSearchWords.get(1), mSearchTxtTwo, realWidth);
			if (!TextUtils.isEmpty(word)) {//如果第二个满足宽度要求
				mSearchTxtTwo.setText(word);
				mTwoWidth = (int) mSearchTxtTwo.getPaint().measureText(mSearchTxtTwo.getText().toString()) + DensityUtils2.dp2px(32);
				realWidth = mAvailableWidth - mTitleWidth - mOneWidth - mTwoWidth;
				if (mSearchTxtThrid.getVisibility() == VISIBLE) {//如果第3个有值
					String word2 = fitText(mSearchWords.get(2), mSearchTxtThrid, realWidth);
					if (!TextUtils.isEmpty(word2)) {//如果第3个满足宽度要求
						mSearchTxtThrid.setText(word2);
					} else mSearchTxtThrid.setVisibility(GONE);
				}
			} else {//如果第二个不满足宽度要求
				mSearchTxtTwo.setVisibility(GONE);
				mSearchTxtThrid.setVisibility(GONE);
			}
		}
	}

	/**
	 * The tag supplies the index, and mContext is cast to Activity to open the search. Any
	 * exception stops the rest of the block and is only printed, so a failed tap may open nothing
	 * and send no event.
	 */
	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		try {
			int postion = (int) v.getTag();
			String search = mSearchWords.get(postion);
			NewsRouter.openSearchWithWord((Activity) mContext, search);
			NewsPageState.getInstance().setPrefetch(false);
			AnalyticsTracker.getInstance().setPage("sousuoci")
				.setPosition(postion + 1)
				.setItemId(mNews == null ? "" : mNews.id)
				.setItemType(mNews == null ? "" : NewsTypeNames.newsTypeName(mNews.type))
				.send();
		} catch (Exception e) {
			e.printStackTrace();
		}
		NBSActionInstrumentation.onClickEventExit();

	}

	/**
	 * Measures only the first two characters of word, plus 32 dp, against maxDp, which callers
	 * pass as a remaining pixel width. It returns the whole word when that fits, and an empty
	 * string when it does not, when word is empty or when view is null. A long word therefore
	 * passes as long as its first two characters fit.
	 */
	public String fitText(String word, TextView view, int maxDp) {
		if (TextUtils.isEmpty(word) || view == null) return "";
		TextPaint paint = view.getPaint();
		float width;
		int lengthTwo = 2;
		if (word.length() >= lengthTwo) {
			width = paint.measureText(word.substring(0, lengthTwo));
		} else {
			width = paint.measureText(word);
		}
		if (width + DensityUtils2.dp2px(32) > maxDp) {
			return "";
		} else {
			return word;
		}
	}
}
