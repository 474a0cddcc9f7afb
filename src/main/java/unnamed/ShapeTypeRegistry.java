/*
 * Hands back ShapeType.getAll's result, ignoring its argument.
 */
package unnamed;

public class ShapeTypeRegistry {

    static ShapeType[] all(int unused) {
        return ShapeType.getAll();
    }
}
