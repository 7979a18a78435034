/*
 * Contract for setup code that receives a Context and a RequestConfig.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;

@Deprecated
public interface Initializer {
  void initialize(Context context, RequestConfig requestConfig);
}
