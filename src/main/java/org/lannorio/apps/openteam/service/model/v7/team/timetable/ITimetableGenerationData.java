package org.lannorio.apps.openteam.service.model.v7.team.timetable;

import java.time.LocalDate;

import org.lannorio.date.TemporalResolution;
import org.lannorio.date.period.IPeriod;
import org.lannorio.model.IEntity;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.value.functionalinterfaces.IFilter;

/**
 * ITimetableGenerationData
 */
@Deprecated
public interface ITimetableGenerationData extends IModelObject, IPeriod<LocalDate> {

	/** Property name */
	String PROPERTY_TEMPORAL_RESOLUTION = "temporalResolution";

	/**
	 * Getter for corrected period
	 * in order to have temporal resolution dependent periods
	 * (i.e., if temporal resolution is YEAR, period end should be 01.01.YYY or 31.12.YYY)
	 * @return Value of displayPeriod
	 */
	IPeriod<LocalDate> getDisplayPeriod();

	/**
	 * Getter for filter
	 * @return Value of filter
	 */
	default IFilter<? extends IEntity> getFilter() {
		// By default every entity is accepted. Implementations override this method to narrow the
		// data used for generation. Each call returns a new filter instance.
		return new IFilter<IEntity>() {

			/**
			 * {@inheritDoc}
			 */
			@Override
			public boolean accept(IEntity value) {

				// The value is never inspected, so null is accepted as well.
				return true;
			}
		};
	}

	/**
	 * Getter for temporalResolution
	 * @return Value of temporalResolution
	 */
	TemporalResolution getTemporalResolution();

}
