package com.garvaria.carmodel_common;

public final class R {
    public static final class array {
        public static final int carmodel_common_WheelArrayWeek=0x7f030002;
    }
    public static final class attr {
        public static final int carmodel_common_wheel_atmospheric=0x7f040083;
        public static final int carmodel_common_wheel_curtain=0x7f040084;
        public static final int carmodel_common_wheel_curtain_color=0x7f040085;
        public static final int carmodel_common_wheel_curved=0x7f040086;
        public static final int carmodel_common_wheel_cyclic=0x7f040087;
        public static final int carmodel_common_wheel_data=0x7f040088;
        public static final int carmodel_common_wheel_font_path=0x7f040089;
        public static final int carmodel_common_wheel_indicator=0x7f04008a;
        public static final int carmodel_common_wheel_indicator_color=0x7f04008b;
        public static final int carmodel_common_wheel_indicator_size=0x7f04008c;
        public static final int carmodel_common_wheel_item_align=0x7f04008d;
        public static final int carmodel_common_wheel_item_space=0x7f04008e;
        public static final int carmodel_common_wheel_item_text_color=0x7f04008f;
        public static final int carmodel_common_wheel_item_text_size=0x7f040090;
        public static final int carmodel_common_wheel_maximum_width_text=0x7f040091;
        public static final int carmodel_common_wheel_maximum_width_text_position=0x7f040092;
        public static final int carmodel_common_wheel_same_width=0x7f040093;
        public static final int carmodel_common_wheel_selected_item_position=0x7f040094;
        public static final int carmodel_common_wheel_selected_item_text_color=0x7f040095;
        public static final int carmodel_common_wheel_visible_item_count=0x7f040096;
    }
    public static final class color {
        public static final int carmodel_common_c_222222=0x7f0600c2;
        public static final int carmodel_common_c_646464=0x7f0600c3;
        public static final int carmodel_common_c_EEEEEE=0x7f0600c4;
    }
    public static final class dimen {
        public static final int carmodel_common_WheelIndicatorSize=0x7f070054;
        public static final int carmodel_common_WheelItemSpace=0x7f070055;
        public static final int carmodel_common_WheelItemTextSize=0x7f070056;
        public static final int carmodel_common_WheelMargins=0x7f070057;
    }
    public static final class drawable {
        public static final int carmodel_common_ic_checkbox_checked=0x7f080135;
        public static final int carmodel_common_ic_checkbox_unchecked=0x7f080136;
        public static final int carmodel_common_ic_choose=0x7f080137;
        public static final int carmodel_common_selector_form_protocol_checkbox_button=0x7f08013d;
        public static final int carmodel_common_selector_form_protocol_checkbox_button_push=0x7f08013e;
    }
    public static final class id {
        public static final int center=0x7f09092e;
        public static final int left=0x7f091204;
        public static final int right=0x7f091741;
        public static final int wheel_date_picker_day=0x7f092019;
        public static final int wheel_date_picker_day_tv=0x7f09201a;
        public static final int wheel_date_picker_month=0x7f09201b;
        public static final int wheel_date_picker_month_tv=0x7f09201c;
        public static final int wheel_date_picker_year=0x7f09201d;
        public static final int wheel_date_picker_year_tv=0x7f09201e;
    }
    public static final class layout {
        public static final int carmodel_common_view_wheel_date_picker=0x7f0b00ac;
    }
    public static final class string {
        public static final int carmodel_common_read_and_agree=0x7f0e0063;
    }
    public static final class styleable {
        public static final int[] carmodel_common_WheelPicker = {
            0x7f040083, 0x7f040084, 0x7f040085, 0x7f040086,
            0x7f040087, 0x7f040088, 0x7f040089, 0x7f04008a,
            0x7f04008b, 0x7f04008c, 0x7f04008d, 0x7f04008e,
            0x7f04008f, 0x7f040090, 0x7f040091, 0x7f040092,
            0x7f040093, 0x7f040094, 0x7f040095, 0x7f040096
        };
        public static final int carmodel_common_WheelPicker_carmodel_common_wheel_atmospheric=0;
        public static final int carmodel_common_WheelPicker_carmodel_common_wheel_curtain=1;
        public static final int carmodel_common_WheelPicker_carmodel_common_wheel_curtain_color=2;
        public static final int carmodel_common_WheelPicker_carmodel_common_wheel_curved=3;
        public static final int carmodel_common_WheelPicker_carmodel_common_wheel_cyclic=4;
        public static final int carmodel_common_WheelPicker_carmodel_common_wheel_data=5;
        public static final int carmodel_common_WheelPicker_carmodel_common_wheel_font_path=6;
        public static final int carmodel_common_WheelPicker_carmodel_common_wheel_indicator=7;
        public static final int carmodel_common_WheelPicker_carmodel_common_wheel_indicator_color=8;
        public static final int carmodel_common_WheelPicker_carmodel_common_wheel_indicator_size=9;
        public static final int carmodel_common_WheelPicker_carmodel_common_wheel_item_align=10;
        public static final int carmodel_common_WheelPicker_carmodel_common_wheel_item_space=11;
        public static final int carmodel_common_WheelPicker_carmodel_common_wheel_item_text_color=12;
        public static final int carmodel_common_WheelPicker_carmodel_common_wheel_item_text_size=13;
        public static final int carmodel_common_WheelPicker_carmodel_common_wheel_maximum_width_text=14;
        public static final int carmodel_common_WheelPicker_carmodel_common_wheel_maximum_width_text_position=15;
        public static final int carmodel_common_WheelPicker_carmodel_common_wheel_same_width=16;
        public static final int carmodel_common_WheelPicker_carmodel_common_wheel_selected_item_position=17;
        public static final int carmodel_common_WheelPicker_carmodel_common_wheel_selected_item_text_color=18;
        public static final int carmodel_common_WheelPicker_carmodel_common_wheel_visible_item_count=19;
    }
}
