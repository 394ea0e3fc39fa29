package unnamed;

public final class EmptyMarker implements ContextElement {}
