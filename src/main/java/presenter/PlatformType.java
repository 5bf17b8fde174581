/*
 * String constants naming the two platforms, H5 and APP.
 */
package presenter;

public class PlatformType {
    public static final String PLATFORM_H5 = "H5";
    public static final String PLATFORM_APP ="APP";
}
