package org.lannorio.system.type.description.attribute.value;

import java.lang.reflect.Field;

import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.ITypeReflectionDataProvider;
import org.lannorio.value.Assertions;
import org.lannorio.value.validation.InvalidValueException;

/**
 * Class that contains several utility methods for units.
 *
 */
public final class UnitUtilities
{
   
   // ===========================================================
   // Constants
   // ===========================================================
   
   /** The decimal power value. */
   private static final double DECIMAL_POWER_VALUE = 10;
   // ===========================================================
   // Constructor
   // ===========================================================
   
   /**
    * Constructor.
    */
   @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
   private UnitUtilities()
   {
      // nothing to do
   }
   
   // ===========================================================
   // Methods
   // ===========================================================
   
   /**
    * Method to determine the UnitInformation instance of some value based upon
    * the attributes level information about the types units supply.
    *
    * @param typeInformationProvider Backend service for gaining access to the
    * type reflection informations.
    * @param typeId Type that declares the attribute.
    * @param attributeName Name of the value, of which the unit supplemental
    * informations are to be resolved.
    *
    * @return Unit information annotation of the attribute or {@code null} in
    * case the attribute carries none.
    */
   public static UnitInformation getUnitInformation(
      final ITypeReflectionDataProvider typeInformationProvider,
      final Class<?> typeId,
      final String attributeName)
   {
      // get the given attribute description
      final Field attribute =
         typeInformationProvider.findAttribute(typeId, attributeName);
      
      // Field.getAnnotation returns null when the field carries no UnitInformation, and the
      // callers below map that to the none defaults. A null from findAttribute would throw
      // NullPointerException here, so the attribute must exist on typeId.
      final UnitInformation result =
         attribute.getAnnotation(UnitInformation.class);
      
      return result;
   }
   
   /**
    * Method for retrieval of the factorized power of 10 to apply onto numbers
    * to correct the floatingpoint position to be using the units or SI scales
    * for presentation values.
    *
    * @param typeInformationProvider Backend service for gaining access to the
    * type reflection informations.
    * @param collection Object whose type declares the attribute.
    * @param attributeName Name of the value, of which the unit supplemental
    * informations are to be resolved.
    *
    * @return Multiplier of the attribute, the default multiplier in case the
    * attribute carries no unit information, or {@code null} in case the object
    * is {@code null}.
    *
    * @throws IllegalArgumentException In case the attribute name has no
    * content.
    */
   public static UnitMultiplier getUnitMultiplier(
      final ITypeReflectionDataProvider typeInformationProvider,
      final Object collection,
      final String attributeName)
      throws IllegalArgumentException
   {
      // The name is checked before the object, so a blank name throws even when collection is
      // null.
      if (!StringUtilities.hasContent(attributeName))
      {
         throw new IllegalArgumentException("attributeName");
      }
      
      UnitMultiplier result = null;
      
      // A null object yields null, not the none default, and callers must tell the two apart. The
      // lookup uses the runtime class of the object.
      if (collection != null)
      {
         final UnitInformation unitInformation =
            UnitUtilities.getUnitInformation(
               typeInformationProvider,
               collection.getClass(),
               attributeName);
         
         if (unitInformation != null)
         {
            result = unitInformation.unitMultiplier();
         }
         else
         {
            // An attribute without UnitInformation counts as unscaled.
            result = UnitDefaults.DEFAULT_UNIT_MULTIPLIER;
         }
      }
      
      return result;
   }
   
   /**
    * Method for retrieval of the factorized power of 10 to apply onto numbers
    * to correct the floatingpoint position to be using the units or SI scales
    * for presentation values.
    *
    * @param unitInformation Actual unit informations of the values type.
    *
    * @return Multiplier of the unit information or the default multiplier in
    * case the unit information is {@code null}.
    */
   public static UnitMultiplier getUnitMultiplier(
      final UnitInformation unitInformation)
   {
      UnitMultiplier result = null;
      
      // This mirrors the reflective overload but never returns null: a missing annotation means
      // none.
      if (unitInformation == null)
      {
         result = UnitDefaults.DEFAULT_UNIT_MULTIPLIER;
      }
      else
      {
         result = unitInformation.unitMultiplier();
      }
      
      return result;
   }
   
   /**
    * Method for retrieval of the unit symbol of an attribute.
    *
    * @param typeInformationProvider Backend service for gaining access to the
    * type reflection informations.
    * @param collection Object whose type declares the attribute.
    * @param attributeName Name of the value, of which the unit supplemental
    * informations are to be resolved.
    *
    * @return Unit symbol of the attribute, the default symbol in case the
    * attribute carries no unit information, or {@code null} in case the object
    * is {@code null}.
    *
    * @throws IllegalArgumentException In case the attribute name has no
    * content.
    */
   public static UnitSymbol getUnitSymbol(
      final ITypeReflectionDataProvider typeInformationProvider,
      final Object collection,
      final String attributeName)
      throws IllegalArgumentException
   {
      if (!StringUtilities.hasContent(attributeName))
      {
         throw new IllegalArgumentException("attributeName");
      }
      
      UnitSymbol result = null;
      
      // The order and null handling match getUnitMultiplier: a blank name throws first, a null
      // object yields null, and a missing annotation gives none.
      if (collection != null)
      {
         final UnitInformation unitInformation =
            UnitUtilities.getUnitInformation(
               typeInformationProvider,
               collection.getClass(),
               attributeName);
         
         if (unitInformation != null)
         {
            result = unitInformation.unitSymbol();
         }
         else
         {
            result = UnitDefaults.DEFAULT_UNIT_SYMBOL;
         }
      }
      
      return result;
   }
   
