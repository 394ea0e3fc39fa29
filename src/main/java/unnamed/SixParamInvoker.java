/*
 * Kotlin function type taking six untyped arguments and returning an untyped result.
 */
package unnamed;

import kotlin.Function;

public interface SixParamInvoker extends Function {

    Object invoke(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5);
}
