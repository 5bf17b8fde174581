/*
 * Declares integer resource constants, grouped by kind into nested final classes: attribute
 * positions for three custom views, plus string, layout, dimension, color and view ids. Every
 * field is a public static final int set from a literal, so it is a compile-time constant that
 * callers copy into their own bytecode, and it can serve as a switch case label. Outside
 * styleable, each group keeps one shared upper 16 bits, and its values rise by one in the ASCII
 * order of the names. Each field carries the matching android.support.annotation marker, which
 * lint uses to flag an int of the wrong kind; none of this code runs anything.
 */
package com.ralvadex.libinteraction_qa;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.annotation.StyleableRes;
import android.support.annotation.DimenRes;
import android.support.annotation.ColorRes;

/**
 * Holds no state and no methods; each nested class is only a namespace, so a reference reads as
 * R2.kind.name, for example R2.string.app_name. Because every field is a constant variable, a
 * class that reads one keeps its own copy of the literal. Changing a value here does not reach
 * callers that are already compiled until they are rebuilt, and two callers built at different
 * times can then disagree on the same name.
 */
public final class R2 {
    /**
     * Unlike every other group, these values are positions counted from 0 within one view's
     * attribute list, the kind of index a TypedArray getter takes. They are not ids. Equal numbers
     * in different views' groups are expected: index 0 appears three times below, once per view,
     * and each is meaningful only with that view's own attributes. Within a group the positions
     * follow the ASCII order of the attribute part of the name.
     */
    public static final class styleable {
        /**
         * FlowLayout has two positions, 0 and 1, with max_select first because 'm' sorts before
         * 't'. Index 1 used against another view's attributes would fetch that view's second
         * attribute instead. The StyleableRes marker only tells lint that the int is an index; it
         * cannot tell which view the index belongs to.
         */
        @StyleableRes
        public static final int interaction_FlowLayout_interaction_max_select = 0;
        @StyleableRes
        public static final int interaction_FlowLayout_interaction_tag_gravity = 1;
        /**
         * The only position in this group. The hex form 0x00000000 is the same int as the decimal
         * 0 used for FlowLayout max_select, so the two fields compare equal even though they name
         * different attributes of different views.
         */
        @StyleableRes
        public static final int interaction_base_GridImageContainerView_interaction_base_corner_radius = 0x00000000;
        /**
         * Opens a group of thirteen positions, 0 through 0x0c, with none skipped. The platform
         * scaleType attribute takes position 0 because its name part, which starts with 'android',
         * sorts ahead of every part that starts with 'interaction'. The riv attributes then follow
         * in text order.
         */
        @StyleableRes
        public static final int interaction_base_RoundedImageView_android_scaleType = 0x00000000;
        /**
         * border_color at 1 precedes border_width at 2 because, after the shared border_ prefix,
         * 'c' sorts before 'w'.
         */
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_border_color = 0x00000001;
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_border_width = 0x00000002;
        /**
         * The general corner_radius at 3 comes before the four per-corner positions 4 to 7,
         * because a name that is a prefix of another sorts first. The per-corner ones then run
         * bottom_left, bottom_right, top_left, top_right, which is alphabetical order and not any
         * clockwise order.
         */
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
        /**
         * mutate_background at 8 and oval at 9 sit between the corner radii and the tile modes
         * purely through text order: 'c' < 'm' < 'o' < 't'.
         */
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_mutate_background = 0x00000008;
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_oval = 0x00000009;
        /**
         * Hex 0x0a is 10. tile_mode at 10 is followed by tile_mode_x at 11 and tile_mode_y at 12,
         * again with the prefix name first. Position 12 is the largest in the group, so any array
         * lined up with these positions needs 13 slots, one for each of 0 through 12.
         */
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_tile_mode = 0x0000000a;
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_tile_mode_x = 0x0000000b;
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_tile_mode_y = 0x0000000c;
    }

    /**
     * Thirty-two string ids, 0x7f150001 through 0x7f150020, one apart in declaration order with no
     * gaps, and that order is the ASCII order of the names. Every id here shares the upper half
     * 0x7f15. The layout, dimension, color and id groups use 0x7f0f, 0x7f08, 0x7f06 and 0x7f0c, so
     * a string id can never equal any of their ids.
     */
    public static final class string {
        /**
         * The first string takes entry 1, not 0. app_name leads because 'a' sorts before both 'i'
         * and 'q', the first letters of every other string name.
         */
        @StringRes
        public static final int app_name = 0x7f150001;
        /**
         * The extra space before the equals sign changes nothing; the value is still entry 2. The
         * three interaction_aq_ names take entries 2 to 4 because "aq" sorts before "base".
         */
        @StringRes
        public static final int interaction_aq_no_through  = 0x7f150002;
        @StringRes
        public static final int interaction_aq_reviwering = 0x7f150003;
        @StringRes
        public static final int interaction_aq_unreviwer = 0x7f150004;
        /**
         * interaction_base_ask_price at 5 and the four interaction_base_clud_car_ names at 6 to 9
         * are neighbours only because their names share prefixes. Their adjacency says nothing
         * about where they are used.
         */
        @StringRes
        public static final int interaction_base_ask_price = 0x7f150005;
        @StringRes
        public static final int interaction_base_clud_car_enquiry = 0x7f150006;
        /**
         * The same name also exists in R2.layout with the value 0x7f0f0002. The two are unrelated
         * ints in separate namespaces. Passing the layout constant where a string id is expected
         * still compiles; only the StringRes and LayoutRes markers let lint report the mix-up.
         */
        @StringRes
        public static final int interaction_base_clud_car_phone_hint = 0x7f150007;
        @StringRes
        public static final int interaction_base_clud_car_protocol = 0x7f150008;
        /**
         * protocol_hint follows protocol at 8 because the shorter name is a prefix of the longer
         * one, which puts it at entry 9.
         */
        @StringRes
        public static final int interaction_base_clud_car_protocol_hint = 0x7f150009;
        @StringRes
        public static final int interaction_base_gif = 0x7f15000a;
        /**
         * interaction_base_loan_buy_car here at 0x0b and qa_loan_buy_car further down at 0x1e are
         * two separate ids. Code must name the one it means, because the shared tail of their
         * names links nothing.
         */
        @StringRes
        public static final int interaction_base_loan_buy_car = 0x7f15000b;
        /**
         * interaction_no_netconnect at 0x0c sits between the base_ and qa_ names because 'n' falls
         * between 'b' and 'q'. The interaction_qa_ run therefore starts at 0x0d.
         */
        @StringRes
        public static final int interaction_no_netconnect  = 0x7f15000c;
        @StringRes
        public static final int interaction_qa_adopt_answer  = 0x7f15000d;
        @StringRes
        public static final int interaction_qa_changecar = 0x7f15000e;
        /**
         * detail_next at 0x0f comes before detail_pre at 0x10 because 'n' sorts before 'p'. The
         * order reflects spelling only, not any order of use.
         */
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
        /**
         * similar_car_title at 0x17 and zhankai at 0x18 close the interaction_qa_ run, which spans
         * 0x0d to 0x18, twelve entries.
         */
        @StringRes
        public static final int interaction_qa_similar_car_title = 0x7f150017;
        @StringRes
        public static final int interaction_qa_zhankai = 0x7f150018;
        /**
         * The plain qa_ names, 0x19 to 0x20, come after every interaction_ name because 'q' sorts
         * after 'i'. qa_ask_price at 0x19 is a different id from interaction_base_ask_price at
         * 0x7f150005, even though the two names end the same way.
         */
        @StringRes
        public static final int qa_ask_price = 0x7f150019;
        @StringRes
        public static final int qa_detail_share_content = 0x7f15001a;
        @StringRes
        public static final int qa_detail_share_title_prefix = 0x7f15001b;
        /**
         * qa_indicate_1 at 0x1c and qa_indicate_2 at 0x1d are one apart only through name order.
         * Refer to each by its own name rather than deriving one from the other by adding 1.
         */
        @StringRes
        public static final int qa_indicate_1 = 0x7f15001c;
        @StringRes
        public static final int qa_indicate_2 = 0x7f15001d;
        @StringRes
        public static final int qa_loan_buy_car = 0x7f15001e;
        @StringRes
        public static final int qa_part_name = 0x7f15001f;
        /**
         * Last string, at entry 0x20 = 32, which matches the number of fields in this group and
         * confirms that no entry is skipped.
         */
        @StringRes
        public static final int qa_state_solved = 0x7f150020;
    }

    /**
     * Eighty-seven layout ids from 0x7f0f0001 to 0x7f0f0057, one apart in declaration order with
     * no gaps, in ASCII order of the names. Worked check: interaction_base_grid_img_layout is the
     * tenth field and holds 0x7f0f000a. interaction_qa_item_pic_layout is the forty-eighth and
     * holds 0x7f0f0030, since 0x30 = 48.
     */
    public static final class layout {
        @LayoutRes
        public static final int interaction_base_adapter_list_image_item=0x7f0f0001;
        /**
         * Shares its name with the string at 0x7f150007, but this layout id is 0x7f0f0002. The two
         * nested classes keep the names apart, so R2.layout and R2.string must be chosen
         * explicitly.
         */
        @LayoutRes
        public static final int interaction_base_clud_car_phone_hint=0x7f0f0002;
        @LayoutRes
        public static final int interaction_base_clud_car_view=0x7f0f0003;
        /**
         * concern_layout at 4 precedes concern_new_layout at 5 because "concern_l" sorts before
         * "concern_n".
         */
        @LayoutRes
        public static final int interaction_base_concern_layout=0x7f0f0004;
        @LayoutRes
        public static final int interaction_base_concern_new_layout=0x7f0f0005;
        /**
         * forum_comment at 6 comes before forum_comment_item at 7 because the bare name is a
         * prefix of the longer one. The next entry, forum_recent_scan_item at 8, follows because
         * 'r' sorts after 'c'.
         */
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
        /**
         * zone_header_without_attention_view closes the interaction_base_ names at 0x0f, so those
         * fifteen layouts take entries 1 to 15 and every interaction_qa_ layout starts at 0x10 or
         * above.
         */
        @LayoutRes
        public static final int interaction_base_zone_header_without_attention_view=0x7f0f000f;
        /**
         * The four interaction_qa_activity_ layouts take the consecutive entries 0x10 to 0x13,
         * ordered all_list, answer, qa_list, submit_question by the letter after the shared
         * prefix.
         */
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
        /**
         * The car_report_ layouts take 0x17 to 0x1a, in the order detail_activity, fragment, item,
         * list_item. "item" sorts before "list_item" because 'i' comes before 'l'.
         */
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
        /**
         * The ten interaction_qa_home_ layouts run from 0x22 to 0x2b. home_car_item at 0x25
         * precedes home_car_model_item at 0x26 because 'i' sorts before 'm' after the shared
         * "home_car_".
         */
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
        /**
         * The seven question_detail_ layouts occupy 0x35 to 0x3b. activity comes first and
         * reward_item last, following the letters a, a, a, c, h, p, r after the shared prefix.
         */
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
        /**
         * The repley_ names run from 0x44 to 0x48. The mutli_ entries footer, image and the bare
         * item sort as "f" < "i" < "it", and repley_qa_detail_activity comes last at 0x48.
         */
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
        /**
         * The report_ layouts fill 0x49 to 0x4f without a break, from answer_content to
         * space_item, before the tag and title views at 0x50 and 0x51.
         */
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
        /**
         * The six topick_ layouts finish the group at 0x52 to 0x57. topick_type_item precedes
         * topick_type_layout_flow_tag because 'i' sorts before 'l'.
         */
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
        /**
         * Last layout, at entry 0x57 = 87, which equals the field count of this group.
         */
        @LayoutRes
        public static final int interaction_qa_topick_type_layout_flow_tag=0x7f0f0057;
    }

