/*
 * Logs one message through ExecutorHolder2 when page 0 or page 1 becomes selected, picking a
 * different message for each index; any other index logs nothing. The scroll callbacks are
 * required by the interface and do nothing.
 */
package com.oh.app.modules.appmanager;

import androidx.viewpager.widget.ViewPager;

import nc.renaelcrepus.tna.clean.ExecutorHolder2;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    @Override public void onPageSelected(final int n) {
        String logMessage;
        if (n != 0) {
            if (n != 1) {
                return;
            }
            logMessage = XorDecoder.decodeXor(new byte[] {}, new byte[] {});
        }
        else {
            logMessage = XorDecoder.decodeXor(new byte[] {}, new byte[] {});
        }
        ExecutorHolder2.logMessage(logMessage);
    }

    @Override public void onPageScrolled(final int n, final float n2, final int n3) {
    }

    @Override public void onPageScrollStateChanged(final int n) {
    }
}
