package org.lannorio.models.business.v3.event.agenda;

import java.sql.Timestamp;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * A documented <code>LectureItem</code> to schedule an <code>Event</code> with a topic to be discussed.
 * 
 * @internal
 */
@Deprecated
public class LectureItem
      extends AgendaItem
      implements IMainAgendaItem {

   /**
    * Class version identifier for serialisation.
    */
   private static final long serialVersionUID = 1L;
   /**
    * Property key for: <i>lecturer</i>.
    */
   public static final String PROPERTY_LECTURER = "lecturer";
   /**
    * Property key for: <i>organisation</i>.
    */
   public static final String PROPERTY_ORGANISATION = "organisation";
   /**
    * Name of the lecturer being responsible
    */
   @StringValidator( maxLength = 50, regex = "^[^ ][\\w\\W]*[^ ]$" )
   @Value
   private String lecturer;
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
   public LectureItem() {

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
    * @param cLecturer
    *           lecturer
    * @param cOrganisation
    *           organisation
    * @internal
    */
   public LectureItem( final Timestamp cStart, final String cTitle, final String cDescription, final String cLecturer, final String cOrganisation ) {

      // AgendaItem stores start, title and description; this class then adds only its own two
      // fields.
      super( cStart, cTitle, cDescription );

      this.lecturer = cLecturer;
      this.organisation = cOrganisation;
   }

   /**
    * Clones a specific object.
    * 
    * @param clone
    *           to clone
    * @throws CloneNotSupportedException
    *            if the clone could not be created
    * @internal
    */
   @Override
   protected void completeClone( final Object clone ) throws CloneNotSupportedException {

      // AgendaItem's completeClone runs first and covers start, title, description and the base
      // state.
      super.completeClone( clone );

      ( ( LectureItem )clone ).lecturer = this.lecturer;
      ( ( LectureItem )clone ).organisation = this.organisation;
   }

   /**
    * Name of the lecturer being responsible
    * 
    * @return lecturer
    * @internal
    */
   public final String getLecturer() {

      return this.lecturer;
   }

   @Override
   public final String getOrganisation() {

      return this.organisation;
   }

   /**
    * Here the responsible person of IMainAgendaItem is the lecturer, so this returns the same
    * value as getLecturer.
    */
   @Override
   public final String getPersonResponsible() {

      return this.lecturer;
   }

   /**
    * Name of the lecturer being responsible
    * 
    * @param value
    *           lecturer
    * @internal
    */
   public final void setLecturer( final String value ) {

      // Unlike organisation, lecturer is declared with a plain @Value, without editable = true.
      this.lecturer = value;
   }

   /**
    * Short name of the organisation, incharge.
    * 
    * @param value
    *           organisation
    * @internal
    */
   public final void setOrganisation( final String value ) {

      this.organisation = value;
   }

}
