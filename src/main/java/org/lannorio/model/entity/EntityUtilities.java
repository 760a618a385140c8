/*
 * Compares entities, flattens entity graphs, diffs an original entity against a modified one into
 * model modifications, resolves the class that an XPath leads to, reads values with default
 * fallback, and builds entities or indexed lists from raw inputs. Each entity's attributes come
 * from a TypeDefinition, looked up through the IContext's type context by runtime class or passed
 * in by the caller. The diff starts at getModifications, which collects value updates first and
 * then hands each relation attribute to one of three helpers. Those helpers call getModifications
 * again for references present in both entities. Equality works the same way through
 * areEqualExpress, and the class keeps no state of its own.
 */
package org.lannorio.model.entity;

import java.awt.datatransfer.Transferable;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.model.IEntity;
import org.lannorio.model.entity.source.IEntitiesProvider;
import org.lannorio.model.entity.source.ListEntitySource;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.model.modification.modifications.InsertReferenceModelModification;
import org.lannorio.model.modification.modifications.MoveReferenceModelModification;
import org.lannorio.model.modification.modifications.RemoveReferenceModelModification;
import org.lannorio.model.modification.modifications.UpdateReferenceModelModification;
import org.lannorio.model.modification.modifications.UpdateValueModelModification;
import org.lannorio.system.clipboard.ClipboardTransferable;
import org.lannorio.system.clipboard.TransferDataItem;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.ForeignReference;
import org.lannorio.system.type.definition.attribute.relation.IListRelationDefinition;
import org.lannorio.system.type.definition.attribute.relation.IRelationDefinition;
import org.lannorio.system.type.definition.attribute.relation.definitions.ReferenceDefinition;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;
import org.lannorio.value.Assertions;
import org.lannorio.value.functionalinterfaces.IFilter;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.IKeyOwner;
import org.lannorio.value.key.KeyUtilities;
import org.lannorio.xml.xpath.UnsupportedXPathException;
import org.lannorio.xml.xpath.XPath;
import org.w3c.dom.Node;

public final class EntityUtilities {

    /**
     * The private constructor blocks instantiation, since every member is static.
     */
    private EntityUtilities() {
    }

    /**
     * Foreign references are equal when KeyUtilities considers their keys equal; a null reference
     * contributes a null key, so two nulls are compared as two null keys.
     */
    public static boolean areEqual(ForeignReference<?> value_1, ForeignReference<?> value_2) {
        return KeyUtilities.areEqual(value_1 == null ? null : value_1.getKey(), value_2 == null ? null : value_2.getKey());
    }

    /**
     * Only the context is checked; null entities are handled by areEqualExpress. checkReferences_
     * decides whether relation attributes count at all, and checkReferenceOrder_ whether list
     * relations are compared position by position.
     */
    public static <E extends IEntity> boolean areEqual(IContext context_, E value_1, E value_2, boolean checkReferences_, boolean checkReferenceOrder_) throws IllegalArgumentException {
        Assertions.assertNotNull("context", context_);

        return areEqualExpress(context_, value_1, value_2, checkReferences_, checkReferenceOrder_);
    }

