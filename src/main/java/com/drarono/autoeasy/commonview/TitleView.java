/*
 * Builds a reusable title bar that inflates one shared layout and shows only the parts a bit mask
 * asks for. The constructors inflate and attach the layout. setLayoutFlag then splits the mask
 * into left, center and right sections and looks up, shows and wires each requested child view.
 * Until that call, the child-view fields stay null, so most setters are null-guarded no-ops that
 * still return this for chaining. onClick handles the left back controls and the search-clear
 * button; the back controls finish the host Activity unless a custom left listener was installed.
 */
package com.drarono.autoeasy.commonview;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.AttentionView;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * 类说明    公用头部标题类
 *
 */
@NBSInstrumented
public class TitleView extends LinearLayout implements View.OnClickListener {
    /**
     * Preset masks built from the section and part bits below. SEARCH_VIEW2 = 0x2000100 equals
     * CENTER_VIEW | CENTER_SEARCH, so it shows only the center search box. SEARCH_VIEW0 =
     * 0x7010101 adds the left image button (bit 0x1) and the right text button (bit 0x10000).
     */
    public static final int SEARCH_VIEW0 = 0x7010101, SEARCH_VIEW1 = 0x6010100;
    public static final int SEARCH_VIEW2 = 0x2000100, SEARCH_VIEW3 = 0x3000102;

    /**
     * There are three section bits: 0x1000000 for left, 0x2000000 for center and 0x4000000 for
     * right. Each part constant repeats its section bit plus one lower bit, so OR-ing a part into
     * a mask also turns its section on.
     */
    public static final int LEFT_VIEW = 0x1000000;
    public static final int LEFT_TXT_BTN = 0x1000002, LEFT_TXT_BTN_2 = 0x1000004, LEFT_IMG_BTN = 0x1000001;
    public static final int CENTER_VIEW = 0x2000000;
    public static final int CENTER_TITLE = 0x2000200, CENTER_SEARCH = 0x2000100, CENTER_TABS = 0x2000400;
    public static final int RIGHT_VIEW = 0x4000000;
    public static final int RIGHT_TXT_BTN = 0x4010000, RIGHT_IMG_BTN1 = 0x4020000, RIGHT_TXT_VIEW = 0x4080000, RIGHT_PROGRESS = 0x4100000, RIGHT_IMG_BTN2 = 0x4040000;
    /**
     * The OR collapses to 0x2000200, the same value as CENTER_TITLE, because CENTER_TITLE already
     * carries the center section bit; the result is a title-only bar.
     */
    public static final int TITLE_VIEW = 0x2000000 | 0x2000200;

    /**
     * Worked example, TITLE_STYLE1 = 0x7020201: all three section bits are set. Left bit 0x1 gives
     * the image button, center bit 0x200 gives the title, and right bit 0x20000 gives
     * RIGHT_IMG_BTN1.
     */
    public static final int TITLE_STYLE1 = 0x7020201, TITLE_STYLE2 = 0x7060201, TITLE_STYLE3 = 0x7010201, TITLE_STYLE4 = 0x3000201, TITLE_STYLE5 = 0x3000202;
    public static final int TITLE_STYLE6 = 0x70E0201, TITLE_STYLE7 = 0x7010202, TITLE_STYLE8 = 0x7010101, TITLE_STYLE9 = 0x6010200;
    public static final int TITLE_STYLE10 = 0x70E0201, TITLE_STYLE11 = 0x70C0201, TITLE_STYLE12 = 0x7200201;
    /**
     * TITLE_STYLE13 = 0x7020206: the left remainder 0x6020206 matches LEFT_TXT_BTN (0x2) and
     * LEFT_TXT_BTN_2 (0x4) but not LEFT_IMG_BTN (0x1). The bar gets two left text buttons, a title
     * and right image button 1.
     */
    public static final int TITLE_STYLE13 = 0x7020206;
    public static final int TITLE_STYLE14 = 0x7010206;
    public static final int TITLE_STYLE15 = 0x7030206;
    /**
     * TITLE_STYLE16 = 0x5020001 has no center bit, so initCenterView skips the whole center
     * section; only the left image button and right image button 1 appear.
     */
    public static final int TITLE_STYLE16 = 0x5020001;
    /**
     * In the right remainder 0x3440201, the bits match RIGHT_TXT_ATTENTION_VIEW (0x400000) and
     * RIGHT_IMG_BTN2 (0x40000), so this preset shows the attention view and image button 2 beside
     * the title.
     */
    public static final int TITLE_STYLE17 = 0x7440201;
    public static final int RIGHT_TXT_ATTENTION_VIEW = 0x4400000;
    public static final int RIGHT_TXT_TXT = 0x4200000;
    /**
     * Holds the mask last passed to setLayoutFlag. The initial value is never applied by the
     * constructors; it only reaches the views through setLayoutFlag.
     */
    private int mLayoutFlag = TITLE_VIEW;


