/*
 * Drops down a grid of condition choices for a second-hand car filter and reports the outcome to
 * its target fragment through onActivityResult, using the target request code. Tapping a cell
 * sends RESULT_OK with the cell's index in a "position" extra. The back key or a tap on the area
 * around the grid sends RESULT_CANCELED with no data. The texts and the selected index come from
 * arguments set by newInstance, and the selected cell is drawn with a highlighted background and
 * text color. The grid slides in from above once the view is ready.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.widget.NoScrollGridView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * @Description:二手车所有条件列表fragment
 */

public class SecondHandSelectCarConditionListFragment extends BaseFragment {
    /**
     * Argument keys shared by newInstance and onActivityCreated.
     */
    private static final String KEY_ITEM_TEXT = "item_text";
    private static final String KEY_ITEM_IMAGE_ARRAY_ID = "item_image_array_id";
    private static final String KEY_SELECTED = "selected";
    // fragment的底部布局
    private View rootView;
    // 所有条件数据
    private NoScrollGridView gridView;

    /**
     * Compared with each row position, so a value outside 0 to count-1 highlights no cell.
     */
    private int selectedIndex;
    /**
     * Labels for the grid cells; their order defines the positions sent back.
     */
    private String[] itemTexts;


    /*
     *使用说明：1、创建该fragment,并操作该fragment的父类fragment
    *         1.1、该fragmentManager必须是父类fragment的childFragmentManager
    *         1.2、注册回调request code,改配置可匹配该条件bar的id
    *         2、重写改fragment的onActivityResult,根据回调request code，执行相关逻辑
     */
    public static SecondHandSelectCarConditionListFragment newInstance(String[] itemTexts,
                                                                       int itemImageArrayId,
                                                                       int selected) {
        // Besides filling the arguments, the caller must set a target fragment and request code,
        // because every result goes to getTargetFragment().
        SecondHandSelectCarConditionListFragment fragment = new SecondHandSelectCarConditionListFragment();

        Bundle args = new Bundle();
        args.putInt(KEY_SELECTED, selected);
        args.putStringArray(KEY_ITEM_TEXT, itemTexts);
        args.putInt(KEY_ITEM_IMAGE_ARRAY_ID, itemImageArrayId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so the layout params declared on the root in XML are not
        // applied.
        rootView = inflater.inflate(R.layout.fragment_select_car_condition_list, null);
        gridView = (NoScrollGridView) rootView.findViewById(R.id.gridView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 如果条件不可用时，点击back会回退到上个界面,注意:当自布局的焦点会被覆盖后，不要调用该方法
        getView().setFocusableInTouchMode(true);
        // The root takes focus so that its key listener receives the back key.
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the first DOWN event of the back key counts; repeats, UP events and other
                // keys return false.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getRepeatCount() == 0) {
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
                    // Back is reported as a cancel and consumed here, so the host does not handle
                    // it as well.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments are always present when the fragment is created through newInstance; without
        // them itemTexts stays null.
        if (bundle != null) {
            itemTexts = bundle.getStringArray(KEY_ITEM_TEXT);
            selectedIndex = bundle.getInt(KEY_SELECTED);
        }

        ConditionAdapter conditionAdapter = new ConditionAdapter();
        // A fully transparent selector hides the default pressed highlight on cells.
        gridView.setSelector(new ColorDrawable(0));
        gridView.setAdapter(conditionAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                Intent intent = new Intent();
                // The tapped index is the only data returned; for example, tapping the third cell
                // sends position 2.
                intent.putExtra("position", position);
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                NBSEventTraceEngine.onItemClickExit();
            }
        });
        // 设置点击外的区域关闭fragment
        rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Taps that land on the root instead of a grid cell close the list as a cancel.
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // 设置动画效果
        int duration = ResourceUtils.getResources().getInteger(android.R.integer.config_mediumAnimTime);
        // Passing true makes the set's interpolator apply to its children, so the decelerate curve
        // drives the translate.
        AnimationSet animationSet = new AnimationSet(true);
        // Y moves from -1 to 0 parent heights: the grid starts one full parent height above its
        // place and slides down, while X stays at 0.
        TranslateAnimation animation =
                new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0);
        animation.setDuration(duration);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.addAnimation(animation);
        // Keeps the grid at its end position after the animation finishes.
        animationSet.setFillAfter(true);
        gridView.startAnimation(animationSet);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);


    }

    // 适配器
    private class ConditionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The row count follows itemTexts, so newInstance must be given a non-null array.
            return itemTexts.length;
        }

        @Override
        public Object getItem(int position) {
            return itemTexts[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated for every position, so each row's background and color are
            // set from scratch below.
            convertView=ResourceUtils.inflate(mActivity,R.layout.listitem_select_car_condition,null);
            TextView textView = (TextView) convertView.findViewById(R.id.text);
            textView.setText(itemTexts[position]);
            // Only the selected position gets the selected drawable and c4 color; every other row
            // gets the normal drawable and font_9 colors.
            if (selectedIndex == position) {
                textView.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.bg_bar_condition_dropdown_item_selected));
                textView.setTextColor(SkinManager.getInstance().getColor(R.color.c4));
            } else {
                textView.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.bg_bar_condition_dropdown_item));
                textView.setTextColor(SkinManager.getInstance().getColorStateList(R.color.font_9));
            }
            return convertView;
        }
    }
}
