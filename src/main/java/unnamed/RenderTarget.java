/*
 * An empty class with no members.
 */
package unnamed;

public class RenderTarget {
}
