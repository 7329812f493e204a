package app.symbol;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.ui.ResultListAdapter;

/**
 * Base of the app's screens: hides the soft keyboard when a result is used or a touch lands
 * outside an input field.
 */
public class BaseFragment extends Fragment implements ResultListAdapter.ResultUsageListener {

    /**
     * requireContext and requireView throw once the fragment has no context or view, so call this
     * only while the view exists.
     */
    public void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(requireView().getWindowToken(), 0);
    }

    /**
     * Walks the view tree: a touch on any view but an EditText hides the keyboard and is then
     * handled as usual.
     */
    public void setupViews(View view) {
        // An EditText gets no listener, so touching an input field keeps the keyboard up.
        if (!(view instanceof EditText)) {
            // This replaces any touch listener the view already had.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard();
                    // Returning false leaves the touch to the view, so clicks and scrolling still
                    // work.
                    return false;
                }
            });
        }
        // Only views present now are reached; views added later get no listener.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setupViews(group.getChildAt(i));
            }
        }
    }

    @Override
    public void onResultUsed() {
        hideKeyboard();
    }
}
