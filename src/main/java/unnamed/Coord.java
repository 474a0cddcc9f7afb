package unnamed;

/**
 * A tile position. The fields are stored encoded and read back as x * -1931160809, y *
 * -263036313 and plane * 370217423.
 */
public class Coord {

    int x;
    int y;
    int plane;

    Coord(int x, int y, int plane) {
        // Each factor here must stay paired with its read-back factor above, or decoded
        // coordinates come out wrong.
        this.x = x * -612920153;
        this.y = y * 715626839;
        this.plane = plane * 969692463;
    }
}
