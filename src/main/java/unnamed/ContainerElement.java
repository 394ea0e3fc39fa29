package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A parsed document element that holds child nodes; subclasses decide which children they accept. */
public abstract class ContainerElement {
    public final List<DocumentNode> children = new ArrayList<>();

    public abstract void appendChild(DocumentNode node) throws DocumentParseException;
}
