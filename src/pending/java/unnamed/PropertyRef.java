/*
 * Property reference whose invoke returns get() and whose reflected form is the reference itself.
 */
package unnamed;

public abstract class PropertyRef extends PropertyReferenceBase implements KProperty {

	@Override
	public final KFunction computeReflected() {
		ReflectionHolder.factory.getClass();
		return this;
	}

	@Override
	public final Object invoke() {
		return get();
	}

	public PropertyRef(Object receiver, Class owner, String name, String signature, int flags) {
		super(receiver, owner, name, signature, flags);
	}
}
