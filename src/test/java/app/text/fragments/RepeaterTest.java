/*
 * Robolectric tests of the repeater section's two tabs, reached with Screens.open. Tab 0 repeats a
 * text a counted number of times with optional spacing, line breaks and indexes, and tab 1 makes
 * blank rows. generate() enters the count, clicks generate and then polls until the display is
 * non-empty, because the result is produced off the main thread and posted back. The tests cover
 * empty input, counts above the limit that need a confirmation dialog, and the copy and share
 * buttons.
 */
package app.text.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.stylist.textstyle.MainActivity;
import com.stylist.textstyle.R;
import com.stylist.textstyle.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RepeaterTest {
    private final MainActivity activity = Screens.start();

    private static String display(View page) {
        return ((EditText) page.findViewById(R.id.display)).getText().toString();
    }

    private static void generate(View page, String count) throws InterruptedException {
        ((EditText) page.findViewById(R.id.number)).setText(count);
        page.findViewById(R.id.generate).performClick();
        // Waiting on a non-empty display means this helper cannot check a result that is empty.
        Screens.waitFor(() -> !display(page).isEmpty());
    }

    @Test
    public void repeatsTextWithEachOption() throws Exception {
        View page = Screens.open(activity, R.id.menu_repeater, R.id.pager_repeater, 0);
        // Copy stays disabled until something has been generated.
        assertFalse(page.findViewById(R.id.btn_copy).isEnabled());
        ((EditText) page.findViewById(R.id.text_repeat)).setText(" ab ");
        generate(page, " 3 ");
        // The text " ab " and the count " 3 " are both read trimmed, giving three joined copies of
        // "ab".
        assertEquals("ababab", display(page));
        assertTrue(page.findViewById(R.id.btn_copy).isEnabled());

        // options and expected line up by index, and each round checks only its own box and clears
        // the others.
        int[] options = {R.id.add_space, R.id.add_new_line, R.id.addIndex};
        // Space appends " " after each copy, new line appends "\n", and index puts "1 ", "2 ", "3
        // " before each copy with no separator after it.
        String[] expected = {"ab ab ab ", "ab\nab\nab\n", "1 ab2 ab3 ab"};
        for (int i = 0; i < options.length; i++) {
            for (int option : options) {
                ((CheckBox) page.findViewById(option)).setChecked(option == options[i]);
            }
            generate(page, "3");
            assertEquals(expected[i], display(page));
        }
        for (int option : options) {
            ((CheckBox) page.findViewById(option)).setChecked(true);
        }
        generate(page, "3");
        // With all three options on, each copy becomes index, text, space and newline, in that
        // order.
        assertEquals("1 ab \n2 ab \n3 ab \n", display(page));
    }

    @Test
    public void emptyCountShowsToastAndGeneratesNothing() {
        View page = Screens.open(activity, R.id.menu_repeater, R.id.pager_repeater, 0);
        ((EditText) page.findViewById(R.id.text_repeat)).setText("ab");
        page.findViewById(R.id.generate).performClick();
        // Gives the posted toast time to show; with no count nothing is generated, so the display
        // stays empty and share stays disabled.
        Screens.idle(100);
        assertEquals("Please Enter the Count", ShadowToast.getTextOfLatestToast());
        assertEquals("", display(page));
        assertFalse(page.findViewById(R.id.btn_share).isEnabled());
    }

    @Test
    public void countAbove5000AsksFirstAndOkGenerates() throws Exception {
        View page = Screens.open(activity, R.id.menu_repeater, R.id.pager_repeater, 0);
        ((EditText) page.findViewById(R.id.text_repeat)).setText("a");
        ((EditText) page.findViewById(R.id.number)).setText("99999999999");
        page.findViewById(R.id.generate).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) page.findViewById(R.id.number)).setText("6000");
        page.findViewById(R.id.generate).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button cancels, and the display stays empty after the looper runs.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle(100);
        assertEquals("", display(page));

        page.findViewById(R.id.generate).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> !display(page).isEmpty());
        // Confirming generates 6000 copies of "a", one character each.
        assertEquals(6000, display(page).length());
    }

    @Test
    public void blankRowsShowStatusAndCopyTheRows() throws Exception {
        // Tab 1 is the blank text page, whose count goes through the same dialog check.
        View page = Screens.open(activity, R.id.menu_repeater, R.id.pager_repeater, 1);
        ((EditText) page.findViewById(R.id.number)).setText("99999999999");
        page.findViewById(R.id.generate).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // With row mode on, the display shows a status line, while copy puts the rows themselves
        // on the clipboard, each a space and a newline.
        page.findViewById(R.id.cbRow).performClick();
        generate(page, " 4 ");
        assertEquals("Current status: 4 rows", display(page));
        page.findViewById(R.id.btn_copy).performClick();
        assertEquals(" \n \n \n \n", Screens.clip(activity));
    }
}