    /**
     * Identical references, including two nulls, are equal, and exactly one null is unequal; past
     * these checks both entities are non-null.
     */
    private static <E extends IEntity> boolean areEqualExpress(IContext context_, E value_1, E value_2, boolean checkReferences_, boolean checkReferenceOrder_) {
        if (value_1 == value_2) {
            return true;
        } else if ((value_1 == null) || (value_2 == null)) {
            return false;
        }

        // The runtime classes must match exactly, so a subclass instance never equals a superclass
        // instance even when every attribute matches.
        if (!value_1.getClass().equals(value_2.getClass())) {
            return false;
        }

        // Looking up by value_1's class covers both entities, because their classes were just
        // shown to be equal.
        TypeDefinition<E> definition = context_.getTypeContext().getTypeDefinition((Class<E>)value_1.getClass());

        for (IAttributeDefinition<E, ?> attribute : definition.getAttributeDefinitions()) {
            if (attribute instanceof IValueDefinition) {
                if (!attribute.areAttributeValuesEqual(value_1, value_2)) {
                    return false;
                }

            } else if (checkReferences_) {
                // Reference counts must match first, because the key-based loop below only walks
                // value_1's references; an extra reference in value_2 is caught only here.
                int referenceCount = ((IRelationDefinition<E, ?, ?>) attribute).getReferenceCount(value_1);
                if (referenceCount != ((IRelationDefinition<E, ?, ?>) attribute).getReferenceCount(value_2)) {
                    return false;
                }

                if (referenceCount > 0) {
                    // With order checked, list relations compare index by index, so [A,B] against
                    // [B,A] fails at r = 0.
                    if (checkReferenceOrder_ && (attribute instanceof IListRelationDefinition<?, ?, ?>)) {
                        for (int r = 0; r < referenceCount; r++) {
                            if (!areEqualReferences(context_,
                                                    (IListRelationDefinition<E, ?, ?>) attribute, value_1, value_2,
                                                    r)) {
                                return false;
                            }
                        }

                    } else {
                        // Without order, the raw value is normalised to a collection: a Map gives
                        // its values, a Collection is used as is, and a single reference is
                        // wrapped. Each of value_1's keys is then looked up in both entities, so
                        // [A,B] matches [B,A].
                        Object object = ((IRelationDefinition<E, ?, ?>) attribute).getRawValue(value_1);
                        Collection<IKeyOwner<IKey>> references;
                        if (object instanceof Map<?, ?>) {
                            references = ((Map<?, IKeyOwner<IKey>>) object).values();
                        } else if (object instanceof Collection<?>) {
                            references = (Collection<IKeyOwner<IKey>>) object;
                        } else {
                            references = CollectionUtilities.toCollection((IKeyOwner<IKey>) object);
                        }

                        for (IKeyOwner<IKey> reference : references) {
                            if (!areEqualReferences(context_,
                                                    (IRelationDefinition<E, ?, ?>) attribute, value_1, value_2,
                                                    checkReferenceOrder_, reference.getKey())) {
                                return false;
                            }
                        }
                    }
                }
            }
        }

        return true;
    }

    /**
     * Looks one reference up by key in both entities. Foreign references compare keys only, while
     * owned references compare the referenced entities deeply. The nested comparison always checks
     * references and order, whatever flags the caller passed.
     */
    private static <E extends IEntity> boolean areEqualReferences(IContext context_, IRelationDefinition<E, ?, ?> definition_, E value_1, E value_2, boolean checkReferenceOrder_, IKey reference_) {
        boolean result;
        if (definition_.isForeignReference()) {
            result = areEqual(definition_.getForeignReference(value_1, reference_),
                                                 definition_.getForeignReference(value_2, reference_));
        } else {
            result = areEqualExpress(context_,
                                                 (IEntity) definition_.getReference(value_1, reference_),
                                                 (IEntity) definition_.getReference(value_2, reference_),
                                                 true, true);
        }
        return result;
    }

    /**
     * Index-based twin of the key-based comparison, used for ordered list relations, with the same
     * foreign-versus-owned rule and the same forced flags for nested entities.
     */
    private static <E extends IEntity> boolean areEqualReferences(IContext context_, IListRelationDefinition<E, ?, ?> definition_, E value_1, E value_2, int referenceIndex_) {
        boolean result;
        if (definition_.isForeignReference()) {
            result = areEqual(definition_.getForeignReference(value_1, referenceIndex_),
                                                 definition_.getForeignReference(value_2, referenceIndex_));
        } else {
            result = areEqualExpress(context_,
                                                 (IEntity) definition_.getReference(value_1, referenceIndex_),
                                                 (IEntity) definition_.getReference(value_2, referenceIndex_),
                                                 true, true);
        }
        return result;
    }

    /**
     * Wraps the indexed list in a ListEntitySource bound to the given context and entity type.
     */
    public static <E extends IEntity> IEntitiesProvider<E> createEntitiesProvider(IContext context_, Class<E> type_, IIndexedList<IKey, E> entities_) {
        IEntitiesProvider<E> result = new ListEntitySource<>(context_, type_, entities_);
        return result;
    }

