/*
 * Adds nothing to ClassConstructorBase; its constructor may throw NoSuchMethodException for the
 * given class.
 */
package unnamed;

public final class ReflectiveConstructor extends ClassConstructorBase {
    public ReflectiveConstructor(Class cls) throws NoSuchMethodException {
        super(cls);
    }

}
