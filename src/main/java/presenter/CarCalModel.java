package presenter;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarCalculatorDetailBean;
import com.ralvadex.carmodel.bean.CarCalculatorInfoBean;
import com.ralvadex.carmodel.common.base.CarBasePresenter;
import com.ralvadex.carmodel.model.CarCalConst;
import com.ralvadex.carmodel.model.CarCalculatorModel;
import com.ralvadex.carmodel.model.CarDealerModel;
import com.ralvadex.carmodel.model.SummarizeModel;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.view.activity.CarCalculatorActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Presenter of the car calculator: sends its requests (keyed by tag, so one can be cancelled or
 * replaced) and works out every amount the screen shows from the car (CarCalculatorInfoBean):
 * the taxes and fees that must be paid, the commercial insurances and their packages, the cash
 * total, and the down payment, monthly instalment and total of a loan.
 */
public class CarCalModel extends CarBasePresenter<CarCalculatorActivity> {

    /**
     * The commercial insurance rows, in the order the screen indexes them (rows 0, 4, 7, 8 and 9
     * have choices of cover).
     */
    private static final String[] INSURANCE_NAMES = {"第三者责任险", "车辆损失险", "不计免赔特约险",
            "全车盗抢险", "玻璃单独破碎险", "自燃损失险", "涉水险", "车身划痕险", "司机座位责任险", "乘客座位责任险"};
    private static final int THIRD = 0;
    private static final int DAMAGE = 1;
    private static final int DEDUCTIBLE = 2;
    private static final int THIEF = 3;
    private static final int GLASS = 4;
    private static final int AUTOIGNITION = 5;
    private static final int WADING = 6;
    private static final int NICK = 7;
    private static final int DRIVER = 8;
    private static final int PASSENGER = 9;
    /**
     * The rows of each package, row i as bit 1 << i: full (all ten), value (third party, damage,
     * deductible, driver, passenger) and economy (third party, damage, deductible).
     */
    private static final int[] PACKAGE_MASKS = {0x03FF, 0x0307, 0x0007};

    /**
     * The taxes and fees besides the car's price.
     */
    private static final String[] NEED_NAMES = {"购置税", "上牌费用", "车船使用税", "交强险"};
    private static final int LICENSING_FEE = 500;

    /**
     * Third-party cover amounts and their yearly premiums for family cars and for the others.
     */
    private static final int[] THIRD_AMOUNTS = {50000, 100000, 150000, 200000, 300000, 500000, 1000000};
    private static final int[] THIRD_FAMILY = {710, 1026, 1169, 1270, 1434, 1721, 2242};
    private static final int[] THIRD_OTHER = {659, 928, 1048, 1131, 1266, 1507, 1963};
    /**
     * Scratch cover amounts and their premiums for cars up to 300k, up to 500k and above.
     */
    private static final int[] NICK_AMOUNTS = {2000, 5000, 10000, 20000};
    private static final int[][] NICK_PREMIUMS = {{400, 570, 760, 1140}, {585, 900, 1170, 1780}, {850, 1100, 1500, 2250}};

    private final Map<String, Disposable> requests = new HashMap<>();

    public CarCalModel(CarCalculatorActivity view) {
        super(view);
    }

    // ---------------------------------------------------------------- requests