    /**
     * Returns the graph flattened in depth-first pre-order; a null entity yields an empty list
     * rather than null.
     */
    public static List<IEntity> dumpDFSEntity(IContext context_, IEntity entity_, IEntityReviser reviser_) throws IllegalArgumentException {
        Assertions.assertNotNull("context", context_);

        List<IEntity> result = new ArrayList<IEntity>();

        if (entity_ != null) {
            dumpDFSEntity(context_, entity_, reviser_, result);
        }

        return result;
    }

    /**
     * Each entity is added before its references. The reviser only filters what goes into the
     * result, so references of a rejected entity are still visited. Order follows
     * getRelationDefinitions and then each relation's getReferences.
     */
    private static void dumpDFSEntity(IContext context_, IEntity entity_, IEntityReviser reviser_, List<IEntity> result) {
        if ((reviser_ == null) || reviser_.isConsidered(entity_)) {
            result.add(entity_);
        }

        TypeDefinition<IEntity> typeDefinition = context_.getTypeContext().getTypeDefinition((Class<IEntity>)entity_.getClass());

        for (IRelationDefinition<IEntity, ?, ?> relation : typeDefinition.getRelationDefinitions()) {
            if (relation.hasReferences(entity_)) {
                for (Object reference : relation.getReferences(entity_)) {
                    dumpDFSEntity(context_, (IEntity) reference, reviser_, result);
                }
            }
        }
    }

    /**
     * Works on a clone, so entity_ itself is never changed. Only editable value attributes whose
     * current value is null are reset; relations and non-editable attributes keep the cloned
     * state.
     */
    public static <E extends IEntity> E fillMissingValuesWithDefaults(TypeDefinition<E> typeDefinition_, E entity_)
            throws CloneNotSupportedException, IllegalArgumentException {
        Assertions.assertNotNull("typeDefinition", typeDefinition_);
        Assertions.assertNotNull("entity", entity_);

        E result = typeDefinition_.createClone(entity_);

        if (typeDefinition_.hasAttributes()) {
            for (IAttributeDefinition<E, ?> definition : typeDefinition_.getAttributeDefinitions()) {
                if (definition.isEditable() && (definition instanceof IValueDefinition<?, ?>)
                        && (definition.getValue(result) == null)) {
                    definition.reset(result);
                }
            }
        }

        return result;
    }

    /**
     * Lists the modifications that turn originalEntity_ into modifiedEntity_: value updates first,
     * then relation changes in attribute order. The list starts as null and is created lazily when
     * relation changes appear, so callers must expect null.
     */
    public static <E extends IEntity> List<IModelModification> getModifications(IContext context_, TypeDefinition<E> typeDefinition_,
                                                                                IFilter<IAttributeDefinition<?, ?>> attributeFilter_,
                                                                                E originalEntity_, E modifiedEntity_) {
        // A null filter is replaced by one that accepts every attribute.
        IFilter<IAttributeDefinition<?, ?>> attributeFilter = (attributeFilter_ == null) ? (v -> true) : attributeFilter_;

        List<IModelModification> result = null;


        {
            // Value attributes are handled here in one pass, which is why the loop below only
            // looks at relation attributes.
            Collection<IModelModification> updates= CollectionUtilities.filterAndMap(null, val -> val, getUpdateValuesModification(typeDefinition_, attributeFilter, originalEntity_, modifiedEntity_));
            result = CollectionUtilities.addItems(result, updates);
        }

        int attributeCount = typeDefinition_.getAttributeCount();
        // Accepted relations go to one of three helpers: a ReferenceDefinition to the
        // single-reference diff, other list relations to the indexed diff, and non-list relations
        // to the unindexed diff, which receives the attribute index.
        for (int i = 0; i < attributeCount; i++) {
            IAttributeDefinition<E, ?> attributeDefinition = typeDefinition_.getAttributeDefinition(i);

            if (attributeFilter.accept(attributeDefinition)) {
                if (attributeDefinition instanceof IRelationDefinition<?, ?,?>) {

                    List<? extends IModelModification> referenceModifications;

                    if (attributeDefinition instanceof IListRelationDefinition<?, ?, ?>) {
                        // Reference modifications...
                        if (attributeDefinition instanceof ReferenceDefinition<?, ?>) {
                            referenceModifications = getReferenceModifications(context_, attributeFilter, originalEntity_, modifiedEntity_, (ReferenceDefinition<E, IEntity>)attributeDefinition);
                        }
                        // Reference lists modifications
                        else {
                            referenceModifications = getRelationWithIndexModifications(context_, attributeFilter, originalEntity_, modifiedEntity_, (IListRelationDefinition<E, ?, IEntity>)attributeDefinition);
                        }


                    } else {
                        // Reference lists without index modifications
                        referenceModifications = getRelationWithoutIndexModifications(context_, typeDefinition_, attributeFilter, originalEntity_, modifiedEntity_, i);
                    }

                    if (CollectionUtilities.hasContent(referenceModifications)) {
                        if (result == null) {
                            result = new ArrayList<>();
                        }
                        result.addAll(referenceModifications);
                    }

                }
            }
        }
        return result;
    }


