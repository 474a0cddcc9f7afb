package unnamed;

import java.util.HashMap;

public class MapIconDefinitions {

    static final HashMap<Integer, MapIconDefinition> definitions = new HashMap<>();

    /**
     * Returns the definition kept for the id, made with both anchors centred on its first lookup.
     */
    static MapIconDefinition lookup(int id, byte unused) {
        // Later lookups return the same object, so anchors set on it apply to every later icon of
        // that id.
        return definitions.computeIfAbsent(id, key -> new MapIconDefinition());
    }
}
