/*
 * A bare holder for one int count field.
 */
package unnamed;

public class Counter {

    int count;
}
