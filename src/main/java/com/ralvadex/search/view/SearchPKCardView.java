/*
 * Shows a two-car comparison card, with tabs that switch between a configuration table and a
 * side-by-side praise panel. bind takes up to the first two entries of the model's car list and
 * remark list. It feeds them to the two SearchPKCarView children and the two SearchPKPraiseView
 * children, and it passes the configuration list to ConfigAdapter. The cards bind keeps in
 * leftCard and rightCard are also what the footer's "more" links open. The radio group toggles
 * which panel is visible, and the card stays hidden until a non-null model is bound.
 */
package com.ralvadex.search.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.VehiclePkModel;
import com.ralvadex.search.finals.DTypeEnum;
import com.ralvadex.search.superadapter.SuperAdapter;
import com.ralvadex.search.superadapter.SuperViewHolder;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.utils.SearchRouter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SearchPKCardView extends FrameLayout implements RadioGroup.OnCheckedChangeListener {

    private SearchPKCarView leftCar;
    private SearchPKCarView rightCar;
    private RadioButton configTab;
    private RadioButton praiseTab;
    private View praiseGroup;
    private RecyclerView configList;
    private SearchPKPraiseView praiseLeft;
    private SearchPKPraiseView praiseRight;
    /**
     * Non-null after a bind with a model and null after clear; impression tracking depends on it.
     */
    private VehiclePkModel model;
    private ConfigAdapter configAdapter;
    private View rootView;
    private String pageName;
    private String fromPage;
    /**
     * Reset on every bind and read by the config footer's links at tap time, so those links always
     * use the most recently bound cars.
     */
    private VehiclePkModel.CarCard leftCard;
    private VehiclePkModel.CarCard rightCard;

    public SearchPKCardView(@NonNull Context context) {
        this(context, null);
    }

    public SearchPKCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        DensityUtils2.inflate(context, R.layout.search_pk_card, this, true);
        rootView = findViewById(R.id.pk_root);
        leftCar = (SearchPKCarView) findViewById(R.id.pk_left_car);
        rightCar = (SearchPKCarView) findViewById(R.id.pk_right_car);
        configTab = (RadioButton) findViewById(R.id.pk_config);
        praiseTab = (RadioButton) findViewById(R.id.pk_praise);

        configList = (RecyclerView) findViewById(R.id.pk_config_rv);
        praiseGroup = findViewById(R.id.pk_group_praise);
        praiseLeft = (SearchPKPraiseView) findViewById(R.id.pk_praise_l);
        praiseRight = (SearchPKPraiseView) findViewById(R.id.pk_praise_r);

        configList.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is turned off so the list scrolls with the page instead of inside the
        // card.
        configList.setNestedScrollingEnabled(false);
        configAdapter = new ConfigAdapter(context);
        configList.setAdapter(configAdapter);

        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.pk_radio);
        // The listener is attached before the config tab is checked, so this check runs
        // onCheckedChanged once during construction. That call sets the initial fonts and panel
        // visibility and also sends the peizhiduibitab event.
        radioGroup.setOnCheckedChangeListener(this);
        configTab.setChecked(true);
        rootView.setVisibility(View.GONE);
    }

    public void bind(VehiclePkModel model, String fromPage, String pageName) {
        if (null == model) {
            rootView.setVisibility(View.GONE);
            return;
        }
        this.model = model;
        this.fromPage = fromPage;
        this.pageName = pageName;
        // Both cards are cleared first. A model with fewer cars than the previous one then leaves
        // the missing side null instead of keeping the old card.
        leftCard = null;
        rightCard = null;
        if (!CollectionUtils.isEmpty(model.carCardList)) {
            // Index 0 fills the left side and index 1 the right; any further cars are ignored. A
            // one-car list, for example, binds only the left view.
            leftCard = model.carCardList.get(0);
            leftCar.bind(leftCard, fromPage, pageName);
            if (model.carCardList.size() > 1) {
                rightCard = model.carCardList.get(1);
                rightCar.bind(rightCard, fromPage, pageName);
            }
        }
        // A side without a car is hidden, so it does not show or open the previous model's car.
        leftCar.setVisibility(leftCard == null ? INVISIBLE : VISIBLE);
        rightCar.setVisibility(rightCard == null ? INVISIBLE : VISIBLE);

        // Both praise views take the current cards on every bind. A card is null when its car is
        // missing; the praise "more" link then does nothing.
        praiseLeft.bind(fromPage, pageName, leftCard);
        praiseRight.bind(fromPage, pageName, rightCard);
        // Remarks are paired by position in the same way: index 0 goes to the left praise view and
        // index 1 to the right. setData runs only for entries that exist.
        if (!CollectionUtils.isEmpty((Collection<?>) model.remarkContrast)) {
            praiseLeft.setData(model.remarkContrast.get(0));
            if (model.remarkContrast.size() > 1) {
                praiseRight.setData(model.remarkContrast.get(1));
            }
        }

        List<VehiclePkModel.Config> configs = model.configContrast;
        // The list is copied before the footer is added. This keeps the model's own list
        // unchanged, and a rebind with the same model does not gain a second footer. For example,
        // three configs give four adapter rows.
        if (!CollectionUtils.isEmpty((Collection<?>) configs)) {
            // An empty entry at the end becomes the footer row with the "more" links
            configs = new ArrayList<>(configs);
            configs.add(new VehiclePkModel.Config());
            configAdapter.replaceAll(configs);
        }
        rootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than pk_config is treated as the praise tab. On every change the
        // chosen tab is bolded, its panel is shown, the other panel is hidden and the tab event is
        // sent.
        if (checkedId == R.id.pk_config) {
            configTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            praiseTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            configList.setVisibility(View.VISIBLE);
            praiseGroup.setVisibility(View.GONE);
            SearchEventTracker.trackClickTitle("peizhiduibitab");
        } else {
            configTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            praiseTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            configList.setVisibility(View.GONE);
            praiseGroup.setVisibility(View.VISIBLE);
            SearchEventTracker.trackClickTitle("koubeiduibitab");
        }
    }

    /**
     * The click is tracked before the null check, so a tap on a side without a car is still
     * recorded but opens nothing. The type passed to openCarParams is "2" for a stop-selling car
     * and "13" otherwise, and the Activity cast needs an Activity context.
     */
    private void openConfigDetail(VehiclePkModel.CarCard card) {
        SearchEventTracker.trackSearchCard("peizhi", pageName, fromPage, 1,
                DTypeEnum.CAR_MODEL.getValue(), 1, "chexingduibikapian");
        if (card == null) {
            return;
        }
        String type = card.isStopSelling() ? "2" : "13";
        SearchRouter.openCarParams((Activity) getContext(), String.valueOf(card.carSeriesId), card.carSeriesName, type);
    }

    public void clear() {
        model = null;
        rootView.setVisibility(GONE);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // An impression is sent each time the window becomes visible while a model is bound, so
        // one bind can be reported more than once.
        if (visibility == View.VISIBLE && null != model) {
            SearchEventTracker.trackSearchImpression("chexingduibikapian", 1, "chexingduibikapian",
                    pageName, fromPage, 10002, 1);
        }
    }

    /**
     * This is a non-static inner class, so its click handlers can read the outer view's current
     * leftCard and rightCard and call openConfigDetail.
     */
    class ConfigAdapter extends SuperAdapter<VehiclePkModel.Config> {

        private ConfigAdapter(Context context) {
            super(context, R.layout.search_pk_config_item_view);
        }

        @Override
        public void convert(SuperViewHolder holder, int viewType, int layoutPosition, VehiclePkModel.Config config) {
            // Rows are recycled, so both links are hidden first and their listeners are set again
            // on every convert. Each branch below then sets every view it uses.
            View leftMore = holder.getView(R.id.pk_config_l_more);
            View rightMore = holder.getView(R.id.pk_config_r_more);
            leftMore.setOnClickListener(v -> onLeftMoreClick(v));
            rightMore.setOnClickListener(v -> onRightMoreClick(v));
            leftMore.setVisibility(GONE);
            rightMore.setVisibility(GONE);
            // Any row whose itemName is empty is drawn as the footer, not only the row that bind
            // appends.
            if (TextUtils.isEmpty(config.itemName)) {
                // Footer row: only the "more" links are shown
                leftMore.setVisibility(VISIBLE);
                rightMore.setVisibility(VISIBLE);
                holder.setText(R.id.pk_config_l_value, "");
                holder.setText(R.id.pk_config_name, "");
                holder.setText(R.id.pk_config_r_value, "");
                holder.getView(R.id.pk_config_l_label).setVisibility(GONE);
                holder.getView(R.id.pk_config_r_label).setVisibility(GONE);
                return;
            }
            // Values come from getLeftName and getRightName; the label beside each value is shown
            // only when its text is non-empty.
            holder.setText(R.id.pk_config_l_value, config.getLeftName());
            TextView leftLabel = (TextView) holder.getView(R.id.pk_config_l_label);
            if (TextUtils.isEmpty(config.leftLabelName)) {
                leftLabel.setVisibility(GONE);
            } else {
                leftLabel.setVisibility(VISIBLE);
                leftLabel.setText(config.leftLabelName);
            }

            holder.setText(R.id.pk_config_name, config.itemName);
            holder.setText(R.id.pk_config_r_value, config.getRightName());
            TextView rightLabel = (TextView) holder.getView(R.id.pk_config_r_label);
            if (TextUtils.isEmpty(config.rightLabelName)) {
                rightLabel.setVisibility(GONE);
            } else {
                rightLabel.setVisibility(VISIBLE);
                rightLabel.setText(config.rightLabelName);
            }
        }

        final void onLeftMoreClick(View v) {
            // Each link looks up its card at tap time, so a side without a car reaches
            // openConfigDetail with null and is only tracked.
            openConfigDetail(leftCard);
        }

        final void onRightMoreClick(View v) {
            openConfigDetail(rightCard);
        }
    }
}
