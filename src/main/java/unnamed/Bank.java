/*
 * Holds two sources; stop passes the bank to Mixer.closeAll to close them.
 */
package unnamed;

public class Bank {

    Source[] sources = new Source[2];

    void stop() {
        Mixer.closeAll(this);
    }
}
