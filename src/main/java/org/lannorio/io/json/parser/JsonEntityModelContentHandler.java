package org.lannorio.io.json.parser;

import org.lannorio.app.context.IContext;
import org.lannorio.io.converter.IValueDecoder;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.system.type.definition.TypeDefinition;

/**
 * An extended {@link JsonContentHandler} that creates its entity objects with
 * a different instance creation mode.
 *
 * @param <R>
 *            The implemented entity class.
 */
public final class JsonEntityModelContentHandler<R extends IModelObject> extends JsonContentHandler<R> {

    /**
     * Constructor.
     *
     * @param context
     *            The application context.
     * @param valueDecoder
     *            The converter for primitive values that must be decoded before
     *            being added to an entity object or item.
     * @param entityType
     *            The entity type. All root objects in the JSON document are
     *            expected to be of this type.
     *
     * @throws IllegalArgumentException
     *             if any parameter is <code>null</code>.
     */
    public JsonEntityModelContentHandler(IContext context, IValueDecoder valueDecoder, Class<R> entityType) throws IllegalArgumentException {
        // Root objects must be of entityType, and the null checks happen in the base constructors.
        super(context, valueDecoder, entityType);
    }

    /**
     * Creates a default instance for the given entity type.
     *
     * @param <O>
     *            The entity type.
     *
     * @param objectType
     *            The entity type.
     *
     * @return The default instance.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected <O extends IModelObject> O createDefaultObject(Class<O> objectType) {
        // Differs from the base version only in passing true as the second createInstance flag.
        // The base class creates the root object, collection items and references through this
        // method, so all of them get this mode.
        TypeDefinition<IModelObject> typeDefinition = this.context.getTypeContext().getTypeDefinition((Class<IModelObject>) (Class<?>) objectType);

        O result = (O) typeDefinition.createInstance(true, true);

        return result;
    }

}
