package nc.renaelcrepus.tna.clean;

import java.util.List;

/**
 * Marks the item after {@code startIndex} as requested and opens it.
 */
public final class SegmentUpdateTask extends BaseLambda implements NoArgFunction<UnitResult> {

  public final List<VirusItem> items;
  public final int startIndex;

  public SegmentUpdateTask(List<VirusItem> items, int startIndex) {
    super(0);
    this.items = items;
    this.startIndex = startIndex;
  }

  @Override
  public UnitResult invoke() {
    VirusItem item = items.get(startIndex + 1);
    item.trustRequested = true;
    ActivityNavigator.openUrl(item.scope, item.packageName);
    return UnitResult.INSTANCE;
  }
}
