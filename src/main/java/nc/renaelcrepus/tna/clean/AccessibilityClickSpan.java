/*
 * A clickable text span that, when tapped, asks its host node to perform the stored accessibility
 * action, passing the span id in a Bundle so the receiver can tell which span was clicked.
 */
package nc.renaelcrepus.tna.clean;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickSpan extends ClickableSpan {
	public final int spanId;
	public final NodeInfoCompat host;
	public final int actionId;
	
	public AccessibilityClickSpan(int spanId, NodeInfoCompat host, int actionId) {
		super();
		this.spanId = spanId;
		this.host = host;
		this.actionId = actionId;
	}

	@Override
	public void onClick(View widget) {
		Bundle buffer = new Bundle();
		buffer.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
		this.host.nodeInfo.performAction(this.actionId, buffer);
	}
}