    /**
     * Root of the inflated layout; the part lookups in the init methods search inside it.
     */
    private View mMyView;

    private View mLeftView, mCenterSearchView, mCenterTitleView, mRightView;
    private TextView mLeftTxtBtn1, mLeftTxtBtn2, mRightTxtBtn, mRightTxtView, mCenterTitleTxt;
    private ImageView mLeftImgBtn, mRightImgBtn1, mRightImgBtn2;
    private ProgressBar mRightProgressBar;
    private ImageButton mDelKeywordImgBtn, mCenterSearchImageButton;
    /**
     * Optional callback that onClick runs after it has cleared the search text; null means nothing
     * extra runs.
     */
    private View.OnClickListener mDelKeywordImgBtnExtraListener;

    private EditText mCenterSearchEditTxt;

    private RadioGroup mTabGroup;
    private RadioButton mLeftTab, mRightTab;

    /**
     * While true, onClick finishes the Activity for the back ids. Each setLeft*ClickEvent method
     * sets it false when it installs a listener, and nothing in the class sets it back to true.
     */
    private boolean mIsDefaultBack = true;

    /**
     * Kept from the constructor because onClick casts it to Activity; hosting this view in a
     * non-Activity context makes the default back tap fail on that cast.
     */
    private Context mContext;
    private AttentionView mAttention;
    private LinearLayout lin_txt_txt;
    private TextView right_txt_1, right_txt_2;


    /**
     * Neither constructor applies a layout mask, so callers must call setLayoutFlag before the
     * part-specific setters do anything.
     */
    public TitleView(Context context) {
        super(context);
        this.mContext = context;
        initView();
        initData();
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
        initData();
    }

    private View rootView;

    private void initView() {
        // Inflating with a null parent drops the root's XML layout params, which is why explicit
        // params are passed to addView below.
        mMyView = LayoutInflater.from(mContext).inflate(R.layout.common_title, null);
        rootView = mMyView.findViewById(R.id.root_title_view);
        // Full width and content height, so the bar spans its parent horizontally and grows only
        // as tall as its content.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        addView(mMyView, params);
    }


    public void setmViewLine(boolean lineVisible) {
    }

    private void initData() {
    }

    /**
     * This int overload colours the inner root_title_view, not this LinearLayout, so the outer
     * container's own background stays unchanged.
     */
    public TitleView setBackground(int resid) {
        findViewById(R.id.root_title_view).setBackgroundResource(resid);
        return this;
    }

    public TitleView setBackgroundWithoutLine(int resid) {
        findViewById(R.id.root_title_view).setBackgroundResource(resid);
        return this;
    }

    public TitleView hideUnderLine() {
        return this;
    }

    /**
     * Delegates to setBackgroundAlpha, so it only caches the value.
     */
    public TitleView setBackgroundAlphaWithoutLine(int a) {
        setBackgroundAlpha(a);
        return this;
    }

    private int tempCachedalpha = 0xFF;

    /**
     * Stores the value and returns it widened to float without touching any view;
     * getBackgroundAlpha returns 0xFF (255) until the first call.
     */
    public float setBackgroundAlpha(int alpha) {
        tempCachedalpha = alpha;
        return tempCachedalpha;
    }

    public float getBackgroundAlpha() {
        return tempCachedalpha;
    }

    /**
     * Uses the rootView cached in initView, which is the same view setBackground looks up by id
     * each time.
     */
    public TitleView setTitleViewBackground(int resId) {
        rootView.setBackgroundResource(resId);
        return this;
    }

    public TitleView setTitleViewBackgroundColor(int color) {
        rootView.setBackgroundColor(color);
        return this;
    }

    /**
     * The argument goes to setBackgroundColor, so it is read as a packed colour value rather than
     * a resource id.
     */
    public TitleView setBackgroundSecond(int resid) {
        findViewById(R.id.root_title_view).setBackgroundColor(resid);
        return this;
    }

    public TitleView setLeftImgBtnBackground(int resid) {
        // mLeftImgBtn is assigned only when the mask includes LEFT_IMG_BTN; before that, this call
        // does nothing.
        if (mLeftImgBtn != null) mLeftImgBtn.setImageResource(resid);
        return this;
    }

    public TitleView setLeftImgBtnVisable(boolean value) {
        // GONE removes the button from the layout, so the left area shrinks instead of keeping an
        // empty gap.
        if (mLeftImgBtn != null) mLeftImgBtn.setVisibility(value ? VISIBLE : GONE);
        return this;
    }

    public ImageView getLeftImageBtn() {
        return mLeftImgBtn;
    }

    public TextView getLeftTxtBtn() {
        return mLeftTxtBtn1;
    }

    public AttentionView getAttention() {
        return mAttention;
    }

