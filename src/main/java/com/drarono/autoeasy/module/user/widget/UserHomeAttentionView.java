/*
 * Draws a follow button in one of four states: not following, following, mutual follow, or a
 * loading spinner. setState drives every switch. On a changed state it drops the cached child
 * views, reloads the background, text-colour and text resource ids, and replaces the single child
 * with a freshly built view for the new state. Each getter builds its view lazily and also sets
 * this container's background from SkinManager, so the background matches the child last chosen.
 */
package com.drarono.autoeasy.module.user.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.changeskin.SkinManager;

/**
 * 关注按钮
 */
public class UserHomeAttentionView extends FrameLayout {

	public static final int STATE_NO_ATTENTION = 0;
	public static final int STATE_ATTENTION = 1;
	public static final int STATE_ATTENTIONING = 2;
	/**
	 * The mutual state is 8 rather than 3, so callers must use these constants rather than assume
	 * consecutive values.
	 */
	public static final int STATE_MUTUAL = 8;

	private static final int TEXT_SIZE_SP = 12;
	
	private ProgressBar attentioningView;

	private TextView attentionView;

	private TextView noAttentionView;

	private TextView mutualAttentionView;

	private ImageView attentionIcon, noAttentionIcon, mutualAttentionIcon;

	/**
	 * Starts at -1, which matches none of the constants, so the first real setState always counts
	 * as a change.
	 */
	private int state = -1;

	private int attentioningBackgroundId;
	private int attentionBackgroundId;
	private int noAttentionBackgroundId;
	private int mutualBackgroundId;

	private int attentionTextColorId;
	private int noAttentionTextColorId;
	private int mutualTextColorId;

	private int attentionTextResId;
	private int noAttentionTextResId;
	private int mutualTextResId;

	public UserHomeAttentionView(Context context) {
		super(context);
		initPadding();
	}

	public UserHomeAttentionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPadding();
	}

	public UserHomeAttentionView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPadding();
	}

	/**
	 * padding == 5dp
	 */
	private void initPadding() {
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
		setPadding(padding, padding, padding, padding);

		// Because state is still -1 here, this call changes nothing; a child appears only once a
		// caller sets one of the state constants.
		setState(state);
	}

	public void setState(int state) {
		// Repeating the current state does nothing, so an already running spinner is left alone.
		if (this.state != state) {
			this.state = state;
			// Nulling the cached views before showStateView forces each getter to build a new
			// child, so every state change creates its view afresh.
			clearViews();
			setBackgroundIds();
			setTextColorIds();
			setTextResIds();
			showStateView(state);
			//刷新旋转动画
			if (this.state == STATE_ATTENTIONING && attentioningView != null) {
				// Replacing the indeterminate drawable and then hiding and reshowing the bar makes
				// the rotation run on the newly set drawable.
				attentioningView.setIndeterminateDrawable(getResources().getDrawable(R.drawable.uc_dynamic_rotate_loading));
				attentioningView.setVisibility(View.GONE);
				attentioningView.setVisibility(View.VISIBLE);
			}
		}
	}

	public int getState() {
		return state;
	}

	private void clearViews() {
		attentionView = null;
		noAttentionView = null;
		attentioningView = null;
		mutualAttentionView = null;
	}

	/**
	 * The text, colour and background ids are the same for every state. They are reloaded on each
	 * change before the getters read them.
	 */
	private void setTextResIds() {
		mutualTextResId = R.string.user_home_attention_mutual;
		attentionTextResId = R.string.followed;
		noAttentionTextResId = R.string.attention;
	};

	private void setTextColorIds() {
		noAttentionTextColorId = R.color.attention_color_dark;
		attentionTextColorId = R.color.attention_color;
		mutualTextColorId = R.color.attention_color;
	};

	private void setBackgroundIds() {
		attentioningBackgroundId = R.drawable.shape_round_conner_gray_3dp;
		noAttentionBackgroundId = R.drawable.shape_round_conner_gray_3dp;
		attentionBackgroundId = R.drawable.shape_round_conner_orange_stroke_3dp;
		mutualBackgroundId = R.drawable.shape_round_conner_orange_stroke_3dp;
	};

	private void showStateView(int state) {
		// The container holds only one child at a time. The previous state's view is removed
		// before the new one is added, centred at wrap-content size.
		removeAllViews();
		View v = null;
		switch (state) {
		case STATE_NO_ATTENTION:
			v = getNoAttentionView();
			break;
		case STATE_ATTENTIONING:
			v = getAttentioningView();
			break;
		case STATE_ATTENTION:
			v = getAttentionView();
			break;
		case STATE_MUTUAL:
			v = getMutalAttentionView();
			break;

		default:
			break;
		}
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER ;
		addView(v, lp);
	}

	public  TextView getMutalAttentionView() {
		if (mutualAttentionView == null) {
			mutualAttentionView = createTextView( mutualTextResId, mutualTextColorId);
		}
		// Each getter sets the container background as well as returning the child, so calling one
		// outside setState also changes the background.
		this.setBackgroundDrawable(SkinManager.getInstance().getDrawable(mutualBackgroundId));
		return mutualAttentionView;
	}

	public  TextView getNoAttentionView() {
		if (noAttentionView == null) {
			noAttentionView = createTextView( noAttentionTextResId, noAttentionTextColorId);
		}
		this.setBackgroundDrawable(SkinManager.getInstance().getDrawable(noAttentionBackgroundId));
		return noAttentionView;
	}

	public  TextView getAttentionView() {
		if (attentionView == null) {
			attentionView = createTextView( attentionTextResId, attentionTextColorId);
		}
		this.setBackgroundDrawable(SkinManager.getInstance().getDrawable(attentionBackgroundId));
		return attentionView;
	}

	public ProgressBar getAttentioningView() {
		if (attentioningView == null) {
			attentioningView = new ProgressBar(getContext());

		}
		this.setBackgroundDrawable(SkinManager.getInstance().getDrawable(attentioningBackgroundId));
		return attentioningView;
	}
	
	private TextView createTextView( int textResId,int textColorId){
		// Inflated with a null parent, the text view has no layout params of its own;
		// showStateView supplies them when it adds the view.
		TextView textItem = (TextView) View.inflate(getContext(),R.layout.sift_holder,null);

		textItem.setTextColor(SkinManager.getInstance().getColorStateList(textColorId));
		// Text size is given in sp (12), so it scales with the user's font setting. The
		// transparent background below lets the container's state drawable show through.
		textItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
		textItem.setText(getResources().getString(textResId));
		textItem.setBackgroundColor(Color.TRANSPARENT);
		textItem.setGravity(Gravity.CENTER);
		return  textItem;
	}
}
