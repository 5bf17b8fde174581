/*
 * Shows a news article's title in a vertical LinearLayout, with its source and publish time
 * beneath it unless the article has a positive user id. The title is a CopyTextView that records
 * the last touch position and, on a long press, opens a selection area through TextLocationHelper
 * and the FrameSelector passed to the constructor. For hit testing, giveMeHitMsg describes the
 * title's window position and size tagged "NewsTitle". giveMeHitViewLastScreenLoc returns that
 * window position again for the same tag. apply recolours both lines when the skin changes.
 */
package com.drarono.autoeasy.html2local.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.html2local.Center;
import com.drarono.autoeasy.html2local.ParamsBuilder;
import com.drarono.autoeasy.html2local.netmodel.NewsModel;
import com.drarono.autoeasy.html2local.popup.FrameSelector;
import com.drarono.autoeasy.html2local.popup.TextLocationHelper;
import com.drarono.autoeasy.model.HitMsg;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.changeskin.callback.ISkinChangedListener;

/**
 * 新闻资讯，详情页 title 标题 来源
 */
public class NewsTitle extends LinearLayout implements FrameSelector.ICoordFixer,SkinApplyImp {

	private TextView title, src;
	private FrameSelector frameSelector;

	public NewsTitle(Context context, FrameSelector frameSelector) {
		super(context);
		this.frameSelector = frameSelector;
		init(context);
	}
	
	/**
	 * This constructor leaves frameSelector null, so the title is built without a selector.
	 */
	public NewsTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	private void init(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		title = new CopyTextView(context, frameSelector);
		ParamsBuilder.newLP().marign(Center.LEFT_MARIGN, Center.dip2px(25), Center.RIGHT_MARIGN, 0)
				.setTo(title);
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
		title.setTextColor(SkinManager.getInstance().getColor(R.color.txt_default));
		title.getPaint().setFakeBoldText(true);

		src = new TextView(context);
		ParamsBuilder.newLP().marign(Center.LEFT_MARIGN, Center.dip2px(15), Center.RIGHT_MARIGN, 0)
				.setTo(src);
		src.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		src.setTextColor(SkinManager.getInstance().getColor(R.color.txt_light));

		addView(title);
		addView(src);
		// addSkinApplyImp needs the context cast to ISkinChangedListener, so a context that does
		// not implement it makes construction throw.
		SkinManager.getInstance().addSkinApplyImp((ISkinChangedListener) getContext(), this);
	}

	public void setData(NewsModel data) {
		if (data != null) {
			// A positive user id hides the source line. Otherwise the line shows the source and
			// the publish time separated by two spaces. A null model leaves the current text in
			// place.
			if(data.user != null && data.user.userId > 0){
				title.setText(data.title);
				src.setVisibility(View.GONE);
			}else{
				title.setText(data.title);
				src.setText(data.src + "  " + data.publishTime);
				src.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void apply() {
		// Any exception while recolouring is printed and ignored.
		try {
			title.setTextColor(SkinManager.getInstance().getColor(R.color.txt_default));
			src.setTextColor(SkinManager.getInstance().getColor(R.color.txt_light));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	

	private static class CopyTextView extends TextView implements OnLongClickListener,OnTouchListener,FrameSelector.Copyable{

		private float touchX;
		private float touchY;
		private FrameSelector frameSelector;
		
		public CopyTextView(Context context, FrameSelector frameSelector) {
			super(context);
			this.frameSelector = frameSelector;
			setOnTouchListener(this);
			setOnLongClickListener(this);
		}
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Raw screen coordinates are stored for the next long press. Returning false leaves
			// the touch to normal handling, so the long click still fires.
			touchX = event.getRawX();
			touchY = event.getRawY();
			return false;
		}

		@Override
		public boolean onLongClick(View v) {
			TextLocationHelper.showSelectionArea(this, touchX, touchY, 0, frameSelector);
			return false;
		}
	}





	/**
	 * Only the title counts for hits; the source line never does.
	 */
	public boolean isHited(int x, int y) {
		return FrameSelector.isHited(title, x, y);
	}




	/**
	 * Reused buffer for getLocationInWindow. HitMsg copies its values, so reusing the array does
	 * not change earlier messages.
	 */
	private int[] xy = new int[2]; 
	@Override
	public HitMsg giveMeHitMsg(int x, int y) {
		HitMsg msg = null;
		if(isHited(x,y)){
			title.getLocationInWindow(xy);
			msg = new HitMsg(title, xy[0], xy[1], title.getWidth(),title.getHeight()).setFlag("NewsTitle");
		}
		return msg;
	}

	@Override
	public int[] giveMeHitViewLastScreenLoc(Object flag) {
		int[] loc = null;
		// Returns null for a null or different flag. A new array is created on each call, so
		// callers may keep it.
		if(flag != null && "NewsTitle".equals(flag.toString())){
			loc = new int[2];
			title.getLocationInWindow(loc);
		}
		return loc;
	}
	
}
