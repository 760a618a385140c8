/*
 * Declares a model module as a singleton. Its constructor is private, so the public static
 * INSTANCE is the only instance and every user shares it.
 */
package org.lannorio.models.calendar;

import org.lannorio.component.module.AbstractModelModule;
import org.lannorio.component.module.ModelModule;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

@ModelModule(
		copyrightYear = 2022,
		shortKey = "cal")
public final class Calendar
	extends AbstractModelModule {
	
	/*----- Constants -----*/
	private static final long serialVersionUID = 1L;
	
	/*----- Static attributes -----*/
	/** Single module instance. 
	 */
	public static final Calendar INSTANCE = new Calendar();

		
		
	
	/*----- Methods -----*/
	/*--- Constructor method(s) ---*/
	/** Constructor.
	 */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
	private Calendar() {

	}
}
