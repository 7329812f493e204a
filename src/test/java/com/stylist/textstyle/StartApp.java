/*
 * Finds the launcher activity from the package's launch intent, loads its class by name and builds
 * it with Robolectric. The content view's first child is taken as the holder of sections, and each
 * visible child is printed by resource name and then walked by print(). print() skips anything not
 * visible and prints a TextView's text and hint. For a ViewPager it prints every tab title, marks
 * the current one and walks only the page at the pager's scroll offset, and it recurses into other
 * view groups.
 */
package com.stylist.textstyle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher does and prints what the screen shows: the visible section, its
 * tab titles and the texts of its shown page. Run it with mvn test -Dtest=StartApp; the normal
 * test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when the package declares no launcher activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> activityClass =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        System.out.println("App: " + activity.getTitle());
        // The layout root must be a ViewGroup whose direct children are the sections.
        ViewGroup sections = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < sections.getChildCount(); i++) {
            View section = sections.getChildAt(i);
            if (section.getVisibility() == View.VISIBLE) {
                // getResourceEntryName needs a section with a resource id and throws for a view
                // without one.
                System.out.println("Section: " + activity.getResources().getResourceEntryName(section.getId()));
                print(section);
            }
        }
    }

    private static void print(View view) {
        // INVISIBLE and GONE views are both skipped, along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextView is checked first, so its subclasses, such as EditText and Button, are printed
        // as text and not walked as groups.
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // The hint is added only when one is set.
            String hint = textView.getHint() == null ? "" : " (hint: " + textView.getHint() + ")";
            System.out.println("  " + view.getClass().getSimpleName() + ": " + textView.getText() + hint);
        } else if (view instanceof ViewPager) {
            ViewPager pager = (ViewPager) view;
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                System.out.println("  Tab: " + pager.getAdapter().getPageTitle(i)
                        + (i == pager.getCurrentItem() ? " (shown)" : ""));
            }
            for (int i = 0; i < pager.getChildCount(); i++) {
                View page = pager.getChildAt(i);
                // The tab strip is skipped, and the page whose left edge matches the scroll offset
                // is the shown one; other attached pages sit off-screen.
                if (!(page instanceof PagerTabStrip) && page.getLeft() == pager.getScrollX()) {
                    print(page);
                }
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
