/*
 * Holds the current book's settings in static fields that the whole process shares. SplashThread
 * sets all five before HeadingListActivity starts. Every field is null until it is set, so any
 * caller that calls equals on getLanguage or getEdition, such as BookReader.readUtf16 or
 * HeadingRowAdapter, needs these setters to run first.
 */
package com.obranix.malay.buku.bulughul.maram;

public class BookConfig {
    static String bookFile;
    static String zipFile;
    static String language;
    static String tafsirFile;
    static String edition;


    public static String getBookFile() {
        return bookFile;
    }

    public static void setBookFile(String bookFile) {
        BookConfig.bookFile = bookFile;
    }

    public static String getEdition() {
        return edition;
    }

    public static void setEdition(String edition) {
        BookConfig.edition = edition;
    }


    public static String getLanguage() {
        return language;
    }

    public static void setZipFile(String ZipFile) {
        BookConfig.zipFile = ZipFile;
    }

    public static void setTafsirFile(String TafsirFile) {
        BookConfig.tafsirFile = TafsirFile;
    }

    public static void setLanguage(String Language) {
        BookConfig.language = Language;
    }
}
