package com.drarono.changeskin;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.changeskin.attr.SkinAttrType;
import com.drarono.changeskin.callback.ISkinChangedListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's skin (day, or "night"): a skin is a suffix, and a resource "name" is read from
 * "name_suffix" when the app has it. Hosts (activities) register themselves; the skin items and
 * views added for a host are applied again when the skin changes, until the host is removed.
 */
public class SkinManager {

    public static final String SKIN_NIGHT = "night";
    private static final String PREFS = "skin_prefs";
    private static final String KEY_SUFFIX = "skin_suffix";

    private static final SkinManager INSTANCE = new SkinManager();

    private Context context;
    private String suffix = "";
    private ResourceManager resourceManager;
    private final SkinAttrTypeFactory attrTypeFactory = new SkinAttrTypeFactory();
    private final Map<ISkinChangedListener, Host> hosts = new LinkedHashMap<>();

    /** What one host has registered. */
    private static class Host {
        final List<SkinApplyImp> applyImps = new ArrayList<>();
        final List<SkinView> views = new ArrayList<>();
    }

    private static class SkinView {
        final View view;
        final SkinAttrType type;
        final String resName;

        SkinView(View view, SkinAttrType type, String resName) {
            this.view = view;
            this.type = type;
            this.resName = resName;
        }
    }

    private SkinManager() {
    }

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    /** Reads the skin chosen last time. */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        suffix = prefs().getString(KEY_SUFFIX, "");
        resourceManager = new ResourceManager(this.context, suffix);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    public SkinAttrTypeFactory getSkinAttrTypeFactory() {
        return attrTypeFactory;
    }

    public String getSuffix() {
        return suffix;
    }

    public boolean isNight() {
        return SKIN_NIGHT.equals(suffix);
    }

    // ------------------------------------------------------------------ resources

    private Resources res() {
        return context.getResources();
    }

    public int getColor(int resId) {
        return ContextCompat.getColor(context, skinned(resId));
    }

    public ColorStateList getColorStateList(int resId) {
        return ContextCompat.getColorStateList(context, skinned(resId));
    }

    public Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(context, skinned(resId));
    }

    private int skinned(int resId) {
        return resourceManager == null ? resId : resourceManager.skinned(resId);
    }

    /** In the night skin the image is covered with the mask color; in the day skin it is not. */
    public void needImageMask(ImageView view, int maskColorRes) {
        if (view == null) {
            return;
        }
        if (isNight()) {
            view.setColorFilter(getColor(maskColorRes), PorterDuff.Mode.SRC_ATOP);
        } else {
            view.clearColorFilter();
        }
    }

    // ------------------------------------------------------------------ hosts

    public void register(ISkinChangedListener listener) {
        host(listener);
    }

    /** Forgets the host and everything added for it. */
    public void unregister(ISkinChangedListener listener) {
        hosts.remove(listener);
    }

    private Host host(ISkinChangedListener listener) {
        Host host = hosts.get(listener);
        if (host == null) {
            host = new Host();
            hosts.put(listener, host);
        }
        return host;
    }

    /** imp.apply() runs again on every skin change while the host is registered. */
    public void addSkinApplyImp(ISkinChangedListener listener, SkinApplyImp imp) {
        if (listener != null && imp != null) {
            host(listener).applyImps.add(imp);
        }
    }

    /** Sets the view's attribute from resId now and on every skin change. */
    public void addSkinView(ISkinChangedListener listener, View view, SkinAttrType type, int resId) {
        if (view == null || type == null) {
            return;
        }
        SkinView skinView = new SkinView(view, type, res().getResourceEntryName(resId));
        if (listener != null) {
            host(listener).views.add(skinView);
        }
        skinView.type.apply(skinView.view, skinView.resName);
    }

    // ------------------------------------------------------------------ changing

    /** Switches to the skin with this suffix ("night"); "" is the default skin. */
    public void changeSkin(String newSuffix) {
        suffix = newSuffix == null ? "" : newSuffix;
        prefs().edit().putString(KEY_SUFFIX, suffix).apply();
        resourceManager.setSuffix(suffix);
        notifyChanged();
    }

    public void removeAnySkin() {
        changeSkin("");
    }

    private void notifyChanged() {
        for (Map.Entry<ISkinChangedListener, Host> entry : new ArrayList<>(hosts.entrySet())) {
            Host host = entry.getValue();
            for (SkinApplyImp imp : new ArrayList<>(host.applyImps)) {
                imp.apply();
            }
            for (SkinView v : new ArrayList<>(host.views)) {
                v.type.apply(v.view, v.resName);
            }
            entry.getKey().onSkinChanged();
        }
    }

    boolean hasSkin() {
        return !TextUtils.isEmpty(suffix);
    }
}
