package org.lannorio.models.business.v3.event.agenda;

import java.sql.Timestamp;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.CollectionValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * A documented <code>SessionItem</code> with child lectures to schedule an <code>Event</code> with a topic to be discussed.
 * 
 * @internal
 */
@Deprecated
public final class SessionItem
      extends AgendaItem
      implements IMainAgendaItem {

   /**
    * Class version identifier for serialisation.
    */
   private static final long serialVersionUID = 1L;
   /**
    * Property key for: <i>chair</i>.
    */
   public static final String PROPERTY_CHAIR = "chair";
   /**
    * Property key for: <i>lectureItems</i>.
    */
   public static final String PROPERTY_LECTURE_ITEMS = "lectureItems";
   /**
    * Property key for: <i>organisation</i>.
    */
   public static final String PROPERTY_ORGANISATION = "organisation";
   /**
    * Name of the chair being responsible
    */
   @StringValidator( maxLength = 50, regex = "^[^ ][\\w\\W]*[^ ]$" )
   @Value
   private String chair;
   /**
    * Lectures of the session.
    */
   @CollectionValidator( lowerBound = 1 )
   @Relation( editable = true, referenceType = LectureItem.class, relationType = RelationType.OneToMany )
   private List< LectureItem > lectureItems;
   /**
    * Short name of the organisation, incharge.
    */
   @StringValidator( maxLength = 255, regex = "^[^ ][\\w\\W]*[^ ]$" )
   @Value( editable = true )
   private String organisation;


   /**
    * Public default constructor.
    * 
    * @internal
    */
   public SessionItem() {

      super();
   }

   /**
    * Public constructor reasonable for developers.
    * 
    * @param cStart
    *           start
    * @param cTitle
    *           title
    * @param cDescription
    *           description
    * @param cChair
    *           chair
    * @param cOrganisation
    *           organisation
    * @param cLectureItems
    *           lectureItems
    * @internal
    */
   public SessionItem( final Timestamp cStart, final String cTitle, final String cDescription, final String cChair, final String cOrganisation, final List< LectureItem > cLectureItems ) {

      // The lecture list is stored as given, without a copy. Neither null nor an empty list is
      // rejected here, although the validator asks for at least one lecture.
      super( cStart, cTitle, cDescription );

      this.chair = cChair;
      this.lectureItems = cLectureItems;
      this.organisation = cOrganisation;
   }

   @Override
   protected void completeClone( final Object clone ) throws CloneNotSupportedException {

      // AgendaItem and base state are cloned first. The lecture list goes through createClone,
      // while chair and organisation are shared strings.
      super.completeClone( clone );

      ( ( SessionItem )clone ).chair = this.chair;
      ( ( SessionItem )clone ).lectureItems = CollectionUtilities.createClone( this.lectureItems );
      ( ( SessionItem )clone ).organisation = this.organisation;
   }

   /**
    * @return chair
    * @internal
    */
   public String getChair() {

      return this.chair;
   }

   /**
    * @return lectureItems
    * @internal
    */
   public List< LectureItem > getLectureItems() {

      // Returns the stored list itself, so changes through it alter this session's lectures.
      return this.lectureItems;
   }

   @Override
   public String getOrganisation() {

      return this.organisation;
   }

   /**
    * For a session the responsible person is the chair, matching getChair.
    */
   @Override
   public String getPersonResponsible() {

      return this.chair;
   }

   /**
    * @param value
    *           chair
    * @internal
    */
   public void setChair( final String value ) {

      this.chair = value;
   }

   /**
    * @param value
    *           lectureItems
    * @internal
    */
   public void setLectureItems( final List< LectureItem > value ) {

      // Kept as given; the lower bound of one lecture is not checked here.
      this.lectureItems = value;
   }

   /**
    * @param value
    *           organisation
    * @internal
    */
   public void setOrganisation( final String value ) {

      this.organisation = value;
   }

}
