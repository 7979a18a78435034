package nc.renaelcrepus.tna.clean;

import android.view.View;

public final class FileClickForwarder implements View.OnClickListener {
    public final HotToolAdapter owner;

    @Override
    public final void onClick(View view) {
        ClickHandler2.handle(owner.listener);
    }

    public FileClickForwarder(HotToolAdapter owner) {
        this.owner = owner;
    }
}
