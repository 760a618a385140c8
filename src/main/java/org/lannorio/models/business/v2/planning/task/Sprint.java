/*
 * Names a dated sprint and the tickets planned into it. Two nested validators keep the start date
 * on or before the end date. Each compares the candidate date with the date already stored in the
 * other field, and returns an exception object rather than throwing one. Either date may be
 * missing, and then no ordering check applies. completeClone copies the scalar fields and gives
 * the clone its own ticket list.
 */
package org.lannorio.models.business.v2.planning.task;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.lannorio.model.entity.entities.AbstractStringIdentifiedEntity;
import org.lannorio.system.INamedObject;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.validation.InvalidValueException;

@Deprecated
@SuppressWarningsReason(
        reasons = {
                Reason.Checkstyle_MagicNumberInValidationAnnotation
        }
)
public final class Sprint
        extends AbstractStringIdentifiedEntity
        implements
        INamedObject {

    private static final long serialVersionUID = 1L;

    public static final String PROPERTY_END    = "end";
    public static final String PROPERTY_NAME   = "name";
    public static final String PROPERTY_START  = "start";
    public static final String PROPERTY_TICKETS = "tickets";

    // Rejects an end date earlier than the stored start date; a null on either side skips the
    // check.
    @AttributeValidator (
            attributeName   = Sprint.PROPERTY_END
    )
    public static final class EndValidator
            implements
            IAttributeValidator<Sprint> {

        private static final long serialVersionUID = 1L;



        @Override
        public Throwable check(
                                final Sprint object,
                                final IAttributeDefinition<Sprint, ?> attributeDefinition,
                                Object value
        ) {
            Throwable result = null;

            if (
                    (value != null)
                    &&
                    (object.start != null)
            ) {
                // isBefore is strict, so a one-day sprint whose end equals its start passes. An
                // end one day before the start yields an InvalidValueException naming the
                // attribute.
                if (((LocalDate) value).isBefore(object.start)) {
                    result = new InvalidValueException(attributeDefinition.getName());
                }
            }
            return result;
        }

    }


    // Rejects a start date later than the stored end date; a null on either side skips the check.
    @AttributeValidator (
            attributeName   = Sprint.PROPERTY_START
    )
    public static final class StartValidator
            implements
            IAttributeValidator<Sprint> {

        private static final long serialVersionUID = 1L;



        @Override
        public Throwable check(
                                final Sprint object,
                                final IAttributeDefinition<Sprint, ?> attributeDefinition,
                                Object value
        ) {
            Throwable result = null;

            if (
                    (value != null)
                    &&
                    (object.end != null)
            ) {
                // isAfter is strict, so a start equal to the end passes.
                if (((LocalDate) value).isAfter(object.end)) {
                    result = new InvalidValueException(attributeDefinition.getName());
                }
            }
            return result;
        }

    }



    @Override
    protected void completeClone(final Object clone)
            throws
            CloneNotSupportedException {

        // The LocalDate values are immutable and the name is a String, so sharing them with the
        // clone is enough.
        super.completeClone(clone);

        ((Sprint) clone).end   = this.end;
        ((Sprint) clone).name  = this.name;
        ((Sprint) clone).start = this.start;

        // The ticket list is copied into a new ArrayList, so adding or removing tickets on the
        // clone leaves this sprint's list untouched. The Ticket objects themselves are still
        // shared, and a null list stays null.
        if (this.tickets == null) {
            ((Sprint) clone).tickets = null;
        } else {
            ((Sprint) clone).tickets = new ArrayList<>(this.tickets);
        }
    }



    // Optional last day of the sprint; while it is null, StartValidator accepts any start.
    @Value (
            editable = true
    )
    private LocalDate end;



    // Required name of up to 1024 characters, also returned through INamedObject.
    @StringValidator (
            maxLength   = 1024
    )
    @Value (
            nullable    = false,
            editable    = true
    )
    private String name;



    @Value (
            editable = true
    )
    private LocalDate start;



    // Tickets in this sprint. Ticket keeps its own list of sprints, and neither class's setter
    // updates the other side.
    @Relation (
            referenceType       = Ticket.class,
            relationType        = RelationType.OneToMany,
            associationType     = AssociationType.Aggregation,
            editable            = true
    )
    private List<Ticket> tickets;



    public LocalDate getEnd() {
        return this.end;
    }



    @Override
    public String getName() {
        return this.name;
    }



    public LocalDate getStart() {
        return this.start;
    }



    // Returns the stored list itself, so changes a caller makes to it change this sprint.
    public List<Ticket> getTickets() {
        return this.tickets;
    }



    public void setEnd(LocalDate value) {
        this.end = value;
    }


    public void setName(String value) {
        this.name = value;
    }


    public void setStart(LocalDate value) {
        this.start = value;
    }


    // Stores the caller's list as given, without copying it.
    public void setTickets(List<Ticket> value) {
        this.tickets = value;
    }

}
