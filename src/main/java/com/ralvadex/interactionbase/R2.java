/*
 * Holds integer constants that name Android resources of one package, grouped by resource kind
 * into nested classes: animations, attributes, colors, dimensions, drawables, view ids, layouts,
 * strings and styleable indices. There is no logic and no mutable state. Every member is a public
 * static final int set from a literal, so javac treats it as a compile-time constant and copies
 * the number into any class that reads it. A class compiled against an older copy therefore keeps
 * the old numbers until it is recompiled. In each resource class the values rise by one in
 * declaration order, and the classes use ranges that do not overlap; the styleable class instead
 * holds small array positions that repeat.
 */
package com.ralvadex.interactionbase;

import android.support.annotation.AnimRes;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.annotation.StyleableRes;

/**
 * Only static nested classes are declared, so a constant is reached as R2.color.name with no R2
 * instance. Because every field is a constant expression, any of them can be used where Java
 * demands one, such as an annotation argument or a switch case label.
 */
public final class R2 {

    /**
     * Two animation resource IDs with consecutive values. Each is an ID to pass to an animation
     * loader, not an animation object, and it means nothing outside the resource table it was
     * generated for.
     */
    public static final class anim {
        /**
         * First anim entry; the next entry's value is this one plus one, following declaration
         * order.
         */
        @AnimRes
        public static final int interaction_base_push_up_in_300 = 2130771969;
        @AnimRes
        public static final int interaction_base_push_up_out_300 = 2130771970;
    }

    /**
     * Thirteen attribute IDs, the values running one apart from first to last. The riv entries
     * line up with the RoundedImageView entries of the styleable class, and the plain
     * corner_radius entry lines up with the GridImageContainerView entry. The match is by name.
     * Attribute IDs name attributes; the styleable constants are what index into an attribute
     * array once the attributes have been read.
     */
    public static final class attr {
        /**
         * Lowest attr value, and the one whose name matches the single GridImageContainerView
         * styleable entry, which sits at index 0.
         */
        @AttrRes
        public static final int interaction_base_corner_radius = 2130968577;
        @AttrRes
        public static final int interaction_base_riv_border_color = 2130968578;
        @AttrRes
        public static final int interaction_base_riv_border_width = 2130968579;
        @AttrRes
        public static final int interaction_base_riv_corner_radius = 2130968580;
        @AttrRes
        public static final int interaction_base_riv_corner_radius_bottom_left = 2130968581;
        @AttrRes
        public static final int interaction_base_riv_corner_radius_bottom_right = 2130968582;
        @AttrRes
        public static final int interaction_base_riv_corner_radius_top_left = 2130968583;
        @AttrRes
        public static final int interaction_base_riv_corner_radius_top_right = 2130968584;
        @AttrRes
        public static final int interaction_base_riv_mutate_background = 2130968585;
        /**
         * In this file, subtracting the corner_radius attr value from any riv attr value gives
         * that attribute's RoundedImageView styleable index: here the difference is 9, and the
         * styleable riv_oval constant is also 9. The relation is visible in the numbers below;
         * nothing here enforces it.
         */
        @AttrRes
        public static final int interaction_base_riv_oval = 2130968586;
        @AttrRes
        public static final int interaction_base_riv_tile_mode = 2130968587;
        @AttrRes
        public static final int interaction_base_riv_tile_mode_x = 2130968588;
        @AttrRes
        public static final int interaction_base_riv_tile_mode_y = 2130968589;
    }

    /**
     * Twenty-two color resource IDs. Each value is a lookup key into the resource table, not an
     * ARGB color, so it must be resolved through Resources or a compat helper before it is handed
     * to an API that takes a color int. Passing the raw ID draws an unrelated color. The ColorRes
     * tag lets lint flag that mix-up.
     */
    public static final class color {
        /**
         * Names are kept exactly as written, including the mixed case of their suffixes. Case
         * matters both to Java and to resource names, so a reference must match the spelling here.
         */
        @ColorRes
        public static final int interaction_base_c_18BE6A = 2131099649;
        @ColorRes
        public static final int interaction_base_c_222222 = 2131099650;
        @ColorRes
        public static final int interaction_base_c_3377ff = 2131099651;
        @ColorRes
        public static final int interaction_base_c_50000000 = 2131099652;
        @ColorRes
        public static final int interaction_base_c_60222222 = 2131099653;
        @ColorRes
        public static final int interaction_base_c_646464 = 2131099654;
        @ColorRes
        public static final int interaction_base_c_66222222 = 2131099655;
        @ColorRes
        public static final int interaction_base_c_666666 = 2131099656;
        @ColorRes
        public static final int interaction_base_c_70A3D0 = 2131099657;
        @ColorRes
        public static final int interaction_base_c_9181b1 = 2131099658;
        @ColorRes
        public static final int interaction_base_c_9CA89A = 2131099659;
        @ColorRes
        public static final int interaction_base_c_E6E6E6 = 2131099660;
        @ColorRes
        public static final int interaction_base_c_FF4b3b = 2131099661;
        @ColorRes
        public static final int interaction_base_c_FFEDEB = 2131099662;
        @ColorRes
        public static final int interaction_base_c_a7a7a7 = 2131099663;
        @ColorRes
        public static final int interaction_base_c_b89280 = 2131099664;
        @ColorRes
        public static final int interaction_base_c_c36d7a = 2131099665;
        @ColorRes
        public static final int interaction_base_c_cccccc = 2131099666;
        @ColorRes
        public static final int interaction_base_c_eeeeee = 2131099667;
        @ColorRes
        public static final int interaction_base_c_fe4b3a = 2131099668;
        @ColorRes
        public static final int interaction_base_c_fff6f5 = 2131099669;
        @ColorRes
        public static final int interaction_base_c_ffffff = 2131099670;
    }

