/*
 * Pages a ViewPager through a list of GuidePageFragment instances, returning the same instance
 * each time a position is asked for.
 */
package app.adapter;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.listener.GuidePageFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class FragmentListAdapter extends FragmentPagerAdapter {

    /**
     * The constructor replaces this empty list with the one it is given and keeps it by reference,
     * so getCount follows whatever that list holds.
     */
    public List<GuidePageFragment> fragments = new ArrayList<>();

    public FragmentListAdapter(FragmentManager fragmentManager, List<GuidePageFragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }



    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
