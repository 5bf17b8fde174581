/*
 * Seek bar that snaps to three stops, at 0, 50 and 100. When the finger lifts, onStopTrackingTouch
 * maps the progress to a stop through getToLoc and animates the bar there over 100 ms. It calls
 * the listener only when the stop differs from nowLoc, then stores the new stop. setLoc moves the
 * bar and nowLoc without calling the listener. Until setListener gets a non-null listener, the
 * default one shows the new stop's value in a toast.
 */
package com.drarono.autoeasy.html2local.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;
import android.widget.Toast;

import com.drarono.autoeasy.R;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.changeskin.callback.ISkinChangedListener;

public class NewsSetSizeSeekbar extends SeekBar implements SkinApplyImp{
	
	/**
	 * Each stop's value is the progress it snaps to, and RIGHT's value also sets the bar's
	 * maximum.
	 */
	public enum SeekLoc{
		LEFT(0),MIDDLE(50),RIGHT(100);

		public int value;
		SeekLoc(int value){
			this.value = value;
		}
		
		public int getValue(){
			return value;
		}
	};
	

	private static final int MAX_PROGRESS = SeekLoc.RIGHT.getValue();
	private SeekLoc nowLoc = SeekLoc.LEFT;
	private SeekBarChangeListener listener = new SeekBarChangeListener() {
		
		@Override
		public void changed(SeekLoc from, final SeekLoc to) {
			Toast.makeText(getContext(), to.getValue() + "", Toast.LENGTH_SHORT).show();
		}
	};

	public NewsSetSizeSeekbar(Context context) {
		super(context);
		init(context);
	}

	public NewsSetSizeSeekbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context){
		setProgressDrawable(getResources().getDrawable(R.drawable.skin_detail_settings_number_bg_normal));
		setThumb(getResources().getDrawable(R.drawable.vertical_dragbar));
		setMax(MAX_PROGRESS);
		// The context is cast to ISkinChangedListener, so this view must be created with a context
		// that implements it or construction throws.
		SkinManager.getInstance().addSkinApplyImp((ISkinChangedListener)getContext(), this);
		setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(final SeekBar seekBar) {
		        int progress = seekBar.getProgress();
		        SeekLoc toLoc = getToLoc(progress);
				// Animates the "progress" property from where the finger stopped to the stop's
				// exact value, so the thumb visibly settles on the stop.
				ObjectAnimator animator = ObjectAnimator.ofInt(NewsSetSizeSeekbar.this, "progress", new int[]{progress, toLoc.getValue()});
				animator.setDuration(100);
				animator.start();
				
				// The comparison uses the stop before this gesture, and nowLoc is updated only
				// afterwards, so the listener receives both the old and the new stop.
				if(NewsSetSizeSeekbar.this.nowLoc != toLoc){
					listener.changed(nowLoc,toLoc);
				}
				nowLoc = toLoc;
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				
			}
		});
	}
	
	
	/**
	 * With a maximum of 100 the cut points are 25, 50 and 75. Progress 24 gives LEFT, 25 through
	 * 74 give MIDDLE, and 75 or more gives RIGHT.
	 */
	private SeekLoc getToLoc(int progress){
		SeekLoc toLoc = SeekLoc.LEFT;
		if(progress < MAX_PROGRESS/4){
			toLoc = SeekLoc.LEFT;
		}else if(progress < MAX_PROGRESS/2){
			toLoc = SeekLoc.MIDDLE;
		}else if(progress < MAX_PROGRESS/2 + MAX_PROGRESS/4){
			toLoc = SeekLoc.MIDDLE;
		}else{
			toLoc = SeekLoc.RIGHT;
		}
		return toLoc;
	}
	
	/**
	 * The listener is not called here.
	 */
	public void setLoc(SeekLoc loc){
		nowLoc = loc;
		setProgress(loc.getValue());
	}
	

	public SeekLoc getNowLoc(){
		return nowLoc;
	}
	
	/**
	 * A null argument is ignored, and the current listener stays in place.
	 */
	public void setListener(SeekBarChangeListener listener){
		if(listener != null){
			this.listener = listener;
		}
	}
	
	public interface SeekBarChangeListener{
		void changed(SeekLoc from,SeekLoc to);
	}




	@Override
	public void apply() {
		
	}

}
