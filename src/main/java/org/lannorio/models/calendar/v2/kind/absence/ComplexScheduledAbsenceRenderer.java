package org.lannorio.models.calendar.v2.kind.absence;

import org.lannorio.ui.app.client.context.IUIContext;

/**
 * Renderer for {@link ComplexScheduledAbsence}.
 * 
 */
public final class ComplexScheduledAbsenceRenderer extends AbstractAbsenceRenderer<ComplexScheduledAbsence> {

	private static final long serialVersionUID = 1L;

	/** Default constructor */
	public ComplexScheduledAbsenceRenderer() {
		// nothing to do
	}

	/**
	 * Constructor with options.
	 * @param context associated UI context
	 * @throws IllegalArgumentException on invalid argument.
	 */
	public ComplexScheduledAbsenceRenderer(final IUIContext context)
		throws IllegalArgumentException {
		// Uses the ExtraSmall icon size and suspendInit false, through the three-argument base
		// constructor.
		super(context, ComplexScheduledAbsence.class, false);
	}

}
