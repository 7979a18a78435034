/*
 * Runs as a no-argument Kotlin function returning Unit, so it can be passed as a callback.
 */
package nc.renaelcrepus.tna.clean;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Marks the item after {@code startIndex} as requested and opens it.
 */
public final class SegmentUpdateTask extends Lambda implements Function0<Unit> {

  public final List<VirusItem> items;
  public final int startIndex;

  public SegmentUpdateTask(List<VirusItem> items, int startIndex) {
    super(0);
    this.items = items;
    this.startIndex = startIndex;
  }

  @Override
  public Unit invoke() {
    // Requires startIndex + 1 to be a valid index into items, otherwise get throws.
    VirusItem item = items.get(startIndex + 1);
    item.trustRequested = true;
    ActivityNavigator.openUrl(item.scope, item.packageName);
    return Unit.INSTANCE;
  }
}
