package org.lannorio.ui.csl.description;

import org.lannorio.csl.description.CslAttributeDescription;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * Provides programmatic text representations for {@link CslAttributeDescription}s.
 */
public final class CSLAttributeDescriptionRenderer extends ModelObjectRenderer<CslAttributeDescription> {

    /**
     * Kept fixed so serialized renderers stay readable across builds; change it only with an
     * incompatible change to the serialized fields.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Creates a new CSLAttributeDescriptionRenderer.
     *
     * @see ModelObjectRenderer#ModelObjectRenderer()
     */
    public CSLAttributeDescriptionRenderer() {
        super();
    }

    /**
     * Creates a new CSLAttributeDescriptionRenderer.
     *
     * @param context
     *        {@link ModelObjectRenderer#getContext()}
     * @throws IllegalArgumentException
     *         See {@link ModelObjectRenderer#ModelObjectRenderer(IUIContext, Class, boolean)}.
     * @see ModelObjectRenderer#ModelObjectRenderer(IUIContext, Class, boolean)
     */
    public CSLAttributeDescriptionRenderer(final IUIContext context) throws IllegalArgumentException {
        // Registers CslAttributeDescription as the handled type for this renderer.
        super(context, CslAttributeDescription.class, false);
    }

    @Override
    public String toText(final Object value) {
        // A null value gets the superclass's null text, so the cast below is never reached with
        // null.
        if (value == null) {
            return super.toText(value);
        }// if

        // Any value that is not a CslAttributeDescription fails here with a ClassCastException.
        final CslAttributeDescription decodedValue = (CslAttributeDescription) value;

        final StringBuilder result = new StringBuilder();

        if (StringUtilities.hasContent(decodedValue.getName())) {
            result.append(decodedValue.getName());
        } else {
            // A name without content renders as "?", so the text is never empty.
            result.append('?');
        }// if..else

        return result.toString();
    }
}
