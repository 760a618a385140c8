package org.lannorio.models.icalendar.rfc5545.v2_0.mapper;

import java.time.LocalDate;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.ContentLineDto;
import org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.IEventComponentDto;
import org.lannorio.models.icalendar.rfc5545.v2_0.model.FullDayEventComponent;

/**
 * The <code> FullDayEventToDtoMapper </code> maps provided full day events into DTOs
 *
 */
public final class FullDayEventToDtoMapper extends AbstractICalendarToDtoMapper<FullDayEventComponent, IEventComponentDto<LocalDate>> {

	/**
	 * Creates a new <code> FullDayEventToDtoMapper </code> instance
	 *
	 * @param context   The current operating context
	 *
	 * @throws IllegalArgumentException if <code> context </code> is <code> null </code>
	 */
	public FullDayEventToDtoMapper(final IContext context) {
		super(context);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected IEventComponentDto<LocalDate> toCalendarComponent(final FullDayEventComponent type) {
		// A null type yields null, though map never passes one because it filters nulls first.
		final IEventComponentDto<LocalDate> res;
		if (type == null) {
			res = null;
		} else {
			res = new IEventComponentDto<>();
			res.setClassification(type.getClassification());
			// fall back to the current time when no creation date is set
			res.setCreated(type.getCreationDate() == null ? this.context.getTimer().getCurrentUtcTimestamp() : type.getCreationDate());
			res.setDescription(type.getDescription());
			res.setDtend(type.getDtend());
			res.setDtstamp(type.getDtstamp());
			res.setDtstart(type.getDtstart());
			res.setLocation(type.getLocation());
			res.setSummary(type.getSummary());
			// Transparency and the busy status line come from the same value, so a null busy
			// status sets no transparency and produces a null busy status line.
			res.setTimeTransparency(this.toTimeTransparency(type.getBusyStatus()));
			res.setUid(type.getUid());
			res.setUrl(type.getUrl());
			// The busy status travels as a non-standard content line next to the standard
			// transparency.
			res.setNonStandardProperties(CollectionUtilities.addItems(res.getNonStandardProperties(), this.toBusyStatus(type.getBusyStatus())));
		}
		return res;
	}
}