   /**
    * Method for retrieval of the unit symbol of a unit information.
    *
    * @param unitInformation Actual unit informations of the values type.
    *
    * @return Unit symbol of the unit information or the default symbol in
    * case the unit information is {@code null}.
    */
   public static UnitSymbol getUnitSymbol(
      final UnitInformation unitInformation)
   {
      UnitSymbol result = null;
      
      if (unitInformation == null)
      {
         result = UnitDefaults.DEFAULT_UNIT_SYMBOL;
      }
      else
      {
         result = unitInformation.unitSymbol();
      }
      
      return result;
   }
   
   /**
    * Method to determine the corresponding factor for a recognized unit
    * multiplier. Basically this is PowerValue ^ DecimalPower.
    *
    * @param multiplier Unit multiplier according to the items an instance of
    * this enumeration represents.
    *
    * @return Factor to be applied for scaled presentation of an unit based
    * number value.
    */
   private static double getUnitMultiplierFactor(
      final UnitMultiplier multiplier)
   {
      // Builds 10^power in double by repeated multiplication or division. For example, k gives
      // 1000.0, and m gives 1.0/10/10/10, which is close to but need not equal 0.001. The
      // multiplier must not be null.
      final int decimalPower = multiplier.getDecimalPower();
      
      double result = 1;
      final int counter;
      if (decimalPower < 0)
      {
         counter = decimalPower * -1;
      }
      else
      {
         counter = decimalPower;
      }
      
      // Runs |power| times, at most 24 for Y and y. none skips the loop and returns 1.0.
      for (int index = 0; index < counter; index++)
      {
         if (decimalPower < 0)
         {
            // take away the last trailing zero
            result /= DECIMAL_POWER_VALUE;
         }
         else
         {
            // insert a trailing zero to destiny
            result *= DECIMAL_POWER_VALUE;
         }
      }
      
      return result;
   }
   
   /**
    * Method for scaling a value from one unit multiplier to another. The
    * multipliers are given by constants whose names denote
    * {@code UnitMultiplier} constants.
    *
    * @param value The supplied number value.
    * @param from Constant whose name denotes the source multiplier.
    * @param to Constant whose name denotes the destination multiplier.
    *
    * @return Scaled decimal value.
    *
    * @throws IllegalArgumentException In case a name does not denote a
    * {@code UnitMultiplier} constant.
    */
   public static double normalizeValue(
      final double value,
      final Enum<?> from,
      final Enum<?> to)
      throws IllegalArgumentException
   {
      Assertions.assertNotNull("from", from);
      Assertions.assertNotNull("to", to);
      
      // Only the constant names are used, case-sensitively. A name that is not a UnitMultiplier
      // constant throws IllegalArgumentException from valueOf. A constant of another enum with a
      // matching name, such as UnitSymbol.m, is read as that multiplier, here milli.
      final UnitMultiplier source = UnitMultiplier.valueOf(from.name());
      final UnitMultiplier target = UnitMultiplier.valueOf(to.name());
      
      // The primitive value is boxed, so the null branch of the called method never applies and
      // unboxing the result cannot fail.
      return normalizeValue(source, target, value);
   }
   
   /**
    * Regulates the values underlying representation to the scaled
    * abstracting unit instance.
    *
    * @param sourceUnitMultiplier      Unit to use a pivoting base for a presentation of a
    *                                  values unit normalization.
    * @param destinationUnitMultiplier Unit description the value has to be
    *                                  rendered to.
    * @param value                     Value to scale from the units of the
    *                                  base to the units of the destiny.
    *
    * @return Scaled value or {@code null} in case the value is {@code null}.
    */
   public static Double normalizeValue(
      final UnitMultiplier sourceUnitMultiplier,
      final UnitMultiplier destinationUnitMultiplier,
      final Double value)
   {
      Double result;
      
      if (value == null)
      {
         // A null value returns null without touching the multipliers, so null multipliers fail
         // only for a non-null value.
         result = null;
      }
      else
      {
         // get the factors that are situated for the multipliers
         final double multiplierDestination =
            UnitUtilities.getUnitMultiplierFactor(
               destinationUnitMultiplier);
         final double multiplierSource =
            UnitUtilities.getUnitMultiplierFactor(
               sourceUnitMultiplier);
         
         // Only the ratio matters. Source k against destination none gives 1000, so 2.5 becomes
         // 2500.0; source m against none divides by 1000, so 2500.0 becomes 2.5.
         if (multiplierSource > multiplierDestination)
         {
            // Math.rint snaps the ratio of two inexact double powers back to a whole number and
            // keeps it as a double, so large ratios such as Y to a do not saturate.
            final double factor =
               Math.rint(multiplierSource / multiplierDestination);
            result = value * factor;
         }
         else if (multiplierSource < multiplierDestination)
         {
            // Dividing keeps the ratio above 1, so Math.rint never sees a fraction that would
            // round to 0. For example, none to k divides 2500.0 by 1000 to give 2.5.
            final double factor =
               Math.rint(multiplierDestination / multiplierSource);
            result = value / factor;
         }
         else
         {
            // no correction to be applied
            result = value;
         }
      }
      
      return result;
   }
   
