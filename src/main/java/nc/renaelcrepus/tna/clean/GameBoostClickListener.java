/*
 * On click, opens GameBoostActivity from the activity held by the owning FragmentHost. The
 * activity first passes through Preconditions.checkNotNull, and fixed flags are added to the
 * intent before launch.
 */
package nc.renaelcrepus.tna.clean;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.oh.app.modules.gameboost.GameBoostActivity;

public final class GameBoostClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // The activity is read at click time, not at construction, so it is whatever the owner
        // holds when the click happens.
        Activity hostAppCompatActivity = owner.activity;

        Preconditions.checkNotNull(hostAppCompatActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        Intent intent = new Intent(hostAppCompatActivity, GameBoostActivity.class);

        intent.addFlags(603979776);

        hostAppCompatActivity.startActivity(intent);
    }

    public GameBoostClickListener(FragmentHost fragment) {
        this.owner = fragment;
    }

    public final FragmentHost owner;
}
