/*
 * Models one dated, titled entry of an event agenda as a UUID-identified entity, with validation
 * and editability declared on its fields through annotations. LectureItem and SessionItem extend
 * it. Each level of completeClone calls the one above before copying its own fields, so a clone
 * carries every level's state.
 */
package org.lannorio.models.commonfunctionals.v2.event.agenda;

import java.sql.Timestamp;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

@Deprecated
public class AgendaItem extends AbstractUuidIdentifiedEntity implements IAgendaItem
{
	private static final long serialVersionUID = 1L;

	/**
	 * Each property name equals the name of its field below, so renaming a field means changing
	 * its constant too.
	 */
	public static final String PROPERTY_DESCRIPTION = "description";

	public static final String PROPERTY_START = "start";

	public static final String PROPERTY_TITLE = "title";

	/**
	 * The pattern needs at least two characters, with a first and last that are not spaces, so
	 * "ab" matches but " ab" and "a" do not.
	 */
	@StringValidator(maxLength = 2048,
	                 regex = "^[^ ][\\w\\W]*[^ ]$")
	@Value(editable = true)
	private String                                      description;

	@Value(editable = true,
	       nullable = false)
	private Timestamp                                   start;

	/**
	 * Unlike the description pattern, the optional group lets a single character such as "A" pass,
	 * while a leading or trailing space still fails.
	 */
	@StringValidator(maxLength = 255,
	                 minLength = 1,
	                 regex = "^[^ ]([\\w\\W]*[^ ])?$")
	@Value(editable = true,
	       identifying = true,
	       nullable = false)
	private String                                      title;

	public AgendaItem()
	{
		// empty
	}

	public AgendaItem(final Timestamp pStart, final String pTitle, final String pDescription)
	{
		this.description = pDescription;
		this.start = pStart;
		this.title = pTitle;
	}

	@Override
	protected void completeClone(final Object pClone) throws CloneNotSupportedException
	{
		super.completeClone(pClone);

		((AgendaItem)pClone).description = this.description;
		((AgendaItem)pClone).start = this.start;
		((AgendaItem)pClone).title = this.title;
	}

	@Override
	public final String getDescription()
	{
		return this.description;
	}

	@Override
	public final Timestamp getStart()
	{
		return this.start;
	}

	@Override
	public final String getTitle()
	{
		return this.title;
	}

	public final void setDescription(final String pDescription)
	{
		this.description = pDescription;
	}

	public final void setStart(final Timestamp pStart)
	{
		this.start = pStart;
	}

	public final void setTitle(final String pTitle)
	{
		this.title = pTitle;
	}
}
