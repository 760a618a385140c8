package org.lannorio.ui.faces.component;

import java.awt.Dimension;
import java.awt.Font;

import org.lannorio.structure.StructureUtilities;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.AbstractViewElementFactory;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.component.data.IUiComponentData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.data.IFacesElementData;
import org.lannorio.ui.faces.view.factory.CantCreateFacesElementException;
import org.lannorio.ui.faces.view.factory.IViewFactory;

/**
 * Base factory for UI components. After the base creates an element and sets its properties, it
 * applies the minimum and maximum size limits from the data.
 */
public abstract class AbstractUiComponentFactory<C extends IUiComponent, D extends IUiComponentData>
   extends AbstractViewElementFactory<C, D>
   implements IUiComponentFactory<C, D>
{
   // Protected Constructor

   /**
    * 
    *
    * @param context
    *        UI context
    * @param typeDefinition
    *        Type definition used as default
    *
    * @throws IllegalArgumentException
    *         <br />• {@inheritDoc}
    */
   protected AbstractUiComponentFactory
      (final IUIContext context,
       final TypeDefinition<D> typeDefinition)
      throws IllegalArgumentException
   {
      super(context, typeDefinition);
   }

   /**
    * {@inheritDoc}
    *
    * • Sets additional properties from {@code data} (see
    * {@link #setLayoutProperties setLayoutProperties()}) after creating
    * {@code element}.
    *
    * @param viewFactory
    *        {@inheritDoc}
    * @param controller
    *        {@inheritDoc}
    * @param parent
    *        {@inheritDoc}
    * @param data
    *        {@inheritDoc}
    *
    * @return {@inheritDoc}
    *
    * @throws CantCreateFacesElementException
    *         <br />• {@inheritDoc}
    * @throws IllegalArgumentException
    *         <br />• {@inheritDoc}
    * @throws NullPointerException
    *         <br />• {@inheritDoc}
    */
   @Override
   public C createElement
      (final IViewFactory viewFactory,
       final IController controller,
       final IViewElement parent,
       final IFacesElementData data)
      throws CantCreateFacesElementException
   {
      // The base creates the element and sets its properties; the layout limits are applied
      // afterwards, to the preferred size the element has at that point.
      final C result = super.createElement(viewFactory, controller, parent, data);

      // Unchecked cast: at runtime only the erased bound IUiComponentData is checked.
      setLayoutProperties(controller, (D) data, result);

      return result;
   }


   // Protected Methods

   /**
    * Sets layout properties of {@code element}.
    * 
    * @param controller
    *        Controller of the surrounding form
    * @param data
    *        Serializable data object
    * @param element
    *        Output object that receives the specified properties (modified
    *        side-effect)
    * 
    * @throws NullPointerException
    *         <br />• if {@code (data == null)}
    *         <br />• if {@code (element == null)}
    */
   protected void setLayoutProperties
      (final IController controller,
       final D data,
       final C element)
   {
      // The font and the element's preferred size are passed to toInt as references for converting
      // the data's size values.
      final Font font = this.context.getUIContext().getFont(null);
      // Both blocks below use this original size as the reference for converting size values. The
      // minimum block grows the preferred size left by the maximum block.
      final Dimension preferredSize = element.getPreferredSize();

      // A missing maximum side becomes Integer.MAX_VALUE, meaning unbounded in that direction.
      if ((data.getMaximumWidth() != null) || (data.getMaximumHeight() != null))
      {
         int maximumWidth, maximumHeight;

         if (data.getMaximumWidth() == null)
         {
            maximumWidth = Integer.MAX_VALUE;
         }
         else
         {
            maximumWidth = StructureUtilities.toInt(data.getMaximumWidth(), font, preferredSize.width);
            // Negative results are clamped to 0.
            maximumWidth = Math.max(0, maximumWidth);
         }

         if (data.getMaximumHeight() == null)
         {
            maximumHeight = Integer.MAX_VALUE;
         }
         else
         {
            maximumHeight = StructureUtilities.toInt(data.getMaximumHeight(), font, preferredSize.height);
            maximumHeight = Math.max(0, maximumHeight);
         }

         element.setMaximumSize(new Dimension(maximumWidth, maximumHeight));

         // Shrinks the preferred size to fit the maximum. Example: preferred 200x50 with maximum
         // width 120 gives 120x50.
         element.setPreferredSize(new Dimension(
            Math.min(preferredSize.width, maximumWidth),
            Math.min(preferredSize.height, maximumHeight)));
      }

      // Both sides are converted even if only one minimum is given.
      if ((data.getMinimumWidth() != null) || (data.getMinimumHeight() != null))
      {
         int minimumWidth = StructureUtilities.toInt(data.getMinimumWidth(), font, preferredSize.width);
         minimumWidth = Math.max(0, minimumWidth);

         int minimumHeight = StructureUtilities.toInt(data.getMinimumHeight(), font, preferredSize.height);
         minimumHeight = Math.max(0, minimumHeight);

         element.setMinimumSize(new Dimension(minimumWidth, minimumHeight));

         // Grows the preferred size to the minimum. Example: preferred 100x100 with minimum height
         // 150 gives 100x150.
         final Dimension currentPreferredSize = element.getPreferredSize();
         element.setPreferredSize(new Dimension(
            Math.max(currentPreferredSize.width, minimumWidth),
            Math.max(currentPreferredSize.height, minimumHeight)));
      }
   }

   /**
    * {@inheritDoc}
    *
    * <br />• Also sets the following properties:
    *  <br />• enabled ({@link IUiComponent#setEnabled setEnabled()})
    *
    * @param controller
    *        {@inheritDoc}
    * @param parent
    *        {@inheritDoc}
    * @param data
    *        {@inheritDoc}
    * @param element
    *        {@inheritDoc}
    *
    * @throws IllegalArgumentException <br />• {@inheritDoc}
    * @throws NullPointerException <br />• {@inheritDoc}
    */
   @Override
   protected void setProperties
      (final IController controller,
       final IViewElement parent,
       final D data,
       final C element)
   {
      super.setProperties(controller, parent, data, element);

      // Uses the data's "enabled" value, or the type definition's default when it is unset.
      element.setEnabled(this.typeDefinition.getValueOrDefaultAsBoolean(data, "enabled"));
   }
}
