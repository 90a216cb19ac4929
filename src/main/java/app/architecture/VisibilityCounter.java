/*
 * Keeps a view visible while at least one token is held: acquire adds a token once and shows the
 * view, and release removes it, hiding the view with GONE when none remain. Example: acquire(5),
 * acquireDefault(), release(5) keeps it shown; releaseDefault() then hides it.
 */
package app.architecture;

import android.view.View;

import java.util.ArrayList;

public class VisibilityCounter {
	
	public View view;
	public ArrayList<Integer> tokens = new ArrayList<>();

	public VisibilityCounter(View view) {
		this.view = view;
	}
	
	public View getView() {
		return view;
	}
	
	public void releaseDefault() {
		release(-1);
	}
	
	public void release(int token) {
		if (tokens.contains(token)) {
			// Integer.valueOf selects remove(Object); a bare int would remove by index instead.
			tokens.remove(Integer.valueOf(token));
			if (tokens.size() == 0) {
				view.setVisibility(View.GONE);
			}
		}
	}
	
	public boolean isVisible() {
		return view.getVisibility() == View.VISIBLE;
	}
	
	public void acquireDefault() {
		acquire(-1);
	}
	
	public void acquire(int token) {
		if (tokens.contains(token) == false) {
			tokens.add(Integer.valueOf(token));
			view.setVisibility(View.VISIBLE);
		}
	}
}
