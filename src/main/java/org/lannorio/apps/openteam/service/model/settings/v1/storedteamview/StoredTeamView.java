/*
 * Holds one saved team view for the version-1 settings model: an optional start and end date, a
 * required summary, a temporal resolution and two lists of entity references. Identity comes from
 * the UUID handled by AbstractUuidIdentifiedEntity. The nested StartValidator and EndValidator are
 * bound by @AttributeValidator to the start and end property names. Each checks a candidate date
 * against the other date already stored on the object, keeping start no later than end.
 * completeClone copies every field onto the clone built by the base class, and passes both lists
 * through CollectionUtilities.createClone.
 */
package org.lannorio.apps.openteam.service.model.settings.v1.storedteamview;

import java.time.LocalDate;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.TemporalResolution;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.LocalDateValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.validation.InvalidValueException;

@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class StoredTeamView extends AbstractUuidIdentifiedEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Checks a candidate start date against the stored end and returns the problem instead of
     * throwing it. The result is an InvalidValueException named after the attribute, or null when
     * the value is acceptable.
     */
    @AttributeValidator(attributeName = PROPERTY_START)
    public static final class StartValidator implements IAttributeValidator<StoredTeamView> {
        
        private static final long serialVersionUID = 1L;

        @Override
        public Throwable check(final StoredTeamView object, 
                final IAttributeDefinition<StoredTeamView, ?> attributeDefinition, final Object value) {
            Throwable result = null;
            // A null candidate or a null stored end always passes, so an open-ended range is
            // allowed.
            if (value != null) {
                // Example: with start on day 1 and end on day 5 stored, a new start on day 10 is
                // rejected against end day 5. Moving the whole range later therefore needs the end
                // changed before the start.
                if (object.end != null) {
                    // isAfter is strict, so a start equal to the end passes. The cast requires the
                    // value to be a LocalDate; any other type raises ClassCastException here.
                    if (((LocalDate) value).isAfter(object.end)) {
                        result = new InvalidValueException(attributeDefinition.getName());
                    }
                }
            }
            return result;
        }
    }
    
    /**
     * Mirror of StartValidator for the end date. A candidate before the stored start yields an
     * InvalidValueException, while an equal date passes because isBefore is strict. A null
     * candidate or a null start returns null.
     */
    @AttributeValidator(attributeName = PROPERTY_END)
    public static final class EndValidator implements IAttributeValidator<StoredTeamView> {
        
        private static final long serialVersionUID = 1L;

        @Override
        public Throwable check(final StoredTeamView object, 
                final IAttributeDefinition<StoredTeamView, ?> attributeDefinition, final Object value) {
            Throwable result = null;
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
    
    // ==============================
    // CONSTANTS
    // ==============================
    /**
     * the name of the property <code>end</code>
     */
    public static final String PROPERTY_END = "end";

    /**
     * the name of the property <code>selectedEntities</code>
     */
    public static final String PROPERTY_SELECTED_ENTITIES = "selectedEntities";
    
    /**
     * the name of the property <code>selectedEvaluators</code>
     */
    public static final String PROPERTY_SELECTED_EVALUATORS = "selectedEvaluators";
    
    /**
     * the name of the property <code>start</code>
     */
    public static final String PROPERTY_START = "start";

    /**
     * the name of the property <code>summary</code>
     */
    public static final String PROPERTY_SUMMARY = "summary";

    /**
     * the name of the property <code>temporalResolution</code>
     */
    public static final String PROPERTY_TEMPORAL_RESOLUTION = "temporalResolution";

    // ==============================
    // FIELDS
    // ==============================

    @LocalDateValidator(pattern = "dd.MM.yyyy")
    @Value(editable = true)
    private LocalDate end;

    /**
     * One-to-many relation to TypeIndependantEntityReference objects, each carrying only a string
     * id.
     */
    @Relation(referenceType = TypeIndependantEntityReference.class, relationType = RelationType.OneToMany)
    private List<TypeIndependantEntityReference> selectedEntities;

    /**
     * Same relation declaration as selectedEntities but kept as a separate list.
     */
    @Relation(referenceType = TypeIndependantEntityReference.class, relationType = RelationType.OneToMany)
    private List<TypeIndependantEntityReference> selectedEvaluators;
    
    /**
     * Declares the same dd.MM.yyyy text form as end.
     */
    @LocalDateValidator(pattern = "dd.MM.yyyy")
    @Value(editable = true)
    private LocalDate start;

    /**
     * Summary must have 1 to 64 characters. The first regex alternative accepts a single
     * non-whitespace character; the second requires the first and last characters to be
     * non-whitespace, with anything in between. So "A B" fits while " Team" does not. It is the
     * only field in this class marked identifying and non-nullable.
     */
    @StringValidator(maxLength = 64, minLength = 1,
            regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
    @Value(editable = true, identifying = true, nullable = false)
    private String summary;

    @Value(editable = true)
    private TemporalResolution temporalResolution;

    // ==============================
    // methods of cloning interface
    // ==============================

    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException {

        // The base class fills its own state first. The dates and the summary are immutable, so
        // sharing them with the clone is enough, while the lists go through
        // CollectionUtilities.createClone rather than being assigned directly.
        super.completeClone(clone);
        ((StoredTeamView) clone).end = this.end;
        ((StoredTeamView) clone).selectedEntities = CollectionUtilities.createClone(this.selectedEntities);
        ((StoredTeamView) clone).selectedEvaluators = CollectionUtilities.createClone(this.selectedEvaluators);
        ((StoredTeamView) clone).start = this.start;
        ((StoredTeamView) clone).summary = this.summary;
        ((StoredTeamView) clone).temporalResolution = this.temporalResolution;
    }

    // ==============================
    // accessors
    // ==============================

    /**
     * Returns the property <code>end</code>.
     * 
     * @return the value
     */
    public LocalDate getEnd() {
        
        return end;
    }

    /**
     * Returns the property <code>selectedEntities</code>.
     * 
     * @return the value
     */
    public List<TypeIndependantEntityReference> getSelectedEntities() {
        // Returns the stored list itself, not a copy, so changes a caller makes to it change this
        // view.
        return selectedEntities;
    }
    
    /**
     * Returns the property <code>selectedEvaluators</code>.
     * 
     * @return the value
     */
    public List<TypeIndependantEntityReference> getSelectedEvaluators() {
        return selectedEvaluators;
    }
    
    /**
     * Returns the property <code>start</code>.
     * 
     * @return the value
     */
    public LocalDate getStart() {
        return start;
    }

    /**
     * Returns the property <code>summary</code>.
     *
     * @return the value
     */
    public String getSummary() {
        return summary;
    }

    /**
     * Returns the property <code>temporalResolution</code>.
     *
     * @return the value
     */
    public TemporalResolution getTemporalResolution() {
        return temporalResolution;
    }


    /**
     * Sets the property <code>end</code>.
     * 
     * @param value
     *            the value to set
     */
    public void setEnd(final LocalDate value) {
        
        // The setter itself does not run EndValidator; any date is stored as given.
        end = value;
    }

    /**
     * Sets the property <code>selectedEntities</code>.
     * 
     * @param value
     *            the value to set
     */
    public void setSelectedEntities(final List<TypeIndependantEntityReference> value) {
        
        // Keeps the caller's list reference, so later changes to that list show up in this view.
        this.selectedEntities = value;
    }
    
    /**
     * Sets the property <code>selectedEvaluators</code>.
     * 
     * @param value
     *            the value to set
     */
    public void setSelectedEvaluators(final List<TypeIndependantEntityReference> value) {
        
        this.selectedEvaluators = value;
    }
    
    /**
     * Sets the property <code>start</code>.
     * 
     * @param value
     *            the value to set
     */
    public void setStart(final LocalDate value) {
        
        this.start = value;
    }

    /**
     * Sets the property <code>summary</code>.
     *
     * @param value
     *            the value <code>string</code> to set
     */
    public void setSummary(final String value) {
        // No length or pattern check happens here; the @StringValidator rules on the field are
        // separate from this setter.
        this.summary = value;
    }

    /**
     * Sets the property <code>temporalResolution</code>.
     *
     * @param value
     *            the value to set
     */
    public void setTemporalResolution(final TemporalResolution value) {
        this.temporalResolution = value;
    }
}
