package org.lannorio.models.business.v3.event;

import java.sql.Timestamp;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * A documented <code>Event</code> with time schedule for participants.
 * 
 * @internal
 */
@Deprecated
public class Event
      extends AbstractUuidIdentifiedEntity {

   /**
    * Class version identifier for serialisation.
    */
   private static final long serialVersionUID = 1L;
   /**
    * Property key for: <i>end</i>.
    */
   public static final String PROPERTY_END = "end";
   /**
    * Property key for: <i>homepage</i>.
    */
   public static final String PROPERTY_HOMEPAGE = "homepage";
   /**
    * Property key for: <i>name</i>.
    */
   public static final String PROPERTY_NAME = "name";
   /**
    * Property key for: <i>shortName</i>.
    */
   public static final String PROPERTY_SHORT_NAME = "shortName";
   /**
    * Property key for: <i>start</i>.
    */
   public static final String PROPERTY_START = "start";
   /**
    * End point in time of the event.
    */
   @Value( editable = true, nullable = false )
   private Timestamp end;
   /**
    * <code>URL</code> of the homepage of the event.
    */
   @StringValidator( regex = "^(((http|https):\\/\\/)|())[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&:/~\\+#]*[\\w\\-\\@?^=%&/~\\+#])?$" )
   @Value( editable = true )
   private String homepage;
   /**
    * Name of the event.
    */
   @StringValidator( maxLength = 50, minLength = 1, regex = "^[^ ]([\\w\\W]*[^ ])?$" )
   @Value( editable = true, identifying = true, nullable = false )
   private String name;
   /**
    * Short name of the event.
    */
   @StringValidator( maxLength = 25, minLength = 1, regex = "^[^ ]([\\w\\W]*[^ ])?$" )
   @Value( editable = true )
   private String shortName;
   /**
    * Start point in time of the event.
    */
   @Value( editable = true, nullable = false )
   private Timestamp start;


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

      // The UUID base's cloning runs first, then each field is copied by reference. Start and end
      // stay the same Timestamp objects in original and clone.
      super.completeClone( clone );

      ( ( Event )clone ).end = this.end;
      ( ( Event )clone ).homepage = this.homepage;
      ( ( Event )clone ).name = this.name;
      ( ( Event )clone ).shortName = this.shortName;
      ( ( Event )clone ).start = this.start;
   }

   /**
    * End point in time of the event.
    * 
    * @return end
    * @internal
    */
   public final Timestamp getEnd() {

      return this.end;
   }

   /**
    * <code>URL</code> of the homepage of the event.
    * 
    * @return homepage
    * @internal
    */
   public final String getHomepage() {

      return this.homepage;
   }

   /**
    * Name of the event.
    * 
    * @return name
    * @internal
    */
   public final String getName() {

      return this.name;
   }

   /**
    * Short name of the event.
    * 
    * @return shortName
    * @internal
    */
   public final String getShortName() {

      return this.shortName;
   }

   /**
    * Start point in time of the event.
    * 
    * @return start
    * @internal
    */
   public final Timestamp getStart() {

      return this.start;
   }

   /**
    * End point in time of the event.
    * 
    * @param value
    *           end
    * @internal
    */
   public final void setEnd( final Timestamp value ) {

      // Nothing here compares end with start, so either may be set before the other.
      this.end = value;
   }

   /**
    * <code>URL</code> of the homepage of the event.
    * 
    * @param value
    *           homepage
    * @internal
    */
   public final void setHomepage( final String value ) {

      this.homepage = value;
   }

   /**
    * Name of the event.
    * 
    * @param value
    *           name
    * @internal
    */
   public final void setName( final String value ) {

      // Stored unchecked; name is identifying and non-null. The pattern needs a non-space first
      // and last character, so a matching name has at least two characters, e.g. "AB", and at most
      // 50.
      this.name = value;
   }

   /**
    * Short name of the event.
    * 
    * @param value
    *           shortName
    * @internal
    */
   public final void setShortName( final String value ) {

      // Same pattern as name, with a maximum of 25 characters; may stay null.
      this.shortName = value;
   }

   /**
    * Start point in time of the event.
    * 
    * @param value
    *           start
    * @internal
    */
   public final void setStart( final Timestamp value ) {

      this.start = value;
   }

}
