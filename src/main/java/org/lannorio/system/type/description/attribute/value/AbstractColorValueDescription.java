package org.lannorio.system.type.description.attribute.value;

import org.lannorio.system.type.definition.attribute.value.Value;

/**
 * Class that is base class for all color values descriptions. This extension
 * provides information about the fact that the value contains or needs to
 * contain an alpha channel information, for transparency.
 *
 */
public abstract class AbstractColorValueDescription
      extends AbstractValueDescription
{

   // ===========================================================
   // Constants
   // ===========================================================

   private static final long serialVersionUID = 1;

   /** Constant for optional alpha channel for transparency determination. */
   public static final String PROPERTY_ALPHA_COLOR = "alphaColor";

   // ===========================================================
   // Attributes
   // ===========================================================

   /** Flag whether to consider an alpha channel for transparency informations. */
   @Value(
            nullable = false
            , defaultValue = "false"
            , editable = true
         )
   private boolean alphaColor;

   // ===========================================================
   // Constructors / Destructor
   // ===========================================================

   /**
    * Constructor.
    *
    * @param valueType Reference type for initialization.
    */
   protected AbstractColorValueDescription(final Class<?> valueType)
   {
      // valueType is passed on unchanged; the base constructor declares IllegalArgumentException
      // for a type that cannot be instantiated.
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
      // The superclass copies its own fields first, and this level then copies only alphaColor.
      // The cast throws ClassCastException unless the clone is an AbstractColorValueDescription.
      super.completeClone(clonedObject);

      ((AbstractColorValueDescription) clonedObject).alphaColor = this.alphaColor;
   }

   // ===========================================================
   // Methods
   // ===========================================================

   /**
    * Method that states whether to consider alpha channel.
    *
    * @return {@code true} if the value uses the alpha channel to state the
    * transparency of the color otherwise {@code false}.
    */
   public final boolean isAlphaColor()
   {
      // A fresh instance returns false, which is the Java field default and matches the @Value
      // default.
      return this.alphaColor;
   }

   /**
    * Method that sets whether to consider alpha channel.
    *
    * @param alphaColor {@code true} whether the value uses the alpha channel to
    * state the transparency of the color otherwise {@code false}.
    */
   public final void setAlphaColor(final boolean alphaColor)
   {
      this.alphaColor = alphaColor;
   }

}
