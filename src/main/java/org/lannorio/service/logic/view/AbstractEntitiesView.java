package org.lannorio.service.logic.view;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.model.IEntity;
import org.lannorio.model.repository.IRepository;
import org.lannorio.service.core.logic.view.IQueryProperties;
import org.lannorio.value.Assertions;

/**
 * An abstract view delivering entities of a repository.
 * <p>
 * The {@link #executeQuery(IAuthContext, Object)}-implementation retrieves the repository registered at the context
 * with the configured key, refreshes it in case it is empty and returns the entities passing the filter created by
 * {@link #createFilter(Object)}.
 * <p>
 * @param <E> the type of entities to be returned by this view
 * @param <P> the type of query-parameters to be used for query-execution of this view
 */
public abstract class AbstractEntitiesView<E extends IEntity, P> extends AbstractView<IQueryProperties, E, P> {
    private static final long serialVersionUID = 1L;

    /**
     * The key of the repository to delegate result-set determination to.
     */
    private String repositoryKey;

    /**
     * Creates a new instance of {@link AbstractEntitiesView}.
     * @param context the context to be used by the instance
     * @param parametersType the type instances created from which shall be valid for being applied as input data for
     * doing query-executions on the viewed entity-type
     * @param repositoryKey the key to be referring to the repository for determination of result-set resulting from
     * each query-execution
     * @throws IllegalArgumentException if argument <code>context</code> or argument <code>parametersType</code> or
     * argument <code>repositoryKey</code> is are <code>null</code>, an empty {@link String} or contain only spaces or
     * the either defined or derived unique identifier is <code>null</code>, an empty {@link String} or contains only
     * spaces
     */
    protected AbstractEntitiesView(final IContext context, final Class<P> parametersType, final String repositoryKey)
	    throws IllegalArgumentException {
	// Initialisation is not suspended, so it finishes inside the super-constructor before
	// repositoryKey is assigned below. Code run during initialisation must not rely on
	// repositoryKey.
	super(IQueryProperties.class, context, parametersType, false);

	// This rejects a null, empty or blank key. The key is only resolved against the context when a
	// query runs, not here.
	Assertions.assertHasContent("repositoryKey", repositoryKey);
	this.repositoryKey = repositoryKey;
    }

    @Override
    public Collection<E> executeQuery(final IAuthContext authContext, final P queryParameters)
	    throws IllegalArgumentException, InsufficientPrivilegesException, IOException {
	// Privileges are checked first, so an unauthorised caller triggers neither a refresh nor a
	// search.
	Assertions.assertCanExecute(context, authContext, getFeatureId());

	// This cast is unchecked. The repository under repositoryKey is assumed to hold entities of
	// type E, and a mismatch does not fail here.
	@SuppressWarnings("unchecked")
	final IRepository<?, E> repository = (IRepository<?, E>) getContext().getRepository(repositoryKey);

	// ensure the repository being up-to-date
	if (repository.isEmpty()) {

	    // initial or incidentally hit refreshing, refresh here first
	    repository.refresh();
	}
	// else process directly without refreshing on each query-execution

	final Collection<E> result = repository.find(createFilter(queryParameters));

	// The collection from find is returned as is, without copying or sorting.
	return result;
    }

}
