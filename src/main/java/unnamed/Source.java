/*
 * Wraps a Closeable; close calls straight through, so an IOException from it reaches the caller.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public class Source {

    final Closeable closeable;

    Source(Closeable closeable) {
        this.closeable = closeable;
    }

    void close(int unused) throws IOException {
        closeable.close();
    }
}