    /**
     * A changed key, including null against non-null, yields one UpdateReferenceModelModification
     * carrying both entities. With the same non-null key, only non-aggregation references are
     * diffed recursively, so an aggregated entity is compared by key alone. Returns null when
     * nothing changed.
     */
    private static <E extends IEntity> List<? extends IModelModification> getReferenceModifications(IContext context_, IFilter<IAttributeDefinition<?, ?>> attributeFilter_, E originalEntity_, E modifiedEntity_, ReferenceDefinition<E, IEntity> referenceDefinition_) {

        List<IModelModification> result=null;

        IEntity oldValue = referenceDefinition_.getReference(originalEntity_);
        IEntity newValue = referenceDefinition_.getReference(modifiedEntity_);

        if (!KeyUtilities.areEqual(oldValue == null?null:oldValue.getKey(), newValue == null ? null: newValue.getKey())) {
            result = CollectionUtilities.addItems(result,
                                                  new UpdateReferenceModelModification(originalEntity_, referenceDefinition_.getName(),oldValue, newValue));
        } else if (oldValue != null) {
            if (newValue != null) {
                if (referenceDefinition_.getAssociationType() != AssociationType.Aggregation) {

                    TypeDefinition<IEntity> typeDefinition = context_.getTypeContext().getTypeDefinition((Class<IEntity>)oldValue.getClass());
                    List<IModelModification> subModifications = getModifications(context_, typeDefinition, attributeFilter_, oldValue, newValue);
                    if (CollectionUtilities.hasContent(subModifications)) {
                        result = CollectionUtilities.addItems(result, subModifications);
                    }
                }
            }
        }

        return result;
    }


