package org.lannorio.models.business.v3.event.agenda;

import java.sql.Timestamp;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * A documented <code>AgendaItem</code> to schedule an <code>Event</code> with a topic to be discussed.
 * 
 * @internal
 */
@Deprecated
public class AgendaItem
      extends AbstractUuidIdentifiedEntity
      implements IAgendaItem {

   /**
    * Class version identifier for serialisation.
    */
   private static final long serialVersionUID = 1L;
   /**
    * Property key for: <i>description</i>.
    */
   public static final String PROPERTY_DESCRIPTION = "description";
   /**
    * Property key for: <i>start</i>.
    */
   public static final String PROPERTY_START = "start";
   /**
    * Property key for: <i>title</i>.
    */
   public static final String PROPERTY_TITLE = "title";
   /**
    * Descriptive summary of the agenda's topic.
    */
   @StringValidator( maxLength = 2048, regex = "^[^ ][\\w\\W]*[^ ]$" )
   @Value( editable = true )
   private String description;
   /**
    * Start point in time of the <code>AgendaItem</code> to be discussed.
    */
   @Value( editable = true, nullable = false )
   private Timestamp start;
   /**
    * Title of the <code>Agenda</code> per <code>Event</code> at the scheduled point in time.
    */
   @StringValidator( maxLength = 255, minLength = 1, regex = "^[^ ]([\\w\\W]*[^ ])?$" )
   @Value( editable = true, identifying = true, nullable = false )
   private String title;


   /**
    * Public default constructor.
    * 
    * @internal
    */
   public AgendaItem() {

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
    * @internal
    */
   public AgendaItem( final Timestamp cStart, final String cTitle, final String cDescription ) {

      // Fields are assigned after the base constructor and stored as given. A null start or title
      // is accepted here, although both are marked non-nullable.
      super();

      this.description = cDescription;
      this.start = cStart;
      this.title = cTitle;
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

      // Base state is cloned first, then the three values by reference, so the clone shares the
      // start Timestamp.
      super.completeClone( clone );

      ( ( AgendaItem )clone ).description = this.description;
      ( ( AgendaItem )clone ).start = this.start;
      ( ( AgendaItem )clone ).title = this.title;
   }

   /**
    * Descriptive summary of the agenda's topic.
    * 
    * @return description
    * @internal
    */
   @Override
   public final String getDescription() {

      return this.description;
   }

   /**
    * Start point in time of the <code>AgendaItem</code> to be discussed.
    * 
    * @return start
    * @internal
    */
   @Override
   public final Timestamp getStart() {

      return this.start;
   }

   /**
    * Title of the <code>Agenda</code> per <code>Event</code> at the scheduled point in time.
    * 
    * @return title
    * @internal
    */
   @Override
   public final String getTitle() {

      return this.title;
   }

   /**
    * Descriptive summary of the agenda's topic.
    * 
    * @param value
    *           description
    * @internal
    */
   public final void setDescription( final String value ) {

      // The validator sets no minimum length for description, unlike title. Its pattern still
      // needs a non-space first and last character.
      this.description = value;
   }

   /**
    * Start point in time of the <code>AgendaItem</code> to be discussed.
    * 
    * @param value
    *           start
    * @internal
    */
   public final void setStart( final Timestamp value ) {

      // Required non-null, but not checked here.
      this.start = value;
   }

   /**
    * Title of the <code>Agenda</code> per <code>Event</code> at the scheduled point in time.
    * 
    * @param value
    *           title
    * @internal
    */
   public final void setTitle( final String value ) {

      // Stored unchecked; title is identifying, non-null and 1 to 255 characters long.
      this.title = value;
   }

}
