package com.solradex.ziarateashura.arabictext;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The rules the reshaping settings rest on: ArabicShaper's joining and the verse numbers' digits.
 */
public class ShapingTest {

	/** One word shaped; shapeText follows each word with a space and each line with a newline. */
	private static void shapes(String word, String expected) {
		assertEquals(word, expected + " \n", ArabicShaper.shapeText(word));
	}

	@Test
	public void lettersTakeTheirIsolatedInitialMedialAndFinalForms() {
		shapes("\u0628", "\uFE8F");
		shapes("\u0628\u0628\u0628", "\uFE91\uFE92\uFE90");
		// dal does not join the letter after it
		shapes("\u062F\u0628", "\uFEA9\uFE8F");
		shapes("\u0628\u062F", "\uFE91\uFEAA");
		shapes("\u0628\u0637\u0628\u0637", "\uFE91\uFEC4\uFE92\uFEC2");
		shapes("\u0628\u0638\u0628", "\uFE91\uFEC8\uFE90");
		// alef maksura, as in the verse "على"; hamza and jeh do not join the letter after them
		shapes("\u0639\u0644\u0649", "\uFECB\uFEE0\uFEF0");
		shapes("\u0649", "\uFEEF");
		shapes("\u0621\u0628", "\uFE80\uFE8F");
		shapes("\u0698\u0631\u0641", "\uFB8A\uFEAD\uFED1");
	}

	@Test
	public void lamAlefBecomesOneLigature() {
		shapes("\u0644\u0627", "\uFEFB");
		shapes("\u0628\u0644\u0627", "\uFE91\uFEFC");
		shapes("\u0644\u0623", "\uFEF7");
	}

	@Test
	public void allahIsOneLigatureHoldingItsAlef() {
		shapes("\u0627\u0644\u0644\u0647", "\uFDF2");
		shapes("\u0644\u0644\u0647", "\uFEDF\uFEE0\uFEEA");
		shapes("\u0628\u0627\u0644\u0644\u0647", "\uFE91\uFE8E\uFEDF\uFEE0\uFEEA");
	}

	@Test
	public void diacriticsAreSkippedWhenJoining() {
		shapes("\u0628\u064E\u0628", "\uFE91\u064E\uFE90");
		shapes("\u0644\u064E\u0627", "\uFEFB\u064E");
	}

	@Test
	public void zeroWidthNonJoinerIsDroppedAndNothingJoinsAcrossIt() {
		shapes("\u200C\u0628\u200C", "\uFE8F");
		shapes("\u0628\u0631\u0646\u0627\u0645\u0647\u200C\u0646\u0648\u06CC\u0633",
				"\uFE91\uFEAE\uFEE7\uFE8E\uFEE3\uFEEA\uFEE7\uFEEE\uFEF3\uFEB2");
		shapes("\u0647\u0645\u0647\u200C\u06CC", "\uFEEB\uFEE4\uFEEA\uFEEF");
	}

	@Test
	public void asciiDigitsBecomeArabicIndicDigits() {
		assertEquals("\u0661\u0660-\u0669 x", TextListAdapter.toArabicDigits("10-9 x"));
	}
}
