/*
 * Agenda entry for a session that groups lecture items under a chair and an organisation, and
 * answers the responsible-person query with the chair. The list of lectures is a one-to-many
 * relation that must hold at least one item. The constructor and setter keep the caller's list
 * object, while the clone step passes it through CollectionUtilities.createClone instead of
 * assigning it as the other fields are.
 */
package org.lannorio.models.commonfunctionals.v2.event.agenda;

import java.sql.Timestamp;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.CollectionValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

@Deprecated
public final class SessionItem extends AgendaItem implements IMainAgendaItem
{
	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_CHAIR = "chair";

	public static final String PROPERTY_LECTURE_ITEMS = "lectureItems";

	/**
	 * Same property name as LectureItem.PROPERTY_ORGANISATION; both classes answer getOrganisation
	 * from IMainAgendaItem with this field.
	 */
	public static final String PROPERTY_ORGANISATION = "organisation";

	@StringValidator(maxLength = 50,
	                 regex = "^[^ ][\\w\\W]*[^ ]$")
	@Value
	private String                                      chair;

	/**
	 * A lowerBound of 1 requires at least one lecture in the list for the session to validate.
	 */
	@CollectionValidator(lowerBound = 1)
	@Relation(editable = true,
	          referenceType = LectureItem.class,
	          relationType = RelationType.OneToMany)
	private List<LectureItem>                           lectureItems;

	@StringValidator(maxLength=255, regex="^[^ ][\\w\\W]*[^ ]$")
        @Value(editable=true)
        private String                                      organisation;

	public SessionItem()
	{
		// empty
	}

	public SessionItem(final Timestamp pStart, final String pTitle, final String pDescription, final String pChair, final String pOrganisation, final List<LectureItem> pLectureItems)
	{
		super(pStart, pTitle, pDescription);

		this.chair = pChair;
		this.lectureItems = pLectureItems;
		this.organisation = pOrganisation;
	}

	@Override
	protected void completeClone(final Object pClone) throws CloneNotSupportedException
	{
		super.completeClone(pClone);

		((SessionItem)pClone).chair = this.chair;
		((SessionItem)pClone).lectureItems = CollectionUtilities.createClone(this.lectureItems);
		((SessionItem)pClone).organisation = this.organisation;
	}

	public String getChair()
	{
		return this.chair;
	}

	public List<LectureItem> getLectureItems()
	{
		return this.lectureItems;
	}

	@Override
	public String getOrganisation()
	{
		return this.organisation;
	}

	/**
	 * The chair stands as the responsible person, so this returns the same value as getChair.
	 */
	@Override
	public String getPersonResponsible()
	{
		return this.chair;
	}

	public void setChair(final String pChair)
	{
		this.chair = pChair;
	}

	public void setLectureItems(final List<LectureItem> pLectureItems)
	{
		this.lectureItems = pLectureItems;
	}

	public void setOrganisation(final String pOrganisation)
	{
		this.organisation = pOrganisation;
	}
}
