/*
 * Supplies ViewPager pages straight from the host activity's fragments array. Page count and page
 * content therefore follow whatever onCreate put there.
 */
package com.oh.app.modules.appmanager;

import androidx.fragment.app.FragmentManager;

import nc.renaelcrepus.tna.clean.BaseFragment;
import nc.renaelcrepus.tna.clean.BaseFragmentPagerAdapter;
import nc.renaelcrepus.tna.clean.NullChecks;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class AppPagerAdapter extends BaseFragmentPagerAdapter {

    private final AppManagerActivity hostActivity;

    public AppPagerAdapter(final FragmentManager fragmentManager, final AppManagerActivity hostActivity) {
        super(fragmentManager, 1);
        this.hostActivity = hostActivity;
    }

    @Override public BaseFragment getItem(final int n) {
        final AppManagerActivity hostActivity = this.hostActivity;
        final BaseFragment value = hostActivity.fragments.get(n);
        // A position with no stored fragment yields null and fails here instead of handing null to
        // the pager.
        NullChecks.checkNotNull(value, XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
        return (BaseFragment)value;
    }

    @Override public int getCount() {
        // SparseArray size counts stored keys, so keys 0 and 1 give 2; keys must run from 0
        // without gaps or getItem fails.
        return this.hostActivity.fragments.size();
    }
}
