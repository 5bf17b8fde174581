package com.ralvadex.carmodel.bean;

/**
 * A car with its serial, as the car-info API answers for one car id.
 */
public class GetCarInfoBean {
    private SerialBean serial;
    private CarBean car;

    public SerialBean getSerial() {
        return serial;
    }

    public CarBean getCar() {
        return car;
    }

    public static class SerialBean {
        private int serialId;
        private String serialName;
        private String picture;

        public int getSerialId() {
            return serialId;
        }

        public String getSerialName() {
            return serialName;
        }

        public String getPicture() {
            return picture;
        }
    }

    public static class CarBean {
        private long carId;
        private String name;
        private String year;

        public long getCarId() {
            return carId;
        }

        public String getName() {
            return name;
        }

        public String getYear() {
            return year;
        }
    }
}
