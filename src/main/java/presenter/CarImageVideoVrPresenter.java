/*
 * Tracks which media category is selected, as a type string paired with a tab index, and issues
 * the price, enquiry and share requests for the image, video and VR screen. selectImageType and
 * indexToType translate between type names and indices 0 to 8. Price and enquiry calls keep their
 * latest subscription in requestDisposable so that onViewStop can cancel it. The share-list call
 * cancels an earlier pending share request before starting a new one. Each subscription is also
 * registered with the base presenter.
 */
package presenter;

import android.text.TextUtils;
import android.util.Log;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.CarImageVideoVRModel;
import com.ralvadex.carmodel.model.SummarizeModel;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.view.activity.CarImageVideoVrActivity;

import io.reactivex.disposables.Disposable;

public class CarImageVideoVrPresenter extends BasePresenter<CarImageVideoVrActivity> {

    private static final String TAG = "CarImageVideoVrPresent";
    /**
     * Starts as an empty type at index 0 until selectImageType runs; the type and index are set
     * together and belong together.
     */
    private String currentType = "";
    private int currentIndex = 0;
    /**
     * Holds only the most recent price or enquiry request; each new call overwrites the reference.
     */
    private Disposable requestDisposable;

    CarImageVideoVRModel videoModel = CarImageVideoVRModel.getsInstance();
    private SummarizeModel summarizeModel = new SummarizeModel();
    private Disposable shareDisposable;

    public CarImageVideoVrPresenter(CarImageVideoVrActivity view) {
        super(view);
    }


    public String getCurrentType() {
        return currentType;
    }

    public void setCurrentType(String currentType) {
        this.currentType = currentType;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }


    /**
     * A null or empty type, or any unrecognized name, falls back to IMAGE_OUTWARD at index 0. Type
     * names are matched without regard to case.
     */
    public void selectImageType(String type, String imageFrom) {
        if (TextUtils.isEmpty(type)) {
            selectDefaultType();
            return;
        }
        if ("TYPE_IMAGE".equalsIgnoreCase(type)) {
            setCurrentIndex(0);
            if (TextUtils.isEmpty(imageFrom)) {
                setCurrentType("IMAGE_OUTWARD");
            } else {
                try {
                    // For TYPE_IMAGE, imageFrom picks the starting category. "7" gives
                    // IMAGE_INNER_FRONT at index 1, and "14" gives IMAGE_WALL_PAGER at index 4. An
                    // unlisted number lands on IMAGE_OUTWARD at 0. Non-numeric text such as "x"
                    // makes valueOf throw, and the catch below applies the same default.
                    Integer from = Integer.valueOf(imageFrom);
                    if (from == 6) {
                        setCurrentType("IMAGE_OUTWARD");
                        setCurrentIndex(0);
                    } else if (from == 7) {
                        setCurrentType("IMAGE_INNER_FRONT");
                        setCurrentIndex(1);
                    } else if (from == 8) {
                        setCurrentType("IMAGE_INNER_BEHIND");
                        setCurrentIndex(2);
                    } else if (from == 11) {
                        setCurrentType("IMAGE_OFFICIAL");
                        setCurrentIndex(7);
                    } else if (from == 15) {
                        setCurrentType("IMAGE_CHE_ZHAN");
                        setCurrentIndex(5);
                    }
                    else if (from == 14) {
                        setCurrentType("IMAGE_WALL_PAGER");
                        setCurrentIndex(4);
                    } else {
                        setCurrentType("IMAGE_OUTWARD");
                        setCurrentIndex(0);
                    }
                } catch (Exception e) {
                    setCurrentIndex(0);
                    setCurrentType("IMAGE_OUTWARD");
                }
            }
        } else if ("IMAGE_OUTWARD".equalsIgnoreCase(type)) {
            setCurrentIndex(0);
            setCurrentType("IMAGE_OUTWARD");
        } else if ("IMAGE_INNER_FRONT".equalsIgnoreCase(type)) {
            setCurrentIndex(1);
            setCurrentType("IMAGE_INNER_FRONT");
        } else if ("IMAGE_INNER_BEHIND".equalsIgnoreCase(type)) {
            setCurrentIndex(2);
            setCurrentType("IMAGE_INNER_BEHIND");
        } else if ("TYPE_VIDEO".equalsIgnoreCase(type)) {
            // TYPE_VIDEO stores the type VIDEO_OUTWARD at index 3.
            setCurrentIndex(3);
            setCurrentType("VIDEO_OUTWARD");
        } else if ("IMAGE_WALL_PAGER".equalsIgnoreCase(type)) {
            setCurrentIndex(4);
            setCurrentType("IMAGE_WALL_PAGER");
        } else if ("IMAGE_CHE_ZHAN".equalsIgnoreCase(type)) {
            setCurrentIndex(5);
            setCurrentType("IMAGE_CHE_ZHAN");
        } else if ("IMAGE_GRAPHIC".equalsIgnoreCase(type)) {
            setCurrentIndex(6);
            setCurrentType("IMAGE_GRAPHIC");
        } else if ("IMAGE_OFFICIAL".equalsIgnoreCase(type)) {
            setCurrentIndex(7);
            setCurrentType("IMAGE_OFFICIAL");
        } else if ("TYPE_VR".equalsIgnoreCase(type)) {
            setCurrentIndex(8);
            setCurrentType("TYPE_VR");
        } else {
            selectDefaultType();
        }
    }

