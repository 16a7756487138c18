/*
 * Rewrites Arabic and Persian letters as presentation-form code points, so joined shapes come from
 * the characters themselves. shapeText splits on newlines and shapeLine splits on whitespace.
 * shapeWord turns each char into a fresh copy of its glyphTable entry, or into an unshaped
 * wrapper, and applyJoining walks that list recursively. The walk picks isolated, initial, medial
 * or final forms and merges lam-alef and alef-lam-lam-heh runs into single ligature glyphs. The
 * static tables are filled once at class load and are only read afterwards.
 */
package com.solradex.ziarateashura.arabictext;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class ArabicShaper {
	/**
	 * Characters that applyJoining removes from the word, splitting it so that no join crosses
	 * them.
	 */
	private static final List<Integer> ignoredChars;
	/**
	 * Harakat U+064B to U+0652. They are not in glyphTable, and applyJoining skips them when it
	 * looks for the letters on either side.
	 */
	private static final List<Integer> diacriticChars;
	/**
	 * Template entries keyed by base code point. applyJoining writes shapedCode, so shapeWord
	 * copies an entry for each occurrence.
	 */
	private static final Map<Integer, GlyphForm> glyphTable;
	
	static {
		// Zero-Width Non-Joiner
		ignoredChars = new ArrayList<Integer>();
		ignoredChars.add(0x200C);
		
		diacriticChars = new ArrayList<Integer>();
		diacriticChars.add(0x064B);
		diacriticChars.add(0x064C);
		diacriticChars.add(0x064D);
		diacriticChars.add(0x064E);
		diacriticChars.add(0x064F);
		diacriticChars.add(0x0650);
		diacriticChars.add(0x0651);
		diacriticChars.add(0x0652);
		
		// 1) Unicode character
		// 2) Isolated form
		// 3) Initial form
		// 4) Intermediate form
		// 5) Final form
		// 6) Join type (2: does not join the following letter)
		glyphTable = new Hashtable<Integer, GlyphForm>();
		glyphTable.put(0x0621, new GlyphForm(0x0621, 0xfe80, 0xfe80, 0xfe80, 0xfe80, 2));
		glyphTable.put(0x0622, new GlyphForm(0x0622, 0xfe81, 0xfe81, 0xfe82, 0xfe82, 2));
		glyphTable.put(0x0623, new GlyphForm(0x0623, 0xfe83, 0xfe83, 0xfe84, 0xfe84, 2));
		glyphTable.put(0x0624, new GlyphForm(0x0624, 0xfe85, 0xfe85, 0xfe86, 0xfe86, 2));
		glyphTable.put(0x0625, new GlyphForm(0x0625, 0xfe87, 0xfe87, 0xfe88, 0xfe88, 2));
		glyphTable.put(0x0626, new GlyphForm(0x0626, 0xfe89, 0xfe8b, 0xfe8c, 0xfe8a, 4));
		glyphTable.put(0x0627, new GlyphForm(0x0627, 0xfe8d, 0xfe8d, 0xfe8e, 0xfe8e, 2));
		glyphTable.put(0x0628, new GlyphForm(0x0628, 0xfe8f, 0xfe91, 0xfe92, 0xfe90, 4));
		glyphTable.put(0x0629, new GlyphForm(0x0629, 0xfe93, 0xfe93, 0xfe94, 0xfe94, 2));
		glyphTable.put(0x062a, new GlyphForm(0x062a, 0xfe95, 0xfe97, 0xfe98, 0xfe96, 4));
		glyphTable.put(0x062b, new GlyphForm(0x062b, 0xfe99, 0xfe9b, 0xfe9c, 0xfe9a, 4));
		glyphTable.put(0x062c, new GlyphForm(0x062c, 0xfe9d, 0xfe9f, 0xfea0, 0xfe9e, 4));
		glyphTable.put(0x062d, new GlyphForm(0x062d, 0xfea1, 0xfea3, 0xfea4, 0xfea2, 4));
		glyphTable.put(0x062e, new GlyphForm(0x062e, 0xfea5, 0xfea7, 0xfea8, 0xfea6, 4));
		glyphTable.put(0x062f, new GlyphForm(0x062f, 0xfea9, 0xfea9, 0xfeaa, 0xfeaa, 2));
		glyphTable.put(0x0630, new GlyphForm(0x0630, 0xfeab, 0xfeab, 0xfeac, 0xfeac, 2));
		glyphTable.put(0x0631, new GlyphForm(0x0631, 0xfead, 0xfead, 0xfeae, 0xfeae, 2));
		glyphTable.put(0x0632, new GlyphForm(0x0632, 0xfeaf, 0xfeaf, 0xfeb0, 0xfeb0, 2));
		glyphTable.put(0x0633, new GlyphForm(0x0633, 0xfeb1, 0xfeb3, 0xfeb4, 0xfeb2, 4));
		glyphTable.put(0x0634, new GlyphForm(0x0634, 0xfeb5, 0xfeb7, 0xfeb8, 0xfeb6, 4));
		glyphTable.put(0x0635, new GlyphForm(0x0635, 0xfeb9, 0xfebb, 0xfebc, 0xfeba, 4));
		glyphTable.put(0x0636, new GlyphForm(0x0636, 0xfebd, 0xfebf, 0xfec0, 0xfebe, 4));
		glyphTable.put(0x0637, new GlyphForm(0x0637, 0xfec1, 0xfec3, 0xfec4, 0xfec2, 4));
		glyphTable.put(0x0638, new GlyphForm(0x0638, 0xfec5, 0xfec7, 0xfec8, 0xfec6, 4));
		glyphTable.put(0x0639, new GlyphForm(0x0639, 0xfec9, 0xfecb, 0xfecc, 0xfeca, 4));
		glyphTable.put(0x063a, new GlyphForm(0x063a, 0xfecd, 0xfecf, 0xfed0, 0xfece, 4));
		// Tatweel uses its own code point for every form and joins on both sides.
		glyphTable.put(0x0640, new GlyphForm(0x0640, 0x0640, 0x0640, 0x0640, 0x0640, 4));
		glyphTable.put(0x0641, new GlyphForm(0x0641, 0xfed1, 0xfed3, 0xfed4, 0xfed2, 4));
		glyphTable.put(0x0642, new GlyphForm(0x0642, 0xfed5, 0xfed7, 0xfed8, 0xfed6, 4));
		glyphTable.put(0x0643, new GlyphForm(0x0643, 0xfed9, 0xfedb, 0xfedc, 0xfeda, 4));
		glyphTable.put(0x0644, new GlyphForm(0x0644, 0xfedd, 0xfedf, 0xfee0, 0xfede, 4));
		glyphTable.put(0x0645, new GlyphForm(0x0645, 0xfee1, 0xfee3, 0xfee4, 0xfee2, 4));
		glyphTable.put(0x0646, new GlyphForm(0x0646, 0xfee5, 0xfee7, 0xfee8, 0xfee6, 4));
		glyphTable.put(0x0647, new GlyphForm(0x0647, 0xfee9, 0xfeeb, 0xfeec, 0xfeea, 4));
		glyphTable.put(0x0648, new GlyphForm(0x0648, 0xfeed, 0xfeed, 0xfeee, 0xfeee, 2));
		glyphTable.put(0x0649, new GlyphForm(0x0649, 0xfeef, 0xfef3, 0xfef4, 0xfef0, 4));
		glyphTable.put(0x064a, new GlyphForm(0x064a, 0xfef1, 0xfef3, 0xfef4, 0xfef2, 4));

		// Persian Extras
		glyphTable.put(0x067e, new GlyphForm(0x067e, 0xfb56, 0xfb58, 0xfb59, 0xfb57, 4));
		glyphTable.put(0x0686, new GlyphForm(0x0686, 0xfb7a, 0xfb7c, 0xfb7d, 0xfb7b, 4));
		glyphTable.put(0x0698, new GlyphForm(0x0698, 0xfb8a, 0xfb8a, 0xfb8b, 0xfb8b, 2));
		// Join type 3 behaves like 4, because isNonJoining tests only for 2.
		glyphTable.put(0x06a9, new GlyphForm(0x06a9, 0xfb8e, 0xfb90, 0xfb91, 0xfb8f, 3));
		glyphTable.put(0x06af, new GlyphForm(0x06af, 0xfb92, 0xfb94, 0xfb95, 0xfb93, 4));
		// Uses the same presentation forms as the 0x0649 entry.
		glyphTable.put(0x06cc, new GlyphForm(0x06cc, 0xfeef, 0xfef3, 0xfef4, 0xfef0, 4));
	}

	public static String shapeText(String text) {
		String result = null;
		if (text != null) {
			StringBuffer buffer = new StringBuffer();
			// String.split drops trailing empty strings, so "a\n" yields one line. Every line then
			// gets "\n" appended, so "a\nb" returns shaped a, "\n", shaped b, "\n".
			String[] lines = text.split("\n");
			for (int i = 0; i < lines.length; i++) {
				buffer.append(shapeLine(lines[i])).append("\n");
			}
			result = buffer.toString();
		}
		return result;
	}

    /**
     * i is the next glyph to shape, and glyphs before it already carry their shapedCode. Each call
     * handles one position and then recurses, so stack depth grows with word length. Example "بب":
     * at i=0 the beh takes isolated 0xfe8f; at i=1 it advances to initial 0xfe91 and the second
     * beh takes final 0xfe90.
     */
    private static void applyJoining(int i, List<GlyphForm> glyphs) {
        if (glyphs == null || glyphs.size() == 0) {
            return;
        }
        if (i == 0) {
            // Zero-width non-joiner: dropped, and the letter after it starts the word
            if (ignoredChars.contains(glyphs.get(i).codePoint)) {
                glyphs.remove(i);
                applyJoining(i, glyphs);
            } else {
                if (glyphs.get(i).isShaped) {
                    glyphs.get(i).shapedCode = glyphs.get(i).isolatedForm;
                }
                applyJoining(++i, glyphs);
            }
        } else if (i < glyphs.size()) {
            GlyphForm previousGlyph = glyphs.get(i - 1);
            // Each of these three searches moves past harakat and stops on the first non-diacritic
            // glyph, or on the last glyph it reaches.
            for(int j = i - 1; j >= 0; j--) {
            	if(!diacriticChars.contains(previousGlyph.codePoint))
            		break;
            	previousGlyph = glyphs.get(j);
            }
            GlyphForm currentGlyph = glyphs.get(i);
            for(int j = i; j < glyphs.size(); j++) {
            	if(!diacriticChars.contains(currentGlyph.codePoint))
            		break;
            	currentGlyph = glyphs.get(j);
            }
            
            GlyphForm followingGlyph;
            if (i + 1 < glyphs.size()) {
                followingGlyph = glyphs.get(i + 1);
            } else {
                followingGlyph = null;
            }
            for(int j = i + 1; followingGlyph != null && j < glyphs.size(); j++) {
            	if(!diacriticChars.contains(followingGlyph.codePoint))
            		break;
            	followingGlyph = glyphs.get(j);
            }

            // Zero-width non-joiner: dropped; the letter before keeps its final or isolated form and
            // the rest is shaped as a word of its own, so nothing joins across it
            if (ignoredChars.contains(currentGlyph.codePoint)) {
                glyphs.remove(i);
                applyJoining(0, glyphs.subList(i, glyphs.size()));
            } else if (currentGlyph.isAlefVariant() && previousGlyph.isLam()) {
                // Correct Lam - Alef ligatures
                glyphs.set(i - 1, previousGlyph.toLigature(currentGlyph.codePoint));
                glyphs.remove(currentGlyph);
                applyJoining(i, glyphs);
            } else if ((followingGlyph != null) && i > 1 && glyphs.get(i - 2).codePoint == GlyphForm.ALEF && glyphs.get(i - 2).isStartingForm()
                    && previousGlyph.isLam() && previousGlyph.isStartingForm() && currentGlyph.isLam() && followingGlyph.isHeh()) {
                // Correct Alef - Lam - Lam - Heh ligatures; U+FDF2 holds the alef too
                glyphs.set(i - 2, new GlyphForm(0xfdf2));
                glyphs.remove(followingGlyph);
                glyphs.remove(currentGlyph);
                glyphs.remove(previousGlyph);
                applyJoining(i - 1, glyphs);
            } else if (!currentGlyph.isShaped) {
                applyJoining(++i, glyphs);
            } else if (!previousGlyph.isShaped) {
                currentGlyph.shapedCode = currentGlyph.isolatedForm;
                applyJoining(++i, glyphs);
            } else {
                // Advancing changes isolated to initial and final to medial. Join-type-2 letters
                // share code points across those pairs, so advancing them shows no change, and the
                // current letter then starts fresh.
                previousGlyph.advanceForm();
                currentGlyph.shapedCode = previousGlyph.isNonJoining() ? currentGlyph.isolatedForm : currentGlyph.finalForm;
                applyJoining(++i, glyphs);
            }
        }
    }

	/**
	 * A null line gives "". Splitting on a single whitespace char turns runs of spaces into empty
	 * words. Each word, including the last one, is followed by one space, so tabs become spaces.
	 */
	private static Object shapeLine(String line) {
		String[] words;
		if (line != null) {
			words = line.split("\\s");
		} else {
			words = new String[0];
		}
		StringBuffer buffer = new StringBuffer("");
		for (int i = 0; i < words.length; i++) {
			buffer.append(shapeWord(words[i])).append(" ");
		}
		return buffer.toString();
	}

	private static String shapeWord(String word) {
		// Works on UTF-16 chars; any char missing from glyphTable is wrapped unshaped and comes
		// out unchanged.
		char[] chars = word.toCharArray();
		List<GlyphForm> glyphs = new ArrayList<GlyphForm>();
		for (char c : chars) {
			GlyphForm glyph = glyphTable.get((int) c);
			if (glyph == null) {
				glyphs.add(new GlyphForm(c));
			} else {
				glyphs.add((GlyphForm) glyph.copy());
			}
		}
		applyJoining(0, glyphs);
		// The output has one char per glyph left after joining, so ligatures and dropped
		// non-joiners make it shorter than the word.
		char[] result = new char[glyphs.size()];
		for (int j = 0; j < glyphs.size(); j++) {
			result[j] = (char) glyphs.get(j).shapedCode;
		}
		return new String(result);
	}
}
