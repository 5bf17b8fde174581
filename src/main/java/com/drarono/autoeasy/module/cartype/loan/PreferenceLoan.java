/*
 * Wraps one private SharedPreferences file named loanUser behind static methods. initialize must
 * run before any other call: every get reads pref, and every put, clear or remove goes to the
 * single editor it creates. Changes stay staged in that editor until commit, which writes them
 * synchronously. Gets read only stored values, so a staged put is not visible until commit.
 */
package com.drarono.autoeasy.module.cartype.loan;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class PreferenceLoan {
	/**
	 * Preference file name.
	 */
	private static final String PREF_NAME = "loanUser";

	/**
	 * Preference.
	 */
	private static SharedPreferences pref;

	/**
	 * Editor.
	 */
	private static SharedPreferences.Editor editor;

	/**
	 * Initialize functions.
	 * 
	 * @param context
	 *            Context
	 */
	public static void initialize(Context context) {
		// Get Shared Preferences, with permission of MODE_PRIVATE.
		pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		// Create editor.
		editor = pref.edit();
	}

	/**
	 * Reports only committed keys; staged puts are not counted.
	 */
	public static boolean contains(String key) {
		return pref.contains(key);
	}

	/**
	 * The returned map reflects the committed contents of the file.
	 */
	public static Map<String, ?> getAll() {
		return pref.getAll();
	}

	/** Return value methods */
	public static boolean get(String key, boolean defValue) {
		return pref.getBoolean(key, defValue);
	}

	public static float get(String key, float defValue) {
		return pref.getFloat(key, defValue);
	}

	public static int get(String key, int defValue) {
		return pref.getInt(key, defValue);
	}

	public static long get(String key, long defValue) {
		return pref.getLong(key, defValue);
	}

	public static String get(String key, String defValue) {
		return pref.getString(key, defValue);
	}

	/**
	 * Shortcut for a string lookup that returns "" when the key is absent.
	 */
	public static String get(String key) {
		return pref.getString(key, "");
	}

	public static void put(String key, boolean value) {
		editor.putBoolean(key, value);
	}

	public static void put(String key, float value) {
		editor.putFloat(key, value);
	}

	public static void put(String key, int value) {
		editor.putInt(key, value);
	}

	public static void put(String key, long value) {
		editor.putLong(key, value);
	}

	/**
	 * Staged only; nothing is stored until commit.
	 */
	public static void put(String key, String value) {
		editor.putString(key, value);
	}

	/**
	 * Writes all staged changes at once and blocks the calling thread until they are stored.
	 */
	public static void commit() {
		editor.commit();
	}

	/**
	 * Staged until commit. When committed together with puts, SharedPreferences applies the clear
	 * first, so those puts survive.
	 */
	public static void clear() {
		editor.clear();
	}

	/**
	 * Staged until commit, like every other editor change.
	 */
	public static void remove(String key) {
		editor.remove(key);
	}
}
