package com.norrotia.sdfree.util;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrotia.sdfree.CustomTargetFragment;
import com.norrotia.sdfree.dialogs.ColourPickerDialogActivity;

/**
 * Colour palette for the custom target editor. The pick goes back to the target fragment through
 * CustomTargetFragment.setColor with the "type" and "button" arguments.
 */
public class ColourPickerDialogFragment extends DialogFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final int aType = getArguments().getInt("type");
		final int aButton = getArguments().getInt("button");
		return ColourPickerDialogActivity.createPalette(getActivity(),
				new ColourPickerDialogActivity.ColourPickerDialog() {
			@Override
			public void colorSelected(String theKey, int theColor) {
				((CustomTargetFragment) getTargetFragment()).setColor(aType, aButton, theColor);
				dismiss();
			}
		});
	}
}
