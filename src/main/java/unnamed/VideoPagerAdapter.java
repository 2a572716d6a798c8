/*
 * Pager adapter over a list of fragments kept in the order they were added, so position n shows
 * the nth fragment added.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();

    public VideoPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * getCount reads the list size, so add fragments before the adapter is attached to a
     * ViewPager, or call notifyDataSetChanged after adding.
     */
    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }
}
