/*
 * Maps resource names to the int identifiers that Android calls take, with one nested class per
 * resource kind: attribute indices, styles, strings, layouts, view ids, drawables and dimensions.
 * Nothing here runs or changes, so no call order applies; callers read a constant and hand it to
 * calls such as setContentView, findViewById, getString, getDimensionPixelSize or a TypedArray
 * getter. Styleable values count from 0 within one view's attribute set. Every other value is a
 * full resource id whose top byte is the package and whose next byte is the kind. Within a kind
 * the numbers mostly rise in the string order of the names, not by their numeric suffixes.
 */
package com.ralvadex.interaction_evaluation;

import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.support.annotation.StyleableRes;
import android.support.annotation.IdRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;

/**
 * Generated resource IDs: styleable attribute offsets, style, string and layout IDs.
 */
@SuppressWarnings("all")
public final class R2 {

    /**
     * These values are not resource ids but positions within one view's attribute array, so small
     * numbers recur: 0 is the first attribute of every view set below. An index means something
     * only against the TypedArray built from its own view's attribute array, and a TypedArray
     * getter returns the default it is given when the attribute was not set. Java copies static
     * final int constants into each class that uses them, so a class compiled against an older
     * numbering keeps reading the old slots until it is recompiled.
     */
    public static final class styleable {
        /**
         * The seven PullToRefreshRecycleView entries take indices 0 to 6, in the string order of
         * what follows the shared prefix. That puts empty_layout first at 0 and no_more_layout
         * last at 6. Index 7 lies outside this view's attributes.
         */
        @StyleableRes
        public static final int carmodel_PullToRefreshRecycleView_carmodel_empty_layout = 0;
        /**
         * error_layout takes 1 because the names first differ at the second letter, where the 'r'
         * of "error" sorts after the 'm' of "empty". That puts it straight after empty_layout.
         */
        @StyleableRes
        public static final int carmodel_PullToRefreshRecycleView_carmodel_error_layout = 1;
        /**
         * header_vp_topOffset gets 2 because its name first differs from its neighbours at 'h'.
         * That letter falls between the 'e' that starts error and the 'l' that starts load. The
         * camel-case part later in the name plays no role in the order.
         */
        @StyleableRes
        public static final int carmodel_PullToRefreshRecycleView_carmodel_header_vp_topOffset = 2;
        /**
         * load_more_failed_layout takes 3 and load_more_layout takes 4, although the shorter name
         * is fully contained in the longer one. They first differ after "load_more_", where 'f'
         * sorts before 'l'.
         */
        @StyleableRes
        public static final int carmodel_PullToRefreshRecycleView_carmodel_load_more_failed_layout = 3;
        @StyleableRes
        public static final int carmodel_PullToRefreshRecycleView_carmodel_load_more_layout = 4;
        /**
         * loading_layout takes 5, after both load_more names. At the fifth character '_' (0x5F)
         * sorts before 'i' (0x69), so "load_..." comes before "loadi...".
         */
        @StyleableRes
        public static final int carmodel_PullToRefreshRecycleView_carmodel_loading_layout = 5;
        /**
         * no_more_layout holds the highest index, 6, so this view's attribute set needs seven
         * slots. Code that loops over the indices should stop at 6.
         */
        @StyleableRes
        public static final int carmodel_PullToRefreshRecycleView_carmodel_no_more_layout = 6;
        /**
         * The one GridImageContainerView attribute sits at index 0, the same number that opens
         * every other view set here. It must be read from a TypedArray obtained with this view's
         * own attribute array. Read from another view's array, index 0 returns that view's first
         * attribute instead.
         */
        @StyleableRes
        public static final int interaction_base_GridImageContainerView_interaction_base_corner_radius = 0;
        /**
         * android:scaleType is a framework attribute listed inside this view's own set. It takes
         * index 0, and the riv_ attributes follow from 1 to 12 in name order, so scale type is
         * read through this view's TypedArray at 0.
         */
        @StyleableRes
        public static final int interaction_base_RoundedImageView_android_scaleType = 0;
        /**
         * border_color is 1 and border_width is 2. After the shared "riv_border_" part, 'c' sorts
         * before 'w'.
         */
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_border_color = 1;
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_border_width = 2;
        /**
         * The plain corner_radius at 3 is a prefix of the four corner-specific names, so it sorts
         * before them. Those four then take bottom_left 4, bottom_right 5, top_left 6 and
         * top_right 7, because "bottom" sorts before "top" and "left" before "right".
         */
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
        /**
         * mutate_background takes 8 because 'm' sorts after the 'c' that starts all the corner
         * names and before the 'o' of oval at 9.
         */
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_mutate_background = 8;
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_oval = 9;
        /**
         * tile_mode is 10 and is a prefix of tile_mode_x at 11 and tile_mode_y at 12. Index 12 is
         * the last, so this set holds thirteen attributes, with scale type counted among them.
         */
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_tile_mode = 10;
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_tile_mode_x = 11;
        /**
         * tile_mode_y closes the base RoundedImageView set at 12. Any getter call on this view's
         * TypedArray with a larger index reads past its attributes.
         */
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_tile_mode_y = 12;
        /**
         * FlowLayout has two attributes, max_select at 0 and tag_gravity at 1. They are ordered by
         * their first differing letter, 'm' before 't'.
         */
        @StyleableRes
        public static final int interaction_evaluation_FlowLayout_interaction_evaluation_max_select = 0;
        @StyleableRes
        public static final int interaction_evaluation_FlowLayout_interaction_evaluation_tag_gravity = 1;
        /**
         * The RatingBar set runs from 0 to 8, nine attributes in all. clickable opens it because
         * 'c' sorts before the 's' that starts the other eight.
         */
        @StyleableRes
        public static final int interaction_evaluation_RatingBar_interaction_evaluation_clickable = 0;
        /**
         * Among the star* names the order is decided by the uppercase letter after "star": C, E,
         * F, H, I, P, S. That gives starCount 1, starEmpty 2, starFill 3, starHalf 4,
         * starImageSize 5, starPadding 6 and starStep 7.
         */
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
        /**
         * starStep at 7 comes before stepSize at 8 because the names first differ at their third
         * letter, where the 'a' of "star" sorts before the 'e' of "step".
         */
        @StyleableRes
        public static final int interaction_evaluation_RatingBar_interaction_evaluation_starStep = 7;
        /**
         * stepSize holds the highest RatingBar index, 8. A loop over this view's attributes
         * therefore covers 0 through 8.
         */
        @StyleableRes
        public static final int interaction_evaluation_RatingBar_interaction_evaluation_stepSize = 8;
        /**
         * The interaction_evaluation RoundedImageView numbering matches the interaction_base one
         * name for name, from scale type at 0 to tile_mode_y at 12. Swapping the prefix leaves the
         * same int, but the TypedArray must still come from the attribute array of the view being
         * read.
         */
        @StyleableRes
        public static final int interaction_evaluation_RoundedImageView_android_scaleType = 0;
        @StyleableRes
        public static final int interaction_evaluation_RoundedImageView_interaction_evaluation_riv_border_color = 1;
        @StyleableRes
        public static final int interaction_evaluation_RoundedImageView_interaction_evaluation_riv_border_width = 2;
        /**
         * corner_radius is 3 here as in the base set, with the four corner-specific radii at 4 to
         * 7 in the same bottom-then-top, left-then-right order.
         */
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
        /**
         * riv_oval takes 9 in this set as in the base set, between mutate_background at 8 and
         * tile_mode at 10.
         */
        @StyleableRes
        public static final int interaction_evaluation_RoundedImageView_interaction_evaluation_riv_oval = 9;
        @StyleableRes
        public static final int interaction_evaluation_RoundedImageView_interaction_evaluation_riv_tile_mode = 10;
        @StyleableRes
        public static final int interaction_evaluation_RoundedImageView_interaction_evaluation_riv_tile_mode_x = 11;
        /**
         * tile_mode_y is again the last index, 12, so both RoundedImageView sets hold thirteen
         * attributes.
         */
        @StyleableRes
        public static final int interaction_evaluation_RoundedImageView_interaction_evaluation_riv_tile_mode_y = 12;
        /**
         * radius_isall is the only attribute in its set and sits at index 0, like the first entry
         * of every other view above. It must be used with its own view's TypedArray.
         */
        @StyleableRes
        public static final int interaction_evaluation_kobei_interaction_evaluation_radius_isall = 0;
    }
    public static final class style {
        /**
         * carmodel_publish_editext takes entry 1 and the interaction_evaluation style takes entry
         * 2, because 'c' sorts before 'i'.
         */
        @StyleRes
        public static final int carmodel_publish_editext = 0x7f160001;
        @StyleRes
        public static final int interaction_evaluation_param_showPopupAnimation = 0x7f160002;
    }
    public static final class string {
        /**
         * app_name takes entry 1 because 'a' sorts before the 'e' and 'i' that start every other
         * string name here.
         */
        @StringRes
        public static final int app_name = 0x7f150001;
        /**
         * Both evaluate_ strings, at 2 and 3, come before every interaction_ string, because 'e'
         * sorts before 'i'.
         */
        @StringRes
        public static final int evaluate_ask_price = 0x7f150002;
        @StringRes
        public static final int evaluate_loan_buy_car = 0x7f150003;
        /**
         * interaction_base_ask_price is entry 4 and evaluate_ask_price is entry 2. Names that end
         * alike still map to separate ids, so switching from one constant to the other selects a
         * different string.
         */
        @StringRes
        public static final int interaction_base_ask_price = 0x7f150004;
        @StringRes
        public static final int interaction_base_clud_car_enquiry = 0x7f150005;
        /**
         * A layout has the same name, interaction_base_clud_car_phone_hint, with id 0x7f0f0002.
         * The enclosing class, string or layout, decides which one is meant, and the two values
         * differ in the kind byte.
         */
        @StringRes
        public static final int interaction_base_clud_car_phone_hint = 0x7f150006;
        @StringRes
        public static final int interaction_base_clud_car_protocol = 0x7f150007;
        @StringRes
        public static final int interaction_base_clud_car_protocol_hint = 0x7f150008;
        @StringRes
        public static final int interaction_base_gif = 0x7f150009;
        @StringRes
        public static final int interaction_base_loan_buy_car = 0x7f15000a;
        /**
         * interaction_evaluation_check_price is entry 0x0b, which is 11. The ten entries before it
         * are app_name, the two evaluate_ strings and the seven interaction_base_ strings, all of
         * which sort before "interaction_evaluation_".
         */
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
        /**
         * The three names with "s_" after the prefix, at 0x16 to 0x18, come after koubei_more and
         * more because 's' sorts after 'k' and 'm'.
         */
        @StringRes
        public static final int interaction_evaluation_s_sc_apprise_count = 0x7f150016;
        @StringRes
        public static final int interaction_evaluation_s_tp_car_name = 0x7f150017;
        @StringRes
        public static final int interaction_evaluation_s_tp_car_year = 0x7f150018;
        /**
         * interaction_evaluation_sort, at 0x19, comes after the three s_ names because at the
         * second character '_' (0x5F) sorts before 'o' (0x6F).
         */
        @StringRes
        public static final int interaction_evaluation_sort = 0x7f150019;
        @StringRes
        public static final int interaction_evaluation_tp_guide_price = 0x7f15001a;
        /**
         * tp_no_price_now is the highest string entry, 0x1b, so the string class holds 27 ids from
         * 0x7f150001 to 0x7f15001b with no gaps.
         */
        @StringRes
        public static final int interaction_evaluation_tp_no_price_now = 0x7f15001b;
    }
    public static final class layout {
        /**
         * adapter_list_image_item is entry 1 because, after the shared interaction_base_ prefix,
         * "adapter" sorts first.
         */
        @LayoutRes
        public static final int interaction_base_adapter_list_image_item = 0x7f0f0001;
        @LayoutRes
        public static final int interaction_base_clud_car_phone_hint = 0x7f0f0002;
        /**
         * clud_car_view, at 3, comes after clud_car_phone_hint at 2 because after "clud_car_" 'v'
         * sorts after 'p'.
         */
        @LayoutRes
        public static final int interaction_base_clud_car_view = 0x7f0f0003;
        @LayoutRes
        public static final int interaction_base_concern_layout = 0x7f0f0004;
        /**
         * concern_new_layout, at 5, follows concern_layout at 4. After "concern_", 'l' sorts
         * before 'n'.
         */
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
        /**
         * The first interaction_evaluation layout is 0x10, which is 16. The fifteen
         * interaction_base layouts at 1 to 15 all sort before it, since "base" sorts before
         * "evaluation".
         */
        @LayoutRes
        public static final int interaction_evaluation_activity_car_appraise_detail = 0x7f0f0010;
        @LayoutRes
        public static final int interaction_evaluation_add_topic_layout = 0x7f0f0011;
        /**
         * additional_review_publish_appraise_new_activity, at 0x12, comes after add_topic_layout
         * at 0x11. At the fourth character '_' sorts before 'i', so "add_" comes before "addi".
         */
        @LayoutRes
        public static final int interaction_evaluation_additional_review_publish_appraise_new_activity = 0x7f0f0012;
        @LayoutRes
        public static final int interaction_evaluation_appraise_model_sort_activity = 0x7f0f0013;
        @LayoutRes
        public static final int interaction_evaluation_appraise_model_sort_item = 0x7f0f0014;
        @LayoutRes
        public static final int interaction_evaluation_appraise_model_sort_title_item = 0x7f0f0015;
        /**
         * appriase_popuwindow, at 0x16, follows the three appraise_model_sort names. The spellings
         * first differ at "appra" and "appri", and 'a' sorts before 'i'.
         */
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
        /**
         * item_video, at 0x2e, comes after item_publish_appraise_video_item at 0x2d because after
         * "item_" 'p' sorts before 'v'.
         */
        @LayoutRes
        public static final int interaction_evaluation_item_video = 0x7f0f002e;
        /**
         * The five kobei_ layouts, 0x2f to 0x33, all come before the three koubei_ layouts, 0x34
         * to 0x36. The names first differ at the third letter, 'b' against 'u'.
         */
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
        /**
         * publish_appraise_new, at 0x3a, is a prefix of publish_appraise_new_activity at 0x3b, so
         * it comes first. The two are separate layouts with separate ids.
         */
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
         * view_item_city_choose_flowlayout_item2 is the highest layout entry, 0x44, which is 68.
         * The layout class holds 68 ids from 0x7f0f0001 with no gaps.
         */
        @LayoutRes
        public static final int interaction_evaluation_view_item_city_choose_flowlayout_item2 = 0x7f0f0044;
    }

