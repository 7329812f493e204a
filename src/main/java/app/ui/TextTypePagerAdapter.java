/*
 * Supplies a two-tab pager with BigTextFragment at position 0 and FigletFragment at position 1.
 * Each tab is titled from the string resource at the same index of tabTitles.
 */
package app.ui;

import android.content.Context;

import com.stylist.textstyle.R;

import app.symbol.BigTextFragment;
import figlet.FigletFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TextTypePagerAdapter extends FragmentPagerAdapter {
    /**
     * Kept in the same order as getItem's positions.
     */
    private static final int[] tabTitles = {R.string.tab_big_text, R.string.tab_ascii};
    private final Context context;

    public TextTypePagerAdapter(Context context, FragmentManager fragmentManager) {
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
            return new BigTextFragment();
        }
        // Every position other than 0 yields a new FigletFragment here.
        return new FigletFragment();
    }
}