    public TitleView setAttentionView2Visable(boolean value) {
        if (mAttention != null) mAttention.setVisibility(value ? VISIBLE : GONE);
        return this;
    }

    public TitleView setLeftTxtBtnText(int resid) {
        if (mLeftTxtBtn1 != null) mLeftTxtBtn1.setText(resid);
        return this;
    }

    public TitleView setLeftTxtBtnTextColor(int color) {
        if (mLeftTxtBtn1 != null) mLeftTxtBtn1.setTextColor(color);
        return this;
    }

    public TitleView setLeftTxtBtnText(String text) {
        if (mLeftTxtBtn1 != null) mLeftTxtBtn1.setText(text);
        return this;
    }

    public TitleView setLeftTxtBtnBackground(int resid) {
        if (mLeftTxtBtn1 != null) {
            mLeftTxtBtn1.setBackgroundResource(resid);
        }
        return this;
    }

    public TitleView setLeftTxtBtnVisable(boolean value) {
        if (mLeftTxtBtn1 != null) mLeftTxtBtn1.setVisibility(value ? VISIBLE : GONE);
        return this;
    }

    public TitleView setLeftTxtBtn2Text(int resid) {
        if (mLeftTxtBtn2 != null) mLeftTxtBtn2.setText(resid);
        return this;
    }

    public TitleView setLeftTxtBtn2TextColor(int color) {
        if (mLeftTxtBtn2 != null) mLeftTxtBtn2.setTextColor(color);
        return this;
    }

    public TitleView setLeftTxtBtn2Text(String text) {
        if (mLeftTxtBtn2 != null) mLeftTxtBtn2.setText(text);
        return this;
    }

    public TitleView setLeftTxtBtn2Background(int resid) {
        if (mLeftTxtBtn2 != null) {
            mLeftTxtBtn2.setBackgroundResource(resid);
        }
        return this;
    }

    public TitleView setLeftTxtBtn2Visable(boolean value) {
        if (mLeftTxtBtn2 != null) mLeftTxtBtn2.setVisibility(value ? VISIBLE : GONE);
        return this;
    }


    /**
     * Unlike the other visibility setters, this one uses INVISIBLE, so the hidden title still
     * takes its space and the bar's layout does not shift.
     */
    public void setCenterTitieVisiable(boolean value) {
        if (mCenterTitleTxt != null)
            mCenterTitleTxt.setVisibility(value ? VISIBLE : INVISIBLE);
    }

    public TitleView setCenterTitieText(int resid) {
        if (mCenterTitleTxt != null) mCenterTitleTxt.setText(resid);
        return this;
    }

    public TitleView setCenterTitieText(String text) {
        if (mCenterTitleTxt != null) mCenterTitleTxt.setText(text);
        return this;
    }

    public TitleView setCenterTitieTextLength(int count) {
        // setMaxEms caps the title width at count ems, so longer text is limited by that width.
        if (mCenterTitleTxt != null) mCenterTitleTxt.setMaxEms(count);
        return this;
    }

    /**
     * The first argument is passed as the TextView size unit, for example a TypedValue
     * COMPLEX_UNIT constant, and the second as the size in that unit.
     */
    public TitleView setCenterTitieTextSize(int defaultSize, int size) {
        if (mCenterTitleTxt != null) {
            mCenterTitleTxt.setTextSize(defaultSize, size);
        }
        return this;
    }

    public TitleView setCenterTitieText(CharSequence text) {
        if (mCenterTitleTxt != null) mCenterTitleTxt.setText(text);
        return this;
    }

    public String getCenterTitieText() {
        // Returns an empty string rather than null when the mask had no CENTER_TITLE part.
        return mCenterTitleTxt != null ? mCenterTitleTxt.getText().toString() : "";
    }

    public TitleView setCenterTxtColor(int color) {
        if (mCenterTitleTxt != null) {
            mCenterTitleTxt.setTextColor(color);
        }
        return this;
    }

    public TextView getCenterTextViewLayout() {
        return mCenterTitleTxt;
    }

    public View getCenterTitleView() {
        return mCenterTitleView;
    }

    // ////// 标题栏 搜索编辑框 相关 ///////
    public TitleView setCenterSearchEditBackground(int resid) {
        if (mCenterSearchEditTxt != null) mCenterSearchEditTxt.setBackgroundResource(resid);
        return this;
    }

    public TitleView setCenterSearchEditTextColor(int color) {
        if (mCenterSearchEditTxt != null) mCenterSearchEditTxt.setTextColor(color);
        return this;
    }

    public TitleView setCenterSearchEditPadding(int left, int top, int right, int bottom) {
        if (mCenterSearchEditTxt != null)
            mCenterSearchEditTxt.setPadding(left, top, right, bottom);
        return this;
    }

