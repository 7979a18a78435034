package nc.renaelcrepus.tna.clean;

public class KeyframePair {
  public final IntegerKeyframeList startKey;
  public final IntegerKeyframeList endKey;
  public final FloatPropertyAnimation startHandle;
  public final FloatPropertyAnimation endHandle;

  public KeyframePair(
      IntegerKeyframeList startKey,
      IntegerKeyframeList endKey,
      FloatPropertyAnimation startHandle,
      FloatPropertyAnimation endHandle) {
    this.startKey = startKey;
    this.endKey = endKey;
    this.startHandle = startHandle;
    this.endHandle = endHandle;
  }
}
