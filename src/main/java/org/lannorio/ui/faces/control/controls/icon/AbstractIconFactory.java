package org.lannorio.ui.faces.control.controls.icon;

import org.lannorio.image.SizeMode;
import org.lannorio.image.icon.IconSize;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.AbstractControlFactory;
import org.lannorio.ui.faces.control.controls.icon.data.IconData;
import org.lannorio.ui.faces.controller.IController;

/**
 * The <code>AbstractIconFactory</code> class and sub-classes instances are in charge to configure
 * {@link IIcon} instances of each {@link IUIContext} to which they are bound.
 *
 * <p>This class extends the {@link AbstractControlFactory}.</p>
 */
public abstract class AbstractIconFactory<C extends IIcon>
    extends AbstractControlFactory<C, IconData>
{
    /* ------------------------------------------------------------- */
    /* ---- Constructors ------------------------------------------- */

    /**
     * Constructor.
     *
     * @param in_context In whose {@link IUIContext} is bound to this type of factories.
     */
    protected AbstractIconFactory(
            final IUIContext in_context)
    {
        // Defaults for iconSize and sizeMode are read from the IconData type definition built
        // here.
        super(
                in_context,
                in_context.getTypeContext().getTypeDefinition(
                        IconData.class));
    }

    /* ------------------------------------------------------------- */
    /* ---- Helpers ------------------------------------------------ */

    /** {@inheritDoc} */
    @Override
    protected void setProperties(
            final IController in_controller,
            final IViewElement in_parent,
            final IconData in_data,
            final C out_element)
    {
        super.setProperties(in_controller, in_parent, in_data, out_element);

        // A null icon size means unset. It is replaced by the IconData default "ExtraSmall", which
        // matches IIcon.DEFAULT_ICON_SIZE, instead of passing null on.
        IconSize iconSize = in_data.getIconSize();
        if (iconSize == null)
        {
            out_element.setIconSize(
                    (IconSize) this.typeDefinition.getValueDefinition(
                            IIcon.PROPERTY_ICON_SIZE).getDefaultValue());
        }
        else
        {
            out_element.setIconSize(iconSize);
        }

        // An icon falls back to "Normal", unlike a gallery or an image, which fall back to Reduce.
        // Keep the IconData annotation and IIcon.DEFAULT_SIZE_MODE in step.
        SizeMode sizeMode = in_data.getSizeMode();
        if (sizeMode == null)
        {
            out_element.setSizeMode(
                    (SizeMode) this.typeDefinition.getValueDefinition(
                            IIcon.PROPERTY_SIZE_MODE).getDefaultValue());
        }
        else
        {
            out_element.setSizeMode(sizeMode);
        }
    }
}