    /**
     * Holds 2102 dimension IDs under three prefixes: one hundred s entries, seven hundred twenty x
     * entries, and 1282 y entries that include two with an underscore. Inside each prefix, names
     * are ordered as strings, not as numbers, and the values follow that order, so a name's
     * numeric suffix says nothing about its value. Each value is resolved through Resources to get
     * a size; the ID itself is not a size.
     */
    public static final class dimen {
        /**
         * First dimension ID, with value 2131230721; every later dimen value is this one plus its
         * position in the class.
         */
        @DimenRes
        public static final int s1 = 2131230721;
        /**
         * Comes right after s1 with value 2131230722, because as strings "s10" sorts before "s2".
         */
        @DimenRes
        public static final int s10 = 2131230722;
        /**
         * The three-digit name sorts between s10 and s11, since "s100" and "s10" share a prefix
         * and the longer string comes after the shorter.
         */
        @DimenRes
        public static final int s100 = 2131230723;
        @DimenRes
        public static final int s11 = 2131230724;
        @DimenRes
        public static final int s12 = 2131230725;
        @DimenRes
        public static final int s13 = 2131230726;
        @DimenRes
        public static final int s14 = 2131230727;
        @DimenRes
        public static final int s15 = 2131230728;
        @DimenRes
        public static final int s16 = 2131230729;
        @DimenRes
        public static final int s17 = 2131230730;
        @DimenRes
        public static final int s18 = 2131230731;
        @DimenRes
        public static final int s19 = 2131230732;
        /**
         * Value 2131230733, reached only after the eleven s1x names and s100, which all sort ahead
         * of "s2".
         */
        @DimenRes
        public static final int s2 = 2131230733;
        @DimenRes
        public static final int s20 = 2131230734;
        @DimenRes
        public static final int s21 = 2131230735;
        @DimenRes
        public static final int s22 = 2131230736;
        @DimenRes
        public static final int s23 = 2131230737;
        @DimenRes
        public static final int s24 = 2131230738;
        @DimenRes
        public static final int s25 = 2131230739;
        @DimenRes
        public static final int s26 = 2131230740;
        @DimenRes
        public static final int s27 = 2131230741;
        @DimenRes
        public static final int s28 = 2131230742;
        @DimenRes
        public static final int s29 = 2131230743;
        @DimenRes
        public static final int s3 = 2131230744;
        @DimenRes
        public static final int s30 = 2131230745;
        @DimenRes
        public static final int s31 = 2131230746;
        @DimenRes
        public static final int s32 = 2131230747;
        @DimenRes
        public static final int s33 = 2131230748;
        @DimenRes
        public static final int s34 = 2131230749;
        @DimenRes
        public static final int s35 = 2131230750;
        @DimenRes
        public static final int s36 = 2131230751;
        @DimenRes
        public static final int s37 = 2131230752;
        @DimenRes
        public static final int s38 = 2131230753;
        @DimenRes
        public static final int s39 = 2131230754;
        @DimenRes
        public static final int s4 = 2131230755;
        @DimenRes
        public static final int s40 = 2131230756;
        @DimenRes
        public static final int s41 = 2131230757;
        @DimenRes
        public static final int s42 = 2131230758;
        @DimenRes
        public static final int s43 = 2131230759;
        @DimenRes
        public static final int s44 = 2131230760;
        @DimenRes
        public static final int s45 = 2131230761;
        @DimenRes
        public static final int s46 = 2131230762;
        @DimenRes
        public static final int s47 = 2131230763;
        @DimenRes
        public static final int s48 = 2131230764;
        @DimenRes
        public static final int s49 = 2131230765;
        @DimenRes
        public static final int s5 = 2131230766;
        @DimenRes
        public static final int s50 = 2131230767;
        @DimenRes
        public static final int s51 = 2131230768;
        @DimenRes
        public static final int s52 = 2131230769;
        @DimenRes
        public static final int s53 = 2131230770;
        @DimenRes
        public static final int s54 = 2131230771;
        @DimenRes
        public static final int s55 = 2131230772;
        @DimenRes
        public static final int s56 = 2131230773;
        @DimenRes
        public static final int s57 = 2131230774;
        @DimenRes
        public static final int s58 = 2131230775;
        @DimenRes
        public static final int s59 = 2131230776;
        @DimenRes
        public static final int s6 = 2131230777;
        @DimenRes
        public static final int s60 = 2131230778;
        @DimenRes
        public static final int s61 = 2131230779;
        @DimenRes
        public static final int s62 = 2131230780;
        @DimenRes
        public static final int s63 = 2131230781;
        @DimenRes
        public static final int s64 = 2131230782;
        @DimenRes
        public static final int s65 = 2131230783;
        @DimenRes
        public static final int s66 = 2131230784;
        @DimenRes
        public static final int s67 = 2131230785;
        @DimenRes
        public static final int s68 = 2131230786;
        @DimenRes
        public static final int s69 = 2131230787;
        @DimenRes
        public static final int s7 = 2131230788;
        @DimenRes
        public static final int s70 = 2131230789;
        @DimenRes
        public static final int s71 = 2131230790;
        @DimenRes
        public static final int s72 = 2131230791;
        @DimenRes
        public static final int s73 = 2131230792;
        @DimenRes
        public static final int s74 = 2131230793;
        @DimenRes
        public static final int s75 = 2131230794;
        @DimenRes
        public static final int s76 = 2131230795;
        @DimenRes
        public static final int s77 = 2131230796;
        @DimenRes
        public static final int s78 = 2131230797;
        @DimenRes
        public static final int s79 = 2131230798;
        @DimenRes
        public static final int s8 = 2131230799;
        @DimenRes
        public static final int s80 = 2131230800;
        @DimenRes
        public static final int s81 = 2131230801;
        @DimenRes
        public static final int s82 = 2131230802;
        @DimenRes
        public static final int s83 = 2131230803;
        @DimenRes
        public static final int s84 = 2131230804;
        @DimenRes
        public static final int s85 = 2131230805;
        @DimenRes
        public static final int s86 = 2131230806;
        @DimenRes
        public static final int s87 = 2131230807;
        @DimenRes
        public static final int s88 = 2131230808;
        @DimenRes
        public static final int s89 = 2131230809;
        @DimenRes
        public static final int s9 = 2131230810;
        @DimenRes
        public static final int s90 = 2131230811;
        @DimenRes
        public static final int s91 = 2131230812;
        @DimenRes
        public static final int s92 = 2131230813;
        @DimenRes
        public static final int s93 = 2131230814;
        @DimenRes
        public static final int s94 = 2131230815;
        @DimenRes
        public static final int s95 = 2131230816;
        @DimenRes
        public static final int s96 = 2131230817;
        @DimenRes
        public static final int s97 = 2131230818;
        @DimenRes
        public static final int s98 = 2131230819;
        /**
         * Last s entry at 2131230820; the x series starts at the very next value, so the prefixes
         * form one unbroken run.
         */
        @DimenRes
        public static final int s99 = 2131230820;
        /**
         * First x entry at 2131230821, one above s99, because "s" sorts before "x".
         */
        @DimenRes
        public static final int x1 = 2131230821;
        @DimenRes
        public static final int x10 = 2131230822;
        /**
         * Three-digit x names sort inside the x10 group, so x100 to x109 all come before x11,
         * pushing x11 to 2131230833.
         */
        @DimenRes
        public static final int x100 = 2131230823;
        @DimenRes
        public static final int x101 = 2131230824;
        @DimenRes
        public static final int x102 = 2131230825;
        @DimenRes
        public static final int x103 = 2131230826;
        @DimenRes
        public static final int x104 = 2131230827;
        @DimenRes
        public static final int x105 = 2131230828;
        @DimenRes
        public static final int x106 = 2131230829;
        @DimenRes
        public static final int x107 = 2131230830;
        @DimenRes
        public static final int x108 = 2131230831;
        @DimenRes
        public static final int x109 = 2131230832;
        @DimenRes
        public static final int x11 = 2131230833;
        @DimenRes
        public static final int x110 = 2131230834;
        @DimenRes
        public static final int x111 = 2131230835;
        @DimenRes
        public static final int x112 = 2131230836;
        @DimenRes
        public static final int x113 = 2131230837;
        @DimenRes
        public static final int x114 = 2131230838;
        @DimenRes
        public static final int x115 = 2131230839;
        @DimenRes
        public static final int x116 = 2131230840;
        @DimenRes
        public static final int x117 = 2131230841;
        @DimenRes
        public static final int x118 = 2131230842;
        @DimenRes
        public static final int x119 = 2131230843;
        @DimenRes
        public static final int x12 = 2131230844;
        @DimenRes
        public static final int x120 = 2131230845;
        @DimenRes
        public static final int x121 = 2131230846;
        @DimenRes
        public static final int x122 = 2131230847;
        @DimenRes
        public static final int x123 = 2131230848;
        @DimenRes
        public static final int x124 = 2131230849;
        @DimenRes
        public static final int x125 = 2131230850;
        @DimenRes
        public static final int x126 = 2131230851;
        @DimenRes
        public static final int x127 = 2131230852;
        @DimenRes
        public static final int x128 = 2131230853;
        @DimenRes
        public static final int x129 = 2131230854;
        @DimenRes
        public static final int x13 = 2131230855;
        @DimenRes
        public static final int x130 = 2131230856;
        @DimenRes
        public static final int x131 = 2131230857;
        @DimenRes
        public static final int x132 = 2131230858;
        @DimenRes
        public static final int x133 = 2131230859;
        @DimenRes
        public static final int x134 = 2131230860;
        @DimenRes
        public static final int x135 = 2131230861;
        @DimenRes
        public static final int x136 = 2131230862;
        @DimenRes
        public static final int x137 = 2131230863;
        @DimenRes
        public static final int x138 = 2131230864;
        @DimenRes
        public static final int x139 = 2131230865;
        @DimenRes
        public static final int x14 = 2131230866;
        @DimenRes
        public static final int x140 = 2131230867;
        @DimenRes
        public static final int x141 = 2131230868;
        @DimenRes
        public static final int x142 = 2131230869;
        @DimenRes
        public static final int x143 = 2131230870;
        @DimenRes
        public static final int x144 = 2131230871;
        @DimenRes
        public static final int x145 = 2131230872;
        @DimenRes
        public static final int x146 = 2131230873;
        @DimenRes
        public static final int x147 = 2131230874;
        @DimenRes
        public static final int x148 = 2131230875;
        @DimenRes
        public static final int x149 = 2131230876;
        @DimenRes
        public static final int x15 = 2131230877;
        @DimenRes
        public static final int x150 = 2131230878;
        @DimenRes
        public static final int x151 = 2131230879;
        @DimenRes
        public static final int x152 = 2131230880;
        @DimenRes
        public static final int x153 = 2131230881;
        @DimenRes
        public static final int x154 = 2131230882;
        @DimenRes
        public static final int x155 = 2131230883;
        @DimenRes
        public static final int x156 = 2131230884;
        @DimenRes
        public static final int x157 = 2131230885;
        @DimenRes
        public static final int x158 = 2131230886;
        @DimenRes
        public static final int x159 = 2131230887;
        @DimenRes
        public static final int x16 = 2131230888;
        @DimenRes
        public static final int x160 = 2131230889;
        @DimenRes
        public static final int x161 = 2131230890;
        @DimenRes
        public static final int x162 = 2131230891;
        @DimenRes
        public static final int x163 = 2131230892;
        @DimenRes
        public static final int x164 = 2131230893;
        @DimenRes
        public static final int x165 = 2131230894;
        @DimenRes
        public static final int x166 = 2131230895;
        @DimenRes
        public static final int x167 = 2131230896;
        @DimenRes
        public static final int x168 = 2131230897;
        @DimenRes
        public static final int x169 = 2131230898;
        @DimenRes
        public static final int x17 = 2131230899;
        @DimenRes
        public static final int x170 = 2131230900;
        @DimenRes
        public static final int x171 = 2131230901;
        @DimenRes
        public static final int x172 = 2131230902;
        @DimenRes
        public static final int x173 = 2131230903;
        @DimenRes
        public static final int x174 = 2131230904;
        @DimenRes
        public static final int x175 = 2131230905;
        @DimenRes
        public static final int x176 = 2131230906;
        @DimenRes
        public static final int x177 = 2131230907;
        @DimenRes
        public static final int x178 = 2131230908;
        @DimenRes
        public static final int x179 = 2131230909;
        @DimenRes
        public static final int x18 = 2131230910;
        @DimenRes
        public static final int x180 = 2131230911;
        @DimenRes
        public static final int x181 = 2131230912;
        @DimenRes
        public static final int x182 = 2131230913;
        @DimenRes
        public static final int x183 = 2131230914;
        @DimenRes
        public static final int x184 = 2131230915;
        @DimenRes
        public static final int x185 = 2131230916;
        @DimenRes
        public static final int x186 = 2131230917;
        @DimenRes
        public static final int x187 = 2131230918;
        @DimenRes
        public static final int x188 = 2131230919;
        @DimenRes
        public static final int x189 = 2131230920;
        @DimenRes
        public static final int x19 = 2131230921;
        @DimenRes
        public static final int x190 = 2131230922;
        @DimenRes
        public static final int x191 = 2131230923;
        @DimenRes
        public static final int x192 = 2131230924;
        @DimenRes
        public static final int x193 = 2131230925;
        @DimenRes
        public static final int x194 = 2131230926;
        @DimenRes
        public static final int x195 = 2131230927;
        @DimenRes
        public static final int x196 = 2131230928;
        @DimenRes
        public static final int x197 = 2131230929;
        @DimenRes
        public static final int x198 = 2131230930;
        @DimenRes
        public static final int x199 = 2131230931;
        @DimenRes
        public static final int x2 = 2131230932;
        @DimenRes
        public static final int x20 = 2131230933;
        @DimenRes
        public static final int x200 = 2131230934;
        @DimenRes
        public static final int x201 = 2131230935;
        @DimenRes
        public static final int x202 = 2131230936;
        @DimenRes
        public static final int x203 = 2131230937;
        @DimenRes
        public static final int x204 = 2131230938;
        @DimenRes
        public static final int x205 = 2131230939;
        @DimenRes
        public static final int x206 = 2131230940;
        @DimenRes
        public static final int x207 = 2131230941;
        @DimenRes
        public static final int x208 = 2131230942;
        @DimenRes
        public static final int x209 = 2131230943;
        @DimenRes
        public static final int x21 = 2131230944;
        @DimenRes
        public static final int x210 = 2131230945;
        @DimenRes
        public static final int x211 = 2131230946;
        @DimenRes
        public static final int x212 = 2131230947;
        @DimenRes
        public static final int x213 = 2131230948;
        @DimenRes
        public static final int x214 = 2131230949;
        @DimenRes
        public static final int x215 = 2131230950;
        @DimenRes
        public static final int x216 = 2131230951;
        @DimenRes
        public static final int x217 = 2131230952;
        @DimenRes
        public static final int x218 = 2131230953;
        @DimenRes
        public static final int x219 = 2131230954;
        @DimenRes
        public static final int x22 = 2131230955;
        @DimenRes
        public static final int x220 = 2131230956;
        @DimenRes
        public static final int x221 = 2131230957;
        @DimenRes
        public static final int x222 = 2131230958;
        @DimenRes
        public static final int x223 = 2131230959;
        @DimenRes
        public static final int x224 = 2131230960;
        @DimenRes
        public static final int x225 = 2131230961;
        @DimenRes
        public static final int x226 = 2131230962;
        @DimenRes
        public static final int x227 = 2131230963;
        @DimenRes
        public static final int x228 = 2131230964;
        @DimenRes
        public static final int x229 = 2131230965;
        @DimenRes
        public static final int x23 = 2131230966;
        @DimenRes
        public static final int x230 = 2131230967;
        @DimenRes
        public static final int x231 = 2131230968;
        @DimenRes
        public static final int x232 = 2131230969;
        @DimenRes
        public static final int x233 = 2131230970;
        @DimenRes
        public static final int x234 = 2131230971;
        @DimenRes
        public static final int x235 = 2131230972;
        @DimenRes
        public static final int x236 = 2131230973;
        @DimenRes
        public static final int x237 = 2131230974;
        @DimenRes
        public static final int x238 = 2131230975;
        @DimenRes
        public static final int x239 = 2131230976;
        @DimenRes
        public static final int x24 = 2131230977;
        @DimenRes
        public static final int x240 = 2131230978;
        @DimenRes
        public static final int x241 = 2131230979;
        @DimenRes
        public static final int x242 = 2131230980;
        @DimenRes
        public static final int x243 = 2131230981;
        @DimenRes
        public static final int x244 = 2131230982;
        @DimenRes
        public static final int x245 = 2131230983;
        @DimenRes
        public static final int x246 = 2131230984;
        @DimenRes
        public static final int x247 = 2131230985;
        @DimenRes
        public static final int x248 = 2131230986;
        @DimenRes
        public static final int x249 = 2131230987;
        @DimenRes
        public static final int x25 = 2131230988;
        @DimenRes
        public static final int x250 = 2131230989;
        @DimenRes
        public static final int x251 = 2131230990;
        @DimenRes
        public static final int x252 = 2131230991;
        @DimenRes
        public static final int x253 = 2131230992;
        @DimenRes
        public static final int x254 = 2131230993;
        @DimenRes
        public static final int x255 = 2131230994;
        @DimenRes
        public static final int x256 = 2131230995;
        @DimenRes
        public static final int x257 = 2131230996;
        @DimenRes
        public static final int x258 = 2131230997;
        @DimenRes
        public static final int x259 = 2131230998;
        @DimenRes
        public static final int x26 = 2131230999;
        @DimenRes
        public static final int x260 = 2131231000;
        @DimenRes
        public static final int x261 = 2131231001;
        @DimenRes
        public static final int x262 = 2131231002;
        @DimenRes
        public static final int x263 = 2131231003;
        @DimenRes
        public static final int x264 = 2131231004;
        @DimenRes
        public static final int x265 = 2131231005;
        @DimenRes
        public static final int x266 = 2131231006;
        @DimenRes
        public static final int x267 = 2131231007;
        @DimenRes
        public static final int x268 = 2131231008;
        @DimenRes
        public static final int x269 = 2131231009;
        @DimenRes
        public static final int x27 = 2131231010;
        @DimenRes
        public static final int x270 = 2131231011;
        @DimenRes
        public static final int x271 = 2131231012;
        @DimenRes
        public static final int x272 = 2131231013;
        @DimenRes
        public static final int x273 = 2131231014;
        @DimenRes
        public static final int x274 = 2131231015;
        @DimenRes
        public static final int x275 = 2131231016;
        @DimenRes
        public static final int x276 = 2131231017;
        @DimenRes
        public static final int x277 = 2131231018;
        @DimenRes
        public static final int x278 = 2131231019;
        @DimenRes
        public static final int x279 = 2131231020;
        @DimenRes
        public static final int x28 = 2131231021;
        @DimenRes
        public static final int x280 = 2131231022;
        @DimenRes
        public static final int x281 = 2131231023;
        @DimenRes
        public static final int x282 = 2131231024;
        @DimenRes
        public static final int x283 = 2131231025;
        @DimenRes
        public static final int x284 = 2131231026;
        @DimenRes
        public static final int x285 = 2131231027;
        @DimenRes
        public static final int x286 = 2131231028;
        @DimenRes
        public static final int x287 = 2131231029;
        @DimenRes
        public static final int x288 = 2131231030;
        @DimenRes
        public static final int x289 = 2131231031;
        @DimenRes
        public static final int x29 = 2131231032;
        @DimenRes
        public static final int x290 = 2131231033;
        @DimenRes
        public static final int x291 = 2131231034;
        @DimenRes
        public static final int x292 = 2131231035;
        @DimenRes
        public static final int x293 = 2131231036;
        @DimenRes
        public static final int x294 = 2131231037;
        @DimenRes
        public static final int x295 = 2131231038;
        @DimenRes
        public static final int x296 = 2131231039;
        @DimenRes
        public static final int x297 = 2131231040;
        @DimenRes
        public static final int x298 = 2131231041;
        @DimenRes
        public static final int x299 = 2131231042;
        @DimenRes
        public static final int x3 = 2131231043;
        @DimenRes
        public static final int x30 = 2131231044;
        @DimenRes
        public static final int x300 = 2131231045;
        @DimenRes
        public static final int x301 = 2131231046;
        @DimenRes
        public static final int x302 = 2131231047;
        @DimenRes
        public static final int x303 = 2131231048;
        @DimenRes
        public static final int x304 = 2131231049;
        @DimenRes
        public static final int x305 = 2131231050;
        @DimenRes
        public static final int x306 = 2131231051;
        @DimenRes
        public static final int x307 = 2131231052;
        @DimenRes
        public static final int x308 = 2131231053;
        @DimenRes
        public static final int x309 = 2131231054;
        @DimenRes
        public static final int x31 = 2131231055;
        @DimenRes
        public static final int x310 = 2131231056;
        @DimenRes
        public static final int x311 = 2131231057;
        @DimenRes
        public static final int x312 = 2131231058;
        @DimenRes
        public static final int x313 = 2131231059;
        @DimenRes
        public static final int x314 = 2131231060;
        @DimenRes
        public static final int x315 = 2131231061;
        @DimenRes
        public static final int x316 = 2131231062;
        @DimenRes
        public static final int x317 = 2131231063;
        @DimenRes
        public static final int x318 = 2131231064;
        @DimenRes
        public static final int x319 = 2131231065;
        @DimenRes
        public static final int x32 = 2131231066;
        @DimenRes
        public static final int x320 = 2131231067;
        @DimenRes
        public static final int x321 = 2131231068;
        @DimenRes
        public static final int x322 = 2131231069;
        @DimenRes
        public static final int x323 = 2131231070;
        @DimenRes
        public static final int x324 = 2131231071;
        @DimenRes
        public static final int x325 = 2131231072;
        @DimenRes
        public static final int x326 = 2131231073;
        @DimenRes
        public static final int x327 = 2131231074;
        @DimenRes
        public static final int x328 = 2131231075;
        @DimenRes
        public static final int x329 = 2131231076;
        @DimenRes
        public static final int x33 = 2131231077;
        @DimenRes
        public static final int x330 = 2131231078;
        @DimenRes
        public static final int x331 = 2131231079;
        @DimenRes
        public static final int x332 = 2131231080;
        @DimenRes
        public static final int x333 = 2131231081;
        @DimenRes
        public static final int x334 = 2131231082;
        @DimenRes
        public static final int x335 = 2131231083;
        @DimenRes
        public static final int x336 = 2131231084;
        @DimenRes
        public static final int x337 = 2131231085;
        @DimenRes
        public static final int x338 = 2131231086;
        @DimenRes
        public static final int x339 = 2131231087;
        @DimenRes
        public static final int x34 = 2131231088;
        @DimenRes
        public static final int x340 = 2131231089;
        @DimenRes
        public static final int x341 = 2131231090;
        @DimenRes
        public static final int x342 = 2131231091;
        @DimenRes
        public static final int x343 = 2131231092;
        @DimenRes
        public static final int x344 = 2131231093;
        @DimenRes
        public static final int x345 = 2131231094;
        @DimenRes
        public static final int x346 = 2131231095;
        @DimenRes
        public static final int x347 = 2131231096;
        @DimenRes
        public static final int x348 = 2131231097;
        @DimenRes
        public static final int x349 = 2131231098;
        @DimenRes
        public static final int x35 = 2131231099;
        @DimenRes
        public static final int x350 = 2131231100;
        @DimenRes
        public static final int x351 = 2131231101;
        @DimenRes
        public static final int x352 = 2131231102;
        @DimenRes
        public static final int x353 = 2131231103;
        @DimenRes
        public static final int x354 = 2131231104;
        @DimenRes
        public static final int x355 = 2131231105;
        @DimenRes
        public static final int x356 = 2131231106;
        @DimenRes
        public static final int x357 = 2131231107;
        @DimenRes
        public static final int x358 = 2131231108;
        @DimenRes
        public static final int x359 = 2131231109;
        @DimenRes
        public static final int x36 = 2131231110;
        @DimenRes
        public static final int x360 = 2131231111;
        @DimenRes
        public static final int x361 = 2131231112;
        @DimenRes
        public static final int x362 = 2131231113;
        @DimenRes
        public static final int x363 = 2131231114;
        @DimenRes
        public static final int x364 = 2131231115;
        @DimenRes
        public static final int x365 = 2131231116;
        @DimenRes
        public static final int x366 = 2131231117;
        @DimenRes
        public static final int x367 = 2131231118;
        @DimenRes
        public static final int x368 = 2131231119;
        @DimenRes
        public static final int x369 = 2131231120;
        @DimenRes
        public static final int x37 = 2131231121;
        @DimenRes
        public static final int x370 = 2131231122;
        @DimenRes
        public static final int x371 = 2131231123;
        @DimenRes
        public static final int x372 = 2131231124;
        @DimenRes
        public static final int x373 = 2131231125;
        @DimenRes
        public static final int x374 = 2131231126;
        @DimenRes
        public static final int x375 = 2131231127;
        @DimenRes
        public static final int x376 = 2131231128;
        @DimenRes
        public static final int x377 = 2131231129;
        @DimenRes
        public static final int x378 = 2131231130;
        @DimenRes
        public static final int x379 = 2131231131;
        @DimenRes
        public static final int x38 = 2131231132;
        @DimenRes
        public static final int x380 = 2131231133;
        @DimenRes
        public static final int x381 = 2131231134;
        @DimenRes
        public static final int x382 = 2131231135;
        @DimenRes
        public static final int x383 = 2131231136;
        @DimenRes
        public static final int x384 = 2131231137;
        @DimenRes
        public static final int x385 = 2131231138;
        @DimenRes
        public static final int x386 = 2131231139;
        @DimenRes
        public static final int x387 = 2131231140;
        @DimenRes
        public static final int x388 = 2131231141;
        @DimenRes
        public static final int x389 = 2131231142;
        @DimenRes
        public static final int x39 = 2131231143;
        @DimenRes
        public static final int x390 = 2131231144;
        @DimenRes
        public static final int x391 = 2131231145;
        @DimenRes
        public static final int x392 = 2131231146;
        @DimenRes
        public static final int x393 = 2131231147;
        @DimenRes
        public static final int x394 = 2131231148;
        @DimenRes
        public static final int x395 = 2131231149;
        @DimenRes
        public static final int x396 = 2131231150;
        @DimenRes
        public static final int x397 = 2131231151;
        @DimenRes
        public static final int x398 = 2131231152;
        @DimenRes
        public static final int x399 = 2131231153;
        @DimenRes
        public static final int x4 = 2131231154;
        @DimenRes
        public static final int x40 = 2131231155;
        @DimenRes
        public static final int x400 = 2131231156;
        @DimenRes
        public static final int x401 = 2131231157;
        @DimenRes
        public static final int x402 = 2131231158;
        @DimenRes
        public static final int x403 = 2131231159;
        @DimenRes
        public static final int x404 = 2131231160;
        @DimenRes
        public static final int x405 = 2131231161;
        @DimenRes
        public static final int x406 = 2131231162;
        @DimenRes
        public static final int x407 = 2131231163;
        @DimenRes
        public static final int x408 = 2131231164;
        @DimenRes
        public static final int x409 = 2131231165;
        @DimenRes
        public static final int x41 = 2131231166;
        @DimenRes
        public static final int x410 = 2131231167;
        @DimenRes
        public static final int x411 = 2131231168;
        @DimenRes
        public static final int x412 = 2131231169;
        @DimenRes
        public static final int x413 = 2131231170;
        @DimenRes
        public static final int x414 = 2131231171;
        @DimenRes
        public static final int x415 = 2131231172;
        @DimenRes
        public static final int x416 = 2131231173;
        @DimenRes
        public static final int x417 = 2131231174;
        @DimenRes
        public static final int x418 = 2131231175;
        @DimenRes
        public static final int x419 = 2131231176;
        @DimenRes
        public static final int x42 = 2131231177;
        @DimenRes
        public static final int x420 = 2131231178;
        @DimenRes
        public static final int x421 = 2131231179;
        @DimenRes
        public static final int x422 = 2131231180;
        @DimenRes
        public static final int x423 = 2131231181;
        @DimenRes
        public static final int x424 = 2131231182;
        @DimenRes
        public static final int x425 = 2131231183;
        @DimenRes
        public static final int x426 = 2131231184;
        @DimenRes
        public static final int x427 = 2131231185;
        @DimenRes
        public static final int x428 = 2131231186;
        @DimenRes
        public static final int x429 = 2131231187;
        @DimenRes
        public static final int x43 = 2131231188;
        @DimenRes
        public static final int x430 = 2131231189;
        @DimenRes
        public static final int x431 = 2131231190;
        @DimenRes
        public static final int x432 = 2131231191;
        @DimenRes
        public static final int x433 = 2131231192;
        @DimenRes
        public static final int x434 = 2131231193;
        @DimenRes
        public static final int x435 = 2131231194;
        @DimenRes
        public static final int x436 = 2131231195;
        @DimenRes
        public static final int x437 = 2131231196;
        @DimenRes
        public static final int x438 = 2131231197;
        @DimenRes
        public static final int x439 = 2131231198;
        @DimenRes
        public static final int x44 = 2131231199;
        @DimenRes
        public static final int x440 = 2131231200;
        @DimenRes
        public static final int x441 = 2131231201;
        @DimenRes
        public static final int x442 = 2131231202;
        @DimenRes
        public static final int x443 = 2131231203;
        @DimenRes
        public static final int x444 = 2131231204;
        @DimenRes
        public static final int x445 = 2131231205;
        @DimenRes
        public static final int x446 = 2131231206;
        @DimenRes
        public static final int x447 = 2131231207;
        @DimenRes
        public static final int x448 = 2131231208;
        @DimenRes
        public static final int x449 = 2131231209;
        @DimenRes
        public static final int x45 = 2131231210;
        @DimenRes
        public static final int x450 = 2131231211;
        @DimenRes
        public static final int x451 = 2131231212;
        @DimenRes
        public static final int x452 = 2131231213;
        @DimenRes
        public static final int x453 = 2131231214;
        @DimenRes
        public static final int x454 = 2131231215;
        @DimenRes
        public static final int x455 = 2131231216;
        @DimenRes
        public static final int x456 = 2131231217;
        @DimenRes
        public static final int x457 = 2131231218;
        @DimenRes
        public static final int x458 = 2131231219;
        @DimenRes
        public static final int x459 = 2131231220;
        @DimenRes
        public static final int x46 = 2131231221;
        @DimenRes
        public static final int x460 = 2131231222;
        @DimenRes
        public static final int x461 = 2131231223;
        @DimenRes
        public static final int x462 = 2131231224;
        @DimenRes
        public static final int x463 = 2131231225;
        @DimenRes
        public static final int x464 = 2131231226;
        @DimenRes
        public static final int x465 = 2131231227;
        @DimenRes
        public static final int x466 = 2131231228;
        @DimenRes
        public static final int x467 = 2131231229;
        @DimenRes
        public static final int x468 = 2131231230;
        @DimenRes
        public static final int x469 = 2131231231;
        @DimenRes
        public static final int x47 = 2131231232;
        @DimenRes
        public static final int x470 = 2131231233;
        @DimenRes
        public static final int x471 = 2131231234;
        @DimenRes
        public static final int x472 = 2131231235;
        @DimenRes
        public static final int x473 = 2131231236;
        @DimenRes
        public static final int x474 = 2131231237;
        @DimenRes
        public static final int x475 = 2131231238;
        @DimenRes
        public static final int x476 = 2131231239;
        @DimenRes
        public static final int x477 = 2131231240;
        @DimenRes
        public static final int x478 = 2131231241;
        @DimenRes
        public static final int x479 = 2131231242;
        @DimenRes
        public static final int x48 = 2131231243;
        @DimenRes
        public static final int x480 = 2131231244;
        @DimenRes
        public static final int x481 = 2131231245;
        @DimenRes
        public static final int x482 = 2131231246;
        @DimenRes
        public static final int x483 = 2131231247;
        @DimenRes
        public static final int x484 = 2131231248;
        @DimenRes
        public static final int x485 = 2131231249;
        @DimenRes
        public static final int x486 = 2131231250;
        @DimenRes
        public static final int x487 = 2131231251;
        @DimenRes
        public static final int x488 = 2131231252;
        @DimenRes
        public static final int x489 = 2131231253;
        @DimenRes
        public static final int x49 = 2131231254;
        @DimenRes
        public static final int x490 = 2131231255;
        @DimenRes
        public static final int x491 = 2131231256;
        @DimenRes
        public static final int x492 = 2131231257;
        @DimenRes
        public static final int x493 = 2131231258;
        @DimenRes
        public static final int x494 = 2131231259;
        @DimenRes
        public static final int x495 = 2131231260;
        @DimenRes
        public static final int x496 = 2131231261;
        @DimenRes
        public static final int x497 = 2131231262;
        @DimenRes
        public static final int x498 = 2131231263;
        @DimenRes
        public static final int x499 = 2131231264;
        @DimenRes
        public static final int x5 = 2131231265;
        @DimenRes
        public static final int x50 = 2131231266;
        @DimenRes
        public static final int x500 = 2131231267;
        @DimenRes
        public static final int x501 = 2131231268;
        @DimenRes
        public static final int x502 = 2131231269;
        @DimenRes
        public static final int x503 = 2131231270;
        @DimenRes
        public static final int x504 = 2131231271;
        @DimenRes
        public static final int x505 = 2131231272;
        @DimenRes
        public static final int x506 = 2131231273;
        @DimenRes
        public static final int x507 = 2131231274;
        @DimenRes
        public static final int x508 = 2131231275;
        @DimenRes
        public static final int x509 = 2131231276;
        @DimenRes
        public static final int x51 = 2131231277;
        @DimenRes
        public static final int x510 = 2131231278;
        @DimenRes
        public static final int x511 = 2131231279;
        @DimenRes
        public static final int x512 = 2131231280;
        @DimenRes
        public static final int x513 = 2131231281;
        @DimenRes
        public static final int x514 = 2131231282;
        @DimenRes
        public static final int x515 = 2131231283;
        @DimenRes
        public static final int x516 = 2131231284;
        @DimenRes
        public static final int x517 = 2131231285;
        @DimenRes
        public static final int x518 = 2131231286;
        @DimenRes
        public static final int x519 = 2131231287;
        @DimenRes
        public static final int x52 = 2131231288;
        @DimenRes
        public static final int x520 = 2131231289;
        @DimenRes
        public static final int x521 = 2131231290;
        @DimenRes
        public static final int x522 = 2131231291;
        @DimenRes
        public static final int x523 = 2131231292;
        @DimenRes
        public static final int x524 = 2131231293;
        @DimenRes
        public static final int x525 = 2131231294;
        @DimenRes
        public static final int x526 = 2131231295;
        @DimenRes
        public static final int x527 = 2131231296;
        @DimenRes
        public static final int x528 = 2131231297;
        @DimenRes
        public static final int x529 = 2131231298;
        @DimenRes
        public static final int x53 = 2131231299;
        @DimenRes
        public static final int x530 = 2131231300;
        @DimenRes
        public static final int x531 = 2131231301;
        @DimenRes
        public static final int x532 = 2131231302;
        @DimenRes
        public static final int x533 = 2131231303;
        @DimenRes
        public static final int x534 = 2131231304;
        @DimenRes
        public static final int x535 = 2131231305;
        @DimenRes
        public static final int x536 = 2131231306;
        @DimenRes
        public static final int x537 = 2131231307;
        @DimenRes
        public static final int x538 = 2131231308;
        @DimenRes
        public static final int x539 = 2131231309;
        @DimenRes
        public static final int x54 = 2131231310;
        @DimenRes
        public static final int x540 = 2131231311;
        @DimenRes
        public static final int x541 = 2131231312;
        @DimenRes
        public static final int x542 = 2131231313;
        @DimenRes
        public static final int x543 = 2131231314;
        @DimenRes
        public static final int x544 = 2131231315;
        @DimenRes
        public static final int x545 = 2131231316;
        @DimenRes
        public static final int x546 = 2131231317;
        @DimenRes
        public static final int x547 = 2131231318;
        @DimenRes
        public static final int x548 = 2131231319;
        @DimenRes
        public static final int x549 = 2131231320;
        @DimenRes
        public static final int x55 = 2131231321;
        @DimenRes
        public static final int x550 = 2131231322;
        @DimenRes
        public static final int x551 = 2131231323;
        @DimenRes
        public static final int x552 = 2131231324;
        @DimenRes
        public static final int x553 = 2131231325;
        @DimenRes
        public static final int x554 = 2131231326;
        @DimenRes
        public static final int x555 = 2131231327;
        @DimenRes
        public static final int x556 = 2131231328;
        @DimenRes
        public static final int x557 = 2131231329;
        @DimenRes
        public static final int x558 = 2131231330;
        @DimenRes
        public static final int x559 = 2131231331;
        @DimenRes
        public static final int x56 = 2131231332;
        @DimenRes
        public static final int x560 = 2131231333;
        @DimenRes
        public static final int x561 = 2131231334;
        @DimenRes
        public static final int x562 = 2131231335;
        @DimenRes
        public static final int x563 = 2131231336;
        @DimenRes
        public static final int x564 = 2131231337;
        @DimenRes
        public static final int x565 = 2131231338;
        @DimenRes
        public static final int x566 = 2131231339;
        @DimenRes
        public static final int x567 = 2131231340;
        @DimenRes
        public static final int x568 = 2131231341;
        @DimenRes
        public static final int x569 = 2131231342;
        @DimenRes
        public static final int x57 = 2131231343;
        @DimenRes
        public static final int x570 = 2131231344;
        @DimenRes
        public static final int x571 = 2131231345;
        @DimenRes
        public static final int x572 = 2131231346;
        @DimenRes
        public static final int x573 = 2131231347;
        @DimenRes
        public static final int x574 = 2131231348;
        @DimenRes
        public static final int x575 = 2131231349;
        @DimenRes
        public static final int x576 = 2131231350;
        @DimenRes
        public static final int x577 = 2131231351;
        @DimenRes
        public static final int x578 = 2131231352;
        @DimenRes
        public static final int x579 = 2131231353;
        @DimenRes
        public static final int x58 = 2131231354;
        @DimenRes
        public static final int x580 = 2131231355;
        @DimenRes
        public static final int x581 = 2131231356;
        @DimenRes
        public static final int x582 = 2131231357;
        @DimenRes
        public static final int x583 = 2131231358;
        @DimenRes
        public static final int x584 = 2131231359;
        @DimenRes
        public static final int x585 = 2131231360;
        @DimenRes
        public static final int x586 = 2131231361;
        @DimenRes
        public static final int x587 = 2131231362;
        @DimenRes
        public static final int x588 = 2131231363;
        @DimenRes
        public static final int x589 = 2131231364;
        @DimenRes
        public static final int x59 = 2131231365;
        @DimenRes
        public static final int x590 = 2131231366;
        @DimenRes
        public static final int x591 = 2131231367;
        @DimenRes
        public static final int x592 = 2131231368;
        @DimenRes
        public static final int x593 = 2131231369;
        @DimenRes
        public static final int x594 = 2131231370;
        @DimenRes
        public static final int x595 = 2131231371;
        @DimenRes
        public static final int x596 = 2131231372;
        @DimenRes
        public static final int x597 = 2131231373;
        @DimenRes
        public static final int x598 = 2131231374;
        @DimenRes
        public static final int x599 = 2131231375;
        @DimenRes
        public static final int x6 = 2131231376;
        @DimenRes
        public static final int x60 = 2131231377;
        @DimenRes
        public static final int x600 = 2131231378;
        @DimenRes
        public static final int x601 = 2131231379;
        @DimenRes
        public static final int x602 = 2131231380;
        @DimenRes
        public static final int x603 = 2131231381;
        @DimenRes
        public static final int x604 = 2131231382;
        @DimenRes
        public static final int x605 = 2131231383;
        @DimenRes
        public static final int x606 = 2131231384;
        @DimenRes
        public static final int x607 = 2131231385;
        @DimenRes
        public static final int x608 = 2131231386;
        @DimenRes
        public static final int x609 = 2131231387;
        @DimenRes
        public static final int x61 = 2131231388;
        @DimenRes
        public static final int x610 = 2131231389;
        @DimenRes
        public static final int x611 = 2131231390;
        @DimenRes
        public static final int x612 = 2131231391;
        @DimenRes
        public static final int x613 = 2131231392;
        @DimenRes
        public static final int x614 = 2131231393;
        @DimenRes
        public static final int x615 = 2131231394;
        @DimenRes
        public static final int x616 = 2131231395;
        @DimenRes
        public static final int x617 = 2131231396;
        @DimenRes
        public static final int x618 = 2131231397;
        @DimenRes
        public static final int x619 = 2131231398;
        @DimenRes
        public static final int x62 = 2131231399;
        @DimenRes
        public static final int x620 = 2131231400;
        @DimenRes
        public static final int x621 = 2131231401;
        @DimenRes
        public static final int x622 = 2131231402;
        @DimenRes
        public static final int x623 = 2131231403;
        @DimenRes
        public static final int x624 = 2131231404;
        @DimenRes
        public static final int x625 = 2131231405;
        @DimenRes
        public static final int x626 = 2131231406;
        @DimenRes
        public static final int x627 = 2131231407;
        @DimenRes
        public static final int x628 = 2131231408;
        @DimenRes
        public static final int x629 = 2131231409;
        @DimenRes
        public static final int x63 = 2131231410;
        @DimenRes
        public static final int x630 = 2131231411;
        @DimenRes
        public static final int x631 = 2131231412;
        @DimenRes
        public static final int x632 = 2131231413;
        @DimenRes
        public static final int x633 = 2131231414;
        @DimenRes
        public static final int x634 = 2131231415;
        @DimenRes
        public static final int x635 = 2131231416;
        @DimenRes
        public static final int x636 = 2131231417;
        @DimenRes
        public static final int x637 = 2131231418;
        @DimenRes
        public static final int x638 = 2131231419;
        @DimenRes
        public static final int x639 = 2131231420;
        @DimenRes
        public static final int x64 = 2131231421;
        @DimenRes
        public static final int x640 = 2131231422;
        @DimenRes
        public static final int x641 = 2131231423;
        @DimenRes
        public static final int x642 = 2131231424;
        @DimenRes
        public static final int x643 = 2131231425;
        @DimenRes
        public static final int x644 = 2131231426;
        @DimenRes
        public static final int x645 = 2131231427;
        @DimenRes
        public static final int x646 = 2131231428;
        @DimenRes
        public static final int x647 = 2131231429;
        @DimenRes
        public static final int x648 = 2131231430;
        @DimenRes
        public static final int x649 = 2131231431;
        @DimenRes
        public static final int x65 = 2131231432;
        @DimenRes
        public static final int x650 = 2131231433;
        @DimenRes
        public static final int x651 = 2131231434;
        @DimenRes
        public static final int x652 = 2131231435;
        @DimenRes
        public static final int x653 = 2131231436;
        @DimenRes
        public static final int x654 = 2131231437;
        @DimenRes
        public static final int x655 = 2131231438;
        @DimenRes
        public static final int x656 = 2131231439;
        @DimenRes
        public static final int x657 = 2131231440;
        @DimenRes
        public static final int x658 = 2131231441;
        @DimenRes
        public static final int x659 = 2131231442;
        @DimenRes
        public static final int x66 = 2131231443;
        @DimenRes
        public static final int x660 = 2131231444;
        @DimenRes
        public static final int x661 = 2131231445;
        @DimenRes
        public static final int x662 = 2131231446;
        @DimenRes
        public static final int x663 = 2131231447;
        @DimenRes
        public static final int x664 = 2131231448;
        @DimenRes
        public static final int x665 = 2131231449;
        @DimenRes
        public static final int x666 = 2131231450;
        @DimenRes
        public static final int x667 = 2131231451;
        @DimenRes
        public static final int x668 = 2131231452;
        @DimenRes
        public static final int x669 = 2131231453;
        @DimenRes
        public static final int x67 = 2131231454;
        @DimenRes
        public static final int x670 = 2131231455;
        @DimenRes
        public static final int x671 = 2131231456;
        @DimenRes
        public static final int x672 = 2131231457;
        @DimenRes
        public static final int x673 = 2131231458;
        @DimenRes
        public static final int x674 = 2131231459;
        @DimenRes
        public static final int x675 = 2131231460;
        @DimenRes
        public static final int x676 = 2131231461;
        @DimenRes
        public static final int x677 = 2131231462;
        @DimenRes
        public static final int x678 = 2131231463;
        @DimenRes
        public static final int x679 = 2131231464;
        @DimenRes
        public static final int x68 = 2131231465;
        @DimenRes
        public static final int x680 = 2131231466;
        @DimenRes
        public static final int x681 = 2131231467;
        @DimenRes
        public static final int x682 = 2131231468;
        @DimenRes
        public static final int x683 = 2131231469;
        @DimenRes
        public static final int x684 = 2131231470;
        @DimenRes
        public static final int x685 = 2131231471;
        @DimenRes
        public static final int x686 = 2131231472;
        @DimenRes
        public static final int x687 = 2131231473;
        @DimenRes
        public static final int x688 = 2131231474;
        @DimenRes
        public static final int x689 = 2131231475;
        @DimenRes
        public static final int x69 = 2131231476;
        @DimenRes
        public static final int x690 = 2131231477;
        @DimenRes
        public static final int x691 = 2131231478;
        @DimenRes
        public static final int x692 = 2131231479;
        @DimenRes
        public static final int x693 = 2131231480;
        @DimenRes
        public static final int x694 = 2131231481;
        @DimenRes
        public static final int x695 = 2131231482;
        @DimenRes
        public static final int x696 = 2131231483;
        @DimenRes
        public static final int x697 = 2131231484;
        @DimenRes
        public static final int x698 = 2131231485;
        @DimenRes
        public static final int x699 = 2131231486;
        @DimenRes
        public static final int x7 = 2131231487;
        @DimenRes
        public static final int x70 = 2131231488;
        @DimenRes
        public static final int x700 = 2131231489;
        @DimenRes
        public static final int x701 = 2131231490;
        @DimenRes
        public static final int x702 = 2131231491;
        @DimenRes
        public static final int x703 = 2131231492;
        @DimenRes
        public static final int x704 = 2131231493;
        @DimenRes
        public static final int x705 = 2131231494;
        @DimenRes
        public static final int x706 = 2131231495;
        @DimenRes
        public static final int x707 = 2131231496;
        @DimenRes
        public static final int x708 = 2131231497;
        @DimenRes
        public static final int x709 = 2131231498;
        @DimenRes
        public static final int x71 = 2131231499;
        @DimenRes
        public static final int x710 = 2131231500;
        @DimenRes
        public static final int x711 = 2131231501;
        @DimenRes
        public static final int x712 = 2131231502;
        @DimenRes
        public static final int x713 = 2131231503;
        @DimenRes
        public static final int x714 = 2131231504;
        @DimenRes
        public static final int x715 = 2131231505;
        @DimenRes
        public static final int x716 = 2131231506;
        @DimenRes
        public static final int x717 = 2131231507;
        @DimenRes
        public static final int x718 = 2131231508;
        @DimenRes
        public static final int x719 = 2131231509;
        @DimenRes
        public static final int x72 = 2131231510;
        /**
         * Largest x number, placed between x72 and x73 by string order; its value is 2131231511,
         * 720 steps above x1 counting x1 itself, matching the 720 x entries.
         */
        @DimenRes
        public static final int x720 = 2131231511;
        @DimenRes
        public static final int x73 = 2131231512;
        @DimenRes
        public static final int x74 = 2131231513;
        @DimenRes
        public static final int x75 = 2131231514;
        @DimenRes
        public static final int x76 = 2131231515;
        @DimenRes
        public static final int x77 = 2131231516;
        @DimenRes
        public static final int x78 = 2131231517;
        @DimenRes
        public static final int x79 = 2131231518;
        @DimenRes
        public static final int x8 = 2131231519;
        @DimenRes
        public static final int x80 = 2131231520;
        @DimenRes
        public static final int x81 = 2131231521;
        @DimenRes
        public static final int x82 = 2131231522;
        @DimenRes
        public static final int x83 = 2131231523;
        @DimenRes
        public static final int x84 = 2131231524;
        @DimenRes
        public static final int x85 = 2131231525;
        @DimenRes
        public static final int x86 = 2131231526;
        @DimenRes
        public static final int x87 = 2131231527;
        @DimenRes
        public static final int x88 = 2131231528;
        @DimenRes
        public static final int x89 = 2131231529;
        @DimenRes
        public static final int x9 = 2131231530;
        @DimenRes
        public static final int x90 = 2131231531;
        @DimenRes
        public static final int x91 = 2131231532;
        @DimenRes
        public static final int x92 = 2131231533;
        @DimenRes
        public static final int x93 = 2131231534;
        @DimenRes
        public static final int x94 = 2131231535;
        @DimenRes
        public static final int x95 = 2131231536;
        @DimenRes
        public static final int x96 = 2131231537;
        @DimenRes
        public static final int x97 = 2131231538;
        @DimenRes
        public static final int x98 = 2131231539;
        /**
         * Last x entry at 2131231540; the y series starts at the next value.
         */
        @DimenRes
        public static final int x99 = 2131231540;
        /**
         * The underscore name sorts first among the y entries because '0' sorts before '1', giving
         * it the lowest y value, 2131231541.
         */
        @DimenRes
        public static final int y0_5 = 2131231541;
        @DimenRes
        public static final int y1 = 2131231542;
        @DimenRes
        public static final int y10 = 2131231543;
        @DimenRes
        public static final int y100 = 2131231544;
        /**
         * Four-digit y names fall inside the y100 group, so y1000 through y1009 precede y101; here
         * the value is 2131231545.
         */
        @DimenRes
        public static final int y1000 = 2131231545;
        @DimenRes
        public static final int y1001 = 2131231546;
        @DimenRes
        public static final int y1002 = 2131231547;
        @DimenRes
        public static final int y1003 = 2131231548;
        @DimenRes
        public static final int y1004 = 2131231549;
        @DimenRes
        public static final int y1005 = 2131231550;
        @DimenRes
        public static final int y1006 = 2131231551;
        @DimenRes
        public static final int y1007 = 2131231552;
        @DimenRes
        public static final int y1008 = 2131231553;
        @DimenRes
        public static final int y1009 = 2131231554;
        @DimenRes
        public static final int y101 = 2131231555;
        @DimenRes
        public static final int y1010 = 2131231556;
        @DimenRes
        public static final int y1011 = 2131231557;
        @DimenRes
        public static final int y1012 = 2131231558;
        @DimenRes
        public static final int y1013 = 2131231559;
        @DimenRes
        public static final int y1014 = 2131231560;
        @DimenRes
        public static final int y1015 = 2131231561;
        @DimenRes
        public static final int y1016 = 2131231562;
        @DimenRes
        public static final int y1017 = 2131231563;
        @DimenRes
        public static final int y1018 = 2131231564;
        @DimenRes
        public static final int y1019 = 2131231565;
        @DimenRes
        public static final int y102 = 2131231566;
        @DimenRes
        public static final int y1020 = 2131231567;
        @DimenRes
        public static final int y1021 = 2131231568;
        @DimenRes
        public static final int y1022 = 2131231569;
        @DimenRes
        public static final int y1023 = 2131231570;
        @DimenRes
        public static final int y1024 = 2131231571;
        @DimenRes
        public static final int y1025 = 2131231572;
        @DimenRes
        public static final int y1026 = 2131231573;
        @DimenRes
        public static final int y1027 = 2131231574;
        @DimenRes
        public static final int y1028 = 2131231575;
        @DimenRes
        public static final int y1029 = 2131231576;
        @DimenRes
        public static final int y103 = 2131231577;
        @DimenRes
        public static final int y1030 = 2131231578;
        @DimenRes
        public static final int y1031 = 2131231579;
        @DimenRes
        public static final int y1032 = 2131231580;
        @DimenRes
        public static final int y1033 = 2131231581;
        @DimenRes
        public static final int y1034 = 2131231582;
        @DimenRes
        public static final int y1035 = 2131231583;
        @DimenRes
        public static final int y1036 = 2131231584;
        @DimenRes
        public static final int y1037 = 2131231585;
        @DimenRes
        public static final int y1038 = 2131231586;
        @DimenRes
        public static final int y1039 = 2131231587;
        @DimenRes
        public static final int y104 = 2131231588;
        @DimenRes
        public static final int y1040 = 2131231589;
        @DimenRes
        public static final int y1041 = 2131231590;
        @DimenRes
        public static final int y1042 = 2131231591;
        @DimenRes
        public static final int y1043 = 2131231592;
        @DimenRes
        public static final int y1044 = 2131231593;
        @DimenRes
        public static final int y1045 = 2131231594;
        @DimenRes
        public static final int y1046 = 2131231595;
        @DimenRes
        public static final int y1047 = 2131231596;
        @DimenRes
        public static final int y1048 = 2131231597;
        @DimenRes
        public static final int y1049 = 2131231598;
        @DimenRes
        public static final int y105 = 2131231599;
        @DimenRes
        public static final int y1050 = 2131231600;
        @DimenRes
        public static final int y1051 = 2131231601;
        @DimenRes
        public static final int y1052 = 2131231602;
        @DimenRes
        public static final int y1053 = 2131231603;
        @DimenRes
        public static final int y1054 = 2131231604;
        @DimenRes
        public static final int y1055 = 2131231605;
        @DimenRes
        public static final int y1056 = 2131231606;
        @DimenRes
        public static final int y1057 = 2131231607;
        @DimenRes
        public static final int y1058 = 2131231608;
        @DimenRes
        public static final int y1059 = 2131231609;
        @DimenRes
        public static final int y106 = 2131231610;
        @DimenRes
        public static final int y1060 = 2131231611;
        @DimenRes
        public static final int y1061 = 2131231612;
        @DimenRes
        public static final int y1062 = 2131231613;
        @DimenRes
        public static final int y1063 = 2131231614;
        @DimenRes
        public static final int y1064 = 2131231615;
        @DimenRes
        public static final int y1065 = 2131231616;
        @DimenRes
        public static final int y1066 = 2131231617;
        @DimenRes
        public static final int y1067 = 2131231618;
        @DimenRes
        public static final int y1068 = 2131231619;
        @DimenRes
        public static final int y1069 = 2131231620;
        @DimenRes
        public static final int y107 = 2131231621;
        @DimenRes
        public static final int y1070 = 2131231622;
        @DimenRes
        public static final int y1071 = 2131231623;
        @DimenRes
        public static final int y1072 = 2131231624;
        @DimenRes
        public static final int y1073 = 2131231625;
        @DimenRes
        public static final int y1074 = 2131231626;
        @DimenRes
        public static final int y1075 = 2131231627;
        @DimenRes
        public static final int y1076 = 2131231628;
        @DimenRes
        public static final int y1077 = 2131231629;
        @DimenRes
        public static final int y1078 = 2131231630;
        @DimenRes
        public static final int y1079 = 2131231631;
        @DimenRes
        public static final int y108 = 2131231632;
        @DimenRes
        public static final int y1080 = 2131231633;
        @DimenRes
        public static final int y1081 = 2131231634;
        @DimenRes
        public static final int y1082 = 2131231635;
        @DimenRes
        public static final int y1083 = 2131231636;
        @DimenRes
        public static final int y1084 = 2131231637;
        @DimenRes
        public static final int y1085 = 2131231638;
        @DimenRes
        public static final int y1086 = 2131231639;
        @DimenRes
        public static final int y1087 = 2131231640;
        @DimenRes
        public static final int y1088 = 2131231641;
        @DimenRes
        public static final int y1089 = 2131231642;
        @DimenRes
        public static final int y109 = 2131231643;
        @DimenRes
        public static final int y1090 = 2131231644;
        @DimenRes
        public static final int y1091 = 2131231645;
        @DimenRes
        public static final int y1092 = 2131231646;
        @DimenRes
        public static final int y1093 = 2131231647;
        @DimenRes
        public static final int y1094 = 2131231648;
        @DimenRes
        public static final int y1095 = 2131231649;
        @DimenRes
        public static final int y1096 = 2131231650;
        @DimenRes
        public static final int y1097 = 2131231651;
        @DimenRes
        public static final int y1098 = 2131231652;
        @DimenRes
        public static final int y1099 = 2131231653;
        @DimenRes
        public static final int y11 = 2131231654;
        @DimenRes
        public static final int y110 = 2131231655;
        @DimenRes
        public static final int y1100 = 2131231656;
        @DimenRes
        public static final int y1101 = 2131231657;
        @DimenRes
        public static final int y1102 = 2131231658;
        @DimenRes
        public static final int y1103 = 2131231659;
        @DimenRes
        public static final int y1104 = 2131231660;
        @DimenRes
        public static final int y1105 = 2131231661;
        @DimenRes
        public static final int y1106 = 2131231662;
        @DimenRes
        public static final int y1107 = 2131231663;
        @DimenRes
        public static final int y1108 = 2131231664;
        @DimenRes
        public static final int y1109 = 2131231665;
        @DimenRes
        public static final int y111 = 2131231666;
        @DimenRes
        public static final int y1110 = 2131231667;
        @DimenRes
        public static final int y1111 = 2131231668;
        @DimenRes
        public static final int y1112 = 2131231669;
        @DimenRes
        public static final int y1113 = 2131231670;
        @DimenRes
        public static final int y1114 = 2131231671;
        @DimenRes
        public static final int y1115 = 2131231672;
        @DimenRes
        public static final int y1116 = 2131231673;
        @DimenRes
        public static final int y1117 = 2131231674;
        @DimenRes
        public static final int y1118 = 2131231675;
        @DimenRes
        public static final int y1119 = 2131231676;
        @DimenRes
        public static final int y112 = 2131231677;
        @DimenRes
        public static final int y1120 = 2131231678;
        @DimenRes
        public static final int y1121 = 2131231679;
        @DimenRes
        public static final int y1122 = 2131231680;
        @DimenRes
        public static final int y1123 = 2131231681;
        @DimenRes
        public static final int y1124 = 2131231682;
        @DimenRes
        public static final int y1125 = 2131231683;
        @DimenRes
        public static final int y1126 = 2131231684;
        @DimenRes
        public static final int y1127 = 2131231685;
        @DimenRes
        public static final int y1128 = 2131231686;
        @DimenRes
        public static final int y1129 = 2131231687;
        @DimenRes
        public static final int y113 = 2131231688;
        @DimenRes
        public static final int y1130 = 2131231689;
        @DimenRes
        public static final int y1131 = 2131231690;
        @DimenRes
        public static final int y1132 = 2131231691;
        @DimenRes
        public static final int y1133 = 2131231692;
        @DimenRes
        public static final int y1134 = 2131231693;
        @DimenRes
        public static final int y1135 = 2131231694;
        @DimenRes
        public static final int y1136 = 2131231695;
        @DimenRes
        public static final int y1137 = 2131231696;
        @DimenRes
        public static final int y1138 = 2131231697;
        @DimenRes
        public static final int y1139 = 2131231698;
        @DimenRes
        public static final int y114 = 2131231699;
        @DimenRes
        public static final int y1140 = 2131231700;
        @DimenRes
        public static final int y1141 = 2131231701;
        @DimenRes
        public static final int y1142 = 2131231702;
        @DimenRes
        public static final int y1143 = 2131231703;
        @DimenRes
        public static final int y1144 = 2131231704;
        @DimenRes
        public static final int y1145 = 2131231705;
        @DimenRes
        public static final int y1146 = 2131231706;
        @DimenRes
        public static final int y1147 = 2131231707;
        @DimenRes
        public static final int y1148 = 2131231708;
        @DimenRes
        public static final int y1149 = 2131231709;
        @DimenRes
        public static final int y115 = 2131231710;
        @DimenRes
        public static final int y1150 = 2131231711;
        @DimenRes
        public static final int y1151 = 2131231712;
        @DimenRes
        public static final int y1152 = 2131231713;
        @DimenRes
        public static final int y1153 = 2131231714;
        @DimenRes
        public static final int y1154 = 2131231715;
        @DimenRes
        public static final int y1155 = 2131231716;
        @DimenRes
        public static final int y1156 = 2131231717;
        @DimenRes
        public static final int y1157 = 2131231718;
        @DimenRes
        public static final int y1158 = 2131231719;
        @DimenRes
        public static final int y1159 = 2131231720;
        @DimenRes
        public static final int y116 = 2131231721;
        @DimenRes
        public static final int y1160 = 2131231722;
        @DimenRes
        public static final int y1161 = 2131231723;
        @DimenRes
        public static final int y1162 = 2131231724;
        @DimenRes
        public static final int y1163 = 2131231725;
        @DimenRes
        public static final int y1164 = 2131231726;
        @DimenRes
        public static final int y1165 = 2131231727;
        @DimenRes
        public static final int y1166 = 2131231728;
        @DimenRes
        public static final int y1167 = 2131231729;
        @DimenRes
        public static final int y1168 = 2131231730;
        @DimenRes
        public static final int y1169 = 2131231731;
        @DimenRes
        public static final int y117 = 2131231732;
        @DimenRes
        public static final int y1170 = 2131231733;
        @DimenRes
        public static final int y1171 = 2131231734;
        @DimenRes
        public static final int y1172 = 2131231735;
        @DimenRes
        public static final int y1173 = 2131231736;
        @DimenRes
        public static final int y1174 = 2131231737;
        @DimenRes
        public static final int y1175 = 2131231738;
        @DimenRes
        public static final int y1176 = 2131231739;
        @DimenRes
        public static final int y1177 = 2131231740;
        @DimenRes
        public static final int y1178 = 2131231741;
        @DimenRes
        public static final int y1179 = 2131231742;
        @DimenRes
        public static final int y118 = 2131231743;
        @DimenRes
        public static final int y1180 = 2131231744;
        @DimenRes
        public static final int y1181 = 2131231745;
        @DimenRes
        public static final int y1182 = 2131231746;
        @DimenRes
        public static final int y1183 = 2131231747;
        @DimenRes
        public static final int y1184 = 2131231748;
        @DimenRes
        public static final int y1185 = 2131231749;
        @DimenRes
        public static final int y1186 = 2131231750;
        @DimenRes
        public static final int y1187 = 2131231751;
        @DimenRes
        public static final int y1188 = 2131231752;
        @DimenRes
        public static final int y1189 = 2131231753;
        @DimenRes
        public static final int y119 = 2131231754;
        @DimenRes
        public static final int y1190 = 2131231755;
        @DimenRes
        public static final int y1191 = 2131231756;
        @DimenRes
        public static final int y1192 = 2131231757;
        @DimenRes
        public static final int y1193 = 2131231758;
        @DimenRes
        public static final int y1194 = 2131231759;
        @DimenRes
        public static final int y1195 = 2131231760;
        @DimenRes
        public static final int y1196 = 2131231761;
        @DimenRes
        public static final int y1197 = 2131231762;
        @DimenRes
        public static final int y1198 = 2131231763;
        @DimenRes
        public static final int y1199 = 2131231764;
        /**
         * y12 lands at 2131231765, after the 111 entries from y11 through y1199 that sort ahead of
         * it, which shows how far string order spreads numerically close names.
         */
        @DimenRes
        public static final int y12 = 2131231765;
        @DimenRes
        public static final int y120 = 2131231766;
        @DimenRes
        public static final int y1200 = 2131231767;
        @DimenRes
        public static final int y1201 = 2131231768;
        @DimenRes
        public static final int y1202 = 2131231769;
        @DimenRes
        public static final int y1203 = 2131231770;
        @DimenRes
        public static final int y1204 = 2131231771;
        @DimenRes
        public static final int y1205 = 2131231772;
        @DimenRes
        public static final int y1206 = 2131231773;
        @DimenRes
        public static final int y1207 = 2131231774;
        @DimenRes
        public static final int y1208 = 2131231775;
        @DimenRes
        public static final int y1209 = 2131231776;
        @DimenRes
        public static final int y121 = 2131231777;
        @DimenRes
        public static final int y1210 = 2131231778;
        @DimenRes
        public static final int y1211 = 2131231779;
        @DimenRes
        public static final int y1212 = 2131231780;
        @DimenRes
        public static final int y1213 = 2131231781;
        @DimenRes
        public static final int y1214 = 2131231782;
        @DimenRes
        public static final int y1215 = 2131231783;
        @DimenRes
        public static final int y1216 = 2131231784;
        @DimenRes
        public static final int y1217 = 2131231785;
        @DimenRes
        public static final int y1218 = 2131231786;
        @DimenRes
        public static final int y1219 = 2131231787;
        @DimenRes
        public static final int y122 = 2131231788;
        @DimenRes
        public static final int y1220 = 2131231789;
        @DimenRes
        public static final int y1221 = 2131231790;
        @DimenRes
        public static final int y1222 = 2131231791;
        @DimenRes
        public static final int y1223 = 2131231792;
        @DimenRes
        public static final int y1224 = 2131231793;
        @DimenRes
        public static final int y1225 = 2131231794;
        @DimenRes
        public static final int y1226 = 2131231795;
        @DimenRes
        public static final int y1227 = 2131231796;
        @DimenRes
        public static final int y1228 = 2131231797;
        @DimenRes
        public static final int y1229 = 2131231798;
        @DimenRes
        public static final int y123 = 2131231799;
        @DimenRes
        public static final int y1230 = 2131231800;
        @DimenRes
        public static final int y1231 = 2131231801;
        @DimenRes
        public static final int y1232 = 2131231802;
        @DimenRes
        public static final int y1233 = 2131231803;
        @DimenRes
        public static final int y1234 = 2131231804;
        @DimenRes
        public static final int y1235 = 2131231805;
        @DimenRes
        public static final int y1236 = 2131231806;
        @DimenRes
        public static final int y1237 = 2131231807;
        @DimenRes
        public static final int y1238 = 2131231808;
        @DimenRes
        public static final int y1239 = 2131231809;
        @DimenRes
        public static final int y124 = 2131231810;
        @DimenRes
        public static final int y1240 = 2131231811;
        @DimenRes
        public static final int y1241 = 2131231812;
        @DimenRes
        public static final int y1242 = 2131231813;
        @DimenRes
        public static final int y1243 = 2131231814;
        @DimenRes
        public static final int y1244 = 2131231815;
        @DimenRes
        public static final int y1245 = 2131231816;
        @DimenRes
        public static final int y1246 = 2131231817;
        @DimenRes
        public static final int y1247 = 2131231818;
        @DimenRes
        public static final int y1248 = 2131231819;
        @DimenRes
        public static final int y1249 = 2131231820;
        @DimenRes
        public static final int y125 = 2131231821;
        @DimenRes
        public static final int y1250 = 2131231822;
        @DimenRes
        public static final int y1251 = 2131231823;
        @DimenRes
        public static final int y1252 = 2131231824;
        @DimenRes
        public static final int y1253 = 2131231825;
        @DimenRes
        public static final int y1254 = 2131231826;
        @DimenRes
        public static final int y1255 = 2131231827;
        @DimenRes
        public static final int y1256 = 2131231828;
        @DimenRes
        public static final int y1257 = 2131231829;
        @DimenRes
        public static final int y1258 = 2131231830;
        @DimenRes
        public static final int y1259 = 2131231831;
        @DimenRes
        public static final int y126 = 2131231832;
        @DimenRes
        public static final int y1260 = 2131231833;
        @DimenRes
        public static final int y1261 = 2131231834;
        @DimenRes
        public static final int y1262 = 2131231835;
        @DimenRes
        public static final int y1263 = 2131231836;
        @DimenRes
        public static final int y1264 = 2131231837;
        @DimenRes
        public static final int y1265 = 2131231838;
        @DimenRes
        public static final int y1266 = 2131231839;
        @DimenRes
        public static final int y1267 = 2131231840;
        @DimenRes
        public static final int y1268 = 2131231841;
        @DimenRes
        public static final int y1269 = 2131231842;
        @DimenRes
        public static final int y127 = 2131231843;
        @DimenRes
        public static final int y1270 = 2131231844;
        @DimenRes
        public static final int y1271 = 2131231845;
        @DimenRes
        public static final int y1272 = 2131231846;
        @DimenRes
        public static final int y1273 = 2131231847;
        @DimenRes
        public static final int y1274 = 2131231848;
        @DimenRes
        public static final int y1275 = 2131231849;
        @DimenRes
        public static final int y1276 = 2131231850;
        @DimenRes
        public static final int y1277 = 2131231851;
        @DimenRes
        public static final int y1278 = 2131231852;
        @DimenRes
        public static final int y1279 = 2131231853;
        @DimenRes
        public static final int y128 = 2131231854;
        /**
         * Highest y number, placed after y128 and before y129 by string order, at 2131231855.
         */
        @DimenRes
        public static final int y1280 = 2131231855;
        @DimenRes
        public static final int y129 = 2131231856;
        @DimenRes
        public static final int y13 = 2131231857;
        @DimenRes
        public static final int y130 = 2131231858;
        @DimenRes
        public static final int y131 = 2131231859;
        @DimenRes
        public static final int y132 = 2131231860;
        @DimenRes
        public static final int y133 = 2131231861;
        @DimenRes
        public static final int y134 = 2131231862;
        @DimenRes
        public static final int y135 = 2131231863;
        @DimenRes
        public static final int y136 = 2131231864;
        @DimenRes
        public static final int y137 = 2131231865;
        @DimenRes
        public static final int y138 = 2131231866;
        @DimenRes
        public static final int y139 = 2131231867;
        @DimenRes
        public static final int y14 = 2131231868;
        @DimenRes
        public static final int y140 = 2131231869;
        @DimenRes
        public static final int y141 = 2131231870;
        @DimenRes
        public static final int y142 = 2131231871;
        @DimenRes
        public static final int y143 = 2131231872;
        @DimenRes
        public static final int y144 = 2131231873;
        @DimenRes
        public static final int y145 = 2131231874;
        @DimenRes
        public static final int y146 = 2131231875;
        @DimenRes
        public static final int y147 = 2131231876;
        @DimenRes
        public static final int y148 = 2131231877;
        @DimenRes
        public static final int y149 = 2131231878;
        @DimenRes
        public static final int y15 = 2131231879;
        @DimenRes
        public static final int y150 = 2131231880;
        @DimenRes
        public static final int y151 = 2131231881;
        @DimenRes
        public static final int y152 = 2131231882;
        @DimenRes
        public static final int y153 = 2131231883;
        @DimenRes
        public static final int y154 = 2131231884;
        @DimenRes
        public static final int y155 = 2131231885;
        @DimenRes
        public static final int y156 = 2131231886;
        @DimenRes
        public static final int y157 = 2131231887;
        @DimenRes
        public static final int y158 = 2131231888;
        @DimenRes
        public static final int y159 = 2131231889;
        @DimenRes
        public static final int y16 = 2131231890;
        @DimenRes
        public static final int y160 = 2131231891;
        @DimenRes
        public static final int y161 = 2131231892;
        @DimenRes
        public static final int y162 = 2131231893;
        @DimenRes
        public static final int y163 = 2131231894;
        @DimenRes
        public static final int y164 = 2131231895;
        @DimenRes
        public static final int y165 = 2131231896;
        @DimenRes
        public static final int y166 = 2131231897;
        @DimenRes
        public static final int y167 = 2131231898;
        @DimenRes
        public static final int y168 = 2131231899;
        @DimenRes
        public static final int y169 = 2131231900;
        @DimenRes
        public static final int y17 = 2131231901;
        @DimenRes
        public static final int y170 = 2131231902;
        @DimenRes
        public static final int y171 = 2131231903;
        @DimenRes
        public static final int y172 = 2131231904;
        @DimenRes
        public static final int y173 = 2131231905;
        @DimenRes
        public static final int y174 = 2131231906;
        @DimenRes
        public static final int y175 = 2131231907;
        @DimenRes
        public static final int y176 = 2131231908;
        @DimenRes
        public static final int y177 = 2131231909;
        @DimenRes
        public static final int y178 = 2131231910;
        @DimenRes
        public static final int y179 = 2131231911;
        @DimenRes
        public static final int y18 = 2131231912;
        @DimenRes
        public static final int y180 = 2131231913;
        @DimenRes
        public static final int y181 = 2131231914;
        @DimenRes
        public static final int y182 = 2131231915;
        @DimenRes
        public static final int y183 = 2131231916;
        @DimenRes
        public static final int y184 = 2131231917;
        @DimenRes
        public static final int y185 = 2131231918;
        @DimenRes
        public static final int y186 = 2131231919;
        @DimenRes
        public static final int y187 = 2131231920;
        @DimenRes
        public static final int y188 = 2131231921;
        @DimenRes
        public static final int y189 = 2131231922;
        @DimenRes
        public static final int y19 = 2131231923;
        @DimenRes
        public static final int y190 = 2131231924;
        @DimenRes
        public static final int y191 = 2131231925;
        @DimenRes
        public static final int y192 = 2131231926;
        @DimenRes
        public static final int y193 = 2131231927;
        @DimenRes
        public static final int y194 = 2131231928;
        @DimenRes
        public static final int y195 = 2131231929;
        @DimenRes
        public static final int y196 = 2131231930;
        @DimenRes
        public static final int y197 = 2131231931;
        @DimenRes
        public static final int y198 = 2131231932;
        @DimenRes
        public static final int y199 = 2131231933;
        /**
         * Sits after y199 and before y2 because the underscore character sorts after every digit,
         * so "y1_5" follows all "y1" names that go on with a digit. Its value is 2131231934.
         */
        @DimenRes
        public static final int y1_5 = 2131231934;
        /**
         * y2 only arrives at 2131231935, after every name beginning with y1, including the
         * underscore entry just before it.
         */
        @DimenRes
        public static final int y2 = 2131231935;
        @DimenRes
        public static final int y20 = 2131231936;
        @DimenRes
        public static final int y200 = 2131231937;
        @DimenRes
        public static final int y201 = 2131231938;
        @DimenRes
        public static final int y202 = 2131231939;
        @DimenRes
        public static final int y203 = 2131231940;
        @DimenRes
        public static final int y204 = 2131231941;
        @DimenRes
        public static final int y205 = 2131231942;
        @DimenRes
        public static final int y206 = 2131231943;
        @DimenRes
        public static final int y207 = 2131231944;
        @DimenRes
        public static final int y208 = 2131231945;
        @DimenRes
        public static final int y209 = 2131231946;
        @DimenRes
        public static final int y21 = 2131231947;
        @DimenRes
        public static final int y210 = 2131231948;
        @DimenRes
        public static final int y211 = 2131231949;
        @DimenRes
        public static final int y212 = 2131231950;
        @DimenRes
        public static final int y213 = 2131231951;
        @DimenRes
        public static final int y214 = 2131231952;
        @DimenRes
        public static final int y215 = 2131231953;
        @DimenRes
        public static final int y216 = 2131231954;
        @DimenRes
        public static final int y217 = 2131231955;
        @DimenRes
        public static final int y218 = 2131231956;
        @DimenRes
        public static final int y219 = 2131231957;
        @DimenRes
        public static final int y22 = 2131231958;
        @DimenRes
        public static final int y220 = 2131231959;
        @DimenRes
        public static final int y221 = 2131231960;
        @DimenRes
        public static final int y222 = 2131231961;
        @DimenRes
        public static final int y223 = 2131231962;
        @DimenRes
        public static final int y224 = 2131231963;
        @DimenRes
        public static final int y225 = 2131231964;
        @DimenRes
        public static final int y226 = 2131231965;
        @DimenRes
        public static final int y227 = 2131231966;
        @DimenRes
        public static final int y228 = 2131231967;
        @DimenRes
        public static final int y229 = 2131231968;
        @DimenRes
        public static final int y23 = 2131231969;
        @DimenRes
        public static final int y230 = 2131231970;
        @DimenRes
        public static final int y231 = 2131231971;
        @DimenRes
        public static final int y232 = 2131231972;
        @DimenRes
        public static final int y233 = 2131231973;
        @DimenRes
        public static final int y234 = 2131231974;
        @DimenRes
        public static final int y235 = 2131231975;
        @DimenRes
        public static final int y236 = 2131231976;
        @DimenRes
        public static final int y237 = 2131231977;
        @DimenRes
        public static final int y238 = 2131231978;
        @DimenRes
        public static final int y239 = 2131231979;
        @DimenRes
        public static final int y24 = 2131231980;
        @DimenRes
        public static final int y240 = 2131231981;
        @DimenRes
        public static final int y241 = 2131231982;
        @DimenRes
        public static final int y242 = 2131231983;
        @DimenRes
        public static final int y243 = 2131231984;
        @DimenRes
        public static final int y244 = 2131231985;
        @DimenRes
        public static final int y245 = 2131231986;
        @DimenRes
        public static final int y246 = 2131231987;
        @DimenRes
        public static final int y247 = 2131231988;
        @DimenRes
        public static final int y248 = 2131231989;
        @DimenRes
        public static final int y249 = 2131231990;
        @DimenRes
        public static final int y25 = 2131231991;
        @DimenRes
        public static final int y250 = 2131231992;
        @DimenRes
        public static final int y251 = 2131231993;
        @DimenRes
        public static final int y252 = 2131231994;
        @DimenRes
        public static final int y253 = 2131231995;
        @DimenRes
        public static final int y254 = 2131231996;
        @DimenRes
        public static final int y255 = 2131231997;
        @DimenRes
        public static final int y256 = 2131231998;
        @DimenRes
        public static final int y257 = 2131231999;
        @DimenRes
        public static final int y258 = 2131232000;
        @DimenRes
        public static final int y259 = 2131232001;
        @DimenRes
        public static final int y26 = 2131232002;
        @DimenRes
        public static final int y260 = 2131232003;
        @DimenRes
        public static final int y261 = 2131232004;
        @DimenRes
        public static final int y262 = 2131232005;
        @DimenRes
        public static final int y263 = 2131232006;
        @DimenRes
        public static final int y264 = 2131232007;
        @DimenRes
        public static final int y265 = 2131232008;
        @DimenRes
        public static final int y266 = 2131232009;
        @DimenRes
        public static final int y267 = 2131232010;
        @DimenRes
        public static final int y268 = 2131232011;
        @DimenRes
        public static final int y269 = 2131232012;
        @DimenRes
        public static final int y27 = 2131232013;
        @DimenRes
        public static final int y270 = 2131232014;
        @DimenRes
        public static final int y271 = 2131232015;
        @DimenRes
        public static final int y272 = 2131232016;
        @DimenRes
        public static final int y273 = 2131232017;
        @DimenRes
        public static final int y274 = 2131232018;
        @DimenRes
        public static final int y275 = 2131232019;
        @DimenRes
        public static final int y276 = 2131232020;
        @DimenRes
        public static final int y277 = 2131232021;
        @DimenRes
        public static final int y278 = 2131232022;
        @DimenRes
        public static final int y279 = 2131232023;
        @DimenRes
        public static final int y28 = 2131232024;
        @DimenRes
        public static final int y280 = 2131232025;
        @DimenRes
        public static final int y281 = 2131232026;
        @DimenRes
        public static final int y282 = 2131232027;
        @DimenRes
        public static final int y283 = 2131232028;
        @DimenRes
        public static final int y284 = 2131232029;
        @DimenRes
        public static final int y285 = 2131232030;
        @DimenRes
        public static final int y286 = 2131232031;
        @DimenRes
        public static final int y287 = 2131232032;
        @DimenRes
        public static final int y288 = 2131232033;
        @DimenRes
        public static final int y289 = 2131232034;
        @DimenRes
        public static final int y29 = 2131232035;
        @DimenRes
        public static final int y290 = 2131232036;
        @DimenRes
        public static final int y291 = 2131232037;
        @DimenRes
        public static final int y292 = 2131232038;
        @DimenRes
        public static final int y293 = 2131232039;
        @DimenRes
        public static final int y294 = 2131232040;
        @DimenRes
        public static final int y295 = 2131232041;
        @DimenRes
        public static final int y296 = 2131232042;
        @DimenRes
        public static final int y297 = 2131232043;
        @DimenRes
        public static final int y298 = 2131232044;
        @DimenRes
        public static final int y299 = 2131232045;
        @DimenRes
        public static final int y3 = 2131232046;
        @DimenRes
        public static final int y30 = 2131232047;
        @DimenRes
        public static final int y300 = 2131232048;
        @DimenRes
        public static final int y301 = 2131232049;
        @DimenRes
        public static final int y302 = 2131232050;
        @DimenRes
        public static final int y303 = 2131232051;
        @DimenRes
        public static final int y304 = 2131232052;
        @DimenRes
        public static final int y305 = 2131232053;
        @DimenRes
        public static final int y306 = 2131232054;
        @DimenRes
        public static final int y307 = 2131232055;
        @DimenRes
        public static final int y308 = 2131232056;
        @DimenRes
        public static final int y309 = 2131232057;
        @DimenRes
        public static final int y31 = 2131232058;
        @DimenRes
        public static final int y310 = 2131232059;
        @DimenRes
        public static final int y311 = 2131232060;
        @DimenRes
        public static final int y312 = 2131232061;
        @DimenRes
        public static final int y313 = 2131232062;
        @DimenRes
        public static final int y314 = 2131232063;
        @DimenRes
        public static final int y315 = 2131232064;
        @DimenRes
        public static final int y316 = 2131232065;
        @DimenRes
        public static final int y317 = 2131232066;
        @DimenRes
        public static final int y318 = 2131232067;
        @DimenRes
        public static final int y319 = 2131232068;
        @DimenRes
        public static final int y32 = 2131232069;
        @DimenRes
        public static final int y320 = 2131232070;
        @DimenRes
        public static final int y321 = 2131232071;
        @DimenRes
        public static final int y322 = 2131232072;
        @DimenRes
        public static final int y323 = 2131232073;
        @DimenRes
        public static final int y324 = 2131232074;
        @DimenRes
        public static final int y325 = 2131232075;
        @DimenRes
        public static final int y326 = 2131232076;
        @DimenRes
        public static final int y327 = 2131232077;
        @DimenRes
        public static final int y328 = 2131232078;
        @DimenRes
        public static final int y329 = 2131232079;
        @DimenRes
        public static final int y33 = 2131232080;
        @DimenRes
        public static final int y330 = 2131232081;
        @DimenRes
        public static final int y331 = 2131232082;
        @DimenRes
        public static final int y332 = 2131232083;
        @DimenRes
        public static final int y333 = 2131232084;
        @DimenRes
        public static final int y334 = 2131232085;
        @DimenRes
        public static final int y335 = 2131232086;
        @DimenRes
        public static final int y336 = 2131232087;
        @DimenRes
        public static final int y337 = 2131232088;
        @DimenRes
        public static final int y338 = 2131232089;
        @DimenRes
        public static final int y339 = 2131232090;
        @DimenRes
        public static final int y34 = 2131232091;
        @DimenRes
        public static final int y340 = 2131232092;
        @DimenRes
        public static final int y341 = 2131232093;
        @DimenRes
        public static final int y342 = 2131232094;
        @DimenRes
        public static final int y343 = 2131232095;
        @DimenRes
        public static final int y344 = 2131232096;
        @DimenRes
        public static final int y345 = 2131232097;
        @DimenRes
        public static final int y346 = 2131232098;
        @DimenRes
        public static final int y347 = 2131232099;
        @DimenRes
        public static final int y348 = 2131232100;
        @DimenRes
        public static final int y349 = 2131232101;
        @DimenRes
        public static final int y35 = 2131232102;
        @DimenRes
        public static final int y350 = 2131232103;
        @DimenRes
        public static final int y351 = 2131232104;
        @DimenRes
        public static final int y352 = 2131232105;
        @DimenRes
        public static final int y353 = 2131232106;
        @DimenRes
        public static final int y354 = 2131232107;
        @DimenRes
        public static final int y355 = 2131232108;
        @DimenRes
        public static final int y356 = 2131232109;
        @DimenRes
        public static final int y357 = 2131232110;
        @DimenRes
        public static final int y358 = 2131232111;
        @DimenRes
        public static final int y359 = 2131232112;
        @DimenRes
        public static final int y36 = 2131232113;
        @DimenRes
        public static final int y360 = 2131232114;
        @DimenRes
        public static final int y361 = 2131232115;
        @DimenRes
        public static final int y362 = 2131232116;
        @DimenRes
        public static final int y363 = 2131232117;
        @DimenRes
        public static final int y364 = 2131232118;
        @DimenRes
        public static final int y365 = 2131232119;
        @DimenRes
        public static final int y366 = 2131232120;
        @DimenRes
        public static final int y367 = 2131232121;
        @DimenRes
        public static final int y368 = 2131232122;
        @DimenRes
        public static final int y369 = 2131232123;
        @DimenRes
        public static final int y37 = 2131232124;
        @DimenRes
        public static final int y370 = 2131232125;
        @DimenRes
        public static final int y371 = 2131232126;
        @DimenRes
        public static final int y372 = 2131232127;
        @DimenRes
        public static final int y373 = 2131232128;
        @DimenRes
        public static final int y374 = 2131232129;
        @DimenRes
        public static final int y375 = 2131232130;
        @DimenRes
        public static final int y376 = 2131232131;
        @DimenRes
        public static final int y377 = 2131232132;
        @DimenRes
        public static final int y378 = 2131232133;
        @DimenRes
        public static final int y379 = 2131232134;
        @DimenRes
        public static final int y38 = 2131232135;
        @DimenRes
        public static final int y380 = 2131232136;
        @DimenRes
        public static final int y381 = 2131232137;
        @DimenRes
        public static final int y382 = 2131232138;
        @DimenRes
        public static final int y383 = 2131232139;
        @DimenRes
        public static final int y384 = 2131232140;
        @DimenRes
        public static final int y385 = 2131232141;
        @DimenRes
        public static final int y386 = 2131232142;
        @DimenRes
        public static final int y387 = 2131232143;
        @DimenRes
        public static final int y388 = 2131232144;
        @DimenRes
        public static final int y389 = 2131232145;
        @DimenRes
        public static final int y39 = 2131232146;
        @DimenRes
        public static final int y390 = 2131232147;
        @DimenRes
        public static final int y391 = 2131232148;
        @DimenRes
        public static final int y392 = 2131232149;
        @DimenRes
        public static final int y393 = 2131232150;
        @DimenRes
        public static final int y394 = 2131232151;
        @DimenRes
        public static final int y395 = 2131232152;
        @DimenRes
        public static final int y396 = 2131232153;
        @DimenRes
        public static final int y397 = 2131232154;
        @DimenRes
        public static final int y398 = 2131232155;
        @DimenRes
        public static final int y399 = 2131232156;
        @DimenRes
        public static final int y4 = 2131232157;
        @DimenRes
        public static final int y40 = 2131232158;
        @DimenRes
        public static final int y400 = 2131232159;
        @DimenRes
        public static final int y401 = 2131232160;
        @DimenRes
        public static final int y402 = 2131232161;
        @DimenRes
        public static final int y403 = 2131232162;
        @DimenRes
        public static final int y404 = 2131232163;
        @DimenRes
        public static final int y405 = 2131232164;
        @DimenRes
        public static final int y406 = 2131232165;
        @DimenRes
        public static final int y407 = 2131232166;
        @DimenRes
        public static final int y408 = 2131232167;
        @DimenRes
        public static final int y409 = 2131232168;
        @DimenRes
        public static final int y41 = 2131232169;
        @DimenRes
        public static final int y410 = 2131232170;
        @DimenRes
        public static final int y411 = 2131232171;
        @DimenRes
        public static final int y412 = 2131232172;
        @DimenRes
        public static final int y413 = 2131232173;
        @DimenRes
        public static final int y414 = 2131232174;
        @DimenRes
        public static final int y415 = 2131232175;
        @DimenRes
        public static final int y416 = 2131232176;
        @DimenRes
        public static final int y417 = 2131232177;
        @DimenRes
        public static final int y418 = 2131232178;
        @DimenRes
        public static final int y419 = 2131232179;
        @DimenRes
        public static final int y42 = 2131232180;
        @DimenRes
        public static final int y420 = 2131232181;
        @DimenRes
        public static final int y421 = 2131232182;
        @DimenRes
        public static final int y422 = 2131232183;
        @DimenRes
        public static final int y423 = 2131232184;
        @DimenRes
        public static final int y424 = 2131232185;
        @DimenRes
        public static final int y425 = 2131232186;
        @DimenRes
        public static final int y426 = 2131232187;
        @DimenRes
        public static final int y427 = 2131232188;
        @DimenRes
        public static final int y428 = 2131232189;
        @DimenRes
        public static final int y429 = 2131232190;
        @DimenRes
        public static final int y43 = 2131232191;
        @DimenRes
        public static final int y430 = 2131232192;
        @DimenRes
        public static final int y431 = 2131232193;
        @DimenRes
        public static final int y432 = 2131232194;
        @DimenRes
        public static final int y433 = 2131232195;
        @DimenRes
        public static final int y434 = 2131232196;
        @DimenRes
        public static final int y435 = 2131232197;
        @DimenRes
        public static final int y436 = 2131232198;
        @DimenRes
        public static final int y437 = 2131232199;
        @DimenRes
        public static final int y438 = 2131232200;
        @DimenRes
        public static final int y439 = 2131232201;
        @DimenRes
        public static final int y44 = 2131232202;
        @DimenRes
        public static final int y440 = 2131232203;
        @DimenRes
        public static final int y441 = 2131232204;
        @DimenRes
        public static final int y442 = 2131232205;
        @DimenRes
        public static final int y443 = 2131232206;
        @DimenRes
        public static final int y444 = 2131232207;
        @DimenRes
        public static final int y445 = 2131232208;
        @DimenRes
        public static final int y446 = 2131232209;
        @DimenRes
        public static final int y447 = 2131232210;
        @DimenRes
        public static final int y448 = 2131232211;
        @DimenRes
        public static final int y449 = 2131232212;
        @DimenRes
        public static final int y45 = 2131232213;
        @DimenRes
        public static final int y450 = 2131232214;
        @DimenRes
        public static final int y451 = 2131232215;
        @DimenRes
        public static final int y452 = 2131232216;
        @DimenRes
        public static final int y453 = 2131232217;
        @DimenRes
        public static final int y454 = 2131232218;
        @DimenRes
        public static final int y455 = 2131232219;
        @DimenRes
        public static final int y456 = 2131232220;
        @DimenRes
        public static final int y457 = 2131232221;
        @DimenRes
        public static final int y458 = 2131232222;
        @DimenRes
        public static final int y459 = 2131232223;
        @DimenRes
        public static final int y46 = 2131232224;
        @DimenRes
        public static final int y460 = 2131232225;
        @DimenRes
        public static final int y461 = 2131232226;
        @DimenRes
        public static final int y462 = 2131232227;
        @DimenRes
        public static final int y463 = 2131232228;
        @DimenRes
        public static final int y464 = 2131232229;
        @DimenRes
        public static final int y465 = 2131232230;
        @DimenRes
        public static final int y466 = 2131232231;
        @DimenRes
        public static final int y467 = 2131232232;
        @DimenRes
        public static final int y468 = 2131232233;
        @DimenRes
        public static final int y469 = 2131232234;
        @DimenRes
        public static final int y47 = 2131232235;
        @DimenRes
        public static final int y470 = 2131232236;
        @DimenRes
        public static final int y471 = 2131232237;
        @DimenRes
        public static final int y472 = 2131232238;
        @DimenRes
        public static final int y473 = 2131232239;
        @DimenRes
        public static final int y474 = 2131232240;
        @DimenRes
        public static final int y475 = 2131232241;
        @DimenRes
        public static final int y476 = 2131232242;
        @DimenRes
        public static final int y477 = 2131232243;
        @DimenRes
        public static final int y478 = 2131232244;
        @DimenRes
        public static final int y479 = 2131232245;
        @DimenRes
        public static final int y48 = 2131232246;
        @DimenRes
        public static final int y480 = 2131232247;
        @DimenRes
        public static final int y481 = 2131232248;
        @DimenRes
        public static final int y482 = 2131232249;
        @DimenRes
        public static final int y483 = 2131232250;
        @DimenRes
        public static final int y484 = 2131232251;
        @DimenRes
        public static final int y485 = 2131232252;
        @DimenRes
        public static final int y486 = 2131232253;
        @DimenRes
        public static final int y487 = 2131232254;
        @DimenRes
        public static final int y488 = 2131232255;
        @DimenRes
        public static final int y489 = 2131232256;
        @DimenRes
        public static final int y49 = 2131232257;
        @DimenRes
        public static final int y490 = 2131232258;
        @DimenRes
        public static final int y491 = 2131232259;
        @DimenRes
        public static final int y492 = 2131232260;
        @DimenRes
        public static final int y493 = 2131232261;
        @DimenRes
        public static final int y494 = 2131232262;
        @DimenRes
        public static final int y495 = 2131232263;
        @DimenRes
        public static final int y496 = 2131232264;
        @DimenRes
        public static final int y497 = 2131232265;
        @DimenRes
        public static final int y498 = 2131232266;
        @DimenRes
        public static final int y499 = 2131232267;
        @DimenRes
        public static final int y5 = 2131232268;
        @DimenRes
        public static final int y50 = 2131232269;
        @DimenRes
        public static final int y500 = 2131232270;
        @DimenRes
        public static final int y501 = 2131232271;
        @DimenRes
        public static final int y502 = 2131232272;
        @DimenRes
        public static final int y503 = 2131232273;
        @DimenRes
        public static final int y504 = 2131232274;
        @DimenRes
        public static final int y505 = 2131232275;
        @DimenRes
        public static final int y506 = 2131232276;
        @DimenRes
        public static final int y507 = 2131232277;
        @DimenRes
        public static final int y508 = 2131232278;
        @DimenRes
        public static final int y509 = 2131232279;
        @DimenRes
        public static final int y51 = 2131232280;
        @DimenRes
        public static final int y510 = 2131232281;
        @DimenRes
        public static final int y511 = 2131232282;
        @DimenRes
        public static final int y512 = 2131232283;
        @DimenRes
        public static final int y513 = 2131232284;
        @DimenRes
        public static final int y514 = 2131232285;
        @DimenRes
        public static final int y515 = 2131232286;
        @DimenRes
        public static final int y516 = 2131232287;
        @DimenRes
        public static final int y517 = 2131232288;
        @DimenRes
        public static final int y518 = 2131232289;
        @DimenRes
        public static final int y519 = 2131232290;
        @DimenRes
        public static final int y52 = 2131232291;
        @DimenRes
        public static final int y520 = 2131232292;
        @DimenRes
        public static final int y521 = 2131232293;
        @DimenRes
        public static final int y522 = 2131232294;
        @DimenRes
        public static final int y523 = 2131232295;
        @DimenRes
        public static final int y524 = 2131232296;
        @DimenRes
        public static final int y525 = 2131232297;
        @DimenRes
        public static final int y526 = 2131232298;
        @DimenRes
        public static final int y527 = 2131232299;
        @DimenRes
        public static final int y528 = 2131232300;
        @DimenRes
        public static final int y529 = 2131232301;
        @DimenRes
        public static final int y53 = 2131232302;
        @DimenRes
        public static final int y530 = 2131232303;
        @DimenRes
        public static final int y531 = 2131232304;
        @DimenRes
        public static final int y532 = 2131232305;
        @DimenRes
        public static final int y533 = 2131232306;
        @DimenRes
        public static final int y534 = 2131232307;
        @DimenRes
        public static final int y535 = 2131232308;
        @DimenRes
        public static final int y536 = 2131232309;
        @DimenRes
        public static final int y537 = 2131232310;
        @DimenRes
        public static final int y538 = 2131232311;
        @DimenRes
        public static final int y539 = 2131232312;
        @DimenRes
        public static final int y54 = 2131232313;
        @DimenRes
        public static final int y540 = 2131232314;
        @DimenRes
        public static final int y541 = 2131232315;
        @DimenRes
        public static final int y542 = 2131232316;
        @DimenRes
        public static final int y543 = 2131232317;
        @DimenRes
        public static final int y544 = 2131232318;
        @DimenRes
        public static final int y545 = 2131232319;
        @DimenRes
        public static final int y546 = 2131232320;
        @DimenRes
        public static final int y547 = 2131232321;
        @DimenRes
        public static final int y548 = 2131232322;
        @DimenRes
        public static final int y549 = 2131232323;
        @DimenRes
        public static final int y55 = 2131232324;
        @DimenRes
        public static final int y550 = 2131232325;
        @DimenRes
        public static final int y551 = 2131232326;
        @DimenRes
        public static final int y552 = 2131232327;
        @DimenRes
        public static final int y553 = 2131232328;
        @DimenRes
        public static final int y554 = 2131232329;
        @DimenRes
        public static final int y555 = 2131232330;
        @DimenRes
        public static final int y556 = 2131232331;
        @DimenRes
        public static final int y557 = 2131232332;
        @DimenRes
        public static final int y558 = 2131232333;
        @DimenRes
        public static final int y559 = 2131232334;
        @DimenRes
        public static final int y56 = 2131232335;
        @DimenRes
        public static final int y560 = 2131232336;
        @DimenRes
        public static final int y561 = 2131232337;
        @DimenRes
        public static final int y562 = 2131232338;
        @DimenRes
        public static final int y563 = 2131232339;
        @DimenRes
        public static final int y564 = 2131232340;
        @DimenRes
        public static final int y565 = 2131232341;
        @DimenRes
        public static final int y566 = 2131232342;
        @DimenRes
        public static final int y567 = 2131232343;
        @DimenRes
        public static final int y568 = 2131232344;
        @DimenRes
        public static final int y569 = 2131232345;
        @DimenRes
        public static final int y57 = 2131232346;
        @DimenRes
        public static final int y570 = 2131232347;
        @DimenRes
        public static final int y571 = 2131232348;
        @DimenRes
        public static final int y572 = 2131232349;
        @DimenRes
        public static final int y573 = 2131232350;
        @DimenRes
        public static final int y574 = 2131232351;
        @DimenRes
        public static final int y575 = 2131232352;
        @DimenRes
        public static final int y576 = 2131232353;
        @DimenRes
        public static final int y577 = 2131232354;
        @DimenRes
        public static final int y578 = 2131232355;
        @DimenRes
        public static final int y579 = 2131232356;
        @DimenRes
        public static final int y58 = 2131232357;
        @DimenRes
        public static final int y580 = 2131232358;
        @DimenRes
        public static final int y581 = 2131232359;
        @DimenRes
        public static final int y582 = 2131232360;
        @DimenRes
        public static final int y583 = 2131232361;
        @DimenRes
        public static final int y584 = 2131232362;
        @DimenRes
        public static final int y585 = 2131232363;
        @DimenRes
        public static final int y586 = 2131232364;
        @DimenRes
        public static final int y587 = 2131232365;
        @DimenRes
        public static final int y588 = 2131232366;
        @DimenRes
        public static final int y589 = 2131232367;
        @DimenRes
        public static final int y59 = 2131232368;
        @DimenRes
        public static final int y590 = 2131232369;
        @DimenRes
        public static final int y591 = 2131232370;
        @DimenRes
        public static final int y592 = 2131232371;
        @DimenRes
        public static final int y593 = 2131232372;
        @DimenRes
        public static final int y594 = 2131232373;
        @DimenRes
        public static final int y595 = 2131232374;
        @DimenRes
        public static final int y596 = 2131232375;
        @DimenRes
        public static final int y597 = 2131232376;
        @DimenRes
        public static final int y598 = 2131232377;
        @DimenRes
        public static final int y599 = 2131232378;
        @DimenRes
        public static final int y6 = 2131232379;
        @DimenRes
        public static final int y60 = 2131232380;
        @DimenRes
        public static final int y600 = 2131232381;
        @DimenRes
        public static final int y601 = 2131232382;
        @DimenRes
        public static final int y602 = 2131232383;
        @DimenRes
        public static final int y603 = 2131232384;
        @DimenRes
        public static final int y604 = 2131232385;
        @DimenRes
        public static final int y605 = 2131232386;
        @DimenRes
        public static final int y606 = 2131232387;
        @DimenRes
        public static final int y607 = 2131232388;
        @DimenRes
        public static final int y608 = 2131232389;
        @DimenRes
        public static final int y609 = 2131232390;
        @DimenRes
        public static final int y61 = 2131232391;
        @DimenRes
        public static final int y610 = 2131232392;
        @DimenRes
        public static final int y611 = 2131232393;
        @DimenRes
        public static final int y612 = 2131232394;
        @DimenRes
        public static final int y613 = 2131232395;
        @DimenRes
        public static final int y614 = 2131232396;
        @DimenRes
        public static final int y615 = 2131232397;
        @DimenRes
        public static final int y616 = 2131232398;
        @DimenRes
        public static final int y617 = 2131232399;
        @DimenRes
        public static final int y618 = 2131232400;
        @DimenRes
        public static final int y619 = 2131232401;
        @DimenRes
        public static final int y62 = 2131232402;
        @DimenRes
        public static final int y620 = 2131232403;
        @DimenRes
        public static final int y621 = 2131232404;
        @DimenRes
        public static final int y622 = 2131232405;
        @DimenRes
        public static final int y623 = 2131232406;
        @DimenRes
        public static final int y624 = 2131232407;
        @DimenRes
        public static final int y625 = 2131232408;
        @DimenRes
        public static final int y626 = 2131232409;
        @DimenRes
        public static final int y627 = 2131232410;
        @DimenRes
        public static final int y628 = 2131232411;
        @DimenRes
        public static final int y629 = 2131232412;
        @DimenRes
        public static final int y63 = 2131232413;
        @DimenRes
        public static final int y630 = 2131232414;
        @DimenRes
        public static final int y631 = 2131232415;
        @DimenRes
        public static final int y632 = 2131232416;
        @DimenRes
        public static final int y633 = 2131232417;
        @DimenRes
        public static final int y634 = 2131232418;
        @DimenRes
        public static final int y635 = 2131232419;
        @DimenRes
        public static final int y636 = 2131232420;
        @DimenRes
        public static final int y637 = 2131232421;
        @DimenRes
        public static final int y638 = 2131232422;
        @DimenRes
        public static final int y639 = 2131232423;
        @DimenRes
        public static final int y64 = 2131232424;
        @DimenRes
        public static final int y640 = 2131232425;
        @DimenRes
        public static final int y641 = 2131232426;
        @DimenRes
        public static final int y642 = 2131232427;
        @DimenRes
        public static final int y643 = 2131232428;
        @DimenRes
        public static final int y644 = 2131232429;
        @DimenRes
        public static final int y645 = 2131232430;
        @DimenRes
        public static final int y646 = 2131232431;
        @DimenRes
        public static final int y647 = 2131232432;
        @DimenRes
        public static final int y648 = 2131232433;
        @DimenRes
        public static final int y649 = 2131232434;
        @DimenRes
        public static final int y65 = 2131232435;
        @DimenRes
        public static final int y650 = 2131232436;
        @DimenRes
        public static final int y651 = 2131232437;
        @DimenRes
        public static final int y652 = 2131232438;
        @DimenRes
        public static final int y653 = 2131232439;
        @DimenRes
        public static final int y654 = 2131232440;
        @DimenRes
        public static final int y655 = 2131232441;
        @DimenRes
        public static final int y656 = 2131232442;
        @DimenRes
        public static final int y657 = 2131232443;
        @DimenRes
        public static final int y658 = 2131232444;
        @DimenRes
        public static final int y659 = 2131232445;
        @DimenRes
        public static final int y66 = 2131232446;
        @DimenRes
        public static final int y660 = 2131232447;
        @DimenRes
        public static final int y661 = 2131232448;
        @DimenRes
        public static final int y662 = 2131232449;
        @DimenRes
        public static final int y663 = 2131232450;
        @DimenRes
        public static final int y664 = 2131232451;
        @DimenRes
        public static final int y665 = 2131232452;
        @DimenRes
        public static final int y666 = 2131232453;
        @DimenRes
        public static final int y667 = 2131232454;
        @DimenRes
        public static final int y668 = 2131232455;
        @DimenRes
        public static final int y669 = 2131232456;
        @DimenRes
        public static final int y67 = 2131232457;
        @DimenRes
        public static final int y670 = 2131232458;
        @DimenRes
        public static final int y671 = 2131232459;
        @DimenRes
        public static final int y672 = 2131232460;
        @DimenRes
        public static final int y673 = 2131232461;
        @DimenRes
        public static final int y674 = 2131232462;
        @DimenRes
        public static final int y675 = 2131232463;
        @DimenRes
        public static final int y676 = 2131232464;
        @DimenRes
        public static final int y677 = 2131232465;
        @DimenRes
        public static final int y678 = 2131232466;
        @DimenRes
        public static final int y679 = 2131232467;
        @DimenRes
        public static final int y68 = 2131232468;
        @DimenRes
        public static final int y680 = 2131232469;
        @DimenRes
        public static final int y681 = 2131232470;
        @DimenRes
        public static final int y682 = 2131232471;
        @DimenRes
        public static final int y683 = 2131232472;
        @DimenRes
        public static final int y684 = 2131232473;
        @DimenRes
        public static final int y685 = 2131232474;
        @DimenRes
        public static final int y686 = 2131232475;
        @DimenRes
        public static final int y687 = 2131232476;
        @DimenRes
        public static final int y688 = 2131232477;
        @DimenRes
        public static final int y689 = 2131232478;
        @DimenRes
        public static final int y69 = 2131232479;
        @DimenRes
        public static final int y690 = 2131232480;
        @DimenRes
        public static final int y691 = 2131232481;
        @DimenRes
        public static final int y692 = 2131232482;
        @DimenRes
        public static final int y693 = 2131232483;
        @DimenRes
        public static final int y694 = 2131232484;
        @DimenRes
        public static final int y695 = 2131232485;
        @DimenRes
        public static final int y696 = 2131232486;
        @DimenRes
        public static final int y697 = 2131232487;
        @DimenRes
        public static final int y698 = 2131232488;
        @DimenRes
        public static final int y699 = 2131232489;
        @DimenRes
        public static final int y7 = 2131232490;
        @DimenRes
        public static final int y70 = 2131232491;
        @DimenRes
        public static final int y700 = 2131232492;
        @DimenRes
        public static final int y701 = 2131232493;
        @DimenRes
        public static final int y702 = 2131232494;
        @DimenRes
        public static final int y703 = 2131232495;
        @DimenRes
        public static final int y704 = 2131232496;
        @DimenRes
        public static final int y705 = 2131232497;
        @DimenRes
        public static final int y706 = 2131232498;
        @DimenRes
        public static final int y707 = 2131232499;
        @DimenRes
        public static final int y708 = 2131232500;
        @DimenRes
        public static final int y709 = 2131232501;
        @DimenRes
        public static final int y71 = 2131232502;
        @DimenRes
        public static final int y710 = 2131232503;
        @DimenRes
        public static final int y711 = 2131232504;
        @DimenRes
        public static final int y712 = 2131232505;
        @DimenRes
        public static final int y713 = 2131232506;
        @DimenRes
        public static final int y714 = 2131232507;
        @DimenRes
        public static final int y715 = 2131232508;
        @DimenRes
        public static final int y716 = 2131232509;
        @DimenRes
        public static final int y717 = 2131232510;
        @DimenRes
        public static final int y718 = 2131232511;
        @DimenRes
        public static final int y719 = 2131232512;
        @DimenRes
        public static final int y72 = 2131232513;
        @DimenRes
        public static final int y720 = 2131232514;
        @DimenRes
        public static final int y721 = 2131232515;
        @DimenRes
        public static final int y722 = 2131232516;
        @DimenRes
        public static final int y723 = 2131232517;
        @DimenRes
        public static final int y724 = 2131232518;
        @DimenRes
        public static final int y725 = 2131232519;
        @DimenRes
        public static final int y726 = 2131232520;
        @DimenRes
        public static final int y727 = 2131232521;
        @DimenRes
        public static final int y728 = 2131232522;
        @DimenRes
        public static final int y729 = 2131232523;
        @DimenRes
        public static final int y73 = 2131232524;
        @DimenRes
        public static final int y730 = 2131232525;
        @DimenRes
        public static final int y731 = 2131232526;
        @DimenRes
        public static final int y732 = 2131232527;
        @DimenRes
        public static final int y733 = 2131232528;
        @DimenRes
        public static final int y734 = 2131232529;
        @DimenRes
        public static final int y735 = 2131232530;
        @DimenRes
        public static final int y736 = 2131232531;
        @DimenRes
        public static final int y737 = 2131232532;
        @DimenRes
        public static final int y738 = 2131232533;
        @DimenRes
        public static final int y739 = 2131232534;
        @DimenRes
        public static final int y74 = 2131232535;
        @DimenRes
        public static final int y740 = 2131232536;
        @DimenRes
        public static final int y741 = 2131232537;
        @DimenRes
        public static final int y742 = 2131232538;
        @DimenRes
        public static final int y743 = 2131232539;
        @DimenRes
        public static final int y744 = 2131232540;
        @DimenRes
        public static final int y745 = 2131232541;
        @DimenRes
        public static final int y746 = 2131232542;
        @DimenRes
        public static final int y747 = 2131232543;
        @DimenRes
        public static final int y748 = 2131232544;
        @DimenRes
        public static final int y749 = 2131232545;
        @DimenRes
        public static final int y75 = 2131232546;
        @DimenRes
        public static final int y750 = 2131232547;
        @DimenRes
        public static final int y751 = 2131232548;
        @DimenRes
        public static final int y752 = 2131232549;
        @DimenRes
        public static final int y753 = 2131232550;
        @DimenRes
        public static final int y754 = 2131232551;
        @DimenRes
        public static final int y755 = 2131232552;
        @DimenRes
        public static final int y756 = 2131232553;
        @DimenRes
        public static final int y757 = 2131232554;
        @DimenRes
        public static final int y758 = 2131232555;
        @DimenRes
        public static final int y759 = 2131232556;
        @DimenRes
        public static final int y76 = 2131232557;
        @DimenRes
        public static final int y760 = 2131232558;
        @DimenRes
        public static final int y761 = 2131232559;
        @DimenRes
        public static final int y762 = 2131232560;
        @DimenRes
        public static final int y763 = 2131232561;
        @DimenRes
        public static final int y764 = 2131232562;
        @DimenRes
        public static final int y765 = 2131232563;
        @DimenRes
        public static final int y766 = 2131232564;
        @DimenRes
        public static final int y767 = 2131232565;
        @DimenRes
        public static final int y768 = 2131232566;
        @DimenRes
        public static final int y769 = 2131232567;
        @DimenRes
        public static final int y77 = 2131232568;
        @DimenRes
        public static final int y770 = 2131232569;
        @DimenRes
        public static final int y771 = 2131232570;
        @DimenRes
        public static final int y772 = 2131232571;
        @DimenRes
        public static final int y773 = 2131232572;
        @DimenRes
        public static final int y774 = 2131232573;
        @DimenRes
        public static final int y775 = 2131232574;
        @DimenRes
        public static final int y776 = 2131232575;
        @DimenRes
        public static final int y777 = 2131232576;
        @DimenRes
        public static final int y778 = 2131232577;
        @DimenRes
        public static final int y779 = 2131232578;
        @DimenRes
        public static final int y78 = 2131232579;
        @DimenRes
        public static final int y780 = 2131232580;
        @DimenRes
        public static final int y781 = 2131232581;
        @DimenRes
        public static final int y782 = 2131232582;
        @DimenRes
        public static final int y783 = 2131232583;
        @DimenRes
        public static final int y784 = 2131232584;
        @DimenRes
        public static final int y785 = 2131232585;
        @DimenRes
        public static final int y786 = 2131232586;
        @DimenRes
        public static final int y787 = 2131232587;
        @DimenRes
        public static final int y788 = 2131232588;
        @DimenRes
        public static final int y789 = 2131232589;
        @DimenRes
        public static final int y79 = 2131232590;
        @DimenRes
        public static final int y790 = 2131232591;
        @DimenRes
        public static final int y791 = 2131232592;
        @DimenRes
        public static final int y792 = 2131232593;
        @DimenRes
        public static final int y793 = 2131232594;
        @DimenRes
        public static final int y794 = 2131232595;
        @DimenRes
        public static final int y795 = 2131232596;
        @DimenRes
        public static final int y796 = 2131232597;
        @DimenRes
        public static final int y797 = 2131232598;
        @DimenRes
        public static final int y798 = 2131232599;
        @DimenRes
        public static final int y799 = 2131232600;
        @DimenRes
        public static final int y8 = 2131232601;
        @DimenRes
        public static final int y80 = 2131232602;
        @DimenRes
        public static final int y800 = 2131232603;
        @DimenRes
        public static final int y801 = 2131232604;
        @DimenRes
        public static final int y802 = 2131232605;
        @DimenRes
        public static final int y803 = 2131232606;
        @DimenRes
        public static final int y804 = 2131232607;
        @DimenRes
        public static final int y805 = 2131232608;
        @DimenRes
        public static final int y806 = 2131232609;
        @DimenRes
        public static final int y807 = 2131232610;
        @DimenRes
        public static final int y808 = 2131232611;
        @DimenRes
        public static final int y809 = 2131232612;
        @DimenRes
        public static final int y81 = 2131232613;
        @DimenRes
        public static final int y810 = 2131232614;
        @DimenRes
        public static final int y811 = 2131232615;
        @DimenRes
        public static final int y812 = 2131232616;
        @DimenRes
        public static final int y813 = 2131232617;
        @DimenRes
        public static final int y814 = 2131232618;
        @DimenRes
        public static final int y815 = 2131232619;
        @DimenRes
        public static final int y816 = 2131232620;
        @DimenRes
        public static final int y817 = 2131232621;
        @DimenRes
        public static final int y818 = 2131232622;
        @DimenRes
        public static final int y819 = 2131232623;
        @DimenRes
        public static final int y82 = 2131232624;
        @DimenRes
        public static final int y820 = 2131232625;
        @DimenRes
        public static final int y821 = 2131232626;
        @DimenRes
        public static final int y822 = 2131232627;
        @DimenRes
        public static final int y823 = 2131232628;
        @DimenRes
        public static final int y824 = 2131232629;
        @DimenRes
        public static final int y825 = 2131232630;
        @DimenRes
        public static final int y826 = 2131232631;
        @DimenRes
        public static final int y827 = 2131232632;
        @DimenRes
        public static final int y828 = 2131232633;
        @DimenRes
        public static final int y829 = 2131232634;
        @DimenRes
        public static final int y83 = 2131232635;
        @DimenRes
        public static final int y830 = 2131232636;
        @DimenRes
        public static final int y831 = 2131232637;
        @DimenRes
        public static final int y832 = 2131232638;
        @DimenRes
        public static final int y833 = 2131232639;
        @DimenRes
        public static final int y834 = 2131232640;
        @DimenRes
        public static final int y835 = 2131232641;
        @DimenRes
        public static final int y836 = 2131232642;
        @DimenRes
        public static final int y837 = 2131232643;
        @DimenRes
        public static final int y838 = 2131232644;
        @DimenRes
        public static final int y839 = 2131232645;
        @DimenRes
        public static final int y84 = 2131232646;
        @DimenRes
        public static final int y840 = 2131232647;
        @DimenRes
        public static final int y841 = 2131232648;
        @DimenRes
        public static final int y842 = 2131232649;
        @DimenRes
        public static final int y843 = 2131232650;
        @DimenRes
        public static final int y844 = 2131232651;
        @DimenRes
        public static final int y845 = 2131232652;
        @DimenRes
        public static final int y846 = 2131232653;
        @DimenRes
        public static final int y847 = 2131232654;
        @DimenRes
        public static final int y848 = 2131232655;
        @DimenRes
        public static final int y849 = 2131232656;
        @DimenRes
        public static final int y85 = 2131232657;
        @DimenRes
        public static final int y850 = 2131232658;
        @DimenRes
        public static final int y851 = 2131232659;
        @DimenRes
        public static final int y852 = 2131232660;
        @DimenRes
        public static final int y853 = 2131232661;
        @DimenRes
        public static final int y854 = 2131232662;
        @DimenRes
        public static final int y855 = 2131232663;
        @DimenRes
        public static final int y856 = 2131232664;
        @DimenRes
        public static final int y857 = 2131232665;
        @DimenRes
        public static final int y858 = 2131232666;
        @DimenRes
        public static final int y859 = 2131232667;
        @DimenRes
        public static final int y86 = 2131232668;
        @DimenRes
        public static final int y860 = 2131232669;
        @DimenRes
        public static final int y861 = 2131232670;
        @DimenRes
        public static final int y862 = 2131232671;
        @DimenRes
        public static final int y863 = 2131232672;
        @DimenRes
        public static final int y864 = 2131232673;
        @DimenRes
        public static final int y865 = 2131232674;
        @DimenRes
        public static final int y866 = 2131232675;
        @DimenRes
        public static final int y867 = 2131232676;
        @DimenRes
        public static final int y868 = 2131232677;
        @DimenRes
        public static final int y869 = 2131232678;
        @DimenRes
        public static final int y87 = 2131232679;
        @DimenRes
        public static final int y870 = 2131232680;
        @DimenRes
        public static final int y871 = 2131232681;
        @DimenRes
        public static final int y872 = 2131232682;
        @DimenRes
        public static final int y873 = 2131232683;
        @DimenRes
        public static final int y874 = 2131232684;
        @DimenRes
        public static final int y875 = 2131232685;
        @DimenRes
        public static final int y876 = 2131232686;
        @DimenRes
        public static final int y877 = 2131232687;
        @DimenRes
        public static final int y878 = 2131232688;
        @DimenRes
        public static final int y879 = 2131232689;
        @DimenRes
        public static final int y88 = 2131232690;
        @DimenRes
        public static final int y880 = 2131232691;
        @DimenRes
        public static final int y881 = 2131232692;
        @DimenRes
        public static final int y882 = 2131232693;
        @DimenRes
        public static final int y883 = 2131232694;
        @DimenRes
        public static final int y884 = 2131232695;
        @DimenRes
        public static final int y885 = 2131232696;
        @DimenRes
        public static final int y886 = 2131232697;
        @DimenRes
        public static final int y887 = 2131232698;
        @DimenRes
        public static final int y888 = 2131232699;
        @DimenRes
        public static final int y889 = 2131232700;
        @DimenRes
        public static final int y89 = 2131232701;
        @DimenRes
        public static final int y890 = 2131232702;
        @DimenRes
        public static final int y891 = 2131232703;
        @DimenRes
        public static final int y892 = 2131232704;
        @DimenRes
        public static final int y893 = 2131232705;
        @DimenRes
        public static final int y894 = 2131232706;
        @DimenRes
        public static final int y895 = 2131232707;
        @DimenRes
        public static final int y896 = 2131232708;
        @DimenRes
        public static final int y897 = 2131232709;
        @DimenRes
        public static final int y898 = 2131232710;
        @DimenRes
        public static final int y899 = 2131232711;
        @DimenRes
        public static final int y9 = 2131232712;
        @DimenRes
        public static final int y90 = 2131232713;
        @DimenRes
        public static final int y900 = 2131232714;
        @DimenRes
        public static final int y901 = 2131232715;
        @DimenRes
        public static final int y902 = 2131232716;
        @DimenRes
        public static final int y903 = 2131232717;
        @DimenRes
        public static final int y904 = 2131232718;
        @DimenRes
        public static final int y905 = 2131232719;
        @DimenRes
        public static final int y906 = 2131232720;
        @DimenRes
        public static final int y907 = 2131232721;
        @DimenRes
        public static final int y908 = 2131232722;
        @DimenRes
        public static final int y909 = 2131232723;
        @DimenRes
        public static final int y91 = 2131232724;
        @DimenRes
        public static final int y910 = 2131232725;
        @DimenRes
        public static final int y911 = 2131232726;
        @DimenRes
        public static final int y912 = 2131232727;
        @DimenRes
        public static final int y913 = 2131232728;
        @DimenRes
        public static final int y914 = 2131232729;
        @DimenRes
        public static final int y915 = 2131232730;
        @DimenRes
        public static final int y916 = 2131232731;
        @DimenRes
        public static final int y917 = 2131232732;
        @DimenRes
        public static final int y918 = 2131232733;
        @DimenRes
        public static final int y919 = 2131232734;
        @DimenRes
        public static final int y92 = 2131232735;
        @DimenRes
        public static final int y920 = 2131232736;
        @DimenRes
        public static final int y921 = 2131232737;
        @DimenRes
        public static final int y922 = 2131232738;
        @DimenRes
        public static final int y923 = 2131232739;
        @DimenRes
        public static final int y924 = 2131232740;
        @DimenRes
        public static final int y925 = 2131232741;
        @DimenRes
        public static final int y926 = 2131232742;
        @DimenRes
        public static final int y927 = 2131232743;
        @DimenRes
        public static final int y928 = 2131232744;
        @DimenRes
        public static final int y929 = 2131232745;
        @DimenRes
        public static final int y93 = 2131232746;
        @DimenRes
        public static final int y930 = 2131232747;
        @DimenRes
        public static final int y931 = 2131232748;
        @DimenRes
        public static final int y932 = 2131232749;
        @DimenRes
        public static final int y933 = 2131232750;
        @DimenRes
        public static final int y934 = 2131232751;
        @DimenRes
        public static final int y935 = 2131232752;
        @DimenRes
        public static final int y936 = 2131232753;
        @DimenRes
        public static final int y937 = 2131232754;
        @DimenRes
        public static final int y938 = 2131232755;
        @DimenRes
        public static final int y939 = 2131232756;
        @DimenRes
        public static final int y94 = 2131232757;
        @DimenRes
        public static final int y940 = 2131232758;
        @DimenRes
        public static final int y941 = 2131232759;
        @DimenRes
        public static final int y942 = 2131232760;
        @DimenRes
        public static final int y943 = 2131232761;
        @DimenRes
        public static final int y944 = 2131232762;
        @DimenRes
        public static final int y945 = 2131232763;
        @DimenRes
        public static final int y946 = 2131232764;
        @DimenRes
        public static final int y947 = 2131232765;
        @DimenRes
        public static final int y948 = 2131232766;
        @DimenRes
        public static final int y949 = 2131232767;
        @DimenRes
        public static final int y95 = 2131232768;
        @DimenRes
        public static final int y950 = 2131232769;
        @DimenRes
        public static final int y951 = 2131232770;
        @DimenRes
        public static final int y952 = 2131232771;
        @DimenRes
        public static final int y953 = 2131232772;
        @DimenRes
        public static final int y954 = 2131232773;
        @DimenRes
        public static final int y955 = 2131232774;
        @DimenRes
        public static final int y956 = 2131232775;
        @DimenRes
        public static final int y957 = 2131232776;
        @DimenRes
        public static final int y958 = 2131232777;
        @DimenRes
        public static final int y959 = 2131232778;
        @DimenRes
        public static final int y96 = 2131232779;
        @DimenRes
        public static final int y960 = 2131232780;
        @DimenRes
        public static final int y961 = 2131232781;
        @DimenRes
        public static final int y962 = 2131232782;
        @DimenRes
        public static final int y963 = 2131232783;
        @DimenRes
        public static final int y964 = 2131232784;
        @DimenRes
        public static final int y965 = 2131232785;
        @DimenRes
        public static final int y966 = 2131232786;
        @DimenRes
        public static final int y967 = 2131232787;
        @DimenRes
        public static final int y968 = 2131232788;
        @DimenRes
        public static final int y969 = 2131232789;
        @DimenRes
        public static final int y97 = 2131232790;
        @DimenRes
        public static final int y970 = 2131232791;
        @DimenRes
        public static final int y971 = 2131232792;
        @DimenRes
        public static final int y972 = 2131232793;
        @DimenRes
        public static final int y973 = 2131232794;
        @DimenRes
        public static final int y974 = 2131232795;
        @DimenRes
        public static final int y975 = 2131232796;
        @DimenRes
        public static final int y976 = 2131232797;
        @DimenRes
        public static final int y977 = 2131232798;
        @DimenRes
        public static final int y978 = 2131232799;
        @DimenRes
        public static final int y979 = 2131232800;
        @DimenRes
        public static final int y98 = 2131232801;
        @DimenRes
        public static final int y980 = 2131232802;
        @DimenRes
        public static final int y981 = 2131232803;
        @DimenRes
        public static final int y982 = 2131232804;
        @DimenRes
        public static final int y983 = 2131232805;
        @DimenRes
        public static final int y984 = 2131232806;
        @DimenRes
        public static final int y985 = 2131232807;
        @DimenRes
        public static final int y986 = 2131232808;
        @DimenRes
        public static final int y987 = 2131232809;
        @DimenRes
        public static final int y988 = 2131232810;
        @DimenRes
        public static final int y989 = 2131232811;
        @DimenRes
        public static final int y99 = 2131232812;
        @DimenRes
        public static final int y990 = 2131232813;
        @DimenRes
        public static final int y991 = 2131232814;
        @DimenRes
        public static final int y992 = 2131232815;
        @DimenRes
        public static final int y993 = 2131232816;
        @DimenRes
        public static final int y994 = 2131232817;
        @DimenRes
        public static final int y995 = 2131232818;
        @DimenRes
        public static final int y996 = 2131232819;
        @DimenRes
        public static final int y997 = 2131232820;
        @DimenRes
        public static final int y998 = 2131232821;
        /**
         * Last dimension entry at 2131232822. From s1 at 2131230721 this is 2101 steps, matching
         * 2102 dimen constants with no gaps.
         */
        @DimenRes
        public static final int y999 = 2131232822;
    }

