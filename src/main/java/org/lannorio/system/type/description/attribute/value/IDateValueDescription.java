package org.lannorio.system.type.description.attribute.value;

/**
 * Description interface for simple date values.
 */
public interface IDateValueDescription
      extends IValueDescription
{

   // ===========================================================
   // Constants
   // ===========================================================

   /** Public name of the properties pattern attribute. */
   public static final String PROPERTY_PATTERN = "pattern";

   // ===========================================================
   // Methods
   // ===========================================================

   /**
    * Method for retrieval of the pattern that is used for rendering the date
    * string.
    *
    * @return Pattern that applies to date values.
    */
   public String getPattern();

   /**
    * Method to supply the pattern for date presentation.
    *
    * @param pattern Presentation pattern for date values, that get exposed
    * within a string representation.
    */
   public void setPattern(final String pattern);

}