    /**
     * View ids carry 0x0c as their kind byte, so Full, 0x7f0c0001, prints as 2131492865 in
     * decimal. They are compile-time constants, so they can serve as case labels in a switch on
     * View.getId(), as well as arguments to findViewById.
     */
    public static final class id {
        /**
         * Full at 1 and Half at 2 come before add at 3 because uppercase letters sort before
         * lowercase ones: 'F' is 0x46, 'H' is 0x48 and 'a' is 0x61.
         */
        @IdRes
        public static final int Full = 0x7f0c0001;

        @IdRes
        public static final int Half = 0x7f0c0002;

        @IdRes
        public static final int add = 0x7f0c0003;

        @IdRes
        public static final int base_container_fl = 0x7f0c0004;

        @IdRes
        public static final int base_iv_grid = 0x7f0c0005;

        @IdRes
        public static final int base_name_ll = 0x7f0c0006;

        @IdRes
        public static final int base_rv_img = 0x7f0c0007;

        @IdRes
        public static final int base_tv_pic_num = 0x7f0c0008;

        @IdRes
        public static final int bottom_content = 0x7f0c0009;

        @IdRes
        public static final int bottom_line = 0x7f0c000a;

        @IdRes
        public static final int btn_change = 0x7f0c000b;

        @IdRes
        public static final int btn_filter = 0x7f0c000c;

        /**
         * The car_add_ ids take 0x0d to 0x14 and car_close follows at 0x15, because after "car_"
         * 'a' sorts before 'c'.
         */
        @IdRes
        public static final int car_add_close = 0x7f0c000d;

        @IdRes
        public static final int car_add_photo_content = 0x7f0c000e;

        @IdRes
        public static final int car_add_publish = 0x7f0c000f;

        @IdRes
        public static final int car_add_top_content = 0x7f0c0010;

        @IdRes
        public static final int car_add_video_content = 0x7f0c0011;

        @IdRes
        public static final int car_add_video_fail = 0x7f0c0012;

        @IdRes
        public static final int car_add_video_progress = 0x7f0c0013;

        @IdRes
        public static final int car_add_video_success = 0x7f0c0014;

        @IdRes
        public static final int car_close = 0x7f0c0015;

        @IdRes
        public static final int car_delete = 0x7f0c0016;

        @IdRes
        public static final int car_photo_content = 0x7f0c0017;

        @IdRes
        public static final int car_publish = 0x7f0c0018;

        @IdRes
        public static final int car_rating_bar = 0x7f0c0019;

        @IdRes
        public static final int car_top_content = 0x7f0c001a;

        /**
         * carmodel_add_scroll, at 0x1b, follows car_top_content at 0x1a. At the fourth character
         * '_' (0x5F) sorts before 'm' (0x6D), so every "car_" name comes before every "carmodel"
         * name.
         */
        @IdRes
        public static final int carmodel_add_scroll = 0x7f0c001b;

        @IdRes
        public static final int carmodel_cancel = 0x7f0c001c;

        @IdRes
        public static final int carmodel_et_tittle = 0x7f0c001d;

        @IdRes
        public static final int carmodel_make_sure = 0x7f0c001e;

        @IdRes
        public static final int carmodel_scroll = 0x7f0c001f;

        @IdRes
        public static final int carmodel_tv_carname = 0x7f0c0020;

        @IdRes
        public static final int carmodel_tv_header_title = 0x7f0c0021;

        @IdRes
        public static final int carmodel_tv_score = 0x7f0c0022;

        @IdRes
        public static final int carmodel_tv_tag_name = 0x7f0c0023;

        /**
         * center is 0x24 and cl_content follows at 0x25, because at the second letter 'e' sorts
         * before 'l'.
         */
        @IdRes
        public static final int center = 0x7f0c0024;

        @IdRes
        public static final int cl_content = 0x7f0c0025;

        @IdRes
        public static final int cl_enquiry = 0x7f0c0026;

        @IdRes
        public static final int clamp = 0x7f0c0027;

        @IdRes
        public static final int close_icon = 0x7f0c0028;

        @IdRes
        public static final int clues_iv_close = 0x7f0c0029;

        @IdRes
        public static final int clues_ll_content = 0x7f0c002a;

        @IdRes
        public static final int clues_sanjiao = 0x7f0c002b;

        @IdRes
        public static final int colum_root = 0x7f0c002c;

        @IdRes
        public static final int desc_layout = 0x7f0c002d;

        @IdRes
        public static final int download_icon = 0x7f0c002e;

        @IdRes
        public static final int et_add_kobei_content = 0x7f0c002f;

        @IdRes
        public static final int et_car_fuel = 0x7f0c0030;

        @IdRes
        public static final int et_car_price = 0x7f0c0031;

        @IdRes
        public static final int et_content = 0x7f0c0032;

        @IdRes
        public static final int et_content_bottom = 0x7f0c0033;

        @IdRes
        public static final int et_phone = 0x7f0c0034;

        @IdRes
        public static final int evaluate_iv_convert = 0x7f0c0035;

        @IdRes
        public static final int evaluate_iv_video_icon = 0x7f0c0036;

        @IdRes
        public static final int evaluate_ll_top = 0x7f0c0037;

        @IdRes
        public static final int evaluate_rv_video = 0x7f0c0038;

        @IdRes
        public static final int evaluate_tv_car = 0x7f0c0039;

        @IdRes
        public static final int evaluate_tv_location = 0x7f0c003a;

        @IdRes
        public static final int evaluate_tv_more = 0x7f0c003b;

        @IdRes
        public static final int evaluate_tv_name = 0x7f0c003c;

        @IdRes
        public static final int evaluate_tv_page_index = 0x7f0c003d;

        @IdRes
        public static final int evaluate_vp_head = 0x7f0c003e;

        @IdRes
        public static final int evaluate_vp_img = 0x7f0c003f;

        @IdRes
        public static final int evaluation_iv_bg = 0x7f0c0040;

        @IdRes
        public static final int evaluation_rl_footer = 0x7f0c0041;

        @IdRes
        public static final int evaluation_video_title = 0x7f0c0042;

        @IdRes
        public static final int fl_bottom = 0x7f0c0043;

        @IdRes
        public static final int fl_content = 0x7f0c0044;

        @IdRes
        public static final int fl_root = 0x7f0c0045;

        @IdRes
        public static final int forum_concern_fl = 0x7f0c0046;

        @IdRes
        public static final int forum_create_time = 0x7f0c0047;

        @IdRes
        public static final int forum_header_icon_iv = 0x7f0c0048;

        @IdRes
        public static final int forum_header_identification = 0x7f0c0049;

        @IdRes
        public static final int forum_header_iv = 0x7f0c004a;

        @IdRes
        public static final int forum_item_id = 0x7f0c004b;

        @IdRes
        public static final int forum_name_tv = 0x7f0c004c;

        @IdRes
        public static final int forum_owner_name = 0x7f0c004d;

        /**
         * id_stickynavlayout_innerscrollview, at 0x4e, comes before the first interaction_ id at
         * 0x4f, because at the second letter 'd' sorts before 'n'.
         */
        @IdRes
        public static final int id_stickynavlayout_innerscrollview = 0x7f0c004e;

        @IdRes
        public static final int interaction_base_create_time = 0x7f0c004f;

        @IdRes
        public static final int interaction_base_has_attention = 0x7f0c0050;

        @IdRes
        public static final int interaction_base_header_content = 0x7f0c0051;

        @IdRes
        public static final int interaction_base_header_icon_iv = 0x7f0c0052;

        @IdRes
        public static final int interaction_base_header_iv = 0x7f0c0053;

        @IdRes
        public static final int interaction_base_name_tv = 0x7f0c0054;

        @IdRes
        public static final int interaction_base_not_attention = 0x7f0c0055;

        @IdRes
        public static final int interaction_base_owner_ll = 0x7f0c0056;

        @IdRes
        public static final int interaction_base_owner_name = 0x7f0c0057;

        @IdRes
        public static final int interaction_base_pb_sd = 0x7f0c0058;

        @IdRes
        public static final int interaction_base_top_head_content = 0x7f0c0059;

        /**
         * The interaction_evaluation_ ids start at 0x5a, which is 90, straight after the last
         * interaction_base_ id at 0x59.
         */
        @IdRes
        public static final int interaction_evaluation_all_car_sort_rv = 0x7f0c005a;

        @IdRes
        public static final int interaction_evaluation_all_car_tv = 0x7f0c005b;

        @IdRes
        public static final int interaction_evaluation_authenticate_icon = 0x7f0c005c;

        @IdRes
        public static final int interaction_evaluation_bottom_footer = 0x7f0c005d;

        @IdRes
        public static final int interaction_evaluation_bp_refresh = 0x7f0c005e;

        @IdRes
        public static final int interaction_evaluation_car_checkprice = 0x7f0c005f;

        @IdRes
        public static final int interaction_evaluation_car_czrz = 0x7f0c0060;

        @IdRes
        public static final int interaction_evaluation_car_czrz_icon = 0x7f0c0061;

        @IdRes
        public static final int interaction_evaluation_car_essece_icon = 0x7f0c0062;

        @IdRes
        public static final int interaction_evaluation_car_get_time_text = 0x7f0c0063;

        @IdRes
        public static final int interaction_evaluation_car_head = 0x7f0c0064;

        @IdRes
        public static final int interaction_evaluation_car_header_item = 0x7f0c0065;

        @IdRes
        public static final int interaction_evaluation_car_image = 0x7f0c0066;

        @IdRes
        public static final int interaction_evaluation_car_item_content = 0x7f0c0067;

        @IdRes
        public static final int interaction_evaluation_car_join_count = 0x7f0c0068;

        @IdRes
        public static final int interaction_evaluation_car_layout = 0x7f0c0069;

        @IdRes
        public static final int interaction_evaluation_car_name = 0x7f0c006a;

        @IdRes
        public static final int interaction_evaluation_car_publish = 0x7f0c006b;

        @IdRes
        public static final int interaction_evaluation_car_rating_bar = 0x7f0c006c;

        @IdRes
        public static final int interaction_evaluation_car_score = 0x7f0c006d;

        @IdRes
        public static final int interaction_evaluation_car_title = 0x7f0c006e;

        @IdRes
        public static final int interaction_evaluation_car_txt = 0x7f0c006f;

        @IdRes
        public static final int interaction_evaluation_car_zonghe_evaluation_text = 0x7f0c0070;

        @IdRes
        public static final int interaction_evaluation_choose_car_fl = 0x7f0c0071;

        @IdRes
        public static final int interaction_evaluation_choose_car_tv = 0x7f0c0072;

        @IdRes
        public static final int interaction_evaluation_cloud_video_view = 0x7f0c0073;

        @IdRes
        public static final int interaction_evaluation_comment_content = 0x7f0c0074;

        @IdRes
        public static final int interaction_evaluation_comment_num = 0x7f0c0075;

        @IdRes
        public static final int interaction_evaluation_comment_text = 0x7f0c0076;

        @IdRes
        public static final int interaction_evaluation_container = 0x7f0c0077;

        @IdRes
        public static final int interaction_evaluation_container_rl = 0x7f0c0078;

        @IdRes
        public static final int interaction_evaluation_empty_image = 0x7f0c0079;

        @IdRes
        public static final int interaction_evaluation_essence_icon = 0x7f0c007a;

        @IdRes
        public static final int interaction_evaluation_fl_image1 = 0x7f0c007b;

        @IdRes
        public static final int interaction_evaluation_fl_image3 = 0x7f0c007c;

        @IdRes
        public static final int interaction_evaluation_footer_id = 0x7f0c007d;

        @IdRes
        public static final int interaction_evaluation_has_attention = 0x7f0c007e;

        @IdRes
        public static final int interaction_evaluation_header_title = 0x7f0c007f;

        @IdRes
        public static final int interaction_evaluation_image_1 = 0x7f0c0080;

        @IdRes
        public static final int interaction_evaluation_image_2 = 0x7f0c0081;

        @IdRes
        public static final int interaction_evaluation_image_3 = 0x7f0c0082;

        @IdRes
        public static final int interaction_evaluation_info_ll = 0x7f0c0083;

        @IdRes
        public static final int interaction_evaluation_introduce_ad_icon = 0x7f0c0084;

        @IdRes
        public static final int interaction_evaluation_introduce_ad_title = 0x7f0c0085;

        @IdRes
        public static final int interaction_evaluation_isOpen = 0x7f0c0086;

        @IdRes
        public static final int interaction_evaluation_item_content = 0x7f0c0087;

        @IdRes
        public static final int interaction_evaluation_item_content2 = 0x7f0c0088;

        @IdRes
        public static final int interaction_evaluation_item_content3 = 0x7f0c0089;

        @IdRes
        public static final int interaction_evaluation_iv_image = 0x7f0c008a;

        @IdRes
        public static final int interaction_evaluation_iv_open = 0x7f0c008b;

        @IdRes
        public static final int interaction_evaluation_iv_pic = 0x7f0c008c;

        @IdRes
        public static final int interaction_evaluation_iv_to_right = 0x7f0c008d;

        @IdRes
        public static final int interaction_evaluation_iv_video_top = 0x7f0c008e;

        @IdRes
        public static final int interaction_evaluation_kobe_View = 0x7f0c008f;

        @IdRes
        public static final int interaction_evaluation_list_rv = 0x7f0c0090;

        @IdRes
        public static final int interaction_evaluation_ll_content_head = 0x7f0c0091;

        @IdRes
        public static final int interaction_evaluation_ll_head = 0x7f0c0092;

        @IdRes
        public static final int interaction_evaluation_ll_image_vodei_content = 0x7f0c0093;

        @IdRes
        public static final int interaction_evaluation_ll_intercept_ad = 0x7f0c0094;

        @IdRes
        public static final int interaction_evaluation_ll_price_fuel_city = 0x7f0c0095;