    /**
     * Matches references by key. This pass walks the original list from last index to first,
     * records removals at their original index and diffs survivors recursively. Removals come out
     * highest index first, so applying them in order never shifts an index still to be removed.
     */
    private static <E extends IEntity> List<? extends IModelModification> getRelationWithIndexModifications(IContext context_, IFilter<IAttributeDefinition<?, ?>> attributeFilter_, E originalEntity_, E modifiedEntity_, IListRelationDefinition<E, ?,IEntity> relationDefinition_) {
        List<IModelModification> result=null;
        if (relationDefinition_.hasReferences(originalEntity_)) {
            String attributeName = relationDefinition_.getName();

            IIndexedList<IKey, IEntity> auxiliaryOriginalRelationIndex = new IndexedList<>();

            TypeDefinition<IEntity> typeDefinition = null;

            result = new ArrayList<>();

            int referenceCount = relationDefinition_.getReferenceCount(originalEntity_);

            // FROM END TO BEGIN
            for (int i = referenceCount - 1; i >= 0; i--) {
                IEntity originalReference = relationDefinition_.getReference(originalEntity_, i);

                IEntity modifiedReference = relationDefinition_.getReference(modifiedEntity_, originalReference.getKey());

                if (modifiedReference == null) {
                    IModelModification modification = new RemoveReferenceModelModification(originalEntity_.getKey(), attributeName,i, originalReference);
                    result.add(modification);
                } else {
                    // Prepending while walking backward leaves the survivors in original order.
                    auxiliaryOriginalRelationIndex.add(0, originalReference);

                    // The type definition is looked up again only when the referenced class
                    // changes, so a list of one type needs a single lookup.
                    if ((typeDefinition == null) || !typeDefinition.getType().equals(originalReference.getClass())) {
                        typeDefinition = context_.getTypeContext().getTypeDefinition((Class<IEntity>)originalReference.getClass());
                    }

                    List<? extends IModelModification> subModifications = getModifications(context_, typeDefinition, attributeFilter_, originalReference, modifiedReference);

                    if (CollectionUtilities.hasContent(subModifications)) {
                        result.addAll(subModifications);
                    }
                }
            }

            // Builds the modified order restricted to survivors, so positions compare like with
            // like. For original [A,B,C,D] and modified [C,A,E]: removals D at 3, then B at 1;
            // survivors [A,C]; modified survivors [C,A].
            IIndexedList<IKey, IEntity> auxiliaryModifiedRelationIndex = new IndexedList<>();

            referenceCount = relationDefinition_.getReferenceCount(modifiedEntity_);

            for (int i = 0; i < referenceCount; i++) {
                IEntity modifiedReference = relationDefinition_.getReference(modifiedEntity_, i);

                IEntity originalReference = auxiliaryOriginalRelationIndex.get(modifiedReference.getKey());

                if (originalReference != null) {
                    auxiliaryModifiedRelationIndex.add(originalReference);
                }
            }

            referenceCount = auxiliaryOriginalRelationIndex.size();

            for (int i = 0; i < referenceCount; i++) {

                // Every survivor whose survivor-list position differs gets a move keyed by its own
                // key. In the example, A moves 0 to 1 and C moves 1 to 0, so a swap produces two
                // moves.
                int newIndex = auxiliaryModifiedRelationIndex.indexOf(auxiliaryOriginalRelationIndex.getKey(i));
                if (i != newIndex) {
                    IModelModification modification = new MoveReferenceModelModification(auxiliaryOriginalRelationIndex.getKey(i), attributeName,i, newIndex);
                    result.add(modification);
                }
            }

            // References whose key is absent from the original are inserts at their index in the
            // modified list; in the example, E is inserted at 2.
            referenceCount = relationDefinition_.getReferenceCount(modifiedEntity_);

            for (int i = 0; i < referenceCount; i++) {
                IEntity modifiedReference = relationDefinition_.getReference(modifiedEntity_, i);

                IEntity originalReference = relationDefinition_.getReference(originalEntity_, modifiedReference.getKey());

                if (originalReference == null) {
                    IModelModification modification = new InsertReferenceModelModification(originalEntity_.getKey(), attributeName, i, modifiedReference);
                    result.add(modification);
                }
            }
        } else if (relationDefinition_.hasReferences(modifiedEntity_)) {
            String attributeName = relationDefinition_.getName();
            int index=0;
            result = new ArrayList<>();
            for (IEntity insertedReference : relationDefinition_.getReferences(modifiedEntity_)) {
                IModelModification modification = new InsertReferenceModelModification(originalEntity_.getKey(), attributeName, index++, insertedReference);
                result.add(modification);
            }
        }

        return result;
    }

