package org.lannorio.model.entity.filter;

import java.util.Collection;
import java.util.UUID;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.entity.entities.IUuidIdentifiedEntity;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.value.functionalinterfaces.IFilter;

/**
 * The {@link UuidIdentifiedFilter} filters by {@link UUID} based identifiers which are applicable to
 * {@link IUuidIdentifiedEntity}.
 *
 */
public class UuidIdentifiedFilter implements IFilter<IModelObject> {

    /**
     * Holds the caller's collection itself, not a copy, so later changes to it change what accept
     * returns.
     */
    private Collection<UUID> ids;

    /**
     * Creates a new {@link UuidIdentifiedFilter} instance using the given collection of {@link UUID UUIDs}.
     *
     * @param ids
     *            The id {@link UUID UUIDs} to filter by.
     */
    public UuidIdentifiedFilter(final Collection<UUID> ids) {
        this.ids = ids;
    }

    /**
     * Creates a new {@link UuidIdentifiedFilter} instance using the given {@link UUID UUIDs}.
     *
     * @param ids
     *            The id {@link UUID UUIDs} to filter by.
     */
    public UuidIdentifiedFilter(final UUID... ids) {
        // Calling with no arguments leaves no ids, so every non-null model object is accepted.
        this.ids = CollectionUtilities.toList(ids);
    }

    /**
     * Rejects null. With no ids, accepts every other model object. Otherwise accepts only keyed
     * IUuidIdentifiedEntity instances whose key id is in ids.
     */
    @Override
    public boolean accept(final IModelObject modelObject) {
        boolean result = false;
        if (modelObject != null) {
            if (!CollectionUtilities.hasContent(ids)) {
                result = true;
            } else
                if (modelObject instanceof IUuidIdentifiedEntity) {
                    result = ((IUuidIdentifiedEntity) modelObject).hasKey()
                                        && ids.contains(((IUuidIdentifiedEntity) modelObject).getKey().getId());
                }
        }
        return result;
    }

}
