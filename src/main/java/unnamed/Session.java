/*
 * Lets an implementer be switched on or off and return a Session.
 */
package unnamed;

public interface Session {

    void setActive(boolean active);

    Session getSession();
}
