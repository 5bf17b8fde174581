/*
 * Holds one shared instance with no state, created on the first getInstance call by double-checked
 * locking.
 */
package com.ralvadex.carmodel.utils;

public class LazySingleton {

    /**
     * volatile lets another thread that sees a non-null value in the unlocked check also see the
     * fully built object.
     */
    private static volatile LazySingleton instance;

    private LazySingleton(){
        
    }

    public static LazySingleton getInstance() {
        if (instance == null) {
            synchronized (LazySingleton.class) {
                if (instance == null) {
                    instance = new LazySingleton();
                }
            }

        }
        return instance;
    }
}
