package unnamed;

public class ErrorReporter {

    /**
     * Returns a RuntimeException that carries the tag as its message and the cause.
     */
    static RuntimeException wrap(Throwable cause, String tag) {
        // The tag is what getMessage returns; the original exception stays reachable through
        // getCause.
        return new RuntimeException(tag, cause);
    }
}
