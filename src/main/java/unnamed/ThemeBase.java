/*
 * Declares an abstract class that adds no members to AbstractBase.
 */
package unnamed;

public abstract class ThemeBase extends AbstractBase {}
