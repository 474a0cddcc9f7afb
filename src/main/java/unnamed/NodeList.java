package unnamed;

/**
 * Circular list around a sentinel node. The cursor already points past the node last returned, so
 * that node may be unlinked while iterating.
 */
public class NodeList {

    final Node sentinel = new Node();
    Node cursor;

    public NodeList() {
        // An empty list is the sentinel linked to itself, so no link inside a list is ever null.
        sentinel.next = sentinel;
        sentinel.previous = sentinel;
        cursor = sentinel;
    }

    public static void addLast(NodeList list, Node node) {
        insertBefore(node, list.sentinel);
    }

    /**
     * A node that is still linked is taken out of its place first.
     */
    public static void insertBefore(Node node, Node before) {
        node.unlink();
        node.previous = before.previous;
        node.next = before;
        // node.previous must be set before this line reads through it.
        node.previous.next = node;
        before.previous = node;
    }

    public Node first() {
        // Resets the cursor, so first always restarts from the head.
        cursor = sentinel.next;
        return next();
    }

    public Node next() {
        Node node = cursor;
        // At the sentinel the cursor stays put, so further calls keep returning null.
        if (node == sentinel) {
            return null;
        }
        // The cursor moves past the node before it is returned, so the caller may unlink it.
        cursor = node.next;
        return node;
    }

    public Node last() {
        cursor = sentinel.previous;
        return previous();
    }

    public Node previous() {
        Node node = cursor;
        if (node == sentinel) {
            return null;
        }
        // The mirror of next: the cursor moves back first, so the returned node may be unlinked.
        cursor = node.previous;
        return node;
    }
}
