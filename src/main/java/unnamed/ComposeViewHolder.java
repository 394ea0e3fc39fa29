/*
 * Holds one AbstractComposeView, set once at construction and exposed as a public final field.
 */
package unnamed;

import androidx.compose.ui.platform.AbstractComposeView;

public final class ComposeViewHolder
{
  public ComposeViewHolder(AbstractComposeView paramAbstractComposeView)
  {
    this.composeView = paramAbstractComposeView;
  }
  
  public final AbstractComposeView composeView;
}
