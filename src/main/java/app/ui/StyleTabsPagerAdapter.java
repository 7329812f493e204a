/*
 * Supplies a three-tab pager showing StyleFragment, NameFragment and DecoFragment at positions 0,
 * 1 and 2. Each tab is titled from the string resource at the matching index of tabTitles.
 */
package app.ui;

import android.content.Context;

import com.stylist.textstyle.R;

import app.symbol.DecoFragment;
import app.symbol.NameFragment;
import app.symbol.StyleFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class StyleTabsPagerAdapter extends FragmentPagerAdapter {
    /**
     * The order must follow getItem's positions, and the length must be at least getCount.
     */
    private static final int[] tabTitles = {R.string.tab_style, R.string.tab_name, R.string.tab_deco};
    private final Context context;

    public StyleTabsPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getResources().getString(tabTitles[position]);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new StyleFragment();
        }
        if (position == 1) {
            return new NameFragment();
        }
        // Position 2, and any other value past 1, gets this fragment.
        return new DecoFragment();
    }
}
