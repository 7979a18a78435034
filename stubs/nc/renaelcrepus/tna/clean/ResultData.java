// Stand-in for androidx lifecycle's MethodCallsLogger (renamed copy name): hands on to the served class, which lets each lifecycle method run once per event.
package nc.renaelcrepus.tna.clean;

import androidx.lifecycle.MethodCallsLogger;

public class ResultData extends MethodCallsLogger {
}