        @IdRes
        public static final int interaction_evaluation_ll_time = 0x7f0c0096;

        @IdRes
        public static final int interaction_evaluation_loading_container = 0x7f0c0097;

        @IdRes
        public static final int interaction_evaluation_loading_view = 0x7f0c0098;

        @IdRes
        public static final int interaction_evaluation_lottie_anim_view = 0x7f0c0099;

        @IdRes
        public static final int interaction_evaluation_next = 0x7f0c009a;

        @IdRes
        public static final int interaction_evaluation_not_attention = 0x7f0c009b;

        @IdRes
        public static final int interaction_evaluation_pb_sd = 0x7f0c009c;

        @IdRes
        public static final int interaction_evaluation_popuwindow_name = 0x7f0c009d;

        @IdRes
        public static final int interaction_evaluation_praise_content = 0x7f0c009e;

        @IdRes
        public static final int interaction_evaluation_praise_icon = 0x7f0c009f;

        @IdRes
        public static final int interaction_evaluation_praise_text = 0x7f0c00a0;

        @IdRes
        public static final int interaction_evaluation_price = 0x7f0c00a1;

        @IdRes
        public static final int interaction_evaluation_price_name = 0x7f0c00a2;

        @IdRes
        public static final int interaction_evaluation_publish_time = 0x7f0c00a3;

        @IdRes
        public static final int interaction_evaluation_real_view = 0x7f0c00a4;

        @IdRes
        public static final int interaction_evaluation_red_comment = 0x7f0c00a5;

        @IdRes
        public static final int interaction_evaluation_rl_add_root = 0x7f0c00a6;

        @IdRes
        public static final int interaction_evaluation_rl_car_list = 0x7f0c00a7;

        @IdRes
        public static final int interaction_evaluation_rl_content = 0x7f0c00a8;

        @IdRes
        public static final int interaction_evaluation_rl_header = 0x7f0c00a9;

        @IdRes
        public static final int interaction_evaluation_rl_image1 = 0x7f0c00aa;

        @IdRes
        public static final int interaction_evaluation_rl_more_serial = 0x7f0c00ab;

        @IdRes
        public static final int interaction_evaluation_rl_root = 0x7f0c00ac;

        @IdRes
        public static final int interaction_evaluation_rl_title = 0x7f0c00ad;

        @IdRes
        public static final int interaction_evaluation_rl_top_list = 0x7f0c00ae;

        @IdRes
        public static final int interaction_evaluation_round_image_play = 0x7f0c00af;

        @IdRes
        public static final int interaction_evaluation_sale_status = 0x7f0c00b0;

        @IdRes
        public static final int interaction_evaluation_share_content = 0x7f0c00b1;

        @IdRes
        public static final int interaction_evaluation_tag_flow_layout = 0x7f0c00b2;

        @IdRes
        public static final int interaction_evaluation_tv_action = 0x7f0c00b3;

        @IdRes
        public static final int interaction_evaluation_tv_audit = 0x7f0c00b4;

        @IdRes
        public static final int interaction_evaluation_tv_buy_city = 0x7f0c00b5;

        @IdRes
        public static final int interaction_evaluation_tv_car_fuel = 0x7f0c00b6;

        @IdRes
        public static final int interaction_evaluation_tv_car_name = 0x7f0c00b7;

        @IdRes
        public static final int interaction_evaluation_tv_car_price = 0x7f0c00b8;

        @IdRes
        public static final int interaction_evaluation_tv_comment = 0x7f0c00b9;

        @IdRes
        public static final int interaction_evaluation_tv_create_time = 0x7f0c00ba;

        @IdRes
        public static final int interaction_evaluation_tv_cs_count = 0x7f0c00bb;

        @IdRes
        public static final int interaction_evaluation_tv_cs_guide_price = 0x7f0c00bc;

        @IdRes
        public static final int interaction_evaluation_tv_cs_guide_prices = 0x7f0c00bd;

        @IdRes
        public static final int interaction_evaluation_tv_cs_name = 0x7f0c00be;

        @IdRes
        public static final int interaction_evaluation_tv_empty = 0x7f0c00bf;

        @IdRes
        public static final int interaction_evaluation_tv_fuel = 0x7f0c00c0;

        @IdRes
        public static final int interaction_evaluation_tv_fuel_name = 0x7f0c00c1;

        @IdRes
        public static final int interaction_evaluation_tv_more = 0x7f0c00c2;

        @IdRes
        public static final int interaction_evaluation_tv_more_serial_name = 0x7f0c00c3;

        @IdRes
        public static final int interaction_evaluation_tv_name = 0x7f0c00c4;

        @IdRes
        public static final int interaction_evaluation_tv_open = 0x7f0c00c5;

        @IdRes
        public static final int interaction_evaluation_tv_picnum = 0x7f0c00c6;

        @IdRes
        public static final int interaction_evaluation_tv_reason = 0x7f0c00c7;

        @IdRes
        public static final int interaction_evaluation_tv_scor_list_title = 0x7f0c00c8;

        @IdRes
        public static final int interaction_evaluation_tv_tag_name = 0x7f0c00c9;

        @IdRes
        public static final int interaction_evaluation_tv_topic_shoName = 0x7f0c00ca;

        @IdRes
        public static final int interaction_evaluation_tv_topic_title = 0x7f0c00cb;

        @IdRes
        public static final int interaction_evaluation_tv_use_time = 0x7f0c00cc;

        @IdRes
        public static final int interaction_evaluation_user_avatar = 0x7f0c00cd;

        @IdRes
        public static final int interaction_evaluation_user_inner_content = 0x7f0c00ce;

        @IdRes
        public static final int interaction_evaluation_user_nick_name = 0x7f0c00cf;

        @IdRes
        public static final int interaction_evaluation_user_operating_area = 0x7f0c00d0;

        @IdRes
        public static final int interaction_evaluation_view_white_44 = 0x7f0c00d1;

        @IdRes
        public static final int interaction_evaluation_vip_icon = 0x7f0c00d2;

        /**
         * interaction_footer_evaluation_car_image, at 0xd3, follows every interaction_evaluation_
         * id. After "interaction_" its 'f' sorts after 'e'.
         */
        @IdRes
        public static final int interaction_footer_evaluation_car_image = 0x7f0c00d3;

        @IdRes
        public static final int interaction_footer_evaluation_car_layout = 0x7f0c00d4;

        @IdRes
        public static final int item_gridview = 0x7f0c00d5;

        @IdRes
        public static final int item_iv = 0x7f0c00d6;

        @IdRes
        public static final int iv_back = 0x7f0c00d7;

        @IdRes
        public static final int iv_car = 0x7f0c00d8;

        @IdRes
        public static final int iv_car_covert = 0x7f0c00d9;

        @IdRes
        public static final int iv_close = 0x7f0c00da;

        @IdRes
        public static final int iv_content = 0x7f0c00db;

        @IdRes
        public static final int iv_image = 0x7f0c00dc;

        @IdRes
        public static final int iv_phone_close = 0x7f0c00dd;

        @IdRes
        public static final int iv_phone_hint = 0x7f0c00de;

        @IdRes
        public static final int iv_protocol = 0x7f0c00df;

        @IdRes
        public static final int iv_title_icon = 0x7f0c00e0;

        @IdRes
        public static final int kobei_select_video = 0x7f0c00e1;

        @IdRes
        public static final int layout_indicator = 0x7f0c00e2;

        @IdRes
        public static final int left = 0x7f0c00e3;

        @IdRes
        public static final int ll_content = 0x7f0c00e4;

        @IdRes
        public static final int ll_footer = 0x7f0c00e5;

        @IdRes
        public static final int mirror = 0x7f0c00e6;

        @IdRes
        public static final int np1 = 0x7f0c00e7;

        @IdRes
        public static final int np2 = 0x7f0c00e8;

        @IdRes
        public static final int pic_root = 0x7f0c00e9;

        @IdRes
        public static final int practical_content = 0x7f0c00ea;

        @IdRes
        public static final int practical_empty = 0x7f0c00eb;

        @IdRes
        public static final int practical_error = 0x7f0c00ec;

        @IdRes
        public static final int practical_loading = 0x7f0c00ed;

        @IdRes
        public static final int practical_swipe_refresh = 0x7f0c00ee;

        @IdRes
        public static final int qa_clue_car = 0x7f0c00ef;

        @IdRes
        public static final int repeat = 0x7f0c00f0;

        @IdRes
        public static final int right = 0x7f0c00f1;

        @IdRes
        public static final int rl_bottom = 0x7f0c00f2;

        @IdRes
        public static final int rl_clue_root = 0x7f0c00f3;

        @IdRes
        public static final int rl_footer = 0x7f0c00f4;

        @IdRes
        public static final int rl_forum = 0x7f0c00f5;

        @IdRes
        public static final int rl_forum_content = 0x7f0c00f6;

        @IdRes
        public static final int rl_list = 0x7f0c00f7;

        @IdRes
        public static final int rl_title = 0x7f0c00f8;

        @IdRes
        public static final int rl_top = 0x7f0c00f9;

        @IdRes
        public static final int round_image = 0x7f0c00fa;

        @IdRes
        public static final int round_image_play = 0x7f0c00fb;

        @IdRes
        public static final int stylelistmore = 0x7f0c00fc;

        @IdRes
        public static final int stylelistone = 0x7f0c00fd;

        @IdRes
        public static final int text = 0x7f0c00fe;

        @IdRes
        public static final int top_padding = 0x7f0c00ff;

        /**
         * tv_add_choose_car is 0x100, the first id whose entry needs a third hex digit. The kind
         * byte stays 0x0c; only the low 16 bits grow.
         */
        @IdRes
        public static final int tv_add_choose_car = 0x7f0c0100;

        @IdRes
        public static final int tv_add_content_tips = 0x7f0c0101;

        @IdRes
        public static final int tv_add_reson = 0x7f0c0102;

        @IdRes
        public static final int tv_add_video_progress = 0x7f0c0103;

        @IdRes
        public static final int tv_ask_price = 0x7f0c0104;

        @IdRes
        public static final int tv_car_down_price = 0x7f0c0105;

        @IdRes
        public static final int tv_car_fuel = 0x7f0c0106;

        @IdRes
        public static final int tv_car_fuel_name = 0x7f0c0107;

        @IdRes
        public static final int tv_car_name = 0x7f0c0108;

        @IdRes
        public static final int tv_car_price = 0x7f0c0109;

        @IdRes
        public static final int tv_car_price_unit = 0x7f0c010a;

        @IdRes
        public static final int tv_choose_car = 0x7f0c010b;

        @IdRes
        public static final int tv_choose_car_city = 0x7f0c010c;

        @IdRes
        public static final int tv_choose_car_time = 0x7f0c010d;

        @IdRes
        public static final int tv_commit = 0x7f0c010e;

        @IdRes
        public static final int tv_delete_bottom = 0x7f0c010f;

        @IdRes
        public static final int tv_enquiry = 0x7f0c0110;

        @IdRes
        public static final int tv_forum_name = 0x7f0c0111;

        @IdRes
        public static final int tv_gif = 0x7f0c0112;

        @IdRes
        public static final int tv_header_bottom = 0x7f0c0113;

        @IdRes
        public static final int tv_index = 0x7f0c0114;

        @IdRes
        public static final int tv_name = 0x7f0c0115;

        @IdRes
        public static final int tv_notice = 0x7f0c0116;

        @IdRes
        public static final int tv_notice_bottom = 0x7f0c0117;

        @IdRes
        public static final int tv_number = 0x7f0c0118;

        @IdRes
        public static final int tv_protocol = 0x7f0c0119;

        @IdRes
        public static final int tv_replay_number = 0x7f0c011a;

        @IdRes
        public static final int tv_reson = 0x7f0c011b;

        @IdRes
        public static final int tv_review = 0x7f0c011c;

        @IdRes
        public static final int tv_show_price = 0x7f0c011d;

        @IdRes
        public static final int tv_show_text = 0x7f0c011e;

        @IdRes
        public static final int tv_tag_go_public_serial_latest = 0x7f0c011f;

        @IdRes
        public static final int tv_title = 0x7f0c0120;

        @IdRes
        public static final int tv_title_hint = 0x7f0c0121;

        @IdRes
        public static final int tv_tittle = 0x7f0c0122;

        @IdRes
        public static final int tv_video_name = 0x7f0c0123;

        @IdRes
        public static final int tv_video_time = 0x7f0c0124;

        @IdRes
        public static final int v_phone_secure_hint = 0x7f0c0125;

        @IdRes
        public static final int view_bottom = 0x7f0c0126;

        @IdRes
        public static final int view_id = 0x7f0c0127;

        /**
         * viewpager, at 0x128 (296), is the last id placed in name order. The ids after it do not
         * follow that order.
         */
        @IdRes
        public static final int viewpager = 0x7f0c0128;
        /**
         * car_model_tvHeaderTitle would sort among the car_ ids near 0x1a, yet it takes 0x129, the
         * value after viewpager. The id numbering therefore cannot be treated as a pure name sort.
         * An id added here only needs a value that no other id in this class uses.
         */
        @IdRes
        public static final int car_model_tvHeaderTitle = 0x7f0c0129;

        /**
         * interaction_evaluation_fl_choose_car, at 0x12a, is also numbered in declaration order
         * rather than name order. By name it would sit among the interaction_evaluation_ ids near
         * 0x7b.
         */
        @IdRes
        public static final int interaction_evaluation_fl_choose_car = 0x7f0c012a;

        @IdRes
        public static final int interaction_evaluation_refresh_layout = 0x7f0c012b;

        @IdRes
        public static final int interaction_evaluation_rv_container = 0x7f0c012c;

        /**
         * nest_view takes the highest id, 0x12d, which is 301. The id class holds 301 values from
         * 0x7f0c0001 to 0x7f0c012d with none repeated.
         */
        @IdRes
        public static final int nest_view = 0x7f0c012d;
    }

