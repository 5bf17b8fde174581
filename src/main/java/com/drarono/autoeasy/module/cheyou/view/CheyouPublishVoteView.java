/*
 * Edits the options of a poll being published, either as free-text rows (type 0) or car-series
 * rows (type 1), all held as children of one container. Every add and delete path caps the list at
 * 9 rows, shows each row's delete icon only while more than 2 rows exist, and hides the add button
 * at 9. A type change from the popup comes back through onChange and rebuilds two blank rows, and
 * so does every call to setVisibility(VISIBLE). Tapping a car row starts a picker activity, and
 * the host must pass its result to activityResult. getVoteModels reads the rows back, and
 * setVoteModel rebuilds them from stored comma-separated strings.
 */
package com.drarono.autoeasy.module.cheyou.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.CheyouPublishModel;
import com.drarono.autoeasy.model.CheyouPublishVoteModel;
import com.drarono.autoeasy.module.cartype.SelectCarByBrandFragmentActivity;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.datebase.dao.SerialDao;
import com.drarono.ycbaselib.datebase.model.Serial;
import com.drarono.ycbaselib.tools.StringUtils;

import java.util.ArrayList;

@NBSInstrumented
public class CheyouPublishVoteView extends LinearLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, CheyouPublishVoteTypePopupWindow.OnTypeChangeListener {

    /**
     * Sent with startActivityForResult and checked again in activityResult, so the host must
     * forward the request code it receives unchanged.
     */
    public static final int REQUEST_CODE_CAR_TYPE = 0xff11;
    /**
     * Extra holding the chosen serial id in the picker's result intent.
     */
    public static final String KEY_SERIAL = "key_serial";

    @BindView(R.id.moduleCommunity_tv_vote_type)
    TextView mTvVoteType;
    @BindView(R.id.moduleCommunity_tv_delete_vote)
    TextView mTvDeleteVote;
    @BindView(R.id.moduleCommunity_fl_add_vote_item)
    FrameLayout mFlAddVoteItem;
    @BindView(R.id.moduleCommunity_ll_vote_item_container)
    LinearLayout mLlVoteItemContainer;
    @BindView(R.id.moduleCommunity_iv_multiple_choice)
    ToggleButton mIvVoteMultipleChoice;

    private boolean isMultiple;
    /**
     * Chooses which row layout and which child ids the add, delete and read paths use; only 0 and
     * 1 are handled.
     */
    private int mType = 0;//0普通，1车
    /**
     * Created on the first tap of the type label and reused after that.
     */
    private CheyouPublishVoteTypePopupWindow mTypePopupWindow;
    /**
     * The car row label tapped last; activityResult writes the chosen car into it and it is never
     * cleared.
     */
    private TextView mTempCarView;
    /**
     * Called from text-row focus changes and car-row taps with no null check, so it must be set
     * before rows can gain focus or be tapped.
     */
    private OnHasFocusListener mOnHasFocusListener;


    public CheyouPublishVoteView(Context context) {
        super(context);
        init();
    }

