/*
 * Renders an Entity wrapper as text by looking up the entity it points to and handing that entity
 * to whatever renderer is registered for the entity's runtime class. The chain runs from the
 * wrapper's key through the application's model to the UI context's renderer registry. Any break
 * in that chain yields a single question mark: a missing key, a missing model, an entity that is
 * not found, or a failed lookup.
 */
package org.lannorio.ui.system.location.locations;

import java.io.IOException;

import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.system.location.locations.Entity;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;
import org.lannorio.value.key.IKey;

/**
 * This renderer can be used to visualize objects of type <code>Entity</code>
 * inside a GUI.
 */
public final class EntityRenderer extends ModelObjectRenderer<Entity> {
    private static final long serialVersionUID = 1L;

    /**
     * This constructor is only for deserialization.
     */
    @SuppressWarnings("UnusedDeclaration")
    public EntityRenderer() {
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
    public EntityRenderer(IUIContext context) throws IllegalArgumentException {
        super(context, Entity.class, false);
    }

    @Override
    public String toText(Object value) {
        if (value == null) {
            return "";
        }

        Entity decodedValue = (Entity)value;

        // Set only after the referenced entity's own text has been appended. An empty text from
        // that renderer still counts, so the result is then "" rather than "?".
        boolean originalEntityTextAdded = false;

        StringBuilder result = new StringBuilder();
        IKey entityKey = decodedValue.getEntityKey();
        if (entityKey != null) {
            IModel model = context.getApp().getModel();

            if (model != null) {
                try {
                    IEntity entity = model.select(entityKey);
                    if (entity != null) {
                        // The renderer is chosen by the entity's runtime class, not by the
                        // declared IEntity type.
                        IStatelessRenderer renderer = context.getUIContext().
                                getRenderer(entity.getClass());

                        String originalText = renderer.toText(entity);
                        result.append(originalText);
                        originalEntityTextAdded = true;
                    }
                }
                catch (UnsupportedOperationException e) {
                    // A failure while selecting or rendering is reported as a warning instead of
                    // propagating. The flag stays false, so the fallback below applies.
                    context.getNotificationHandler().warnExc(this, e);
                }
                catch (IOException e) {
                    context.getNotificationHandler().warnExc(this, e);
                }
            }
        }

        // Example: a null key, a null model or a select that returns null each leave the flag
        // false, and the result is "?".
        if (originalEntityTextAdded == false) {
            result.append('?');
        }

        return result.toString();
    }
}