    /**
     * Sixty-six drawable IDs, values running one apart from the first to the last entry. Each is
     * resolved through Resources or a compat helper to get a Drawable. Names are in string order,
     * so the entries whose suffix starts with a digit come before those starting with a letter.
     */
    public static final class drawable {
        /**
         * Sorts first among drawables because a digit follows the common prefix and digits sort
         * before lowercase letters.
         */
        @DrawableRes
        public static final int interaction_base_3377ff_round_solid = 2131296257;
        @DrawableRes
        public static final int interaction_base_666666_bg = 2131296258;
        @DrawableRes
        public static final int interaction_base_add_attention_icon = 2131296259;
        @DrawableRes
        public static final int interaction_base_add_video = 2131296260;
        @DrawableRes
        public static final int interaction_base_addphoto = 2131296261;
        @DrawableRes
        public static final int interaction_base_attention_3377ff_bg = 2131296262;
        @DrawableRes
        public static final int interaction_base_bg_sd_concern = 2131296263;
        @DrawableRes
        public static final int interaction_base_c_193377ff_round_6 = 2131296264;
        @DrawableRes
        public static final int interaction_base_c_70a3d0_round_6 = 2131296265;
        @DrawableRes
        public static final int interaction_base_c_9181b1_round_6 = 2131296266;
        @DrawableRes
        public static final int interaction_base_c_9ca89a_round_6 = 2131296267;
        @DrawableRes
        public static final int interaction_base_c_b89280_round_6 = 2131296268;
        @DrawableRes
        public static final int interaction_base_c_c36d7a_round_6 = 2131296269;
        @DrawableRes
        public static final int interaction_base_c_e6e6e6_stroke_round_6 = 2131296270;
        @DrawableRes
        public static final int interaction_base_c_ffedeb_right_round_6 = 2131296271;
        @DrawableRes
        public static final int interaction_base_c_fff6f5_round_6 = 2131296272;
        @DrawableRes
        public static final int interaction_base_c_ffffff_round_6 = 2131296273;
        @DrawableRes
        public static final int interaction_base_card_bg = 2131296274;
        @DrawableRes
        public static final int interaction_base_cccccc_round_stroke = 2131296275;
        @DrawableRes
        public static final int interaction_base_clud_car_price_ask_close_s = 2131296276;
        @DrawableRes
        public static final int interaction_base_clud_car_sanjiao_black = 2131296277;
        @DrawableRes
        public static final int interaction_base_clud_car_shape_10dp_d9000000 = 2131296278;
        @DrawableRes
        public static final int interaction_base_common_clud_car_new = 2131296279;
        @DrawableRes
        public static final int interaction_base_common_clud_car_phone = 2131296280;
        @DrawableRes
        public static final int interaction_base_common_clud_car_phone_close = 2131296281;
        /**
         * The names ending in select, selector and unselect are three separate resources with
         * separate IDs; the shared stem ties them together by name only.
         */
        @DrawableRes
        public static final int interaction_base_common_clud_car_protocol_select = 2131296282;
        @DrawableRes
        public static final int interaction_base_common_clud_car_protocol_selector = 2131296283;
        @DrawableRes
        public static final int interaction_base_common_clud_car_protocol_unselect = 2131296284;
        @DrawableRes
        public static final int interaction_base_common_comment_icon = 2131296285;
        @DrawableRes
        public static final int interaction_base_common_comment_icon_new = 2131296286;
        @DrawableRes
        public static final int interaction_base_common_has_attention = 2131296287;
        @DrawableRes
        public static final int interaction_base_common_praise_pressed = 2131296288;
        @DrawableRes
        public static final int interaction_base_common_praise_pressed_new = 2131296289;
        @DrawableRes
        public static final int interaction_base_common_praise_unpress = 2131296290;
        @DrawableRes
        public static final int interaction_base_common_praise_unpress_new = 2131296291;
        @DrawableRes
        public static final int interaction_base_common_right = 2131296292;
        @DrawableRes
        public static final int interaction_base_common_share_icon = 2131296293;
        @DrawableRes
        public static final int interaction_base_common_share_icon_new = 2131296294;
        @DrawableRes
        public static final int interaction_base_common_tag_jing = 2131296295;
        @DrawableRes
        public static final int interaction_base_concern_loading = 2131296296;
        @DrawableRes
        public static final int interaction_base_essence_stamp = 2131296297;
        @DrawableRes
        public static final int interaction_base_ff4b3b_solid_round = 2131296298;
        @DrawableRes
        public static final int interaction_base_gif_bg = 2131296299;
        @DrawableRes
        public static final int interaction_base_gif_bg_right_round_6 = 2131296300;
        @DrawableRes
        public static final int interaction_base_ic_black_back = 2131296301;
        @DrawableRes
        public static final int interaction_base_ic_emoji_normal = 2131296302;
        @DrawableRes
        public static final int interaction_base_ic_system_panel = 2131296303;
        @DrawableRes
        public static final int interaction_base_ic_white_back = 2131296304;
        @DrawableRes
        public static final int interaction_base_ico_v_big_yichelogo = 2131296305;
        @DrawableRes
        public static final int interaction_base_ico_v_big_yichelogo_high = 2131296306;
        @DrawableRes
        public static final int interaction_base_ico_white_loading = 2131296307;
        @DrawableRes
        public static final int interaction_base_layer_list_shadow = 2131296308;
        @DrawableRes
        public static final int interaction_base_owner_bg = 2131296309;
        @DrawableRes
        public static final int interaction_base_photo_icon = 2131296310;
        @DrawableRes
        public static final int interaction_base_shape_33_222222 = 2131296311;
        @DrawableRes
        public static final int interaction_base_shape_50_000000 = 2131296312;
        @DrawableRes
        public static final int interaction_base_shape_c_3377ff_round_100 = 2131296313;
        @DrawableRes
        public static final int interaction_base_shape_market_tag_r = 2131296314;
        @DrawableRes
        public static final int interaction_base_tip_image_empty_blue = 2131296315;
        @DrawableRes
        public static final int interaction_base_tip_image_net_error = 2131296316;
        @DrawableRes
        public static final int interaction_base_tuijian_stamp = 2131296317;
        @DrawableRes
        public static final int interaction_base_user_blue_vip_icon = 2131296318;
        @DrawableRes
        public static final int interaction_base_user_blue_vip_icon_high = 2131296319;
        @DrawableRes
        public static final int interaction_base_user_yellow_vip_icon = 2131296320;
        @DrawableRes
        public static final int interaction_base_user_yellow_vip_icon_high = 2131296321;
        /**
         * Last drawable entry, 65 steps above the first, so the class holds 66 constants.
         */
        @DrawableRes
        public static final int interaction_base_xuanche_ico_down = 2131296322;
    }

