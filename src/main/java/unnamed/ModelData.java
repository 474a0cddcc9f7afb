package unnamed;

/**
 * Vertex data of a model. Only the first vertexCount entries of the arrays are vertices.
 */
public class ModelData {

    int vertexCount;
    int[] verticesX;
    int[] verticesY;
    int[] bounds;

    /**
     * Computes bounds as {minX, maxX, minY, maxY}.
     */
    void prepare() {
        // With vertexCount 0 the bounds stay at these extremes: min MAX_VALUE, max MIN_VALUE.
        int minX = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxY = Integer.MIN_VALUE;
        // Entries past vertexCount are ignored: {3, 1, 7} with count 2 gives minX 1 and maxX 3.
        for (int index = 0; index < vertexCount; index++) {
            minX = Math.min(minX, verticesX[index]);
            maxX = Math.max(maxX, verticesX[index]);
            minY = Math.min(minY, verticesY[index]);
            maxY = Math.max(maxY, verticesY[index]);
        }
        bounds = new int[]{minX, maxX, minY, maxY};
    }

    void invalidateBounds() {
        // prepare must run again before bounds are read.
        bounds = null;
    }
}
