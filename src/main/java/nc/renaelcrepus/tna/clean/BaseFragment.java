package nc.renaelcrepus.tna.clean;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/** Base of the app's fragments. */
public abstract class BaseFragment extends Fragment {

    public void startActivitySafely(Intent intent) {
        startActivity(intent);
    }
}
