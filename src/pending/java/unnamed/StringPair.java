/*
 * Copies the two values of an ActivityHolder, casting each to String.
 */
package unnamed;

public final class StringPair
{
    public final String first;
    public final String second;

    public StringPair(ActivityHolder holder)
    {
        first = (String) holder.first;
        second = (String) holder.second;
    }
}
