/*
 * Container element that accepts only TextContentNode children and throws DocumentParseException,
 * naming the node, for anything else.
 */
package unnamed;

public abstract class TextContentElement extends ContainerElement {
	@Override
	public final void appendChild(DocumentNode node) throws DocumentParseException {
		if(!(node instanceof TextContentNode)) throw new DocumentParseException("Text content elements cannot contain "+node+" elements.");
		children.add(node);
	}
}
