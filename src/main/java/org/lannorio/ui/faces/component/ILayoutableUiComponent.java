package org.lannorio.ui.faces.component;

import org.lannorio.ui.layout.ILayoutProvider;

/**
 * {@link ILayoutableUiComponent} defines an interface for a UI component that
 * can be layouted and formatted by layouters and formatters.
 */
public interface ILayoutableUiComponent
   extends IUiComponent
{
   /**
    * Initializes the component based on values from the layout provider
    * {@code layoutProvider} (e.g. XML configuration file).
    *
    * @param layoutProvider
    *        Layout provider
    * @param overwriteCache
    *        Whether to erase the current cache of the layout provider
    */
   void initLayout
      (final ILayoutProvider layoutProvider,
       final boolean overwriteCache);

   /**
    * Saves the component integrating its values into the layout provider
    * {@code layoutProvider} (e.g. XML configuration file).
    *
    * @param layoutProvider
    *        Layout provider
    */
   void saveLayout
      (final ILayoutProvider layoutProvider);
}
