package app.whatsapp.status;

import java.util.ArrayList;
import java.util.List;

public class FragmentBufferAdapter extends d.o.b.f0 {
    public final List<d.o.b.m_2> fragments;

    public FragmentBufferAdapter(d.o.b.a0 fragmentManager) {
        super(fragmentManager);

        // Starts empty. Pages exist only once callers add them to the public list.
        fragments = new ArrayList<>();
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
