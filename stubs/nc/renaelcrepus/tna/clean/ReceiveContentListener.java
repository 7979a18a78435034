// Stand-in for androidx core's OnReceiveContentListener (renamed copy name; not in core 1.3.1): takes content and gives back what it left unhandled.
package nc.renaelcrepus.tna.clean;

import android.view.View;

public interface ReceiveContentListener {
    ContentInfo onReceive(View view, ContentInfo contentInfo);
}
