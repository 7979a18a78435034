/*
 * Activity base that extends BaseActivity and adds only a no-argument constructor. The annotation
 * silences lint's check for activity classes missing from the manifest.
 */
package nc.renaelcrepus.tna.clean;

import android.annotation.SuppressLint;

import java.util.LinkedHashMap;

@SuppressLint("Registered")
public class MapBackedBase extends BaseActivity {
    public MapBackedBase() {
        super();
        new LinkedHashMap<>();
    }
}
