/*
 * Plain mutable holder for four integer edge offsets: left, top, right and bottom, all publicly
 * writable.
 */
package nc.renaelcrepus.tna.clean;

public class EdgeInsets {
  public int left;
  public int top;
  public int right;
  public int bottom;
  
  public EdgeInsets(int left, int top, int right, int bottom) {
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }
}
