/*
 * Builds a list of RuleCondition objects, one per input map and in input order, and prints them
 * between a decoded prefix and suffix.
 */
package nc.renaelcrepus.tna.clean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KeyframeGroupList {
  public List<RuleCondition> keyframes = new ArrayList<>();
  public KeyframeGroupList(List<Map<String, ?>> list) {
    // An empty input list leaves keyframes empty.
    for(Map<String, ?> map:list) {
      RuleCondition kf = new RuleCondition(map);
      keyframes.add(kf);
    }

  }
    
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder()
        .append(XorDecoder.decodeXor(new byte[] {}, new byte[] {})).append(keyframes);
    // appendDecoded adds the suffix to the builder after the list's own text.
    return CommonUtils.appendDecoded(new byte[] {}, new byte[] {-64, -7}, builder);
  }
}
