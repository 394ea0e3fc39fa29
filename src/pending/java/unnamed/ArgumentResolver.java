/*
 * Single-method contract that turns a context and an argument list into a result.
 */
package unnamed;

import java.util.ArrayList;

public interface ArgumentResolver
{
    Object resolve(AdContext context, ArrayList args);
}
