/*
 * Adapts the host activity's fragments SparseArray to the ViewPager, so the pages shown are
 * exactly the entries the activity stored there before setting the adapter.
 */
package com.oh.app.modules.callassistant.home;

import androidx.fragment.app.FragmentManager;

import nc.renaelcrepus.tna.clean.BaseFragment;
import nc.renaelcrepus.tna.clean.FragmentPagerHost;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class CallAssistantPagerAdapter extends FragmentPagerHost {
    public final CallAssistantActivity activity;

    @Override
    public int getCount() {
        // Reads the size on every call, so the count follows the array's current contents.
        return this.activity.fragments.size();
    }

    @Override
    public BaseFragment getItem(int i) {
        // Uses the position as the key, which works because the keys run contiguously from 0. A
        // missing key would give null, and the next line checks for that.
        Object obj = this.activity.fragments.get(i);
        Preconditions.checkExpressionNotNull(obj, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        return (BaseFragment) obj;
    }

    public CallAssistantPagerAdapter(FragmentManager fragmentManager, CallAssistantActivity callAssistantActivity) {
        super(fragmentManager, 1);
        this.activity = callAssistantActivity;
    }
}
