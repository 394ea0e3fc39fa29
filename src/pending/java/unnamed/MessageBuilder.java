/*
 * Builder that holds a mutable copy of an immutable default Message. build freezes that copy and
 * returns it, and clone makes a new builder that carries the built message.
 */
package unnamed;

public abstract class MessageBuilder implements Cloneable {

    public final Message defaultInstance;

    public Message instance;

    /** Constructor for sub-classes. */
    public MessageBuilder(Message defaultInstance) {
        this.defaultInstance = defaultInstance;
        // Fails when the default is already mutable; the builder works on a new mutable instance
        // made from the default.
        if (defaultInstance.isMutable()) {
            ConfigurationCompat.fail("Default instance must be immutable.");
            throw null;
        }
        this.instance = defaultInstance.newMutableInstance();
    }

    public final Message build() {
        boolean mutable = this.instance.isMutable();
        Message instance = this.instance;
        if (!mutable) {
            return instance;
        }
        // Freeze the instance before handing it out.
        SchemaRegistry registry = SchemaRegistry.INSTANCE;
        registry.schemaFor(instance.getClass()).makeImmutable(instance);
        // Clears the highest bit of flags after the schema has made the message immutable.
        instance.flags &= 0x7fffffff;
        return this.instance;
    }

    @Override
    public final Object clone() {
        MessageBuilder builder = (MessageBuilder) defaultInstance.dynamicMethod(5);
        builder.instance = build();
        return builder;
    }
}
