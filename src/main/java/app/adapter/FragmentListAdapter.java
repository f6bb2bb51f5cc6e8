package app.adapter;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.listener.GuidePageFragment;

public class FragmentListAdapter extends s.n.a.e0 {

    public List<GuidePageFragment> fragments = new ArrayList<>();

    public FragmentListAdapter(s.n.a.z_2 fragmentManager, List<GuidePageFragment> fragments) {
        super(fragmentManager);
        // The given list replaces the default empty one. A null list fails on the first count or
        // page lookup.
        this.fragments = fragments;
    }



    @Override
    public int c() {
        return fragments.size();
    }

    @Override
    public Fragment m(int position) {
        return fragments.get(position);
    }
}
