package com.obranix.malay.buku.bulughul.maram;

import java.util.ArrayList;

/**
 * Process-wide static settings. Until a setter runs, numbers read 0 and the strings and lists read
 * null.
 */
public class SettingsStore {

	static String theme;
	static boolean enabled;
	static int sleepTime;
	static int brightness;
	static int timeout;
	static int fontSize;
	static int fontOffset;
	static String fontName;
	/**
	 * The list references are kept as given, so later changes the caller makes to them show up
	 * here.
	 */
	static ArrayList items, bookmarks;

	/**
	 * @return the theme
	 */
	public static String getTheme() {
		return theme;
	}

	/**
	 * @param theme
	 *            the theme to set
	 */
	public static void setTheme(String theme) {
		SettingsStore.theme = theme;
	}

	/**
	 * @param fontSize
	 *            the fontSize to set
	 */
	public static void setFontSize(int fontSize) {
		SettingsStore.fontSize = fontSize;
	}

	/**
	 * @param items
	 *            the items to set
	 */
	public static void setItems(ArrayList items) {
		SettingsStore.items = items;
	}

	/**
	 * @param enabled
	 *            the enabled to set
	 */
	public static void setEnabled(boolean enabled) {
		SettingsStore.enabled = enabled;
	}

	/**
	 * @return the fontName
	 */
	public static String getFontName() {
		return fontName;
	}

	/**
	 * @param fontName
	 *            the fontName to set
	 */
	public static void setFontName(String fontName) {
		SettingsStore.fontName = fontName;
	}

	/**
	 * @param sleepTime
	 *            the sleepTime to set
	 */
	public static void setSleepTime(int sleepTime) {
		SettingsStore.sleepTime = sleepTime;
	}

	/**
	 * @return the fontSize
	 */
	public static int getFontSize() {
		return fontSize;
	}

	/**
	 * @param fontOffset
	 *            the fontOffset to set
	 */
	public static void setFontOffset(int fontOffset) {
		SettingsStore.fontOffset = fontOffset;
	}

	/**
	 * @return the sleepTime
	 */
	public static int getSleepTime() {
		return sleepTime;
	}

	/**
	 * @param brightness
	 *            the brightness to set
	 */
	public static void setBrightness(int brightness) {
		SettingsStore.brightness = brightness;
	}

	/**
	 * @return the fontOffset
	 */
	public static int getFontOffset() {
		return fontOffset;
	}

	/**
	 * @param timeout
	 *            the timeout to set
	 */
	public static void setTimeout(int timeout) {
		SettingsStore.timeout = timeout;
	}

	/**
	 * @return the items
	 */
	public static ArrayList getItems() {
		return items;
	}

	/**
	 * @return the bookmarks
	 */
	public static ArrayList getBookmarks() {
		return bookmarks;
	}

	/**
	 * @return the brightness
	 */
	public static int getBrightness() {
		return brightness;
	}

	/**
	 * @return the enabled
	 */
	public static boolean isEnabled() {
		return enabled;
	}

	/**
	 * @return the timeout
	 */
	public static int getTimeout() {
		return timeout;
	}

}
