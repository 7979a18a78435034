package nc.renaelcrepus.tna.clean;

/** A lite result of a kind the page cannot show (Kotlin's NoWhenBranchMatchedException). */
public class UnknownParamException extends RuntimeException {
    public UnknownParamException() {
        super();
    }
}
