package org.lannorio.system.type.description.attribute.value;

import org.lannorio.system.type.definition.attribute.value.Value;

/**
 * Class that is base class for all float point based values descriptions.
 * Instances of this type will describe which decimal separator is to be used for
 * string presentations and the auxilliary thousands separator.
 *
 */
public abstract class AbstractFloatValueDescription
      extends AbstractNumberValueDescription
{

   // ===========================================================
   // Constants
   // ===========================================================

   private static final long serialVersionUID = 1;

   /** Name of the attribute that contains the decimal separator. */
   public static final String PROPERTY_DECIMAL_SEPARATOR = "decimalSeparator";

   /** Name of the attribute that contains the thousands separator. */
   public static final String PROPERTY_THOUSANDS_SEPARATOR =
      "thousandsSeparator";

   // ===========================================================
   // Attributes
   // ===========================================================

   /** Character used for decimal separator. */
   @Value(
            nullable = false
            , defaultValue = "."
            , editable = true
            , alternativesBinding = false
         )
   private char decimalSeparator;

   /** Character used for thousands separator. */
   @Value(
            nullable = false
            , defaultValue = ","
            , editable = true
            , alternativesBinding = false
         )
   private char thousandsSeparator;

   // ===========================================================
   // Constructors / Destructor
   // ===========================================================

   /**
    * Constructor.
    *
    * @param valueType Reference type for initialization.
    */
   protected AbstractFloatValueDescription(final Class<?> valueType)
   {
      // Neither separator is assigned here, so both start as the char zero value rather than the
      // '.' and ',' named in the @Value defaults.
      super(valueType);
   }

   // ===========================================================
   // I/O
   // ===========================================================

   /**
    * Copies the attributes of this description onto the clone.
    */
   @Override
   protected void completeClone(final Object clonedObject)
      throws CloneNotSupportedException
   {
      // The super chain copies the unit multiplier and symbol of AbstractNumberValueDescription
      // first. The chars are then copied by value.
      super.completeClone(clonedObject);

      ((AbstractFloatValueDescription) clonedObject).decimalSeparator =
         this.decimalSeparator;
      ((AbstractFloatValueDescription) clonedObject).thousandsSeparator =
         this.thousandsSeparator;
   }

   // ===========================================================
   // Methods
   // ===========================================================

   /**
    * Method that supplies the decimal separator. In most locales the decimal
    * separator is the punct (".").
    *
    * @return Currently active decimal separator.
    */
   public final char getDecimalSeparator()
   {
      // Returns the char zero value until setDecimalSeparator has been called.
      return this.decimalSeparator;
   }

   /**
    * Method that supplies the thousands separator. This information is only
    * associated with presentational outputs and may be essential when parsing
    * string represenations.
    *
    * @return Character acting as separator for thousands. Within the english
    * locales this is commonly the comma.
    */
   public final char getThousandsSeparator()
   {
      return this.thousandsSeparator;
   }

   /**
    * Method to set the decimal separator.
    *
    * @param decimalSeparator Character for decimals separator to be used for
    * string representations.
    */
   public final void setDecimalSeparator(final char decimalSeparator)
   {
      // Any char is accepted, including the current thousands separator. Nothing here keeps the
      // two apart, and a string that uses one char for both cannot be split back into its integer
      // and fraction parts.
      this.decimalSeparator = decimalSeparator;
   }

   /**
    * Method to set the thousands separator.
    *
    * @param thousandsSeparator Character for separator between thousands.
    */
   public final void setThousandsSeparator(final char thousandsSeparator)
   {
      // This is not checked against the decimal separator either. For example, '.' here while the
      // decimal separator is also '.' makes 1.234 ambiguous.
      this.thousandsSeparator = thousandsSeparator;
   }

}