    /**
     * Six hundred seventy-seven dimension ids, 0x7f08043f to 0x7f0806e3, one apart in declaration
     * order with no gaps. The names are y followed by digits, and they are ordered as text rather
     * than as numbers. The number in a name therefore does not give its value; a field's value is
     * 0x7f08043f plus its position counted from 0.
     */
    public static final class dimen {
        @DimenRes
        public static final int y1237 = 0x7f08043f;
        @DimenRes
        public static final int y1238 = 0x7f080440;
        @DimenRes
        public static final int y1239 = 0x7f080441;
        /**
         * y124 falls between y1239 and y1240 because "y124" is a prefix of "y1240" and so sorts
         * before it, while '9' vs end-of-name puts it after y1239. It takes 0x7f080442, one above
         * y1239.
         */
        @DimenRes
        public static final int y124 = 0x7f080442;
        @DimenRes
        public static final int y1240 = 0x7f080443;
        @DimenRes
        public static final int y1241 = 0x7f080444;
        @DimenRes
        public static final int y1242 = 0x7f080445;
        @DimenRes
        public static final int y1243 = 0x7f080446;
        @DimenRes
        public static final int y1244 = 0x7f080447;
        @DimenRes
        public static final int y1245 = 0x7f080448;
        @DimenRes
        public static final int y1246 = 0x7f080449;
        @DimenRes
        public static final int y1247 = 0x7f08044a;
        @DimenRes
        public static final int y1248 = 0x7f08044b;
        @DimenRes
        public static final int y1249 = 0x7f08044c;
        /**
         * y125 repeats the pattern: it follows y1249 at 0x44c and precedes y1250, taking 0x44d.
         */
        @DimenRes
        public static final int y125 = 0x7f08044d;
        @DimenRes
        public static final int y1250 = 0x7f08044e;
        @DimenRes
        public static final int y1251 = 0x7f08044f;
        @DimenRes
        public static final int y1252 = 0x7f080450;
        @DimenRes
        public static final int y1253 = 0x7f080451;
        @DimenRes
        public static final int y1254 = 0x7f080452;
        @DimenRes
        public static final int y1255 = 0x7f080453;
        @DimenRes
        public static final int y1256 = 0x7f080454;
        @DimenRes
        public static final int y1257 = 0x7f080455;
        @DimenRes
        public static final int y1258 = 0x7f080456;
        @DimenRes
        public static final int y1259 = 0x7f080457;
        @DimenRes
        public static final int y126 = 0x7f080458;
        @DimenRes
        public static final int y1260 = 0x7f080459;
        @DimenRes
        public static final int y1261 = 0x7f08045a;
        @DimenRes
        public static final int y1262 = 0x7f08045b;
        @DimenRes
        public static final int y1263 = 0x7f08045c;
        @DimenRes
        public static final int y1264 = 0x7f08045d;
        @DimenRes
        public static final int y1265 = 0x7f08045e;
        @DimenRes
        public static final int y1266 = 0x7f08045f;
        @DimenRes
        public static final int y1267 = 0x7f080460;
        @DimenRes
        public static final int y1268 = 0x7f080461;
        @DimenRes
        public static final int y1269 = 0x7f080462;
        @DimenRes
        public static final int y127 = 0x7f080463;
        @DimenRes
        public static final int y1270 = 0x7f080464;
        @DimenRes
        public static final int y1271 = 0x7f080465;
        @DimenRes
        public static final int y1272 = 0x7f080466;
        @DimenRes
        public static final int y1273 = 0x7f080467;
        @DimenRes
        public static final int y1274 = 0x7f080468;
        @DimenRes
        public static final int y1275 = 0x7f080469;
        @DimenRes
        public static final int y1276 = 0x7f08046a;
        @DimenRes
        public static final int y1277 = 0x7f08046b;
        @DimenRes
        public static final int y1278 = 0x7f08046c;
        @DimenRes
        public static final int y1279 = 0x7f08046d;
        /**
         * y128 at 0x46e is followed by y1280 at 0x46f, the name with the largest number in this
         * group. Then comes y129 at 0x470, because "y1280" is longer than "y128" but its fourth
         * character '8' still sorts before '9'.
         */
        @DimenRes
        public static final int y128 = 0x7f08046e;
        @DimenRes
        public static final int y1280 = 0x7f08046f;
        @DimenRes
        public static final int y129 = 0x7f080470;
        /**
         * y13 is the 51st field, at position 50. 0x43f + 50 = 0x471, which matches its value. It
         * follows y129 because '3' sorts after '2' in the third character.
         */
        @DimenRes
        public static final int y13 = 0x7f080471;
        @DimenRes
        public static final int y130 = 0x7f080472;
        @DimenRes
        public static final int y131 = 0x7f080473;
        @DimenRes
        public static final int y132 = 0x7f080474;
        @DimenRes
        public static final int y133 = 0x7f080475;
        @DimenRes
        public static final int y134 = 0x7f080476;
        @DimenRes
        public static final int y135 = 0x7f080477;
        @DimenRes
        public static final int y136 = 0x7f080478;
        @DimenRes
        public static final int y137 = 0x7f080479;
        @DimenRes
        public static final int y138 = 0x7f08047a;
        @DimenRes
        public static final int y139 = 0x7f08047b;
        @DimenRes
        public static final int y14 = 0x7f08047c;
        @DimenRes
        public static final int y140 = 0x7f08047d;
        @DimenRes
        public static final int y141 = 0x7f08047e;
        @DimenRes
        public static final int y142 = 0x7f08047f;
        @DimenRes
        public static final int y143 = 0x7f080480;
        @DimenRes
        public static final int y144 = 0x7f080481;
        @DimenRes
        public static final int y145 = 0x7f080482;
        @DimenRes
        public static final int y146 = 0x7f080483;
        @DimenRes
        public static final int y147 = 0x7f080484;
        @DimenRes
        public static final int y148 = 0x7f080485;
        /**
         * y149 at 0x486, then y15 at 0x487, then y150 at 0x488: each bare shorter name slots in
         * just before its own longer extensions.
         */
        @DimenRes
        public static final int y149 = 0x7f080486;
        @DimenRes
        public static final int y15 = 0x7f080487;
        @DimenRes
        public static final int y150 = 0x7f080488;
        @DimenRes
        public static final int y151 = 0x7f080489;
        @DimenRes
        public static final int y152 = 0x7f08048a;
        @DimenRes
        public static final int y153 = 0x7f08048b;
        @DimenRes
        public static final int y154 = 0x7f08048c;
        @DimenRes
        public static final int y155 = 0x7f08048d;
        @DimenRes
        public static final int y156 = 0x7f08048e;
        @DimenRes
        public static final int y157 = 0x7f08048f;
        @DimenRes
        public static final int y158 = 0x7f080490;
        @DimenRes
        public static final int y159 = 0x7f080491;
        @DimenRes
        public static final int y16 = 0x7f080492;
        @DimenRes
        public static final int y160 = 0x7f080493;
        @DimenRes
        public static final int y161 = 0x7f080494;
        @DimenRes
        public static final int y162 = 0x7f080495;
        @DimenRes
        public static final int y163 = 0x7f080496;
        @DimenRes
        public static final int y164 = 0x7f080497;
        @DimenRes
        public static final int y165 = 0x7f080498;
        @DimenRes
        public static final int y166 = 0x7f080499;
        @DimenRes
        public static final int y167 = 0x7f08049a;
        @DimenRes
        public static final int y168 = 0x7f08049b;
        @DimenRes
        public static final int y169 = 0x7f08049c;
        @DimenRes
        public static final int y17 = 0x7f08049d;
        @DimenRes
        public static final int y170 = 0x7f08049e;
        @DimenRes
        public static final int y171 = 0x7f08049f;
        @DimenRes
        public static final int y172 = 0x7f0804a0;
        @DimenRes
        public static final int y173 = 0x7f0804a1;
        @DimenRes
        public static final int y174 = 0x7f0804a2;
        @DimenRes
        public static final int y175 = 0x7f0804a3;
        @DimenRes
        public static final int y176 = 0x7f0804a4;
        @DimenRes
        public static final int y177 = 0x7f0804a5;
        @DimenRes
        public static final int y178 = 0x7f0804a6;
        @DimenRes
        public static final int y179 = 0x7f0804a7;
        @DimenRes
        public static final int y18 = 0x7f0804a8;
        @DimenRes
        public static final int y180 = 0x7f0804a9;
        @DimenRes
        public static final int y181 = 0x7f0804aa;
        @DimenRes
        public static final int y182 = 0x7f0804ab;
        @DimenRes
        public static final int y183 = 0x7f0804ac;
        @DimenRes
        public static final int y184 = 0x7f0804ad;
        @DimenRes
        public static final int y185 = 0x7f0804ae;
        @DimenRes
        public static final int y186 = 0x7f0804af;
        @DimenRes
        public static final int y187 = 0x7f0804b0;
        @DimenRes
        public static final int y188 = 0x7f0804b1;
        @DimenRes
        public static final int y189 = 0x7f0804b2;
        /**
         * y19 at 0x4b3 comes after y189 and before y190 for the same reason as the other two-digit
         * names.
         */
        @DimenRes
        public static final int y19 = 0x7f0804b3;
        @DimenRes
        public static final int y190 = 0x7f0804b4;
        @DimenRes
        public static final int y191 = 0x7f0804b5;
        @DimenRes
        public static final int y192 = 0x7f0804b6;
        @DimenRes
        public static final int y193 = 0x7f0804b7;
        @DimenRes
        public static final int y194 = 0x7f0804b8;
        @DimenRes
        public static final int y195 = 0x7f0804b9;
        @DimenRes
        public static final int y196 = 0x7f0804ba;
        @DimenRes
        public static final int y197 = 0x7f0804bb;
        @DimenRes
        public static final int y198 = 0x7f0804bc;
        @DimenRes
        public static final int y199 = 0x7f0804bd;
        /**
         * y1_5 follows y199 and precedes y2 because the underscore (0x5F) sorts after every digit
         * (0x30 to 0x39), while '1' sorts before '2'. Its value 0x7f0804be is therefore exactly
         * one below y2.
         */
        @DimenRes
        public static final int y1_5 = 0x7f0804be;
        /**
         * y2, y20 and y200 take 0x7f0804bf, 0x7f0804c0 and 0x7f0804c1 in turn, because each
         * shorter name is a prefix of the next.
         */
        @DimenRes
        public static final int y2 = 0x7f0804bf;
        @DimenRes
        public static final int y20 = 0x7f0804c0;
        @DimenRes
        public static final int y200 = 0x7f0804c1;
        @DimenRes
        public static final int y201 = 0x7f0804c2;
        @DimenRes
        public static final int y202 = 0x7f0804c3;
        @DimenRes
        public static final int y203 = 0x7f0804c4;
        @DimenRes
        public static final int y204 = 0x7f0804c5;
        @DimenRes
        public static final int y205 = 0x7f0804c6;
        @DimenRes
        public static final int y206 = 0x7f0804c7;
        @DimenRes
        public static final int y207 = 0x7f0804c8;
        @DimenRes
        public static final int y208 = 0x7f0804c9;
        @DimenRes
        public static final int y209 = 0x7f0804ca;
        @DimenRes
        public static final int y21 = 0x7f0804cb;
        @DimenRes
        public static final int y210 = 0x7f0804cc;
        @DimenRes
        public static final int y211 = 0x7f0804cd;
        @DimenRes
        public static final int y212 = 0x7f0804ce;
        @DimenRes
        public static final int y213 = 0x7f0804cf;
        @DimenRes
        public static final int y214 = 0x7f0804d0;
        @DimenRes
        public static final int y215 = 0x7f0804d1;
        @DimenRes
        public static final int y216 = 0x7f0804d2;
        @DimenRes
        public static final int y217 = 0x7f0804d3;
        @DimenRes
        public static final int y218 = 0x7f0804d4;
        @DimenRes
        public static final int y219 = 0x7f0804d5;
        @DimenRes
        public static final int y22 = 0x7f0804d6;
        @DimenRes
        public static final int y220 = 0x7f0804d7;
        @DimenRes
        public static final int y221 = 0x7f0804d8;
        @DimenRes
        public static final int y222 = 0x7f0804d9;
        @DimenRes
        public static final int y223 = 0x7f0804da;
        @DimenRes
        public static final int y224 = 0x7f0804db;
        @DimenRes
        public static final int y225 = 0x7f0804dc;
        @DimenRes
        public static final int y226 = 0x7f0804dd;
        @DimenRes
        public static final int y227 = 0x7f0804de;
        @DimenRes
        public static final int y228 = 0x7f0804df;
        @DimenRes
        public static final int y229 = 0x7f0804e0;
        @DimenRes
        public static final int y23 = 0x7f0804e1;
        @DimenRes
        public static final int y230 = 0x7f0804e2;
        @DimenRes
        public static final int y231 = 0x7f0804e3;
        @DimenRes
        public static final int y232 = 0x7f0804e4;
        @DimenRes
        public static final int y233 = 0x7f0804e5;
        @DimenRes
        public static final int y234 = 0x7f0804e6;
        @DimenRes
        public static final int y235 = 0x7f0804e7;
        @DimenRes
        public static final int y236 = 0x7f0804e8;
        @DimenRes
        public static final int y237 = 0x7f0804e9;
        @DimenRes
        public static final int y238 = 0x7f0804ea;
        @DimenRes
        public static final int y239 = 0x7f0804eb;
        @DimenRes
        public static final int y24 = 0x7f0804ec;
        @DimenRes
        public static final int y240 = 0x7f0804ed;
        @DimenRes
        public static final int y241 = 0x7f0804ee;
        @DimenRes
        public static final int y242 = 0x7f0804ef;
        @DimenRes
        public static final int y243 = 0x7f0804f0;
        @DimenRes
        public static final int y244 = 0x7f0804f1;
        @DimenRes
        public static final int y245 = 0x7f0804f2;
        @DimenRes
        public static final int y246 = 0x7f0804f3;
        @DimenRes
        public static final int y247 = 0x7f0804f4;
        @DimenRes
        public static final int y248 = 0x7f0804f5;
        @DimenRes
        public static final int y249 = 0x7f0804f6;
        @DimenRes
        public static final int y25 = 0x7f0804f7;
        @DimenRes
        public static final int y250 = 0x7f0804f8;
        @DimenRes
        public static final int y251 = 0x7f0804f9;
        @DimenRes
        public static final int y252 = 0x7f0804fa;
        @DimenRes
        public static final int y253 = 0x7f0804fb;
        @DimenRes
        public static final int y254 = 0x7f0804fc;
        @DimenRes
        public static final int y255 = 0x7f0804fd;
        @DimenRes
        public static final int y256 = 0x7f0804fe;
        @DimenRes
        public static final int y257 = 0x7f0804ff;
        @DimenRes
        public static final int y258 = 0x7f080500;
        @DimenRes
        public static final int y259 = 0x7f080501;
        @DimenRes
        public static final int y26 = 0x7f080502;
        @DimenRes
        public static final int y260 = 0x7f080503;
        @DimenRes
        public static final int y261 = 0x7f080504;
        @DimenRes
        public static final int y262 = 0x7f080505;
        @DimenRes
        public static final int y263 = 0x7f080506;
        @DimenRes
        public static final int y264 = 0x7f080507;
        @DimenRes
        public static final int y265 = 0x7f080508;
        @DimenRes
        public static final int y266 = 0x7f080509;
        @DimenRes
        public static final int y267 = 0x7f08050a;
        @DimenRes
        public static final int y268 = 0x7f08050b;
        @DimenRes
        public static final int y269 = 0x7f08050c;
        @DimenRes
        public static final int y27 = 0x7f08050d;
        @DimenRes
        public static final int y270 = 0x7f08050e;
        @DimenRes
        public static final int y271 = 0x7f08050f;
        @DimenRes
        public static final int y272 = 0x7f080510;
        @DimenRes
        public static final int y273 = 0x7f080511;
        @DimenRes
        public static final int y274 = 0x7f080512;
        @DimenRes
        public static final int y275 = 0x7f080513;
        @DimenRes
        public static final int y276 = 0x7f080514;
        @DimenRes
        public static final int y277 = 0x7f080515;
        @DimenRes
        public static final int y278 = 0x7f080516;
        @DimenRes
        public static final int y279 = 0x7f080517;
        @DimenRes
        public static final int y28 = 0x7f080518;
        @DimenRes
        public static final int y280 = 0x7f080519;
        @DimenRes
        public static final int y281 = 0x7f08051a;
        @DimenRes
        public static final int y282 = 0x7f08051b;
        @DimenRes
        public static final int y283 = 0x7f08051c;
        @DimenRes
        public static final int y284 = 0x7f08051d;
        @DimenRes
        public static final int y285 = 0x7f08051e;
        @DimenRes
        public static final int y286 = 0x7f08051f;
        @DimenRes
        public static final int y287 = 0x7f080520;
        @DimenRes
        public static final int y288 = 0x7f080521;
        @DimenRes
        public static final int y289 = 0x7f080522;
        @DimenRes
        public static final int y29 = 0x7f080523;
        @DimenRes
        public static final int y290 = 0x7f080524;
        @DimenRes
        public static final int y291 = 0x7f080525;
        @DimenRes
        public static final int y292 = 0x7f080526;
        @DimenRes
        public static final int y293 = 0x7f080527;
        @DimenRes
        public static final int y294 = 0x7f080528;
        @DimenRes
        public static final int y295 = 0x7f080529;
        @DimenRes
        public static final int y296 = 0x7f08052a;
        @DimenRes
        public static final int y297 = 0x7f08052b;
        @DimenRes
        public static final int y298 = 0x7f08052c;
        @DimenRes
        public static final int y299 = 0x7f08052d;
        /**
         * y3 comes only after y299. y3, y30 and y300 then take 0x52e, 0x52f and 0x530.
         */
        @DimenRes
        public static final int y3 = 0x7f08052e;
        @DimenRes
        public static final int y30 = 0x7f08052f;
        @DimenRes
        public static final int y300 = 0x7f080530;
        @DimenRes
        public static final int y301 = 0x7f080531;
        @DimenRes
        public static final int y302 = 0x7f080532;
        @DimenRes
        public static final int y303 = 0x7f080533;
        @DimenRes
        public static final int y304 = 0x7f080534;
        @DimenRes
        public static final int y305 = 0x7f080535;
        @DimenRes
        public static final int y306 = 0x7f080536;
        @DimenRes
        public static final int y307 = 0x7f080537;
        @DimenRes
        public static final int y308 = 0x7f080538;
        @DimenRes
        public static final int y309 = 0x7f080539;
        @DimenRes
        public static final int y31 = 0x7f08053a;
        @DimenRes
        public static final int y310 = 0x7f08053b;
        @DimenRes
        public static final int y311 = 0x7f08053c;
        @DimenRes
        public static final int y312 = 0x7f08053d;
        @DimenRes
        public static final int y313 = 0x7f08053e;
        @DimenRes
        public static final int y314 = 0x7f08053f;
        @DimenRes
        public static final int y315 = 0x7f080540;
        @DimenRes
        public static final int y316 = 0x7f080541;
        @DimenRes
        public static final int y317 = 0x7f080542;
        @DimenRes
        public static final int y318 = 0x7f080543;
        @DimenRes
        public static final int y319 = 0x7f080544;
        @DimenRes
        public static final int y32 = 0x7f080545;
        @DimenRes
        public static final int y320 = 0x7f080546;
        @DimenRes
        public static final int y321 = 0x7f080547;
        @DimenRes
        public static final int y322 = 0x7f080548;
        @DimenRes
        public static final int y323 = 0x7f080549;
        @DimenRes
        public static final int y324 = 0x7f08054a;
        @DimenRes
        public static final int y325 = 0x7f08054b;
        @DimenRes
        public static final int y326 = 0x7f08054c;
        @DimenRes
        public static final int y327 = 0x7f08054d;
        @DimenRes
        public static final int y328 = 0x7f08054e;
        @DimenRes
        public static final int y329 = 0x7f08054f;
        @DimenRes
        public static final int y33 = 0x7f080550;
        @DimenRes
        public static final int y330 = 0x7f080551;
        @DimenRes
        public static final int y331 = 0x7f080552;
        @DimenRes
        public static final int y332 = 0x7f080553;
        @DimenRes
        public static final int y333 = 0x7f080554;
        @DimenRes
        public static final int y334 = 0x7f080555;
        @DimenRes
        public static final int y335 = 0x7f080556;
        @DimenRes
        public static final int y336 = 0x7f080557;
        @DimenRes
        public static final int y337 = 0x7f080558;
        @DimenRes
        public static final int y338 = 0x7f080559;
        @DimenRes
        public static final int y339 = 0x7f08055a;
        @DimenRes
        public static final int y34 = 0x7f08055b;
        @DimenRes
        public static final int y340 = 0x7f08055c;
        @DimenRes
        public static final int y341 = 0x7f08055d;
        @DimenRes
        public static final int y342 = 0x7f08055e;
        @DimenRes
        public static final int y343 = 0x7f08055f;
        @DimenRes
        public static final int y344 = 0x7f080560;
        @DimenRes
        public static final int y345 = 0x7f080561;
        @DimenRes
        public static final int y346 = 0x7f080562;
        @DimenRes
        public static final int y347 = 0x7f080563;
        @DimenRes
        public static final int y348 = 0x7f080564;
        @DimenRes
        public static final int y349 = 0x7f080565;
        @DimenRes
        public static final int y35 = 0x7f080566;
        @DimenRes
        public static final int y350 = 0x7f080567;
        @DimenRes
        public static final int y351 = 0x7f080568;
        @DimenRes
        public static final int y352 = 0x7f080569;
        @DimenRes
        public static final int y353 = 0x7f08056a;
        @DimenRes
        public static final int y354 = 0x7f08056b;
        @DimenRes
        public static final int y355 = 0x7f08056c;
        @DimenRes
        public static final int y356 = 0x7f08056d;
        @DimenRes
        public static final int y357 = 0x7f08056e;
        @DimenRes
        public static final int y358 = 0x7f08056f;
        @DimenRes
        public static final int y359 = 0x7f080570;
        @DimenRes
        public static final int y36 = 0x7f080571;
        @DimenRes
        public static final int y360 = 0x7f080572;
        @DimenRes
        public static final int y361 = 0x7f080573;
        @DimenRes
        public static final int y362 = 0x7f080574;
        @DimenRes
        public static final int y363 = 0x7f080575;
        @DimenRes
        public static final int y364 = 0x7f080576;
        @DimenRes
        public static final int y365 = 0x7f080577;
        @DimenRes
        public static final int y366 = 0x7f080578;
        @DimenRes
        public static final int y367 = 0x7f080579;
        @DimenRes
        public static final int y368 = 0x7f08057a;
        @DimenRes
        public static final int y369 = 0x7f08057b;
        @DimenRes
        public static final int y37 = 0x7f08057c;
        @DimenRes
        public static final int y370 = 0x7f08057d;
        @DimenRes
        public static final int y371 = 0x7f08057e;
        @DimenRes
        public static final int y372 = 0x7f08057f;
        @DimenRes
        public static final int y373 = 0x7f080580;
        @DimenRes
        public static final int y374 = 0x7f080581;
        @DimenRes
        public static final int y375 = 0x7f080582;
        @DimenRes
        public static final int y376 = 0x7f080583;
        @DimenRes
        public static final int y377 = 0x7f080584;
        @DimenRes
        public static final int y378 = 0x7f080585;
        @DimenRes
        public static final int y379 = 0x7f080586;
        @DimenRes
        public static final int y38 = 0x7f080587;
        @DimenRes
        public static final int y380 = 0x7f080588;
        @DimenRes
        public static final int y381 = 0x7f080589;
        @DimenRes
        public static final int y382 = 0x7f08058a;
        @DimenRes
        public static final int y383 = 0x7f08058b;
        @DimenRes
        public static final int y384 = 0x7f08058c;
        @DimenRes
        public static final int y385 = 0x7f08058d;
        @DimenRes
        public static final int y386 = 0x7f08058e;
        @DimenRes
        public static final int y387 = 0x7f08058f;
        /**
         * y388 is the highest entry in the first run, at 0x7f080590. From 0x7f08043f up to here the
         * entries count 0x590 - 0x43f + 1 = 338 ids with no gaps. A lookup by any of these names
         * therefore resolves to a distinct dimension.
         */
        @DimenRes
        public static final int y388 = 0x7f080590;
        @DimenRes
        public static final int y389 = 0x7f080591;
        @DimenRes
        public static final int y39 = 0x7f080592;
        @DimenRes
        public static final int y390 = 0x7f080593;
        @DimenRes
        public static final int y391 = 0x7f080594;
        @DimenRes
        public static final int y392 = 0x7f080595;
        @DimenRes
        public static final int y393 = 0x7f080596;
        @DimenRes
        public static final int y394 = 0x7f080597;
        @DimenRes
        public static final int y395 = 0x7f080598;
        @DimenRes
        public static final int y396 = 0x7f080599;
        @DimenRes
        public static final int y397 = 0x7f08059a;
        @DimenRes
        public static final int y398 = 0x7f08059b;
        @DimenRes
        public static final int y399 = 0x7f08059c;
        /**
         * y4 at 0x7f08059d sits between y399 and y40. y40 and y400 follow at 0x59e and 0x59f.
         */
        @DimenRes
        public static final int y4 = 0x7f08059d;
        @DimenRes
        public static final int y40 = 0x7f08059e;
        @DimenRes
        public static final int y400 = 0x7f08059f;
        @DimenRes
        public static final int y401 = 0x7f0805a0;
        @DimenRes
        public static final int y402 = 0x7f0805a1;
        @DimenRes
        public static final int y403 = 0x7f0805a2;
        @DimenRes
        public static final int y404 = 0x7f0805a3;
        @DimenRes
        public static final int y405 = 0x7f0805a4;
        @DimenRes
        public static final int y406 = 0x7f0805a5;
        @DimenRes
        public static final int y407 = 0x7f0805a6;
        @DimenRes
        public static final int y408 = 0x7f0805a7;
        @DimenRes
        public static final int y409 = 0x7f0805a8;
        @DimenRes
        public static final int y41 = 0x7f0805a9;
        @DimenRes
        public static final int y410 = 0x7f0805aa;
        @DimenRes
        public static final int y411 = 0x7f0805ab;
        @DimenRes
        public static final int y412 = 0x7f0805ac;
        @DimenRes
        public static final int y413 = 0x7f0805ad;
        @DimenRes
        public static final int y414 = 0x7f0805ae;
        @DimenRes
        public static final int y415 = 0x7f0805af;
        @DimenRes
        public static final int y416 = 0x7f0805b0;
        @DimenRes
        public static final int y417 = 0x7f0805b1;
        @DimenRes
        public static final int y418 = 0x7f0805b2;
        @DimenRes
        public static final int y419 = 0x7f0805b3;
        @DimenRes
        public static final int y42 = 0x7f0805b4;
        @DimenRes
        public static final int y420 = 0x7f0805b5;
        @DimenRes
        public static final int y421 = 0x7f0805b6;
        @DimenRes
        public static final int y422 = 0x7f0805b7;
        @DimenRes
        public static final int y423 = 0x7f0805b8;
        @DimenRes
        public static final int y424 = 0x7f0805b9;
        @DimenRes
        public static final int y425 = 0x7f0805ba;
        @DimenRes
        public static final int y426 = 0x7f0805bb;
        @DimenRes
        public static final int y427 = 0x7f0805bc;
        @DimenRes
        public static final int y428 = 0x7f0805bd;
        @DimenRes
        public static final int y429 = 0x7f0805be;
        @DimenRes
        public static final int y43 = 0x7f0805bf;
        @DimenRes
        public static final int y430 = 0x7f0805c0;
        @DimenRes
        public static final int y431 = 0x7f0805c1;
        @DimenRes
        public static final int y432 = 0x7f0805c2;
        @DimenRes
        public static final int y433 = 0x7f0805c3;
        @DimenRes
        public static final int y434 = 0x7f0805c4;
        @DimenRes
        public static final int y435 = 0x7f0805c5;
        @DimenRes
        public static final int y436 = 0x7f0805c6;
        @DimenRes
        public static final int y437 = 0x7f0805c7;
        @DimenRes
        public static final int y438 = 0x7f0805c8;
        @DimenRes
        public static final int y439 = 0x7f0805c9;
        @DimenRes
        public static final int y44 = 0x7f0805ca;
        @DimenRes
        public static final int y440 = 0x7f0805cb;
        @DimenRes
        public static final int y441 = 0x7f0805cc;
        @DimenRes
        public static final int y442 = 0x7f0805cd;
        @DimenRes
        public static final int y443 = 0x7f0805ce;
        @DimenRes
        public static final int y444 = 0x7f0805cf;
        @DimenRes
        public static final int y445 = 0x7f0805d0;
        @DimenRes
        public static final int y446 = 0x7f0805d1;
        @DimenRes
        public static final int y447 = 0x7f0805d2;
        @DimenRes
        public static final int y448 = 0x7f0805d3;
        @DimenRes
        public static final int y449 = 0x7f0805d4;
        @DimenRes
        public static final int y45 = 0x7f0805d5;
        @DimenRes
        public static final int y450 = 0x7f0805d6;
        @DimenRes
        public static final int y451 = 0x7f0805d7;
        @DimenRes
        public static final int y452 = 0x7f0805d8;
        @DimenRes
        public static final int y453 = 0x7f0805d9;
        @DimenRes
        public static final int y454 = 0x7f0805da;
        @DimenRes
        public static final int y455 = 0x7f0805db;
        @DimenRes
        public static final int y456 = 0x7f0805dc;
        @DimenRes
        public static final int y457 = 0x7f0805dd;
        @DimenRes
        public static final int y458 = 0x7f0805de;
        @DimenRes
        public static final int y459 = 0x7f0805df;
        @DimenRes
        public static final int y46 = 0x7f0805e0;
        @DimenRes
        public static final int y460 = 0x7f0805e1;
        @DimenRes
        public static final int y461 = 0x7f0805e2;
        @DimenRes
        public static final int y462 = 0x7f0805e3;
        @DimenRes
        public static final int y463 = 0x7f0805e4;
        @DimenRes
        public static final int y464 = 0x7f0805e5;
        @DimenRes
        public static final int y465 = 0x7f0805e6;
        @DimenRes
        public static final int y466 = 0x7f0805e7;
        @DimenRes
        public static final int y467 = 0x7f0805e8;
        @DimenRes
        public static final int y468 = 0x7f0805e9;
        @DimenRes
        public static final int y469 = 0x7f0805ea;
        @DimenRes
        public static final int y47 = 0x7f0805eb;
        @DimenRes
        public static final int y470 = 0x7f0805ec;
        @DimenRes
        public static final int y471 = 0x7f0805ed;
        @DimenRes
        public static final int y472 = 0x7f0805ee;
        @DimenRes
        public static final int y473 = 0x7f0805ef;
        @DimenRes
        public static final int y474 = 0x7f0805f0;
        @DimenRes
        public static final int y475 = 0x7f0805f1;
        @DimenRes
        public static final int y476 = 0x7f0805f2;
        @DimenRes
        public static final int y477 = 0x7f0805f3;
        @DimenRes
        public static final int y478 = 0x7f0805f4;
        @DimenRes
        public static final int y479 = 0x7f0805f5;
        @DimenRes
        public static final int y48 = 0x7f0805f6;
        @DimenRes
        public static final int y480 = 0x7f0805f7;
        @DimenRes
        public static final int y481 = 0x7f0805f8;
        @DimenRes
        public static final int y482 = 0x7f0805f9;
        @DimenRes
        public static final int y483 = 0x7f0805fa;
        @DimenRes
        public static final int y484 = 0x7f0805fb;
        @DimenRes
        public static final int y485 = 0x7f0805fc;
        @DimenRes
        public static final int y486 = 0x7f0805fd;
        @DimenRes
        public static final int y487 = 0x7f0805fe;
        @DimenRes
        public static final int y488 = 0x7f0805ff;
        @DimenRes
        public static final int y489 = 0x7f080600;
        /**
         * y49 at 0x601 lands between y489 at 0x600 and y490 at 0x602, since "y49" is a prefix of
         * "y490".
         */
        @DimenRes
        public static final int y49 = 0x7f080601;
        @DimenRes
        public static final int y490 = 0x7f080602;
        @DimenRes
        public static final int y491 = 0x7f080603;
        @DimenRes
        public static final int y492 = 0x7f080604;
        @DimenRes
        public static final int y493 = 0x7f080605;
        @DimenRes
        public static final int y494 = 0x7f080606;
        @DimenRes
        public static final int y495 = 0x7f080607;
        @DimenRes
        public static final int y496 = 0x7f080608;
        @DimenRes
        public static final int y497 = 0x7f080609;
        @DimenRes
        public static final int y498 = 0x7f08060a;
        @DimenRes
        public static final int y499 = 0x7f08060b;
        /**
         * y5, y50 and y500 take 0x60c, 0x60d and 0x60e, right after y499.
         */
        @DimenRes
        public static final int y5 = 0x7f08060c;
        @DimenRes
        public static final int y50 = 0x7f08060d;
        @DimenRes
        public static final int y500 = 0x7f08060e;
        @DimenRes
        public static final int y501 = 0x7f08060f;
        @DimenRes
        public static final int y502 = 0x7f080610;
        @DimenRes
        public static final int y503 = 0x7f080611;
        @DimenRes
        public static final int y504 = 0x7f080612;
        @DimenRes
        public static final int y505 = 0x7f080613;
        @DimenRes
        public static final int y506 = 0x7f080614;
        @DimenRes
        public static final int y507 = 0x7f080615;
        @DimenRes
        public static final int y508 = 0x7f080616;
        @DimenRes
        public static final int y509 = 0x7f080617;
        @DimenRes
        public static final int y51 = 0x7f080618;
        @DimenRes
        public static final int y510 = 0x7f080619;
        @DimenRes
        public static final int y511 = 0x7f08061a;
        @DimenRes
        public static final int y512 = 0x7f08061b;
        @DimenRes
        public static final int y513 = 0x7f08061c;
        @DimenRes
        public static final int y514 = 0x7f08061d;
        @DimenRes
        public static final int y515 = 0x7f08061e;
        @DimenRes
        public static final int y516 = 0x7f08061f;
        @DimenRes
        public static final int y517 = 0x7f080620;
        @DimenRes
        public static final int y518 = 0x7f080621;
        @DimenRes
        public static final int y519 = 0x7f080622;
        @DimenRes
        public static final int y52 = 0x7f080623;
        @DimenRes
        public static final int y520 = 0x7f080624;
        @DimenRes
        public static final int y521 = 0x7f080625;
        @DimenRes
        public static final int y522 = 0x7f080626;
        @DimenRes
        public static final int y523 = 0x7f080627;
        @DimenRes
        public static final int y524 = 0x7f080628;
        @DimenRes
        public static final int y525 = 0x7f080629;
        @DimenRes
        public static final int y526 = 0x7f08062a;
        @DimenRes
        public static final int y527 = 0x7f08062b;
        @DimenRes
        public static final int y528 = 0x7f08062c;
        @DimenRes
        public static final int y529 = 0x7f08062d;
        @DimenRes
        public static final int y53 = 0x7f08062e;
        @DimenRes
        public static final int y530 = 0x7f08062f;
        @DimenRes
        public static final int y531 = 0x7f080630;
        @DimenRes
        public static final int y532 = 0x7f080631;
        @DimenRes
        public static final int y533 = 0x7f080632;
        @DimenRes
        public static final int y534 = 0x7f080633;
        @DimenRes
        public static final int y535 = 0x7f080634;
        @DimenRes
        public static final int y536 = 0x7f080635;
        @DimenRes
        public static final int y537 = 0x7f080636;
        @DimenRes
        public static final int y538 = 0x7f080637;
        @DimenRes
        public static final int y539 = 0x7f080638;
        @DimenRes
        public static final int y54 = 0x7f080639;
        @DimenRes
        public static final int y540 = 0x7f08063a;
        @DimenRes
        public static final int y541 = 0x7f08063b;
        @DimenRes
        public static final int y542 = 0x7f08063c;
        @DimenRes
        public static final int y543 = 0x7f08063d;
        @DimenRes
        public static final int y544 = 0x7f08063e;
        @DimenRes
        public static final int y545 = 0x7f08063f;
        @DimenRes
        public static final int y546 = 0x7f080640;
        @DimenRes
        public static final int y547 = 0x7f080641;
        @DimenRes
        public static final int y548 = 0x7f080642;
        @DimenRes
        public static final int y549 = 0x7f080643;
        @DimenRes
        public static final int y55 = 0x7f080644;
        @DimenRes
        public static final int y550 = 0x7f080645;
        @DimenRes
        public static final int y551 = 0x7f080646;
        @DimenRes
        public static final int y552 = 0x7f080647;
        @DimenRes
        public static final int y553 = 0x7f080648;
        @DimenRes
        public static final int y554 = 0x7f080649;
        @DimenRes
        public static final int y555 = 0x7f08064a;
        @DimenRes
        public static final int y556 = 0x7f08064b;
        @DimenRes
        public static final int y557 = 0x7f08064c;
        @DimenRes
        public static final int y558 = 0x7f08064d;
        @DimenRes
        public static final int y559 = 0x7f08064e;
        @DimenRes
        public static final int y56 = 0x7f08064f;
        @DimenRes
        public static final int y560 = 0x7f080650;
        @DimenRes
        public static final int y561 = 0x7f080651;
        @DimenRes
        public static final int y562 = 0x7f080652;
        @DimenRes
        public static final int y563 = 0x7f080653;
        @DimenRes
        public static final int y564 = 0x7f080654;
        @DimenRes
        public static final int y565 = 0x7f080655;
        @DimenRes
        public static final int y566 = 0x7f080656;
        @DimenRes
        public static final int y567 = 0x7f080657;
        @DimenRes
        public static final int y568 = 0x7f080658;
        @DimenRes
        public static final int y569 = 0x7f080659;
        @DimenRes
        public static final int y57 = 0x7f08065a;
        @DimenRes
        public static final int y570 = 0x7f08065b;
        @DimenRes
        public static final int y571 = 0x7f08065c;
        @DimenRes
        public static final int y572 = 0x7f08065d;
        @DimenRes
        public static final int y573 = 0x7f08065e;
        @DimenRes
        public static final int y574 = 0x7f08065f;
        @DimenRes
        public static final int y575 = 0x7f080660;
        @DimenRes
        public static final int y576 = 0x7f080661;
        @DimenRes
        public static final int y577 = 0x7f080662;
        @DimenRes
        public static final int y578 = 0x7f080663;
        @DimenRes
        public static final int y579 = 0x7f080664;
        @DimenRes
        public static final int y58 = 0x7f080665;
        @DimenRes
        public static final int y580 = 0x7f080666;
        @DimenRes
        public static final int y581 = 0x7f080667;
        @DimenRes
        public static final int y582 = 0x7f080668;
        @DimenRes
        public static final int y583 = 0x7f080669;
        @DimenRes
        public static final int y584 = 0x7f08066a;
        @DimenRes
        public static final int y585 = 0x7f08066b;
        @DimenRes
        public static final int y586 = 0x7f08066c;
        @DimenRes
        public static final int y587 = 0x7f08066d;
        @DimenRes
        public static final int y588 = 0x7f08066e;
        @DimenRes
        public static final int y589 = 0x7f08066f;
        @DimenRes
        public static final int y59 = 0x7f080670;
        @DimenRes
        public static final int y590 = 0x7f080671;
        @DimenRes
        public static final int y591 = 0x7f080672;
        @DimenRes
        public static final int y592 = 0x7f080673;
        @DimenRes
        public static final int y593 = 0x7f080674;
        @DimenRes
        public static final int y594 = 0x7f080675;
        @DimenRes
        public static final int y595 = 0x7f080676;
        @DimenRes
        public static final int y596 = 0x7f080677;
        @DimenRes
        public static final int y597 = 0x7f080678;
        @DimenRes
        public static final int y598 = 0x7f080679;
        @DimenRes
        public static final int y599 = 0x7f08067a;
        /**
         * y6 at 0x67b follows y599. y60 and y600 then take 0x67c and 0x67d.
         */
        @DimenRes
        public static final int y6 = 0x7f08067b;
        @DimenRes
        public static final int y60 = 0x7f08067c;
        @DimenRes
        public static final int y600 = 0x7f08067d;
        @DimenRes
        public static final int y601 = 0x7f08067e;
        @DimenRes
        public static final int y602 = 0x7f08067f;
        @DimenRes
        public static final int y603 = 0x7f080680;
        @DimenRes
        public static final int y604 = 0x7f080681;
        @DimenRes
        public static final int y605 = 0x7f080682;
        @DimenRes
        public static final int y606 = 0x7f080683;
        @DimenRes
        public static final int y607 = 0x7f080684;
        @DimenRes
        public static final int y608 = 0x7f080685;
        @DimenRes
        public static final int y609 = 0x7f080686;
        @DimenRes
        public static final int y61 = 0x7f080687;
        @DimenRes
        public static final int y610 = 0x7f080688;
        @DimenRes
        public static final int y611 = 0x7f080689;
        @DimenRes
        public static final int y612 = 0x7f08068a;
        @DimenRes
        public static final int y613 = 0x7f08068b;
        @DimenRes
        public static final int y614 = 0x7f08068c;
        @DimenRes
        public static final int y615 = 0x7f08068d;
        @DimenRes
        public static final int y616 = 0x7f08068e;
        @DimenRes
        public static final int y617 = 0x7f08068f;
        @DimenRes
        public static final int y618 = 0x7f080690;
        @DimenRes
        public static final int y619 = 0x7f080691;
        @DimenRes
        public static final int y62 = 0x7f080692;
        @DimenRes
        public static final int y620 = 0x7f080693;
        @DimenRes
        public static final int y621 = 0x7f080694;
        @DimenRes
        public static final int y622 = 0x7f080695;
        @DimenRes
        public static final int y623 = 0x7f080696;
        @DimenRes
        public static final int y624 = 0x7f080697;
        @DimenRes
        public static final int y625 = 0x7f080698;
        @DimenRes
        public static final int y626 = 0x7f080699;
        @DimenRes
        public static final int y627 = 0x7f08069a;
        @DimenRes
        public static final int y628 = 0x7f08069b;
        @DimenRes
        public static final int y629 = 0x7f08069c;
        @DimenRes
        public static final int y63 = 0x7f08069d;
        @DimenRes
        public static final int y630 = 0x7f08069e;
        @DimenRes
        public static final int y631 = 0x7f08069f;
        @DimenRes
        public static final int y632 = 0x7f0806a0;
        @DimenRes
        public static final int y633 = 0x7f0806a1;
        @DimenRes
        public static final int y634 = 0x7f0806a2;
        @DimenRes
        public static final int y635 = 0x7f0806a3;
        @DimenRes
        public static final int y636 = 0x7f0806a4;
        @DimenRes
        public static final int y637 = 0x7f0806a5;
        @DimenRes
        public static final int y638 = 0x7f0806a6;
        @DimenRes
        public static final int y639 = 0x7f0806a7;
        @DimenRes
        public static final int y64 = 0x7f0806a8;
        @DimenRes
        public static final int y640 = 0x7f0806a9;
        @DimenRes
        public static final int y641 = 0x7f0806aa;
        @DimenRes
        public static final int y642 = 0x7f0806ab;
        @DimenRes
        public static final int y643 = 0x7f0806ac;
        @DimenRes
        public static final int y644 = 0x7f0806ad;
        @DimenRes
        public static final int y645 = 0x7f0806ae;
        @DimenRes
        public static final int y646 = 0x7f0806af;
        @DimenRes
        public static final int y647 = 0x7f0806b0;
        @DimenRes
        public static final int y648 = 0x7f0806b1;
        @DimenRes
        public static final int y649 = 0x7f0806b2;
        @DimenRes
        public static final int y65 = 0x7f0806b3;
        @DimenRes
        public static final int y650 = 0x7f0806b4;
        @DimenRes
        public static final int y651 = 0x7f0806b5;
        @DimenRes
        public static final int y652 = 0x7f0806b6;
        @DimenRes
        public static final int y653 = 0x7f0806b7;
        @DimenRes
        public static final int y654 = 0x7f0806b8;
        @DimenRes
        public static final int y655 = 0x7f0806b9;
        @DimenRes
        public static final int y656 = 0x7f0806ba;
        @DimenRes
        public static final int y657 = 0x7f0806bb;
        @DimenRes
        public static final int y658 = 0x7f0806bc;
        @DimenRes
        public static final int y659 = 0x7f0806bd;
        @DimenRes
        public static final int y66 = 0x7f0806be;
        @DimenRes
        public static final int y660 = 0x7f0806bf;
        @DimenRes
        public static final int y661 = 0x7f0806c0;
        @DimenRes
        public static final int y662 = 0x7f0806c1;
        @DimenRes
        public static final int y663 = 0x7f0806c2;
        @DimenRes
        public static final int y664 = 0x7f0806c3;
        @DimenRes
        public static final int y665 = 0x7f0806c4;
        @DimenRes
        public static final int y666 = 0x7f0806c5;
        @DimenRes
        public static final int y667 = 0x7f0806c6;
        @DimenRes
        public static final int y668 = 0x7f0806c7;
        @DimenRes
        public static final int y669 = 0x7f0806c8;
        @DimenRes
        public static final int y67 = 0x7f0806c9;
        @DimenRes
        public static final int y670 = 0x7f0806ca;
        @DimenRes
        public static final int y671 = 0x7f0806cb;
        @DimenRes
        public static final int y672 = 0x7f0806cc;
        @DimenRes
        public static final int y673 = 0x7f0806cd;
        @DimenRes
        public static final int y674 = 0x7f0806ce;
        @DimenRes
        public static final int y675 = 0x7f0806cf;
        @DimenRes
        public static final int y676 = 0x7f0806d0;
        @DimenRes
        public static final int y677 = 0x7f0806d1;
        @DimenRes
        public static final int y678 = 0x7f0806d2;
        @DimenRes
        public static final int y679 = 0x7f0806d3;
        @DimenRes
        public static final int y68 = 0x7f0806d4;
        @DimenRes
        public static final int y680 = 0x7f0806d5;
        @DimenRes
        public static final int y681 = 0x7f0806d6;
        @DimenRes
        public static final int y682 = 0x7f0806d7;
        @DimenRes
        public static final int y683 = 0x7f0806d8;
        @DimenRes
        public static final int y684 = 0x7f0806d9;
        @DimenRes
        public static final int y685 = 0x7f0806da;
        @DimenRes
        public static final int y686 = 0x7f0806db;
        @DimenRes
        public static final int y687 = 0x7f0806dc;
        @DimenRes
        public static final int y688 = 0x7f0806dd;
        @DimenRes
        public static final int y689 = 0x7f0806de;
        @DimenRes
        public static final int y69 = 0x7f0806df;
        @DimenRes
        public static final int y690 = 0x7f0806e0;
        @DimenRes
        public static final int y691 = 0x7f0806e1;
        @DimenRes
        public static final int y692 = 0x7f0806e2;
        /**
         * Last field, at 0x7f0806e3. 0x6e3 - 0x43f = 0x2a4 = 676, so it sits at position 676 and
         * the group holds 677 fields. It is y693 rather than the name with the largest number
         * because text order, not numeric order, decides placement.
         */
        @DimenRes
        public static final int y693 = 0x7f0806e3;
    }

