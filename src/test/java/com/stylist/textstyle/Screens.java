package com.stylist.textstyle;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Drives the app as a user does: starts MainActivity, picks a section from the menu and a tab.
 */
public final class Screens {
    public static MainActivity start() {
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Picks the menu item, then the tab of the section's pager, and gives that tab's view. */
    public static View open(MainActivity activity, int menuItem, int pagerId, int tab) {
        activity.onOptionsItemSelected(new RoboMenuItem(menuItem));
        ViewPager pager = activity.findViewById(pagerId);
        // There is no smooth scroll, so the page is in place once the looper has run.
        pager.setCurrentItem(tab, false);
        idle(0);
        // The pager's children include decor views and off-screen pages; the shown page is the one
        // whose left edge equals the scroll position.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLayoutParams() instanceof ViewPager.LayoutParams
                    && !((ViewPager.LayoutParams) page.getLayoutParams()).isDecor
                    && page.getLeft() == pager.getScrollX()) {
                return page;
            }
        }
        throw new AssertionError("no page " + tab);
    }

    /** Runs the main looper's tasks that are due within the given time, and a frame. */
    public static void idle(long millis) {
        // Adds 20 ms so tasks posted for the next frame run too, which means idle(0) still moves
        // the clock 20 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis + 20));
    }

    /** Lets background work finish and runs what it posts, until done holds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Tries at most 500 rounds of a 10 ms sleep, then fails if done still does not hold.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(0);
        }
        assertTrue(done.getAsBoolean());
    }

    public static String clip(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A clip must already be set, and only its first item's text is read.
        return manager.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
