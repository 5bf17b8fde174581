package com.ralvadex.libinteraction_qa;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.annotation.StyleableRes;

/**
 * Every field here is a static final int with a constant initializer, so javac inlines the value
 * into each class that reads it. That also makes the fields usable as switch case labels and
 * annotation arguments. Editing a value here does not reach already compiled callers until they
 * are rebuilt too.
 */
public final class R2 {
    /**
     * Styleable entries are not resource ids. Each one is a position inside one view's attribute
     * array, so numbering restarts at 0 for every view. The value must match where that attribute
     * sits in the array passed to obtainStyledAttributes, or the wrong attribute is read.
     */
    public static final class styleable {
        /**
         * FlowLayout uses two indices: max_select at position 0 and tag_gravity at position 1.
         * They index a different array from the entries below, even though the numbers overlap.
         */
        @StyleableRes
        public static final int interaction_FlowLayout_interaction_max_select = 0;
        @StyleableRes
        public static final int interaction_FlowLayout_interaction_tag_gravity = 1;
        /**
         * This 0 refers to GridImageContainerView's own attribute array. It does not clash with
         * RoundedImageView's index 0 below, because each index is only meaningful against its own
         * styleable array.
         */
        @StyleableRes
        public static final int interaction_base_GridImageContainerView_interaction_base_corner_radius = 0x00000000;
        /**
         * RoundedImageView's indices run without gaps from 0 to 0x0c, which is 13 attributes. The
         * framework attribute android:scaleType takes slot 0 and the custom attributes follow.
         * Inserting or removing an attribute shifts every later index, so all of them have to move
         * together with the array.
         */
        @StyleableRes
        public static final int interaction_base_RoundedImageView_android_scaleType = 0x00000000;
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_border_color = 0x00000001;
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_border_width = 0x00000002;
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_corner_radius = 0x00000003;
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_corner_radius_bottom_left = 0x00000004;
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_corner_radius_bottom_right = 0x00000005;
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_corner_radius_top_left = 0x00000006;
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_corner_radius_top_right = 0x00000007;
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_mutate_background = 0x00000008;
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_oval = 0x00000009;
        /**
         * The three tile mode entries are separate attributes at 0x0a, 0x0b and 0x0c. Each one is
         * read from its own slot.
         */
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_tile_mode = 0x0000000a;
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_tile_mode_x = 0x0000000b;
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_tile_mode_y = 0x0000000c;
    }

    /**
     * String ids follow the Android 0xPPTTEEEE layout: package byte, type byte, then a 16-bit
     * entry number. For example, 0x7f150020 is package 0x7f, type 0x15, entry 0x0020. Every id in
     * this class shares the type byte 0x15, and the entries rise by one from 0x0001 to 0x0020.
     */
    public static final class string {
        /**
         * At runtime these values are looked up in the packaged resource table. An id that does
         * not match the table resolves to a different string, or throws
         * Resources.NotFoundException.
         */
        @StringRes
        public static final int app_name = 0x7f150001;
        @StringRes
        public static final int interaction_aq_no_through  = 0x7f150002;
        @StringRes
        public static final int interaction_aq_reviwering = 0x7f150003;
        @StringRes
        public static final int interaction_aq_unreviwer = 0x7f150004;
        @StringRes
        public static final int interaction_base_ask_price = 0x7f150005;
        @StringRes
        public static final int interaction_base_clud_car_enquiry = 0x7f150006;
        @StringRes
        public static final int interaction_base_clud_car_phone_hint = 0x7f150007;
        @StringRes
        public static final int interaction_base_clud_car_protocol = 0x7f150008;
        @StringRes
        public static final int interaction_base_clud_car_protocol_hint = 0x7f150009;
        @StringRes
        public static final int interaction_base_gif = 0x7f15000a;
        @StringRes
        public static final int interaction_base_loan_buy_car = 0x7f15000b;
        @StringRes
        public static final int interaction_no_netconnect  = 0x7f15000c;
        @StringRes
        public static final int interaction_qa_adopt_answer  = 0x7f15000d;
        @StringRes
        public static final int interaction_qa_changecar = 0x7f15000e;
        @StringRes
        public static final int interaction_qa_detail_next = 0x7f15000f;
        @StringRes
        public static final int interaction_qa_detail_pre = 0x7f150010;
        @StringRes
        public static final int interaction_qa_detail_technician = 0x7f150011;
        @StringRes
        public static final int interaction_qa_like_qustion = 0x7f150012;
        @StringRes
        public static final int interaction_qa_open_more = 0x7f150013;
        @StringRes
        public static final int interaction_qa_question_in = 0x7f150014;
        @StringRes
        public static final int interaction_qa_repley_hint = 0x7f150015;
        @StringRes
        public static final int interaction_qa_shouqi = 0x7f150016;
        @StringRes
        public static final int interaction_qa_similar_car_title = 0x7f150017;
        @StringRes
        public static final int interaction_qa_zhankai = 0x7f150018;
        @StringRes
        public static final int qa_ask_price = 0x7f150019;
        @StringRes
        public static final int qa_detail_share_content = 0x7f15001a;
        @StringRes
        public static final int qa_detail_share_title_prefix = 0x7f15001b;
        @StringRes
        public static final int qa_indicate_1 = 0x7f15001c;
        @StringRes
        public static final int qa_indicate_2 = 0x7f15001d;
        @StringRes
        public static final int qa_loan_buy_car = 0x7f15001e;
        @StringRes
        public static final int qa_part_name = 0x7f15001f;
        @StringRes
        public static final int qa_state_solved = 0x7f150020;
    }

