package unnamed;

/** Maps the value of a finished future to the value of the derived one. */
public interface AsyncMapper {
    Object apply(Object input) throws Exception;
}