    public TitleView setCenterSearchHintColor(int color) {
        if (mCenterSearchEditTxt != null) mCenterSearchEditTxt.setHintTextColor(color);
        return this;
    }

    public TitleView setCenterSearchHintText(int resid) {
        if (mCenterSearchEditTxt != null) mCenterSearchEditTxt.setHint(resid);
        return this;
    }

    public TitleView setCenterSearchtText(int resid) {
        if (mCenterSearchEditTxt != null) {
            mCenterSearchEditTxt.setText(resid);
        }
        return this;
    }

    public TitleView setCenterSearchtText(String text) {
        if (mCenterSearchEditTxt != null) {
            mCenterSearchEditTxt.setText(text);
        }
        return this;
    }

    public TitleView setCenterSearchHintText(String text) {
        if (mCenterSearchEditTxt != null) {
            mCenterSearchEditTxt.setHint(text);
        }
        return this;
    }

    public String getCenterSearchText() {
        // Returns an empty string when the search box was never set up, so callers need no null
        // check.
        return mCenterSearchEditTxt == null ? "" : mCenterSearchEditTxt.getText()
                .toString();
    }

    public TitleView setCenterSearchTxtFocusable(boolean isfocus) {
        if (mCenterSearchEditTxt != null) {
            mCenterSearchEditTxt.setFocusable(isfocus);
        }
        return this;
    }

    public EditText getCenterSearchEditText() {
        return mCenterSearchEditTxt;
    }

    public ImageButton getDeleteSearchKeywordImageButton() {
        return mDelKeywordImgBtn;
    }

    public TitleView setCenterSearchImgBackground(int resid) {
        if (mCenterSearchImageButton != null) {
            mCenterSearchImageButton.setBackgroundResource(resid);
        }
        return this;
    }

    /**
     * If CENTER_SEARCH was not in the mask, the button is looked up here by id and cached, so this
     * setter works on any mask that uses the layout.
     */
    public TitleView setCenterSearchImgVisible(boolean value) {
        if (mCenterSearchImageButton == null) {
            mCenterSearchImageButton = (ImageButton) findViewById(R.id.title_btn_right);
        }
        mCenterSearchImageButton.setVisibility(value ? VISIBLE : GONE);
        return this;
    }

    public TitleView setDeleteSearchKeywordBtnVisible(boolean value) {
        if (mDelKeywordImgBtn != null) mDelKeywordImgBtn.setVisibility(value ? VISIBLE : GONE);
        return this;
    }

    // ////// End of 标题栏 搜索编辑框 相关 ///////

    // ////// 右边相关===////////////

    public View getRightView() {
        return mRightView;
    }

    public View getLeftView() {
        return mLeftView;
    }

    public TitleView setRightTxtBtnText(int resid) {
        if (mRightTxtBtn != null) mRightTxtBtn.setText(resid);
        return this;
    }

    public TextView getmRightTxtBtn() {
        return mRightTxtBtn;
    }

    public TitleView setRightTxtBtnText(String text) {
        if (mRightTxtBtn != null) mRightTxtBtn.setText(text);
        return this;
    }

    public TitleView setRightTxtBtnMaxEnum(int num) {
        // Limits the right button's width to num ems via setMaxEms.
        if (mRightTxtBtn != null) mRightTxtBtn.setMaxEms(num);
        return this;
    }

    /**
     * The tag is stored on the TextView itself and read back by getRightTxtBtnTag; both calls
     * return or do nothing while the button is unset.
     */
    public TitleView setRightTxtBtnTag(Object tag) {
        if (mRightTxtBtn != null) mRightTxtBtn.setTag(tag);
        return this;
    }

    public Object getRightTxtBtnTag() {
        return mRightTxtBtn != null ? mRightTxtBtn.getTag() : null;
    }

    public TitleView setRightTxtBtnVisable(boolean value) {
        if (mRightTxtBtn != null) {
            mRightTxtBtn.setVisibility(value ? VISIBLE : GONE);
        }
        return this;
    }

    /**
     * The single-argument TextView.setTextSize treats size as scaled pixels (sp).
     */
    public TitleView setRightTxtBtnTextSize(int size) {
        if (mRightTxtBtn != null) {
            mRightTxtBtn.setTextSize(size);
        }
        return this;
    }

    /**
     * defaultSize is passed as the unit and size as the value in that unit.
     */
    public TitleView setRightTxtBtnTextSize(int defaultSize, float size) {
        if (mRightTxtBtn != null) {
            mRightTxtBtn.setTextSize(defaultSize, size);
        }
        return this;
    }

    public TitleView setRightTxtBtnBackground(int resid) {
        if (mRightTxtBtn != null) {
            mRightTxtBtn.setBackgroundResource(resid);
        }
        return this;
    }

