package com.norrotia.sdfree;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One pager page. Its arguments come from SpreadFragmentPagerAdapter.getItem.
 */
public class SpreadFragment extends Fragment {
	int itsSessionId;
	int itsType;
    int itsRoundId;

    /**
	 * When creating, retrieve the session id, round id and type from the arguments.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        Bundle data = getArguments();
		// Missing keys fall back to 0.
		itsSessionId = data.getInt("session_id", 0);
		itsRoundId = data.getInt("round_id", 0);
		itsType = data.getInt("type", 0);
	}

	/**
	 * The Fragment's UI is a spread analysis view.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A new view, and so a new shot query, is made each time the fragment's view is recreated.
		return new SpreadAnalysisView(getActivity(), itsType, itsSessionId, itsRoundId);
	}
}
