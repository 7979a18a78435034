/*
 * Declares a titled item that fills two caller-supplied node lists.
 */
package nc.renaelcrepus.tna.clean;

import java.util.List;

public interface Node {

  String getTitle();

  void collect(List<Node> containerItems, List<Node> fileItems);
}
