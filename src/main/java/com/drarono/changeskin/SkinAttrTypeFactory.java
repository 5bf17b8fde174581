package com.drarono.changeskin;

import com.drarono.changeskin.attr.SkinAttrType;
import com.drarono.changeskin.attr.SkinBackgroundAttrType;
import com.drarono.changeskin.attr.SkinTextColorAttrType;

import java.util.HashMap;
import java.util.Map;

/**
 * The attribute kinds the skin knows, by name; the app can add its own.
 */
public class SkinAttrTypeFactory {

    private final Map<String, SkinAttrType> types = new HashMap<>();

    SkinAttrTypeFactory() {
        installSkinAttrType(new SkinBackgroundAttrType());
        installSkinAttrType(new SkinTextColorAttrType());
    }

    public void installSkinAttrType(SkinAttrType type) {
        types.put(type.getAttrType(), type);
    }

    public SkinAttrType get(String attrType) {
        return types.get(attrType);
    }
}
