package org.lannorio.models.business.v4.event.agenda;

import java.sql.Timestamp;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.CollectionValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Represents a session amidst the day of a conference - usually containing a
 * couple of lectures.
 */
@Deprecated
public final class SessionItem extends AgendaItem implements IMainAgendaItem {

    private static final long serialVersionUID = 1L;

    /** Property name. */
    public static final String PROPERTY_CHAIR = "chair";
    
    /** Property name. */
    public static final String PROPERTY_LECTURE_ITEMS = "lectureItems";

    /** Property name. */
    public static final String PROPERTY_ORGANISATION = "organisation";

    @StringValidator(maxLength = 50, regex = "^[^ ][\\w\\W]*[^ ]$")
    // no leading or trailing blank
    @Value
    private String chair;

    /**
     * A session must hold at least one lecture, and the list holds only LectureItem, never nested
     * sessions.
     */
    @CollectionValidator(lowerBound = 1)
    @Relation(editable = true, referenceType = LectureItem.class, relationType = RelationType.OneToMany)
    private List<LectureItem> lectureItems;

    @StringValidator(maxLength = 255, regex = "^[^ ][\\w\\W]*[^ ]$")
    // no leading or trailing blank
    @Value(editable = true)
    private String organisation;

    /**
     * Leaves lectureItems null, which the lower bound of one does not accept.
     */
    public SessionItem() {
    }

    /**
     * Argument order differs from field order: chair, organisation, then lectureItems. The list is
     * stored as passed, not copied, so the caller keeps a live reference.
     */
    public SessionItem(
        final Timestamp start, final String title, final String description,
        final String chair, final String organisation, final List<LectureItem> lectureItems) {
        super(start, title, description);

        this.chair = chair;
        this.lectureItems = lectureItems;
        this.organisation = organisation;
    }

    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException {
        // Only lectureItems goes through CollectionUtilities; chair and organisation are immutable
        // strings.
        super.completeClone(clone);

        ((SessionItem) clone).chair = this.chair;
        ((SessionItem) clone).lectureItems = CollectionUtilities.createClone(this.lectureItems);
        ((SessionItem) clone).organisation = this.organisation;
    }

    // getter and setter

    /**
     * Gets the chair.
     * 
     * @return the name of the chair
     */
    public String getChair() {
        return this.chair;
    }

    /**
     * Gets the list of lecture items belonging to this session.
     * 
     * @return the list of lecture items
     */
    public List<LectureItem> getLectureItems() {
        return this.lectureItems;
    }

    @Override
    public String getOrganisation() {
        return this.organisation;
    }

    @Override
    public String getPersonResponsible() {
        // The chair is the person responsible, as the lecturer is in LectureItem.
        return this.chair;
    }

    /**
     * Sets the chair.
     * 
     * @param value the name of the chair
     */
    public void setChair(final String value) {
        this.chair = value;
    }

    /**
     * Stores the list unchecked; an empty list falls below the lower bound of one.
     */
    public void setLectureItems(final List<LectureItem> value) {
        this.lectureItems = value;
    }

    /**
     * Sets the name of an optional organisation.
     * 
     * @param value the name of the organisation
     */
    public void setOrganisation(final String value) {
        this.organisation = value;
    }

}