    public static final class drawable {
        /**
         * Digits sort before letters, so the two names that start with a digit after
         * interaction_base_ take entries 1 and 2.
         */
        @DrawableRes
        public static final int interaction_base_3377ff_round_solid=0x7f090001;
        @DrawableRes
        public static final int interaction_base_666666_bg=0x7f090002;
        @DrawableRes
        public static final int interaction_base_add_attention_icon=0x7f090003;
        @DrawableRes
        public static final int interaction_base_add_video=0x7f090004;
        @DrawableRes
        public static final int interaction_base_addphoto=0x7f090005;
        @DrawableRes
        public static final int interaction_base_attention_3377ff_bg=0x7f090006;
        @DrawableRes
        public static final int interaction_base_bg_sd_concern=0x7f090007;
        /**
         * The nine c_..._round_6 names and the one c_..._stroke_round_6 name, 0x08 to 0x11, are
         * ordered by the text right after "c_". That is why c_9181b1 precedes c_9ca89a: at the
         * third character '1' sorts before 'c'.
         */
        @DrawableRes
        public static final int interaction_base_c_193377ff_round_6=0x7f090008;
        @DrawableRes
        public static final int interaction_base_c_70a3d0_round_6=0x7f090009;
        @DrawableRes
        public static final int interaction_base_c_9181b1_round_6=0x7f09000a;
        @DrawableRes
        public static final int interaction_base_c_9ca89a_round_6=0x7f09000b;
        @DrawableRes
        public static final int interaction_base_c_b89280_round_6=0x7f09000c;
        @DrawableRes
        public static final int interaction_base_c_c36d7a_round_6=0x7f09000d;
        @DrawableRes
        public static final int interaction_base_c_e6e6e6_stroke_round_6=0x7f09000e;
        @DrawableRes
        public static final int interaction_base_c_ffedeb_right_round_6=0x7f09000f;
        @DrawableRes
        public static final int interaction_base_c_fff6f5_round_6=0x7f090010;
        @DrawableRes
        public static final int interaction_base_c_ffffff_round_6=0x7f090011;
        @DrawableRes
        public static final int interaction_base_card_bg=0x7f090012;
        @DrawableRes
        public static final int interaction_base_cccccc_round_stroke=0x7f090013;
        @DrawableRes
        public static final int interaction_base_clud_car_price_ask_close_s=0x7f090014;
        @DrawableRes
        public static final int interaction_base_clud_car_sanjiao_black=0x7f090015;
        @DrawableRes
        public static final int interaction_base_clud_car_shape_10dp_d9000000=0x7f090016;
        @DrawableRes
        public static final int interaction_base_common_clud_car_new=0x7f090017;
        @DrawableRes
        public static final int interaction_base_common_clud_car_phone=0x7f090018;
        @DrawableRes
        public static final int interaction_base_common_clud_car_phone_close=0x7f090019;
        /**
         * protocol_select is 0x1a, protocol_selector is 0x1b and protocol_unselect is 0x1c.
         * "select" is a prefix of "selector", so it comes first, and 'u' sorts last.
         */
        @DrawableRes
        public static final int interaction_base_common_clud_car_protocol_select=0x7f09001a;
        @DrawableRes
        public static final int interaction_base_common_clud_car_protocol_selector=0x7f09001b;
        @DrawableRes
        public static final int interaction_base_common_clud_car_protocol_unselect=0x7f09001c;
        @DrawableRes
        public static final int interaction_base_common_comment_icon=0x7f09001d;
        @DrawableRes
        public static final int interaction_base_common_comment_icon_new=0x7f09001e;
        @DrawableRes
        public static final int interaction_base_common_has_attention=0x7f09001f;
        @DrawableRes
        public static final int interaction_base_common_praise_pressed=0x7f090020;
        @DrawableRes
        public static final int interaction_base_common_praise_pressed_new=0x7f090021;
        @DrawableRes
        public static final int interaction_base_common_praise_unpress=0x7f090022;
        @DrawableRes
        public static final int interaction_base_common_praise_unpress_new=0x7f090023;
        @DrawableRes
        public static final int interaction_base_common_right=0x7f090024;
        @DrawableRes
        public static final int interaction_base_common_share_icon=0x7f090025;
        @DrawableRes
        public static final int interaction_base_common_share_icon_new=0x7f090026;
        @DrawableRes
        public static final int interaction_base_common_tag_jing=0x7f090027;
        @DrawableRes
        public static final int interaction_base_concern_loading=0x7f090028;
        @DrawableRes
        public static final int interaction_base_essence_stamp=0x7f090029;
        @DrawableRes
        public static final int interaction_base_ff4b3b_solid_round=0x7f09002a;
        @DrawableRes
        public static final int interaction_base_gif_bg=0x7f09002b;
        @DrawableRes
        public static final int interaction_base_gif_bg_right_round_6=0x7f09002c;
        @DrawableRes
        public static final int interaction_base_ic_black_back=0x7f09002d;
        @DrawableRes
        public static final int interaction_base_ic_emoji_normal=0x7f09002e;
        @DrawableRes
        public static final int interaction_base_ic_system_panel=0x7f09002f;
        @DrawableRes
        public static final int interaction_base_ic_white_back=0x7f090030;
        @DrawableRes
        public static final int interaction_base_ico_v_big_yichelogo=0x7f090031;
        @DrawableRes
        public static final int interaction_base_ico_v_big_yichelogo_high=0x7f090032;
        @DrawableRes
        public static final int interaction_base_ico_white_loading=0x7f090033;
        @DrawableRes
        public static final int interaction_base_layer_list_shadow=0x7f090034;
        @DrawableRes
        public static final int interaction_base_owner_bg=0x7f090035;
        @DrawableRes
        public static final int interaction_base_photo_icon=0x7f090036;
        @DrawableRes
        public static final int interaction_base_shape_33_222222=0x7f090037;
        @DrawableRes
        public static final int interaction_base_shape_50_000000=0x7f090038;
        @DrawableRes
        public static final int interaction_base_shape_c_3377ff_round_100=0x7f090039;
        @DrawableRes
        public static final int interaction_base_shape_market_tag_r=0x7f09003a;
        @DrawableRes
        public static final int interaction_base_tip_image_empty_blue=0x7f09003b;
        @DrawableRes
        public static final int interaction_base_tip_image_net_error=0x7f09003c;
        @DrawableRes
        public static final int interaction_base_tuijian_stamp=0x7f09003d;
        @DrawableRes
        public static final int interaction_base_user_blue_vip_icon=0x7f09003e;
        @DrawableRes
        public static final int interaction_base_user_blue_vip_icon_high=0x7f09003f;
        @DrawableRes
        public static final int interaction_base_user_yellow_vip_icon=0x7f090040;
        @DrawableRes
        public static final int interaction_base_user_yellow_vip_icon_high=0x7f090041;
        /**
         * xuanche_ico_down is the last interaction_base drawable at 0x42, which is 66. The
         * interaction_evaluation drawables continue from 0x43.
         */
        @DrawableRes
        public static final int interaction_base_xuanche_ico_down=0x7f090042;
        /**
         * interaction_evaluation_2 at 0x43 and interaction_evaluation_4 at 0x44 come first among
         * their prefix because digits sort before letters.
         */
        @DrawableRes
        public static final int interaction_evaluation_2=0x7f090043;
        @DrawableRes
        public static final int interaction_evaluation_4=0x7f090044;
        @DrawableRes
        public static final int interaction_evaluation_add_attention_icon=0x7f090045;
        @DrawableRes
        public static final int interaction_evaluation_add_video=0x7f090046;
        @DrawableRes
        public static final int interaction_evaluation_addphoto=0x7f090047;
        @DrawableRes
        public static final int interaction_evaluation_ask_price=0x7f090048;
        @DrawableRes
        public static final int interaction_evaluation_card_video_play=0x7f090049;
        @DrawableRes
        public static final int interaction_evaluation_chedai_go=0x7f09004a;
        /**
         * concer_loading at 0x4b and concern_loading at 0x4c are two separate drawables with
         * separate ids. At the seventh character '_' sorts before 'n'.
         */
        @DrawableRes
        public static final int interaction_evaluation_concer_loading=0x7f09004b;
        @DrawableRes
        public static final int interaction_evaluation_concern_loading=0x7f09004c;
        @DrawableRes
        public static final int interaction_evaluation_cursor_color=0x7f09004d;
        @DrawableRes
        public static final int interaction_evaluation_czyz_icon=0x7f09004e;
        @DrawableRes
        public static final int interaction_evaluation_d_white_close=0x7f09004f;
        @DrawableRes
        public static final int interaction_evaluation_dafen_like28=0x7f090050;
        @DrawableRes
        public static final int interaction_evaluation_dafen_like_press28=0x7f090051;
        @DrawableRes
        public static final int interaction_evaluation_dot=0x7f090052;
        /**
         * dp_ico_ph1 to dp_ico_ph5 take 0x53 to 0x57 and dp_ico_ts follows at 0x58, because after
         * "dp_ico_" 'p' sorts before 't'.
         */
        @DrawableRes
        public static final int interaction_evaluation_dp_ico_ph1=0x7f090053;
        @DrawableRes
        public static final int interaction_evaluation_dp_ico_ph2=0x7f090054;
        @DrawableRes
        public static final int interaction_evaluation_dp_ico_ph3=0x7f090055;
        @DrawableRes
        public static final int interaction_evaluation_dp_ico_ph4=0x7f090056;
        @DrawableRes
        public static final int interaction_evaluation_dp_ico_ph5=0x7f090057;
        @DrawableRes
        public static final int interaction_evaluation_dp_ico_ts=0x7f090058;
        @DrawableRes
        public static final int interaction_evaluation_essence_icon=0x7f090059;
        @DrawableRes
        public static final int interaction_evaluation_fabu_ico_zhuiping=0x7f09005a;
        @DrawableRes
        public static final int interaction_evaluation_footer=0x7f09005b;
        /**
         * ic_ranking_score_half, at 0x5c, comes before the two ic_ranklist_ entries, because after
         * "rank" 'i' sorts before 'l'.
         */
        @DrawableRes
        public static final int interaction_evaluation_ic_ranking_score_half=0x7f09005c;
        @DrawableRes
        public static final int interaction_evaluation_ic_ranklist_score_empty=0x7f09005d;
        @DrawableRes
        public static final int interaction_evaluation_ic_ranklist_score_full=0x7f09005e;
        @DrawableRes
        public static final int interaction_evaluation_ico_download=0x7f09005f;
        @DrawableRes
        public static final int interaction_evaluation_ico_video=0x7f090060;
        @DrawableRes
        public static final int interaction_evaluation_notice_arrow=0x7f090061;
        @DrawableRes
        public static final int interaction_evaluation_publish_detail_title1=0x7f090062;
        @DrawableRes
        public static final int interaction_evaluation_publish_detail_title2=0x7f090063;
        @DrawableRes
        public static final int interaction_evaluation_publish_detail_title3=0x7f090064;
        @DrawableRes
        public static final int interaction_evaluation_rectangle_corners_66222222_66222222_12=0x7f090065;
        @DrawableRes
        public static final int interaction_evaluation_rectangle_market_flowlayout_tag_0d222222_bg=0x7f090066;
        @DrawableRes
        public static final int interaction_evaluation_rectangle_market_flowlayout_tag_14fe4b3a_bg=0x7f090067;
        @DrawableRes
        public static final int interaction_evaluation_red_comment=0x7f090068;
        @DrawableRes
        public static final int interaction_evaluation_selector=0x7f090069;
        /**
         * The shape_ names follow character order, not the size of their leading numbers. "100dp"
         * comes before "12dp" since '0' sorts before '2', and "6dp" comes after "19_" since '1'
         * sorts before '6'. All of them come before "c_", since digits sort before letters.
         */
        @DrawableRes
        public static final int interaction_evaluation_shape_100dp_3377ff=0x7f09006a;
        @DrawableRes
        public static final int interaction_evaluation_shape_100dp_50222222=0x7f09006b;
        @DrawableRes
        public static final int interaction_evaluation_shape_100dp_f8f8f8=0x7f09006c;
        @DrawableRes
        public static final int interaction_evaluation_shape_100dp_fe4b3a=0x7f09006d;
        @DrawableRes
        public static final int interaction_evaluation_shape_12dp_33_222222=0x7f09006e;
        @DrawableRes
        public static final int interaction_evaluation_shape_16dp_f8f8f8=0x7f09006f;
        @DrawableRes
        public static final int interaction_evaluation_shape_19_ff4e3a=0x7f090070;
        @DrawableRes
        public static final int interaction_evaluation_shape_6dp_14_3377ff=0x7f090071;
        @DrawableRes
        public static final int interaction_evaluation_shape_6dp_eeeeee=0x7f090072;
        @DrawableRes
        public static final int interaction_evaluation_shape_6dp_f8f8f8=0x7f090073;
        @DrawableRes
        public static final int interaction_evaluation_shape_c_eeeeee_half_round_8=0x7f090074;
        @DrawableRes
        public static final int interaction_evaluation_shape_c_fff6f5_round_10=0x7f090075;
        @DrawableRes
        public static final int interaction_evaluation_shape_c_fff6f5_round_100=0x7f090076;
        @DrawableRes
        public static final int interaction_evaluation_shape_ff4b3b_corner_16=0x7f090077;
        @DrawableRes
        public static final int interaction_evaluation_shape_left_6dp_3377ff=0x7f090078;
        @DrawableRes
        public static final int interaction_evaluation_shape_market_tag_r=0x7f090079;
        @DrawableRes
        public static final int interaction_evaluation_shape_red_radius_2=0x7f09007a;
        @DrawableRes
        public static final int interaction_evaluation_shape_round_7=0x7f09007b;
        @DrawableRes
        public static final int interaction_evaluation_ts_bg=0x7f09007c;
        @DrawableRes
        public static final int interaction_evaluation_video=0x7f09007d;
        @DrawableRes
        public static final int interaction_evaluation_xuanche_ico_down=0x7f09007e;
        @DrawableRes
        public static final int interaction_evaluation_xuanche_ico_shaixuan_nor=0x7f09007f;
        /**
         * yuyinico is the highest drawable entry, 0x80, which is 128. The drawable class holds 128
         * ids from 0x7f090001 with no gaps.
         */
        @DrawableRes
        public static final int interaction_evaluation_yuyinico=0x7f090080;
    }

