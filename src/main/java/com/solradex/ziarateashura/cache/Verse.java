package com.solradex.ziarateashura.cache;

/**
 * Holds the Arabic and phonetic text of one verse row, both fixed at construction. toString
 * returns the Arabic text, which appears wherever a Verse is shown as a string.
 */
public class Verse {

    private String arabicText;
    private String phoneticText;

    public Verse(String arabicText, String phoneticText) {
        this.arabicText = arabicText;
        this.phoneticText = phoneticText;
    }

    public String getArabicText() {
        return arabicText;
    }

    public String getPhoneticText() {
        return phoneticText;
    }

    @Override
    public String toString() {
        return arabicText;
    }

}
