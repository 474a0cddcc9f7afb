/*
 * Holds a single int block size and nothing more.
 */
package unnamed;

public class Header {

    int blockSize;
}
