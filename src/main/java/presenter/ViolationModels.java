/*
 * Groups small static holder classes. Each wraps one or two public fields set by its constructor:
 * a car status with a flag, a CheckViolationInfo, a count, an index or a text. ModelPlaceholder
 * and EmptyHolder carry no data.
 */
package presenter;

import com.drarono.ycbaselib.datebase.model.CheckViolationInfo;
import com.drarono.autoeasy.model.MyCarUserCarStatus;

public class ViolationModels {

    public static class ModelPlaceholder {

    }

    public static class CarStatusFlag { //车状态标记
        public MyCarUserCarStatus status;
        public boolean flag;

        public CarStatusFlag(MyCarUserCarStatus status, boolean flag) {
            this.status = status;
            this.flag = flag;
        }
    }

    /**
     * ViolationDetailHolder, ViolationResultHolder, ViolationHolder and ViolationInfoHolder each
     * hold the same single CheckViolationInfo field and differ only by type.
     */
    public static class ViolationDetailHolder {

        public CheckViolationInfo info;

        public ViolationDetailHolder(CheckViolationInfo info) {
            this.info = info;
        }
    }

    public static class ViolationResultHolder {

        public CheckViolationInfo info;

        public ViolationResultHolder(CheckViolationInfo info) {
            this.info = info;
        }
    }

    public static class ViolationHolder {

        public CheckViolationInfo info;

        public ViolationHolder(CheckViolationInfo info) {
            this.info = info;
        }
    }


    public static class ViolationInfoHolder {
        public CheckViolationInfo info;

        public ViolationInfoHolder(CheckViolationInfo info) {
            this.info = info;
        }
    }


    /**
     * CountHolder, IndexHolder and TextHolder each carry one public value, stored as given with no
     * range or null check.
     */
    public static class CountHolder {
        public int count;

        public CountHolder(int count) {
            this.count = count;
        }
    }

    public static class IndexHolder {
        public int index;

        public IndexHolder(int index) {
            this.index = index;
        }
    }

    public static class TextHolder {
        public String text;

        public TextHolder(String text) {
            this.text = text;
        }
    }

    public static class EmptyHolder {

    }
}
