/*
 * Static fields that carry the reader's state between screens. Whatever opens the reader writes
 * the book name, chapter, position and heading list here through the setters, then starts it;
 * openReader in SectionListActivity sets six of them together for that. The fields are static, so
 * a value stays until the next setter call replaces it.
 */
package com.obranix.turkish.kitap.tafsir.katheer;

import java.util.ArrayList;

/**
 * The state that the chapter list, the section list and search hand to the reader.
 */
public class BookDataGetSet {

	// True until the hint dialog has been shown once.
	private static boolean hintFlag = true;
	private static int bookType;
	/**
	 * The tests expect this to be 1 after a Demo start on the four-chapter sample, and left at its
	 * prior value (-1) after a Full start.
	 */
	private static int demoChptr;
	private static String book_Name;
	/**
	 * Index into headingList of the item the reader opens on.
	 */
	private static int currSecPos;
	/**
	 * Chapter index. For a type 0 book, openReader is passed 0 here and the chapter goes in
	 * currSecPos instead.
	 */
	private static int headingListPos;
	/**
	 * openReader keeps this equal to headingList.size().
	 */
	private static int sectionListSize;
	/**
	 * The chapter's sections, or the chapter names for a type 0 book. The setter stores the
	 * caller's list itself, so later changes to that list show here too.
	 */
	private static ArrayList<String> headingList;
	/**
	 * Null for a type 0 book, whose pages are the chapters themselves.
	 */
	private static String chpHeading;
	private static ArrayList<String> secDataList;

	public static boolean isHintFlag() {
		return hintFlag;
	}

	public static void setHintFlag(boolean hintFlag) {
		BookDataGetSet.hintFlag = hintFlag;
	}

	public static int getBookType() {
		return bookType;
	}

	public static void setBookType(int bookType) {
		BookDataGetSet.bookType = bookType;
	}

	public static int getDemoChptr() {
		return demoChptr;
	}

	public static void setDemoChptr(int demoChptr) {
		BookDataGetSet.demoChptr = demoChptr;
	}

	public static String getBook_Name() {
		return book_Name;
	}

	public static void setBook_Name(String book_Name) {
		BookDataGetSet.book_Name = book_Name;
	}

	public static int getCurrSecPos() {
		return currSecPos;
	}

	public static void setCurrSecPos(int currSecPos) {
		BookDataGetSet.currSecPos = currSecPos;
	}

	public static int getHeadingListPos() {
		return headingListPos;
	}

	public static void setHeadingListPos(int headingListPos) {
		BookDataGetSet.headingListPos = headingListPos;
	}

	public static int getSectionListSize() {
		return sectionListSize;
	}

	public static void setSectionListSize(int sectionListSize) {
		BookDataGetSet.sectionListSize = sectionListSize;
	}

	public static ArrayList<String> getHeadingList() {
		return headingList;
	}

	public static void setHeadingList(ArrayList<String> headingList) {
		BookDataGetSet.headingList = headingList;
	}

	public static String getChpHeading() {
		return chpHeading;
	}

	public static void setChpHeading(String chpHeading) {
		BookDataGetSet.chpHeading = chpHeading;
	}

	public static ArrayList<String> getSecDataList() {
		return secDataList;
	}
}