   /**
    * Regulates the values underlying representation to the scaled abstracting
    * unit instance.
    *
    * @param sourceUnitSymbol             Base to use a pivoting base for a presentation of a values
    *                                     unit normalization.
    * @param sourceUnitMultiplier         Unit factor instance to be used as multiplier in order to
    *                                     scale the value separately from the destination scale.
    * @param destinationUnitInformation   Unit description the value has to be
    *                                     rendered to.
    * @param value                        Value to scale from the units of the base to the units
    *                                     of the destination.
    *
    * @return Scaled value or {@code null} in case the value is {@code null}.
    *
    * @throws IllegalArgumentException In case the source unit symbol differs
    * from the destination unit symbol.
    */
   public static Double normalizeValue(
      final UnitSymbol sourceUnitSymbol,
      final UnitMultiplier sourceUnitMultiplier,
      final UnitInformation destinationUnitInformation,
      final Double value)
   {
      Double result;
      
      // A null value returns null before the symbols are compared, so mismatched symbols throw
      // only for a non-null value.
      if (value == null)
      {
         result = null;
      }
      else
      {
         final UnitMultiplier destinationUnitMultiplier;
         final UnitSymbol destinationUnitSymbol;
         
         // A null destination information means none for both multiplier and symbol, so the source
         // symbol must then be none as well.
         destinationUnitMultiplier =
            UnitUtilities.getUnitMultiplier(
               destinationUnitInformation);
         destinationUnitSymbol =
            UnitUtilities.getUnitSymbol(destinationUnitInformation);
         
         // Only the identical symbol passes; no conversion between different symbols is attempted.
         if (sourceUnitSymbol != destinationUnitSymbol)
         {
            // there's no compatibility between the units to norm the value
            throw new IllegalArgumentException(
               "unitInformation",
               new InvalidValueException(
                  "unitSymbol",
                  destinationUnitSymbol.name()));
         }
         
         result =
            UnitUtilities
               .normalizeValue(
                  sourceUnitMultiplier,
                  destinationUnitMultiplier,
                  value);
      }
      return result;
   }
   
   /**
    * Regulates the values underlying representation where a number value may be
    * rendered into any destination value of the same corresponding describing
    * unit description.
    * <p>
    * The scaled value will be truncated to an integer value.
    *
    * @param sourceUnitMultiplier          Unit to use a pivoting base for a presentation of a
    *                                      values unit normalization.
    * @param destinationUnitMultiplier     Unit power the value has to be rendered to.
    * @param value                         Value to scale from the units of the base to the units
    *                                      of the destination.
    *
    * @return Scaled value or {@code null} in case the value is {@code null}.
    */
   public static Integer normalizeValueAsInteger(
      final UnitMultiplier sourceUnitMultiplier,
      final UnitMultiplier destinationUnitMultiplier,
      final Double value)
   {
      final Double normalizedValue =
         UnitUtilities.normalizeValue(
            sourceUnitMultiplier,
            destinationUnitMultiplier,
            value);
      final Integer result;
      
      if (normalizedValue == null)
      {
         result = null;
      }
      else
      {
         // intValue truncates toward zero and clamps to the int range. For example, 1999.0 from m
         // to none gives 1.999 and then 1; -2.9 gives -2; NaN gives 0.
         result = normalizedValue.intValue();
      }
      
      return result;
   }
   
   /**
    * Regulates the values underlying representation where a number value may be
    * rendered into any destination value of the same corresponding describing
    * unit description.
    * <p>
    * The scaled value will be truncated to a long value.
    *
    * @param sourceUnitMultiplier         Unit to use a pivoting base for a presentation of a
    *                                     values unit normalization.
    * @param destinationUnitMultiplier    Unit power the value has to be rendered to.
    * @param value                        Value to scale from the units of the base to the units
    *                                     of the destination.
    *
    * @return Scaled value or {@code null} in case the value is {@code null}.
    */
   public static Long normalizeValueAsLong(
      final UnitMultiplier sourceUnitMultiplier,
      final UnitMultiplier destinationUnitMultiplier,
      final Double value)
   {
      final Double normalizedValue =
         UnitUtilities.normalizeValue(
            sourceUnitMultiplier,
            destinationUnitMultiplier,
            value);
      final Long result;
      
      if (normalizedValue == null)
      {
         result = null;
      }
      else
      {
         // longValue truncates toward zero like the integer variant but clamps to the long range
         // instead.
         result = normalizedValue.longValue();
      }
      
      return result;
   }
}
