/*
 * Layout-change listener that repeats one static call on the stored tabIndicator and tabView
 * whenever the view it listens to is laid out again.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

public class TabIndicatorLayoutListener implements View.OnLayoutChangeListener {

	public final TabLayout.i tabIndicator;

	public final View tabView;

	public TabIndicatorLayoutListener(TabLayout.i tabIndicator, View tabView) {
		this.tabIndicator = tabIndicator;
		this.tabView = tabView;
	}

	@Override
	public void onLayoutChange(
			final View v,
			final int left,
			final int top,
			final int right,
			final int bottom,
			final int oldLeft,
			final int oldTop,
			final int oldRight,
			final int oldBottom) {
		// Only update while the watched view is visible
		if (tabView.getVisibility() == View.VISIBLE) {
			// The new and old bounds passed in are ignored; only the stored pair is used.
			TabLayout.i.Ꮆ(tabIndicator, tabView);
		}
	}
}
