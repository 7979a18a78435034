/*
 * Zero-argument function that, unless the speed-test activity is finishing, puts its currentSpeed
 * and totalSpeed each into one of five ranges and then calls ExecutorHolder2.prepare; it always
 * returns Unit.
 */
package nc.renaelcrepus.tna.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.oh.app.modules.wifisecurity.WifiSecurityTestSpeedActivity;

public final class WifiSpeedCheckTask extends Lambda implements Function0<Unit> {

  public final WifiSecurityTestSpeedActivity activity;

  public WifiSpeedCheckTask(WifiSecurityTestSpeedActivity activity) {
      super(0);
      this.activity = activity;
  }

  @Override
  public Unit invoke() {
      // A finishing activity makes the call a no-op.
      if (!this.activity.isFinishing()) {
         WifiSecurityTestSpeedActivity speedActivity = this.activity;
         long speed = speedActivity.currentSpeed;
         // Ranges in multiples of 1048576: up to 1, up to 2, up to 5, up to 50, and everything
         // else, including negatives. For 3000000, the third range applies since 2097153 ≤ 3000000
         // ≤ 5242880.
         if (0L <= speed && speed <= 1048576L) {
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
         } else if (speed <= 2L * 1048576L && 1048577L <= speed) {
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
         } else if (speed <= 5L * 1048576L && 2L * 1048576L + 1L <= speed) {
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
         } else if (speed <= 50L * 1048576L && 5L * 1048576L + 1L <= speed) {
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
         } else {
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
         }

         long total = speedActivity.totalSpeed;
         // Same five ranges as for currentSpeed.
         if (0L <= total && total <= 1048576L) {
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
         } else if (total <= 2L * 1048576L && 1048577L <= total) {
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
         } else if (total <= 5L * 1048576L && 2L * 1048576L + 1L <= total) {
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
         } else if (total <= 50L * 1048576L && 5L * 1048576L + 1L <= total) {
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
         } else {
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
         }

         XorDecoder.decodeXor(new byte[]{}, new byte[]{});
         XorDecoder.decodeXor(new byte[]{}, new byte[]{});
         XorDecoder.decodeXor(new byte[]{}, new byte[]{});
         ExecutorHolder2.prepare();
      }

      return Unit.INSTANCE;
   }
}
