/*
 * Builds one TouPiaoLine per option of a TouPiaoData and runs the click-to-vote sequence. setData
 * moves the user's own option to the front when the state is neither WEI_TOU nor MY_SELF, then
 * adds the rows with indices matching their order. A click in WEI_TOU state updates counts, state
 * and rates on the shared TouPiaoData, recolours the rows, and refreshes the parent VoteView
 * header. It then animates the clicked row to the top while the rows above it shift down, sweeps
 * the background bars, and sends the vote request. childViews mirrors the added rows, and the
 * animators read from it.
 */
package com.drarono.autoeasy.widget.vote;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.asyncontroller.CheyouController;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.ycbaselib.model.network.CallBacackAvailableListener;
import com.drarono.ycbaselib.net.callback.JsonCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 里面装投票Line的ViewGroup
 *
 */
public class TouPiaoLinearLayout extends LinearLayout {
	/**
	 * Row height, which is also the distance moveDownOneItem shifts each row.
	 */
	public static final int ITEM_HEIGHT = ResourceUtils.dp2px(44f);
	public static final int ITEM_SPACE = 0;


	private TouPiaoData tpd;
	private List<TouPiaoLine> childViews;

	public TouPiaoLinearLayout(Context context) {
		super(context);
		init(context);
	}

	public TouPiaoLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}


	private void init(Context context) {
		this.setOrientation(LinearLayout.VERTICAL);

		childViews = new ArrayList<>();

		// Created once and reused for every click; its update listeners are replaced per click.
		moveDownOneItem = ValueAnimator.ofInt(0, ITEM_HEIGHT + ITEM_SPACE);
		moveDownOneItem.setDuration(500);
		moveDownOneItem.addListener(moveDownEndListener);
		moveDownOneItem.setInterpolator(new AccelerateDecelerateInterpolator());


	}

	//向下移动的动画，只移动从自己上方的view， 一个item长度的距离
	ValueAnimator moveDownOneItem;

	/**
	 * 设置数据，用来创建子View
	 * @param tpd
	 */
	public void setData(TouPiaoData tpd) {
		// Views are not removed here; VoteView calls removeAllViews first, otherwise old rows
		// would stay on screen.
		childViews.clear();
		this.tpd = tpd;
		// Reorders tpd.voteOptions in place; e.g. with the user's option at 2, [A,B,C] becomes
		// [C,A,B]. If none or the first is the user's, myIndex stays 0 and nothing moves.
		if(tpd.state != TouPiaoData.TPState.WEI_TOU && tpd.state != TouPiaoData.TPState.MY_SELF) {
			int myIndex = 0;
			for(int i=0; i<tpd.voteOptions.size(); i++) {
				if(tpd.voteOptions.get(i).isMy) {
					myIndex = i;
					break;
				}
			}
			if(myIndex != 0) {
				TouPiaoData.TouPiaoLineData myLineData = tpd.voteOptions.remove(myIndex);
				tpd.voteOptions.add(0, myLineData);
			}

		}

		for(int i=0; i<tpd.voteOptions.size(); i++) {
			addTouPiaoLine(tpd.voteOptions.get(i));
		}
	}


	private void addTouPiaoLine(TouPiaoData.TouPiaoLineData lineData) {
		LayoutParams pms = new LayoutParams(LayoutParams.MATCH_PARENT, ITEM_HEIGHT);
		pms.topMargin = ITEM_SPACE;

		TouPiaoLine tpl = new TouPiaoLine(getContext());
		tpl.setLayoutParams(pms);

		tpl.setData(lineData);
		// The index equals the row's position, so it matches the visual order until a click
		// reshuffles it.
		tpl.setIndex(childViews.size());
		tpl.setOnClickListener(itemClickListener);

		childViews.add(tpl);

		addView(tpl);
	}

	@Override
	public void addView(View child) {
		// Children that are not TouPiaoLine are silently dropped; only these two overloads filter.
		if(child instanceof TouPiaoLine)
			super.addView(child);
	}

	@Override
	public void addView(View child, ViewGroup.LayoutParams params) {
		if(child instanceof TouPiaoLine)
			super.addView(child, params);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		// Each layout pass re-records every row's top as the base for the offset animations.
		for(int i=0; i<childViews.size(); i++) {
			childViews.get(i).onLayoutFinished();
		}
	}

	private View.OnClickListener itemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			NBSEventTraceEngine.onClickEventEnter(v, this);
			// Only WEI_TOU accepts a click; the click switches the state to YI_TOU, so later
			// clicks return here.
			if(tpd.state != TouPiaoData.TPState.WEI_TOU) {
				NBSEventTraceEngine.onClickEventExit();
				return;
			}
			TouPiaoLine tLine = (TouPiaoLine) v;
			TouPiaoData.TouPiaoLineData lineData = tLine.getLineData();
			lineData.voteCount++;
			lineData.isMy = true;
			final int touPiaoItemIndex = tLine.getIndex();
			final int optionId = lineData.id;

			tpd.allCount++;
			tpd.state = TouPiaoData.TPState.YI_TOU;
			// Rates must be recalculated before the sweep starts, because each row caps its bar at
			// its rate.
			tpd.calculateChildRateAndSetTheMost();
			tpd.onTouPiaoLe(touPiaoItemIndex, optionId);

			for(int i=0; i<childViews.size(); i++) {
				TouPiaoLine child = childViews.get(i);
				child.setColorsAfterTouPiao();
			}

			((VoteView) getParent()).onTouPiaoLe();

			//投给第一名了，不进行之后的复杂的move动画
			if(touPiaoItemIndex == 0) {
				//投票过程 背景矩形从左到右
				startColorMoveRightAnimation();
				//投票
				CheyouController.touPiao(optionId, new TouPiaoCallBack(lineData));

				NBSEventTraceEngine.onClickEventExit();
				return;
			}

			//改投与第一条，需要进行向下移位的动画
			generateMoveUp(v.getTop());

			// moveUp runs from 0 to -top, so the clicked row ends at y 0; e.g. a row at index 2
			// rises two rows while rows 0 and 1 each drop one.
			moveUp.addUpdateListener(tLine);

			// Drops the rows attached on a previous click so they do not move again.
			moveDownOneItem.removeAllUpdateListeners();
			//这里必须从头遍历，否则某些情况下，移动时 子view的 Index挂钩会变化，导致影响到了不应该被影响的
			for(int i=0; i<childViews.size(); i++) {
				TouPiaoLine line = childViews.get(i);
				//index比自己小的，都要进行向下移位的动画
				if(line.getIndex() < touPiaoItemIndex) {
					// Rows above the clicked one shift down and their indices rise by one, keeping
					// indices equal to the new visual order once the clicked row takes 0.
					moveDownOneItem.addUpdateListener(line);

					line.setIndex(line.getIndex() + 1);
				}
			}
			tLine.setIndex(0);

			// Both start together; the move-down takes 500ms and the move-up 600ms.
			moveDownOneItem.start();
			moveUp.start();

			//投票过程 背景矩形从左到右
			startColorMoveRightAnimation();

			//投票
			CheyouController.touPiao(optionId, new TouPiaoCallBack(lineData));
			NBSEventTraceEngine.onClickEventExit();
		}

	};


	/**
	 * 点击投票后, 背景色从左到右展开的动画
	 */
	public void startColorMoveRightAnimation() {
		// One shared value from 0 to the container width over 900ms; each row clamps it to its own
		// rate.
		ValueAnimator va = ValueAnimator.ofInt(0, getWidth());
		va.setInterpolator(new AccelerateDecelerateInterpolator());
		va.setDuration(900);
		va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int l = (int) animation.getAnimatedValue();
				for(int i=0; i<childViews.size(); i++) {
					childViews.get(i).onSelfMoveRightAnimation(l);
				}

			}
		});
		va.start();
	}

	/**
	 * Re-records tops after the move so any later offset starts from the new positions.
	 */
	AnimatorListenerAdapter moveUpEndListener = new AnimatorListenerAdapter() {
		@Override
		public void onAnimationEnd(Animator animation) {
			super.onAnimationEnd(animation);
			for(int i=0; i<childViews.size(); i++) {
				childViews.get(i).onLayoutFinished();
			}
		}
	};


	AnimatorListenerAdapter moveDownEndListener = new AnimatorListenerAdapter() {
		@Override
		public void onAnimationEnd(Animator animation) {
			super.onAnimationEnd(animation);
		}
	};

	private void generateMoveUp(int topHeight) {
		// Recreated on each click because the end value depends on the clicked row's current top.
		moveUp = ValueAnimator.ofInt(0, 0 - topHeight + ITEM_SPACE);
		moveUp.setDuration(600);
		moveUp.setInterpolator(new AccelerateDecelerateInterpolator());
		moveUp.addListener(moveUpEndListener);
	}

	ValueAnimator moveUp;

	public void updateColor() {
		for(int i=0; i<childViews.size(); i++) {
			childViews.get(i).updateColors();
		}
	}

	/**
	 * On success, it posts a TouPiaoEvent with the option id and topicId when the attached object
	 * is a CheyouList.
	 */
	private final class TouPiaoCallBack extends JsonCallback {
		TouPiaoData.TouPiaoLineData lineData;
		public TouPiaoCallBack(TouPiaoData.TouPiaoLineData lineData) {
			// The value of the listener field at construction is captured here, so it must be set
			// before a click.
			super(callBacackAvailableListener);
			this.lineData = lineData;
		}

		@Override
		public void onSuccess(JSONObject result) {
			if(tpd.addtched != null && tpd.addtched instanceof CheyouList) {
				CheyouList msg = (CheyouList) lineData.touPiaoData.addtched;
				EventBus.getDefault().post(new CheyouEvent.TouPiaoEvent(lineData.id, msg.topicId, callBacackAvailableListener));
			}
		}
	}

	private CallBacackAvailableListener callBacackAvailableListener;

    public void setCallBackAvaiableListener(CallBacackAvailableListener listener) {
        this.callBacackAvailableListener = listener;
    }
}
