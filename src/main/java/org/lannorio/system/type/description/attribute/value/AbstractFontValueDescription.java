package org.lannorio.system.type.description.attribute.value;

import org.lannorio.system.type.definition.attribute.value.Value;

/**
 * Abstract description of a font. Establishes the relation between an
 * attribute and its font surrogate.
 *
 */
public abstract class AbstractFontValueDescription
      extends AbstractValueDescription
{

   // ===========================================================
   // Constants
   // ===========================================================

   private static final long serialVersionUID = 1L;

   /**
    * Name of the property that defines the the font alternatives values bind to
    * the font's family names only.
    */
   public static final String PROPERTY_ONLY_FAMILY_NAME_BINDING =
      "onlyFamilyNameBinding";

   // ===========================================================
   // Attributes
   // ===========================================================

   /**
    * Flag that indicates whether alternatives will be derived from all font
    * families or whether only primary font family names will be addressed.
    */
   @Value(
            nullable = false
            , defaultValue = "false"
            , alternativesBinding = false
            , editable = true
         )
   private boolean onlyFamilyNameBinding;

   // ===========================================================
   // Constructors / Destructor
   // ===========================================================

   /**
    * Constructor.
    *
    * @param valueType Java type that is used by the attribute description for
    * values storage.
    */
   protected AbstractFontValueDescription(final Class<?> valueType)
   {
      // Only valueType is passed on. onlyFamilyNameBinding starts false, which matches its @Value
      // default.
      super(valueType);
   }

   // ===========================================================
   // Methods
   // ===========================================================

   /**
    * Copies the attributes of this description onto the clone.
    */
   @Override
   protected void completeClone(final Object clonedObject)
      throws CloneNotSupportedException
   {
      // The super chain copies the AbstractValueDescription fields first, and this level adds only
      // onlyFamilyNameBinding. The cast requires the clone to be an AbstractFontValueDescription.
      super.completeClone(clonedObject);

      ((AbstractFontValueDescription) clonedObject).onlyFamilyNameBinding =
         this.onlyFamilyNameBinding;
   }

   /**
    * State showing whether the alternative values to be presented consist only
    * of the primary family name predicates or more sophisticated font meta
    * informations.
    *
    * @return {@code true} while simplified family names are to be used,
    * otherwise {@code false}.
    */
   public final boolean isOnlyFamilyNameBinding()
   {
      // false selects the richer alternatives, which add font meta information to the family
      // names.
      return this.onlyFamilyNameBinding;
   }

   /**
    * Method to set the flag for particular font family names binding.
    *
    * @param onlyFamilyNameBinding {@code true} in case the entries to bind to
    * the value consist of the font's distinct family names otherwise those
    * distinct family names plus additional meta informations shall be used.
    */
   public final void setOnlyFamilyNameBinding(
      final boolean onlyFamilyNameBinding)
   {
      // This is a plain assignment; alternatives that were already derived are not rebuilt by this
      // setter.
      this.onlyFamilyNameBinding = onlyFamilyNameBinding;
   }

}
