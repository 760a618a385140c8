/*
 * Registers the model object types the employee package adds for skill kinds: the base SkillKind
 * class and TaskAndProductSkillKind. createNewModelObjectTypes turns each class into a
 * ModelObjectType with the inherited toModelObjectType and returns them together in one keyed
 * list.
 */
package org.lannorio.apps.openteam.service.model.v10.employee;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.models.business.v5.resource.skill.SkillKind;
import org.lannorio.system.type.provider.AbstractModelObjectTypesProvider;
import org.lannorio.system.type.provider.ModelObjectType;
import org.lannorio.value.key.IKey;

/**
 * Custom type provider for the skill kinds of the employee package.
 */
public final class SkillKindTypesProvider
        extends AbstractModelObjectTypesProvider
{

    /**
     * @see org.lannorio.system.type.provider.AbstractModelObjectTypesProvider#AbstractModelObjectTypesProvider
     */
    public SkillKindTypesProvider(
            IContext context)
                    throws IllegalArgumentException
    {
        super(context);
    }

    //  public methods

    // AbstractModelObjectTypesProvider

    /**
     * @see org.lannorio.system.type.provider.AbstractModelObjectTypesProvider#createNewModelObjectTypes
     */
    @SuppressWarnings("unchecked")
    @Override
    protected IIndexedList<IKey, ModelObjectType> createNewModelObjectTypes()
    {
        // A new list is built on each call, so no two results share a list.
        final IIndexedList<IKey, ModelObjectType> result = new IndexedList<>();

        result.add(toModelObjectType(SkillKind.class));
        // Any other skill kind class must be added here as well, or it gets no ModelObjectType
        // from this provider.
        result.add(toModelObjectType(TaskAndProductSkillKind.class));

        return result;
    }

}
