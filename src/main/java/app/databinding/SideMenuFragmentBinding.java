/*
 * Minimal view binding for the side menu fragment layout that holds only its root view. inflate
 * never attaches during inflation; it adds the view to the parent itself when bl is true. bind
 * then rejects a null view with NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.telequebec.R;

public final class SideMenuFragmentBinding {

	private final View rootView;

	private SideMenuFragmentBinding(View view) {
		this.rootView = view;
	}

	public static SideMenuFragmentBinding bind(View view) {
		if (view == null) {
			throw new NullPointerException("rootView");
		}
		return new SideMenuFragmentBinding(view);
	}

	public static SideMenuFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
	                                              boolean bl) {
		View view = layoutInflater.inflate(R.layout.side_menu_fragment, viewGroup, false);
		if (bl) {
			viewGroup.addView(view);
		}
		return SideMenuFragmentBinding.bind(view);
	}
}
