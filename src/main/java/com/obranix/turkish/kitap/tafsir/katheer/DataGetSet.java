package com.obranix.turkish.kitap.tafsir.katheer;

/**
 * The book being read: the asset's file name, its category and the language of its text. It
 * starts on the bundled sample book, a "Demo" book.
 */
public class DataGetSet {

	private static String bookName = "sample_book.jbk";
	private static String bookType = "Demo";
	private static String bookLanguage = "English";

	public static String getBookName() {
		return bookName;
	}

	public static void setBookName(String bookName) {
		DataGetSet.bookName = bookName;
	}

	public static String getBookType() {
		return bookType;
	}

	public static void setBookType(String bookType) {
		DataGetSet.bookType = bookType;
	}

	public static String getBookLanguage() {
		return bookLanguage;
	}

	public static void setBookLanguage(String bookLanguage) {
		DataGetSet.bookLanguage = bookLanguage;
	}
}