    public CheyouPublishVoteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CheyouPublishVoteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Fields are bound before any listener is attached because they are null until
     * ButterKnife.bind runs.
     */
    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.moudleconmunity_view_publish_vote, this, true);
        ButterKnife.bind(this);
        mTvVoteType.setOnClickListener(this);
        mTvDeleteVote.setOnClickListener(this);
        mFlAddVoteItem.setOnClickListener(this);
        mIvVoteMultipleChoice.setOnCheckedChangeListener(this);
    }

    /**
     * Resets to free-text mode with the minimum of two blank rows.
     */
    private void showCommonVotes() {
        mType = 0;
        mTvVoteType.setText(R.string.moduleCommunity_publish_vote_common);
        mLlVoteItemContainer.removeAllViews();
        addCommonVoteView(null);
        addCommonVoteView(null);
    }

    /**
     * Does nothing when 9 rows already exist. Otherwise it adds the row and then re-applies the
     * delete-icon rule to every row: going from 2 to 3 rows turns all three icons on. Reaching 9
     * hides the add button.
     */
    private void addCommonVoteView(String content) {
        if (mLlVoteItemContainer.getChildCount() != 9) {
            mLlVoteItemContainer.addView(createCommonVoteView(content));
            int count = mLlVoteItemContainer.getChildCount();
            for (int i = 0; i < count; i++) {
                View deleteView = mLlVoteItemContainer.getChildAt(i).findViewById(R.id.moudleCommunity_iv_delete_vote_item);
                if (2 >= count) {
                    deleteView.setVisibility(GONE);
                } else {
                    deleteView.setVisibility(VISIBLE);
                }
            }

            if (mLlVoteItemContainer.getChildCount() == 9) {
                mFlAddVoteItem.setVisibility(GONE);
            } else {
                mFlAddVoteItem.setVisibility(VISIBLE);
            }
        }
    }

    private View createCommonVoteView(String content) {

        // Inflated against the container for its layout params but not attached; the caller adds
        // it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.moudleconmunity_item_common_vote, mLlVoteItemContainer, false);
        View deleteView = view.findViewById(R.id.moudleCommunity_iv_delete_vote_item);
        deleteView.setOnClickListener(this);
        EditText et = (EditText) view.findViewById(R.id.moudleCommunity_et_common_vote_item);
        et.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mOnHasFocusListener.onHasFocus(hasFocus);
            }
        });

        // A null or empty value leaves the field blank.
        if (!StringUtils.isEmpty(content)) et.setText(content);

        return view;
    }

    /**
     * Same reset as showCommonVotes, but with car rows and type 1.
     */
    private void showCarVotes() {
        mType = 1;
        mTvVoteType.setText(R.string.moduleCommunity_publish_vote_car);
        mLlVoteItemContainer.removeAllViews();
        addCarVoteView(null, null);
        addCarVoteView(null, null);
    }

    /**
     * Same cap and visibility rules as addCommonVoteView, applied to the car row's delete icon.
     */
    private void addCarVoteView(String serialId, String serialName) {
        if (mLlVoteItemContainer.getChildCount() != 9) {
            mLlVoteItemContainer.addView(createCarVoteView(serialId, serialName));
            int count = mLlVoteItemContainer.getChildCount();
            for (int i = 0; i < count; i++) {
                View deleteView = mLlVoteItemContainer.getChildAt(i).findViewById(R.id.moudleCommunity_iv_delete_vote_car);
                if (2 >= count) {
                    deleteView.setVisibility(View.GONE);
                } else {
                    deleteView.setVisibility(View.VISIBLE);
                }
            }

            if (mLlVoteItemContainer.getChildCount() == 9) {
                mFlAddVoteItem.setVisibility(GONE);
            } else {
                mFlAddVoteItem.setVisibility(VISIBLE);
            }
        }
    }

    private View createCarVoteView(String serialId, String serialName) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.moudleconmunity_item_car_vote, mLlVoteItemContainer, false);
        TextView voteCar = (TextView) view.findViewById(R.id.moudleCommunity_tv_car_vote_item);
        voteCar.setOnClickListener(this);
        // A filled row shows the name, keeps the id in its tag and gets the gray skin color; a
        // blank row keeps a null tag, which getVoteModels uses to skip it.
        if (!StringUtils.isEmpty(serialName)) {
            voteCar.setText(serialName);
            voteCar.setTag(serialId);
            voteCar.setTextColor(SkinManager.getInstance().getColor(R.color.standard_gray_c4));
        }
        View removeVoteCarView = view.findViewById(R.id.moudleCommunity_iv_delete_vote_car);
        removeVoteCarView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.moudleCommunity_iv_delete_vote_item:
                // The delete icon's parent is the whole row, so the entire row is removed; going
                // from 3 rows to 2 then hides both remaining icons.
                mLlVoteItemContainer.removeView((View) v.getParent());
                int count = mLlVoteItemContainer.getChildCount();
                for (int i = 0; i < count; i++) {
                    View deleteView = mLlVoteItemContainer.getChildAt(i).findViewById(R.id.moudleCommunity_iv_delete_vote_item);
                    if (2 >= count) {
                        deleteView.setVisibility(GONE);
                    } else {
                        deleteView.setVisibility(VISIBLE);
                    }
                }

                // After a removal from a full list this brings the add button back.
                if (mLlVoteItemContainer.getChildCount() == 9) {
                    mFlAddVoteItem.setVisibility(GONE);
                } else {
                    mFlAddVoteItem.setVisibility(VISIBLE);
                }
                break;
            case R.id.moduleCommunity_tv_vote_type:
                // This view registers itself as the listener so the choice returns through
                // onChange.
                if (mTypePopupWindow == null) {
                    mTypePopupWindow = new CheyouPublishVoteTypePopupWindow(getContext());
                    mTypePopupWindow.setOnTypeChangeListener(this);
                }
                mTypePopupWindow.showAsDropDown(mTvVoteType);
                break;
            case R.id.moduleCommunity_tv_delete_vote:
                // Goes through the overridden setVisibility, which rebuilds rows only for VISIBLE,
                // so the rows are left in place while hidden.
                setVisibility(GONE);
                break;
            case R.id.moduleCommunity_fl_add_vote_item:
                if (0 == mType) {
                    addCommonVoteView(null);
                }
                if (1 == mType) {
                    addCarVoteView(null, null);
                }
                break;
            case R.id.moudleCommunity_iv_delete_vote_car:
                mLlVoteItemContainer.removeView((View) v.getParent());
                int childCount = mLlVoteItemContainer.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View deleteView = mLlVoteItemContainer.getChildAt(i).findViewById(R.id.moudleCommunity_iv_delete_vote_car);
                    if (2 >= childCount) {
                        deleteView.setVisibility(GONE);
                    } else {
                        deleteView.setVisibility(VISIBLE);
                    }
                }

                if (mLlVoteItemContainer.getChildCount() == 9) {
                    mFlAddVoteItem.setVisibility(GONE);
                } else {
                    mFlAddVoteItem.setVisibility(VISIBLE);
                }
                break;
            case R.id.moudleCommunity_tv_car_vote_item:
                // The listener is told of focus before the picker opens, and the tapped label is
                // remembered so the result knows which row to fill. getContext() must be an
                // Activity because of the cast below.
                mOnHasFocusListener.onHasFocus(true);
                mTempCarView = (TextView) v;
                Bundle bundle = new Bundle();
                bundle.putInt("from", 110);
                Intent intent = new Intent(getContext(), SelectCarByBrandFragmentActivity.class);
                intent.putExtras(bundle);
                ((Activity) getContext()).startActivityForResult(intent, REQUEST_CODE_CAR_TYPE);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only records the toggle state; isMultiple() reads it.
        isMultiple = isChecked;
    }

    @Override
    public void onChange(int selectType) {
        // Picking the type already shown keeps the current rows, and values other than 0 and 1 are
        // ignored.
        if (mType != selectType) {
            switch (selectType) {
                case 0:
                    showCommonVotes();
                    break;
                case 1:
                    showCarVotes();
                    break;
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            showCarVotes();
        }
    }

    /**
     * The host activity must call this from its own result callback. It looks up the serial in the
     * local store by the returned id and changes nothing if there is no match or no car row was
     * tapped. If any row, including the tapped one, already shows the same name, it returns and
     * the tapped row stays as it was.
     */
    public void activityResult(int requestCode, int resultCode, Intent data) {
        if (REQUEST_CODE_CAR_TYPE == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                String serialId = data.getStringExtra(KEY_SERIAL);
                Serial serial = SerialDao.getInstance().findSerialById(serialId);

                if (serial != null && mTempCarView != null) {
                    int count = mLlVoteItemContainer.getChildCount();
                    for (int i = 0; i < count; i++) {
                        View view = mLlVoteItemContainer.getChildAt(i);
                        TextView tv = (TextView) view.findViewById(R.id.moudleCommunity_tv_car_vote_item);

                        if (StringUtils.isEqual(tv.getText().toString(), serial.serialName)) {
                            return;//有重复的，退出
                        }
                    }
                    mTempCarView.setText(serial.serialName);
                    mTempCarView.setTag(serial.serialId);
                    mTempCarView.setTextColor(SkinManager.getInstance().getColor(R.color.standard_gray_c4));
                }
            }
        }
    }

    public boolean isMultiple() {
        return isMultiple;
    }

    public int getType() {
        return mType;
    }

    /**
     * Collects rows in screen order. Text rows with empty text are skipped, and car rows without a
     * serial-id tag are skipped; for example, text rows "A", "" and "B" give two models.
     */
    public ArrayList<CheyouPublishVoteModel> getVoteModels() {
        ArrayList<CheyouPublishVoteModel> list = new ArrayList<>();
        int count = mLlVoteItemContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = mLlVoteItemContainer.getChildAt(i);
            if (0 == mType) {
                EditText itemET = (EditText) view.findViewById(R.id.moudleCommunity_et_common_vote_item);
                String content = itemET.getText().toString();
                if (StringUtils.isEmpty(content)) continue;
                list.add(new CheyouPublishVoteModel(content));
            }
            if (1 == mType) {
                TextView tvCarItem = (TextView) view.findViewById(R.id.moudleCommunity_tv_car_vote_item);
                String content = tvCarItem.getText().toString();
                String serialId = (String) tvCarItem.getTag();
                if (StringUtils.isEmpty(serialId)) continue;
                list.add(new CheyouPublishVoteModel(serialId, content));
            }
        }

        return list;
    }

    /**
     * Only votetype 1 selects car mode; any other value falls back to free text. Names and ids are
     * paired by index after splitting on commas.
     */
    public void setVoteModel(CheyouPublishModel model) {
        if (1 == model.votetype) {
            mType = 1;
            mTvVoteType.setText(R.string.moduleCommunity_publish_vote_car);
            mLlVoteItemContainer.removeAllViews();
            if (!StringUtils.isEmpty(model.voteItems) && !StringUtils.isEmpty(model.voteSerialids)) {
                String[] voteNames = model.voteItems.split(",");
                String[] voteIds = model.voteSerialids.split(",");

                // If the counts differ, the container stays empty and the multiple-choice toggle
                // is left unchanged.
                if (voteIds.length != voteNames.length) return;

                int len = voteNames.length;
                for (int i = 0; i < len; i++) {
                    try {
                        // Pairs past the ninth are dropped silently by the cap in addCarVoteView.
                        addCarVoteView(voteIds[i], voteNames[i]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A single stored pair gets one blank row so the list has two; if either string is
                // empty, no rows are built at all.
                if (len < 2) addCarVoteView(null, null);
            }
        } else {
            mType = 0;
            mTvVoteType.setText(R.string.moduleCommunity_publish_vote_common);
            mLlVoteItemContainer.removeAllViews();
            if (!StringUtils.isEmpty(model.voteItems)) {
                String[] voteNames = model.voteItems.split(",");
                for (String name : voteNames) {
                    addCommonVoteView(name);
                }
                // Fewer than two names are padded with one blank row, and an empty voteItems
                // leaves the container empty.
                if (voteNames.length < 2) addCommonVoteView(null);
            }
        }

        // A stored count above 1 turns on multiple choice, which also updates isMultiple through
        // onCheckedChanged.
        mIvVoteMultipleChoice.setChecked(model.multipleVote > 1);
    }

    /**
     * Receives text-row focus changes and a true value when a car row is tapped.
     */
    public interface OnHasFocusListener {
        public void onHasFocus(boolean hasFocus);
    }

    public void setOnHasFocusListener(OnHasFocusListener listener) {
        mOnHasFocusListener = listener;
    }


}
