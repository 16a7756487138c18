/*
 * Adapts a list of TextCell rows for a quick-scroll list view. Each row shows its Arabic text and,
 * optionally, its Persian translation. Display options are read once from the "MyPrefs"
 * preferences in the constructor, so a changed setting shows only after a new adapter is built.
 * getView reuses row views through a ViewHolder stored in the view's tag and applies fonts,
 * reshaping, text size and night colours. The Scrollable methods give the fast-scroll label and
 * map the label position straight to the list position.
 */
package com.solradex.ziarateashura.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.andraskindler.quickscroll.Scrollable;
import com.solradex.ziarateashura.MainActivity;
import com.solradex.ziarateashura.R;
import com.solradex.ziarateashura.db.TextCell;

import java.util.List;

public class CustomListViewAdapter extends BaseAdapter implements Scrollable {

    Context mcontext;
    List<TextCell> items;
    MainActivity activity;
    LayoutInflater inflater;
    /**
     * Shared field overwritten on each getView call; it only refers to the row being built during
     * that call.
     */
    ViewHolder holder;

    Typeface font, aFont;

    /**
     * These are the defaults used when a preference key is absent: translation and custom fonts
     * on, everything else off.
     */
    Boolean _config_translate = true; 
    Boolean _config_fontSize = false;
    Boolean _config_cFont = true;
    Boolean _config_nightMode = false;
    Boolean _config_ARreShaped = false;
    Boolean _config_FAreShaped = false;
    
    SharedPreferences sharedpreferences;
    
    
    public static class ViewHolder {
        public TextView arabic;
        public TextView persian;
        public int id;
    
    }

    public CustomListViewAdapter(Context context, MainActivity mainActivity, List<TextCell> counts) {
        mcontext = context;
        items = counts;
        activity = mainActivity;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        sharedpreferences = activity.getSharedPreferences("MyPrefs",
                Context.MODE_PRIVATE);
        
        // The contains check keeps the field default when the key is missing, so an unset
        // translateKey stays true instead of getBoolean's false fallback.
        if (sharedpreferences.contains("translateKey")) {
            _config_translate = sharedpreferences.getBoolean("translateKey", false);
        }
        
        if (sharedpreferences.contains("fontSizeKey")) {
            _config_fontSize = sharedpreferences.getBoolean("fontSizeKey", false);
        }
        
        if (sharedpreferences.contains("cFontKey")) {
            _config_cFont = sharedpreferences.getBoolean("cFontKey", false);
        }
        
        if (sharedpreferences.contains("nightModeKey")) {
            _config_nightMode = sharedpreferences.getBoolean("nightModeKey", false);
        }
        
        if (sharedpreferences.contains("ARreShapedKey")) {
            _config_ARreShaped = sharedpreferences.getBoolean("ARreShapedKey", false);
        }
        
        if (sharedpreferences.contains("FAreShapedKey")) {
            _config_FAreShaped = sharedpreferences.getBoolean("FAreShapedKey", false);
        }
        
        // Both fonts are loaded once here. NoorZar is later used for the Arabic text and byekan
        // for the Persian text.
        font = Typeface.createFromAsset(activity.getAssets(),"fonts/byekan.ttf");
        aFont = Typeface.createFromAsset(activity.getAssets(),"fonts/NoorZar.ttf");
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public TextCell getItem(int position) {
        TextCell item = items.get(position);
        return item;
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position in the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextCell item = items.get(position);

        View vi = convertView;

        if (convertView == null) {
            vi = inflater.inflate(R.layout.item_row, null);
            holder = new ViewHolder();
            
            holder.arabic = (TextView) vi.findViewById(R.id.custom_text_arabic);
            holder.persian = (TextView) vi.findViewById(R.id.custom_text_persian);
            
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }
    
        // Options never change during the adapter's life, so new and recycled rows get identical
        // styling. Attributes are only set when an option is on; otherwise the layout's values
        // remain.
        if (_config_cFont) {
                holder.arabic.setTypeface(aFont);
                holder.persian.setTypeface(font);
        }
        
        if (_config_ARreShaped) {
            holder.arabic.setText(ArabicReshaper.reshapeText(item.getAName()));
        }else {
            holder.arabic.setText(item.getAName());
        }
        
        // With translation off, the Persian view's text is never set, so it keeps what the
        // item_row layout gives it.
        if (_config_translate) {

            if (_config_FAreShaped) {
                holder.persian.setText(PersianReshape.reshape(item.getPName()));
            }else {
                holder.persian.setText(item.getPName());
            }
        }
        
        // setTextSize(float) uses sp units, giving 26sp Arabic and 18sp Persian text.
        if (_config_fontSize) {
            holder.arabic.setTextSize(26f);
            holder.persian.setTextSize(18f);
        }
        holder.arabic.setBackgroundColor(Color.TRANSPARENT);
        
        
        if (_config_nightMode) {
            // Night mode paints the whole row black and both texts grey.
            vi.setBackgroundColor(Color.BLACK);
            holder.arabic.setTextColor(Color.parseColor("#999999"));
            holder.persian.setTextColor(Color.parseColor("#999999"));
        }

        
        return vi;
    }


    @Override
    public String getIndicatorForPosition(int childposition, int groupposition) {

        // For example, childposition 0 gives the quickscroll_text string followed by " 1", because
        // the label is one-based.
        return activity.getResources().getString(R.string.quickscroll_text) + " " + String.valueOf(childposition+1);
     
    }

    @Override
    public int getScrollPosition(int childposition, int groupposition) {
        // The scroll target is the same child index, with no group offset.
        return childposition;
    }

}