    /**
     * Sixty-six view ID constants, values running one apart. Because they are compile-time
     * constants and no two share a value, they can serve as distinct case labels when a switch
     * picks a branch by view ID. A view looked up with an ID whose layout does not hold it comes
     * back as null.
     */
    public static final class id {
        /**
         * Lowest id value; names sort as strings, so the base-prefixed IDs lead the list ahead of
         * bottom_content.
         */
        @IdRes
        public static final int base_container_fl = 2131492865;
        @IdRes
        public static final int base_iv_grid = 2131492866;
        @IdRes
        public static final int base_name_ll = 2131492867;
        @IdRes
        public static final int base_rv_img = 2131492868;
        @IdRes
        public static final int base_tv_pic_num = 2131492869;
        @IdRes
        public static final int bottom_content = 2131492870;
        @IdRes
        public static final int bottom_line = 2131492871;
        @IdRes
        public static final int cl_enquiry = 2131492872;
        /**
         * A plain lowercase name with no prefix; like every id here it is only a key, and the key
         * alone does not tell which layout uses it.
         */
        @IdRes
        public static final int clamp = 2131492873;
        @IdRes
        public static final int clues_iv_close = 2131492874;
        @IdRes
        public static final int clues_ll_content = 2131492875;
        @IdRes
        public static final int clues_sanjiao = 2131492876;
        @IdRes
        public static final int colum_root = 2131492877;
        @IdRes
        public static final int et_phone = 2131492878;
        @IdRes
        public static final int fl_root = 2131492879;
        @IdRes
        public static final int forum_concern_fl = 2131492880;
        @IdRes
        public static final int forum_create_time = 2131492881;
        @IdRes
        public static final int forum_header_icon_iv = 2131492882;
        @IdRes
        public static final int forum_header_identification = 2131492883;
        @IdRes
        public static final int forum_header_iv = 2131492884;
        @IdRes
        public static final int forum_name_tv = 2131492885;
        @IdRes
        public static final int forum_owner_name = 2131492886;
        @IdRes
        public static final int interaction_base_create_time = 2131492887;
        @IdRes
        public static final int interaction_base_has_attention = 2131492888;
        @IdRes
        public static final int interaction_base_header_content = 2131492889;
        @IdRes
        public static final int interaction_base_header_icon_iv = 2131492890;
        @IdRes
        public static final int interaction_base_header_iv = 2131492891;
        @IdRes
        public static final int interaction_base_name_tv = 2131492892;
        @IdRes
        public static final int interaction_base_not_attention = 2131492893;
        @IdRes
        public static final int interaction_base_owner_ll = 2131492894;
        @IdRes
        public static final int interaction_base_owner_name = 2131492895;
        @IdRes
        public static final int interaction_base_pb_sd = 2131492896;
        @IdRes
        public static final int interaction_base_top_head_content = 2131492897;
        @IdRes
        public static final int item_gridview = 2131492898;
        @IdRes
        public static final int item_iv = 2131492899;
        @IdRes
        public static final int iv_car = 2131492900;
        @IdRes
        public static final int iv_car_covert = 2131492901;
        @IdRes
        public static final int iv_content = 2131492902;
        @IdRes
        public static final int iv_image = 2131492903;
        @IdRes
        public static final int iv_phone_close = 2131492904;
        @IdRes
        public static final int iv_phone_hint = 2131492905;
        @IdRes
        public static final int iv_protocol = 2131492906;
        @IdRes
        public static final int mirror = 2131492907;
        @IdRes
        public static final int repeat = 2131492908;
        @IdRes
        public static final int rl_bottom = 2131492909;
        @IdRes
        public static final int rl_clue_root = 2131492910;
        @IdRes
        public static final int rl_forum = 2131492911;
        @IdRes
        public static final int rl_top = 2131492912;
        @IdRes
        public static final int stylelistmore = 2131492913;
        @IdRes
        public static final int stylelistone = 2131492914;
        @IdRes
        public static final int top_padding = 2131492915;
        @IdRes
        public static final int tv_car_down_price = 2131492916;
        @IdRes
        public static final int tv_car_name = 2131492917;
        @IdRes
        public static final int tv_car_price = 2131492918;
        @IdRes
        public static final int tv_enquiry = 2131492919;
        @IdRes
        public static final int tv_forum_name = 2131492920;
        @IdRes
        public static final int tv_gif = 2131492921;
        @IdRes
        public static final int tv_name = 2131492922;
        @IdRes
        public static final int tv_number = 2131492923;
        @IdRes
        public static final int tv_protocol = 2131492924;
        @IdRes
        public static final int tv_replay_number = 2131492925;
        @IdRes
        public static final int tv_review = 2131492926;
        @IdRes
        public static final int tv_tag_go_public_serial_latest = 2131492927;
        @IdRes
        public static final int tv_title = 2131492928;
        @IdRes
        public static final int v_phone_secure_hint = 2131492929;
        /**
         * Highest id value, 65 steps above the first.
         */
        @IdRes
        public static final int view_id = 2131492930;
    }

