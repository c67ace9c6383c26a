/*
 * Serves ViewPager pages from a fragment list that starts empty and is filled through the public
 * fragments field.
 */
package app.whatsapp.status;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import java.util.List;

public class FragmentBufferAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments;

    public FragmentBufferAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);

        fragments = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // Pages added later appear only after the pager is told its data changed.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
