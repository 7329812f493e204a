package app.symbol;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stylist.textstyle.MainActivity;
import com.stylist.textstyle.R;
import com.stylist.textstyle.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StyleTabsTest {
    private MainActivity activity = Screens.start();

    private View type(int tab, String text) {
        View page = Screens.open(activity, R.id.menu_style, R.id.pager_style, tab);
        ((EditText) page.findViewById(R.id.edit_input)).setText(text);
        Screens.idle(0);
        return page;
    }

    private static String row(View page, int position) {
        RecyclerView list = page.findViewById(R.id.listview);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // Joins the row's number and result as "number result".
        return ((TextView) row.findViewById(R.id.tvIdx)).getText() + " " + ((TextView) row.findViewById(R.id.txt_result)).getText();
    }

    @Test
    public void eachTabWritesTypedTextInItsNumberedRows() {
        View style = type(0, "Abc");
        // Each styled letter is one code point, written here as a surrogate pair.
        assertEquals("1 \uD835\uDC00\uD835\uDC1B\uD835\uDC1C", row(style, 0));
        assertEquals("2 \uD835\uDC34\uD835\uDC4F\uD835\uDC50", row(style, 1));
        // Tab 1 holds the name frames and tab 2 the decorations.
        assertEquals("1 ★彡 Abc 彡★", row(type(1, "Abc"), 0));
        assertEquals("2 ☆.｡.:*・° Abc °・*:.｡.☆", row(type(2, "Abc"), 1));
    }

    @Test
    public void charactersAStyleLacksStayAsTyped() {
        View style = type(0, "a-9!");
        // "-" and "!" are not in the style alphabet; style 2 ends before the digits, so "9" stays
        // as typed.
        assertEquals("1 \uD835\uDC1A-\uD835\uDFD7!", row(style, 0));
        assertEquals("2 \uD835\uDC4E-9!", row(style, 1));
    }

    @Test
    public void copyPutsTheRowOnTheClipboard() {
        View deco = type(2, "Hi");
        ((RecyclerView) deco.findViewById(R.id.listview)).getChildAt(0).findViewById(R.id.btn_copy).performClick();
        // Copy takes only the result text, without the row number.
        assertEquals("•°•°• Hi •°•°•", Screens.clip(activity));
    }

    @Test
    public void draggedRowKeepsItsPlaceForLaterInput() {
        View style = type(0, "a");
        RecyclerView list = style.findViewById(R.id.listview);
        View row0 = list.getChildAt(0);
        View row2 = list.getChildAt(2);
        long down = SystemClock.uptimeMillis();
        float x = row0.getWidth() / 2f;
        // The press is held for 1000 ms so the long press starts a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, row0.getTop() + 5, 0));
        Screens.idle(1000);
        // Moves in 10-pixel steps with pauses, so the helper tracks the drag past row 3.
        for (int y = row0.getTop() + 5; y <= row2.getBottom(); y += 10) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
            Screens.idle(20);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, row2.getBottom(), 0));
        Screens.idle(1000);

        ((EditText) style.findViewById(R.id.edit_input)).setText("b");
        Screens.idle(0);
        // After row 1 is dragged below row 3, "b" shows styles 2, 3 and 1, while the numbers
        // follow position.
        assertEquals("1 \uD835\uDC4F", row(style, 0));
        assertEquals("2 \uD835\uDCB7", row(style, 1));
        assertEquals("3 \uD835\uDC1B", row(style, 2));
    }
}