    /**
     * Dimension ids carry 0x08 as their kind byte and fall into s, x and y runs. The y values are
     * written in decimal but use the same space: y18 is 2131231912, which is 0x7f080000 plus 1192,
     * or 0x7f0804a8. They are meant for getDimension or getDimensionPixelSize.
     */
    public static final class dimen {
        /**
         * s1 opens the s run at 0x7f080001, which is 2131230721 in decimal.
         */
        @DimenRes
        public static final int s1=0x7f080001;
        /**
         * s10 is entry 2, not s2, because the order is by characters. "s1" is a prefix of "s10",
         * and "s10" sorts before "s11".
         */
        @DimenRes
        public static final int s10=0x7f080002;
        /**
         * s100 takes entry 3 because "s10" is its prefix and is already placed. Only then does s11
         * follow at 4.
         */
        @DimenRes
        public static final int s100=0x7f080003;
        @DimenRes
        public static final int s11=0x7f080004;
        @DimenRes
        public static final int s12=0x7f080005;
        @DimenRes
        public static final int s13=0x7f080006;
        @DimenRes
        public static final int s14=0x7f080007;
        @DimenRes
        public static final int s15=0x7f080008;
        @DimenRes
        public static final int s16=0x7f080009;
        @DimenRes
        public static final int s17=0x7f08000a;
        @DimenRes
        public static final int s18=0x7f08000b;
        @DimenRes
        public static final int s19=0x7f08000c;
        /**
         * s2 lands at 0x0d, which is 13. Twelve names come before it: s1, s10, s100 and s11 to
         * s19.
         */
        @DimenRes
        public static final int s2=0x7f08000d;
        @DimenRes
        public static final int s20=0x7f08000e;
        @DimenRes
        public static final int s21=0x7f08000f;
        @DimenRes
        public static final int s22=0x7f080010;
        @DimenRes
        public static final int s23=0x7f080011;
        @DimenRes
        public static final int s24=0x7f080012;
        @DimenRes
        public static final int s25=0x7f080013;
        @DimenRes
        public static final int s26=0x7f080014;
        @DimenRes
        public static final int s27=0x7f080015;
        @DimenRes
        public static final int s28=0x7f080016;
        @DimenRes
        public static final int s29=0x7f080017;
        @DimenRes
        public static final int s3=0x7f080018;
        @DimenRes
        public static final int s30=0x7f080019;
        @DimenRes
        public static final int s31=0x7f08001a;
        @DimenRes
        public static final int s32=0x7f08001b;
        @DimenRes
        public static final int s33=0x7f08001c;
        @DimenRes
        public static final int s34=0x7f08001d;
        @DimenRes
        public static final int s35=0x7f08001e;
        @DimenRes
        public static final int s36=0x7f08001f;
        @DimenRes
        public static final int s37=0x7f080020;
        @DimenRes
        public static final int s38=0x7f080021;
        @DimenRes
        public static final int s39=0x7f080022;
        /**
         * s4 is 0x23, which is 35: s3 sits at 0x18 (24), and the ten names s30 to s39 fill 0x19 to
         * 0x22.
         */
        @DimenRes
        public static final int s4=0x7f080023;
        @DimenRes
        public static final int s40=0x7f080024;
        @DimenRes
        public static final int s41=0x7f080025;
        @DimenRes
        public static final int s42=0x7f080026;
        @DimenRes
        public static final int s43=0x7f080027;
        @DimenRes
        public static final int s44=0x7f080028;
        @DimenRes
        public static final int s45=0x7f080029;
        @DimenRes
        public static final int s46=0x7f08002a;
        @DimenRes
        public static final int s47=0x7f08002b;
        @DimenRes
        public static final int s48=0x7f08002c;
        @DimenRes
        public static final int s49=0x7f08002d;
        @DimenRes
        public static final int s5=0x7f08002e;
        @DimenRes
        public static final int s50=0x7f08002f;
        @DimenRes
        public static final int s51=0x7f080030;
        @DimenRes
        public static final int s52=0x7f080031;
        @DimenRes
        public static final int s53=0x7f080032;
        @DimenRes
        public static final int s54=0x7f080033;
        @DimenRes
        public static final int s55=0x7f080034;
        @DimenRes
        public static final int s56=0x7f080035;
        @DimenRes
        public static final int s57=0x7f080036;
        @DimenRes
        public static final int s58=0x7f080037;
        @DimenRes
        public static final int s59=0x7f080038;
        /**
         * s6 is 0x39, which is 57. s5 is at 0x2e (46), and s50 to s59 take the ten values between.
         */
        @DimenRes
        public static final int s6=0x7f080039;
        @DimenRes
        public static final int s60=0x7f08003a;
        @DimenRes
        public static final int s61=0x7f08003b;
        @DimenRes
        public static final int s62=0x7f08003c;
        @DimenRes
        public static final int s63=0x7f08003d;
        @DimenRes
        public static final int s64=0x7f08003e;
        @DimenRes
        public static final int s65=0x7f08003f;
        @DimenRes
        public static final int s66=0x7f080040;
        @DimenRes
        public static final int s67=0x7f080041;
        @DimenRes
        public static final int s68=0x7f080042;
        @DimenRes
        public static final int s69=0x7f080043;
        @DimenRes
        public static final int s7=0x7f080044;
        @DimenRes
        public static final int s70=0x7f080045;
        @DimenRes
        public static final int s71=0x7f080046;
        @DimenRes
        public static final int s72=0x7f080047;
        @DimenRes
        public static final int s73=0x7f080048;
        @DimenRes
        public static final int s74=0x7f080049;
        @DimenRes
        public static final int s75=0x7f08004a;
        @DimenRes
        public static final int s76=0x7f08004b;
        @DimenRes
        public static final int s77=0x7f08004c;
        @DimenRes
        public static final int s78=0x7f08004d;
        @DimenRes
        public static final int s79=0x7f08004e;
        @DimenRes
        public static final int s8=0x7f08004f;
        @DimenRes
        public static final int s80=0x7f080050;
        @DimenRes
        public static final int s81=0x7f080051;
        @DimenRes
        public static final int s82=0x7f080052;
        @DimenRes
        public static final int s83=0x7f080053;
        @DimenRes
        public static final int s84=0x7f080054;
        @DimenRes
        public static final int s85=0x7f080055;
        @DimenRes
        public static final int s86=0x7f080056;
        @DimenRes
        public static final int s87=0x7f080057;
        @DimenRes
        public static final int s88=0x7f080058;
        @DimenRes
        public static final int s89=0x7f080059;
        @DimenRes
        public static final int s9=0x7f08005a;
        @DimenRes
        public static final int s90=0x7f08005b;
        @DimenRes
        public static final int s91=0x7f08005c;
        @DimenRes
        public static final int s92=0x7f08005d;
        @DimenRes
        public static final int s93=0x7f08005e;
        @DimenRes
        public static final int s94=0x7f08005f;
        @DimenRes
        public static final int s95=0x7f080060;
        @DimenRes
        public static final int s96=0x7f080061;
        @DimenRes
        public static final int s97=0x7f080062;
        @DimenRes
        public static final int s98=0x7f080063;
        /**
         * s99 is entry 0x64, which is 100, the last of the s names.
         */
        @DimenRes
        public static final int s99=0x7f080064;
        /**
         * x1 follows s99 at 0x65, which is 101, because every x name sorts after every s name.
         */
        @DimenRes
        public static final int x1=0x7f080065;
        /**
         * From x1 at 0x65 to x11 at 0x71 the gap is 12. It holds x10 and the ten names x100 to
         * x109, so the x1 group uses twelve values in all.
         */
        @DimenRes
        public static final int x10=0x7f080066;
        @DimenRes
        public static final int x100=0x7f080067;
        @DimenRes
        public static final int x101=0x7f080068;
        @DimenRes
        public static final int x102=0x7f080069;
        @DimenRes
        public static final int x103=0x7f08006a;
        @DimenRes
        public static final int x104=0x7f08006b;
        @DimenRes
        public static final int x105=0x7f08006c;
        @DimenRes
        public static final int x106=0x7f08006d;
        @DimenRes
        public static final int x107=0x7f08006e;
        @DimenRes
        public static final int x108=0x7f08006f;
        @DimenRes
        public static final int x109=0x7f080070;
        @DimenRes
        public static final int x11=0x7f080071;
        @DimenRes
        public static final int x110=0x7f080072;
        @DimenRes
        public static final int x111=0x7f080073;
        @DimenRes
        public static final int x112=0x7f080074;
        @DimenRes
        public static final int x113=0x7f080075;
        @DimenRes
        public static final int x114=0x7f080076;
        @DimenRes
        public static final int x115=0x7f080077;
        @DimenRes
        public static final int x116=0x7f080078;
        @DimenRes
        public static final int x117=0x7f080079;
        @DimenRes
        public static final int x118=0x7f08007a;
        @DimenRes
        public static final int x119=0x7f08007b;
        /**
         * x12 is 0x7c, which is x11 plus 11. The ten names x110 to x119 occupy 0x72 to 0x7b in
         * between.
         */
        @DimenRes
        public static final int x12=0x7f08007c;
        @DimenRes
        public static final int x120=0x7f08007d;
        @DimenRes
        public static final int x121=0x7f08007e;
        @DimenRes
        public static final int x122=0x7f08007f;
        @DimenRes
        public static final int x123=0x7f080080;
        @DimenRes
        public static final int x124=0x7f080081;
        @DimenRes
        public static final int x125=0x7f080082;
        @DimenRes
        public static final int x126=0x7f080083;
        @DimenRes
        public static final int x127=0x7f080084;
        @DimenRes
        public static final int x128=0x7f080085;
        @DimenRes
        public static final int x129=0x7f080086;
        @DimenRes
        public static final int x13=0x7f080087;
        @DimenRes
        public static final int x130=0x7f080088;
        @DimenRes
        public static final int x131=0x7f080089;
        @DimenRes
        public static final int x132=0x7f08008a;
        @DimenRes
        public static final int x133=0x7f08008b;
        @DimenRes
        public static final int x134=0x7f08008c;
        @DimenRes
        public static final int x135=0x7f08008d;
        @DimenRes
        public static final int x136=0x7f08008e;
        @DimenRes
        public static final int x137=0x7f08008f;
        /**
         * x138 is 0x90, the value just before x139 at 0x91. The first x run closes with x139.
         */
        @DimenRes
        public static final int x138=0x7f080090;
        /**
         * The s and x run ends at 0x0091 (145): 100 s entries plus 45 x entries, with no gap in the
         * sequence.
         */
        @DimenRes
        public static final int x139=0x7f080091;
        /**
         * x14 sorts after x139, since at the third character '3' sorts before '4'. It takes 0x92,
         * the next value, so the numbering carries on without a gap.
         */
        @DimenRes
        public static final int x14 = 0x7f080092;
        @DimenRes
        public static final int x140 = 0x7f080093;
        @DimenRes
        public static final int x141 = 0x7f080094;
        @DimenRes
        public static final int x142 = 0x7f080095;
        @DimenRes
        public static final int x143 = 0x7f080096;
        @DimenRes
        public static final int x144 = 0x7f080097;
        @DimenRes
        public static final int x145 = 0x7f080098;
        @DimenRes
        public static final int x146 = 0x7f080099;
        @DimenRes
        public static final int x147 = 0x7f08009a;
        @DimenRes
        public static final int x148 = 0x7f08009b;
        @DimenRes
        public static final int x149 = 0x7f08009c;
        @DimenRes
        public static final int x15 = 0x7f08009d;
        @DimenRes
        public static final int x150 = 0x7f08009e;
        @DimenRes
        public static final int x151 = 0x7f08009f;
        @DimenRes
        public static final int x152 = 0x7f0800a0;
        @DimenRes
        public static final int x153 = 0x7f0800a1;
        @DimenRes
        public static final int x154 = 0x7f0800a2;
        @DimenRes
        public static final int x155 = 0x7f0800a3;
        @DimenRes
        public static final int x156 = 0x7f0800a4;
        @DimenRes
        public static final int x157 = 0x7f0800a5;
        @DimenRes
        public static final int x158 = 0x7f0800a6;
        @DimenRes
        public static final int x159 = 0x7f0800a7;
        @DimenRes
        public static final int x16 = 0x7f0800a8;
        @DimenRes
        public static final int x160 = 0x7f0800a9;
        @DimenRes
        public static final int x161 = 0x7f0800aa;
        @DimenRes
        public static final int x162 = 0x7f0800ab;
        @DimenRes
        public static final int x163 = 0x7f0800ac;
        @DimenRes
        public static final int x164 = 0x7f0800ad;
        @DimenRes
        public static final int x165 = 0x7f0800ae;
        @DimenRes
        public static final int x166 = 0x7f0800af;
        @DimenRes
        public static final int x167 = 0x7f0800b0;
        @DimenRes
        public static final int x168 = 0x7f0800b1;
        @DimenRes
        public static final int x169 = 0x7f0800b2;
        @DimenRes
        public static final int x17 = 0x7f0800b3;
        @DimenRes
        public static final int x170 = 0x7f0800b4;
        @DimenRes
        public static final int x171 = 0x7f0800b5;
        @DimenRes
        public static final int x172 = 0x7f0800b6;
        @DimenRes
        public static final int x173 = 0x7f0800b7;
        @DimenRes
        public static final int x174 = 0x7f0800b8;
        @DimenRes
        public static final int x175 = 0x7f0800b9;
        @DimenRes
        public static final int x176 = 0x7f0800ba;
        @DimenRes
        public static final int x177 = 0x7f0800bb;
        @DimenRes
        public static final int x178 = 0x7f0800bc;
        @DimenRes
        public static final int x179 = 0x7f0800bd;
        @DimenRes
        public static final int x18 = 0x7f0800be;
        @DimenRes
        public static final int x180 = 0x7f0800bf;
        @DimenRes
        public static final int x181 = 0x7f0800c0;
        @DimenRes
        public static final int x182 = 0x7f0800c1;
        @DimenRes
        public static final int x183 = 0x7f0800c2;
        @DimenRes
        public static final int x184 = 0x7f0800c3;
        @DimenRes
        public static final int x185 = 0x7f0800c4;
        @DimenRes
        public static final int x186 = 0x7f0800c5;
        @DimenRes
        public static final int x187 = 0x7f0800c6;
        @DimenRes
        public static final int x188 = 0x7f0800c7;
        @DimenRes
        public static final int x189 = 0x7f0800c8;
        @DimenRes
        public static final int x19 = 0x7f0800c9;
        @DimenRes
        public static final int x190 = 0x7f0800ca;
        @DimenRes
        public static final int x191 = 0x7f0800cb;
        @DimenRes
        public static final int x192 = 0x7f0800cc;
        @DimenRes
        public static final int x193 = 0x7f0800cd;
        @DimenRes
        public static final int x194 = 0x7f0800ce;
        @DimenRes
        public static final int x195 = 0x7f0800cf;
        @DimenRes
        public static final int x196 = 0x7f0800d0;
        @DimenRes
        public static final int x197 = 0x7f0800d1;
        @DimenRes
        public static final int x198 = 0x7f0800d2;
        @DimenRes
        public static final int x199 = 0x7f0800d3;
        /**
         * x2 is 0xd4, straight after x199 at 0xd3. Every name that starts "x1" sorts before "x2".
         */
        @DimenRes
        public static final int x2 = 0x7f0800d4;
        /**
         * x20 is 0xd5 and x21 is 0xe0, 11 apart. x200 to x209 take 0xd6 to 0xdf.
         */
        @DimenRes
        public static final int x20 = 0x7f0800d5;
        @DimenRes
        public static final int x200 = 0x7f0800d6;
        @DimenRes
        public static final int x201 = 0x7f0800d7;
        @DimenRes
        public static final int x202 = 0x7f0800d8;
        @DimenRes
        public static final int x203 = 0x7f0800d9;
        @DimenRes
        public static final int x204 = 0x7f0800da;
        @DimenRes
        public static final int x205 = 0x7f0800db;
        @DimenRes
        public static final int x206 = 0x7f0800dc;
        @DimenRes
        public static final int x207 = 0x7f0800dd;
        @DimenRes
        public static final int x208 = 0x7f0800de;
        @DimenRes
        public static final int x209 = 0x7f0800df;
        @DimenRes
        public static final int x21 = 0x7f0800e0;
        @DimenRes
        public static final int x210 = 0x7f0800e1;
        @DimenRes
        public static final int x211 = 0x7f0800e2;
        @DimenRes
        public static final int x212 = 0x7f0800e3;
        @DimenRes
        public static final int x213 = 0x7f0800e4;
        @DimenRes
        public static final int x214 = 0x7f0800e5;
        @DimenRes
        public static final int x215 = 0x7f0800e6;
        @DimenRes
        public static final int x216 = 0x7f0800e7;
        @DimenRes
        public static final int x217 = 0x7f0800e8;
        @DimenRes
        public static final int x218 = 0x7f0800e9;
        @DimenRes
        public static final int x219 = 0x7f0800ea;
        @DimenRes
        public static final int x22 = 0x7f0800eb;
        @DimenRes
        public static final int x220 = 0x7f0800ec;
        @DimenRes
        public static final int x221 = 0x7f0800ed;
        @DimenRes
        public static final int x222 = 0x7f0800ee;
        @DimenRes
        public static final int x223 = 0x7f0800ef;
        @DimenRes
        public static final int x224 = 0x7f0800f0;
        @DimenRes
        public static final int x225 = 0x7f0800f1;
        @DimenRes
        public static final int x226 = 0x7f0800f2;
        @DimenRes
        public static final int x227 = 0x7f0800f3;
        @DimenRes
        public static final int x228 = 0x7f0800f4;
        @DimenRes
        public static final int x229 = 0x7f0800f5;
        @DimenRes
        public static final int x23 = 0x7f0800f6;
        @DimenRes
        public static final int x230 = 0x7f0800f7;
        @DimenRes
        public static final int x231 = 0x7f0800f8;
        @DimenRes
        public static final int x232 = 0x7f0800f9;
        @DimenRes
        public static final int x233 = 0x7f0800fa;
        @DimenRes
        public static final int x234 = 0x7f0800fb;
        @DimenRes
        public static final int x235 = 0x7f0800fc;
        @DimenRes
        public static final int x236 = 0x7f0800fd;
        @DimenRes
        public static final int x237 = 0x7f0800fe;
        @DimenRes
        public static final int x238 = 0x7f0800ff;
        @DimenRes
        public static final int x239 = 0x7f080100;
        @DimenRes
        public static final int x24 = 0x7f080101;
        @DimenRes
        public static final int x240 = 0x7f080102;
        @DimenRes
        public static final int x241 = 0x7f080103;
        @DimenRes
        public static final int x242 = 0x7f080104;
        @DimenRes
        public static final int x243 = 0x7f080105;
        @DimenRes
        public static final int x244 = 0x7f080106;
        @DimenRes
        public static final int x245 = 0x7f080107;
        @DimenRes
        public static final int x246 = 0x7f080108;
        @DimenRes
        public static final int x247 = 0x7f080109;
        @DimenRes
        public static final int x248 = 0x7f08010a;
        @DimenRes
        public static final int x249 = 0x7f08010b;
        @DimenRes
        public static final int x25 = 0x7f08010c;
        @DimenRes
        public static final int x250 = 0x7f08010d;
        @DimenRes
        public static final int x251 = 0x7f08010e;
        @DimenRes
        public static final int x252 = 0x7f08010f;
        @DimenRes
        public static final int x253 = 0x7f080110;
        @DimenRes
        public static final int x254 = 0x7f080111;
        @DimenRes
        public static final int x255 = 0x7f080112;
        @DimenRes
        public static final int x256 = 0x7f080113;
        @DimenRes
        public static final int x257 = 0x7f080114;
        @DimenRes
        public static final int x258 = 0x7f080115;
        @DimenRes
        public static final int x259 = 0x7f080116;
        @DimenRes
        public static final int x26 = 0x7f080117;
        @DimenRes
        public static final int x260 = 0x7f080118;
        @DimenRes
        public static final int x261 = 0x7f080119;
        @DimenRes
        public static final int x262 = 0x7f08011a;
        @DimenRes
        public static final int x263 = 0x7f08011b;
        @DimenRes
        public static final int x264 = 0x7f08011c;
        @DimenRes
        public static final int x265 = 0x7f08011d;
        @DimenRes
        public static final int x266 = 0x7f08011e;
        @DimenRes
        public static final int x267 = 0x7f08011f;
        @DimenRes
        public static final int x268 = 0x7f080120;
        @DimenRes
        public static final int x269 = 0x7f080121;
        @DimenRes
        public static final int x27 = 0x7f080122;
        @DimenRes
        public static final int x270 = 0x7f080123;
        @DimenRes
        public static final int x271 = 0x7f080124;
        @DimenRes
        public static final int x272 = 0x7f080125;
        @DimenRes
        public static final int x273 = 0x7f080126;
        @DimenRes
        public static final int x274 = 0x7f080127;
        @DimenRes
        public static final int x275 = 0x7f080128;
        @DimenRes
        public static final int x276 = 0x7f080129;
        @DimenRes
        public static final int x277 = 0x7f08012a;
        @DimenRes
        public static final int x278 = 0x7f08012b;
        @DimenRes
        public static final int x279 = 0x7f08012c;
        @DimenRes
        public static final int x28 = 0x7f08012d;
        @DimenRes
        public static final int x280 = 0x7f08012e;
        @DimenRes
        public static final int x281 = 0x7f08012f;
        @DimenRes
        public static final int x282 = 0x7f080130;
        @DimenRes
        public static final int x283 = 0x7f080131;
        @DimenRes
        public static final int x284 = 0x7f080132;
        @DimenRes
        public static final int x285 = 0x7f080133;
        @DimenRes
        public static final int x286 = 0x7f080134;
        @DimenRes
        public static final int x287 = 0x7f080135;
        @DimenRes
        public static final int x288 = 0x7f080136;
        @DimenRes
        public static final int x289 = 0x7f080137;
        @DimenRes
        public static final int x29 = 0x7f080138;
        @DimenRes
        public static final int x290 = 0x7f080139;
        @DimenRes
        public static final int x291 = 0x7f08013a;
        @DimenRes
        public static final int x292 = 0x7f08013b;
        @DimenRes
        public static final int x293 = 0x7f08013c;
        @DimenRes
        public static final int x294 = 0x7f08013d;
        @DimenRes
        public static final int x295 = 0x7f08013e;
        @DimenRes
        public static final int x296 = 0x7f08013f;
        @DimenRes
        public static final int x297 = 0x7f080140;
        @DimenRes
        public static final int x298 = 0x7f080141;
        @DimenRes
        public static final int x299 = 0x7f080142;
        /**
         * x3 is 0x143, straight after x299 at 0x142, the same one-step hand-over as from x199 to
         * x2.
         */
        @DimenRes
        public static final int x3 = 0x7f080143;
        @DimenRes
        public static final int x30 = 0x7f080144;
        @DimenRes
        public static final int x300 = 0x7f080145;
        @DimenRes
        public static final int x301 = 0x7f080146;
        @DimenRes
        public static final int x302 = 0x7f080147;
        @DimenRes
        public static final int x303 = 0x7f080148;
        @DimenRes
        public static final int x304 = 0x7f080149;
        @DimenRes
        public static final int x305 = 0x7f08014a;
        @DimenRes
        public static final int x306 = 0x7f08014b;
        @DimenRes
        public static final int x307 = 0x7f08014c;
        @DimenRes
        public static final int x308 = 0x7f08014d;
        @DimenRes
        public static final int x309 = 0x7f08014e;
        @DimenRes
        public static final int x31 = 0x7f08014f;
        @DimenRes
        public static final int x310 = 0x7f080150;
        @DimenRes
        public static final int x311 = 0x7f080151;
        @DimenRes
        public static final int x312 = 0x7f080152;
        @DimenRes
        public static final int x313 = 0x7f080153;
        @DimenRes
        public static final int x314 = 0x7f080154;
        @DimenRes
        public static final int x315 = 0x7f080155;
        @DimenRes
        public static final int x316 = 0x7f080156;
        @DimenRes
        public static final int x317 = 0x7f080157;
        @DimenRes
        public static final int x318 = 0x7f080158;
        @DimenRes
        public static final int x319 = 0x7f080159;
        @DimenRes
        public static final int x32 = 0x7f08015a;
        @DimenRes
        public static final int x320 = 0x7f08015b;
        @DimenRes
        public static final int x321 = 0x7f08015c;
        @DimenRes
        public static final int x322 = 0x7f08015d;
        @DimenRes
        public static final int x323 = 0x7f08015e;
        @DimenRes
        public static final int x324 = 0x7f08015f;
        @DimenRes
        public static final int x325 = 0x7f080160;
        @DimenRes
        public static final int x326 = 0x7f080161;
        @DimenRes
        public static final int x327 = 0x7f080162;
        @DimenRes
        public static final int x328 = 0x7f080163;
        @DimenRes
        public static final int x329 = 0x7f080164;
        @DimenRes
        public static final int x33 = 0x7f080165;
        @DimenRes
        public static final int x330 = 0x7f080166;
        @DimenRes
        public static final int x331 = 0x7f080167;
        @DimenRes
        public static final int x332 = 0x7f080168;
        @DimenRes
        public static final int x333 = 0x7f080169;
        @DimenRes
        public static final int x334 = 0x7f08016a;
        @DimenRes
        public static final int x335 = 0x7f08016b;
        @DimenRes
        public static final int x336 = 0x7f08016c;
        @DimenRes
        public static final int x337 = 0x7f08016d;
        @DimenRes
        public static final int x338 = 0x7f08016e;
        @DimenRes
        public static final int x339 = 0x7f08016f;
        @DimenRes
        public static final int x34 = 0x7f080170;
        @DimenRes
        public static final int x340 = 0x7f080171;
        @DimenRes
        public static final int x341 = 0x7f080172;
        @DimenRes
        public static final int x342 = 0x7f080173;
        @DimenRes
        public static final int x343 = 0x7f080174;
        @DimenRes
        public static final int x344 = 0x7f080175;
        @DimenRes
        public static final int x345 = 0x7f080176;
        @DimenRes
        public static final int x346 = 0x7f080177;
        @DimenRes
        public static final int x347 = 0x7f080178;
        @DimenRes
        public static final int x348 = 0x7f080179;
        @DimenRes
        public static final int x349 = 0x7f08017a;
        @DimenRes
        public static final int x35 = 0x7f08017b;
        @DimenRes
        public static final int x350 = 0x7f08017c;
        @DimenRes
        public static final int x351 = 0x7f08017d;
        @DimenRes
        public static final int x352 = 0x7f08017e;
        @DimenRes
        public static final int x353 = 0x7f08017f;
        @DimenRes
        public static final int x354 = 0x7f080180;
        @DimenRes
        public static final int x355 = 0x7f080181;
        @DimenRes
        public static final int x356 = 0x7f080182;
        @DimenRes
        public static final int x357 = 0x7f080183;
        @DimenRes
        public static final int x358 = 0x7f080184;
        @DimenRes
        public static final int x359 = 0x7f080185;
        @DimenRes
        public static final int x36 = 0x7f080186;
        @DimenRes
        public static final int x360 = 0x7f080187;
        @DimenRes
        public static final int x361 = 0x7f080188;
        @DimenRes
        public static final int x362 = 0x7f080189;
        @DimenRes
        public static final int x363 = 0x7f08018a;
        @DimenRes
        public static final int x364 = 0x7f08018b;
        @DimenRes
        public static final int x365 = 0x7f08018c;
        @DimenRes
        public static final int x366 = 0x7f08018d;
        @DimenRes
        public static final int x367 = 0x7f08018e;
        @DimenRes
        public static final int x368 = 0x7f08018f;
        @DimenRes
        public static final int x369 = 0x7f080190;
        @DimenRes
        public static final int x37 = 0x7f080191;
        @DimenRes
        public static final int x370 = 0x7f080192;
        @DimenRes
        public static final int x371 = 0x7f080193;
        @DimenRes
        public static final int x372 = 0x7f080194;
        @DimenRes
        public static final int x373 = 0x7f080195;
        @DimenRes
        public static final int x374 = 0x7f080196;
        @DimenRes
        public static final int x375 = 0x7f080197;
        @DimenRes
        public static final int x376 = 0x7f080198;
        @DimenRes
        public static final int x377 = 0x7f080199;
        @DimenRes
        public static final int x378 = 0x7f08019a;
        @DimenRes
        public static final int x379 = 0x7f08019b;
        @DimenRes
        public static final int x38 = 0x7f08019c;
        @DimenRes
        public static final int x380 = 0x7f08019d;
        @DimenRes
        public static final int x381 = 0x7f08019e;
        @DimenRes
        public static final int x382 = 0x7f08019f;
        @DimenRes
        public static final int x383 = 0x7f0801a0;
        @DimenRes
        public static final int x384 = 0x7f0801a1;
        @DimenRes
        public static final int x385 = 0x7f0801a2;
        @DimenRes
        public static final int x386 = 0x7f0801a3;
        @DimenRes
        public static final int x387 = 0x7f0801a4;
        @DimenRes
        public static final int x388 = 0x7f0801a5;
        @DimenRes
        public static final int x389 = 0x7f0801a6;
        @DimenRes
        public static final int x39 = 0x7f0801a7;
        @DimenRes
        public static final int x390 = 0x7f0801a8;
        @DimenRes
        public static final int x391 = 0x7f0801a9;
        @DimenRes
        public static final int x392 = 0x7f0801aa;
        @DimenRes
        public static final int x393 = 0x7f0801ab;
        @DimenRes
        public static final int x394 = 0x7f0801ac;
        @DimenRes
        public static final int x395 = 0x7f0801ad;
        @DimenRes
        public static final int x396 = 0x7f0801ae;
        @DimenRes
        public static final int x397 = 0x7f0801af;
        @DimenRes
        public static final int x398 = 0x7f0801b0;
        @DimenRes
        public static final int x399 = 0x7f0801b1;
        /**
         * x4 is 0x1b2, which follows x399 at 0x1b1.
         */
        @DimenRes
        public static final int x4 = 0x7f0801b2;
        @DimenRes
        public static final int x40 = 0x7f0801b3;
        @DimenRes
        public static final int x400 = 0x7f0801b4;
        @DimenRes
        public static final int x401 = 0x7f0801b5;
        @DimenRes
        public static final int x402 = 0x7f0801b6;
        @DimenRes
        public static final int x403 = 0x7f0801b7;
        @DimenRes
        public static final int x404 = 0x7f0801b8;
        @DimenRes
        public static final int x405 = 0x7f0801b9;
        @DimenRes
        public static final int x406 = 0x7f0801ba;
        @DimenRes
        public static final int x407 = 0x7f0801bb;
        @DimenRes
        public static final int x408 = 0x7f0801bc;
        @DimenRes
        public static final int x409 = 0x7f0801bd;
        @DimenRes
        public static final int x41 = 0x7f0801be;
        @DimenRes
        public static final int x410 = 0x7f0801bf;
        @DimenRes
        public static final int x411 = 0x7f0801c0;
        @DimenRes
        public static final int x412 = 0x7f0801c1;
        @DimenRes
        public static final int x413 = 0x7f0801c2;
        @DimenRes
        public static final int x414 = 0x7f0801c3;
        @DimenRes
        public static final int x415 = 0x7f0801c4;
        @DimenRes
        public static final int x416 = 0x7f0801c5;
        @DimenRes
        public static final int x417 = 0x7f0801c6;
        @DimenRes
        public static final int x418 = 0x7f0801c7;
        @DimenRes
        public static final int x419 = 0x7f0801c8;
        @DimenRes
        public static final int x42 = 0x7f0801c9;
        @DimenRes
        public static final int x420 = 0x7f0801ca;
        @DimenRes
        public static final int x421 = 0x7f0801cb;
        @DimenRes
        public static final int x422 = 0x7f0801cc;
        @DimenRes
        public static final int x423 = 0x7f0801cd;
        @DimenRes
        public static final int x424 = 0x7f0801ce;
        @DimenRes
        public static final int x425 = 0x7f0801cf;
        @DimenRes
        public static final int x426 = 0x7f0801d0;
        @DimenRes
        public static final int x427 = 0x7f0801d1;
        @DimenRes
        public static final int x428 = 0x7f0801d2;
        @DimenRes
        public static final int x429 = 0x7f0801d3;
        @DimenRes
        public static final int x43 = 0x7f0801d4;
        @DimenRes
        public static final int x430 = 0x7f0801d5;
        @DimenRes
        public static final int x431 = 0x7f0801d6;
        @DimenRes
        public static final int x432 = 0x7f0801d7;
        @DimenRes
        public static final int x433 = 0x7f0801d8;
        @DimenRes
        public static final int x434 = 0x7f0801d9;
        @DimenRes
        public static final int x435 = 0x7f0801da;
        @DimenRes
        public static final int x436 = 0x7f0801db;
        @DimenRes
        public static final int x437 = 0x7f0801dc;
        @DimenRes
        public static final int x438 = 0x7f0801dd;
        @DimenRes
        public static final int x439 = 0x7f0801de;
        @DimenRes
        public static final int x44 = 0x7f0801df;
        @DimenRes
        public static final int x440 = 0x7f0801e0;
        @DimenRes
        public static final int x441 = 0x7f0801e1;
        @DimenRes
        public static final int x442 = 0x7f0801e2;
        @DimenRes
        public static final int x443 = 0x7f0801e3;
        @DimenRes
        public static final int x444 = 0x7f0801e4;
        @DimenRes
        public static final int x445 = 0x7f0801e5;
        @DimenRes
        public static final int x446 = 0x7f0801e6;
        @DimenRes
        public static final int x447 = 0x7f0801e7;
        @DimenRes
        public static final int x448 = 0x7f0801e8;
        @DimenRes
        public static final int x449 = 0x7f0801e9;
        @DimenRes
        public static final int x45 = 0x7f0801ea;
        @DimenRes
        public static final int x450 = 0x7f0801eb;
        @DimenRes
        public static final int x451 = 0x7f0801ec;
        @DimenRes
        public static final int x452 = 0x7f0801ed;
        @DimenRes
        public static final int x453 = 0x7f0801ee;
        @DimenRes
        public static final int x454 = 0x7f0801ef;
        @DimenRes
        public static final int x455 = 0x7f0801f0;
        /**
         * x456 is 0x1f1, one below x457, which closes the x run.
         */
        @DimenRes
        public static final int x456 = 0x7f0801f1;
        /**
         * The ids run without a break from 0x7f080092 to this one, 0x7f0801f2, so this run
         * holds 0x1f2 - 0x92 + 1 = 353 entries. A repeated or skipped value anywhere would shift
         * every later name off its id.
         */
        @DimenRes
        public static final int x457 = 0x7f0801f2;
        /**
         * y1_5 is 2131231934, or 0x7f0804be. It sits between y199 (2131231933) and y2
         * (2131231935), because '9' (0x39) sorts before '_' (0x5F) and "y1" sorts before "y2".
         */
        @DimenRes public static final int y1_5 = 2131231934;