    /**
     * Same key matching as the indexed diff, but the relation has no positions. Removals and
     * inserts therefore carry index -1 and no moves are produced.
     */
    private static <E extends IEntity> List<? extends IModelModification> getRelationWithoutIndexModifications(IContext context_, TypeDefinition<E> typeDefinition_, IFilter<IAttributeDefinition<?, ?>> attributeFilter_, E originalEntity_, E modifiedEntity_, int attributeIndex_) {

        IRelationDefinition<E, ?,IEntity> relationDefinition =  (IRelationDefinition<E, ?,IEntity>)typeDefinition_.getRelationDefinition(attributeIndex_);

        List<IModelModification> result=null;

        if (relationDefinition.hasReferences(originalEntity_)) {
            String attributeName = relationDefinition.getName();

            TypeDefinition<IEntity> typeDefinition = null;

            result = new ArrayList<>();

            // Original references missing from the modified entity become removals; the ones
            // present in both are diffed recursively.
            for (IEntity originalReference : relationDefinition.getReferences(originalEntity_)) {

                IEntity modifiedReference = relationDefinition.getReference(modifiedEntity_, originalReference.getKey());

                if (modifiedReference == null) {
                    IModelModification modification = new RemoveReferenceModelModification(originalEntity_.getKey(), attributeName, -1, originalReference);
                    result.add(modification);
                } else {

                    if ((typeDefinition == null) || !typeDefinition.getType().equals(originalReference.getClass())) {
                        typeDefinition = context_.getTypeContext().getTypeDefinition((Class<IEntity>)originalReference.getClass());
                    }

                    List<? extends IModelModification> subModifications = getModifications(context_, typeDefinition, attributeFilter_, originalReference, modifiedReference);

                    if (CollectionUtilities.hasContent(subModifications)) {
                        result.addAll(subModifications);
                    }
                }
            }

            // Each modified reference whose key is absent from the original becomes an insert.
            for (IEntity modifiedReference : relationDefinition.getReferences(modifiedEntity_)) {

                IEntity originalReference = relationDefinition.getReference(originalEntity_, modifiedReference.getKey());

                if (originalReference == null) {
                    IModelModification modification = new InsertReferenceModelModification(originalEntity_.getKey(), attributeName, -1, modifiedReference);
                    result.add(modification);
                }
            }
        } else if (relationDefinition.hasReferences(modifiedEntity_)) {
            String attributeName = typeDefinition_.getAttributeDefinition(attributeIndex_).getName();
            result = new ArrayList<>();
            for (IEntity insertedReference : relationDefinition.getReferences(modifiedEntity_)) {
                IModelModification modification = new InsertReferenceModelModification(originalEntity_.getKey(), attributeName,-1, insertedReference);
                result.add(modification);
            }
        }

        return result;
    }

    /**
     * Returns the class reached by following the path from type_; an empty path returns type_
     * itself. For example, if a path a/b names a relation a to type T, and b is a relation of T to
     * U, the result is U. A non-empty path from a non-entity type, a first step that is not a
     * relation, or a first node that is not an element throws IllegalArgumentException.
     */
    public static Class<?> getType(IContext context_, Class<?> type_, XPath path_) throws IllegalArgumentException {
        Assertions.assertNotNull("context", context_);
        Assertions.assertNotNull("type", type_);
        Assertions.assertNotNull("path", path_);

        if (!IEntity.class.isAssignableFrom(type_)) {
            if (path_.isEmpty()) {
                return type_;
            } else {
                throw new IllegalArgumentException("path");
            }
        } else {
            if (path_.isEmpty()) {
                return type_;
            }

            Class<?> result = null;

            TypeDefinition<?> typeDefinition = context_.getTypeContext().getTypeDefinition(type_);

            switch (path_.firstElement().getNodeType()) {
                case Node.ELEMENT_NODE: {
                    int offset;

                    // When the first node is followed by an element node and an attribute node,
                    // those three elements form one step; otherwise a step is one element.
                    // Example: a path of element, element, attribute, element nodes resolves the
                    // first element's relation, then continues with the one-element remainder.
                    if ((path_.size() >= 3)
                        && (path_.get(1).getNodeType() == Node.ELEMENT_NODE)
                        && (path_.get(2).getNodeType() == Node.ATTRIBUTE_NODE)) {

                        offset = 3;
                    } else {
                        offset = 1;
                    }

                    // Only the first node's name picks the relation. In a three-node step, the
                    // following element and attribute nodes are skipped without affecting the
                    // resolved type.
                    IAttributeDefinition<?, ?> definition = typeDefinition.getAttributeDefinition(path_.get(0).getName());

                    // A value attribute cannot be navigated, so only relations yield a type. Each
                    // step's reference type becomes the start type for resolving the remaining
                    // path.
                    if (definition instanceof IRelationDefinition<?, ?, ?>) {
                        if (path_.size() == offset) {
                            result = ((IRelationDefinition<?, ?, ?>) definition).getReferenceType();
                        } else {
                            result = getType(context_, ((IRelationDefinition<?, ?, ?>) definition).getReferenceType(), path_.subPath(offset));
                        }
                    } else {
                        throw new IllegalArgumentException("path");
                    }

                    break;
                }

                case Node.ATTRIBUTE_NODE: {
                    throw new IllegalArgumentException("path", new UnsupportedXPathException(path_));
                }

                default: {
                    throw new IllegalArgumentException("path", new UnsupportedXPathException(path_));
                }
            }

            return result;
        }
    }


