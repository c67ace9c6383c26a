package app.whatsapp.status;

import java.util.List;

public class FragmentListAdapter extends d.o.b.f0 {
    public final List<d.o.b.m_2> fragments;

    public FragmentListAdapter(d.o.b.a0 fragmentManager, List<d.o.b.m_2> fragments) {
        super(fragmentManager);
        // Holds the caller's own list, so later changes to it alter both the count and the
        // lookups.
        this.fragments = fragments;
    }

    @Override
    public int c() {
        return fragments.size();
    }

    @Override
    public d.o.b.m_2 m(int position) {
        return fragments.get(position);
    }
}