    public void cancelRequest(String tag) {
        Disposable disposable = requests.remove(tag);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * A new request replaces a running one of the same tag.
     */
    private void putRequest(String tag, Disposable disposable) {
        cancelRequest(tag);
        if (disposable != null) {
            requests.put(tag, disposable);
            addDisposable(disposable);
        }
    }

    public void requestCarInfo(String tag, String carId) {
        putRequest(tag, CarCalculatorModel.getsInstance().getCarCalInfo(tag, carId, callback));
    }

    public void requestXianJinDai(String tag, String carId, String serialId) {
        putRequest(tag, CarCalculatorModel.getsInstance().getCalculatorLoan(tag, carId, serialId, callback));
    }

    public void requestLoanButton(String tag, String carId, String serialId, RequestCallback requestCallback) {
        putRequest(tag, CarCalculatorModel.getsInstance().getLoanCalButton(tag, carId, serialId, requestCallback));
    }

    public void requestSerialMinPrice(String tag, String serialId) {
        putRequest(tag, SummarizeModel.getsInstance().getSerialMinPrice(tag, serialId, callback));
    }

    public void requestDealerList(String tag, String carId, String cityId) {
        StringParams params = new StringParams();
        params.put("carId", carId);
        params.put("cityId", cityId);
        params.put("pageSize", 20);
        params.put("pageIndex", 1);
        params.put("sort", 4);
        params.put("lbslat", CityLocator.getLatitudeCity());
        params.put("lbslng", CityLocator.getLongitudeCity());
        putRequest(tag, CarDealerModel.getsInstance().getVendorlistData(tag, params.getParams(), callback,
                ApiUrls5.CAR_STYLE_DEALER_LIST));
    }

    // ---------------------------------------------------------------- detail rows

    public List<CarCalculatorDetailBean> buildPaymentDetails(CarCalculatorInfoBean info) {
        List<CarCalculatorDetailBean> items = new ArrayList<>();
        for (int i = 0; i < NEED_NAMES.length; i++) {
            items.add(new CarCalculatorDetailBean(NEED_NAMES[i], calcNeedPayment(info, i), null));
        }
        return items;
    }

    public void updatePaymentDetails(List<CarCalculatorDetailBean> items, CarCalculatorInfoBean info) {
        for (int i = 0; i < items.size() && i < NEED_NAMES.length; i++) {
            items.get(i).setPayment(calcNeedPayment(info, i));
        }
    }

    /**
     * All rows start selected (the full package); the rows with choices show the cover chosen.
     */
    public List<CarCalculatorDetailBean> buildInsuranceDetails(CarCalculatorInfoBean info) {
        List<CarCalculatorDetailBean> items = new ArrayList<>();
        for (int i = 0; i < INSURANCE_NAMES.length; i++) {
            CarCalculatorDetailBean item = new CarCalculatorDetailBean(INSURANCE_NAMES[i], calcPremium(info, i), null);
            item.setSelectable(true);
            if (i == THIRD) {
                item.setDetailDes(coverText(CarCalConst.mThirdAmountIns, info.getThirdInsuredAmount()));
            } else if (i == GLASS) {
                item.setDetailDes(CarCalConst.mGlassTypes[info.getGlassType() == 0 ? 0 : 1] + "玻璃");
            } else if (i == NICK) {
                item.setDetailDes(coverText(CarCalConst.mNickAmountIns, info.getCarNickInsureAmount()));
            } else if (i == DRIVER) {
                item.setDetailDes(coverText(CarCalConst.mDriverAmountIns, info.getDriverInsureAmount()));
            } else if (i == PASSENGER) {
                item.setDetailDes(coverText(CarCalConst.mPassengerAmountIns, info.getPassengerInsureAmount()));
            }
            item.setChoosable(item.getDetailDes() != null);
            items.add(item);
        }
        return items;
    }

    public void updateInsuranceDetails(List<CarCalculatorDetailBean> items, CarCalculatorInfoBean info) {
        for (int i = 0; i < items.size() && i < INSURANCE_NAMES.length; i++) {
            items.get(i).setPayment(calcPremium(info, i));
        }
    }

    public void setFullInsurance(List<CarCalculatorDetailBean> items) {
        selectPackage(items, 0);
    }

    public void setXingJiaBiInsurance(List<CarCalculatorDetailBean> items) {
        selectPackage(items, 1);
    }

    public void setJingJiInsurance(List<CarCalculatorDetailBean> items) {
        selectPackage(items, 2);
    }

    private void selectPackage(List<CarCalculatorDetailBean> items, int packageIndex) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected((PACKAGE_MASKS[packageIndex] & (1 << i)) != 0);
        }
    }

    /**
     * The text under a row with choices, e.g. the label "20万" for 200000.
     */
    private String coverText(String[] labels, int amount) {
        String label = null;
        for (String each : labels) {
            if (parsePrice(each) == amount) {
                label = each;
                break;
            }
        }
        if (label == null) {
            label = formatPrice(amount);
        }
        CarCalculatorActivity activity = view;
        return activity == null ? label : activity.getString(R.string.carmodel_s_payment, label);
    }

    // ---------------------------------------------------------------- totals

    /**
     * The taxes and fees besides the car's price.
     */
    public int calcNeedPrice(CarCalculatorInfoBean info) {
        int total = 0;
        for (int i = 0; i < NEED_NAMES.length; i++) {
            total += calcNeedPayment(info, i);
        }
        return total;
    }

    /**
     * The commercial insurance: the chosen package's rows, or with no package (-1) the rows that
     * are switched on.
     */
    public int calcInsurancePrice(CarCalculatorInfoBean info, int insuranceIndex, List<CarCalculatorDetailBean> items) {
        if (info == null) {
            return 0;
        }
        if (insuranceIndex >= 0 && insuranceIndex < PACKAGE_MASKS.length) {
            return calcPackage(info, insuranceIndex);
        }
        int total = 0;
        for (int i = 0; i < items.size() && i < INSURANCE_NAMES.length; i++) {
            if (items.get(i).isSelected()) {
                total += calcPremium(info, i);
            }
        }
        return total;
    }

    public int calcFullInsurance(CarCalculatorInfoBean info) {
        return calcPackage(info, 0);
    }

    public int calcXingJiaBiInsurance(CarCalculatorInfoBean info) {
        return calcPackage(info, 1);
    }

    public int calcJingJiInsurance(CarCalculatorInfoBean info) {
        return calcPackage(info, 2);
    }

    private int calcPackage(CarCalculatorInfoBean info, int packageIndex) {
        if (info == null) {
            return 0;
        }
        int total = 0;
        for (int i = 0; i < INSURANCE_NAMES.length; i++) {
            if ((PACKAGE_MASKS[packageIndex] & (1 << i)) != 0) {
                total += calcPremium(info, i);
            }
        }
        return total;
    }

    /**
     * Cash: the naked price, the taxes and fees and the insurance.
     */
    public int calcTotalPayment(CarCalculatorInfoBean info, int insuranceIndex, List<CarCalculatorDetailBean> items) {
        if (info == null) {
            return 0;
        }
        return info.getNakedPrice() + calcNeedPrice(info) + calcInsurancePrice(info, insuranceIndex, items);
    }

    /**
     * Loan down payment: the share of the naked price, plus the taxes, fees and insurance, which
     * are paid in full.
     */
    public int calcFirstPayment(CarCalculatorInfoBean info, String percentTag, int insuranceIndex,
                                List<CarCalculatorDetailBean> items) {
        if (info == null) {
            return 0;
        }
        return downPayment(info, percentTag) + calcNeedPrice(info) + calcInsurancePrice(info, insuranceIndex, items);
    }

    /**
     * Monthly instalment (equal instalments) on the part of the naked price that is not paid down,
     * at the yearly rate (e.g. "4.75%") over the years given.
     */
    public int calcMonthlyPayment(CarCalculatorInfoBean info, String percentTag, String yearRate, int years) {
        if (info == null || years <= 0) {
            return 0;
        }
        int principal = info.getNakedPrice() - downPayment(info, percentTag);
        int months = years * 12;
        double monthRate = parseNumber(yearRate) / 100 / 12;
        if (monthRate <= 0) {
            return (int) Math.round((double) principal / months);
        }
        double factor = Math.pow(1 + monthRate, months);
        return (int) Math.round(principal * monthRate * factor / (factor - 1));
    }

    /**
     * Everything paid on a loan: the down payment and all instalments.
     */
    public int calcLoanPayment(CarCalculatorInfoBean info, String percentTag, int insuranceIndex, String yearRate,
                               int years, List<CarCalculatorDetailBean> items) {
        if (info == null) {
            return 0;
        }
        return calcFirstPayment(info, percentTag, insuranceIndex, items)
                + calcMonthlyPayment(info, percentTag, yearRate, years) * years * 12;
    }

    /**
     * How much more a loan costs than paying cash.
     */
    public int calcLoanExtraAmount(CarCalculatorInfoBean info, String percentTag, int insuranceIndex, String yearRate,
                                   int years, List<CarCalculatorDetailBean> items) {
        return calcLoanPayment(info, percentTag, insuranceIndex, yearRate, years, items)
                - calcTotalPayment(info, insuranceIndex, items);
    }

    private int downPayment(CarCalculatorInfoBean info, String percentTag) {
        return (int) Math.round(info.getNakedPrice() * parseNumber(percentTag) / 100);
    }

    // ---------------------------------------------------------------- taxes and fees

    private int calcNeedPayment(CarCalculatorInfoBean info, int index) {
        switch (index) {
            case 0:
                return calcPurchaseTax(info);
            case 1:
                return LICENSING_FEE;
            case 2:
                return calcCarUseTax(info);
            default:
                return isFamily(info) ? 950 : 1100;
        }
    }

    /**
     * Price / 1.17 × 10%; none for the domestic new-energy cars that the screen tags as free of it.
     */
    private int calcPurchaseTax(CarCalculatorInfoBean info) {
        String fuelType = info.getFuelType();
        if (1 == info.getIsGuoChan() && ("2".equals(fuelType) || "4".equals(fuelType) || "6".equals(fuelType))) {
            return 0;
        }
        return Math.round(info.getNakedPrice() / 1.17f * 0.1f);
    }

    /**
     * Vehicle and vessel tax by displacement (an unknown displacement counts as 1.0-1.6 l).
     */
    private int calcCarUseTax(CarCalculatorInfoBean info) {
        double exhaust = info.getExhaustforfloat();
        if (exhaust == 0) {
            return 420;
        } else if (exhaust <= 1) {
            return 300;
        } else if (exhaust <= 1.6) {
            return 420;
        } else if (exhaust <= 2) {
            return 480;
        } else if (exhaust <= 2.5) {
            return 900;
        } else if (exhaust <= 3) {
            return 1920;
        } else if (exhaust <= 4) {
            return 3480;
        }
        return 5280;
    }

    // ---------------------------------------------------------------- insurances

    public int calcThirdInsurancePayment(CarCalculatorInfoBean info) {
        int level = 0;
        for (int i = 0; i < THIRD_AMOUNTS.length; i++) {
            if (info.getThirdInsuredAmount() >= THIRD_AMOUNTS[i]) {
                level = i;
            }
        }
        return isFamily(info) ? THIRD_FAMILY[level] : THIRD_OTHER[level];
    }

    public int calcGlassPayment(CarCalculatorInfoBean info) {
        if (info.getGlassType() == 0) {
            return Math.round(info.getNakedPrice() * 0.0019f);
        }
        return Math.round(info.getNakedPrice() * (isFamily(info) ? 0.0031f : 0.003f));
    }

    public int calcNickPayment(CarCalculatorInfoBean info) {
        int price = info.getNakedPrice();
        int band = price <= 300000 ? 0 : price <= 500000 ? 1 : 2;
        int level = 0;
        for (int i = 0; i < NICK_AMOUNTS.length; i++) {
            if (info.getCarNickInsureAmount() >= NICK_AMOUNTS[i]) {
                level = i;
            }
        }
        return NICK_PREMIUMS[band][level];
    }

    public int calcDriverPayment(CarCalculatorInfoBean info) {
        return Math.round(info.getDriverInsureAmount() * (isFamily(info) ? 0.0042f : 0.004f));
    }

    /**
     * Per passenger seat: all seats but the driver's.
     */
    public int calcPassengerPayment(CarCalculatorInfoBean info) {
        return Math.round(info.getPassengerInsureAmount() * (isFamily(info) ? 0.0027f : 0.0026f) * (seats(info) - 1));
    }

    private int calcDamagePayment(CarCalculatorInfoBean info) {
        int price = info.getNakedPrice();
        return isFamily(info) ? Math.round(285 + price * 0.0095f) : Math.round(342 + price * 0.009f);
    }

    private int calcPremium(CarCalculatorInfoBean info, int index) {
        int price = info.getNakedPrice();
        switch (index) {
            case THIRD:
                return calcThirdInsurancePayment(info);
            case DAMAGE:
                return calcDamagePayment(info);
            case DEDUCTIBLE:
                // 20% of the third-party and damage premiums
                return (int) ((calcDamagePayment(info) + calcThirdInsurancePayment(info)) * 0.2f + 0.5f);
            case THIEF:
                return isFamily(info) ? Math.round(price * 0.0049f + 120) : Math.round(price * 0.0044f + 140);
            case GLASS:
                return calcGlassPayment(info);
            case AUTOIGNITION:
                return Math.round(price * 0.0015f);
            case WADING:
                return Math.round(calcDamagePayment(info) * 0.05f);
            case NICK:
                return calcNickPayment(info);
            case DRIVER:
                return calcDriverPayment(info);
            case PASSENGER:
                return calcPassengerPayment(info);
            default:
                return 0;
        }
    }

    private static int seats(CarCalculatorInfoBean info) {
        return info.getSeatNum() > 0 ? info.getSeatNum() : 5;
    }

    /**
     * Cars of up to six seats pay the family rates.
     */
    private static boolean isFamily(CarCalculatorInfoBean info) {
        return seats(info) <= 6;
    }

    // ---------------------------------------------------------------- formats

    /**
     * Whole yuan with thousands separators, e.g. 125000 gives "125,000".
     */
    public String formatPrice(int price) {
        return String.format(Locale.CHINA, "%,d", price);
    }

    /**
     * An amount label in yuan: "5万" gives 50000, "2千" 2000; a label without a number ("国产")
     * gives 0.
     */
    public int parsePrice(String text) {
        if (text == null) {
            return 0;
        }
        String value = text.trim();
        int unit = 1;
        if (value.endsWith("万")) {
            unit = 10000;
            value = value.substring(0, value.length() - 1);
        } else if (value.endsWith("千")) {
            unit = 1000;
            value = value.substring(0, value.length() - 1);
        }
        return (int) Math.round(parseNumber(value) * unit);
    }

    /**
     * The number in a text such as "30%" or "4.75", or 0 when there is none.
     */
    private static double parseNumber(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Double.parseDouble(text.replace("%", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
