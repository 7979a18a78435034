/*
 * Orders package names into four groups. A known game not in the list ranks 0, an unknown package
 * not in the list 1, a known game in the list 2, and a listed unknown package 3.
 */
package com.oh.app.modules.gameboost;

import java.util.Comparator;
import java.util.List;

import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.CommandRunner;

public final class GameSortComparator<T> implements Comparator<String> {
    @Override
    public int compare(String s, String t) {
        int group1;
        if (CommandRunner.knownGames.contains(s) && list.contains(s)) {
            group1 = 2;
        } else {
            group1 = CommandRunner.knownGames.contains(s) ? 0 : list.contains(s) ? 3 : 1;
        }
        Integer first = group1;
        int group2 = 3;
        if (CommandRunner.knownGames.contains(t) && list.contains(t)) {
            group2 = 2;
        } else if (CommandRunner.knownGames.contains(t)) {
            group2 = 0;
        } else if (!list.contains(t)) {
            group2 = 1;
        }
        // Example: a known game absent from the list (0) against a listed unknown package (3)
        // passes 0 and 3 to compareValues.
        return CollectionUtils.compareValues(first, group2);
    }

    /**
     * The list passed to the constructor is kept as is; the add-game screen passes the same list
     * it uses for GameItem flags.
     */
    public final List list;

    public GameSortComparator(List list) {
        this.list = list;
    }

}
