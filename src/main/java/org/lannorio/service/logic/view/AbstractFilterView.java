package org.lannorio.service.logic.view;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.IEntity;
import org.lannorio.service.core.logic.view.IQueryProperties;
import org.lannorio.value.Assertions;
import org.lannorio.value.functionalinterfaces.IFilter;

/**
 * An abstract view filtering fetched entities.
 * <p>
 * The {@link #executeQuery(IAuthContext, Object)}-method first calls {@link #fetchEntitiesToBeSearched(Object)} for
 * retrieving the entities to be analysed with respect to applied search-filters, then calls {@link #createFilters(Object)}
 * for retrieving the search-filters. After retrieval all retrieved entities are looped and tested against the retrieved
 * search-filters. Any entity not passing any filter is left out of the result. The filtered entities are then
 * sorted using the comparator of {@link #createResultDataComparator(Object)} and returned in the end of that method-call.
 * <p>
 * @param <C> the configuration type enabling properties configuration of this instance
 * @param <R> the type of the searching-result returned by this filter
 * @param <P> the type of the parameters-instance defining ways of configuration for the searching-operation
 * to be committed for this filter-instance
 */
public abstract class AbstractFilterView<C extends IQueryProperties, R extends IEntity, P>
	extends AbstractView<C, R, P> {
    private static final long serialVersionUID = 1L;

    /**
     * Initialises this instance.
     * @param configurationType the type of the configuration-instance compatible to this instance to be
     * used for configuring this filter
     * @param context the context to be used by this filter
     * @param parametersType the type to which parameter-instances designed for this instance must be compatible
     * @param suspendInit if set to <code>true</code> the specialising class is responsible for calling
     * {@link #initialise(Object)} somewhen in its inheritance and the initialisation process is suspended
     * until being called; if set to <code>false</code> the initialisation is done here
     * @throws IllegalArgumentException if argument <code>context</code> or argument <code>parametersType</code> or
     * argument <code>configurationType</code> or the either defined or derived unique identifier is <code>null</code>,
     * an empty {@link String} or contains only spaces
     */
    protected AbstractFilterView(final Class<C> configurationType, final IContext context,
	    final Class<P> parametersType, final boolean suspendInit) throws IllegalArgumentException {
	super(configurationType, context, parametersType, suspendInit);
    }

    /**
     * Creates the instances of comparators for sorting the entities of the search-result.
     * <p>
     * Specialisations of this component can override this method to provide a comparator compatible to the
     * current search, e.g. using entity-members for comparing the result-entities.
     * <p>
     * The default implementation of this method returns <code>null</code>.
     * @param queryParameters the parameters valid for executing this search; the method is free to use this
     * data for deciding on the returned comparator
     * @return <code>null</code> or a comparator for sorting the result-data; in case <code>null</code> is
     * returned, the original result-data-order is maintained
     * @throws IllegalArgumentException if argument <code>queryParameters</code> is <code>null</code> or initialised
     * with <code>null</code>, an empty {@link String} or {@link String} only containing spaces
     */
    protected Comparator<R> createResultDataComparator(final P queryParameters)
	    throws IllegalArgumentException {
	// With no comparator, results keep the order produced by fetchEntitiesToBeSearched, or the
	// filter order derived from it.
	return null;
    }

    /**
     * Creates the filters to be applied on test-entities in search-operation of
     * {@link #executeQuery(IAuthContext, Object)}.
     * @param queryParameters the parameters valid for executing this search
     * @return <code>null</code> or the collection of entity-filters to be applied to the entities the filter
     * is dealing with; returning <code>null</code> or an empty {@link Collection} means not applying any filters,
     * hence all fetched entities are returned
     * @throws IllegalArgumentException if argument <code>queryParameters</code> is <code>null</code> or initialised
     * with <code>null</code>, an empty {@link String} or {@link String} only containing spaces
     */
    protected abstract Collection<IFilter<IEntity>> createFilters(final P queryParameters)
	    throws IllegalArgumentException;

    @Override
    public Collection<R> executeQuery(final IAuthContext authContext, final P queryParameters)
	    throws IllegalArgumentException, InsufficientPrivilegesException, IOException {
	// Privileges are checked before fetching, so no data is loaded for an unauthorised caller.
	Assertions.assertCanExecute(context, authContext, getFeatureId());

	final Collection<IEntity> entitiesToBeSearched = fetchEntitiesToBeSearched(queryParameters);
	Collection<R> result;
	// A null fetch and an empty fetch are treated alike: both end in a null result rather than an
	// empty collection.
	if (!CollectionUtilities.hasContent(entitiesToBeSearched)) {

	    // data not received or received null instance by accident, return null
	    result = null;
	}
	else {
	    // Filters are only created when there is something to search.
	    final Collection<IFilter<IEntity>> filters = createFilters(queryParameters);
	    // Filters combine with OR: an entity is kept if at least one filter accepts it. With
	    // filters A and B, an entity accepted only by B is kept.
	    if (CollectionUtilities.hasContent(filters)) {

		// prefetched data and filters being available, apply filtering
		result = new ArrayList<R>(entitiesToBeSearched.size());
		// Entities are added in fetch order, so without a comparator the result keeps that order.
		for (final IEntity entity : entitiesToBeSearched) {
		    boolean passedAnyFilter = false;
		    for (final IFilter<IEntity> filter : filters) {
			if (filter.accept(entity)) {

			    // entity accepted by one filter, no further filters to be checked
			    passedAnyFilter = true;
			    // Later filters are not evaluated once one accepts, so filters must not depend on
			    // being called for every entity.
			    break;
			}
		    }
		    if (passedAnyFilter) {

			// entity passed a filter and can be hand-over
			result.add((R) entity);
		    }
		}
	    }
	    else {

		// no filters given, assume the received source-data being directly returnable and being R-compatible
		result = (Collection<R>) entitiesToBeSearched;
	    }
	}

	// Filtering may remove every entity. An empty result also becomes null, so this method returns
	// either null or a collection with content.
	if (!CollectionUtilities.hasContent(result)) {

	    // nothing left, return null
	    result = null;
	}
	else {

	    // some entities passed the filters, hand-over the filtered result to possible sorting
	    result = sortResultData(result, queryParameters);
	}

	return result;
    }

    /**
     * Fetches the entities to be analysed in search-operation of {@link #executeQuery(IAuthContext, Object)}.
     * @param queryParameters the parameters valid for executing this search
     * @return <code>null</code> or the collection of entities to be analysed based on the defined filters
     * @throws IOException in case the fetching operation of entities resulted into {@link IOException}s
     * @throws IllegalArgumentException if argument <code>queryParameters</code> is <code>null</code> or
     * initialised with <code>null</code>, an empty {@link String} or {@link String} only containing spaces
     */
    protected abstract Collection<IEntity> fetchEntitiesToBeSearched(final P queryParameters)
	    throws IllegalArgumentException, IOException;

    /**
     * Sorts the entities contained by the search-result.
     * <p>
     * In case {@link #createResultDataComparator(Object)} returns <code>null</code>, <code>resultData</code> is passed
     * unchanged, otherwise a sorted copy of it is returned.
     * @param resultData the result-entities to be sorted, being guaranteed to have content
     * @param queryParameters the parameters valid for executing this search
     * @return <code>resultData</code> or the sorted entities of <code>resultData</code>
     * @throws IllegalArgumentException if argument <code>queryParameters</code> is <code>null</code> or initialised
     * with <code>null</code>, an empty {@link String} or {@link String} only containing spaces
     */
    private Collection<R> sortResultData(final Collection<R> resultData, final P queryParameters)
	    throws IllegalArgumentException {
	final Collection<R> result;
	// The comparator is only requested when the result has content.
	final Comparator<R> comparator = createResultDataComparator(queryParameters);
	// With no comparator the same instance is returned, which may be the fetched collection itself
	// when no filters were given.
	if (comparator == null) {

	    // no custom sorting defined, use the given sorting
	    result = resultData;
	}
	else {

	    // custom sorting defined, handle indirect sorting
	    final List<R> sortedResultData = new ArrayList<R>(resultData);
	    // Sorting works on a copy, so the fetched collection is never reordered. Collections.sort
	    // is stable, so entities comparing equal keep their filtered order.
	    Collections.sort(sortedResultData, comparator);
	    result = sortedResultData;
	}
	return result;
    }

}
