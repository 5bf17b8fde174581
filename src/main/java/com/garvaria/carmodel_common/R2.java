/*
 * Holds int constants for the same array, attribute, color, dimension, drawable, id, layout,
 * string and styleable-index names as R in this package, each tagged with the matching support
 * annotation so lint can flag an int passed where another resource kind is expected. Every field
 * is static final, so the class is only read. Apart from the styleable indices, no value here
 * equals the value R gives the same name, so a constant from one class cannot stand in for the
 * other.
 */
package com.garvaria.carmodel_common;

import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.annotation.StyleableRes;

/**
 * Nested classes group the constants by resource kind in the same layout as R, so R2.id.left sits
 * beside R.id.left.
 */
public final class R2 {
    /**
     * Single entry: 0x7f030001 here but 0x7f030002 in R.array, so the two classes number their
     * entries independently.
     */
    public static final class array {
        @ArrayRes
        public static final int carmodel_common_WheelArrayWeek=0x7f030001;
    }

    /**
     * Twenty attributes run without gaps from 0x7f040001 to 0x7f040014, in the same order as the
     * styleable indices below, so index = value − 0x7f040001; for example curved is 0x7f040004,
     * giving index 3.
     */
    public static final class attr {
        @AttrRes
        public static final int carmodel_common_wheel_atmospheric=0x7f040001;

        @AttrRes
        public static final int carmodel_common_wheel_curtain=0x7f040002;

        @AttrRes
        public static final int carmodel_common_wheel_curtain_color=0x7f040003;

        @AttrRes
        public static final int carmodel_common_wheel_curved=0x7f040004;

        @AttrRes
        public static final int carmodel_common_wheel_cyclic=0x7f040005;

        @AttrRes
        public static final int carmodel_common_wheel_data=0x7f040006;

        @AttrRes
        public static final int carmodel_common_wheel_font_path=0x7f040007;

        @AttrRes
        public static final int carmodel_common_wheel_indicator=0x7f040008;

        @AttrRes
        public static final int carmodel_common_wheel_indicator_color=0x7f040009;

        @AttrRes
        public static final int carmodel_common_wheel_indicator_size=0x7f04000a;

        @AttrRes
        public static final int carmodel_common_wheel_item_align=0x7f04000b;

        @AttrRes
        public static final int carmodel_common_wheel_item_space=0x7f04000c;

        @AttrRes
        public static final int carmodel_common_wheel_item_text_color=0x7f04000d;

        @AttrRes
        public static final int carmodel_common_wheel_item_text_size=0x7f04000e;

        @AttrRes
        public static final int carmodel_common_wheel_maximum_width_text=0x7f04000f;

        @AttrRes
        public static final int carmodel_common_wheel_maximum_width_text_position=0x7f040010;

        @AttrRes
        public static final int carmodel_common_wheel_same_width=0x7f040011;

        @AttrRes
        public static final int carmodel_common_wheel_selected_item_position=0x7f040012;

        @AttrRes
        public static final int carmodel_common_wheel_selected_item_text_color=0x7f040013;

        /**
         * The twentieth and last attribute, matching styleable index 19.
         */
        @AttrRes
        public static final int carmodel_common_wheel_visible_item_count=0x7f040014;
    }

    public static final class color {
        @ColorRes
        public static final int carmodel_common_c_222222=0x7f060001;

        @ColorRes
        public static final int carmodel_common_c_646464=0x7f060002;

        @ColorRes
        public static final int carmodel_common_c_EEEEEE=0x7f060003;
    }

    /**
     * The second byte is 0x08 here but 0x07 in R.dimen; from this kind onward that byte also
     * differs between the classes, not just the low bits.
     */
    public static final class dimen {
        @DimenRes
        public static final int carmodel_common_WheelIndicatorSize=0x7f080001;

        @DimenRes
        public static final int carmodel_common_WheelItemSpace=0x7f080002;

        @DimenRes
        public static final int carmodel_common_WheelItemTextSize=0x7f080003;

        @DimenRes
        public static final int carmodel_common_WheelMargins=0x7f080004;
    }

    /**
     * Entries run from 0x7f090001 to 0x7f090005 with no gaps, while R.drawable jumps from ...137
     * to ...13d, so a gap in one class says nothing about the other.
     */
    public static final class drawable {
        @DrawableRes
        public static final int carmodel_common_ic_checkbox_checked=0x7f090001;

        @DrawableRes
        public static final int carmodel_common_ic_checkbox_unchecked=0x7f090002;

        @DrawableRes
        public static final int carmodel_common_ic_choose=0x7f090003;

