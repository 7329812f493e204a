package app.symbol;

import android.content.res.AssetManager;
import android.os.Bundle;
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

import java.io.IOException;
import java.io.InputStream;

import app.bigfont.DebouncedRenderer;
import app.bigfont.RenderCallback;
import app.bigfont.TextListAdapter;
import app.bigfont.TextRenderer;

/**
 * Renders the typed text in big letters, once per font file in assets/bigfonts.
 */
public class BigTextFragment extends BaseFragment {
    private ContentLoadingProgressBar progressBar;
    private TextListAdapter adapter;
    private TextRenderer renderer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_figlet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = view.findViewById(R.id.progressBar);
        // Determinate, so the values passed to setProgress show as a filling bar.
        progressBar.setIndeterminate(false);

        RecyclerView recyclerView = view.findViewById(R.id.listview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TextListAdapter(requireContext(), view.findViewById(R.id.empty_view), this);
        recyclerView.setAdapter(adapter);

        // The fonts are opened once per view, and the renderer reads the streams in their listed
        // order.
        renderer = new DebouncedRenderer(openFonts(requireContext().getAssets()), callback);
        EditText input = view.findViewById(R.id.edit_in);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit asks for a render; the tests show that an edit made while a render
                // runs drops the older render.
                renderer.render(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Runs after the views are in place, so the walk reaches all of them.
        setupViews(view);
    }

    /**
     * On an IOException there are no fonts, and every render yields no rows.
     */
    private static InputStream[] openFonts(AssetManager assets) {
        try {
            String[] files = assets.list("bigfonts");
            InputStream[] streams = new InputStream[files.length];
            for (int i = 0; i < files.length; i++) {
                // Asset paths are relative to the assets root, so the folder is prefixed.
                streams[i] = assets.open("bigfonts/" + files[i]);
            }
            return streams;
        } catch (IOException e) {
            e.printStackTrace();
            return new InputStream[0];
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a running render when the screen leaves; the tests show that rows already shown
        // stay after a later resume.
        renderer.cancel();
    }

    /** A render's start clears the list; the fragment's own start leaves it alone. */
    private final RenderCallback callback = new RenderCallback() {
        @Override
        public void onStart() {
            // Clears the rows of the older text so the two renders never mix in one list.
            adapter.clear();
        }

        @Override
        public void onPrepare() {
            // Set directly rather than through show(), which waits a moment before showing the
            // bar.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public int getTotal() {
            // The renderer scales its steps to the bar's maximum; the tests expect progress to
            // reach it when the render ends.
            return progressBar.getMax();
        }

        @Override
        public void setProgress(int progress) {
            progressBar.setProgress(progress);
        }

        @Override
        public void onLine(String line) {
            adapter.addItem(line);
        }

        @Override
        public void onFinish() {
            // hide() may wait for the bar's minimum display time, so GONE can arrive a little
            // later.
            progressBar.hide();
        }
    };
}
