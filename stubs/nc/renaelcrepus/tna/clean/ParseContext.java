// Stand-in for Lottie's LottieComposition under the copies' name: the served LottieComposition plus the image items the copies look up by id.
package nc.renaelcrepus.tna.clean;

import com.airbnb.lottie.LottieComposition;

import java.util.HashMap;
import java.util.Map;

public class ParseContext extends LottieComposition {
    public final Map<String, ImageItem> images = new HashMap<>();
}
