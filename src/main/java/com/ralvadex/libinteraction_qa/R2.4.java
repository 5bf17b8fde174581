package com.ralvadex.libinteraction_qa;

import android.support.annotation.ColorRes;

/**
 * Every field here is a static final int with a constant initializer, so each is a compile-time
 * constant. That lets the values appear wherever Java requires a constant, such as annotation
 * arguments and switch case labels. It also means classes compiled against this one copy the
 * number itself rather than a reference to the field. Changing a value therefore only reaches code
 * that is recompiled afterwards.
 */
public final class R2 {
  /**
   * The ids in this class use the Android resource id layout 0xPPTTEEEE: package byte, then type
   * byte, then a 16-bit entry index. All of them share package 0x7f and type 0x06, and only the
   * entry index differs. The indices run without gaps from 0x0001 to 0x0119, which gives 281
   * entries. No two fields share a value.
   */
  public static final class color {
    @ColorRes
    public static final int black=0x7f060001;
    @ColorRes
    public static final int black_333333=0x7f060002;
    @ColorRes
    public static final int black_454545=0x7f060003;
    @ColorRes
    public static final int blue_339cfe=0x7f060004;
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
    /**
     * Entries are ordered by the ASCII order of their names, not by the color a name suggests. So
     * gray_919191 comes before grey_33, because 'a' sorts before 'e'. Since consecutive names hold
     * consecutive ids, a new name placed between two existing ones has no free value. Every later
     * id in this class would have to move up by one.
     */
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
     * The spelling of this name is used exactly as written, and referrers must use the same
     * spelling. It sorts before every interaction_ name because 'i' comes before 't' at the eighth
     * character.
     */
    @ColorRes
    public static final int interaciton_qa_fff6f5=0x7f06002f;
    @ColorRes
    public static final int interaction_4_persent_color_white=0x7f060030;
    @ColorRes
    public static final int interaction_4_persent_white=0x7f060031;
    @ColorRes
    public static final int interaction_646464=0x7f060032;
    @ColorRes
    public static final int interaction_64_persent_color_22=0x7f060033;
    @ColorRes
    public static final int interaction_70_persent_white=0x7f060034;
    /**
     * Uppercase letters sort before lowercase ones and before '_'. That is why this field comes
     * ahead of the interaction_base_c_ group even though its letters follow them in the alphabet.
     */
    @ColorRes
    public static final int interaction_FFFEFE=0x7f060035;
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
    /**
     * In ASCII, '2' sorts before '9', and '9' before '_'. So interaction_c_99222222,
     * interaction_c_999999 and interaction_c_99_222222 hold three consecutive ids in that order.
     * Each is a separate field with its own id.
     */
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
     * Java identifiers are case-sensitive, so interaction_c_FE4B3A here and interaction_c_FE4b3a
     * below are two distinct fields with distinct ids. Swapping one spelling for the other in a
     * caller silently selects the other id.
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
     * interaction_qa_1A3377FF and interaction_qa_1a3377ff differ only in letter case, so they hold
     * separate ids, 0x7f0600d5 and 0x7f0600d6. References must match the exact case.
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
     * A name that extends another name sorts directly after it. So this field takes the id one
     * past interaction_qa_a7a7a7, at entry 0x00e2.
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
    @ColorRes
    public static final int transparent=0x7f060117;
    /**
     * The last entry index is 0x0119, which is 281 in decimal and matches the field count. A new
     * color whose name sorts after white_eaeef5 would take 0x7f06011a without shifting any
     * existing value.
     */
    @ColorRes
    public static final int white=0x7f060118;
    @ColorRes
    public static final int white_eaeef5=0x7f060119;
  }
}
