package org.lannorio.apps.openteam.service.model.v9.team.project;

import org.lannorio.models.business.v4.planning.plan.PlanContainer;

/**
 * A customer carries all information related to a customer of a team.
 * 
 * <p>
 * Name, color, events and projects are held by {@link PlanContainer}, which in this version already
 * carries the color, so this class adds no field of its own.
 * </p>
 * 
 */
@Deprecated
public final class Customer
extends
    PlanContainer {

    private static final long serialVersionUID = 1L;

} // class
