package com.stylist.textstyle;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.symbol.SymbolFragment;
import app.ui.RepeaterPagerAdapter;
import app.ui.StyleTabsPagerAdapter;
import app.ui.TextTypePagerAdapter;

/**
 * The app's start: four sections, one shown at a time, picked from the options menu.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Paired with SECTIONS by index: menu item i shows section i, so both arrays must keep the
     * same length and order.
     */
    private static final int[] MENU_ITEMS = {R.id.menu_style, R.id.menu_big_text, R.id.menu_repeater, R.id.menu_symbols};
    private static final int[] SECTIONS = {R.id.pager_style, R.id.pager_text_type, R.id.pager_repeater, R.id.symbol_container};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // All three pagers share the activity's fragment manager.
        FragmentManager fragmentManager = getSupportFragmentManager();
        ((ViewPager) findViewById(R.id.pager_style)).setAdapter(new StyleTabsPagerAdapter(this, fragmentManager));
        ((ViewPager) findViewById(R.id.pager_text_type)).setAdapter(new TextTypePagerAdapter(this, fragmentManager));
        ((ViewPager) findViewById(R.id.pager_repeater)).setAdapter(new RepeaterPagerAdapter(this, fragmentManager));
        // Only on first creation; after recreation the manager restores SymbolFragment, and adding
        // it again would stack a second one.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().add(R.id.symbol_container, new SymbolFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        for (int i = 0; i < MENU_ITEMS.length; i++) {
            if (MENU_ITEMS[i] == item.getItemId()) {
                for (int j = 0; j < SECTIONS.length; j++) {
                    // Every other section is set to GONE, so only one section shows.
                    findViewById(SECTIONS[j]).setVisibility(i == j ? View.VISIBLE : View.GONE);
                }
                return true;
            }
        }
        // Ids not in MENU_ITEMS get the default handling.
        return super.onOptionsItemSelected(item);
    }
}
