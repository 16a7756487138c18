/*
 * Single-choice dialog for picking the font of the Arabic text. newInstance puts display names and
 * the preselected index into the arguments, and onAttach requires the host activity to implement
 * FontChooserListener. Tapping an entry reports the matching asset file name and index to the host
 * and closes the dialog. The display names and fontNames are matched by position, so both lists
 * must keep the same order and length.
 */
package com.solradex.ziarateashura.arabictext;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

public class FontChooserDialog extends DialogFragment {
	/**
	 * TextListAdapter falls back to this file when no font name is stored.
	 */
	public static String DEFAULT_FONT = "byekan.ttf";
	
	/**
	 * Asset file names, filled in the constructor so that every instance, including one the
	 * framework recreates, has them.
	 */
	List<String> fontNames = new ArrayList<String>();
	FontChooserListener listener;
	Context context;
	
	public FontChooserDialog() {
		fontNames.add("byekan.ttf"); //byekan
		fontNames.add("Roboto-Thin.ttf"); //Roboto Thin
		fontNames.add("notonaskh.ttf"); //Noto Naskh
		fontNames.add("Scheherazade.ttf"); //Scheherazade
	}

	public static FontChooserDialog newInstance(int selected) {
		ArrayList<String> displayNames = new ArrayList<String>();
		displayNames.add("Yekan");
		displayNames.add("Roboto Thin");
		displayNames.add("Noto Naskh");
		displayNames.add("Scheherazade");
		
		FontChooserDialog frag = new FontChooserDialog();
		Bundle args = new Bundle();
		args.putStringArrayList("items", displayNames);
		args.putInt("selected", selected);
		frag.setArguments(args);
		return frag;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context = activity;
		// Fails at attach time if the host lacks the interface, before clickListener can need it.
		try {
			this.listener = (FontChooserListener)context;
		} catch(ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement FontChooserListener.");
		}
	}

	DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int position) {
			// position indexes the shown list, so position 2 reports "notonaskh.ttf".
			listener.onFontSelected(fontNames.get(position), position);
			dialog.dismiss();
		}
	};
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Please Select");
		builder.setNegativeButton("Cancel", new DismissClickListener(this));

		List<?> items = (List<?>)args.get("items");
		int selected = args.getInt("selected");
		// The stored Strings are CharSequences, so they copy straight into the array the builder
		// needs.
		CharSequence itemarray[] = items.toArray(new CharSequence[items.size()]);
		builder.setSingleChoiceItems(itemarray, selected, clickListener);

		return builder.create();
	}
}
