/*
 * Shows one full-screen help image per page, chosen by a page index held in the fragment
 * arguments. newInstance stores the index under "page", onCreate reads it into the page field, and
 * onCreateView then maps it to a drawable and puts it on the layout's help_content image view.
 */
package com.solradex.ziarateashura;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

public class HelpFragment extends Fragment {

    private int page;

    public static HelpFragment newInstance(int page) {
        HelpFragment fragment = new HelpFragment();
        Bundle args = new Bundle();
        args.putInt("page", page);
        fragment.setArguments(args);
        return fragment;
    }

	@Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.activity_help, container, false);
        // Indices other than 0 to 3 match no case and leave image at 0.
        int image = 0;
        switch(page) {
        case 0:
        	image = R.drawable.wizard_page_01;
        	break;
        case 1:
        	image = R.drawable.wizard_page_02;
        	break;
        case 2:
        	image = R.drawable.wizard_page_03;
        	break;
        case 3:
        	image = R.drawable.wizard_page_05;
        	break;
        }
        ImageView imgHelp = (ImageView)rootView.findViewById(R.id.help_content);
        imgHelp.setImageResource(image);
        return rootView;
    }


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Relies on the fragment having been made through newInstance, since only that path sets
		// the "page" argument that is read here.
		page = getArguments().getInt("page");
	}
}