    public static final class layout {
        @LayoutRes
        public static final int interaction_base_adapter_list_image_item=0x7f0f0001;
        /**
         * This name also appears under string as 0x7f150007. Both can exist because they live in
         * different nested classes and carry different type bytes, so the layout and the string
         * never share an id.
         */
        @LayoutRes
        public static final int interaction_base_clud_car_phone_hint=0x7f0f0002;
        @LayoutRes
        public static final int interaction_base_clud_car_view=0x7f0f0003;
        @LayoutRes
        public static final int interaction_base_concern_layout=0x7f0f0004;
        @LayoutRes
        public static final int interaction_base_concern_new_layout=0x7f0f0005;
        @LayoutRes
        public static final int interaction_base_forum_comment=0x7f0f0006;
        @LayoutRes
        public static final int interaction_base_forum_comment_item=0x7f0f0007;
        @LayoutRes
        public static final int interaction_base_forum_recent_scan_item=0x7f0f0008;
        @LayoutRes
        public static final int interaction_base_grid_img_item=0x7f0f0009;
        @LayoutRes
        public static final int interaction_base_grid_img_layout=0x7f0f000a;
        @LayoutRes
        public static final int interaction_base_item_image_list=0x7f0f000b;
        @LayoutRes
        public static final int interaction_base_user_layout=0x7f0f000c;
        @LayoutRes
        public static final int interaction_base_view_image_list_one=0x7f0f000d;
        @LayoutRes
        public static final int interaction_base_view_image_more=0x7f0f000e;
        @LayoutRes
        public static final int interaction_base_zone_header_without_attention_view=0x7f0f000f;
        @LayoutRes
        public static final int interaction_qa_activity_all_list_layout=0x7f0f0010;
        @LayoutRes
        public static final int interaction_qa_activity_answer_layout=0x7f0f0011;
        @LayoutRes
        public static final int interaction_qa_activity_qa_list_layout=0x7f0f0012;
        @LayoutRes
        public static final int interaction_qa_activity_submit_question_layout=0x7f0f0013;
        @LayoutRes
        public static final int interaction_qa_ask_item=0x7f0f0014;
        @LayoutRes
        public static final int interaction_qa_attention_item=0x7f0f0015;
        @LayoutRes
        public static final int interaction_qa_banner_view=0x7f0f0016;
        @LayoutRes
        public static final int interaction_qa_car_report_detail_activity=0x7f0f0017;
        @LayoutRes
        public static final int interaction_qa_car_report_fragment=0x7f0f0018;
        @LayoutRes
        public static final int interaction_qa_car_report_item=0x7f0f0019;
        @LayoutRes
        public static final int interaction_qa_car_report_list_item=0x7f0f001a;
        @LayoutRes
        public static final int interaction_qa_clue_card_item=0x7f0f001b;
        @LayoutRes
        public static final int interaction_qa_commen_qa_item=0x7f0f001c;
        @LayoutRes
        public static final int interaction_qa_empty_item=0x7f0f001d;
        @LayoutRes
        public static final int interaction_qa_empty_layout=0x7f0f001e;
        @LayoutRes
        public static final int interaction_qa_forum_content_item=0x7f0f001f;
        @LayoutRes
        public static final int interaction_qa_forum_item=0x7f0f0020;
        @LayoutRes
        public static final int interaction_qa_forum_title_item=0x7f0f0021;
        @LayoutRes
        public static final int interaction_qa_home_ask_item=0x7f0f0022;
        @LayoutRes
        public static final int interaction_qa_home_banner_item=0x7f0f0023;
        @LayoutRes
        public static final int interaction_qa_home_buy_car_guide_list_item=0x7f0f0024;
        @LayoutRes
        public static final int interaction_qa_home_car_item=0x7f0f0025;
        @LayoutRes
        public static final int interaction_qa_home_car_model_item=0x7f0f0026;
        @LayoutRes
        public static final int interaction_qa_home_fragment=0x7f0f0027;
        @LayoutRes
        public static final int interaction_qa_home_item_pic_layout=0x7f0f0028;
        @LayoutRes
        public static final int interaction_qa_home_reward_topic_item=0x7f0f0029;
        @LayoutRes
        public static final int interaction_qa_home_title_item=0x7f0f002a;
        @LayoutRes
        public static final int interaction_qa_home_topic_item=0x7f0f002b;
        @LayoutRes
        public static final int interaction_qa_in_car_introduce_fragment=0x7f0f002c;
        @LayoutRes
        public static final int interaction_qa_index_banner_item=0x7f0f002d;
        @LayoutRes
        public static final int interaction_qa_item_ask_header_layout=0x7f0f002e;
        @LayoutRes
        public static final int interaction_qa_item_car_report_header_layout=0x7f0f002f;
        @LayoutRes
        public static final int interaction_qa_item_pic_layout=0x7f0f0030;
        @LayoutRes
        public static final int interaction_qa_item_publish_appraise_photo_item=0x7f0f0031;
        @LayoutRes
        public static final int interaction_qa_kobei_layout_select_flow_tag=0x7f0f0032;
        @LayoutRes
        public static final int interaction_qa_like_item=0x7f0f0033;
        @LayoutRes
        public static final int interaction_qa_major_item=0x7f0f0034;
        @LayoutRes
        public static final int interaction_qa_question_detail_activity=0x7f0f0035;
        @LayoutRes
        public static final int interaction_qa_question_detail_answer_item=0x7f0f0036;
        @LayoutRes
        public static final int interaction_qa_question_detail_answer_more_item=0x7f0f0037;
        @LayoutRes
        public static final int interaction_qa_question_detail_content_item=0x7f0f0038;
        @LayoutRes
        public static final int interaction_qa_question_detail_header=0x7f0f0039;
        @LayoutRes
        public static final int interaction_qa_question_detail_pic_item=0x7f0f003a;
        @LayoutRes
        public static final int interaction_qa_question_detail_reward_item=0x7f0f003b;
        @LayoutRes
        public static final int interaction_qa_question_from_item=0x7f0f003c;
        @LayoutRes
        public static final int interaction_qa_question_like_item=0x7f0f003d;
        @LayoutRes
        public static final int interaction_qa_question_no_answer_item=0x7f0f003e;
        @LayoutRes
        public static final int interaction_qa_question_num_item=0x7f0f003f;
        @LayoutRes
        public static final int interaction_qa_question_similar_car_title_item=0x7f0f0040;
        @LayoutRes
        public static final int interaction_qa_qustion_fragment=0x7f0f0041;
        @LayoutRes
        public static final int interaction_qa_related_question_item=0x7f0f0042;
        @LayoutRes
        public static final int interaction_qa_replay_item=0x7f0f0043;
        @LayoutRes
        public static final int interaction_qa_repley_comment_fragment=0x7f0f0044;
        @LayoutRes
        public static final int interaction_qa_repley_mutli_footer_item=0x7f0f0045;
        @LayoutRes
        public static final int interaction_qa_repley_mutli_image_item=0x7f0f0046;
        @LayoutRes
        public static final int interaction_qa_repley_mutli_item=0x7f0f0047;
        @LayoutRes
        public static final int interaction_qa_repley_qa_detail_activity=0x7f0f0048;
        @LayoutRes
        public static final int interaction_qa_report_answer_content=0x7f0f0049;
        @LayoutRes
        public static final int interaction_qa_report_car_card=0x7f0f004a;
        @LayoutRes
        public static final int interaction_qa_report_pic_item=0x7f0f004b;
        @LayoutRes
        public static final int interaction_qa_report_question_content=0x7f0f004c;
        @LayoutRes
        public static final int interaction_qa_report_similar_title=0x7f0f004d;
        @LayoutRes
        public static final int interaction_qa_report_sort_item=0x7f0f004e;
        @LayoutRes
        public static final int interaction_qa_report_space_item=0x7f0f004f;
        @LayoutRes
        public static final int interaction_qa_tag_view=0x7f0f0050;
        @LayoutRes
        public static final int interaction_qa_title_view=0x7f0f0051;
        @LayoutRes
        public static final int interaction_qa_topick_car_item=0x7f0f0052;
        @LayoutRes
        public static final int interaction_qa_topick_detail_activity=0x7f0f0053;
        @LayoutRes
        public static final int interaction_qa_topick_footer=0x7f0f0054;
        @LayoutRes
        public static final int interaction_qa_topick_live_item=0x7f0f0055;
        @LayoutRes
        public static final int interaction_qa_topick_type_item=0x7f0f0056;
        @LayoutRes
        public static final int interaction_qa_topick_type_layout_flow_tag=0x7f0f0057;
    }
}
