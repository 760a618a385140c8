/*
 * Copies the purpose, title and path type from PathSelectorData onto a path selector control,
 * taking the type definition's default values for purpose and type when the data leaves them null.
 * Subclasses fix the concrete control type.
 */
package org.lannorio.ui.faces.combinedcontrol.combinedcontrols.pathselector;

import org.lannorio.filesystem.LocationSelectionPurpose;
import org.lannorio.filesystem.PathType;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.combinedcontrol.combinedcontrols.pathselector.data.PathSelectorData;
import org.lannorio.ui.faces.control.AbstractControlFactory;
import org.lannorio.ui.faces.controller.IController;

/**
 * This class implements an abstract {@link IPathSelector}-{@link IControlFactory}.
 *
 * @param <C>
 *           The type of control the factory produces.
 */
public abstract class AbstractPathSelectorFactory<C extends IPathSelector> extends
      AbstractControlFactory<C, PathSelectorData> {

   /**
    * Creates a new instance of the class.
    *
    * @param context
    *           The context to use. Must not be <code>null</code>.
    */
   protected AbstractPathSelectorFactory(final IUIContext context) {
      // The context is dereferenced here, so it must not be null; the PathSelectorData type
      // definition found here is later read for defaults.
      super(context, context.getTypeContext().getTypeDefinition(PathSelectorData.class));
   }

   @Override
   protected void setProperties(final IController controller, final IViewElement parent, final PathSelectorData data,
         final C element) {
      super.setProperties(controller, parent, data, element);

      // A null purpose falls back to the default declared for the purpose value, so setPurpose,
      // which rejects null, gets a value.
      final LocationSelectionPurpose purpose = (data.getPurpose() != null) ? data.getPurpose()
            : (LocationSelectionPurpose) typeDefinition.getValueDefinition(PathSelectorData.PROPERTY_PURPOSE)
                  .getDefaultValue();

      element.setPurpose(purpose);

      final String title = data.getTitle();

      // The title is passed on unchanged, null included, since setTitle accepts null.
      element.setTitle(title);

      // Same fallback as for purpose, using the default declared for the type value.
      final PathType type = (data.getType() != null) ? data.getType() : (PathType) typeDefinition
            .getValueDefinition(PathSelectorData.PROPERTY_TYPE).getDefaultValue();

      element.setType(type);
   }

}
