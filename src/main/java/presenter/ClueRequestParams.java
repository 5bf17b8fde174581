package presenter;

/**
 * Parameter names of the clue (price inquiry, loan, order) requests.
 */
public class ClueRequestParams {

    public static final String ACTIVE_P_ID = "activePId";
    public static final String CALL_ORIGIN = "callOrigin";
    public static final String CITY_NAME = "cityName";
    public static final String CLUE_TYPE = "clueType";
    public static final String CR_ID = "crId";
    public static final String DEALER_CODE = "dealerCode";
    public static final String DEALER_LOCATION_TYPE = "dealerLocationType";
    public static final String DEALER_NAME = "dealerName";
    public static final String EXTRA_INFO = "extraInfo";
    public static final String IS_POSITIONING_CITY = "isPositioningCity";
    public static final String OTHER_PARAM = "otherParam";
    public static final String PAY_AMOUNT = "payAmount";
    public static final String PFROM_ID = "pfromId";
    public static final String PRO_ID = "proId";
    public static final String PRO_NAME = "proName";
    public static final String REF_TITLE = "refTitle";
    public static final String SERIAL_AND_CAR_IDS = "serialAndCarIds";
    public static final String TRACKER = "tracker";
    public static final String VIN = "vin";

    private ClueRequestParams() {
    }
}
