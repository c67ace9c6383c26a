/*
 * Pager adapter that makes one CategoryItemsFragment per tab, with the tab title taken from the
 * titles list. Each fragment gets its tab index in its arguments.
 */
package app.grid;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import app.category.fragment.CategoryItemsFragment;

public class CategoryPagerAdapter extends FragmentStatePagerAdapter {
    public int count;
    public ArrayList<String> titles;

    /**
     * count is kept apart from titles. getItem and getPageTitle index titles, so count must not be
     * larger than titles.size().
     */
    public CategoryPagerAdapter(FragmentManager fm, int count, ArrayList<String> titles) {
        super(fm);
        this.count = count;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        String categoryName = titles.get(position);
        Fragment categoryItemsFragment = new CategoryItemsFragment();
        Bundle args = new Bundle();
        // CategoryItemsFragment reads only "positionIs". It picks its images by this index, not by
        // this name.
        args.putString("categoryName", categoryName);
        args.putInt("positionIs", position);
        categoryItemsFragment.setArguments(args);
        return categoryItemsFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
