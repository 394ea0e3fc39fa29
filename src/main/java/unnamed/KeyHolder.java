package unnamed;

public interface KeyHolder extends KeyedItem {
    /**
     * Returns the CoroutineMarker this item is keyed by.
     */
    CoroutineMarker getKey();
}
