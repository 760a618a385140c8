/*
 * Configures a combo box element from its ComboBoxData after the inherited control properties are
 * applied. The editable flag and the sort mode are each taken from the data when set. When a value
 * is null it means "not defined", and the default declared for that value in the ComboBoxData type
 * definition is used instead.
 */
package org.lannorio.ui.faces.control.controls.combobox;

import org.lannorio.collection.SortMode;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.AbstractControlFactory;
import org.lannorio.ui.faces.control.controls.combobox.data.ComboBoxData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.value.ValueUtilities;

/**
 * The combo box component factory base class.
 * <p>
 *
 * @param <C> the element type
 * @param <V> the alternative value type
 */
public abstract class AbstractComboBoxFactory<C extends IComboBox<V>, V>
    extends AbstractControlFactory<C, ComboBoxData>
{

    /**
     * Creates a new instance.
     *
     * @param context the user interface context
     */
    protected AbstractComboBoxFactory(IUIContext context)
        throws IllegalArgumentException
    {
        // setProperties later reads value defaults through this.typeDefinition, so it must be the
        // ComboBoxData definition looked up here.
        super(context, context.getTypeContext().getTypeDefinition(ComboBoxData.class));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void setProperties(final IController controller, final IViewElement parent, final ComboBoxData data,
                                 final C element)
    {
        // Base properties are applied first, so the combo-specific settings below are applied
        // after them.
        super.setProperties(controller, parent, data, element);

        final boolean editable;
        // The data holds a Boolean, so null is a third state meaning "not set", not false.
        if (data.isEditable() != null)
        {
            editable = data.isEditable().booleanValue();
        }
        else
        {
            // The default is looked up by the value name "editable", which must match a value of
            // the ComboBoxData type definition.
            editable = ValueUtilities
                .toBoolean((Boolean)this.typeDefinition.getValueDefinition("editable").getDefaultValue());
        }
        element.setEditable(editable);

        final SortMode sorting;
        if (data.getSorting() != null)
        {
            sorting = data.getSorting();
        }
        else
        {
            // Same fallback pattern as for editable: a null sorting in the data defers to the type
            // definition's default.
            sorting = (SortMode)this.typeDefinition.getValueDefinition("sorting").getDefaultValue();
        }
        element.setSorting(sorting);
    }
}