    /**
     * Two hundred eighty-one color ids, 0x7f060001 to 0x7f060119, one apart in declaration order
     * with no gaps, in ASCII order of the names. Uppercase letters (0x41 to 0x5A) sort before the
     * underscore (0x5F) and lowercase letters (0x61 to 0x7A) after it. Java identifiers are
     * case-sensitive, so every spelling below is its own field with its own id.
     */
    public static final class color {
        /**
         * black, black_333333 and black_454545 take entries 1, 2 and 3, because the bare name is a
         * prefix of the others and sorts first.
         */
        @ColorRes
        public static final int black=0x7f060001;
        @ColorRes
        public static final int black_333333=0x7f060002;
        @ColorRes
        public static final int black_454545=0x7f060003;
        @ColorRes
        public static final int blue_339cfe=0x7f060004;
        /**
         * colorAccent, colorPrimary and colorPrimaryDark take 5 to 7, ahead of color_1c at 8,
         * because their capital letters sort before the underscore.
         */
        @ColorRes
        public static final int colorAccent=0x7f060005;
        @ColorRes
        public static final int colorPrimary=0x7f060006;
        @ColorRes
        public static final int colorPrimaryDark=0x7f060007;
        @ColorRes
        public static final int color_1c=0x7f060008;
        @ColorRes
        public static final int color_20_persent_22=0x7f060009;
        @ColorRes
        public static final int color_22=0x7f06000a;
        @ColorRes
        public static final int color_242629=0x7f06000b;
        @ColorRes
        public static final int color_28=0x7f06000c;
        @ColorRes
        public static final int color_31=0x7f06000d;
        /**
         * color_31 at 0x0d precedes color_3377f at 0x0e, which precedes color_34 at 0x0f: after
         * "color_3" the next characters compare '1' < '3' < '4'.
         */
        @ColorRes
        public static final int color_3377f=0x7f06000e;
        @ColorRes
        public static final int color_34=0x7f06000f;
        @ColorRes
        public static final int color_40_persent_22=0x7f060010;
        @ColorRes
        public static final int color_40_persent_49=0x7f060011;
        @ColorRes
        public static final int color_40_persent_transparent_white=0x7f060012;
        @ColorRes
        public static final int color_49=0x7f060013;
        @ColorRes
        public static final int color_50_persent_66=0x7f060014;
        @ColorRes
        public static final int color_50_persent_transparent=0x7f060015;
        @ColorRes
        public static final int color_55_persent_22=0x7f060016;
        @ColorRes
        public static final int color_60_persent_transparent=0x7f060017;
        @ColorRes
        public static final int color_64=0x7f060018;
        @ColorRes
        public static final int color_70_persent_22=0x7f060019;
        @ColorRes
        public static final int color_80_persent_transparent_black=0x7f06001a;
        @ColorRes
        public static final int color_80_persent_transparent_white=0x7f06001b;
        @ColorRes
        public static final int color_88_persent1f=0x7f06001c;
        @ColorRes
        public static final int color_98_persent_f8=0x7f06001d;
        @ColorRes
        public static final int color_a7=0x7f06001e;
        @ColorRes
        public static final int color_c4=0x7f06001f;
        @ColorRes
        public static final int color_cc=0x7f060020;
        @ColorRes
        public static final int color_cffcff=0x7f060021;
        @ColorRes
        public static final int color_e6=0x7f060022;
        @ColorRes
        public static final int color_ee=0x7f060023;
        @ColorRes
        public static final int color_ee_5=0x7f060024;
        @ColorRes
        public static final int color_f8=0x7f060025;
        @ColorRes
        public static final int color_fa=0x7f060026;
        @ColorRes
        public static final int color_ff0000=0x7f060027;
        @ColorRes
        public static final int color_ff4b3b=0x7f060028;
        @ColorRes
        public static final int color_red_33ff0000=0x7f060029;
        @ColorRes
        public static final int gray_919191=0x7f06002a;
        @ColorRes
        public static final int grey_33=0x7f06002b;
        @ColorRes
        public static final int grey_8e8e8e=0x7f06002c;
        @ColorRes
        public static final int grey_919191=0x7f06002d;
        @ColorRes
        public static final int grey_c9c9c9=0x7f06002e;
        /**
         * This spelling sorts ahead of every interaction_ name because "interaci" comes before
         * "interact", so it takes 0x2f. It is a different id from interaction_base_c_fff6f5
         * (0x4a), interaction_c_fff6f5 (0xc2) and interaction_qa_c_FFF6F5 (0xe4). Code must name
         * exactly the one it means.
         */
        @ColorRes
        public static final int interaciton_qa_fff6f5=0x7f06002f;
        @ColorRes
        public static final int interaction_4_persent_color_white=0x7f060030;
        @ColorRes
        public static final int interaction_4_persent_white=0x7f060031;
        /**
         * interaction_646464 at 0x32 precedes interaction_64_persent_color_22 at 0x33 because the
         * digit '6' sorts before the underscore.
         */
        @ColorRes
        public static final int interaction_646464=0x7f060032;
        @ColorRes
        public static final int interaction_64_persent_color_22=0x7f060033;
        @ColorRes
        public static final int interaction_70_persent_white=0x7f060034;
        /**
         * interaction_FFFEFE at 0x35 precedes every interaction_base_ name because an uppercase
         * 'F' sorts before a lowercase 'b'.
         */
        @ColorRes
        public static final int interaction_FFFEFE=0x7f060035;
        /**
         * interaction_base_c_18BE6A at 0x36 and interaction_c_18BE6A at 0x5b share a tail but are
         * separate ids. The same holds for each base_c_ name that has a c_ twin.
         */
        @ColorRes
        public static final int interaction_base_c_18BE6A=0x7f060036;
        @ColorRes
        public static final int interaction_base_c_222222=0x7f060037;
        @ColorRes
        public static final int interaction_base_c_3377ff=0x7f060038;
        @ColorRes
        public static final int interaction_base_c_50000000=0x7f060039;
        @ColorRes
        public static final int interaction_base_c_60222222=0x7f06003a;
        @ColorRes
        public static final int interaction_base_c_646464=0x7f06003b;
        @ColorRes
        public static final int interaction_base_c_66222222=0x7f06003c;
        @ColorRes
        public static final int interaction_base_c_666666=0x7f06003d;
        @ColorRes
        public static final int interaction_base_c_70A3D0=0x7f06003e;
        @ColorRes
        public static final int interaction_base_c_9181b1=0x7f06003f;
        @ColorRes
        public static final int interaction_base_c_9CA89A=0x7f060040;
        @ColorRes
        public static final int interaction_base_c_E6E6E6=0x7f060041;
        @ColorRes
        public static final int interaction_base_c_FF4b3b=0x7f060042;
        @ColorRes
        public static final int interaction_base_c_FFEDEB=0x7f060043;
        @ColorRes
        public static final int interaction_base_c_a7a7a7=0x7f060044;
        @ColorRes
        public static final int interaction_base_c_b89280=0x7f060045;
        @ColorRes
        public static final int interaction_base_c_c36d7a=0x7f060046;
        @ColorRes
        public static final int interaction_base_c_cccccc=0x7f060047;
        @ColorRes
        public static final int interaction_base_c_eeeeee=0x7f060048;
        @ColorRes
        public static final int interaction_base_c_fe4b3a=0x7f060049;
        @ColorRes
        public static final int interaction_base_c_fff6f5=0x7f06004a;
        @ColorRes
        public static final int interaction_base_c_ffffff=0x7f06004b;
        @ColorRes
        public static final int interaction_black_000000=0x7f06004c;
        @ColorRes
        public static final int interaction_black_222222=0x7f06004d;
        @ColorRes
        public static final int interaction_c_000000=0x7f06004e;
        @ColorRes
        public static final int interaction_c_00B1FF=0x7f06004f;
        /**
         * interaction_c_00_000000 at 0x50 follows interaction_c_00B1FF at 0x4f because the
         * underscore sorts after the uppercase 'B'.
         */
        @ColorRes
        public static final int interaction_c_00_000000=0x7f060050;
        @ColorRes
        public static final int interaction_c_08ff4b3b=0x7f060051;
        @ColorRes
        public static final int interaction_c_0A17CBB9=0x7f060052;
        @ColorRes
        public static final int interaction_c_0D_FF4B3B=0x7f060053;
        @ColorRes
        public static final int interaction_c_0F000000=0x7f060054;
        @ColorRes
        public static final int interaction_c_101010=0x7f060055;
        @ColorRes
        public static final int interaction_c_10_EEEEEE=0x7f060056;
        @ColorRes
        public static final int interaction_c_14_646464=0x7f060057;
        @ColorRes
        public static final int interaction_c_14_FF5D4E=0x7f060058;
        @ColorRes
        public static final int interaction_c_14_ff4b3b=0x7f060059;
        @ColorRes
        public static final int interaction_c_17CBB9=0x7f06005a;
        @ColorRes
        public static final int interaction_c_18BE6A=0x7f06005b;
        @ColorRes
        public static final int interaction_c_18CCBA=0x7f06005c;
        /**
         * interaction_c_193377FF at 0x5d and interaction_c_19_3377FF at 0x5e differ by one
         * underscore. The digit '3' sorts before '_', which puts the first one ahead.
         */
        @ColorRes
        public static final int interaction_c_193377FF=0x7f06005d;
        @ColorRes
        public static final int interaction_c_19_3377FF=0x7f06005e;
        @ColorRes
        public static final int interaction_c_19_FE4b3a=0x7f06005f;
        @ColorRes
        public static final int interaction_c_19_ff0000=0x7f060060;
        @ColorRes
        public static final int interaction_c_19_ff4b3b=0x7f060061;
        @ColorRes
        public static final int interaction_c_1A17CBB9=0x7f060062;
        @ColorRes
        public static final int interaction_c_1CDCE9=0x7f060063;
        @ColorRes
        public static final int interaction_c_1CE6D1=0x7f060064;
        @ColorRes
        public static final int interaction_c_1bfe4b4b=0x7f060065;
        @ColorRes
        public static final int interaction_c_1f1f1f=0x7f060066;
        @ColorRes
        public static final int interaction_c_1faafa=0x7f060067;
        @ColorRes
        public static final int interaction_c_222222=0x7f060068;
        @ColorRes
        public static final int interaction_c_22979797=0x7f060069;
        @ColorRes
        public static final int interaction_c_235CBB=0x7f06006a;
        @ColorRes
        public static final int interaction_c_2467D5=0x7f06006b;
        @ColorRes
        public static final int interaction_c_24E2FF=0x7f06006c;
        @ColorRes
        public static final int interaction_c_26_fcc708=0x7f06006d;
        @ColorRes
        public static final int interaction_c_282730=0x7f06006e;
        @ColorRes
        public static final int interaction_c_282828=0x7f06006f;
        @ColorRes
        public static final int interaction_c_32FF5050=0x7f060070;
        @ColorRes
        public static final int interaction_c_33222222=0x7f060071;
        @ColorRes
        public static final int interaction_c_333333=0x7f060072;
        @ColorRes
        public static final int interaction_c_3377FF=0x7f060073;
        @ColorRes
        public static final int interaction_c_339CFE=0x7f060074;
        @ColorRes
        public static final int interaction_c_343434=0x7f060075;
        @ColorRes
        public static final int interaction_c_3b3b3b=0x7f060076;
        @ColorRes
        public static final int interaction_c_40_000000=0x7f060077;
        @ColorRes
        public static final int interaction_c_40_EEEEEE=0x7f060078;
        @ColorRes
        public static final int interaction_c_40_f8f8f8=0x7f060079;
        @ColorRes
        public static final int interaction_c_40_ffffff=0x7f06007a;
        @ColorRes
        public static final int interaction_c_434756=0x7f06007b;
        @ColorRes
        public static final int interaction_c_463377FF=0x7f06007c;
        @ColorRes
        public static final int interaction_c_4785FF=0x7f06007d;
        @ColorRes
        public static final int interaction_c_494949=0x7f06007e;
        @ColorRes
        public static final int interaction_c_4Dff4b3b=0x7f06007f;
        @ColorRes
        public static final int interaction_c_508CEE=0x7f060080;
        @ColorRes
        public static final int interaction_c_555555=0x7f060081;
        @ColorRes
        public static final int interaction_c_646464=0x7f060082;
        @ColorRes
        public static final int interaction_c_66000000=0x7f060083;
        @ColorRes
        public static final int interaction_c_666666=0x7f060084;
        @ColorRes
        public static final int interaction_c_74_3CF6FF=0x7f060085;
        @ColorRes
        public static final int interaction_c_7F_222222=0x7f060086;
        @ColorRes
        public static final int interaction_c_7F_508CEE=0x7f060087;
        @ColorRes
        public static final int interaction_c_7F_999999=0x7f060088;
        @ColorRes
        public static final int interaction_c_7F_B7B7B7=0x7f060089;
        @ColorRes
        public static final int interaction_c_7F_FF4B3B=0x7f06008a;
        @ColorRes
        public static final int interaction_c_7F_FFFFFF=0x7f06008b;
        @ColorRes
        public static final int interaction_c_80222222=0x7f06008c;
        @ColorRes
        public static final int interaction_c_847F72=0x7f06008d;
        @ColorRes
        public static final int interaction_c_8_3377FF=0x7f06008e;
        @ColorRes
        public static final int interaction_c_8e806c=0x7f06008f;
        @ColorRes
        public static final int interaction_c_907F66=0x7f060090;
        @ColorRes
        public static final int interaction_c_99222222=0x7f060091;
        @ColorRes
        public static final int interaction_c_999999=0x7f060092;
        @ColorRes
        public static final int interaction_c_99_222222=0x7f060093;
        @ColorRes
        public static final int interaction_c_A7A7A7=0x7f060094;
        @ColorRes
        public static final int interaction_c_A8A8A8=0x7f060095;
        @ColorRes
        public static final int interaction_c_B0CD4F=0x7f060096;
        @ColorRes
        public static final int interaction_c_B217CBB9=0x7f060097;
        @ColorRes
        public static final int interaction_c_B2F4D099=0x7f060098;
        @ColorRes
        public static final int interaction_c_B7B7B7=0x7f060099;
        @ColorRes
        public static final int interaction_c_CCCCCC=0x7f06009a;
        @ColorRes
        public static final int interaction_c_D9A658=0x7f06009b;
        @ColorRes
        public static final int interaction_c_DCE2EA=0x7f06009c;
        @ColorRes
        public static final int interaction_c_E6E6E6=0x7f06009d;
        @ColorRes
        public static final int interaction_c_EAEEF5=0x7f06009e;
        @ColorRes
        public static final int interaction_c_ECECEC=0x7f06009f;
        @ColorRes
        public static final int interaction_c_EEEEEE=0x7f0600a0;
        @ColorRes
        public static final int interaction_c_F4D099=0x7f0600a1;
        @ColorRes
        public static final int interaction_c_F5222222=0x7f0600a2;
        @ColorRes
        public static final int interaction_c_F5F7FB=0x7f0600a3;
        @ColorRes
        public static final int interaction_c_F6AE21=0x7f0600a4;
        @ColorRes
        public static final int interaction_c_F8F8F8=0x7f0600a5;
        @ColorRes
        public static final int interaction_c_FAFAFA=0x7f0600a6;
        @ColorRes
        public static final int interaction_c_FCA008=0x7f0600a7;
        @ColorRes
        public static final int interaction_c_FCC708=0x7f0600a8;
        /**
         * Three near-identical names follow one another: FE4B3A at 0xa9, FE4B3B at 0xaa and FE4b3a
         * at 0xab. The uppercase 'B' sorts before the lowercase 'b', so the mixed-case one comes
         * last.
         */
        @ColorRes
        public static final int interaction_c_FE4B3A=0x7f0600a9;
        @ColorRes
        public static final int interaction_c_FE4B3B=0x7f0600aa;
        @ColorRes
        public static final int interaction_c_FE4b3a=0x7f0600ab;
        @ColorRes
        public static final int interaction_c_FF4B3B=0x7f0600ac;
        @ColorRes
        public static final int interaction_c_FF4F53=0x7f0600ad;
        @ColorRes
        public static final int interaction_c_FF4b3a=0x7f0600ae;
        @ColorRes
        public static final int interaction_c_FF5D4E=0x7f0600af;
        @ColorRes
        public static final int interaction_c_FF8D83=0x7f0600b0;
        @ColorRes
        public static final int interaction_c_FF9900=0x7f0600b1;
        @ColorRes
        public static final int interaction_c_FFBEB8=0x7f0600b2;
        @ColorRes
        public static final int interaction_c_FFCF0F=0x7f0600b3;
        @ColorRes
        public static final int interaction_c_FFECEC=0x7f0600b4;
        /**
         * interaction_c_FFFFFF at 0xb5 is followed by the five FF_ names at 0xb6 to 0xba, because
         * 'F' sorts before '_'. The lowercase cc222222 at 0xbb then comes after all of them.
         */
        @ColorRes
        public static final int interaction_c_FFFFFF=0x7f0600b5;
        @ColorRes
        public static final int interaction_c_FF_0ECCB0=0x7f0600b6;
        @ColorRes
        public static final int interaction_c_FF_222222=0x7f0600b7;
        @ColorRes
        public static final int interaction_c_FF_C09603=0x7f0600b8;
        @ColorRes
        public static final int interaction_c_FF_F8F8F8=0x7f0600b9;
        @ColorRes
        public static final int interaction_c_FF_FF4B3B=0x7f0600ba;
        @ColorRes
        public static final int interaction_c_cc222222=0x7f0600bb;
        @ColorRes
        public static final int interaction_c_e5222222=0x7f0600bc;
        @ColorRes
        public static final int interaction_c_e5_ff0000=0x7f0600bd;
        @ColorRes
        public static final int interaction_c_e5e5e5=0x7f0600be;
        @ColorRes
        public static final int interaction_c_f8f8f8=0x7f0600bf;
        @ColorRes
        public static final int interaction_c_ff0000=0x7f0600c0;
        @ColorRes
        public static final int interaction_c_ff222222=0x7f0600c1;
        @ColorRes
        public static final int interaction_c_fff6f5=0x7f0600c2;
        @ColorRes
        public static final int interaction_c_fff8f8f8=0x7f0600c3;
        @ColorRes
        public static final int interaction_c_ffff4b3b=0x7f0600c4;
        @ColorRes
        public static final int interaction_color_1cdce9_bg=0x7f0600c5;
        @ColorRes
        public static final int interaction_color_24e2ff=0x7f0600c6;
        @ColorRes
        public static final int interaction_color_40_persent_fe4b3a=0x7f0600c7;
        @ColorRes
        public static final int interaction_color_666666=0x7f0600c8;
        @ColorRes
        public static final int interaction_color_d8=0x7f0600c9;
        @ColorRes
        public static final int interaction_color_fe4b3a=0x7f0600ca;
        @ColorRes
        public static final int interaction_color_ffffff=0x7f0600cb;
        @ColorRes
        public static final int interaction_common_red_bg=0x7f0600cc;
        @ColorRes
        public static final int interaction_cursor_color=0x7f0600cd;
        @ColorRes
        public static final int interaction_e6e6e6=0x7f0600ce;
        @ColorRes
        public static final int interaction_eeeeee=0x7f0600cf;
        @ColorRes
        public static final int interaction_gray_494949=0x7f0600d0;
        @ColorRes
        public static final int interaction_gray_646464=0x7f0600d1;
        @ColorRes
        public static final int interaction_light_gray_f8f8f8=0x7f0600d2;
        @ColorRes
        public static final int interaction_loading_color=0x7f0600d3;
        @ColorRes
        public static final int interaction_qa_083377FF=0x7f0600d4;
        /**
         * interaction_qa_1A3377FF at 0xd5 and interaction_qa_1a3377ff at 0xd6 differ only in
         * letter case, and each resolves to its own id.
         */
        @ColorRes
        public static final int interaction_qa_1A3377FF=0x7f0600d5;
        @ColorRes
        public static final int interaction_qa_1a3377ff=0x7f0600d6;
        @ColorRes
        public static final int interaction_qa_1afe4b3b=0x7f0600d7;
        @ColorRes
        public static final int interaction_qa_222222=0x7f0600d8;
        @ColorRes
        public static final int interaction_qa_303377FF=0x7f0600d9;
        @ColorRes
        public static final int interaction_qa_3377ff=0x7f0600da;
        @ColorRes
        public static final int interaction_qa_494949=0x7f0600db;
        @ColorRes
        public static final int interaction_qa_646464=0x7f0600dc;
        @ColorRes
        public static final int interaction_qa_80000000=0x7f0600dd;
        @ColorRes
        public static final int interaction_qa_80ffffff=0x7f0600de;
        @ColorRes
        public static final int interaction_qa_9b9b9b=0x7f0600df;
        @ColorRes
        public static final int interaction_qa_CC3377FF=0x7f0600e0;
        @ColorRes
        public static final int interaction_qa_a7a7a7=0x7f0600e1;
        /**
         * interaction_qa_a7a7a7_22222_enable_state at 0xe2 follows interaction_qa_a7a7a7 at 0xe1
         * because the shorter name is its prefix.
         */
        @ColorRes
        public static final int interaction_qa_a7a7a7_22222_enable_state=0x7f0600e2;
        @ColorRes
        public static final int interaction_qa_c_60222222=0x7f0600e3;
        @ColorRes
        public static final int interaction_qa_c_FFF6F5=0x7f0600e4;
        @ColorRes
        public static final int interaction_qa_eeeeee=0x7f0600e5;
        @ColorRes
        public static final int interaction_qa_f8f8f8=0x7f0600e6;
        @ColorRes
        public static final int interaction_qa_fe3a3a=0x7f0600e7;
        @ColorRes
        public static final int interaction_qa_fe4b3a=0x7f0600e8;
        @ColorRes
        public static final int interaction_qa_fe4b3b=0x7f0600e9;
        @ColorRes
        public static final int interaction_qa_ffedeb=0x7f0600ea;
        @ColorRes
        public static final int interaction_qa_fff1f0=0x7f0600eb;
        @ColorRes
        public static final int interaction_qa_ffffff=0x7f0600ec;
        @ColorRes
        public static final int interaction_qa_white=0x7f0600ed;
        @ColorRes
        public static final int interaction_red_ff5d4e=0x7f0600ee;
        @ColorRes
        public static final int interaction_shap_ff4b3b=0x7f0600ef;
        @ColorRes
        public static final int interaction_shimmer_color=0x7f0600f0;
        @ColorRes
        public static final int interaction_topic_5_persent_gray_bg=0x7f0600f1;
        @ColorRes
        public static final int interaction_topic_red_bg=0x7f0600f2;
        @ColorRes
        public static final int interaction_transparent=0x7f0600f3;
        @ColorRes
        public static final int interaction_white=0x7f0600f4;
        @ColorRes
        public static final int interaction_white_ffffff=0x7f0600f5;
        /**
         * The publish_ colors fill 0xf6 to 0x10a, twenty-one entries. publish_colorAccent precedes
         * publish_colorAccentTransparent30 by prefix, and publish_colorGray1 to publish_colorGray8
         * sit consecutively at 0xf8 to 0xff.
         */
        @ColorRes
        public static final int publish_colorAccent=0x7f0600f6;
        @ColorRes
        public static final int publish_colorAccentTransparent30=0x7f0600f7;
        @ColorRes
        public static final int publish_colorGray1=0x7f0600f8;
        @ColorRes
        public static final int publish_colorGray2=0x7f0600f9;
        @ColorRes
        public static final int publish_colorGray3=0x7f0600fa;
        @ColorRes
        public static final int publish_colorGray4=0x7f0600fb;
        @ColorRes
        public static final int publish_colorGray5=0x7f0600fc;
        @ColorRes
        public static final int publish_colorGray6=0x7f0600fd;
        @ColorRes
        public static final int publish_colorGray7=0x7f0600fe;
        @ColorRes
        public static final int publish_colorGray8=0x7f0600ff;
        @ColorRes
        public static final int publish_colorGreen=0x7f060100;
        @ColorRes
        public static final int publish_colorLightGray=0x7f060101;
        @ColorRes
        public static final int publish_colorTextWhite=0x7f060102;
        @ColorRes
        public static final int publish_color_disable=0x7f060103;
        @ColorRes
        public static final int publish_input_text_color=0x7f060104;
        @ColorRes
        public static final int publish_record_progress=0x7f060105;
        @ColorRes
        public static final int publish_record_progress_pending=0x7f060106;
        @ColorRes
        public static final int publish_record_settings_tip=0x7f060107;
        @ColorRes
        public static final int publish_time_bg_normal=0x7f060108;
        @ColorRes
        public static final int publish_time_bg_selected=0x7f060109;
        @ColorRes
        public static final int publish_video_color_blue=0x7f06010a;
        /**
         * qa_c_2ACA41 at 0x10b sits between the publish_ names and the skin_ names, which take
         * 0x10c to 0x116, because 'p' < 'q' < 's'.
         */
        @ColorRes
        public static final int qa_c_2ACA41=0x7f06010b;
        @ColorRes
        public static final int skin_color_bg_1=0x7f06010c;
        @ColorRes
        public static final int skin_color_bg_3=0x7f06010d;
        @ColorRes
        public static final int skin_color_bg_3_press=0x7f06010e;
        @ColorRes
        public static final int skin_color_compare_win=0x7f06010f;
        @ColorRes
        public static final int skin_color_ln_1=0x7f060110;
        @ColorRes
        public static final int skin_color_ln_1_press=0x7f060111;
        @ColorRes
        public static final int skin_color_ln_3=0x7f060112;
        @ColorRes
        public static final int skin_color_radio_button_blue=0x7f060113;
        @ColorRes
        public static final int skin_color_tx_gray_white=0x7f060114;
        @ColorRes
        public static final int skin_color_unfollowed_bg=0x7f060115;
        @ColorRes
        public static final int skin_video_color_progress=0x7f060116;
        /**
         * transparent at 0x117 and interaction_transparent at 0xf3 are different ids, and likewise
         * white at 0x118 and interaction_white at 0xf4.
         */
        @ColorRes
        public static final int transparent=0x7f060117;
        @ColorRes
        public static final int white=0x7f060118;
        /**
         * Last color, at entry 0x119 = 281. white sorts before white_eaeef5 because it is the
         * prefix.
         */
        @ColorRes
        public static final int white_eaeef5=0x7f060119;
    }

