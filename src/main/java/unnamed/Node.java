package unnamed;

/**
 * Element of a doubly linked NodeList. Both links are null while the node is in no list.
 */
public class Node {

    Node next;
    Node previous;

    public void unlink() {
        // A node in no list has null links, so a second unlink does nothing.
        if (previous == null) {
            return;
        }
        previous.next = next;
        next.previous = previous;
        // Clearing both links marks the node as free to insert again.
        next = null;
        previous = null;
    }
}
