package org.lannorio.ui.system.location.locations;

import org.lannorio.system.location.locations.Path;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * This renderer can be used to visualize objects of type <code>Path</code>
 * inside a GUI.
 */
public final class PathRenderer extends ModelObjectRenderer<Path> {
    private static final long serialVersionUID = 1L;

    /**
     * This constructor is only for deserialization.
     */
    @SuppressWarnings("UnusedDeclaration")
    public PathRenderer() {
        super();
    }

    /**
     * This constructor initializes the class.
     *
     * @param context
     *  the context to use
     *
     * @throws IllegalArgumentException
     *  if {@code context} is invalid
     */
    public PathRenderer(IUIContext context) throws IllegalArgumentException {
        super(context, Path.class, false);
    }

    /**
     * A null value gives an empty string, and a Path without a file gives "?". That way an absent
     * path and a path lacking its file never look alike.
     */
    @Override
    public String toText(Object value) {
        if (value == null) {
            return "";
        }

        Path decodedValue = (Path)value;

        StringBuilder result = new StringBuilder();
        // The file is appended through its string form, so its text is the text shown.
        if (decodedValue.getFile() != null) {
            result.append(decodedValue.getFile());
        }
        else {
            result.append('?');
        }

        return result.toString();
    }
}
