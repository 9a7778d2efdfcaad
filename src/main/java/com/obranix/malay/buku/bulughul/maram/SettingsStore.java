package com.obranix.malay.buku.bulughul.maram;

import java.util.ArrayList;

/**
 * Process-wide static values handed from one screen to the next. Until a setter runs, numbers
 * read 0 and the strings and lists read null.
 */
public class SettingsStore {

	static String bookTitle;
	static boolean enabled;
	static int pageCount;
	static int encodingFlag;
	static int timeout;
	static int startPage;
	static int chapterNumber;
	static String heading;
	/**
	 * The list references are kept as given, so later changes the caller makes to them show up
	 * here.
	 */
	static ArrayList items, bookmarks;

	/**
	 * @return the bookTitle
	 */
	public static String getBookTitle() {
		return bookTitle;
	}

	/**
	 * @param bookTitle
	 *            the bookTitle to set
	 */
	public static void setBookTitle(String bookTitle) {
		SettingsStore.bookTitle = bookTitle;
	}

	/**
	 * @param startPage
	 *            the startPage to set
	 */
	public static void setStartPage(int startPage) {
		SettingsStore.startPage = startPage;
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
	 * @return the heading
	 */
	public static String getHeading() {
		return heading;
	}

	/**
	 * @param heading
	 *            the heading to set
	 */
	public static void setHeading(String heading) {
		SettingsStore.heading = heading;
	}

	/**
	 * @param pageCount
	 *            the pageCount to set
	 */
	public static void setPageCount(int pageCount) {
		SettingsStore.pageCount = pageCount;
	}

	/**
	 * @return the startPage
	 */
	public static int getStartPage() {
		return startPage;
	}

	/**
	 * @param chapterNumber
	 *            the chapterNumber to set
	 */
	public static void setChapterNumber(int chapterNumber) {
		SettingsStore.chapterNumber = chapterNumber;
	}

	/**
	 * @return the pageCount
	 */
	public static int getPageCount() {
		return pageCount;
	}

	/**
	 * @param encodingFlag
	 *            the encodingFlag to set
	 */
	public static void setEncodingFlag(int encodingFlag) {
		SettingsStore.encodingFlag = encodingFlag;
	}

	/**
	 * @return the chapterNumber
	 */
	public static int getChapterNumber() {
		return chapterNumber;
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
	 * @return the encodingFlag
	 */
	public static int getEncodingFlag() {
		return encodingFlag;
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
