package com.ralvadex.interaction_evaluation;

import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;

/**
 * Drawable and dimen resource id constants.
 */
public final class R2 {
  /**
   * Each id follows the Android 0xPPTTEEEE layout: package byte 0x7f, a type byte shared by every
   * field in this class (0x09), and a 16-bit entry index counting up from 0x0001 in name order.
   * For example, 0x7f09000a is type 0x09, entry 10. The 128 drawable entries end at 0x0080.
   */
  public static final class drawable {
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
     * Name order puts protocol_select, protocol_selector and protocol_unselect at 0x1a, 0x1b and
     * 0x1c. The selector sits between the two state images only because of sorting, not because of
     * any link between them.
     */
    @DrawableRes
    public static final int interaction_base_common_clud_car_protocol_select=0x7f09001a;
    @DrawableRes
    public static final int interaction_base_common_clud_car_protocol_selector=0x7f09001b;
    @DrawableRes
    public static final int interaction_base_common_clud_car_protocol_unselect=0x7f09001c;
    /**
     * The _new comment and share icons follow the same pattern: each is its base id plus one, 0x1d
     * then 0x1e and 0x25 then 0x26.
     */
    @DrawableRes
    public static final int interaction_base_common_comment_icon=0x7f09001d;
    @DrawableRes
    public static final int interaction_base_common_comment_icon_new=0x7f09001e;
    @DrawableRes
    public static final int interaction_base_common_has_attention=0x7f09001f;
    /**
     * Each praise image and its _new variant are separate consecutive ids (0x20 and 0x21, then
     * 0x22 and 0x23). Choosing the _new name changes the id that gets resolved.
     */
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
    /**
     * interaction_base_concern_loading is a different id from
     * interaction_evaluation_concern_loading (0x7f090028 against 0x7f09004c), even though the
     * suffixes match.
     */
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
    /**
     * interaction_base_ico_v_big_yichelogo and its _high variant are consecutive entries, 0x31 and
     * 0x32, and stay separate resources.
     */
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
    /**
     * The _high variant sorts directly after its base name, so each one is its base id plus one:
     * 0x3e then 0x3f here, and 0x40 then 0x41 for the yellow pair.
     */
    @DrawableRes
    public static final int interaction_base_user_blue_vip_icon=0x7f09003e;
    @DrawableRes
    public static final int interaction_base_user_blue_vip_icon_high=0x7f09003f;
    @DrawableRes
    public static final int interaction_base_user_yellow_vip_icon=0x7f090040;
    @DrawableRes
    public static final int interaction_base_user_yellow_vip_icon_high=0x7f090041;
    @DrawableRes
    public static final int interaction_base_xuanche_ico_down=0x7f090042;
    /**
     * The interaction_evaluation_ block begins at entry 0x0043, right after the 66
     * interaction_base_ entries. Several names occur under both prefixes: add_attention_icon,
     * add_video, addphoto, shape_market_tag_r and xuanche_ico_down. Each pair holds two distinct
     * ids, so changing the prefix in a reference switches to a different drawable.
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
     * interaction_evaluation_concer_loading (0x4b) and interaction_evaluation_concern_loading
     * (0x4c) are two separate constants. Referring to one never resolves to the other's drawable.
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
    /**
     * dafen_like28 (0x50) sorts before dafen_like_press28 (0x51) because the digit '2' comes
     * before '_' in text order.
     */
    @DrawableRes
    public static final int interaction_evaluation_dafen_like28=0x7f090050;
    @DrawableRes
    public static final int interaction_evaluation_dafen_like_press28=0x7f090051;
    @DrawableRes
    public static final int interaction_evaluation_dot=0x7f090052;
    /**
     * The five dp_ico_ph entries are consecutive, 0x53 to 0x57, so each id is the one before plus
     * one. That only holds while no other name sorts between them.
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
     * The ranking score half image and the ranklist score empty and full images differ in
     * spelling. They sort as three separate entries, 0x5c, 0x5d and 0x5e.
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
    /**
     * The three publish_detail_title entries run 0x62, 0x63 and 0x64 in suffix order, because a
     * single-digit suffix sorts the same as text and as a number.
     */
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
    @DrawableRes
    public static final int interaction_evaluation_yuyinico=0x7f090080;
  }
  /**
   * Dimen ids carry type byte 0x08, so they never equal a drawable id even when the entry index
   * matches. For example, s1 is 0x7f080001 and the first drawable is 0x7f090001. Each value is a
   * resource id, not a size; Resources.getDimension or getDimensionPixelSize turns it into pixels.
   */
  public static final class dimen {
    @DimenRes
    public static final int s1=0x7f080001;
    @DimenRes
    public static final int s10=0x7f080002;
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
     * Names are ordered as text, not by their numeric suffix. s1, s10, s100 and s11 through s19
     * all come before s2, so s2 gets entry 0x000d (13), not 2. Never work out an id from the
     * digits in its name; read the constant.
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
    @DimenRes
    public static final int s99=0x7f080064;
    /**
     * The x entries carry on the same entry counter straight after s99. The s entries fill 0x0001
     * to 0x0064, which is 100 ids, so x1 starts at 0x0065 (101).
     */
    @DimenRes
    public static final int x1=0x7f080065;
    /**
     * x10 comes before x100 to x109, and x11 follows them at 0x0071. As with the s entries, the
     * digits in a name are not the entry index.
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
    @DimenRes
    public static final int x138=0x7f080090;
    /**
     * The final dimen entry is 0x0091 (145): 100 s entries plus 45 x entries, with no gap in the
     * sequence.
     */
    @DimenRes
    public static final int x139=0x7f080091;
  }
}