    /**
     * Clickable only controls whether taps are taken; use setRightTxtBtnEnableAble to change the
     * enabled state as well.
     */
    public TitleView setRightTxtBtnClickAble(boolean value) {
        if (mRightTxtBtn != null) {
            mRightTxtBtn.setClickable(value);
        }
        return this;
    }

    /**
     * Enables or disables both the text button and its right container, since click listeners may
     * be set on both.
     */
    public TitleView setRightTxtBtnEnableAble(boolean value) {
        if (mRightTxtBtn != null) {
            mRightTxtBtn.setEnabled(value);
        }
        if (mRightView != null) {
            mRightView.setEnabled(value);
        }
        return this;
    }


    /**
     * Despite its name, the argument is passed to setTextColor(int), so it must be a colour value.
     */
    public TitleView setRightTxtBtnTextColor(int resid) {
        if (mRightTxtBtn != null) {
            mRightTxtBtn.setTextColor(resid);
        }
        return this;
    }

    /**
     * A ColorStateList lets the text colour follow states such as disabled, which pairs with
     * setRightTxtBtnEnableAble.
     */
    public TitleView setRightTxtBtnTextColorStateList(ColorStateList stateList) {
        if (mRightTxtBtn != null) {
            mRightTxtBtn.setTextColor(stateList);
        }
        return this;
    }


    public ImageView getRightImgBtn1() {
        return mRightImgBtn1;
    }

    /**
     * True once the mask included RIGHT_IMG_BTN1 or setRightImgBtn1Visable has done its lazy
     * lookup.
     */
    public boolean isRightImgBtn1Exist() {
        return mRightImgBtn1 != null;
    }

    public TitleView setRightImgBtn1Background(int resid) {
        if (mRightImgBtn1 != null) {
            mRightImgBtn1.setImageResource(resid);
        }
        return this;
    }

    public TitleView setRightImgBtn1Clickable(boolean value) {
        if (mRightImgBtn1 != null) mRightImgBtn1.setClickable(value);
        return this;
    }

    public TitleView setRightImgBtn1Visable(boolean value) {
        // A lazy lookup by id fills the field when the mask lacked RIGHT_IMG_BTN1; the found view
        // is then cached for the other image-button-1 setters.
        if (mRightImgBtn1 == null) mRightImgBtn1 = (ImageView) findViewById(R.id.button1);
        mRightImgBtn1.setVisibility(value ? VISIBLE : GONE);
        return this;
    }

    public ImageView getRightImgBtn2() {
        return mRightImgBtn2;
    }

    public TitleView setRightImgBtn2Visable(boolean value) {
        // Same lazy lookup as for image button 1, using the button2 id.
        if (mRightImgBtn2 == null) mRightImgBtn2 = (ImageView) findViewById(R.id.button2);
        mRightImgBtn2.setVisibility(value ? VISIBLE : GONE);
        return this;
    }


    public TextView getRightTxtView() {
        return mRightTxtView;
    }

    /**
     * Calls setImageResource, so it changes the image content, the same as setRightImgBtn2Src.
     */
    public TitleView setRightImgBtn2Background(int resid) {
        if (mRightImgBtn2 != null) {

            mRightImgBtn2.setImageResource(resid);
        }
        return this;
    }

    public TitleView setRightImgBtn2Src(int resid) {
        if (mRightImgBtn2 != null) {
            mRightImgBtn2.setImageResource(resid);
        }
        return this;
    }

    public TitleView setRightImgBtn2Clickable(boolean value) {
        if (mRightImgBtn2 != null) mRightImgBtn2.setClickable(value);
        return this;
    }

    public TitleView setRightTxtViewVisable(boolean value) {
        // Looked up lazily when the mask lacked RIGHT_TXT_VIEW, so later setRightTxtView* calls
        // also take effect.
        if (mRightTxtView == null) mRightTxtView = (TextView) findViewById(R.id.rightTxt);
        mRightTxtView.setVisibility(value ? VISIBLE : GONE);
        return this;
    }

    public TitleView setRightTxtViewTxt(String value) {
        if (mRightTxtView != null) mRightTxtView.setText(value);
        return this;
    }

    public TitleView setRightTxtViewTxt(int value) {
        if (mRightTxtView != null) mRightTxtView.setText(value);
        return this;
    }

    public TitleView setRightTxtViewTxtColor(int color) {
        if (mRightTxtView != null) mRightTxtView.setTextColor(color);
        return this;
    }

    public TitleView setRightTxtViewBackground(int resid) {
        if (mRightTxtView != null) {
            mRightTxtView.setBackgroundResource(resid);
        }
        return this;
    }

    public TitleView setRightTxtViewClickAble(boolean value) {

        if (mRightTxtView != null) mRightTxtView.setClickable(value);
        return this;
    }

    public TitleView setRightProgressVisable(boolean value) {
        // The progress bar can be shown this way even if the mask never had RIGHT_PROGRESS.
        if (mRightProgressBar == null) mRightProgressBar = (ProgressBar) findViewById(R.id.progress);
        mRightProgressBar.setVisibility(value ? VISIBLE : GONE);
        return this;
    }

