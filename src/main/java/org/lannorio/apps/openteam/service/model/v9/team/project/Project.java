/*
 * Models a project as a Subproject that also implements IPlan and reports a ProjectState through
 * IPlanningStateProvider. It adds commercial data (category, warranty months, offer and order
 * numbers, offer, bidding and binding dates, document folders) and a list of calendar events, all
 * declared through attribute annotations. Three nested validators compare date fields against the
 * planned start or end inherited from the superclass and return a ValueOutOfRangeException rather
 * than throwing. Setters store values as given; completeClone layers these fields on top of the
 * Subproject copy.
 */
package org.lannorio.apps.openteam.service.model.v9.team.project;

import java.time.LocalDate;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.date.DateDefaults;
import org.lannorio.filesystem.PathType;
import org.lannorio.models.business.v4.planning.plan.IPlan;
import org.lannorio.models.business.v4.planning.plan.IPlanningStateProvider;
import org.lannorio.models.calendar.v2.event.ICalendarEvent;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.FileValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.IntegerValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.system.type.description.attribute.value.UnitSymbol;
import org.lannorio.value.key.IKey;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * A project plan carries all information related to a project of a team.
 * 
 * 
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class Project
    extends
    Subproject
    implements
    IPlan,
    IPlanningStateProvider<ProjectState> {

    private static final long serialVersionUID = 1L;

    /**
     * Each PROPERTY_ string equals its field's name, and the validators below name their attribute
     * through these constants. Renaming a field without updating its constant would leave a
     * validator pointing at a name no field carries.
     */
    public static final String PROPERTY_CATEGORY = "category";

    public static final String PROPERTY_DURATION_OF_WARRANTY_PERIOD = "durationOfWarrantyPeriod";

    public static final String PROPERTY_END_OF_BIDDING_PERIOD = "endOfBiddingPeriod";

    public static final String PROPERTY_END_OF_BINDING_PERIOD = "endOfBindingPeriod";

    public static final String PROPERTY_OFFER_DATE = "offerDate";

    public static final String PROPERTY_OFFER_DOCUMENT_FILING = "offerDocumentFiling";

    public static final String PROPERTY_OFFER_NUMBER = "offerNumber";

    public static final String PROPERTY_ORDER_NUMBER = "orderNumber";

    public static final String PROPERTY_PROJECT_DOCUMENT_FILING = "projectDocumentFiling";



    // -- field & column definitions ---------------------------------------------

    /**
     * category this project belongs to
     */
    @Value(defaultValue = "CustomerProject", editable = true, nullable = false)
    private ProjectCategory category;

    /**
     * warranty period duration in month
     */
    @IntegerValidator(
            minValue = 0,
            unitSymbol = UnitSymbol.month)
    @Value(editable = true)
    private Integer durationOfWarrantyPeriod;

    /**
     * end of bidding period
     */
    @Value(editable = true)
    private LocalDate endOfBiddingPeriod;

    /**
     * end of binding period
     */
    @Value(editable = true)
    private LocalDate endOfBindingPeriod;

    /**
     * offer date
     */
    @Value(editable = true)
    private LocalDate offerDate;

    /**
     * filing of offer documents
     */
    @FileValidator(allowedPathType = PathType.Directory)
    @Value(editable = true)
    private java.io.File offerDocumentFiling;

    /**
     * offer number
     */
    @StringValidator(
            maxLength = 16,
            minLength = 1,
            regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
    @Value(
            editable = true,
            identifying = true,
            unique = true)
    private String offerNumber;

    /**
     * order number
     */
    @StringValidator(
            maxLength = 16,
            minLength = 1,
            regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
    @Value(
            editable = true,
            identifying = true,
            unique = true)
    private String orderNumber;

    /**
     * event assigned to the plan
     */
    @Relation(
            editable = true,
            referenceType = ICalendarEvent.class,
            relationType = RelationType.OneToMany)
    private IIndexedList<IKey, ICalendarEvent> planEvents;
    


    /**
     * state of the planned items 
     * 
     * @see IPlanningStateProvider
     */
    @Value(defaultValue = "InPreparation", editable = true, nullable = false)
    private ProjectState planningState;

    /**
     * filing of project documents
     */
    @FileValidator(allowedPathType = PathType.Directory)
    @Value(editable = true)
    private java.io.File projectDocumentFiling;



    /**
     * Validator
     */
    @AttributeValidator(attributeName = PROPERTY_OFFER_DATE)
    public static final class OfferDateValidator
            implements
            IAttributeValidator<Project> {

        private static final long serialVersionUID = 1L;


        /**
         * Accepts an offer date up to and including the planned end; a null date, or a plan with
         * no planned end, always passes.
         */
        @Override
        public Throwable check(
                final Project p_Object,
                final IAttributeDefinition<Project, ?> p_AttributeDefinition,
                final Object p_Value) {

            Throwable result = null;

            // The null checks short-circuit before the cast, so the cast never sees null. isAfter
            // is strict: an offer date equal to the planned end passes, and one a day later fails.
            if (p_Value!=null
                && p_Object.getPlannedEnd()!=null
                && ((LocalDate)p_Value).isAfter(p_Object.getPlannedEnd())) {

                // Only the upper bound is checked, so the lower bound reported is
                // DateDefaults.MIN_LOCAL_DATE and the upper bound is the planned end the value
                // exceeded.
                result
                        = new ValueOutOfRangeException(
                                p_AttributeDefinition.getName(),
                                ((LocalDate)p_Value),
                                DateDefaults.MIN_LOCAL_DATE,
                                p_Object.getPlannedEnd());
            }


            // null tells the caller the value is acceptable.
            return result;
        }

    } // class


    /**
     * Validator
     */
    @AttributeValidator(attributeName = PROPERTY_END_OF_BINDING_PERIOD)
    public static final class EndOfBindingPeriodValidator
            implements
            IAttributeValidator<Project> {

        private static final long serialVersionUID = 1L;


        /**
         * Applies the same test as OfferDateValidator to the end of the binding period, which must
         * not lie after the planned end.
         */
        @Override
        public Throwable check(
                final Project p_Object,
                final IAttributeDefinition<Project, ?> p_AttributeDefinition,
                final Object p_Value) {

            Throwable result = null;

            // A missing value or a missing planned end skips the check, and a binding end on the
            // same day as the planned end still passes.
            if (p_Value!=null
                && p_Object.getPlannedEnd()!=null
                && ((LocalDate)p_Value).isAfter(p_Object.getPlannedEnd())) {

                // The reported range again runs from DateDefaults.MIN_LOCAL_DATE to the planned
                // end.
                result
                        = new ValueOutOfRangeException(
                                p_AttributeDefinition.getName(),
                                ((LocalDate)p_Value),
                                DateDefaults.MIN_LOCAL_DATE,
                                p_Object.getPlannedEnd());
            }


            return result;
        }

    } // class


    /**
     * Validator
     */
    @AttributeValidator(attributeName = PROPERTY_END_OF_BIDDING_PERIOD)
    public static final class EndOfBiddingPeriodValidator
            implements
            IAttributeValidator<Project> {

        private static final long serialVersionUID = 1L;


        /**
         * Unlike the two validators above, this one compares against the planned start: bidding
         * must end on or before the day the plan starts.
         */
        @Override
        public Throwable check(
                final Project p_Object,
                final IAttributeDefinition<Project, ?> p_AttributeDefinition,
                final Object p_Value) {

            Throwable result = null;

            // A bidding end on the planned start passes, one a day later fails, and a plan without
            // a planned start is not checked at all.
            if (p_Value!=null
                && p_Object.getPlannedStart()!=null
                && ((LocalDate)p_Value).isAfter(p_Object.getPlannedStart())) {

                // Here the upper bound reported is the planned start rather than the planned end.
                result
                        = new ValueOutOfRangeException(
                                p_AttributeDefinition.getName(),
                                ((LocalDate)p_Value),
                                DateDefaults.MIN_LOCAL_DATE,
                                p_Object.getPlannedStart());
            }


            return result;
        }

    } // class


    @Override
    protected void completeClone(final Object p_Clone)
            throws CloneNotSupportedException {

        // The Subproject copy of abbreviation, name and tracking system id runs first. This method
        // then assigns the dates, files, numbers, category and state directly, and passes
        // planEvents through createClone.
        super.completeClone(p_Clone);

        ((Project)p_Clone).category = this.category;
        ((Project)p_Clone).durationOfWarrantyPeriod = this.durationOfWarrantyPeriod;
        ((Project)p_Clone).endOfBiddingPeriod = this.endOfBiddingPeriod;
        ((Project)p_Clone).endOfBindingPeriod = this.endOfBindingPeriod;
        ((Project)p_Clone).offerDate = this.offerDate;
        ((Project)p_Clone).offerDocumentFiling = this.offerDocumentFiling;
        ((Project)p_Clone).offerNumber = this.offerNumber;
        ((Project)p_Clone).orderNumber = this.orderNumber;
        ((Project)p_Clone).planEvents
                = CollectionUtilities.createClone(this.planEvents);
        ((Project)p_Clone).planningState = this.planningState;
        ((Project)p_Clone).projectDocumentFiling = this.projectDocumentFiling;
    }


    /**
     * 
     * 
     * @return category this project belongs to
     */
    public ProjectCategory getCategory() {
        return this.category;
    }


    /**
     * Determines the warranty period duration in month.
     * 
     * @return the warrantyPeriodDurationInMonth
     */
    public Integer getDurationOfWarrantyPeriod() {
        // The value is in months and may be null, since the field is not marked non-nullable.
        // minValue 0 rules out negative values only where validation runs.
        return this.durationOfWarrantyPeriod;
    }


    /**
     * 
     * 
     * @return end of bidding period
     */
    public LocalDate getEndOfBiddingPeriod() {
        return this.endOfBiddingPeriod;
    }


    /**
     * 
     * 
     * @return end of binding period
     */
    public LocalDate getEndOfBindingPeriod() {
        return this.endOfBindingPeriod;
    }


    /**
     * 
     * 
     * @return offer date
     */
    public LocalDate getOfferDate() {
        return this.offerDate;
    }


    /**
     * 
     * 
     * @return filing of offer documents
     */
    public java.io.File getOfferDocumentFiling() {
        return this.offerDocumentFiling;
    }


    /**
     * 
     * 
     * @return offer number
     */
    public String getOfferNumber() {
        return this.offerNumber;
    }


    /**
     * 
     * 
     * @return order number
     */
    public String getOrderNumber() {
        return this.orderNumber;
    }


    @Override
    public IIndexedList<IKey, ICalendarEvent> getPlanEvents() {
        // Returns the stored list itself, not a copy, so changes a caller makes to it are seen by
        // this project.
        return this.planEvents;
    }


    /**
     * 
     * 
     * @return filing of project documents
     */
    public java.io.File getProjectDocumentFiling() {
        return this.projectDocumentFiling;
    }


    @Override
    public ProjectState getPlanningState() {
        // Declared with the default "InPreparation" in the field's @Value annotation.
        return this.planningState;
    }

    
    
    /**
     * 
     * 
     * @param p_Value
     *            category this project belongs to
     */
    public void setCategory(final ProjectCategory p_Value) {
        // The field is declared non-nullable with the default CustomerProject, but this setter
        // accepts null as given.
        this.category = p_Value;
    }

    
    /**
     * @param p_Value
     */
    public void setDurationOfWarrantyPeriod(
            final Integer p_Value) {

        // Stores null or negative numbers as given; the minValue bound applies only where
        // attribute validation runs.
        this.durationOfWarrantyPeriod = p_Value;
    }


    /**
     * 
     * 
     * @param p_Value
     *            end of bidding period
     */
    public void setEndOfBiddingPeriod(final LocalDate p_Value) {
        // Setting the value does not run EndOfBiddingPeriodValidator. Changing the planned start
        // later does not recheck this date either.
        this.endOfBiddingPeriod = p_Value;
    }


    /**
     * 
     * 
     * @param p_Value
     *            end of binding period
     */
    public void setEndOfBindingPeriod(final LocalDate p_Value) {
        this.endOfBindingPeriod = p_Value;
    }


    /**
     * 
     * 
     * @param p_Value
     *            offer date
     */
    public void setOfferDate(final LocalDate p_Value) {
        // The check against the planned end is made by OfferDateValidator, not by this setter.
        this.offerDate = p_Value;
    }


    /**
     * 
     * 
     * @param p_Value
     *            filing of offer documents
     */
    public void setOfferDocumentFiling(final java.io.File p_Value) {
        this.offerDocumentFiling = p_Value;
    }


    /**
     * 
     * 
     * @param p_Value
     *            offer number
     */
    public void setOfferNumber(final String p_Value) {
        // The offer number is declared unique and identifying, with 1 to 16 characters and no
        // leading or trailing whitespace; none of this is enforced here.
        this.offerNumber = p_Value;
    }


    /**
     * 
     * 
     * @param p_Value
     *            order number
     */
    public void setOrderNumber(final String p_Value) {
        // The same unique, 1-to-16-character rule applies as for offerNumber, and it is not
        // enforced here.
        this.orderNumber = p_Value;
    }


    @Override
    public void setPlanEvents(final IIndexedList<IKey, ICalendarEvent> p_Value) {
        // Stores the given list directly; completeClone passes it through createClone when
        // copying.
        this.planEvents = p_Value;
    }


    /**
     * 
     * 
     * @param p_Value
     *            filing of project documents
     */
    public void setProjectDocumentFiling(final java.io.File p_Value) {
        // FileValidator allows only a directory path, but this setter does not check it.
        this.projectDocumentFiling = p_Value;
    }
    
    
    /**
     * 
     * 
     * @param p_Value the new value
     */
    public void setPlanningState(final ProjectState p_Value) {
    	// The field is declared non-nullable with a default, but this setter accepts null as
    	// given.
    	this.planningState = p_Value;
    }
} // class