    /**
     * For each accepted value definition whose values differ by areAttributeValuesEqual, adds an
     * update holding the entity key, attribute name, and old and new value. Returns null when the
     * type has no values or nothing differs.
     */
    private static <E extends IEntity> Collection<UpdateValueModelModification> getUpdateValuesModification(TypeDefinition<E> typeDefinition_, IFilter<IAttributeDefinition<?, ?>> attributeFilter_, E originalEntity_, E modifiedEntity_) {
        List<UpdateValueModelModification> result=null;
        if (typeDefinition_.hasValues()) {
            for (IValueDefinition<E, ?> value : typeDefinition_.getValueDefinitions()) {
                if (attributeFilter_.accept(value)) {
                    // Both values are read before the comparison because the modification records
                    // them; the cast requires every attribute value to be Serializable.
                    Serializable oldValue = (Serializable) value.getValue(originalEntity_);
                    Serializable newValue = (Serializable) value.getValue(modifiedEntity_);

                    if (!value.areAttributeValuesEqual(originalEntity_, modifiedEntity_)) {
                        result = CollectionUtilities.addItems(result,new UpdateValueModelModification(originalEntity_.getKey(), value.getName(), oldValue, newValue));
                    }
                }
            }
        }
        return result;
    }


    /**
     * Gets the attribute value as a <code>V</code> value, falling back to the attribute's default value
     * as the flags allow.
     *
     * @throws IllegalArgumentException
     * @throws UnsupportedOperationException
     */
    public static <E extends IEntity, V extends Serializable> V getValue(TypeDefinition<E> typeDefinition_, E entity_, String attribute_, boolean acceptDefault_, boolean acceptInvalidValue_)
            throws IllegalArgumentException, UnsupportedOperationException {
        // After the null checks, delegates to the unchecked name-based variant, which resolves the
        // name to an attribute index.
        Assertions.assertNotNull("typeDefinition", typeDefinition_);
        Assertions.assertNotNull("entity", entity_);
        Assertions.assertNotNull("attribute", attribute_);

        return getValueExpress(typeDefinition_, entity_, attribute_, acceptDefault_, acceptInvalidValue_);
    }

    public static <E extends IEntity, V extends Serializable> V getValueExpress(IContext context_, E entity_, String attribute_, boolean acceptDefault_, boolean acceptInvalidValue_) throws UnsupportedOperationException {
        // The type definition is taken from the entity's runtime class; context and entity are not
        // null-checked.
        TypeDefinition<E> typeDefinition = context_.getTypeContext().getTypeDefinition((Class<E>)entity_.getClass());

        return getValueExpress(typeDefinition, entity_, attribute_, acceptDefault_, acceptInvalidValue_);
    }

    public static <E extends IEntity, V extends Serializable> V getValueExpress(TypeDefinition<E> typeDefinition_, E entity_, int attribute_, boolean acceptDefault_, boolean acceptInvalidValue_)
            throws UnsupportedOperationException {
        // For a valid value, the stored value is always returned. For an invalid value: with both
        // flags set, the stored value is returned, or the default if it is null; with
        // acceptDefault_ only, the default; with neither flag, the stored value is still returned.
        // With acceptInvalidValue_ alone, isValid is skipped entirely.
        IValueDefinition<E, V> valueDefinition = (IValueDefinition<E, V>) typeDefinition_.getValueDefinition(attribute_);

        V result;

        if ((acceptDefault_ || !acceptInvalidValue_) && !valueDefinition.isValid(entity_)) {
            if (acceptDefault_) {
                if (acceptInvalidValue_) {
                    if (valueDefinition.getValue(entity_) == null) {
                        result = valueDefinition.getDefaultValue();
                    } else {
                        result = valueDefinition.getValue(entity_);
                    }
                } else {
                    result = valueDefinition.getDefaultValue();
                }
            } else {
                result = valueDefinition.getValue(entity_);
            }
        } else {
            result = valueDefinition.getValue(entity_);
        }

        return result;
    }

