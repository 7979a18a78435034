/*
 * Shows a fragment through a given FragmentManager; implementations choose how.
 */
package nc.renaelcrepus.tna.clean;

import androidx.fragment.app.FragmentManager;

public interface DialogShower {
    public void show(FragmentManager fm, BaseFragment fra);
}
