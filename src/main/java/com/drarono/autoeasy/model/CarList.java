/*
 * Maps one row of car_list_table through the base library's @Table and @Column annotations, with a
 * getter and setter for each column; every column is a String. As a Groupable, it reports its
 * group_name column as the value it is grouped by.
 */
package com.drarono.autoeasy.model;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.model.Groupable;

@Table(name = CarList.TABLE_NAME)
public class CarList implements Groupable {
    public static final String TABLE_NAME = "car_list_table";
    public static final String CAR_NAME = "car_name";
    public static final String SERIESNAME = "series_name";
    public static final String SERIESID = "serriesid";
    public static final String CAR_ID = "car_id";
    public static final String YEAR = "year";
    public static final String TRANS = "trans";
    public static final String MINPRICE = "minprice";
    public static final String REFRENCE = "peferprice";
    public static final String GROUP_NAME = "group_name";
    @Column(name = "series_name")
    private String seriesName;
    @Column(name = "serriesid")
    private String SeriesId;
    /**
     * This column is returned both by getGroupName and by getName_displacement.
     */
    @Column(name = "group_name")
    private String Name_displacement;
    @Column(name = "car_id")
    private String CarId;
    /**
     * This field is mapped to "car_name", matching CAR_NAME.
     */
    @Column(name = "car_name")
    private String Name_specific;
    @Column(name = "year")
    private String Year;
    /**
     * Prices and year are stored as text, not numbers.
     */
    @Column(name = "minprice")
    private String MinPrice;
    @Column(name = "trans")
    private String Trans;
    @Column(name = "peferprice")
    private String ReferPrice;

    /**
     * Returns the same field as getName_displacement, so setName_displacement also changes the
     * group.
     */
    @Override
    public String getGroupName() {
        return Name_displacement;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getSeriesId() {
        return SeriesId;
    }

    public void setSeriesId(String seriesId) {
        SeriesId = seriesId;
    }

    public String getName_displacement() {
        return Name_displacement;
    }

    public void setName_displacement(String name_displacement) {
        Name_displacement = name_displacement;
    }

    public String getCarId() {
        return CarId;
    }

    public void setCarId(String carId) {
        CarId = carId;
    }

    public String getName_specific() {
        return Name_specific;
    }

    public void setName_specific(String name_specific) {
        Name_specific = name_specific;
    }

    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }

    public String getMinPrice() {
        return MinPrice;
    }

    public void setMinPrice(String mMinPrice) {
        this.MinPrice = mMinPrice;
    }

    public String getTrans() {
        return Trans;
    }

    public void setTrans(String trans) {
        Trans = trans;
    }

    public String getReferPrice() {
        return ReferPrice;
    }

    public void setReferPrice(String mRefercePrice) {
        this.ReferPrice = mRefercePrice;
    }
}
