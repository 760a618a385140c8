/*
 * Validates a model object against its type definition and can walk its relations to validate
 * every reachable object. All results are merged into the validation of the starting object.
 */
package org.lannorio.model;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.relation.IRelationDefinition;
import org.lannorio.value.validation.Validation;

public final class ModelUtilities {

    private ModelUtilities() {
        // Private constructor to prevent instantiation.
    }

    public static <O extends IModelObject> Validation check(IContext context, O modelObject,
            boolean checkReferences) {
        // The visited set compares by identity, so objects that are equal but distinct are still
        // each checked.
        return check(context, modelObject, checkReferences,
                Collections.newSetFromMap(new IdentityHashMap<IModelObject, Boolean>()));
    }

    private static <O extends IModelObject> Validation check(IContext context, O modelObject,
            boolean checkReferences, Set<IModelObject> visited) {
        // Marking the object before recursing stops cycles such as A to B to A from looping
        // forever.
        visited.add(modelObject);
        // The type definition is looked up by the object's runtime class, not by the declared type
        // O.
        TypeDefinition<O> typeDefinition = context.getTypeContext().getTypeDefinition((Class<O>)modelObject.getClass());
        Validation result = typeDefinition.check(modelObject);
        if (checkReferences) {
            for (IRelationDefinition<O, ?, ?> referenceDefinition : CollectionUtilities.toSafeList(typeDefinition.getRelationDefinitions())) {
                // Null relation lists become empty ones, and null entries are skipped below.
                for (IModelObject reference : CollectionUtilities.toSafeCollection((Collection<? extends IModelObject>)referenceDefinition.getReferences(modelObject))) {
                    if (reference != null && !visited.contains(reference)) {
                        // Each reference's validation is added into this object's result, so the
                        // top-level call returns one combined validation.
                        result.add(check(context, reference, checkReferences, visited));// RECURSION
                    }
                }
            }
        }
        return result;
    }

}
