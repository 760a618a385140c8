/*
 * Supplies the customers of the application's current team. findAll asks the OpenTeam app for its
 * team and returns whatever list that team holds.
 */
package org.lannorio.apps.openteam.service.model.v10.team.project;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.client.OpenTeam;
import org.lannorio.apps.openteam.service.model.v10.team.Team;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.entity.source.AbstractEntitiesProvider;
import org.lannorio.model.entity.source.FetchType;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;

/**
 * Provider for customers.
 * 
 * 
 */
public final class CustomerProvider
extends AbstractEntitiesProvider<Customer> {

    /**
     * Constructor
     * 
     * @param context
     *            the context
     * @throws IllegalArgumentException
     */
    public CustomerProvider(final IContext context)
    throws IllegalArgumentException {
        super(context, Customer.class);
    }


    /**
     *
     * {@inheritDoc}
     *
     * @see org.lannorio.model.entity.source.AbstractEntitiesProvider#findAll(FetchType)
     *
     */
    @Override
    public IIndexedList<IKey, Customer> findAll(final FetchType p_FetchType)
    throws IOException {

        // The fetch type must be non-null even though it has no effect on which customers are
        // returned.
        Assertions.assertNotNull("fetchType", p_FetchType); //$NON-NLS-1$
        // The cast requires the context's app to be an OpenTeam instance; any other app type
        // causes a ClassCastException.
        final OpenTeam app = (OpenTeam)this.context.getApp();
        final Team current
        = app.getTeam();
        // With no current team the result is null rather than an empty list, so callers must test
        // for null.
        if (current==null) {
            return null;
        }
        else {
            final IIndexedList<IKey,Customer> customers
            = current.getCustomers();

            return customers;
        }
    } // method

} // class
