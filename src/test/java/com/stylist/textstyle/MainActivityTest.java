/*
 * Robolectric tests of the main screen's four sections: three pagers and the symbol container.
 * Each menu item must show its own section and set every other section to GONE, and each pager
 * must carry its expected tab titles. titles() joins every page title with a '|' after each one,
 * and assertShown() checks all four sections at once.
 */
package com.stylist.textstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static String titles(MainActivity activity, int pagerId) {
        PagerAdapter adapter = ((ViewPager) activity.findViewById(pagerId)).getAdapter();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A '|' follows every title, e.g. "Style|Name|Deco|", and an adapter with no pages
            // gives "".
            builder.append(adapter.getPageTitle(i)).append('|');
        }
        return builder.toString();
    }

    private static void assertShown(MainActivity activity, int shownId) {
        int[] sections = {R.id.pager_style, R.id.pager_text_type, R.id.pager_repeater, R.id.symbol_container};
        for (int id : sections) {
            // The other sections must be GONE, not just INVISIBLE.
            assertEquals(id == shownId ? View.VISIBLE : View.GONE, activity.findViewById(id).getVisibility());
        }
    }

    @Test
    public void startsOnStyleAndEachMenuItemShowsItsSection() {
        MainActivity activity = Screens.start();
        assertShown(activity, R.id.pager_style);
        assertEquals("Style|Name|Deco|", titles(activity, R.id.pager_style));

        // Finding a view known to live on the tab shows that open returned the right page.
        assertNotNull(Screens.open(activity, R.id.menu_big_text, R.id.pager_text_type, 0).findViewById(R.id.edit_in));
        assertShown(activity, R.id.pager_text_type);
        assertEquals("Big text|ASCII|", titles(activity, R.id.pager_text_type));

        assertNotNull(Screens.open(activity, R.id.menu_repeater, R.id.pager_repeater, 1).findViewById(R.id.cbRow));
        assertShown(activity, R.id.pager_repeater);
        assertEquals("Text repeater|Blank text|", titles(activity, R.id.pager_repeater));

        // The symbols section has no pager, so it is picked from the menu directly instead of
        // through Screens.open.
        activity.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.menu_symbols));
        Screens.idle(0);
        assertShown(activity, R.id.symbol_container);
        RecyclerView grid = activity.findViewById(R.id.recycle_view);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // Child views in the grid show that it laid out rows once the looper ran.
        assertEquals(true, grid.getChildCount() > 0);

        // Going back to style must hide the symbol container again.
        Screens.open(activity, R.id.menu_style, R.id.pager_style, 0);
        assertShown(activity, R.id.pager_style);
    }
}
