/*
 * Process-wide event bus built on java.util.Observable. getInstance lazily creates one shared
 * notifier, observers register through addObserver, and postEvent marks the notifier changed and
 * pushes a payload to them. Registrations are mirrored into a private list, and the overridden
 * notifyObservers iterates that list instead of the superclass's own.
 */
package presenter;

import com.ralvadex.carmodel.bean.carsimpleparam.ItemsBeen;
import com.ralvadex.libcommon.tools.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class CarEventNotifier extends Observable {

    private static CarEventNotifier instance;
    /**
     * Mirror of the registrations, guarded by this object's lock. addObserver and deleteObserver
     * keep it in step with the superclass list, and it holds each observer at most once.
     */
    private List<Observer> observers = new ArrayList<>();

    public void postEvent(Object object) {
        setChanged();
        this.notifyObservers(object);
    }

    /**
     * Chosen at compile time when the argument's static type is ItemsBeen; it behaves the same as
     * the Object overload.
     */
    public void postEvent(ItemsBeen paramsTypesBean) {
        setChanged();
        this.notifyObservers(paramsTypesBean);
    }

    public static synchronized CarEventNotifier getInstance() {
        if (instance == null) {
            instance = new CarEventNotifier();
        }
        return instance;
    }

    @Override
    public synchronized void addObserver(Observer observer) {
        super.addObserver(observer);
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void notifyObservers(Object object) {
        List<Observer> snapshot;
        // Copying under the lock lets observers add or remove themselves from inside update
        // without a ConcurrentModificationException, and runs every update call outside the lock.
        synchronized (this) {
            snapshot = new ArrayList<>(observers);
        }
        if (CollectionUtils.isEmpty(snapshot)) {
            return;
        }
        for (Observer observer : snapshot) {
            observer.update(this, object);
        }
    }

    @Override
    public synchronized void deleteObserver(Observer observer) {
        super.deleteObserver(observer);
        // remove drops only the first occurrence; addObserver keeps each registration unique.
        if (observers.contains(observer)) {
            observers.remove(observer);
        }
    }

    public static final String openSummarizeActivity = "openSummarizeActivity";

    public static final String KOBEI_VOICE_ATTENTION = "KOBEI_VOICE_ATTENTION";

    public static final String SUMMARIZE_CAR_PRICE_4 = "SUMMARIZE_CAR_PRICE_4";

    /*停止播放声音*/
    public static final String HEADER_STOP_VOICE = "HEADER_STOP_VOICE";

    public static final String SUMMARIZE_CAR_PRICE_1 = "SUMMARIZE_CAR_PRICE_1";

    /*筛选框车型选择*/
    public static final String SUMMARIZE_CAR_FILTER_CONDITION = "SUMMARIZE_CAR_FILTER_CONDITION";

    public static final String SUMMARIZE_KOBEI_LIST_VOICE = "SUMMARIZE_KOBEI_LIST_VOICE";

    public static final String KOBEI_AUDIT_ITEM = "KOBEI_AUDIT_ITEM";

    public static final String KOBEI_VIDEO_COMPLETION = "KOBEI_VIDEO_COMPLETION";

    public static final String KOBEI_DETAIL_JUMP = "KOBEI_DETAIL_JUMP";

}
