package org.lannorio.models.calendar.mapper.v2_to_v3.element;

import java.io.IOException;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.entity.mapping.AbstractEntityMapper;
import org.lannorio.models.calendar.v2.element.ComplexScheduledCalendarElement;
import org.lannorio.models.calendar.v2.element.ICalendarElement;
import org.lannorio.models.calendar.v2.element.PeriodCalendarElement;
import org.lannorio.models.calendar.v2.element.SingleDateCalendarElement;
import org.lannorio.models.calendar.v3.element.AbstractCalendarElement;
import org.lannorio.models.calendar.v3.scheduler.ICalendarScheduler;
import org.lannorio.models.calendar.v3.scheduler.PeriodCalendarScheduler;
import org.lannorio.models.calendar.v3.scheduler.SingleDateCalendarScheduler;
import org.lannorio.value.mapping.IMappingContext;

/** Maps version 2 calendar elements to version 3 calendar elements.
 * @param <S> Source type.
 * @param <D> Destination type.
 */
public abstract class AbstractCalendarElementV2_to_CalendarElementV3_Mapper<S extends ICalendarElement, D extends AbstractCalendarElement>
	extends AbstractEntityMapper<S, D, IMappingContext> {
	/*----- Constants -----*/
	private static final long serialVersionUID = 1L;
	
	
	
	/*----- Methods -----*/
	/*--- Constructor method(s) ---*/
	/** Constructor.
	 * @param context Context.
	 * @param sourceObjectType Source object type.
	 * @param destinationObjectType Destination object type.
	 * @param suspendInit Suspend initialization.
	 * @throws IllegalArgumentException
	 */
	public AbstractCalendarElementV2_to_CalendarElementV3_Mapper(final IContext context,
																	final Class<S> sourceObjectType,
																	final Class<D> destinationObjectType,
																	final boolean suspendInit)
																			throws IllegalArgumentException {
		super(
			context,
			sourceObjectType,
			destinationObjectType,
			suspendInit);
	}
	

	
	@Override
	protected void setAttributes(final S sourceObject,
													final D destinationObject,
													final long objectIndex,
													final IMappingContext mappingParameters)
																	throws IllegalArgumentException,
																			IOException {
		// The base attributes are set first; the schedulers are then derived from the source's own
		// type.
		super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);
		
		destinationObject.setSchedulers(this.toSchedulers(sourceObject, destinationObject, mappingParameters));
	}

	
	/** @param source Source of element.
	 * @param destination Destination element without attributes setted for the moment.
	 * @param mappingParameters Mapping parameters.
	 * @return {@link AbstractCalendarElement#schedulers}'s value corresponding to given <code>source</code>.
	 * @throws IOException 
	 * @throws IllegalArgumentException 
	 */
	protected final List<ICalendarScheduler> toSchedulers(final S source, 
																	final D destination,
																	final IMappingContext mappingParameters)
																			throws IllegalArgumentException,
																					IOException {
		final List<ICalendarScheduler> result;
		
		// Complex elements already hold a scheduler list, which is mapped item by item. Every
		// other element yields exactly one scheduler.
		if (source instanceof ComplexScheduledCalendarElement) {
			result = this.mapToListRelation(
								((ComplexScheduledCalendarElement) source).getSchedulers(),
								mappingParameters);
		}
		else {
			final ICalendarScheduler scheduler;
			// A period element becomes one PeriodCalendarScheduler with the same start and end.
			// Any other source must be a SingleDateCalendarElement, or the cast below throws
			// ClassCastException.
			if (source instanceof PeriodCalendarElement) {
				scheduler = (ICalendarScheduler) this.context.getTypeContext().getTypeDefinition(PeriodCalendarScheduler.class).createInstance(true, true);
				((PeriodCalendarScheduler) scheduler).setEnd(((PeriodCalendarElement) source).getEnd());
				((PeriodCalendarScheduler) scheduler).setStart(((PeriodCalendarElement) source).getStart());
			}
			else {
				/* Any other element is a single date element. */
				scheduler = (ICalendarScheduler) this.context.getTypeContext().getTypeDefinition(SingleDateCalendarScheduler.class).createInstance(true, true);
				((SingleDateCalendarScheduler) scheduler).setDate(((SingleDateCalendarElement) source).getDate());
			}
			// Only schedulers built here take the creation date of the element. Mapped complex
			// schedulers keep whatever their own mapping sets.
			scheduler.setCreationDate(source.getCreationDate());
			
			// A list of exactly one scheduler. For example, a period element from 1 to 5 gives one
			// period scheduler from 1 to 5.
			result = CollectionUtilities.toList(new ICalendarScheduler[] {scheduler});
		}
		
		return result;
	}
}
