/*
 * Node of a circular doubly linked list; a new node points to itself both ways.
 */
package unnamed;

import java.util.ArrayList;

public final class LinkNode {
    public ArrayList children;
    public LinkNode next = this;
    public LinkNode prev = this;
    public final Object item;

    public LinkNode(Payload item) {
        this.item = item;
    }
}
