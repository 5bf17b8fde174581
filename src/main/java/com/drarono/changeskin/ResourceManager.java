package com.drarono.changeskin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

/**
 * Looks resources up by name in the current skin: for skin "night", color "title" is taken from
 * "title_night" when the app has it, otherwise from "title" itself.
 */
public class ResourceManager {

    private final Context context;
    private final Resources resources;
    private final String packageName;
    private String suffix;

    ResourceManager(Context context, String suffix) {
        this.context = context;
        this.resources = context.getResources();
        this.packageName = context.getPackageName();
        this.suffix = suffix;
    }

    void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    /** The id of name (or its skin variant) of the given type, 0 when the app has neither. */
    int identifier(String name, String type) {
        if (name == null) {
            return 0;
        }
        if (!TextUtils.isEmpty(suffix)) {
            int id = resources.getIdentifier(name + "_" + suffix, type, packageName);
            if (id != 0) {
                return id;
            }
        }
        return resources.getIdentifier(name, type, packageName);
    }

    /** The skin's variant of the resource resId, or resId itself. */
    int skinned(int resId) {
        if (TextUtils.isEmpty(suffix) || resId == 0) {
            return resId;
        }
        try {
            int id = identifier(resources.getResourceEntryName(resId), resources.getResourceTypeName(resId));
            return id != 0 ? id : resId;
        } catch (Resources.NotFoundException e) {
            return resId;
        }
    }

    public int getColor(String name) {
        int id = identifier(name, "color");
        return id == 0 ? 0 : ContextCompat.getColor(context, id);
    }

    public ColorStateList getColorStateList(String name) {
        int id = identifier(name, "color");
        return id == 0 ? null : ContextCompat.getColorStateList(context, id);
    }

    public Drawable getDrawableByName(String name) {
        int id = identifier(name, "drawable");
        if (id == 0) {
            id = identifier(name, "mipmap");
        }
        return id == 0 ? null : ContextCompat.getDrawable(context, id);
    }
}
