package org.lannorio.apps.openteam.service.model.settings.v4.storedteamview;

import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * Renderer for StoredTeamViews.
 *
 */
public final class StoredTeamViewRenderer extends ModelObjectRenderer<StoredTeamView> {

    private static final long serialVersionUID = 1L;

    /**
     * Creates a new instance.
     */
    public StoredTeamViewRenderer() {

        super();
    }

    /**
     * Creates a new instance.
     *
     * @param context The UI context when creating the new instance.
     *
     * @throws IllegalArgumentException if {@code context == null}.
     */
    public StoredTeamViewRenderer(IUIContext context)
        throws IllegalArgumentException {

        super(context, StoredTeamView.class, false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toText(Object value) {

        if (value == null) {

            // Null is left to the base renderer, and only non-null values are cast. A value that
            // is not a StoredTeamView throws ClassCastException.
            return super.toText(value);
        }

        StoredTeamView decodedValue = (StoredTeamView) value;

        StringBuilder result = new StringBuilder();

        if (StringUtilities.hasContent(decodedValue.getSummary())) {

            result.append(decodedValue.getSummary());

        } else {
            // The summary may still be null or empty on an unsaved view, so "?" keeps the rendered
            // text non-empty.
            result.append('?');
        }

        return result.toString();
    }
}