        /**
         * y40 is declared near the top yet its value, 2131232158, is one above y4 at 2131232157,
         * which is declared last. In the y block the lines are not in value order, so work from
         * the values.
         */
        @DimenRes public static final int y40 = 2131232158;

        /**
         * y399 is 2131232156 and continues directly after y398 (2131232155), which is declared far
         * below. y4 follows at 2131232157.
         */
        @DimenRes public static final int y399 = 2131232156;

        /**
         * y400 is y40 plus 1, 2131232159. y400 to y409 run up to 2131232168.
         */
        @DimenRes public static final int y400 = 2131232159;

        @DimenRes public static final int y401 = 2131232160;

        @DimenRes public static final int y402 = 2131232161;

        @DimenRes public static final int y403 = 2131232162;

        @DimenRes public static final int y404 = 2131232163;

        @DimenRes public static final int y405 = 2131232164;

        @DimenRes public static final int y406 = 2131232165;

        @DimenRes public static final int y407 = 2131232166;

        @DimenRes public static final int y408 = 2131232167;

        @DimenRes public static final int y409 = 2131232168;

        /**
         * y41 is 2131232169, which is y40 plus 11. The ten names y400 to y409 fill the values
         * between, the same grouping of eleven as in the s and x runs.
         */
        @DimenRes public static final int y41 = 2131232169;

