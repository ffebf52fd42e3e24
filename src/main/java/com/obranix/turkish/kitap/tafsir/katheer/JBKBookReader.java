package com.obranix.turkish.kitap.tafsir.katheer;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Reads a book from the app's assets. The file is UTF-8 text: the title on line 1, the type on
 * line 2 (0 for a book whose chapters hold their text, any other number for a book whose chapters
 * hold sections), then a line "# name" starts a chapter, a line "## name" starts a section, and
 * every other line is text of the chapter or section above it.
 */
public class JBKBookReader {

	private String bookName;
	private int bookType;
	private ArrayList<String> chapters = new ArrayList<String>();
	private ArrayList<StringBuilder> chapterData = new ArrayList<StringBuilder>();
	private ArrayList<ArrayList<String>> sections = new ArrayList<ArrayList<String>>();
	private ArrayList<ArrayList<StringBuilder>> sectionData = new ArrayList<ArrayList<StringBuilder>>();

	public JBKBookReader(Context context, String name) {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				context.getAssets().open(name), StandardCharsets.UTF_8))) {
			bookName = in.readLine().trim();
			bookType = Integer.parseInt(in.readLine().trim());
			StringBuilder text = new StringBuilder();
			String line;
			while ((line = in.readLine()) != null) {
				if (line.startsWith("## ")) {
					text = new StringBuilder();
					sections.get(sections.size() - 1).add(line.substring(3).trim());
					sectionData.get(sectionData.size() - 1).add(text);
				} else if (line.startsWith("# ")) {
					text = new StringBuilder();
					chapters.add(line.substring(2).trim());
					chapterData.add(text);
					sections.add(new ArrayList<String>());
					sectionData.add(new ArrayList<StringBuilder>());
				} else {
					text.append(line).append('\n');
				}
			}
		} catch (IOException e) {
			throw new RuntimeException("Cannot read book " + name, e);
		}
	}

	public String getBookName() {
		return bookName;
	}

	public int getBookType() {
		return bookType;
	}

	public ArrayList<String> getChaptersName() {
		return chapters;
	}

	public ArrayList<String> getSectionName(int chapter) {
		return sections.get(chapter);
	}

	public String adnangetChapDataforShort(int chapter) {
		return chapterData.get(chapter).toString();
	}

	public String adnangetSecData(int chapter, int section) {
		return sectionData.get(chapter).get(section).toString();
	}
}
