package com.ralvadex.interaction_evaluation;

import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.support.annotation.StyleableRes;

/**
 * Generated resource IDs: styleable attribute offsets, style, string and layout IDs.
 */
public final class R2 {

    /**
     * Each value here is a position inside the attribute array of one declare-styleable group, not
     * a resource ID. It is valid only with a TypedArray obtained for that same group. Numbering
     * restarts at 0 for every group, so an equal number in two groups names different attributes.
     */
    public static final class styleable {
        /**
         * The PullToRefreshRecycleView group runs 0 to 6 with no gaps, seven attributes in all.
         * The positions must match the order of the packaged attribute array, or a read returns a
         * neighbouring attribute's value.
         */
        @StyleableRes
        public static final int carmodel_PullToRefreshRecycleView_carmodel_empty_layout = 0;
        @StyleableRes
        public static final int carmodel_PullToRefreshRecycleView_carmodel_error_layout = 1;
        @StyleableRes
        public static final int carmodel_PullToRefreshRecycleView_carmodel_header_vp_topOffset = 2;
        @StyleableRes
        public static final int carmodel_PullToRefreshRecycleView_carmodel_load_more_failed_layout = 3;
        @StyleableRes
        public static final int carmodel_PullToRefreshRecycleView_carmodel_load_more_layout = 4;
        @StyleableRes
        public static final int carmodel_PullToRefreshRecycleView_carmodel_loading_layout = 5;
        @StyleableRes
        public static final int carmodel_PullToRefreshRecycleView_carmodel_no_more_layout = 6;
        /**
         * GridImageContainerView has a single attribute, so its only valid position is 0.
         */
        @StyleableRes
        public static final int interaction_base_GridImageContainerView_interaction_base_corner_radius = 0;
        /**
         * This group and the interaction_evaluation RoundedImageView group further down both use
         * positions 0 to 12 in the same order, with android:scaleType at 0 in each. They are still
         * separate arrays, so read each offset against the TypedArray of its own group.
         */
        @StyleableRes
        public static final int interaction_base_RoundedImageView_android_scaleType = 0;
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_border_color = 1;
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_border_width = 2;
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_corner_radius = 3;
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_corner_radius_bottom_left = 4;
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_corner_radius_bottom_right = 5;
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_corner_radius_top_left = 6;
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_corner_radius_top_right = 7;
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_mutate_background = 8;
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_oval = 9;
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_tile_mode = 10;
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_tile_mode_x = 11;
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_tile_mode_y = 12;
        /**
         * FlowLayout has two attributes, so only positions 0 and 1 are valid here.
         */
        @StyleableRes
        public static final int interaction_evaluation_FlowLayout_interaction_evaluation_max_select = 0;
        @StyleableRes
        public static final int interaction_evaluation_FlowLayout_interaction_evaluation_tag_gravity = 1;
        /**
         * RatingBar runs 0 to 8. A TypedArray read at 9 or above for this group falls outside its
         * attribute array.
         */
        @StyleableRes
        public static final int interaction_evaluation_RatingBar_interaction_evaluation_clickable = 0;
        @StyleableRes
        public static final int interaction_evaluation_RatingBar_interaction_evaluation_starCount = 1;
        @StyleableRes
        public static final int interaction_evaluation_RatingBar_interaction_evaluation_starEmpty = 2;
        @StyleableRes
        public static final int interaction_evaluation_RatingBar_interaction_evaluation_starFill = 3;
        @StyleableRes
        public static final int interaction_evaluation_RatingBar_interaction_evaluation_starHalf = 4;
        @StyleableRes
        public static final int interaction_evaluation_RatingBar_interaction_evaluation_starImageSize = 5;
        @StyleableRes
        public static final int interaction_evaluation_RatingBar_interaction_evaluation_starPadding = 6;
        @StyleableRes
        public static final int interaction_evaluation_RatingBar_interaction_evaluation_starStep = 7;
        @StyleableRes
        public static final int interaction_evaluation_RatingBar_interaction_evaluation_stepSize = 8;
        /**
         * android:scaleType sits at 0 here too. A platform attribute shares the group's numbering
         * with the module's own attributes.
         */
        @StyleableRes
        public static final int interaction_evaluation_RoundedImageView_android_scaleType = 0;
        @StyleableRes
        public static final int interaction_evaluation_RoundedImageView_interaction_evaluation_riv_border_color = 1;
        @StyleableRes
        public static final int interaction_evaluation_RoundedImageView_interaction_evaluation_riv_border_width = 2;
        @StyleableRes
        public static final int interaction_evaluation_RoundedImageView_interaction_evaluation_riv_corner_radius = 3;
        @StyleableRes
        public static final int interaction_evaluation_RoundedImageView_interaction_evaluation_riv_corner_radius_bottom_left = 4;
        @StyleableRes
        public static final int interaction_evaluation_RoundedImageView_interaction_evaluation_riv_corner_radius_bottom_right = 5;
        @StyleableRes
        public static final int interaction_evaluation_RoundedImageView_interaction_evaluation_riv_corner_radius_top_left = 6;
        @StyleableRes
        public static final int interaction_evaluation_RoundedImageView_interaction_evaluation_riv_corner_radius_top_right = 7;
        @StyleableRes
        public static final int interaction_evaluation_RoundedImageView_interaction_evaluation_riv_mutate_background = 8;
        @StyleableRes
        public static final int interaction_evaluation_RoundedImageView_interaction_evaluation_riv_oval = 9;
        @StyleableRes
        public static final int interaction_evaluation_RoundedImageView_interaction_evaluation_riv_tile_mode = 10;
        @StyleableRes
        public static final int interaction_evaluation_RoundedImageView_interaction_evaluation_riv_tile_mode_x = 11;
        @StyleableRes
        public static final int interaction_evaluation_RoundedImageView_interaction_evaluation_riv_tile_mode_y = 12;
        /**
         * A single-attribute group, so position 0 is its only entry.
         */
        @StyleableRes
        public static final int interaction_evaluation_kobei_interaction_evaluation_radius_isall = 0;
    }
    /**
     * Style, string and layout IDs follow the packed 0xPPTTEEEE form: package byte, type byte,
     * then a 16-bit entry index. Every entry in one class shares the same package and type bytes.
     * Only the low half changes, for example 0x7f160002 is entry 2 of type 0x16.
     */
    public static final class style {
        /**
         * The constants are static final ints, so they are compile-time constants. They can appear
         * in annotation arguments and switch case labels, where non-final fields cannot.
         */
        @StyleRes
        public static final int carmodel_publish_editext = 0x7f160001;
        @StyleRes
        public static final int interaction_evaluation_param_showPopupAnimation = 0x7f160002;
    }
    /**
     * All string IDs share the prefix 0x7f15 and run from entry 0x0001 to 0x001b, 27 entries with
     * no gaps. An ID that no longer matches the packaged table resolves to another string or
     * raises Resources.NotFoundException.
     */
    public static final class string {
        @StringRes
        public static final int app_name = 0x7f150001;
        @StringRes
        public static final int evaluate_ask_price = 0x7f150002;
        @StringRes
        public static final int evaluate_loan_buy_car = 0x7f150003;
        @StringRes
        public static final int interaction_base_ask_price = 0x7f150004;
        @StringRes
        public static final int interaction_base_clud_car_enquiry = 0x7f150005;
        /**
         * The same name also appears in the layout class below, as 0x7f0f0002. Each class keeps
         * its own namespace, so the string and the layout are different resources despite the
         * identical name.
         */
        @StringRes
        public static final int interaction_base_clud_car_phone_hint = 0x7f150006;
        @StringRes
        public static final int interaction_base_clud_car_protocol = 0x7f150007;
        @StringRes
        public static final int interaction_base_clud_car_protocol_hint = 0x7f150008;
        @StringRes
        public static final int interaction_base_gif = 0x7f150009;
        /**
         * The entry index is hexadecimal: 0x000a is entry 10, the tenth string after 0x0001.
         */
        @StringRes
        public static final int interaction_base_loan_buy_car = 0x7f15000a;
        @StringRes
        public static final int interaction_evaluation_check_price = 0x7f15000b;
        @StringRes
        public static final int interaction_evaluation_content_ad = 0x7f15000c;
        @StringRes
        public static final int interaction_evaluation_content_attack = 0x7f15000d;
        @StringRes
        public static final int interaction_evaluation_content_other = 0x7f15000e;
        @StringRes
        public static final int interaction_evaluation_content_reaction = 0x7f15000f;
        @StringRes
        public static final int interaction_evaluation_content_vulgar = 0x7f150010;
        @StringRes
        public static final int interaction_evaluation_current_car = 0x7f150011;
        @StringRes
        public static final int interaction_evaluation_detail_headline = 0x7f150012;
        @StringRes
        public static final int interaction_evaluation_detail_headline_content_hint = 0x7f150013;
        @StringRes
        public static final int interaction_evaluation_koubei_more = 0x7f150014;
        @StringRes
        public static final int interaction_evaluation_more = 0x7f150015;
        @StringRes
        public static final int interaction_evaluation_s_sc_apprise_count = 0x7f150016;
        @StringRes
        public static final int interaction_evaluation_s_tp_car_name = 0x7f150017;
        @StringRes
        public static final int interaction_evaluation_s_tp_car_year = 0x7f150018;
        @StringRes
        public static final int interaction_evaluation_sort = 0x7f150019;
        @StringRes
        public static final int interaction_evaluation_tp_guide_price = 0x7f15001a;
        @StringRes
        public static final int interaction_evaluation_tp_no_price_now = 0x7f15001b;
    }
    public static final class layout {
        @LayoutRes
        public static final int interaction_base_adapter_list_image_item = 0x7f0f0001;
        /**
         * This layout shares its name with a string resource. Which one is meant depends only on
         * whether R2.layout or R2.string is referenced.
         */
        @LayoutRes
        public static final int interaction_base_clud_car_phone_hint = 0x7f0f0002;
        @LayoutRes
        public static final int interaction_base_clud_car_view = 0x7f0f0003;
        @LayoutRes
        public static final int interaction_base_concern_layout = 0x7f0f0004;
        @LayoutRes
        public static final int interaction_base_concern_new_layout = 0x7f0f0005;
        @LayoutRes
        public static final int interaction_base_forum_comment = 0x7f0f0006;
        @LayoutRes
        public static final int interaction_base_forum_comment_item = 0x7f0f0007;
        @LayoutRes
        public static final int interaction_base_forum_recent_scan_item = 0x7f0f0008;
        @LayoutRes
        public static final int interaction_base_grid_img_item = 0x7f0f0009;
        @LayoutRes
        public static final int interaction_base_grid_img_layout = 0x7f0f000a;
        @LayoutRes
        public static final int interaction_base_item_image_list = 0x7f0f000b;
        @LayoutRes
        public static final int interaction_base_user_layout = 0x7f0f000c;
        @LayoutRes
        public static final int interaction_base_view_image_list_one = 0x7f0f000d;
        @LayoutRes
        public static final int interaction_base_view_image_more = 0x7f0f000e;
        @LayoutRes
        public static final int interaction_base_zone_header_without_attention_view = 0x7f0f000f;
        @LayoutRes
        public static final int interaction_evaluation_activity_car_appraise_detail = 0x7f0f0010;
        @LayoutRes
        public static final int interaction_evaluation_add_topic_layout = 0x7f0f0011;
        @LayoutRes
        public static final int interaction_evaluation_additional_review_publish_appraise_new_activity = 0x7f0f0012;
        @LayoutRes
        public static final int interaction_evaluation_appraise_model_sort_activity = 0x7f0f0013;
        @LayoutRes
        public static final int interaction_evaluation_appraise_model_sort_item = 0x7f0f0014;
        @LayoutRes
        public static final int interaction_evaluation_appraise_model_sort_title_item = 0x7f0f0015;
        @LayoutRes
        public static final int interaction_evaluation_appriase_popuwindow = 0x7f0f0016;
        @LayoutRes
        public static final int interaction_evaluation_car_appraise_common = 0x7f0f0017;
        @LayoutRes
        public static final int interaction_evaluation_car_publish_appraise_detail_activity = 0x7f0f0018;
        @LayoutRes
        public static final int interaction_evaluation_car_publish_detail_item = 0x7f0f0019;
        @LayoutRes
        public static final int interaction_evaluation_car_publish_header_tittle_item = 0x7f0f001a;
        @LayoutRes
        public static final int interaction_evaluation_choose_car_item = 0x7f0f001b;
        @LayoutRes
        public static final int interaction_evaluation_date_dialog = 0x7f0f001c;
        @LayoutRes
        public static final int interaction_evaluation_deleget_item_video = 0x7f0f001d;
        @LayoutRes
        public static final int interaction_evaluation_footer_item = 0x7f0f001e;
        @LayoutRes
        public static final int interaction_evaluation_forum_item = 0x7f0f001f;
        @LayoutRes
        public static final int interaction_evaluation_fragment_car_evaluation = 0x7f0f0020;
        @LayoutRes
        public static final int interaction_evaluation_gallery_activity_main = 0x7f0f0021;
        @LayoutRes
        public static final int interaction_evaluation_item_car_appraise_detail_common = 0x7f0f0022;
        @LayoutRes
        public static final int interaction_evaluation_item_comment_empty = 0x7f0f0023;
        @LayoutRes
        public static final int interaction_evaluation_item_comment_praise_share_bottom_content = 0x7f0f0024;
        @LayoutRes
        public static final int interaction_evaluation_item_common_rlv_title_view = 0x7f0f0025;
        @LayoutRes
        public static final int interaction_evaluation_item_common_user_authentication_area = 0x7f0f0026;
        @LayoutRes
        public static final int interaction_evaluation_item_common_user_header = 0x7f0f0027;
        @LayoutRes
        public static final int interaction_evaluation_item_common_video_title = 0x7f0f0028;
        @LayoutRes
        public static final int interaction_evaluation_item_forum_content_view = 0x7f0f0029;
        @LayoutRes
        public static final int interaction_evaluation_item_forum_title_view = 0x7f0f002a;
        @LayoutRes
        public static final int interaction_evaluation_item_header_img_view = 0x7f0f002b;
        @LayoutRes
        public static final int interaction_evaluation_item_publish_appraise_photo_item = 0x7f0f002c;
        @LayoutRes
        public static final int interaction_evaluation_item_publish_appraise_video_item = 0x7f0f002d;
        @LayoutRes
        public static final int interaction_evaluation_item_video = 0x7f0f002e;
        @LayoutRes
        public static final int interaction_evaluation_kobei_image_item = 0x7f0f002f;
        @LayoutRes
        public static final int interaction_evaluation_kobei_pic_topic_by_serialid = 0x7f0f0030;
        @LayoutRes
        public static final int interaction_evaluation_kobei_serial_info_item = 0x7f0f0031;
        @LayoutRes
        public static final int interaction_evaluation_kobei_video_item = 0x7f0f0032;
        @LayoutRes
        public static final int interaction_evaluation_kobei_voice_summarize = 0x7f0f0033;
        @LayoutRes
        public static final int interaction_evaluation_koubei_head_pics_item = 0x7f0f0034;
        @LayoutRes
        public static final int interaction_evaluation_koubei_more_item = 0x7f0f0035;
        @LayoutRes
        public static final int interaction_evaluation_koubei_topic_layou_item = 0x7f0f0036;
        @LayoutRes
        public static final int interaction_evaluation_layout_select_flow_tag = 0x7f0f0037;
        @LayoutRes
        public static final int interaction_evaluation_list_header_item = 0x7f0f0038;
        @LayoutRes
        public static final int interaction_evaluation_list_video_item = 0x7f0f0039;
        @LayoutRes
        public static final int interaction_evaluation_publish_appraise_new = 0x7f0f003a;
        @LayoutRes
        public static final int interaction_evaluation_publish_appraise_new_activity = 0x7f0f003b;
        @LayoutRes
        public static final int interaction_evaluation_publish_detail_footer = 0x7f0f003c;
        @LayoutRes
        public static final int interaction_evaluation_publish_detail_header = 0x7f0f003d;
        @LayoutRes
        public static final int interaction_evaluation_publish_header_title_item = 0x7f0f003e;
        @LayoutRes
        public static final int interaction_evaluation_publish_video_item = 0x7f0f003f;
        @LayoutRes
        public static final int interaction_evaluation_refresh_recycview_layout = 0x7f0f0040;
        @LayoutRes
        public static final int interaction_evaluation_refresh_view_default_loading_layout = 0x7f0f0041;
        @LayoutRes
        public static final int interaction_evaluation_score_top_item = 0x7f0f0042;
        @LayoutRes
        public static final int interaction_evaluation_videoplayer_super_vod_player_list_view = 0x7f0f0043;
        /**
         * This is the last layout entry, 0x44 or 68. Any entry added to the packaged layouts must
         * also appear here with its matching ID, since these values are fixed at compile time.
         */
        @LayoutRes
        public static final int interaction_evaluation_view_item_city_choose_flowlayout_item2 = 0x7f0f0044;
    }
}
