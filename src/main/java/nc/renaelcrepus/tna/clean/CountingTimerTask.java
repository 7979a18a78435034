package nc.renaelcrepus.tna.clean;

import java.util.TimerTask;

/**
 * A {@link TimerTask} that counts how many times it is run.
 */
public final class CountingTimerTask extends TimerTask {

    /**
     * <code>runCount</code> keeps track of the number of times this
     * particular {@link TimerTask} has run.
     */
    public int runCount;

    public CountingTimerTask() {
        /* nothing to do here */
    }

    @Override
    public void run() {
        XorDecoder.decodeXor(new byte[] {}, new byte[] {});
        XorDecoder.decodeXor(new byte[] {}, new byte[] {});
        String.valueOf(runCount++);

        ExecutorHolder2.prepare();
    }

}
