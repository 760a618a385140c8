/*
 * A lecture item is an agenda item with a lecturer and an organisation, and it fulfils
 * IMainAgendaItem by reporting the lecturer as the person responsible. Its constructor fills the
 * inherited fields through the AgendaItem constructor, and cloning extends the inherited copy with
 * the two extra strings.
 */
package org.lannorio.models.business.v4.event.agenda;

import java.sql.Timestamp;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Represents a lecture on a conference.
 */
@Deprecated
public class LectureItem extends AgendaItem implements IMainAgendaItem {

    private static final long serialVersionUID = 1L;

    /** Property name. */
    public static final String PROPERTY_LECTURER = "lecturer";

    /** Property name. */
    public static final String PROPERTY_ORGANISATION = "organisation";

    /**
     * Unlike organisation, this Value annotation does not set editable. As with description, the
     * pattern needs at least two characters, with non-blank characters at both ends.
     */
    @StringValidator(maxLength = 50, regex = "^[^ ][\\w\\W]*[^ ]$")
    // no leading or trailing blank
    @Value
    private String lecturer;

    @StringValidator(maxLength = 255, regex = "^[^ ][\\w\\W]*[^ ]$")
    // no leading or trailing blank
    @Value(editable = true)
    private String organisation;

    public LectureItem() {
    }

    public LectureItem(final Timestamp start, final String title, final String description,
        final String lecturer, final String organisation) {
        super(start, title, description);
        this.lecturer = lecturer;
        this.organisation = organisation;
    }

    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException {
        super.completeClone(clone);

        ((LectureItem) clone).lecturer = this.lecturer;
        ((LectureItem) clone).organisation = this.organisation;

    }

    // getter and setter

    public final String getLecturer() {
        return this.lecturer;
    }

    @Override
    public final String getOrganisation() {
        return this.organisation;
    }

    /**
     * Returns the lecturer field, so callers going through IMainAgendaItem get the same value as
     * getLecturer.
     */
    @Override
    public final String getPersonResponsible() {
        return this.lecturer;
    }

    public final void setLecturer(final String value) {
        this.lecturer = value;
    }

    public final void setOrganisation(final String value) {
        this.organisation = value;
    }

}
