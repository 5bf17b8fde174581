package presenter;

import com.drarono.autoeasy.module.user.model.AllowLicenseType;
import com.ralvadex.carservice.bean.AddDriveLicenseBean;
import com.ralvadex.carservice.bean.GetUserDrivingLicenceBean;
import com.ralvadex.carservice.model.CarServiceDriverLicenseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the driving-licence form: load ("0003"), delete ("0004") and save ("0005"); the
 * answers go to the view's RequestCallback under those tags.
 */
public class DriverLicensePresenter extends BasePresenter4<RequestCallback> {

    /** The licence classes of the People's Republic of China: code, then what it allows. */
    private static final String[][] LICENSE_TYPES = {
            {"A1", "大型客车"}, {"A2", "牵引车"}, {"A3", "城市公交车"}, {"B1", "中型客车"},
            {"B2", "大型货车"}, {"C1", "小型汽车"}, {"C2", "小型自动挡汽车"}, {"C3", "低速载货汽车"},
            {"C4", "三轮汽车"}, {"D", "普通三轮摩托车"}, {"E", "普通二轮摩托车"}, {"F", "轻便摩托车"},
            {"M", "轮式自行机械车"}, {"N", "无轨电车"}, {"P", "有轨电车"}};

    private final CarServiceDriverLicenseModel model = CarServiceDriverLicenseModel.getsInstance();

    public DriverLicensePresenter(RequestCallback view) {
        super(view);
    }

    public List<AllowLicenseType> getAllowLicenseTypes() {
        List<AllowLicenseType> types = new ArrayList<>();
        for (String[] item : LICENSE_TYPES) {
            AllowLicenseType type = new AllowLicenseType();
            type.code = item[0];
            type.description = item[1];
            types.add(type);
        }
        return types;
    }

    public void requestLicenceInfo() {
        addDisposable(model.getUserDrivingLicence(new HttpResultCallback<GetUserDrivingLicenceBean>(view)));
    }

    public void deleteLicenceInfo() {
        addDisposable(model.deleteDriverLicense(new HttpResultCallback<String>(view)));
    }

    /**
     * The fields go in the order of the licence form (type, first and last date, then the
     * numbers and the issuer); a licenceId of -1 (none yet) is left out.
     */
    public void saveLicenceInfo(String licenseType, String firstDate, String validityDate, String licenseNo,
                                int licenseId, String fileNo, String issueOrg, String photoPath) {
        addDisposable(model.addDriverLicense(new HttpResultCallback<AddDriveLicenseBean>(view),
                licenseType, firstDate, validityDate, licenseNo, licenseId, fileNo, issueOrg, photoPath));
    }
}
