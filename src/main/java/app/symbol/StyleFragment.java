package app.symbol;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.stylist.textstyle.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import app.banner.StreamUtil;
import app.ui.ItemMoveListener;
import app.ui.ItemTouchCallback;
import app.ui.ResultListAdapter;

/**
 * Writes the typed text in every style of an asset file, one numbered row a style. Rows can be
 * dragged, and the new order holds for later input.
 */
public class StyleFragment extends BaseFragment implements ItemMoveListener {
    /**
     * The characters a style line gives, in its order; a line may stop before the digits.
     */
    private static final String PLAIN = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /**
     * Held by the fragment, not by the view; a drag reorders it, so later input follows the new
     * order.
     */
    private final ArrayList<String> lines = new ArrayList<>();
    private ResultListAdapter adapter;
    private EditText input;

    /**
     * The asset file with one style a line.
     */
    protected String getAssetName() {
        return "styles.txt";
    }

    /**
     * Writes text in the style of one line. A character that the style lacks stays as typed.
     */
    protected String write(String line, String text) {
        // Split into code points, not chars, because a styled letter may need two chars; style[i]
        // stands for PLAIN's char i.
        int[] style = line.codePoints().toArray();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            // Input is scanned by char, so a surrogate pair in the input matches nothing and
            // passes through unchanged.
            int index = PLAIN.indexOf(text.charAt(i));
            // The bound covers lines shorter than PLAIN. For example, a line that stops before the
            // digits leaves "9" as typed.
            if (index >= 0 && index < style.length) {
                builder.appendCodePoint(style[index]);
            } else {
                builder.append(text.charAt(i));
            }
        }
        return builder.toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_style, container, false);
    }

    /**
     * Reads the lines once per fragment, so a dragged order outlives the view, which the pager
     * destroys when the tab is far off screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stream is closed on both paths. split drops trailing empty strings, so a final
        // newline adds no blank style.
        try (InputStream stream = requireContext().getAssets().open(getAssetName())) {
            lines.addAll(Arrays.asList(StreamUtil.readString(stream).split("\n")));
        } catch (IOException e) {
            // On failure lines stays empty, and every input gives an empty list.
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.listview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // This fragment is the usage listener, so using a result hides the keyboard.
        adapter = new ResultListAdapter(requireContext(), R.layout.list_item_result, this);
        adapter.setMoveListener(this);
        recyclerView.setAdapter(adapter);
        // The helper drives drags; the adapter forwards each move to onItemMoveRequested.
        new ItemTouchHelper(new ItemTouchCallback(adapter)).attachToRecyclerView(recyclerView);

        input = view.findViewById(R.id.edit_input);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Called after the edit, so the text is final.
                showResults(s.toString());
            }
        });
        setupViews(view);
    }

    private void showResults(String text) {
        ArrayList<String> results = new ArrayList<>();
        // Empty input gives an empty list rather than rows of blank styles.
        if (!text.isEmpty()) {
            for (String line : lines) {
                results.add(write(line, text));
            }
        }
        adapter.replaceItems(results);
    }

    @Override
    public void onItemMoveRequested(int fromPosition, int toPosition) {
        // toPosition is the index after the removal, so the moved line ends there. Example:
        // [A,B,C] from 0 to 2: [B,C] then [B,C,A].
        lines.add(toPosition, lines.remove(fromPosition));
    }
}
