package unnamed;

public class Log {

    /**
     * Writes the message, when there is one, and the stack trace to standard error.
     */
    static void error(String message, Throwable error, int unused) {
        if (message != null) {
            System.err.println(message);
        }
        // The trace is printed whether or not there is a message; the tests look for the exception
        // text on standard error.
        error.printStackTrace();
    }
}