        @DimenRes public static final int y410 = 2131232170;

        @DimenRes public static final int y411 = 2131232171;

        @DimenRes public static final int y412 = 2131232172;

        @DimenRes public static final int y413 = 2131232173;

        @DimenRes public static final int y414 = 2131232174;

        @DimenRes public static final int y415 = 2131232175;

        @DimenRes public static final int y416 = 2131232176;

        @DimenRes public static final int y417 = 2131232177;

        @DimenRes public static final int y418 = 2131232178;

        @DimenRes public static final int y419 = 2131232179;

        /**
         * y42 is 2131232180, another 11 past y41. That holds for y40 through y45.
         */
        @DimenRes public static final int y42 = 2131232180;

        @DimenRes public static final int y420 = 2131232181;

        @DimenRes public static final int y421 = 2131232182;

        @DimenRes public static final int y422 = 2131232183;

        @DimenRes public static final int y423 = 2131232184;

        @DimenRes public static final int y424 = 2131232185;

        @DimenRes public static final int y425 = 2131232186;

        @DimenRes public static final int y426 = 2131232187;

        @DimenRes public static final int y427 = 2131232188;

        @DimenRes public static final int y428 = 2131232189;

        @DimenRes public static final int y429 = 2131232190;

        @DimenRes public static final int y43 = 2131232191;

        @DimenRes public static final int y430 = 2131232192;

        @DimenRes public static final int y431 = 2131232193;

        @DimenRes public static final int y432 = 2131232194;

        @DimenRes public static final int y433 = 2131232195;

        @DimenRes public static final int y434 = 2131232196;

        @DimenRes public static final int y435 = 2131232197;

        @DimenRes public static final int y436 = 2131232198;

        @DimenRes public static final int y437 = 2131232199;

        @DimenRes public static final int y438 = 2131232200;

        @DimenRes public static final int y439 = 2131232201;

        @DimenRes public static final int y44 = 2131232202;

        @DimenRes public static final int y440 = 2131232203;

        @DimenRes public static final int y441 = 2131232204;

        @DimenRes public static final int y442 = 2131232205;

        @DimenRes public static final int y443 = 2131232206;

        @DimenRes public static final int y444 = 2131232207;

        @DimenRes public static final int y445 = 2131232208;

        @DimenRes public static final int y446 = 2131232209;

        @DimenRes public static final int y447 = 2131232210;

        @DimenRes public static final int y448 = 2131232211;

        @DimenRes public static final int y449 = 2131232212;

        /**
         * y45 is 2131232213, which is y40 (2131232158) plus 5 times 11.
         */
        @DimenRes public static final int y45 = 2131232213;

        @DimenRes public static final int y450 = 2131232214;

        @DimenRes public static final int y451 = 2131232215;

        @DimenRes public static final int y452 = 2131232216;

        @DimenRes public static final int y453 = 2131232217;

        @DimenRes public static final int y454 = 2131232218;

        @DimenRes public static final int y455 = 2131232219;

        @DimenRes public static final int y456 = 2131232220;

        @DimenRes public static final int y457 = 2131232221;

        @DimenRes public static final int y458 = 2131232222;

        @DimenRes public static final int y459 = 2131232223;

        @DimenRes public static final int y46 = 2131232224;

        @DimenRes public static final int y460 = 2131232225;

        @DimenRes public static final int y461 = 2131232226;

        @DimenRes public static final int y462 = 2131232227;

        @DimenRes public static final int y463 = 2131232228;

        @DimenRes public static final int y464 = 2131232229;

        @DimenRes public static final int y465 = 2131232230;

        @DimenRes public static final int y466 = 2131232231;

        @DimenRes public static final int y467 = 2131232232;

        @DimenRes public static final int y468 = 2131232233;

        @DimenRes public static final int y469 = 2131232234;

        @DimenRes public static final int y47 = 2131232235;

        @DimenRes public static final int y470 = 2131232236;

        @DimenRes public static final int y471 = 2131232237;

        @DimenRes public static final int y472 = 2131232238;

        @DimenRes public static final int y473 = 2131232239;

        @DimenRes public static final int y474 = 2131232240;

        @DimenRes public static final int y475 = 2131232241;

        @DimenRes public static final int y476 = 2131232242;

        @DimenRes public static final int y477 = 2131232243;

        @DimenRes public static final int y478 = 2131232244;

        @DimenRes public static final int y479 = 2131232245;

        @DimenRes public static final int y48 = 2131232246;

        @DimenRes public static final int y480 = 2131232247;

        @DimenRes public static final int y481 = 2131232248;

        @DimenRes public static final int y482 = 2131232249;

        @DimenRes public static final int y483 = 2131232250;

        @DimenRes public static final int y484 = 2131232251;

        @DimenRes public static final int y485 = 2131232252;

        @DimenRes public static final int y486 = 2131232253;

        @DimenRes public static final int y487 = 2131232254;

        @DimenRes public static final int y488 = 2131232255;

        @DimenRes public static final int y489 = 2131232256;

        /**
         * y49 is 2131232257, and y490 to y495 follow one by one up to 2131232263.
         */
        @DimenRes public static final int y49 = 2131232257;

        @DimenRes public static final int y490 = 2131232258;

        @DimenRes public static final int y491 = 2131232259;

        @DimenRes public static final int y492 = 2131232260;

        @DimenRes public static final int y493 = 2131232261;

        @DimenRes public static final int y494 = 2131232262;

        /**
         * y495 has the largest dimension value here, 2131232263, or 0x7f080607. It lies above
         * every s and x value, since x457 is 0x7f0801f2.
         */
        @DimenRes public static final int y495 = 2131232263;

        /**
         * y18 = 2131231912 is the smallest value among the y entries, even though it is declared partway
         * through. Its name sorts first among the fields shown here.
         */
        @DimenRes public static final int y18 = 2131231912;

        /**
         * y180 is y18 plus 1, 2131231913. y180 to y189 take the ten values up to 2131231922.
         */
        @DimenRes public static final int y180 = 2131231913;

        @DimenRes public static final int y181 = 2131231914;

        @DimenRes public static final int y182 = 2131231915;

        @DimenRes public static final int y183 = 2131231916;

        @DimenRes public static final int y184 = 2131231917;

