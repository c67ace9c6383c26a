/*
 * Serves ViewPager pages from the fragment list passed in. It keeps that list itself rather than a
 * copy, so later changes to the list change the pages.
 */
package app.whatsapp.status;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments;

    public FragmentListAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside the list throws from List.get.
        return fragments.get(position);
    }
}