    private void selectDefaultType() {
        setCurrentType("IMAGE_OUTWARD");
        setCurrentIndex(0);
    }

    public void loadSerialPrices(String serialId, String cityId) {
        // Sends both ServerConfig's stored city id and the caller's cityId, in that order after
        // serialId.
        requestDisposable = summarizeModel.getSerialPrices(serialId, ServerConfig.getCityId(), cityId, view);
        addDisposable(requestDisposable);
    }

    public void loadSerialPricesByCarInfo(String type, String id) {
        requestDisposable = summarizeModel.getSerialPricesByCarInfo(type, ServerConfig.getCityId(),id, view);
        addDisposable(requestDisposable);
    }

    public void loadYichehuiEnquiry(String carId, String carType) {
        requestDisposable = summarizeModel.getYichehuiEnquiry(carId, carType, "", view);
        addDisposable(requestDisposable);
    }

    public void loadSerialMinPrice(String serialId, String cityId) {
        // This subscription is not stored in requestDisposable, so onViewStop does not cancel it.
        addDisposable(summarizeModel.getSerialMinPrice(serialId, cityId, view));
    }

    public void onViewStop() {
        Log.i(TAG, "onViewStop: onStop");
        // Cancels only the latest price or enquiry request, and only if it is still running.
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            Log.i(TAG, "onViewStop: disposed");
            requestDisposable.dispose();
        }
    }

    public void loadListShareInfo(String serialId, String serialName, String type, String paramType, String photoId) {
        // A new share-list request cancels an earlier one still in flight, so an older response
        // cannot arrive after a newer one.
        if (shareDisposable != null && !shareDisposable.isDisposed()) {
            shareDisposable.dispose();
        }
        shareDisposable = videoModel.getListShareInfo(serialId, serialName, type, paramType, photoId, view);
        addDisposable(shareDisposable);
    }

    public void loadShareGraph(String paramType, String carTypeId, String type, String photoId) {
        // The graph and instruction requests are registered only with the base presenter and are
        // not cancelled by newer calls.
        addDisposable(videoModel.getShareGraph(paramType, carTypeId, type, photoId, view));
    }

    public void loadInstructionShareInfo(String paramType, String carTypeId) {
        addDisposable(videoModel.getInstructionShareInfo(paramType, carTypeId, view));
    }

    public void loadInstructionShareGraph(String serialId, String paramType) {
        addDisposable(videoModel.getInstructionShareGraph(serialId, paramType, view));
    }

    /**
     * Reverses the index set by selectImageType for indices 0 to 8, and any other index returns an
     * empty string. For index 3 it returns TYPE_VIDEO, while selectImageType stores VIDEO_OUTWARD
     * at that index.
     */
    public String indexToType(int index) {
        if (index == 0) {
            return "IMAGE_OUTWARD";
        } else if (index == 1) {
            return "IMAGE_INNER_FRONT";
        } else if (index == 2) {
            return "IMAGE_INNER_BEHIND";
        } else if (index == 3) {
            return "TYPE_VIDEO";
        } else if (index == 4) {
            return "IMAGE_WALL_PAGER";
        } else if (index == 5) {
            return "IMAGE_CHE_ZHAN";
        }
        else if (index == 6)
            return "IMAGE_GRAPHIC";
        else if (index == 7)
            return "IMAGE_OFFICIAL";
        else if (index == 8)
            return "TYPE_VR";
        else {
            return "";
        }

    }
}
