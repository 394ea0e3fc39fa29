/*
 * Edit command that empties a TextBuffer by replacing its whole text range with an empty string.
 * All instances compare equal and share one hash code.
 */
package unnamed;

public final class DeleteAllCommand implements EditCommand {
    @Override
    public final void applyTo(TextBuffer textBuffer) {
        textBuffer.replace(0, textBuffer.text.length(), "");
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof DeleteAllCommand;
    }

    @Override
    public final int hashCode() {
        return ClassReferences.of(DeleteAllCommand.class).hashCode();
    }

    @Override
    public final String toString() {
        return "DeleteAllCommand()";
    }
}
