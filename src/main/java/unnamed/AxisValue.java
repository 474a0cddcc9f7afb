/*
 * Holds an integer x and y pair; refresh changes neither.
 */
package unnamed;

public class AxisValue {

    int x;
    int y;

    void refresh() {
    }
}