        @DrawableRes
        public static final int carmodel_common_selector_form_protocol_checkbox_button=0x7f090004;

        @DrawableRes
        public static final int carmodel_common_selector_form_protocol_checkbox_button_push=0x7f090005;
    }

    /**
     * These ids are the only constants in R2 without the carmodel_common_ prefix; each date-picker
     * wheel (day, month, year) has a _tv partner, giving six such entries.
     */
    public static final class id {
        @IdRes
        public static final int center=0x7f0c0001;

        @IdRes
        public static final int left=0x7f0c0002;

        @IdRes
        public static final int right=0x7f0c0003;

        @IdRes
        public static final int wheel_date_picker_day=0x7f0c0004;

        @IdRes
        public static final int wheel_date_picker_day_tv=0x7f0c0005;

        @IdRes
        public static final int wheel_date_picker_month=0x7f0c0006;

        @IdRes
        public static final int wheel_date_picker_month_tv=0x7f0c0007;

        @IdRes
        public static final int wheel_date_picker_year=0x7f0c0008;

        @IdRes
        public static final int wheel_date_picker_year_tv=0x7f0c0009;
    }

    /**
     * One layout, 0x7f0f0001 here against 0x7f0b00ac in R.
     */
    public static final class layout {
        @LayoutRes
        public static final int carmodel_common_view_wheel_date_picker=0x7f0f0001;
    }

    /**
     * One string, with kind byte 0x15 here against 0x0e in R.
     */
    public static final class string {
        @StringRes
        public static final int carmodel_common_read_and_agree=0x7f150001;
    }

    /**
     * Unlike R.styleable, this class has no int[] of attribute ids, only the indices 0 to 19; an
     * index picks an entry from R.styleable.carmodel_common_WheelPicker, so index 3 gives
     * 0x7f040086, which is R.attr.carmodel_common_wheel_curved.
     */
    public static final class styleable {
        /**
         * Each index is one more than the previous one, in attribute order, so adding an attribute
         * partway through would shift every later index.
         */
        @StyleableRes
        public static final int carmodel_common_WheelPicker_carmodel_common_wheel_atmospheric=0;

        @StyleableRes
        public static final int carmodel_common_WheelPicker_carmodel_common_wheel_curtain=1;

        @StyleableRes
        public static final int carmodel_common_WheelPicker_carmodel_common_wheel_curtain_color=2;

        @StyleableRes
        public static final int carmodel_common_WheelPicker_carmodel_common_wheel_curved=3;

        @StyleableRes
        public static final int carmodel_common_WheelPicker_carmodel_common_wheel_cyclic=4;

        @StyleableRes
        public static final int carmodel_common_WheelPicker_carmodel_common_wheel_data=5;

        @StyleableRes
        public static final int carmodel_common_WheelPicker_carmodel_common_wheel_font_path=6;

        @StyleableRes
        public static final int carmodel_common_WheelPicker_carmodel_common_wheel_indicator=7;

        @StyleableRes
        public static final int carmodel_common_WheelPicker_carmodel_common_wheel_indicator_color=8;

        @StyleableRes
        public static final int carmodel_common_WheelPicker_carmodel_common_wheel_indicator_size=9;

        @StyleableRes
        public static final int carmodel_common_WheelPicker_carmodel_common_wheel_item_align=10;

        @StyleableRes
        public static final int carmodel_common_WheelPicker_carmodel_common_wheel_item_space=11;

        @StyleableRes
        public static final int carmodel_common_WheelPicker_carmodel_common_wheel_item_text_color=12;

        @StyleableRes
        public static final int carmodel_common_WheelPicker_carmodel_common_wheel_item_text_size=13;

        @StyleableRes
        public static final int carmodel_common_WheelPicker_carmodel_common_wheel_maximum_width_text=14;

        @StyleableRes
        public static final int carmodel_common_WheelPicker_carmodel_common_wheel_maximum_width_text_position=15;

        @StyleableRes
        public static final int carmodel_common_WheelPicker_carmodel_common_wheel_same_width=16;

        @StyleableRes
        public static final int carmodel_common_WheelPicker_carmodel_common_wheel_selected_item_position=17;

        @StyleableRes
        public static final int carmodel_common_WheelPicker_carmodel_common_wheel_selected_item_text_color=18;

        /**
         * The last index is 19, one less than the 20 entries in R's WheelPicker array.
         */
        @StyleableRes
        public static final int carmodel_common_WheelPicker_carmodel_common_wheel_visible_item_count=19;
    }
}
