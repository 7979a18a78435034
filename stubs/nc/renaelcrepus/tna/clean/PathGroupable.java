// Stand-in for Lottie's GreedyContent: content that takes the contents before it into itself.
package nc.renaelcrepus.tna.clean;

import java.util.ListIterator;

public interface PathGroupable {
    void collectChildren(ListIterator<Node> contents);
}
