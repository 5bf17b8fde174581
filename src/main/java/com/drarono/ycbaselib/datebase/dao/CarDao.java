package com.drarono.ycbaselib.datebase.dao;

import com.drarono.ycbaselib.datebase.model.CarSummary;

import java.util.ArrayList;
import java.util.List;

/**
 * The cars (models) of the series kept on the device (table brandType), with the compare list:
 * a car in the list has compare "1", and compare_sel "1" when it is chosen for comparing.
 */
public class CarDao extends BaseDao<CarSummary> {

    private static final String YES = "1";
    private static final String NO = "0";
    private static final String WHERE_ID = CarSummary.CARID + "=?";
    private static final String IN_COMPARE = CarSummary.COMPARE + "='" + YES + "'";

    private static final CarDao INSTANCE = new CarDao();

    private CarDao() {
        super(CarSummary.class);
    }

    public static CarDao getInstance() {
        return INSTANCE;
    }

    // ------------------------------------------------------------------ cars of a series

    /**
     * Replaces the series' cars with these, with the series' name and picture; a car's place in
     * the compare list is kept.
     */
    public synchronized void saveCars(List<CarSummary> cars, String serialId, String serialName, String serialImage) {
        if (cars == null) {
            return;
        }
        db().beginTransaction();
        try {
            List<String> keptIds = new ArrayList<>();
            for (CarSummary car : cars) {
                CarSummary old = getCarSummary(car.getCar_ID());
                if (old != null) {
                    car.setmCompare(old.getmCompare());
                    car.setmComparetime(old.getmComparetime());
                    car.setmCompareSel(old.getmCompareSel());
                    deleteRows(WHERE_ID, car.getCar_ID());
                }
                car.setmSerierId(serialId);
                car.setmSeriesName(serialName);
                car.setmSeriesImage(serialImage);
                insertRow(car);
                keptIds.add(car.getCar_ID());
            }
            if (serialId != null) {
                for (CarSummary stale : getCarsBySerial(serialId)) {
                    // a car in the compare list stays, so the list keeps it
                    if (!keptIds.contains(stale.getCar_ID()) && !YES.equals(stale.getmCompare())) {
                        deleteRows(WHERE_ID, stale.getCar_ID());
                    }
                }
            }
            db().setTransactionSuccessful();
        } finally {
            db().endTransaction();
        }
    }

    /** The series' cars as saved. */
    public ArrayList<CarSummary> getCarsBySerial(String serialId) {
        return queryCars(serialId, null, null);
    }

    /** The series' cars as saved, of that model year and sale state when they are given. */
    public ArrayList<CarSummary> queryCars(String serialId, String yearType, String saleState) {
        StringBuilder where = new StringBuilder(CarSummary.SERIESID + "=?");
        List<String> args = new ArrayList<>();
        args.add(serialId);
        if (yearType != null) {
            where.append(" AND ").append(CarSummary.CAR_YEARTYPE).append("=?");
            args.add(yearType);
        }
        if (saleState != null) {
            where.append(" AND ").append(CarSummary.SALESTATE).append("=?");
            args.add(saleState);
        }
        return queryRows(where.toString(), args.toArray(new String[0]), CachedModelColumns.ROW_ORDER, null);
    }

    /** The car, null when it is not kept. */
    public CarSummary getCarSummary(String carId) {
        return queryFirst(WHERE_ID, carId);
    }

    public CarSummary queryCarSummary(String carId) {
        return getCarSummary(carId);
    }

    public CarSummary queryCar(String carId) {
        return getCarSummary(carId);
    }

    // ------------------------------------------------------------------ compare list

    /** Puts the car in the compare list (chosen or not); a car not kept is added bare. */
    public synchronized void addCompareCar(String carId, boolean selected) {
        CarSummary car = getCarSummary(carId);
        if (car == null) {
            car = new CarSummary();
            car.setCar_ID(carId);
            insertRow(car);
        }
        updateRows(values(CarSummary.COMPARE, YES, CarSummary.COMPARE_TIME, String.valueOf(System.currentTimeMillis())),
                WHERE_ID, carId);
        setCompareSelected(carId, selected);
    }

    public void setCompareSelected(String carId, boolean selected) {
        updateRows(values(CarSummary.COMPARE_SEL, selected ? YES : NO), WHERE_ID, carId);
    }

    /** How many cars the compare list holds (only the chosen ones when onlySelected). */
    public int getCompareCount(boolean onlySelected) {
        String where = IN_COMPARE + (onlySelected ? " AND " + CarSummary.COMPARE_SEL + "='" + YES + "'" : "");
        return queryRows(where, null, null, null).size();
    }

    /** The cars of the compare list (only the chosen ones when onlySelected), last added first. */
    public List<CarSummary> getCompareCars(boolean onlySelected) {
        String where = IN_COMPARE + (onlySelected ? " AND " + CarSummary.COMPARE_SEL + "='" + YES + "'" : "");
        return queryRows(where, null, CarSummary.COMPARE_TIME + " DESC", null);
    }

    public boolean isCompareSelected(CarSummary car) {
        return car != null && YES.equals(car.getmCompareSel());
    }

    /** Takes the car out of the compare list. */
    public void removeCompareCar(String carId) {
        updateRows(values(CarSummary.COMPARE, NO, CarSummary.COMPARE_SEL, NO), WHERE_ID, carId);
    }

    public int getCompareCarCount(boolean onlySelected) {
        return getCompareCount(onlySelected);
    }
}
