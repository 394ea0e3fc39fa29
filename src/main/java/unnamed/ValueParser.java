package unnamed;

/** Reads one value of an animation file from its JSON, at the given scale. */
public interface ValueParser {
    Object parse(JsonTokenReader reader, float scale);
}
