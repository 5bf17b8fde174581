/*
 * Holds fixed platform strings: a store name, an operation key, and category and subcategory
 * values that are equal.
 */
package presenter;

/**
 * 平台参数
 *
 * */
public class PlatformConstants {
    /**
     * ios商店
     */
    public static final String iosAppStore = "iOSAppStore";
    public static final String carTopOperate = "carTopOperate";
    public static final String platformCategory = "draronoCar";
    public static final String platformSubCategory = "draronoCar";
}
