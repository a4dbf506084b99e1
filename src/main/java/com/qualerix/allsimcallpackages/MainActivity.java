/*
 * Builds the start screen: a ViewPager whose adapter maps each page position to one operator's
 * fragment and takes both the page count and the page titles from the page_titles string array.
 */
package com.qualerix.allsimcallpackages;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.qualerix.allsimcallpackages.Mobilink.SMSFragment;
import com.qualerix.allsimcallpackages.Ufone.OffersFragment;
import com.qualerix.allsimcallpackages.Zong.GFragment;
import com.qualerix.allsimcallpackages.warid.WaridFragment;

/**
 * The launcher: one page per operator, in the order of the page_titles array.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The array is read once and captured by the adapter, so its length sets the page count
        // and its entry at each index titles the page at that position.
        final String[] titles = getResources().getStringArray(R.array.page_titles);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions 0 to 2 get fixed fragments, and every other position falls to
                // WaridFragment, so adding a fifth title would show a second Warid page.
                switch (position) {
                    case 0:
                        return SMSFragment.newInstance();
                    case 1:
                        return new OffersFragment();
                    case 2:
                        return GFragment.newInstance();
                    default:
                        return WaridFragment.newInstance();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }
}
