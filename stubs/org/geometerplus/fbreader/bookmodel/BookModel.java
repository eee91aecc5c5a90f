// Stand-in for the reading engine's book model: reads a .txt (a paragraph a line) or a FictionBook .fb2 (paragraphs, contents, title, cover).
package org.geometerplus.fbreader.bookmodel;

import android.util.Base64;
import android.util.Xml;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import org.geometerplus.fbreader.book.Book;

public final class BookModel {
	public final Book Book;
	public final List<String> Paragraphs = new ArrayList<String>();
	public final TOCTree TOCTree = new TOCTree(null, null, -1);

	private String myTitle;
	private byte[] myCover;

	private BookModel(Book book) {
		Book = book;
	}

	public static boolean isTxt(File file) {
		return file.getName().toLowerCase(Locale.ROOT).endsWith(".txt");
	}

	public static boolean isFb2(File file) {
		return file.getName().toLowerCase(Locale.ROOT).endsWith(".fb2");
	}

	public static BookModel read(Book book) throws IOException {
		final File file = new File(book.getPath());
		final BookModel model = new BookModel(book);
		if (isFb2(file)) {
			model.readFb2(file, TEXT);
		} else {
			model.readTxt(file);
		}
		return model;
	}

	/** The fb2 book-title, or null when the file has none. */
	public static String readTitle(File file) throws IOException {
		final BookModel model = new BookModel(null);
		model.readFb2(file, TITLE);
		return model.myTitle;
	}

	/** The encoded bytes of the fb2 coverpage image, or null when there is none. */
	public static byte[] readCover(File file) throws IOException {
		final BookModel model = new BookModel(null);
		model.readFb2(file, COVER);
		return model.myCover;
	}

	private void readTxt(File file) throws IOException {
		final BufferedReader reader = new BufferedReader(
			new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
		try {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				if (Paragraphs.isEmpty() && line.startsWith("\uFEFF")) {
					line = line.substring(1);
				}
				Paragraphs.add(line);
			}
		} finally {
			reader.close();
		}
	}

	private static final int TITLE = 0;
	private static final int TEXT = 1;
	private static final int COVER = 2;

	private void readFb2(File file, int mode) throws IOException {
		final InputStream stream = new BufferedInputStream(new FileInputStream(file));
		try {
			final XmlPullParser parser = Xml.newPullParser();
			parser.setInput(stream, null);
			final List<String> path = new ArrayList<String>();
			// For each open section: the paragraph it starts at and its contents entry (null until its title ends).
			final List<Integer> sectionStarts = new ArrayList<Integer>();
			final List<TOCTree> sectionEntries = new ArrayList<TOCTree>();
			String coverId = null;
			StringBuilder text = null;
			StringBuilder sectionTitle = null;
			boolean inBody = false;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG) {
					final String name = localName(parser.getName());
					final String parent = path.isEmpty() ? "" : path.get(path.size() - 1);
					path.add(name);
					if ("book-title".equals(name) && "title-info".equals(parent)) {
						text = new StringBuilder();
					} else if ("image".equals(name) && "coverpage".equals(parent)) {
						for (int i = 0; i < parser.getAttributeCount(); ++i) {
							if (localName(parser.getAttributeName(i)).equals("href")) {
								coverId = parser.getAttributeValue(i).replaceFirst("^#", "");
							}
						}
					} else if ("body".equals(name)) {
						inBody = true;
					} else if (inBody && mode == TEXT) {
						if ("section".equals(name)) {
							sectionStarts.add(Paragraphs.size());
							sectionEntries.add(null);
						} else if ("title".equals(name) && "section".equals(parent)) {
							sectionTitle = new StringBuilder();
						} else if ("p".equals(name) || "v".equals(name) || "subtitle".equals(name)) {
							text = new StringBuilder();
						}
					} else if ("binary".equals(name) && mode == COVER && coverId != null
							&& coverId.equals(parser.getAttributeValue(null, "id"))) {
						text = new StringBuilder();
					}
				} else if (event == XmlPullParser.TEXT) {
					if (text != null) {
						text.append(parser.getText());
					}
				} else if (event == XmlPullParser.END_TAG) {
					final String name = path.remove(path.size() - 1);
					if (text != null && "book-title".equals(name)) {
						myTitle = clean(text);
						text = null;
					} else if ("description".equals(name) && mode == TITLE) {
						return;
					} else if ("body".equals(name)) {
						inBody = false;
					} else if (text != null && ("p".equals(name) || "v".equals(name) || "subtitle".equals(name))) {
						final String paragraph = clean(text);
						Paragraphs.add(paragraph);
						if (sectionTitle != null) {
							sectionTitle.append(sectionTitle.length() > 0 ? " " : "").append(paragraph);
						}
						text = null;
					} else if (sectionTitle != null && "title".equals(name)) {
						final int last = sectionEntries.size() - 1;
						TOCTree parentEntry = TOCTree;
						for (int i = last - 1; i >= 0; --i) {
							if (sectionEntries.get(i) != null) {
								parentEntry = sectionEntries.get(i);
								break;
							}
						}
						sectionEntries.set(last, new TOCTree(parentEntry, sectionTitle.toString(), sectionStarts.get(last)));
						sectionTitle = null;
					} else if ("section".equals(name) && !sectionStarts.isEmpty()) {
						sectionStarts.remove(sectionStarts.size() - 1);
						sectionEntries.remove(sectionEntries.size() - 1);
					} else if (text != null && "binary".equals(name)) {
						myCover = Base64.decode(text.toString(), Base64.DEFAULT);
						return;
					}
				}
			}
		} catch (XmlPullParserException e) {
			throw new IOException(e);
		} catch (IllegalArgumentException e) {
			throw new IOException(e);
		} finally {
			stream.close();
		}
	}

	private static String localName(String name) {
		return name.substring(name.indexOf(':') + 1);
	}

	private static String clean(StringBuilder text) {
		return text.toString().replaceAll("\\s+", " ").trim();
	}
}
