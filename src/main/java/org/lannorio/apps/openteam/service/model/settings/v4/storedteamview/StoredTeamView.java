package org.lannorio.apps.openteam.service.model.settings.v4.storedteamview;

import java.time.LocalDate;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.TemporalResolution;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.location.ILocation;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.LocalDateValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.validation.InvalidValueException;

/**
 * Represents a view of a query of the model objects for means of OpenTeam.
 *
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class StoredTeamView extends AbstractUuidIdentifiedEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Property name for the end date property.
     */
    public static final String PROPERTY_END = "end";

    /**
     * Property name for the selectedElements property.
     */
    public static final String PROPERTY_SELECTED_ELEMENTS = "selectedElements";

    /**
     * Property name for the selectedEvaluators property.
     */
    public static final String PROPERTY_SELECTED_EVALUATORS = "selectedEvaluators";

    /**
     * Property name for the start date property.
     */
    public static final String PROPERTY_START = "start";

    /**
     * Property name for the summary property.
     */
    public static final String PROPERTY_SUMMARY = "summary";

    /**
     * Property name for the team location.
     */
    public static final String PROPERTY_TEAM_LOCATION = "teamLocation";

    /**
     * Property name for the temporal resolution property.
     */
    public static final String PROPERTY_TEMPORAL_RESOLUTION = "temporalResolution";

    /**
     * Dates are dot-separated as two-digit day, two-digit month and four-digit year. A null end
     * means no upper boundary: EndValidator and StartValidator both skip the comparison.
     */
    @LocalDateValidator(pattern = "dd.MM.yyyy")
    @Value(editable = true)
    private LocalDate end;

    /**
     * The reference type is SelectedEntity, so SelectedRelation instances can also be held. Both
     * lists may be null. The getters return the stored list itself, and the setters keep the
     * caller's list rather than a copy.
     */
    @Relation(referenceType = SelectedEntity.class, relationType = RelationType.OneToMany)
    private List<SelectedEntity> selectedElements;

    @Relation(referenceType = SelectedEntity.class, relationType = RelationType.OneToMany)
    private List<SelectedEntity> selectedEvaluators;

    @LocalDateValidator(pattern = "dd.MM.yyyy")
    @Value(editable = true)
    private LocalDate start;

    /**
     * Accepts 1 to 64 characters whose first and last characters are not whitespace. "a" matches
     * the first alternative, "a b" matches the second, and " a" or "a " fail. This is the only
     * non-nullable value on the view.
     */
    @Value(editable = true, identifying = true, nullable = false)
    @StringValidator(maxLength = 64, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
    private String summary;

    @Value(editable = true)
    private ILocation teamLocation;

    @Value(editable = true)
    private TemporalResolution temporalResolution;

    /**
     * Creates a new instance.
     */
    public StoredTeamView() {

        super();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void completeClone(Object clone) throws CloneNotSupportedException {

        // Base state is copied first. The lists go through CollectionUtilities.createClone, while
        // the other fields are assigned directly. LocalDate, String and the enum-like values can
        // be shared that way, and teamLocation is shared by reference.
        super.completeClone(clone);

        ((StoredTeamView) clone).end                   = end;
        ((StoredTeamView) clone).selectedElements      = CollectionUtilities.createClone(selectedElements);
        ((StoredTeamView) clone).selectedEvaluators    = CollectionUtilities.createClone(selectedEvaluators);
        ((StoredTeamView) clone).start                 = start;
        ((StoredTeamView) clone).summary               = summary;
        ((StoredTeamView) clone).teamLocation          = teamLocation;
        ((StoredTeamView) clone).temporalResolution    = temporalResolution;
    }

    /**
     * The end date used as upper boundary for queries.
     *
     * @return end date
     */
    public LocalDate getEnd() {

        return end;
    }

    /**
     * @return The IDs of the selected model object, that is the ones queried via the queryModel method.
     */
    public List<SelectedEntity> getSelectedElements() {

        return selectedElements;
    }

    /**
     * @return The IDs of the selected evaluators (model object)
     */
    public List<SelectedEntity> getSelectedEvaluators() {

        return selectedEvaluators;
    }

    /**
     * The start date used as lower boundary for queries.
     *
     * @return start date
     */
    public LocalDate getStart() {

        return start;
    }

    /**
     * @return a summary of the view of the query
     */
    public String getSummary() {

        return summary;
    }

    /**
     * The location the team is based in.
     *
     * @return the teamLocation
     */
    public ILocation getTeamLocation() {

        return teamLocation;
    }

    /**
     * @return the temporal resolution
     */
    public TemporalResolution getTemporalResolution() {

        return temporalResolution;
    }

    /**
     * Sets the end date.
     *
     * @param value end date
     */
    public void setEnd(LocalDate value) {

        end = value;
    }

    /**
     * Sets the IDs of the selected model object, that is the ones queried via the queryModel method
     *
     * @param value selectedIds
     */
    public void setSelectedElements(List<SelectedEntity> value) {

        selectedElements = value;
    }

    /**
     * Sets the IDs of the selected evaluators (model object)
     *
     * @param value selectedIds
     */
    public void setSelectedEvaluators(List<SelectedEntity> value) {

        selectedEvaluators = value;
    }

    /**
     * Sets the start date.
     *
     * @param value start date
     */
    public void setStart(LocalDate value) {

        start = value;
    }

    /**
     * Sets the summary for the query
     *
     * @param value summary
     */
    public void setSummary(String value) {

        summary = value;
    }

    /**
     * Sets the team location.
     *
     * @param value the teamLocation to set
     */
    public void setTeamLocation(ILocation value) {

        teamLocation = value;
    }

    /**
     * Sets the temporal resolution.
     *
     * @param value temporalResolution
     */
    public void setTemporalResolution(TemporalResolution value) {

        temporalResolution = value;
    }

    /**
     * Validator checking that the start date is on or before the end date.
     */
    @AttributeValidator(attributeName = PROPERTY_START)
    public static final class StartValidator implements IAttributeValidator<StoredTeamView> {

        private static final long serialVersionUID = 1L;

        /**
         * {@inheritDoc}
         */
        @Override
        public Throwable check(StoredTeamView object,
                               IAttributeDefinition<StoredTeamView, ?> attributeDefinition,
                               Object value) {

            Throwable result = null;

            // A null start, or a null end, skips the check and yields no error. Equal dates pass
            // because isAfter is strict. For example, a start one day after end fails and reports
            // the start attribute's name.
            if (value != null) {
                if (object.end != null) {
                    if (((LocalDate) value).isAfter(object.end)) {
                        result = new InvalidValueException(attributeDefinition.getName());
                    }
                }
            }

            return result;
        }
    }

    /**
     * Validator checking that the end date is on or after the start date.
     */
    @AttributeValidator(attributeName = PROPERTY_END)
    public static final class EndValidator implements IAttributeValidator<StoredTeamView> {

        private static final long serialVersionUID = 1L;

        /**
         * {@inheritDoc}
         */
        @Override
        public Throwable check(StoredTeamView object,
                               IAttributeDefinition<StoredTeamView, ?> attributeDefinition,
                               Object value) {

            Throwable result = null;

            // This mirrors StartValidator from the end side. Null on either side passes and equal
            // dates pass. An end one day before start fails and reports the end attribute's name.
            if (value != null) {
                if (object.start != null) {
                    if (((LocalDate) value).isBefore(object.start)) {
                        result = new InvalidValueException(attributeDefinition.getName());
                    }
                }
            }

            return result;
        }
    }
}
