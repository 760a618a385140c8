package org.lannorio.apps.openteam.service.model.v9.employee;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.models.business.v4.person.skill.SkillKind;
import org.lannorio.system.type.provider.AbstractModelObjectTypesProvider;
import org.lannorio.system.type.provider.ModelObjectType;
import org.lannorio.value.key.IKey;

/**
 * The type provider for skill kind model objects.
 *
 */
public final class SkillKindTypesProvider
    extends AbstractModelObjectTypesProvider
{

    /**
     * Creates a new {@link SkillKindTypesProvider skill kind types provider}.
     *
     * @param context
     *            The application domain context.
     *
     * @throws IllegalArgumentException
     *             When the argument <code>context</code> is <code>null</code>.
     */
    public SkillKindTypesProvider(IContext context) throws IllegalArgumentException
    {
        super(context);
    }

    // AbstractModelObjectTypesProvider implementation -----------------------------------------------------

    /**
     * {@inheritDoc}
     */
    @Override
    protected IIndexedList<IKey, ModelObjectType> createNewModelObjectTypes()
    {
        // Create the list:
        IIndexedList<IKey, ModelObjectType> result = new IndexedList<>();

        // Add every type of model object:
        result.add(toModelObjectType(SkillKind.class));
        // Both the base skill kind and its task-and-product specialisation are listed, so both are
        // known as model object types. A new skill kind class stays unknown to this provider until
        // it is added here.
        result.add(toModelObjectType(TaskAndProductSkillKind.class));

        // Send the result:
        return result;
    }
    // AbstractModelObjectTypesProvider implementation -----------------------------------------------------
}
