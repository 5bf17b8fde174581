/*
 * A vertical row in the buy-car calculator that shows one cost entry: name, description and
 * formatted price, plus an optional section header with insurance-type buttons and an on/off
 * switch for insurance items. A list binds the row by calling setData, which first calls reset so
 * the row loses the clickability, arrow, focus and switch state of any previously bound cost, then
 * sets it up by style and by whether the cost is a base item; showHead and isSectionLast adjust
 * the header and divider separately. User actions do not change the layout directly: onClick posts
 * EventBus events for a choice dialog, an insurance type change or an insurance toggle.
 */
package com.drarono.autoeasy.widget.item;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.CarCalculatorModel;
import com.drarono.autoeasy.model.ItemFactory;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 买车计算器里面的报价子项
 */
@NBSInstrumented
public class CarCalCulatorItem extends LinearLayout implements View.OnClickListener {

    /**
     * The cost bound by setData; onClick reads its choices and selected index from it, and casts
     * it to the insurance subtype when the switch is tapped.
     */
    private ItemFactory.CarCalculatorCostBase carCalculatorCostBase;

    public CarCalCulatorItem(Context context) {
        super(context);
        init(context);
    }

    public CarCalCulatorItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The layout is inflated into this view itself (attach set to true), so findViews can look the
     * children up directly on this.
     */
    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.calculator_select_item, this, true);
        setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.list_item_bg));
        findViews();
    }

    private View dividerLine;
    private ImageView imageArrow;
    private TextView textName, textDesc;
    private EditText editPrice;
    private CheckBox checkSwitch;

    private View head_baoxian_divider_line;


    //报价子项头部
    private RelativeLayout headView;
    private TextView textHeadName, textHeadPrice;
    private RelativeLayout viewHeadBaoxianExtra;
    private TextView headBaoXianTypeBase, headBaoXianTypeMean, headBaoXianTypeFull;

    /**
     * When show is false the header is only hidden and costBase is never read. Otherwise the
     * header price is the base price for base items and the insurance price for the rest, and if
     * headExtra is null the price text keeps whatever it showed before.
     */
    public void showHead(boolean show, boolean showBaoxianExtra, ItemFactory.CarCalculatorCostBase costBase) {
        if (!show) {
            headView.setVisibility(GONE);
        } else {

            textHeadName.setText(costBase.getSection());
            if (costBase.headExtra != null) {
                textHeadPrice.setText(costBase.isBase ? ResourceUtils.formatPrice(costBase.headExtra.getBasePrice()) : ResourceUtils.formatPrice(costBase.headExtra.getBaoxianPrice()));
            }
            if (showBaoxianExtra) {
                viewHeadBaoxianExtra.setVisibility(VISIBLE);
                head_baoxian_divider_line.setVisibility(VISIBLE);
            } else {
                viewHeadBaoxianExtra.setVisibility(GONE);
                head_baoxian_divider_line.setVisibility(GONE);

            }
            headView.setVisibility(VISIBLE);
        }
    }


    /**
     * reset() runs first so that the click listener, arrow, disabled state and switch visibility
     * of a previously bound cost do not carry over, because the branches below only ever turn
     * features on.
     */
    public void setData(ItemFactory.CarCalculatorCostBase carCalculatorCostBase) {
        reset();
        this.carCalculatorCostBase = carCalculatorCostBase;
        textName.setText(carCalculatorCostBase.name);
        textDesc.setText(carCalculatorCostBase.desc);
        editPrice.setText(ResourceUtils.formatPrice(carCalculatorCostBase.getPrice()));
        switch (carCalculatorCostBase.style) {
            case CarCalculatorModel.BASE_STYLE_SELECT:
                // A select-style item with no choices returns early. The row stays unclickable, and the
                // insurance switch setup below is skipped.
                if (CollectionUtils.isEmpty(carCalculatorCostBase.selects)) {
                    return;
                }
                this.setOnClickListener(this);
                imageArrow.setVisibility(VISIBLE);
                break;
            case CarCalculatorModel.BASE_STYLE_EDIT:
                // Edit-style costs make the price field focusable and clickable; reset only turns
                // focusability back off.
                editPrice.setFocusable(true);
                editPrice.setClickable(true);
                break;
            default:
                break;
        }
        textDesc.setText(carCalculatorCostBase.desc);
        // Any cost whose isBase is false must be a CarCalculatorCostInsurance, or this cast throws
        // ClassCastException.
        if (!carCalculatorCostBase.isBase) {
            ItemFactory.CarCalculatorCostInsurance insurance = (ItemFactory.CarCalculatorCostInsurance) carCalculatorCostBase;
            checkSwitch.setVisibility(VISIBLE);
            // A disabled insurance item shows the switch unchecked and disables the whole row,
            // whatever its open flag says; reset enables the row again on the next bind.
            if (insurance.enabled) {
                setEnabled(true);
                checkSwitch.setChecked(insurance.isOpen());
            } else {
                checkSwitch.setChecked(false);
                setEnabled(false);
            }
        }
    }

    private void reset() {
        editPrice.setFocusable(false);
        imageArrow.setVisibility(GONE);
        setOnClickListener(null);
        // This has to follow setOnClickListener(null), because View.setOnClickListener makes the
        // view clickable even when it is given a null listener.
        setClickable(false);
        setEnabled(true);
        checkSwitch.setVisibility(GONE);
        checkSwitch.setOnClickListener(this);
    }

    /**
     * The switch's layout width and height are set to the minimum size of the 'on' drawable, and
     * its background is the skin manager's version of calculator_switch, so it follows the current
     * skin.
     */
    private void findViews() {
        headView = (RelativeLayout) findViewById(R.id.calculator_cost_head_view);
        textHeadName = (TextView) findViewById(R.id.calculator_cost_section_name);
        textHeadPrice = (TextView) findViewById(R.id.calculator_cost_section_price);

        viewHeadBaoxianExtra = (RelativeLayout) findViewById(R.id.calculator_cost_section_baoxian_extra_layout);
        headBaoXianTypeBase = (TextView) findViewById(R.id.calculator_cost_section_baoxian_base);
        headBaoXianTypeMean = (TextView) findViewById(R.id.calculator_cost_section_baoxian_mean);
        headBaoXianTypeFull = (TextView) findViewById(R.id.calculator_cost_section_baoxian_full);

        checkSwitch = (CheckBox) findViewById(R.id.calculator_select_item_check_sw);
        Resources resources = AutoEasyApplication.getInstance().getResources();
        Drawable checkedDrawable = resources.getDrawable(R.drawable.alter_switch_on);
        Drawable unCheckDrawable = AutoEasyApplication.getInstance().getResources().getDrawable(R.drawable.alter_switch_off);
        //让关闭状态图片的大小与开启状态图片一致
        unCheckDrawable.setBounds(0, 0, checkedDrawable.getMinimumWidth(), checkedDrawable.getMinimumHeight());
        checkSwitch.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.calculator_switch));
        ViewGroup.LayoutParams layoutParams = checkSwitch.getLayoutParams();
        layoutParams.width = checkedDrawable.getMinimumWidth();
        layoutParams.height = checkedDrawable.getMinimumHeight();
        checkSwitch.setLayoutParams(layoutParams);
        textName = (TextView) findViewById(R.id.calculator_select_item_cost_name);
        textDesc = (TextView) findViewById(2131755553);
        imageArrow = (ImageView) findViewById(R.id.calculator_select_item_arrow);
        editPrice = (EditText) findViewById(R.id.calculator_select_item_cost_price);

        dividerLine = findViewById(R.id.calculator_select_item_divider_line);
        head_baoxian_divider_line = findViewById(R.id.calculator_cost_section_baoxian_divider_line);

        // All of these clicks go to onClick. The row itself only registers there for select-style items
        // that have choices.
        checkSwitch.setOnClickListener(this);
        headBaoXianTypeBase.setOnClickListener(this);
        headBaoXianTypeMean.setOnClickListener(this);
        headBaoXianTypeFull.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The row is registered for clicks only when it is a select-style item with choices, so
        // selects is non-empty here; the event carries that list together with the cost's current
        // selectIndex.
        if (v == this) {
            EventBus.getDefault().post(new CarCalculatorShowChooiceDialogEvent(carCalculatorCostBase.selects, carCalculatorCostBase.selectIndex));
        } else if (v == headBaoXianTypeBase) {
            // Insurance type values are bit masks. Full has bits 0–3 set and so includes both
            // base and mean.
            EventBus.getDefault().post(new CarCalculatorBaoXianTypeChangedEvent(CarCalculatorModel.TYPE_JI_BEN_XIAN));
        } else if (v == headBaoXianTypeMean) {
            EventBus.getDefault().post(new CarCalculatorBaoXianTypeChangedEvent(CarCalculatorModel.TYPE_JING_JI_XIAN));
        } else if (v == headBaoXianTypeFull) {
            EventBus.getDefault().post(new CarCalculatorBaoXianTypeChangedEvent(CarCalculatorModel.TYPE_QUAN_XIAN));
        } else if (v == checkSwitch) {
            // The model's open flag is flipped before the event is posted, so handlers of
            // CarCalculatorAllBaoXianChangedEvent must read the new value from the model, because
            // the event itself carries no data.
            ItemFactory.CarCalculatorCostInsurance carCalculatorCost = (ItemFactory.CarCalculatorCostInsurance) carCalculatorCostBase;
            carCalculatorCost.setIsOpen(!carCalculatorCost.isOpen());
            EventBus.getDefault().post(new CarCalculatorAllBaoXianChangedEvent());
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    /**
     * Passing true hides the divider under this row; passing false shows it.
     */
    public void isSectionLast(boolean isSectionLast) {
        dividerLine.setVisibility(isSectionLast ? GONE : VISIBLE);
    }


    /**
     * Posted when a header insurance-type button is tapped; baoxianType holds the
     * CarCalculatorModel type constant, and changed_flag is a field inherited from
     * CarChangedEvent.
     */
    public static class CarCalculatorBaoXianTypeChangedEvent extends CarCalculatorModel.CarChangedEvent {

        public CarCalculatorBaoXianTypeChangedEvent(int baoxianType) {
            this.baoxianType = baoxianType;
            this.changed_flag = 8;
        }

        public int baoxianType;

    }

    /**
     * Marker event with no fields, posted after an insurance switch is toggled.
     */
    public static class CarCalculatorAllBaoXianChangedEvent {

    }

    /**
     * Carries the choices to show and, in loc, the cost's selectIndex at the time of the tap.
     */
    public static class CarCalculatorShowChooiceDialogEvent {
        public int loc;

        public List<CarCalculatorModel.CarCalculatorSelectItem> selects;

        public CarCalculatorShowChooiceDialogEvent(List<CarCalculatorModel.CarCalculatorSelectItem> selects, int loc) {
            this.selects = selects;
            this.loc = loc;
        }
    }


}
