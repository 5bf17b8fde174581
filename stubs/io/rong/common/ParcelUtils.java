/* Stand-in for the RongCloud IM SDK (not served): lets the app's calls run; there is no IM server, so it never connects. */
package io.rong.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class ParcelUtils {
    private static final int EXIST = 1;
    private static final int NOT_EXIST = 0;

    public static void writeToParcel(Parcel out, String value) {
        if (value == null) {
            out.writeInt(NOT_EXIST);
        } else {
            out.writeInt(EXIST);
            out.writeString(value);
        }
    }

    public static void writeToParcel(Parcel out, Integer value) {
        if (value == null) {
            out.writeInt(NOT_EXIST);
        } else {
            out.writeInt(EXIST);
            out.writeInt(value);
        }
    }

    public static void writeToParcel(Parcel out, Map map) {
        if (map == null) {
            out.writeInt(NOT_EXIST);
        } else {
            out.writeInt(EXIST);
            out.writeMap(map);
        }
    }

    public static <T extends Parcelable> void writeToParcel(Parcel out, T model) {
        if (model == null) {
            out.writeInt(NOT_EXIST);
        } else {
            out.writeInt(EXIST);
            out.writeParcelable(model, 0);
        }
    }

    public static String readFromParcel(Parcel in) {
        return in.readInt() == EXIST ? in.readString() : null;
    }

    public static Integer readIntFromParcel(Parcel in) {
        return in.readInt() == EXIST ? in.readInt() : null;
    }

    public static Map readMapFromParcel(Parcel in) {
        if (in.readInt() != EXIST) {
            return null;
        }
        Map map = new HashMap();
        in.readMap(map, ParcelUtils.class.getClassLoader());
        return map;
    }

    public static <T extends Parcelable> T readFromParcel(Parcel in, Class<T> cls) {
        return in.readInt() == EXIST ? (T) in.readParcelable(cls.getClassLoader()) : null;
    }
}
