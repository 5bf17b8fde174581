/*
 * Compile-time constants for this build: the debug flag, package name, channel, build type and
 * version, a config key, two literal "null" strings, and group:artifact:version coordinates of the
 * app's modules.
 */
package com.drarono.autoeasy;

public final class AppConfig {
    /**
     * A static final false constant, so if blocks guarded by it are dropped at compile time.
     */
    public static final boolean DEBUG = false;
    /**
     * Permissions builds its push permission names from this value, so changing it renames those
     * permissions.
     */
    public static final String PACKAGE_NAME = "com.drarono.autoeasy";
    public static final String CHANNEL = "c18";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 172;
    /**
     * MaterialRequester sends this value as the "version" query parameter.
     */
    public static final String VERSION_NAME = "10.42.2";

    public static final String BP_HOST_KEY = "bpHost";
    /**
     * This is the four-letter text "null", not a Java null reference, so compare it with equals.
     */
    public static final String NULL_VALUE_A = "null";

    /**
     * Each entry has the form group:artifact:version, with the version after the second colon.
     */
    public static final String CARSERVICE_DEP = "com.ralvadex:carservice:202008111914-SNAPSHOT";
    public static final String CARMODEL_DEP = "com.ralvadex:carmodel:202008111710_v202008111710_380a6fe69";
    public static final String CLUES_DEP = "com.ralvadex:clues:202008111642_v202008111642_f514961";
    public static final String INTERACTION_DEP = "com.ralvadex:interaction:202008121036-SNAPSHOT";
    public static final String PUSH_DEP = "com.ralvadex:push:202008112047_v202008112047_ce416bc";
    public static final String NULL_VALUE_B = "null";
    public static final String LOGIN_DEP = "com.ralvadex.lib:login:202008112048_v202008112048_ec3f0d2";
    public static final String NEWS_DEP = "com.ralvadex:news:202008112105-SNAPSHOT";
    public static final String PERSONALCENTER_DEP = "com.ralvadex:personalcenter:202008112057_v202008112057_c71271ec";
    public static final String TAOCHE_DEP = "com.ralvadex:taoche:202008111616_v202008111616_bdbc132";
    public static final String SEARCH_DEP = "com.ralvadex:search:202008121034-SNAPSHOT";
    /**
     * A comma-separated list of coordinates; split it on commas to get one entry per module. Its
     * versions differ from the single-module constants in this class, so the two sources do not
     * agree.
     */
    public static final String ALL_MODULE_DEPS = "com.ralvadex.lib.func:anim:202008111039_v202008111039_3219089,com.ralvadex.lib.func:ui:202009021618_v202009021618_f2f15f7,com.ralvadex:viewmodel:202009011111_v202009011111_fc21342,com.ralvadex.lib.func:bpshare:202010161407_v202010161407_264eda6,com.ralvadex:shortvideo:202011241727_v202011241727_97f19b7,com.ralvadex.lib.func:comment:202011241855_v202011241855_ca52a11,com.ralvadex:search:202011251056_v202011251056_3a3e491,com.ralvadex:carservice:202011261820_v202011261820_25ba62c,com.ralvadex:msgcenter:202011262050_v202011262050_889bb66,com.ralvadex.lib.func:videoplayer:202011271120_v202011271120_9c4aef0,com.ralvadex:clues:202011271442_v202011271442_76f80d7,com.ralvadex:motorcycle:202011271517_v202011271517_709f8cc,com.ralvadex:taoche:202011271943_v202011271943_28971f1,com.ralvadex:personalcenter:202011301341_v202011301341_93266106,com.ralvadex:welfare:202011301542_v202011301542_6f7b63a,com.ralvadex:push:202011301649_v202011301649_017ba32,com.ralvadex:interaction:202011301729_v202011301729_97e1710e7,com.ralvadex:carmodel:202011301801_v202011301801_6ba392049,com.ralvadex.lib:login:202011302119_v202011302119_bcc34f6,com.ralvadex:news:202011302159_v202011302159_7da84e7e5,com.ralvadex.lib:common:202012011655_v202012011655_ef5a3ba";
    public static final String WELFARE_DEP = "com.ralvadex:welfare:202008112113-SNAPSHOT";
}
