package presenter;

public class CarSourceConstants {
    public static final String draronoCar = "draronoCar";//报价优惠换新
    public static final String usedCar = "usedCar";//在售二手车
    public static final String iOSAppStore = "iOSAppStore";


    /**
     * This has the same value as draronoCar, so either constant matches the same source type string.
     */
    public static final String draronoCarType = "draronoCar";//报价优惠换新
}
