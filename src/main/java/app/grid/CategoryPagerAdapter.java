package app.grid;

import android.os.Bundle;

import d.o.b.a0;
import d.o.b.i0;
import d.o.b.m_2;

import java.util.ArrayList;

import app.category.fragment.CategoryItemsFragment;

public class CategoryPagerAdapter extends i0 {
    public int count;
    public ArrayList<String> titles;

    /**
     * count must not exceed titles.size(), because fragments and page titles index titles by
     * position.
     */
    public CategoryPagerAdapter(a0 fm, int count, ArrayList<String> titles) {
        super(fm);
        this.count = count;
        this.titles = titles;
    }

    @Override
    public int c() {
        return count;
    }

    @Override
    public m_2 m(int position) {
        String categoryName = titles.get(position);
        m_2 categoryItemsFragment = new CategoryItemsFragment();
        Bundle args = new Bundle();
        args.putString("categoryName", categoryName);
        // Zero-based. CategoryItemsFragment adds 1 to this to form its map key.
        args.putInt("positionIs", position);
        categoryItemsFragment.I0(args);
        return categoryItemsFragment;
    }

    @Override
    public CharSequence e(int position) {
        return titles.get(position);
    }
}
