package nc.renaelcrepus.tna.clean;

import android.app.Activity;

/** A plain window without title bar, for trampoline screens such as KeyguardDismissActivity. */
public class BaseWindowActivity extends Activity {
}
