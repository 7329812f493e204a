/*
 * Supplies a two-tab pager that shows RepeatTextFragment at position 0 and TextCountFragment at
 * position 1. Each tab title comes from the string resource at the same index of tabTitles.
 */
package app.ui;

import android.content.Context;

import com.stylist.textstyle.R;

import app.text.fragments.RepeatTextFragment;
import app.text.fragments.TextCountFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class RepeaterPagerAdapter extends FragmentPagerAdapter {
    /**
     * Indexed by page position; its length must be at least getCount, or getPageTitle throws for
     * the extra positions.
     */
    private static final int[] tabTitles = {R.string.text_repeater, R.string.blank_msg};
    private final Context context;

    public RepeaterPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getResources().getString(tabTitles[position]);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new RepeatTextFragment();
        }
        // Any position other than 0 falls through to this fragment.
        return new TextCountFragment();
    }
}
