/*
 * Screen that shows the typed text rendered in every bundled FIGlet font. Each text change goes to
 * a FigletLoader, which calls back through the FigletView methods here to clear the list, append
 * one rendered block per font and move the progress bar. The input is saved to default shared
 * preferences on pause and on view destruction, and put back on resume. Any pending or running
 * render is cancelled at those same two points.
 */
package figlet;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.stylist.textstyle.R;

import app.symbol.BaseFragment;

public class FigletFragment extends BaseFragment implements FigletView, FigletAdapter.AdapterListener {

    private ContentLoadingProgressBar progressBar;
    private FigletAdapter adapter;
    private EditText inputField;
    private FigletLoader loader;

    /**
     * Fires on every keystroke; the loader debounces, so only the last text in a burst is
     * rendered.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (loader != null) {
                loader.requestRender(s.toString());
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Saved under the key FigletFragment so onResume can restore it.
        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putString("FigletFragment", inputField.getText().toString()).apply();
        if (loader!= null) {
            loader.cancel();
        }
    }

    @Override
    public void onResume() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // Setting the text fires the watcher added in onViewCreated, which starts a render of the
        // restored text.
        inputField.setText(prefs.getString("FigletFragment", ""));
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps this fragment, and with it the loader and its parsed fonts, across configuration changes.
        setRetainInstance(true);

        inputField = view.findViewById(R.id.edit_in);

        progressBar = view.findViewById(R.id.progressBar);
        // Determinate bar; the renderer sets its value from the share of fonts done.
        progressBar.setIndeterminate(false);

        // Recycler View
        RecyclerView recyclerView = view.findViewById(R.id.listview);

        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The fragment itself is the usage listener passed to the adapter.
        adapter = new FigletAdapter(requireContext(), view.findViewById(R.id.empty_view), this);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        inputField.addTextChangedListener(textWatcher);

        // With the instance retained, a loader made earlier is reused when the view is recreated,
        // keeping its font cache; its view reference remains this fragment.
        if (loader == null) {
            loader = new FigletRenderer(requireContext().getAssets(), this);
        }
        setupViews(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_figlet, container, false);
    }

    @Override
    public void setProgress(int i) {
        progressBar.setProgress(i);
    }

    @Override
    public void clearLines() {
        adapter.clear();
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // hide() is the ContentLoadingProgressBar call, which can keep the bar shown for a minimum
        // time; showProgress sets the visibility directly instead.
        progressBar.hide();
    }

    @Override
    public void appendLine(String line) {
        adapter.addLine(line);
    }

    @Override
    public int getMaxProgress() {
        // Lets the renderer scale progress to the bar's range.
        return progressBar.getMax();
    }

    @Override
    public void onDestroyView() {
        // Same save and cancel as onPause, done before the base call.
        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putString("FigletFragment", inputField.getText().toString()).apply();
        if (loader!= null) {
            loader.cancel();
        }
        super.onDestroyView();
    }
}
