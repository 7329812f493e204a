package app.symbol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stylist.textstyle.MainActivity;
import com.stylist.textstyle.R;
import com.stylist.textstyle.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.concurrent.CountDownLatch;

import figlet.FigletFont;

@RunWith(RobolectricTestRunner.class)
public class BigTextAndAsciiTest {
    /**
     * Exact rendering of "Hi", trailing spaces and the last blank row included.
     */
    private static final String SLANT_HI = "    __  __    ____\n   / / / /   /  _/\n  / /_/ /    / /  \n"
            + " / __  /   _/ /   \n/_/ /_/   /___/   \n                  \n";
    private static final String MINI_HI = "        \n |_|  o \n | |  | \n        \n";

    /**
     * setup() takes the activity through create, start and resume.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();

    private View render(int tab, String text) throws InterruptedException {
        View page = Screens.open(activity, R.id.menu_big_text, R.id.pager_text_type, tab);
        ((EditText) page.findViewById(R.id.edit_in)).setText(text);
        // Lets 300 ms pass so the render waiting for typing to pause can start.
        Screens.idle(300);
        View progress = page.findViewById(R.id.progressBar);
        // Waits for GONE, because the bar may hide a little after the render ends.
        Screens.waitFor(() -> progress.getVisibility() == View.GONE);
        return page;
    }

    private static RecyclerView list(View page) {
        return page.findViewById(R.id.listview);
    }

    @Test
    public void bigTextRendersInEveryFontUpToTheFullBar() throws Exception {
        View page = render(0, "Hi");
        assertEquals(2, list(page).getAdapter().getItemCount());
        assertEquals(SLANT_HI, ((TextView) list(page).getChildAt(0).findViewById(R.id.text)).getText().toString());
        ProgressBar progress = page.findViewById(R.id.progressBar);
        // The bar reaches its maximum only when the whole render is done.
        assertEquals(progress.getMax(), progress.getProgress());
    }

    @Test
    public void bigTextWithoutAGlyphGivesNoLineAndShowsTheEmptyView() throws Exception {
        render(0, "Hi");
        // "?" has no glyph, so no row is made; rendering "Hi" first also shows that the old rows
        // are cleared.
        View page = render(0, "H?");
        assertEquals(0, list(page).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void bigTextRowCopiesSharesAndSendsAsMessage() throws Exception {
        View row = list(render(0, "Hi")).getChildAt(0);
        row.findViewById(R.id.img_copy).performClick();
        assertEquals(SLANT_HI, Screens.clip(activity));
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());

        row.findViewById(R.id.img_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(SLANT_HI, share.getStringExtra(Intent.EXTRA_TEXT));

        row.findViewById(R.id.img_share_msg).performClick();
        Intent message = shadowOf(activity).getNextStartedActivity();
        assertEquals("smsto:", message.getDataString());
        assertEquals(SLANT_HI, message.getStringExtra("sms_body"));

        row.findViewById(R.id.text).performLongClick();
        assertEquals(SLANT_HI, shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void bigTextRenderingsOutliveLeavingAndComingBack() throws Exception {
        View page = render(0, "Hey");
        // Leaves and returns through pause and stop; the rows must stay even though the pause
        // cancels rendering.
        controller.pause().stop().restart().start().resume();
        Screens.idle(0);
        assertEquals(2, list(page).getAdapter().getItemCount());
        assertEquals(View.GONE, page.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void anEditDuringARenderDropsTheOlderRender() throws Exception {
        // The two tabs put their text in different view ids.
        int[] texts = {R.id.text, R.id.content};
        String[] renderings = {SLANT_HI, MINI_HI};
        for (int tab = 0; tab < 2; tab++) {
            CountDownLatch busy = new CountDownLatch(1);
            // Holds the serial executor, so both renders queue behind it and "Ho" cannot finish
            // before "Hi" is typed.
            AsyncTask.SERIAL_EXECUTOR.execute(() -> {
                try {
                    busy.await();
                } catch (InterruptedException ignored) {
                }
            });
            View page = Screens.open(activity, R.id.menu_big_text, R.id.pager_text_type, tab);
            EditText input = page.findViewById(R.id.edit_in);
            input.setText("Ho");
            Screens.idle(300);
            input.setText("Hi");
            Screens.idle(300);
            // Releasing the executor lets the queued renders run; only the "Hi" result may appear.
            busy.countDown();
            View progress = page.findViewById(R.id.progressBar);
            Screens.waitFor(() -> progress.getVisibility() == View.GONE);
            assertEquals(2, list(page).getAdapter().getItemCount());
            assertEquals(renderings[tab], ((TextView) list(page).getChildAt(0).findViewById(texts[tab])).getText().toString());
        }
    }

    @Test
    public void asciiRendersInEveryFigletFont() throws Exception {
        // The ASCII tab leaves out the euro sign yet still makes a row, unlike the big text tab,
        // which drops a row for "?".
        View page = render(1, "Hi\u20ac");
        assertEquals(2, list(page).getAdapter().getItemCount());
        assertEquals(MINI_HI, ((TextView) list(page).getChildAt(0).findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void figletFontSkipsAGlyphCodeAboveItsTable() throws Exception {
        // FIGlet header: height 2, one comment line. The first glyph is the space; the glyph
        // tagged 1025 lies above the table and must be skipped without error.
        String font = "flf2a$ 2 2 4 0 1\ncomment\nx@\nx@@\n1025\ny@\ny@@\n";
        assertEquals("x\nx\n", new FigletFont(new ByteArrayInputStream(font.getBytes("UTF-8"))).render(" "));
    }

    @Test
    public void asciiInputSavedOnPauseComesBackOnResume() throws Exception {
        EditText input = render(1, "Hey").findViewById(R.id.edit_in);
        controller.pause();
        // Clearing while paused shows that the saved text wins on resume.
        input.setText("");
        controller.resume();
        assertEquals("Hey", input.getText().toString());
    }
}