        @DimenRes public static final int y185 = 2131231918;

        @DimenRes public static final int y186 = 2131231919;

        @DimenRes public static final int y187 = 2131231920;

        @DimenRes public static final int y188 = 2131231921;

        @DimenRes public static final int y189 = 2131231922;

        /**
         * y19 is 2131231923, which is y18 plus 11. The ten names y180 to y189 sit between.
         */
        @DimenRes public static final int y19 = 2131231923;

        @DimenRes public static final int y190 = 2131231924;

        @DimenRes public static final int y191 = 2131231925;

        @DimenRes public static final int y192 = 2131231926;

        @DimenRes public static final int y193 = 2131231927;

        @DimenRes public static final int y194 = 2131231928;

        @DimenRes public static final int y195 = 2131231929;

        @DimenRes public static final int y196 = 2131231930;

        @DimenRes public static final int y197 = 2131231931;

        @DimenRes public static final int y198 = 2131231932;

        /**
         * y199 is 2131231933. The next value, 2131231934, belongs to y1_5, declared at the top of
         * the y block.
         */
        @DimenRes public static final int y199 = 2131231933;

        /**
         * y2 is 2131231935, one above y1_5. Every name that starts "y1" sorts before "y2",
         * including the one with an underscore.
         */
        @DimenRes public static final int y2 = 2131231935;

        /**
         * y20 is 2131231936, and y21 at 2131231947 is 11 higher, with y200 to y209 in between.
         */
        @DimenRes public static final int y20 = 2131231936;

        @DimenRes public static final int y200 = 2131231937;

        @DimenRes public static final int y201 = 2131231938;

        @DimenRes public static final int y202 = 2131231939;

        @DimenRes public static final int y203 = 2131231940;

        @DimenRes public static final int y204 = 2131231941;

        @DimenRes public static final int y205 = 2131231942;

        @DimenRes public static final int y206 = 2131231943;

        @DimenRes public static final int y207 = 2131231944;

        @DimenRes public static final int y208 = 2131231945;

        @DimenRes public static final int y209 = 2131231946;

        @DimenRes public static final int y21 = 2131231947;

        @DimenRes public static final int y210 = 2131231948;

        @DimenRes public static final int y211 = 2131231949;

        @DimenRes public static final int y212 = 2131231950;

        @DimenRes public static final int y213 = 2131231951;

        @DimenRes public static final int y214 = 2131231952;

        @DimenRes public static final int y215 = 2131231953;

        @DimenRes public static final int y216 = 2131231954;

        @DimenRes public static final int y217 = 2131231955;

        @DimenRes public static final int y218 = 2131231956;

        @DimenRes public static final int y219 = 2131231957;

        @DimenRes public static final int y22 = 2131231958;

        @DimenRes public static final int y220 = 2131231959;

        @DimenRes public static final int y221 = 2131231960;

        @DimenRes public static final int y222 = 2131231961;

        @DimenRes public static final int y223 = 2131231962;

        @DimenRes public static final int y224 = 2131231963;

        @DimenRes public static final int y225 = 2131231964;

        @DimenRes public static final int y226 = 2131231965;

        @DimenRes public static final int y227 = 2131231966;

        @DimenRes public static final int y228 = 2131231967;

        @DimenRes public static final int y229 = 2131231968;

        @DimenRes public static final int y23 = 2131231969;

        @DimenRes public static final int y230 = 2131231970;

        @DimenRes public static final int y231 = 2131231971;

        @DimenRes public static final int y232 = 2131231972;

        @DimenRes public static final int y233 = 2131231973;

        @DimenRes public static final int y234 = 2131231974;

        @DimenRes public static final int y235 = 2131231975;

        @DimenRes public static final int y236 = 2131231976;

        @DimenRes public static final int y237 = 2131231977;

        @DimenRes public static final int y238 = 2131231978;

        @DimenRes public static final int y239 = 2131231979;

        @DimenRes public static final int y24 = 2131231980;

        @DimenRes public static final int y240 = 2131231981;

        @DimenRes public static final int y241 = 2131231982;

        @DimenRes public static final int y242 = 2131231983;

        @DimenRes public static final int y243 = 2131231984;

        @DimenRes public static final int y244 = 2131231985;

        @DimenRes public static final int y245 = 2131231986;

        @DimenRes public static final int y246 = 2131231987;

        @DimenRes public static final int y247 = 2131231988;

        @DimenRes public static final int y248 = 2131231989;

        @DimenRes public static final int y249 = 2131231990;

        @DimenRes public static final int y25 = 2131231991;

        @DimenRes public static final int y250 = 2131231992;

        @DimenRes public static final int y251 = 2131231993;

        @DimenRes public static final int y252 = 2131231994;

        @DimenRes public static final int y253 = 2131231995;

        @DimenRes public static final int y254 = 2131231996;

        @DimenRes public static final int y255 = 2131231997;

        @DimenRes public static final int y256 = 2131231998;

        @DimenRes public static final int y257 = 2131231999;

        @DimenRes public static final int y258 = 2131232000;

        @DimenRes public static final int y259 = 2131232001;

        @DimenRes public static final int y26 = 2131232002;

        @DimenRes public static final int y260 = 2131232003;

        @DimenRes public static final int y261 = 2131232004;

        @DimenRes public static final int y262 = 2131232005;

        @DimenRes public static final int y263 = 2131232006;

        @DimenRes public static final int y264 = 2131232007;

        @DimenRes public static final int y265 = 2131232008;

        @DimenRes public static final int y266 = 2131232009;

        @DimenRes public static final int y267 = 2131232010;

        @DimenRes public static final int y268 = 2131232011;

        @DimenRes public static final int y269 = 2131232012;

        @DimenRes public static final int y27 = 2131232013;

        @DimenRes public static final int y270 = 2131232014;

        @DimenRes public static final int y271 = 2131232015;

        @DimenRes public static final int y272 = 2131232016;

        @DimenRes public static final int y273 = 2131232017;

        @DimenRes public static final int y274 = 2131232018;

        @DimenRes public static final int y275 = 2131232019;

        @DimenRes public static final int y276 = 2131232020;

        @DimenRes public static final int y277 = 2131232021;

        @DimenRes public static final int y278 = 2131232022;

        @DimenRes public static final int y279 = 2131232023;

        @DimenRes public static final int y28 = 2131232024;

        @DimenRes public static final int y280 = 2131232025;

        @DimenRes public static final int y281 = 2131232026;

        @DimenRes public static final int y282 = 2131232027;

        @DimenRes public static final int y283 = 2131232028;

        @DimenRes public static final int y284 = 2131232029;

        @DimenRes public static final int y285 = 2131232030;

        @DimenRes public static final int y286 = 2131232031;

        @DimenRes public static final int y287 = 2131232032;

        @DimenRes public static final int y288 = 2131232033;

        @DimenRes public static final int y289 = 2131232034;

        @DimenRes public static final int y29 = 2131232035;

        @DimenRes public static final int y290 = 2131232036;

        @DimenRes public static final int y291 = 2131232037;

        @DimenRes public static final int y292 = 2131232038;

        @DimenRes public static final int y293 = 2131232039;

        @DimenRes public static final int y294 = 2131232040;

        @DimenRes public static final int y295 = 2131232041;

        @DimenRes public static final int y296 = 2131232042;

        @DimenRes public static final int y297 = 2131232043;

        @DimenRes public static final int y298 = 2131232044;

        @DimenRes public static final int y299 = 2131232045;

        /**
         * y3 is 2131232046, one above y299 (2131232045), the same hand-over seen from y199 to y1_5
         * to y2.
         */
        @DimenRes public static final int y3 = 2131232046;

        /**
         * y30 is 2131232047, and y31 at 2131232058 is 11 higher, with y300 to y309 between them.
         */
        @DimenRes public static final int y30 = 2131232047;

        @DimenRes public static final int y300 = 2131232048;

        @DimenRes public static final int y301 = 2131232049;

        @DimenRes public static final int y302 = 2131232050;

        @DimenRes public static final int y303 = 2131232051;

        @DimenRes public static final int y304 = 2131232052;

        @DimenRes public static final int y305 = 2131232053;

        @DimenRes public static final int y306 = 2131232054;

        @DimenRes public static final int y307 = 2131232055;

        @DimenRes public static final int y308 = 2131232056;

        @DimenRes public static final int y309 = 2131232057;

        @DimenRes public static final int y31 = 2131232058;

        @DimenRes public static final int y310 = 2131232059;

        @DimenRes public static final int y311 = 2131232060;

        @DimenRes public static final int y312 = 2131232061;

        @DimenRes public static final int y313 = 2131232062;

        @DimenRes public static final int y314 = 2131232063;

        @DimenRes public static final int y315 = 2131232064;

        @DimenRes public static final int y316 = 2131232065;

        @DimenRes public static final int y317 = 2131232066;

        @DimenRes public static final int y318 = 2131232067;

        @DimenRes public static final int y319 = 2131232068;

        @DimenRes public static final int y32 = 2131232069;

        @DimenRes public static final int y320 = 2131232070;

        @DimenRes public static final int y321 = 2131232071;

        @DimenRes public static final int y322 = 2131232072;

        @DimenRes public static final int y323 = 2131232073;

        @DimenRes public static final int y324 = 2131232074;

        @DimenRes public static final int y325 = 2131232075;

        @DimenRes public static final int y326 = 2131232076;

        @DimenRes public static final int y327 = 2131232077;

        @DimenRes public static final int y328 = 2131232078;

        @DimenRes public static final int y329 = 2131232079;

        @DimenRes public static final int y33 = 2131232080;

        @DimenRes public static final int y330 = 2131232081;

        @DimenRes public static final int y331 = 2131232082;

        @DimenRes public static final int y332 = 2131232083;

        @DimenRes public static final int y333 = 2131232084;

        @DimenRes public static final int y334 = 2131232085;

        @DimenRes public static final int y335 = 2131232086;

        @DimenRes public static final int y336 = 2131232087;

        @DimenRes public static final int y337 = 2131232088;

        @DimenRes public static final int y338 = 2131232089;

        @DimenRes public static final int y339 = 2131232090;

        @DimenRes public static final int y34 = 2131232091;

        @DimenRes public static final int y340 = 2131232092;

        @DimenRes public static final int y341 = 2131232093;

        @DimenRes public static final int y342 = 2131232094;

        @DimenRes public static final int y343 = 2131232095;

        @DimenRes public static final int y344 = 2131232096;

        @DimenRes public static final int y345 = 2131232097;

        @DimenRes public static final int y346 = 2131232098;

        @DimenRes public static final int y347 = 2131232099;

        @DimenRes public static final int y348 = 2131232100;

        @DimenRes public static final int y349 = 2131232101;

        /**
         * y35 is 2131232102, which is y30 (2131232047) plus 5 times 11.
         */
        @DimenRes public static final int y35 = 2131232102;

        @DimenRes public static final int y350 = 2131232103;

        @DimenRes public static final int y351 = 2131232104;

        @DimenRes public static final int y352 = 2131232105;

        @DimenRes public static final int y353 = 2131232106;

        @DimenRes public static final int y354 = 2131232107;

        @DimenRes public static final int y355 = 2131232108;

        @DimenRes public static final int y356 = 2131232109;

        @DimenRes public static final int y357 = 2131232110;

        @DimenRes public static final int y358 = 2131232111;

        @DimenRes public static final int y359 = 2131232112;

        @DimenRes public static final int y36 = 2131232113;

        @DimenRes public static final int y360 = 2131232114;

        @DimenRes public static final int y361 = 2131232115;

        @DimenRes public static final int y362 = 2131232116;

        @DimenRes public static final int y363 = 2131232117;

        @DimenRes public static final int y364 = 2131232118;

        @DimenRes public static final int y365 = 2131232119;

        @DimenRes public static final int y366 = 2131232120;

        @DimenRes public static final int y367 = 2131232121;

        @DimenRes public static final int y368 = 2131232122;

        @DimenRes public static final int y369 = 2131232123;

        @DimenRes public static final int y37 = 2131232124;

        @DimenRes public static final int y370 = 2131232125;

        @DimenRes public static final int y371 = 2131232126;

        @DimenRes public static final int y372 = 2131232127;

        @DimenRes public static final int y373 = 2131232128;

        @DimenRes public static final int y374 = 2131232129;

        @DimenRes public static final int y375 = 2131232130;

        @DimenRes public static final int y376 = 2131232131;

        @DimenRes public static final int y377 = 2131232132;

        @DimenRes public static final int y378 = 2131232133;

        @DimenRes public static final int y379 = 2131232134;

        @DimenRes public static final int y38 = 2131232135;

        @DimenRes public static final int y380 = 2131232136;

        @DimenRes public static final int y381 = 2131232137;

        @DimenRes public static final int y382 = 2131232138;

        @DimenRes public static final int y383 = 2131232139;

        @DimenRes public static final int y384 = 2131232140;

        @DimenRes public static final int y385 = 2131232141;

        @DimenRes public static final int y386 = 2131232142;

        @DimenRes public static final int y387 = 2131232143;

        @DimenRes public static final int y388 = 2131232144;

        @DimenRes public static final int y389 = 2131232145;

        /**
         * y39 is 2131232146, and y390 to y398 follow at 2131232147 to 2131232155.
         */
        @DimenRes public static final int y39 = 2131232146;

        @DimenRes public static final int y390 = 2131232147;

        @DimenRes public static final int y391 = 2131232148;

        @DimenRes public static final int y392 = 2131232149;

        @DimenRes public static final int y393 = 2131232150;

        @DimenRes public static final int y394 = 2131232151;

        @DimenRes public static final int y395 = 2131232152;

        @DimenRes public static final int y396 = 2131232153;

        @DimenRes public static final int y397 = 2131232154;

        /**
         * y398 is 2131232155, the last value declared in this stretch. y399 at 2131232156 is
         * declared near the top of the y block.
         */
        @DimenRes public static final int y398 = 2131232155;

        /**
         * y4 is 2131232157, between y399 and y40. Taken together, the y fields fill every value
         * from 2131231912 to 2131232263, which is 352 distinct ids for 352 fields, with none
         * repeated.
         */
        @DimenRes public static final int y4 = 2131232157;
    }
}
