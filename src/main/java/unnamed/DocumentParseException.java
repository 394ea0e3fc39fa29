package unnamed;

/** Stops parsing a document whose structure is not allowed. */
public class DocumentParseException extends Exception {
    public DocumentParseException(String message) {
        super(message);
    }
}