    /**
     * Fifteen layout IDs for inflating views. Values run one apart, and every name shares one
     * prefix, so the order comes from the rest of each name.
     */
    public static final class layout {
        /**
         * First layout entry; adapter sorts before the later words in the prefix group.
         */
        @LayoutRes
        public static final int interaction_base_adapter_list_image_item = 2131689473;
        @LayoutRes
        public static final int interaction_base_clud_car_phone_hint = 2131689474;
        @LayoutRes
        public static final int interaction_base_clud_car_view = 2131689475;
        @LayoutRes
        public static final int interaction_base_concern_layout = 2131689476;
        @LayoutRes
        public static final int interaction_base_concern_new_layout = 2131689477;
        @LayoutRes
        public static final int interaction_base_forum_comment = 2131689478;
        @LayoutRes
        public static final int interaction_base_forum_comment_item = 2131689479;
        @LayoutRes
        public static final int interaction_base_forum_recent_scan_item = 2131689480;
        @LayoutRes
        public static final int interaction_base_grid_img_item = 2131689481;
        @LayoutRes
        public static final int interaction_base_grid_img_layout = 2131689482;
        @LayoutRes
        public static final int interaction_base_item_image_list = 2131689483;
        @LayoutRes
        public static final int interaction_base_user_layout = 2131689484;
        @LayoutRes
        public static final int interaction_base_view_image_list_one = 2131689485;
        @LayoutRes
        public static final int interaction_base_view_image_more = 2131689486;
        @LayoutRes
        public static final int interaction_base_zone_header_without_attention_view = 2131689487;
    }

