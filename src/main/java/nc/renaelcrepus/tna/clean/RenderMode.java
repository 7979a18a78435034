/*
 * The three rendering choices: automatic selection, hardware or software.
 */
package nc.renaelcrepus.tna.clean;

public enum RenderMode {
  AUTOMATIC,
  HARDWARE,
  SOFTWARE
}