    public static <E extends IEntity, V extends Serializable> V getValueExpress(TypeDefinition<E> typeDefinition_, E entity_, String attribute_, boolean acceptDefault_, boolean acceptInvalidValue_)
            throws UnsupportedOperationException {
        // Resolves the attribute name with indexOf and delegates to the index-based variant.
        return getValueExpress(typeDefinition_, entity_, typeDefinition_.indexOf(attribute_), acceptDefault_, acceptInvalidValue_);
    }

    /**
     * Creates a fresh instance and sets every value attribute from its string in the map. Names
     * missing from the map pass null to setValueAsString, and relations keep their initial state.
     * values_ must be non-null whenever the type has value attributes.
     */
    public static <E extends IEntity> E loadEntity(TypeDefinition<E> typeDefinition_, Map<String, String> values_) throws IllegalArgumentException {
        Assertions.assertNotNull("typeDefinition", typeDefinition_);

        int attributeCount = typeDefinition_.getAttributeCount();

        E result = typeDefinition_.createInstance();

        for (int i = 0; i < attributeCount; i++) {
            IAttributeDefinition<E, ?> attributeDefinition = typeDefinition_.getAttributeDefinition(i);

            if (attributeDefinition instanceof IValueDefinition<?, ?>) {
                String value = values_.get(attributeDefinition.getName());

                try {
                    ((IValueDefinition<E, ?>) attributeDefinition).setValueAsString(result, value);
                } catch (Throwable ex) {
                    // Any failure while parsing or setting a value is rethrown as
                    // IllegalArgumentException naming values, with the original as cause.
                    throw new IllegalArgumentException("values", ex);
                }
            }
        }

        return result;
    }

    /**
     * Only a ClipboardTransferable is accepted, and the result is all or nothing: a single
     * non-entity item makes the whole result null. Null or other transferables give null, and
     * empty transfer data gives an empty list.
     */
    public static Collection<IEntity> toEntities(Transferable transferData_) {
        Collection<IEntity> result;

        if ((transferData_ != null) && (transferData_ instanceof ClipboardTransferable)) {
            result = new ArrayList<>();

            for (TransferDataItem dataItem : ((ClipboardTransferable) transferData_).getTransferData()) {
                if (dataItem.getItem() instanceof IEntity) {
                    result.add((IEntity) dataItem.getItem());
                } else {
                    result = null;
                    break;
                }
            }
        } else {
            result = null;
        }

        return result;
    }

    /**
     * A null list gives null, and an IndexedList input is copied through the IndexedList
     * constructor. Any other list is indexed by each entity's key in list order.
     */
    public static <E extends IEntity> IIndexedList<IKey, E> toEntitiesMap(TypeDefinition<E> typeDefinition_, List<E> entities_) throws IllegalArgumentException {
        Assertions.assertNotNull("typeDefinition", typeDefinition_);

        IIndexedList<IKey, E> result;

        if (entities_ == null) {
            result = null;
        } else if (entities_ instanceof IndexedList<?, ?>) {
            result = new IndexedList<>(entities_);
        } else {
            result = new IndexedList<>(entities_.size());

            for (E entity : entities_) {
                IKey key = entity.getKey();

                result.add(key, entity);
            }
        }

        return result;
    }

    /**
     * Never returns null: a null or empty list yields a new empty IndexedList, and otherwise the
     * list is converted as in toEntitiesMap.
     */
    public static <E extends IEntity> IIndexedList<IKey, E> toSafeEntitiesMap(TypeDefinition<E> typeDefinition_, List<E> entities_) throws IllegalArgumentException {
        if (CollectionUtilities.hasContent(entities_)) {
            return toEntitiesMap(typeDefinition_, entities_);
        } else {
            return new IndexedList<IKey, E>(0);
        }
    }
}
