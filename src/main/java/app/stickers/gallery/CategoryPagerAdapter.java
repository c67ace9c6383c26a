package app.stickers.gallery;

import android.os.Bundle;

import d.o.b.a0;
import d.o.b.i0;
import d.o.b.m_2;

import java.util.ArrayList;

import app.stickers.download.StickerDownloadFragment;

public class CategoryPagerAdapter extends i0 {

    public final ArrayList<String> categoryNames;
    /**
     * pageCount is fixed at construction and kept separate from categoryNames. Every position
     * below it must index into categoryNames.
     */
    public final int pageCount;

    public CategoryPagerAdapter(a0 fm, int pageCount, final ArrayList<String> categoryNames) {
        super(fm);
        this.pageCount = pageCount;
        this.categoryNames = categoryNames;
    }

    @Override
    public int c() {
        return this.pageCount;
    }

    @Override
    public CharSequence e(int position) {
        return this.categoryNames.get(position);
    }

    @Override
    public m_2 m(int position) {
        final String string = this.categoryNames.get(position);
        final m_2 fragment = new StickerDownloadFragment();
        final Bundle arguments = new Bundle();
        // Each page fragment reads these keys by name, so they must match the reading side.
        arguments.putString("categoryName", string);
        arguments.putInt("positionIs", position);
        fragment.I0(arguments);
        return fragment;
    }
}
