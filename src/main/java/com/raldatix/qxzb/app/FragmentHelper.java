/*
 * Keeps titles and fragments in two lists that add fills in step, so one index addresses both, and
 * it is the tab index callers use. show hides every fragment already added, then shows the chosen
 * one, or adds it to the container the first time, and applies the change at once. Hidden
 * fragments stay attached and keep their state.
 */
package com.raldatix.qxzb.app;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the tab fragments by title and shows one at a time. A fragment is added the first time it
 * is shown, and hidden, not removed, when another is shown.
 */
public class FragmentHelper {
    private final FragmentManager manager;
    private final int containerId;
    private final List<String> titles = new ArrayList<String>();
    private final List<Fragment> fragments = new ArrayList<Fragment>();
    private final List<Fragment> added = new ArrayList<Fragment>();

    FragmentHelper(FragmentManager manager, int containerId) {
        this.manager = manager;
        this.containerId = containerId;
    }

    void add(String title, Fragment fragment) {
        titles.add(title);
        fragments.add(fragment);
    }

    /**
     * The fragment with this title, or null when there is none.
     */
    public Fragment findFragment(String title) {
        // A repeated title finds the first fragment added under it.
        int index = titles.indexOf(title);
        return index == -1 ? null : fragments.get(index);
    }

    /**
     * An index outside the list throws IndexOutOfBoundsException from fragments.get. For example,
     * after show(0) and show(2), a further show(0) hides both fragments, then shows fragment 0.
     */
    void show(int index) {
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : added)
            transaction.hide(fragment);
        Fragment fragment = fragments.get(index);
        if (added.contains(fragment)) {
            transaction.show(fragment);
        } else {
            transaction.add(containerId, fragment);
            added.add(fragment);
        }
        transaction.commit();
        // Applied now rather than later, so the fragment is attached when this returns.
        manager.executePendingTransactions();
    }
}
