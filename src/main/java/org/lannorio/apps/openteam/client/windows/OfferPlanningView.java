/*
 * Sub-controller with no behaviour of its own: it is built as a child of the given parent with the
 * true flag, and initialises itself at once with the parent's context.
 */
package org.lannorio.apps.openteam.client.windows;

import org.lannorio.ui.faces.controller.AbstractController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.include.SubController;

@SubController
public final class OfferPlanningView extends AbstractController
{
	public static final String COMPONENT_TEAM_EVALUATION = "team-evaluation";

	public OfferPlanningView(final IController parentController) throws IllegalArgumentException
	{
		super(parentController, true);
		initInstance(parentController.getContext());
	}

}
