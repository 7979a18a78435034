/*
 * Contract for resolving a KeyPath at a given depth into a list, and for attaching typed value
 * callbacks.
 */
package nc.renaelcrepus.tna.clean;

import java.util.List;

//键路径解析及值回调
public interface KeyPathResolver {

    void resolve(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath fullPathMatch);

    <T> void addValueCallback(T property, ValueCallback<T> callback);

}
