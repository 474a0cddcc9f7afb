/*
 * Holds one int count and declares no behaviour.
 */
package unnamed;

public class CountSource {

    int count;
}
