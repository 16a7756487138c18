/*
 * ListView adapter that shows each verse as an Arabic line and a phonetic line below it. The
 * Arabic line ends with the verse number in Arabic-Indic digits between U+FD3F and U+FD3E. Display
 * settings are read once from the "MyPrefs" preferences in the constructor, so settings changed
 * later reach the list only through a new adapter. getView reuses rows through a ViewHolder tag,
 * can pass text through ArabicShaper, and marks the row chosen with highlight.
 */
package com.solradex.ziarateashura.arabictext;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solradex.ziarateashura.R;
import com.solradex.ziarateashura.cache.Verse;

import java.util.List;

public class TextListAdapter extends BaseAdapter {
    /**
     * Defaults used only when a key is absent; a stored value replaces them, so the false passed
     * to getBoolean is never used.
     */
    Boolean 
    translateEnabled = true,
    fontSizeEnabled = false,
    customFontEnabled = true,
    nightMode = false,
    arabicReshaped = false,
    farsiReshaped = false;
    String customFontName = FontChooserDialog.DEFAULT_FONT;

    /**
     * The phonetic line always uses byekan, and the Arabic line uses the chosen font from
     * assets/fonts.
     */
    Typeface defaultTypeface, customTypeface; 
    Context context;

    List<Verse> items;

    Activity activity;
    LayoutInflater inflater;

    SharedPreferences prefs;

    /**
     * Row whose Arabic text is marked with text_radius_bg, or -1 for none.
     */
    int highlighted = -1;

    public TextListAdapter(Context context, Activity activity, List<Verse> items) {
        this.context = context;
        this.items = items;
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        prefs = activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        if(prefs.contains("translateKey"))
            translateEnabled = prefs.getBoolean("translateKey", false);
        if(prefs.contains("fontSizeKey"))
            fontSizeEnabled = prefs.getBoolean("fontSizeKey", false);
        if(prefs.contains("cFontKey"))
            customFontEnabled = prefs.getBoolean("cFontKey", false);
        if(prefs.contains("nightModeKey"))
            nightMode = prefs.getBoolean("nightModeKey", false);
        if(prefs.contains("ARreShapedKey"))
            arabicReshaped = prefs.getBoolean("ARreShapedKey", false);
        if(prefs.contains("FAreShapedKey"))
            farsiReshaped = prefs.getBoolean("FAreShapedKey", false);
        if(prefs.contains("custom_font_key-vc6"))
        	customFontName = prefs.getString("custom_font_key-vc6", FontChooserDialog.DEFAULT_FONT);

        defaultTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/byekan.ttf");
        customTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/" + customFontName);
    }

    public static String toArabicDigits(String number){ 
    	char[] arabicChars = { '\u0660', '\u0661', '\u0662', '\u0663', '\u0664', '\u0665', '\u0666', '\u0667', '\u0668', '\u0669' }; 
    	StringBuilder builder = new StringBuilder();
        for(int i=0; i<number.length(); i++){ 
            if(Character.isDigit(number.charAt(i))){
                // Subtracting 48 ('0') indexes the table, so "12" becomes U+0661 U+0662.
                // Non-digits pass through unchanged.
                builder.append(arabicChars[number.charAt(i)-48]);

            } else{
                builder.append(number.charAt(i));
            }
        }
        return builder.toString();
    }
    
    public static String toArabicNumber(int number) {
    	return toArabicDigits(String.valueOf(number));
    }

    /**
     * Marks the row's Arabic text as the one being recited, as the playback ticker does. Rows are
     * redrawn only when the mark moves, so their scale-in animations are not cut short.
     */
    public void highlight(int position) {
        if (highlighted != position) {
            highlighted = position;
            notifyDataSetChanged();
        }
    }

    public void clearHighlight() {
        // -1 matches no position, so no row gets the background.
        highlight(-1);
    }

    public Verse getEntry(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	Verse entry = items.get(position);
    	
    	ViewHolder holder;
		// The row is inflated and its TextViews are found once; later binds of a reused row read
		// them from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_row,null);

			holder = new ViewHolder();
			holder.arabicText = (TextView)convertView.findViewById(R.id.custom_text_arabic);
			holder.persianText = (TextView)convertView.findViewById(R.id.custom_text_persian);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
    	
    	// The flags stay fixed for the adapter's life, so every row takes the same branches and
    	// reused rows need no reset here.
    	if(customFontEnabled) {
    		holder.arabicText.setTypeface(customTypeface);
    		holder.persianText.setTypeface(defaultTypeface);
    	}

        if (arabicReshaped) {
        	// The number is added before shaping, and its digits and brackets are not in
        	// glyphTable, so they pass through unchanged. Position 4 shows ٥. shapeText also adds
        	// a trailing space and newline.
        	holder.arabicText.setText(ArabicShaper.shapeText(entry.getArabicText() + "\uFD3F" + toArabicNumber(position + 1) + "\uFD3E"));
        } else {            
        	holder.arabicText.setText(entry.getArabicText() + "\uFD3F" + toArabicNumber(position + 1) + "\uFD3E");
        }

    	// With translation off the phonetic view is never written, so it keeps its layout content.
    	if (translateEnabled) {
	        if (farsiReshaped) {
	            holder.persianText.setText(ArabicShaper.shapeText(entry.getPhoneticText()));
	        } else {
	            holder.persianText.setText(entry.getPhoneticText());
	        }
    	}

        if (fontSizeEnabled) {
        	holder.arabicText.setTextSize(26);
        	holder.persianText.setTextSize(18);
        }

        // Cleared on every bind because a reused row may still carry the highlight from another
        // position.
        holder.arabicText.setBackgroundColor(Color.TRANSPARENT);
        if (position == highlighted) {
        	holder.arabicText.setBackgroundResource(R.drawable.text_radius_bg);
        }

        if (nightMode) {
        	convertView.setBackgroundColor(Color.BLACK);
        	holder.arabicText.setTextColor(Color.parseColor("#999999"));
        	holder.persianText.setTextColor(Color.parseColor("#999999"));
        }

        return convertView;
    }
}