    /**
     * The ids that the module's @BindView and @OnClick annotations name; the numbers only feed the
     * annotations (the _ViewBinding classes read R.id by name).
     */
    public static final class id {
        /**
         * appbar_layout opens the view ids at 0x7f0c0001. The 84 ids run to 0x7f0c0054 one apart,
         * with no gaps, in ASCII order of the names. Because they are constant variables, they are
         * valid as case labels, for example switch (v.getId()) { case R2.id.iv_close: ... }.
         */
        @IdRes
        public static final int appbar_layout = 0x7f0c0001;
        /**
         * bp_refresh at 0x02 and interaction_qa_bp_refresh at 0x07 are separate ids. Finding a
         * view by one will not return a view tagged with the other.
         */
        @IdRes
        public static final int bp_refresh = 0x7f0c0002;
        @IdRes
        public static final int car_message = 0x7f0c0003;
        @IdRes
        public static final int container = 0x7f0c0004;
        /**
         * fl_title at 0x05 likewise has a separate twin, interaction_qa_fl_title at 0x09. Similar
         * prefixed twins recur for head_content, head_title, navigation_view and recyclerView.
         */
        @IdRes
        public static final int fl_title = 0x7f0c0005;
        @IdRes
        public static final int interaction_qa_back_iv = 0x7f0c0006;
        @IdRes
        public static final int interaction_qa_bp_refresh = 0x7f0c0007;
        @IdRes
        public static final int interaction_qa_empty_footer = 0x7f0c0008;
        @IdRes
        public static final int interaction_qa_fl_title = 0x7f0c0009;
        @IdRes
        public static final int interaction_qa_footer = 0x7f0c000a;
        @IdRes
        public static final int interaction_qa_iv_head_content = 0x7f0c000b;
        @IdRes
        public static final int interaction_qa_live_header_iv = 0x7f0c000c;
        @IdRes
        public static final int interaction_qa_ll_title = 0x7f0c000d;
        @IdRes
        public static final int interaction_qa_loading = 0x7f0c000e;
        @IdRes
        public static final int interaction_qa_loading_view = 0x7f0c000f;
        @IdRes
        public static final int interaction_qa_navigation_view = 0x7f0c0010;
        @IdRes
        public static final int interaction_qa_pic_num_tv = 0x7f0c0011;
        @IdRes
        public static final int interaction_qa_ppbar_layout = 0x7f0c0012;
        @IdRes
        public static final int interaction_qa_re_close_iv = 0x7f0c0013;
        /**
         * interaction_qa_recyclerView at 0x14 and recyclerView at 0x33 are different ids. The
         * capital 'V' sits inside both names, so it does not affect their relative order.
         */
        @IdRes
        public static final int interaction_qa_recyclerView = 0x7f0c0014;
        @IdRes
        public static final int interaction_qa_tv_head_content = 0x7f0c0015;
        @IdRes
        public static final int interaction_qa_tv_head_title = 0x7f0c0016;
        /**
         * iv_addv at 0x17 and iv_live_addv at 0x1d are unrelated ids. The live_ names are pushed
         * later by the 'l' after "iv_".
         */
        @IdRes
        public static final int iv_addv = 0x7f0c0017;
        @IdRes
        public static final int iv_ask = 0x7f0c0018;
        @IdRes
        public static final int iv_ask_repley = 0x7f0c0019;
        @IdRes
        public static final int iv_car_image = 0x7f0c001a;
        @IdRes
        public static final int iv_close = 0x7f0c001b;
        @IdRes
        public static final int iv_head_content = 0x7f0c001c;
        @IdRes
        public static final int iv_live_addv = 0x7f0c001d;
        @IdRes
        public static final int iv_live_car_image = 0x7f0c001e;
        @IdRes
        public static final int iv_recoment = 0x7f0c001f;
        /**
         * iv_replyHeadPic at 0x20 precedes iv_replySigV at 0x21 because 'H' sorts before 'S'.
         */
        @IdRes
        public static final int iv_replyHeadPic = 0x7f0c0020;
        @IdRes
        public static final int iv_replySigV = 0x7f0c0021;
        @IdRes
        public static final int ll_major = 0x7f0c0022;
        @IdRes
        public static final int ll_topic = 0x7f0c0023;
        @IdRes
        public static final int navigation_view = 0x7f0c0024;
        @IdRes
        public static final int picture_selector = 0x7f0c0025;
        @IdRes
        public static final int qa_attention_view = 0x7f0c0026;
        @IdRes
        public static final int qa_header_rl = 0x7f0c0027;
        @IdRes
        public static final int qa_iv_carintroduce_changecarback = 0x7f0c0028;
        @IdRes
        public static final int qa_loading_fl = 0x7f0c0029;
        @IdRes
        public static final int qa_report_refresh = 0x7f0c002a;
        @IdRes
        public static final int qa_rv_report_detail = 0x7f0c002b;
        @IdRes
        public static final int qa_tv_carintroduce_changecar = 0x7f0c002c;
        /**
         * qa_tv_indicator_1 at 0x2d and qa_tv_indicator_2 at 0x2e are adjacent only through name
         * order; each should be referred to by its own name.
         */
        @IdRes
        public static final int qa_tv_indicator_1 = 0x7f0c002d;
        @IdRes
        public static final int qa_tv_indicator_2 = 0x7f0c002e;
        @IdRes
        public static final int qa_tv_question = 0x7f0c002f;
        @IdRes
        public static final int qa_vp_content = 0x7f0c0030;
        /**
         * question_desc_et at 0x31 precedes question_et at 0x32 because 'd' sorts before 'e' after
         * "question_".
         */
        @IdRes
        public static final int question_desc_et = 0x7f0c0031;
        @IdRes
        public static final int question_et = 0x7f0c0032;
        @IdRes
        public static final int recyclerView = 0x7f0c0033;
        @IdRes
        public static final int refresh_layout = 0x7f0c0034;
        @IdRes
        public static final int reward_time = 0x7f0c0035;
        @IdRes
        public static final int rl_ask = 0x7f0c0036;
        @IdRes
        public static final int rl_footer = 0x7f0c0037;
        @IdRes
        public static final int rl_interaction_qa_related_tip = 0x7f0c0038;
        @IdRes
        public static final int rl_live_footer = 0x7f0c0039;
        @IdRes
        public static final int rl_live_image_footer = 0x7f0c003a;
        @IdRes
        public static final int rv_interaction_qa_related = 0x7f0c003b;
        @IdRes
        public static final int rv_major = 0x7f0c003c;
        @IdRes
        public static final int sv_question = 0x7f0c003d;
        /**
         * tv_carName at 0x3e and tv_car_name at 0x3f differ only in case and underscore. 'N'
         * (0x4E) sorts before '_' (0x5F), and each name binds its own id.
         */
        @IdRes
        public static final int tv_carName = 0x7f0c003e;
        @IdRes
        public static final int tv_car_name = 0x7f0c003f;
        @IdRes
        public static final int tv_content = 0x7f0c0040;
        @IdRes
        public static final int tv_count = 0x7f0c0041;
        /**
         * tv_head_content at 0x42 is distinct from iv_head_content at 0x1c and from
         * interaction_qa_tv_head_content at 0x15, so a lookup by the wrong one finds nothing or a
         * different view.
         */
        @IdRes
        public static final int tv_head_content = 0x7f0c0042;
        @IdRes
        public static final int tv_head_title = 0x7f0c0043;
        /**
         * The tv_live_ names take 0x44 to 0x48 in the order content, middle_padding, people,
         * state, user_name, by the letter after the prefix.
         */
        @IdRes
        public static final int tv_live_content = 0x7f0c0044;
        @IdRes
        public static final int tv_live_middle_padding = 0x7f0c0045;
        @IdRes
        public static final int tv_live_people = 0x7f0c0046;
        @IdRes
        public static final int tv_live_state = 0x7f0c0047;
        @IdRes
        public static final int tv_live_user_name = 0x7f0c0048;
        @IdRes
        public static final int tv_name = 0x7f0c0049;
        /**
         * tv_next at 0x4a and tv_pre at 0x4c are not adjacent, because tv_no_pass at 0x4b sorts
         * between them ("ne" < "no" < "pr").
         */
        @IdRes
        public static final int tv_next = 0x7f0c004a;
        @IdRes
        public static final int tv_no_pass = 0x7f0c004b;
        @IdRes
        public static final int tv_pre = 0x7f0c004c;
        @IdRes
        public static final int tv_review = 0x7f0c004d;
        @IdRes
        public static final int tv_select_car = 0x7f0c004e;
        @IdRes
        public static final int tv_technician = 0x7f0c004f;
        /**
         * tv_topName at 0x50 and tv_top_name at 0x51 repeat the case-and-underscore split seen
         * with tv_carName.
         */
        @IdRes
        public static final int tv_topName = 0x7f0c0050;
        @IdRes
        public static final int tv_top_name = 0x7f0c0051;
        @IdRes
        public static final int tv_topic = 0x7f0c0052;
        @IdRes
        public static final int tv_userName = 0x7f0c0053;
        /**
         * Last id, at entry 0x54 = 84, one above tv_userName. The uppercase 'N' again puts the
         * camel-case name first.
         */
        @IdRes
        public static final int tv_user_name = 0x7f0c0054;
    }
}
