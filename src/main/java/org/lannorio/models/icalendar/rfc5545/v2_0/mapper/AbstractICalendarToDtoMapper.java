package org.lannorio.models.icalendar.rfc5545.v2_0.mapper;

import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.ContentLineDto;
import org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.ICalendarObjectDto;
import org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.IICalendarComponentDto;
import org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.TimeTransparency;
import org.lannorio.models.icalendar.rfc5545.v2_0.model.BusyStatus;
import org.lannorio.net.NetUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.mapping.IMapper;

/**
 * The <code> AbstractICalendarToDtoMapper </code> maps provided iCalendar modelling parts into DTOs
 *
 * @param <I> The type of ICalendar input item
 * @param <D> The type of DTO output
 *
 */
public abstract class AbstractICalendarToDtoMapper<I,D extends IICalendarComponentDto> implements IMapper<Collection<I>,ICalendarObjectDto> {
	/** The targeted standard version identifier */
	public static final String VERSION_2_0 = "2.0";
	/** The current operating context */
	protected IContext context;

	/**
	 * Creates a new <code> AbstractICalendarToDtoMapper </code> instance
	 *
	 * @param context The current operating context
	 *
	 * @throws IllegalArgumentException if <code> context </code> is <code> null </code>
	 */
	protected AbstractICalendarToDtoMapper(final IContext context) throws IllegalArgumentException {
		// Fails here on a null context, before createCalendarObjectDto can dereference it.
		Assertions.assertNotNull("context", context);
		this.context = context;
	}

	/**
	 * Creates a new, empty calendar object initializing basic data
	 *
	 * @return The built item
	 */
	private ICalendarObjectDto createCalendarObjectDto() {
		final ICalendarObjectDto res = new ICalendarObjectDto();
		res.setVersion(VERSION_2_0);
		res.setProductIdentifier(NetUtilities.toFormalPublicIdentifier(this.context.getApp()));
		return res;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final ICalendarObjectDto map(final Collection<I> types) {
		final ICalendarObjectDto res;
		// A null collection yields null, while an empty collection yields an object with no
		// components.
		if (types == null) {
			res = null;
		} else {
			res = this.createCalendarObjectDto();
			// Null items are filtered out first, so toCalendarComponent never receives null from
			// here.
			final Collection<IICalendarComponentDto> calenders = CollectionUtilities.filterAndMap(i -> i != null, this::toCalendarComponent, types);
			res.setCalendarComponents(CollectionUtilities.toList(calenders));
		}
		return res;
	}

	/**
	 * Creates a calendar component DTO from the specific type
	 *
	 * @param type The type for which to create a DTO
	 *
	 * @return The built DTO
	 */
	protected abstract D toCalendarComponent(final I type);

	/**
	 * Creates the non-standard 'busy status'
	 *
	 * @param busyStatus The value for which to create a DTO
	 *
	 * @return The built DTO
	 */
	protected final ContentLineDto toBusyStatus(final BusyStatus busyStatus) {
		final ContentLineDto res;
		if (busyStatus == null) {
			res = null;
		} else {
			res = new ContentLineDto();
			res.setPropertyName("X-MICROSOFT-CDO-BUSYSTATUS");
			switch (busyStatus) {
				case Free:
					res.setValue("FREE");
					break;
				case OutOfOffice:
					res.setValue("OOF");
					break;
				case Tentative:
					res.setValue("TENTATIVE");
					break;
				// Every status not listed above is written as BUSY.
				default:
					res.setValue("BUSY");
					break;
			}
		}
		return res;
	}

	/**
	 * Derives the time transparency from the 'busy status'
	 *
	 * @param busyStatus The value from which to derive the time transparency
	 *
	 * @return The time transparency
	 */
	protected final TimeTransparency toTimeTransparency(final BusyStatus busyStatus) {
		final TimeTransparency res;
		if (busyStatus == null) {
			res = null;
		} else {
			// Free and Tentative leave the time transparent and every other status makes it
			// opaque. Keep this in step with the value mapping in toBusyStatus.
			switch (busyStatus) {
				case Free:
				case Tentative:
					res = TimeTransparency.Transparent;
					break;
				default:
					res = TimeTransparency.Opaque;
					break;
			}
		}
		return res;
	}
}
