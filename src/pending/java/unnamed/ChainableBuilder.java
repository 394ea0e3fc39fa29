/*
 * Fluent builder contract: part, option, begin and end calls return a builder for chaining, and
 * build yields the result.
 */
package unnamed;

public interface ChainableBuilder
{
    BuildResult build();
    
    ChainableBuilder withPart(final ChainPart part);
    
    ChainableBuilder withOption(final ChainOption option);
    
    ChainableBuilder begin();
    
    ChainableBuilder end();
}
