/*
 * Pager adapter that builds one StickerDownloadFragment per category, passes the category's name
 * and position as arguments, and uses the name as the tab title.
 */
package app.stickers.gallery;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import app.stickers.download.StickerDownloadFragment;

public class CategoryPagerAdapter extends FragmentStatePagerAdapter {

    public final ArrayList<String> categoryNames;
    public final int pageCount;

    public CategoryPagerAdapter(FragmentManager fm, int pageCount, final ArrayList<String> categoryNames) {
        super(fm);
        // The page count is fixed here and not read from the list, so categoryNames must hold at
        // least pageCount names or getItem and getPageTitle throw.
        this.pageCount = pageCount;
        this.categoryNames = categoryNames;
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.categoryNames.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        final String string = this.categoryNames.get(position);
        final Fragment fragment = new StickerDownloadFragment();
        final Bundle arguments = new Bundle();
        arguments.putString("categoryName", string);
        // Position 2 yields the arguments categoryName = categoryNames.get(2) and positionIs = 2.
        arguments.putInt("positionIs", position);
        fragment.setArguments(arguments);
        return fragment;
    }
}
