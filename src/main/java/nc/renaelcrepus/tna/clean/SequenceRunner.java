package nc.renaelcrepus.tna.clean;

/** A running permission sequence on the service side: the listener it reports to, cleared once it has told its end. */
public class SequenceRunner {
    public IScanService callback;
}
