/*
 * One character during shaping: its base code point, four presentation forms, a join type, and the
 * chosen output in shapedCode. The six-argument constructor builds table letters marked shaped.
 * The one-argument constructor wraps anything else, including ligatures, as unshaped, with its own
 * code point as output. applyJoining changes shapedCode directly and through advanceForm, so each
 * letter needs its own instance.
 */
package com.solradex.ziarateashura.arabictext;

public class GlyphForm implements Cloneable {
    public static int ALEF_MADDA = 0x0622;
    public static int ALEF_HAMZA_ABOVE = 0x0623;
    public static int ALEF_HAMZA_BELOW = 0x0625;
    public static int ALEF = 0x0627;
    public static int LAM = 0x0644;

    int codePoint;
    int isolatedForm;
    int medialForm;
    int initialForm;
    int finalForm;
    int joinType;
    boolean isShaped = false;
    /**
     * Stays 0 for shaped letters until applyJoining assigns a form; advanceForm treats 0 as
     * isolated.
     */
    int shapedCode;

    public GlyphForm(int codePoint) {
        this.codePoint = codePoint;
        shapedCode = codePoint;
        isShaped = false;
    }

    public GlyphForm(int codePoint, int isolatedForm, int initialForm, int medialForm, int finalForm, int joinType) {
        this.codePoint = codePoint;
        this.isolatedForm = isolatedForm;
        this.initialForm = initialForm;
        this.medialForm = medialForm;
        this.finalForm = finalForm;
        this.joinType = joinType;
        this.isShaped = true;
    }

    /**
     * type is the alef's code point. A lam in its isolated or initial form gets the first code of
     * each pair and any other lam the second, and any type other than the four alefs returns this
     * unchanged.
     */
    public GlyphForm toLigature(int type) {
        GlyphForm result = this;
        boolean isStart = this.isStartingForm();
        if (type == ALEF_MADDA) {
            int ligatureCode = isStart ? 0xfef5 : 0xfef6;
            result = new GlyphForm(ligatureCode);
        } else if (type == ALEF_HAMZA_BELOW) {
            int ligatureCode = isStart ? 0xfef9 : 0xfefa;
            result = new GlyphForm(ligatureCode);
        } else if (type == ALEF_HAMZA_ABOVE) {
            int ligatureCode = isStart ? 0xfef7 : 0xfef8;
            result = new GlyphForm(ligatureCode);
        } else if (type == ALEF) {
            int ligatureCode = isStart ? 0xfefb : 0xfefc;
            result = new GlyphForm(ligatureCode);
        }
        return result;
    }

    public boolean isHeh() {
        return codePoint == 0x0647; // Heh - U+0647
    }

    public boolean isStartingForm() {
        // True when the letter does not join the one before it.
        return shapedCode == initialForm || shapedCode == isolatedForm;
    }

    public boolean isNonJoining() {
        return joinType == 2;
    }

    /**
     * Goes through copy, which uses the six-argument constructor, so the result has shapedCode 0
     * and isShaped true.
     */
    public Object clone() {
        return copy();
    }

    /**
     * Moves to the form that also joins the next letter; initial and medial forms stay as they
     * are.
     */
    public void advanceForm() {
        if (shapedCode == 0) {
            shapedCode = isolatedForm;
        } else if (shapedCode == isolatedForm) {
            shapedCode = initialForm;
        } else if (shapedCode == finalForm) {
            shapedCode = medialForm;
        }
    }

    public boolean isLam() {
        return codePoint == LAM;
    }

    public boolean isAlefVariant() {
        return codePoint == ALEF || codePoint == ALEF_HAMZA_BELOW || codePoint == ALEF_HAMZA_ABOVE
                || codePoint == ALEF_MADDA;
    }

    public GlyphForm copy() {
        return new GlyphForm(codePoint, isolatedForm, initialForm, medialForm, finalForm, joinType);
    }

    public String toString() {
        return "" + (char) shapedCode;
    }
}
