package com.drarono.cardaoadapter.bean;

/**
 * The server's switch for the local car database.
 */
public class CarDBStateBean {

    public CarTreeDb carTreeDb;

    public static class CarTreeDb {
        /**
         * Whether the local car database is used.
         */
        public boolean enable;
    }
}
