/*
 * Orders game names by a single key: 0 when CommandRunner.KNOWN_NAMES contains the name and 1
 * otherwise, compared with CollectionUtils.compareInts. Names with the same key are not ordered
 * any further.
 */
package com.oh.app.modules.gameboost;

import java.util.Comparator;

import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.CommandRunner;

public final class SelectableFirstComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object name1, Object name2) {
        // The raw Comparator casts both arguments, so a non-String argument throws
        // ClassCastException.
        String it0 = (String) name1;
        if (CommandRunner.INSTANCE == null) {
            throw null;
        } else {
            Integer valueOf = Integer.valueOf(!CommandRunner.KNOWN_NAMES.contains(it0) ? 1 : 0);
            String it1 = (String) name2;
            if (CommandRunner.INSTANCE == null) {
                throw null;
            } else {
                return CollectionUtils.compareInts(valueOf, !CommandRunner.KNOWN_NAMES.contains(it1) ? 1 : 0);
            }
        }
    }
}