    /**
     * Eight string IDs; each is resolved through getString or a text setter that accepts a
     * resource ID. Passing the int where a CharSequence is expected shows the number instead of
     * the text.
     */
    public static final class string {
        /**
         * Only string without the shared prefix; it sorts first because "app" precedes
         * "interaction".
         */
        @StringRes
        public static final int app_name = 2132082689;
        @StringRes
        public static final int interaction_base_ask_price = 2132082690;
        @StringRes
        public static final int interaction_base_clud_car_enquiry = 2132082691;
        @StringRes
        public static final int interaction_base_clud_car_phone_hint = 2132082692;
        @StringRes
        public static final int interaction_base_clud_car_protocol = 2132082693;
        @StringRes
        public static final int interaction_base_clud_car_protocol_hint = 2132082694;
        @StringRes
        public static final int interaction_base_gif = 2132082695;
        @StringRes
        public static final int interaction_base_loan_buy_car = 2132082696;
    }

    /**
     * Unlike the other classes, these are positions inside an attribute array, not resource IDs,
     * which is why the values are small and repeat. An index is only valid with the array of the
     * view it is named after: index 0 means corner radius for GridImageContainerView but scaleType
     * for RoundedImageView. Reading with one view's index from another view's array returns the
     * wrong attribute.
     */
    public static final class styleable {
        /**
         * The only entry for GridImageContainerView, so that view's array position 0 carries the
         * corner_radius attribute from the attr class.
         */
        @StyleableRes
        public static final int interaction_base_GridImageContainerView_interaction_base_corner_radius = 0;
        /**
         * The platform attribute takes position 0, ahead of every custom riv attribute, so the
         * custom entries start at 1.
         */
        @StyleableRes
        public static final int interaction_base_RoundedImageView_android_scaleType = 0;
        /**
         * Index 1 lines up with riv_border_color in the attr class, whose value is one above the
         * attr corner_radius value; the remaining riv indices follow the same offset.
         */
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_border_color = 1;
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_border_width = 2;
        /**
         * Index 3 matches riv_corner_radius, whose attr value is three above the lowest attr
         * value, in line with the offset rule for this view.
         */
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_corner_radius = 3;
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_corner_radius_bottom_left = 4;
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_corner_radius_bottom_right = 5;
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_corner_radius_top_left = 6;
        /**
         * The four per-corner radius entries take indices 4 to 7 in the order bottom_left,
         * bottom_right, top_left, top_right. That is the string order of their names, not a
         * clockwise order.
         */
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_corner_radius_top_right = 7;
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_mutate_background = 8;
        /**
         * Index 9 matches riv_oval, whose attr value sits nine above the lowest attr value.
         */
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_oval = 9;
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_tile_mode = 10;
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_tile_mode_x = 11;
        /**
         * Highest RoundedImageView index; positions 0 through 12 make thirteen entries, matching
         * the thirteen RoundedImageView constants listed here, one platform attribute and twelve
         * custom ones.
         */
        @StyleableRes
        public static final int interaction_base_RoundedImageView_interaction_base_riv_tile_mode_y = 12;
    }
}
