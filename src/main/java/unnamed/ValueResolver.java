package unnamed;

public interface ValueResolver
extends KeyHolder {
	public Object resolve(ValueFunction function, Continuation2 continuation);
}
