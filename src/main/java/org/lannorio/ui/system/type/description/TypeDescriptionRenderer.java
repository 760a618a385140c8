package org.lannorio.ui.system.type.description;

import java.awt.Color;

import org.lannorio.color.ColorUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.description.ITypeDescription;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * This renderer can be used to visualize objects of type
 * <code>ITypeDescription</code> inside a GUI.
 *
 * @param <T>
 *  the type to handle directly via this renderer
 */
@SuppressWarnings("checkstyle:DesignForExtension") // justification is given below
@SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalMissingAbstractBecauseOfUsageOfAbstractClassAsInterface)
public abstract class TypeDescriptionRenderer<T extends ITypeDescription>
    extends ModelObjectRenderer<T> {
    private static final long serialVersionUID = 1L;

    /**
     * This constructor is only for deserialization.
     */
    protected TypeDescriptionRenderer() {
        super();
    }

    /**
     * This constructor initializes the class.
     *
     * @param context
     *  the context to use
     * @param type
     *  the type to handle directly via this renderer
     *
     * @throws IllegalArgumentException
     *  if {@code context} is invalid
     */
    protected TypeDescriptionRenderer(
        IUIContext context,
        Class<T> type) throws IllegalArgumentException {
        super(context, type);
    }

    /**
     * Both overrides are final, so every description renderer shares this color and the
     * source-based description. Subclasses differ only in toText.
     */
    @Override
    protected final Color adjustDescriptionColor(
        Object value,
        Color defaultValue) {
        // The amount 127 matches TypeDescriptionReferenceRenderer. Change both together to keep
        // references and descriptions alike.
        return ColorUtilities.lightColor(defaultValue, 127);
    }

    /**
     * The description is the source text when it has content, otherwise an empty string rather
     * than null. A null value is rendered by the base class.
     */
    @Override
    public final String toDescription(Object value) {
        if (value == null) {
            return super.toDescription(value);
        }

        ITypeDescription decodedValue = (ITypeDescription)value;

        StringBuilder result = new StringBuilder();

        if (StringUtilities.hasContent(decodedValue.getSource()) == true) {
            result.append(decodedValue.getSource());
        }

        return result.toString();
    }
}
