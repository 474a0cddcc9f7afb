/*
 * Empty; declares no members of its own.
 */
package unnamed;

public class RenderStatus {
}
