/*
 * Robolectric tests of the symbols section, run through the main activity's menu. open() picks the
 * symbols item and stores the section, grid and input views in fields, so it must run before
 * cells() or tap(). cells() reads what the grid shows by binding every adapter position into one
 * view holder. tap() finds a cell by its text and clicks its real on-screen view. The tests pin
 * the order of the grid's sources, its size after the fragment's view is rebuilt, and insertion at
 * the caret followed by copy and share.
 */
package app.symbol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.stylist.textstyle.MainActivity;
import com.stylist.textstyle.R;
import com.stylist.textstyle.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.ui.EmojiListAdapter;

@RunWith(RobolectricTestRunner.class)
public class SymbolFragmentTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own freshly started
     * activity.
     */
    private final MainActivity activity = Screens.start();
    private View section;
    private RecyclerView grid;
    private EditText input;

    private void open() {
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_symbols));
        // Runs the main looper's due tasks so the section is laid out before its views are looked
        // up.
        Screens.idle(0);
        section = activity.findViewById(R.id.symbol_container);
        grid = section.findViewById(R.id.recycle_view);
        input = section.findViewById(R.id.edit_input);
    }

    private List<String> cells() {
        EmojiListAdapter adapter = (EmojiListAdapter) grid.getAdapter();
        // One holder is rebound for each position and its text is read right after the bind; the
        // FrameLayout only serves as the parent for inflating.
        EmojiListAdapter.EmojiViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            adapter.onBindViewHolder(holder, i);
            cells.add(holder.text.getText().toString());
        }
        return cells;
    }

    private void tap(String symbol) {
        // The position comes from cells(), so the symbol must be one of the grid's cells.
        int position = cells().indexOf(symbol);
        // Scrolling first makes the grid lay out a holder at that position;
        // findViewHolderForAdapterPosition gives null for positions that are not laid out.
        grid.scrollToPosition(position);
        Screens.idle(0);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void gridHoldsEverySourceInOrder() {
        open();
        List<String> cells = cells();
        assertEquals("\u0300", cells.get(0));
        // Each indexOf(...) + 1 check pins the cell that follows a known cell, so the boundaries
        // between sources keep their order.
        assertEquals("\u0f00", cells.get(cells.indexOf("\u036f") + 1));
        assertEquals("\u0e56\u06e3\u06e3\u06dc\u0410", cells.get(cells.indexOf("\ufdfd") + 1));
        assertEquals("←", cells.get(cells.indexOf("\u1d3f\u1d3c\u1d5e\u1d2c\u1d38") + 1));
        assertEquals("😀", cells.get(cells.indexOf("✔") + 1));
        assertEquals("🍪", cells.get(cells.size() - 1));
        // Counts the cells from the first face to the end, that is, the size of the last source.
        assertEquals(30, cells.size() - cells.indexOf("😀"));

        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentById(R.id.symbol_container);
        // Detaching and attaching again rebuilds the fragment's view; open() then re-reads the new
        // views, and an equal size shows the list was not added to twice.
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow();
        open();
        assertEquals(cells.size(), cells().size());
    }

    @Test
    public void tappedSymbolsGoInAtTheCaretAndTheFieldIsCopiedAndShared() {
        open();
        input.setText("ab");
        // Caret between "a" and "b", so the star lands in the middle.
        input.setSelection(1);
        tap("★");
        // Moving the caret to the end makes the second tap append.
        input.setSelection(input.length());
        tap("😀");
        assertEquals("a★b😀", input.getText().toString());

        section.findViewById(R.id.btn_copy).performClick();
        assertEquals("a★b😀", Screens.clip(activity));
        assertEquals("Text copied", ShadowToast.getTextOfLatestToast());

        section.findViewById(R.id.btn_share).performClick();
        // The started intent carries the share intent inside EXTRA_INTENT, as a chooser intent
        // does, so the text is read from the inner one.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("a★b😀", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
