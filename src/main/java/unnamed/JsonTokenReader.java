package unnamed;

/** A streaming JSON reader of animation files; peekToken gives the next token's kind (1: an array opens). */
public interface JsonTokenReader {
    int peekToken();

    void beginArray();

    void endArray();

    boolean hasNext();

    double nextDouble();
}