    // //// 右边相关 end
    public RadioButton getLeftTab() {
        return mLeftTab;
    }

    public RadioButton getRightTab() {
        return mRightTab;
    }

    /**
     * Requires a prior setLayoutFlag that included CENTER_TABS, since only that branch assigns the
     * tab fields used here without a null guard.
     */
    public TitleView setTabsText(int left, int right) {
        mLeftTab.setText(left);
        mRightTab.setText(right);
        return this;
    }

    public TitleView checkLeftTab() {
        // Also requires the CENTER_TABS part; checking through the RadioGroup unchecks the other
        // tab.
        mTabGroup.check(R.id.left_tab);
        return this;
    }

    public TitleView checkRightTab() {
        mTabGroup.check(R.id.right_tab);
        return this;
    }

    /**
     * Both tabs share the listener, and a switch changes both checked states, so it fires once per
     * tab; check isChecked to tell them apart.
     */
    public TitleView setOnTabChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        mLeftTab.setOnCheckedChangeListener(listener);

        mRightTab.setOnCheckedChangeListener(listener);
        return this;
    }


    public void setViewLine(boolean value) {
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the whole switch so the tracing library records each
        // click, including ids no case handles.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            // The back image, the whole left container and the first left text button all route
            // here from initLeftView.
            case R.id.title_btn_back:
            case R.id.title_back_layout:
            case R.id.title_backTxt:
                // Finishing the Activity is skipped once any custom left listener has been
                // installed through the setLeft*ClickEvent methods.
                if (mIsDefaultBack) {
                    ((Activity) mContext).finish();
                }
                break;
            case R.id.del_search_keyword_btn:
                // Clearing the text leaves focus in the search box so the keyboard request below
                // targets it.
                mCenterSearchEditTxt.setText("");
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_IMPLICIT asks the input method to show the soft keyboard without forcing
                // it, so the user can type a new keyword right away.
                imm.showSoftInput(mCenterSearchEditTxt, InputMethodManager.SHOW_IMPLICIT);
                // The extra listener receives the delete button as its view argument and runs
                // after the text is already empty.
                if (mDelKeywordImgBtnExtraListener != null) {
                    mDelKeywordImgBtnExtraListener.onClick(mDelKeywordImgBtn);
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Replaces this class's onClick on both the image and the left container, so neither tap
     * reaches the default back handling any more.
     */
    public TitleView setLeftImgBtnClickEvent(OnClickListener listener) {
        if (mLeftImgBtn != null && mLeftView != null && listener != null) {
            mLeftImgBtn.setOnClickListener(listener);
            mLeftView.setOnClickListener(listener);
            mIsDefaultBack = false;
        }
        return this;
    }

    /**
     * Only the text button gets the listener; mLeftView still has to be set. If the container
     * still uses onClick, tapping it now does nothing, because mIsDefaultBack is false.
     */
    public TitleView setLeftTxtBtnClickEvent(OnClickListener listener) {
        if (mLeftTxtBtn1 != null && mLeftView != null && listener != null) {
            mLeftTxtBtn1.setOnClickListener(listener);
            mIsDefaultBack = false;
        }
        return this;
    }

    public TitleView setLeftTxtBtn2ClickEvent(OnClickListener listener) {
        if (mLeftTxtBtn2 != null && mLeftView != null && listener != null) {
            mLeftTxtBtn2.setOnClickListener(listener);
            mIsDefaultBack = false;
        }
        return this;
    }

    public TitleView setCenterTitleEnabled(boolean value) {
        if (mCenterTitleTxt != null) {
            mCenterTitleTxt.setEnabled(value);
        }
        return this;
    }

    public TitleView setCenterTitleClickEvent(OnClickListener listener) {
        // A null listener is ignored, so this method cannot remove a listener that was set
        // earlier.
        if (mCenterTitleTxt != null && listener != null) {
            mCenterTitleTxt.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * The right container is shared by the right text button and both right image buttons, so the
     * last of these three setters called decides what a container tap runs.
     */
    public TitleView setRightTxtBtnClickEvent(OnClickListener listener) {
        if (mRightTxtBtn != null && mRightView != null && listener != null) {
            mRightTxtBtn.setOnClickListener(listener);
            mRightView.setOnClickListener(listener);
        }
        return this;
    }

    public TitleView setRightImgBtn1ClickEvent(OnClickListener listener) {
        if (mRightImgBtn1 != null && mRightView != null && listener != null) {
            mRightImgBtn1.setOnClickListener(listener);
            mRightView.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * Needs both the image button and the container to be set; otherwise neither is changed.
     */
    public TitleView setRightImgBtn1Enabled(boolean enabled) {
        if (mRightImgBtn1 != null && mRightView != null) {
            mRightImgBtn1.setEnabled(enabled);
            mRightView.setEnabled(enabled);
        }
        return this;
    }

    public TitleView setRightImgBtn2ClickEvent(OnClickListener listener) {
        if (mRightImgBtn2 != null && mRightView != null && listener != null) {
            mRightImgBtn2.setOnClickListener(listener);
            mRightView.setOnClickListener(listener);
        }
        return this;
    }

    public TitleView setRightTxtView2ClickEvent(OnClickListener listener) {
        if (mRightTxtView != null && listener != null) {
            mRightTxtView.setOnClickListener(listener);
        }
        return this;
    }

    public TitleView setRightTxtTxt1ClickEvent(OnClickListener listener) {
        if (right_txt_1 != null && listener != null) {
            right_txt_1.setOnClickListener(listener);
        }
        return this;
    }

    public TitleView setRightTxtTxt2ClickEvent(OnClickListener listener) {
        if (right_txt_2 != null && listener != null) {
            right_txt_2.setOnClickListener(listener);
        }
        return this;
    }

    public TitleView setRightTxtTxt1Content(String content) {
        if (right_txt_1 != null) {
            right_txt_1.setText(content);
        }
        return this;
    }

    public TitleView setRightTxtTxt2Content(String content) {
        if (right_txt_2 != null) {
            right_txt_2.setText(content);
        }
        return this;
    }

    public TitleView setRightTxtTxt1Color(int color) {
        if (right_txt_1 != null) {
            right_txt_1.setTextColor(color);
        }
        return this;
    }

    public TitleView setRightTxtTxt2Color(int color) {
        if (right_txt_2 != null) {
            right_txt_2.setTextColor(color);
        }
        return this;
    }

    public TextView getRightTxt1() {
        return right_txt_1;
    }

    public TextView getRightTxt2() {
        return right_txt_2;
    }

    /**
     * addTextChangedListener appends, so each call adds another watcher and earlier ones keep
     * firing.
     */
    public TitleView setCenterSearchEditClickEvent(TextWatcher listener) {
        if (mCenterSearchEditTxt != null) {
            mCenterSearchEditTxt.addTextChangedListener(listener);
        }
        return this;
    }

    public TitleView setCenterSearchTxtClickEvent(OnClickListener listener) {
        if (mCenterSearchEditTxt != null && listener != null) {
            mCenterSearchEditTxt.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * Stored without a null check; passing null turns the extra callback off.
     */
    public TitleView setDelSearchKeywordBtnExtraOnClickListener(OnClickListener listener) {
        mDelKeywordImgBtnExtraListener = listener;
        return this;
    }

    /**
     * The left, center and right sections are decoded in turn against the new mask. They only look
     * up and show views and never hide them, so calling again with a smaller mask leaves earlier
     * parts visible and their fields still set.
     */
    public void setLayoutFlag(int layoutFlag) {
        this.mLayoutFlag = layoutFlag;
        initLeftView();
        initCenterView();
        initRightView();
    }

    public int getLayoutFlag() {
        return mLayoutFlag;
    }

    private void initLeftView() {
        // 设置了左侧View标志时，显示left View
        if ((mLayoutFlag & LEFT_VIEW) != 0) {
            // this.findViewById searches the whole subtree, which includes the inflated mMyView,
            // so it finds the same views as mMyView.findViewById.
            mLeftView = findViewById(R.id.title_back_layout);
            mLeftView.setVisibility(VISIBLE);
            // Each part constant includes LEFT_VIEW, so the section bit is XOR-ed out first;
            // otherwise every left-part test would pass whenever the section is on. For example,
            // 0x7010201 gives 0x6010201, which matches only LEFT_IMG_BTN.
            int leftFlag = mLayoutFlag ^ LEFT_VIEW;
            if ((leftFlag & LEFT_TXT_BTN) != 0) {
                mLeftTxtBtn1 = (TextView) mMyView.findViewById(R.id.title_backTxt);
                mLeftTxtBtn1.setVisibility(VISIBLE);
                mLeftTxtBtn1.setOnClickListener(this);
            }
            if ((leftFlag & LEFT_TXT_BTN_2) != 0) {
                mLeftTxtBtn2 = (TextView) mMyView.findViewById(R.id.title_backTxt2);
                mLeftTxtBtn2.setVisibility(VISIBLE);
                mLeftTxtBtn2.setOnClickListener(this);
            }
            if ((leftFlag & LEFT_IMG_BTN) != 0) {
                mLeftImgBtn = (ImageView) mMyView.findViewById(R.id.title_btn_back);
                mLeftImgBtn.setVisibility(VISIBLE);
                mLeftImgBtn.setOnClickListener(this);
                // The container is wired to onClick as well, so tapping anywhere in the left area
                // counts as back, not only the icon.
                mLeftView.setOnClickListener(this);
            }
        }
    }

    private void initCenterView() {
        // 设置了中间View标志时，显示center View
        if ((mLayoutFlag & CENTER_VIEW) != 0) {
            // Same XOR step as in initLeftView: it removes the center section bit that every
            // CENTER_* constant carries. For example, 0x7010201 gives 0x5010201, which matches
            // CENTER_TITLE (0x200) but not CENTER_SEARCH or CENTER_TABS.
            int centerFlag = mLayoutFlag ^ CENTER_VIEW;
            if ((centerFlag & CENTER_SEARCH) != 0) {
                mCenterSearchView = mMyView.findViewById(R.id.search_layout);
                mCenterSearchView.setVisibility(VISIBLE);
                mCenterSearchEditTxt = (EditText) mMyView.findViewById(R.id.search_txt);
                // Sets the default hint colour from the c2 colour resource;
                // setCenterSearchHintColor can override it later.
                mCenterSearchEditTxt.setHintTextColor(ResourceUtils.getColor(R.color.c2));
                mCenterSearchImageButton = (ImageButton) mMyView.findViewById(R.id.title_btn_right);
                mDelKeywordImgBtn = (ImageButton) mMyView.findViewById(R.id.del_search_keyword_btn);
                // Only the delete button is routed to onClick; the search image button is looked
                // up but gets no listener here.
                mDelKeywordImgBtn.setOnClickListener(this);
            }

            if ((centerFlag & CENTER_TITLE) != 0) {
                mCenterTitleView = mMyView.findViewById(R.id.centerTxt);
                mCenterTitleView.setVisibility(VISIBLE);
                mCenterTitleTxt = (TextView) mMyView.findViewById(R.id.title_name);
            }
            if ((centerFlag & CENTER_TABS) != 0) {
                mTabGroup = (RadioGroup) mMyView.findViewById(R.id.tabs_layout);
                mTabGroup.setVisibility(VISIBLE);
                mLeftTab = (RadioButton) mMyView.findViewById(R.id.left_tab);
                mRightTab = (RadioButton) mMyView.findViewById(R.id.right_tab);
            }
        }
    }

    private void initRightView() {
        // 右侧View不为空时，显示right View
        if ((mLayoutFlag & RIGHT_VIEW) != 0) {
            // The right container is shown for any mask with the right section bit, even when no
            // right part bit is set.
            mRightView = findViewById(R.id.sendbtn);
            mRightView.setVisibility(View.VISIBLE);
            // Clears RIGHT_VIEW from the remainder, because each RIGHT_* constant repeats it. For
            // example, 0x7020201 gives 0x3020201, which matches only RIGHT_IMG_BTN1.
            int rightFlag = mLayoutFlag ^ RIGHT_VIEW;
            if ((rightFlag & RIGHT_TXT_BTN) != 0) {
                mRightTxtBtn = (TextView) mMyView.findViewById(R.id.send);
                mRightTxtBtn.setVisibility(VISIBLE);
            }
            if ((rightFlag & RIGHT_TXT_VIEW) != 0) {
                mRightTxtView = (TextView) mMyView.findViewById(R.id.rightTxt);
                mRightTxtView.setVisibility(VISIBLE);
            }
            if ((rightFlag & RIGHT_IMG_BTN1) != 0) {
                mRightImgBtn1 = (ImageView) mMyView.findViewById(R.id.button1);
                mRightImgBtn1.setVisibility(VISIBLE);
            }
            if ((rightFlag & RIGHT_IMG_BTN2) != 0) {
                mRightImgBtn2 = (ImageView) mMyView.findViewById(R.id.button2);
                mRightImgBtn2.setVisibility(VISIBLE);
            }
            if ((rightFlag & RIGHT_PROGRESS) != 0) {
                // The progress bar is shown immediately when requested, so callers can hide it
                // later with setRightProgressVisable(false).
                mRightProgressBar = (ProgressBar) findViewById(R.id.progress);
                mRightProgressBar.setVisibility(VISIBLE);
            }
            if ((rightFlag & RIGHT_TXT_ATTENTION_VIEW) != 0) {
                mAttention = (AttentionView) findViewById(R.id.isattentionView2);
                mAttention.setVisibility(VISIBLE);
            }
            if ((rightFlag & RIGHT_TXT_TXT) != 0) {
                // One branch shows the row and assigns both right text views, which the
                // setRightTxtTxt* methods need; without RIGHT_TXT_TXT those methods stay no-ops.
                lin_txt_txt = (LinearLayout) findViewById(R.id.lin_txt_txt);
                lin_txt_txt.setVisibility(VISIBLE);
                right_txt_1 = (TextView) findViewById(R.id.text1);
                right_txt_2 = (TextView) findViewById(R.id.text2);
            }
        }
    }

}
