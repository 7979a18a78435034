// Stand-in for the PhotoView library's zoomable image view (not served), as the Glide-loaded pager uses it: a plain image view without zoom.
package nc.renaelcrepus.tna.clean;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoImageView extends AppCompatImageView {
    public PhotoImageView(Context context) {
        super(context);
    }
}
