package org.lannorio.models.calendar.v2.kind.absence;

import org.lannorio.ui.app.client.context.IUIContext;

/**
 * Renderer of {@link PeriodAbsence}.
 * 
 */
public final class PeriodAbsenceRenderer extends AbstractAbsenceRenderer<PeriodAbsence> {

	private static final long serialVersionUID = 1L;
	
	/** Default constructor */
	public PeriodAbsenceRenderer() {
		// nothing to do
	}

	/**
	 * Constructor with options.
	 * @param context associated UI context
	 * @throws IllegalArgumentException on invalid argument.
	 */
	public PeriodAbsenceRenderer(final IUIContext context)
		throws IllegalArgumentException {
		// Uses the ExtraSmall icon size and suspendInit false, through the three-argument base
		// constructor.
		super(context, PeriodAbsence.class, false);
	}

}
