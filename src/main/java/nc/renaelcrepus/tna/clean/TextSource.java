/*
 * Supplies a piece of text on request as a CharSequence.
 */
package nc.renaelcrepus.tna.clean;

public interface TextSource {

  public CharSequence getText();
}
