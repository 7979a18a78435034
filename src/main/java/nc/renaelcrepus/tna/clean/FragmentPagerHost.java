package nc.renaelcrepus.tna.clean;

import androidx.fragment.app.FragmentManager;

/** BaseFragmentPagerAdapter under the call assistant's name. */
public abstract class FragmentPagerHost extends BaseFragmentPagerAdapter {
    public FragmentPagerHost(FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }
}
