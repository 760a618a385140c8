package org.lannorio.ui.faces.component;

/**
 * {@link IUiComponentProvider} defines an interface for a provider for an
 * {@link IUiComponent}.
 */
public interface IUiComponentProvider
{
   /**
    * Returns the UI component.
    * 
    * @return The existing UI component or {@code null}
    */
   IUiComponent getComponent();
}
