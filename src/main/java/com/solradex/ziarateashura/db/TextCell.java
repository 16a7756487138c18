package com.solradex.ziarateashura.db;

/**
 * Holds one row's Arabic text and optional Persian translation. The one-argument constructor
 * leaves the Persian text null, and toString returns only the Arabic text.
 */
public class TextCell {
    private String mAname;
    private String mPname;

    public TextCell(String aIn) {
        mAname = aIn;
    }
    
    public TextCell(String aIn,String pIn) {
        mAname = aIn;
        mPname = pIn;
    }

    public String getAName() {
        return mAname;
    }

    public String getPName() {
        return mPname;
    }

    public void setAname(String aIn) {
        mAname = aIn;
    }
    
    public void setPname(String pIn) {
        mPname = pIn;
    }

    @Override
    public String toString() {
        return mAname;
    }
}
