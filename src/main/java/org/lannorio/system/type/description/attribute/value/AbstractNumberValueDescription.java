package org.lannorio.system.type.description.attribute.value;

import org.lannorio.system.type.definition.attribute.value.Value;

/**
 * Class that is base class for all number based values descriptions. Instances
 * of this typecontain configurable informations about a units multiplier.
 * <p>
 * Furthermore, instances of this type will provide information about a values
 * unit and allow customization of presentational activities for such units.
 *
 */
public abstract class AbstractNumberValueDescription
      extends AbstractValueDescription
{

   // ===========================================================
   // Constants
   // ===========================================================

   private static final long serialVersionUID = 1;

   /** Constant for property name that holds the unit multiplier flag. */
   public static final String PROPERTY_UNIT_MULTIPLIER = "unitMultiplier";

   /** Constant for property name that holds the units symbol. */
   public static final String PROPERTY_UNIT_SYMBOL = "unitSymbol";

   // ===========================================================
   // Attributes
   // ===========================================================

   /**
    * Factor for units to be applied as scale.
    */
   @Value(
            nullable = false
            , defaultValue = "none"
            , editable = true
         )
   private UnitMultiplier unitMultiplier;

   /**
    * Ascii compatible units expression constant.
    */
   @Value(
            nullable = false
            , defaultValue = "none"
            , editable = true
         )
   private UnitSymbol unitSymbol;

   // ===========================================================
   // Constructors / Destructor
   // ===========================================================

   /**
    * Constructor.
    *
    * @param valueType Reference type for initialization.
    */
   protected AbstractNumberValueDescription(final Class<?> valueType)
   {
      // unitMultiplier and unitSymbol start null, not as the none constants named in their @Value
      // defaults, so both getters return null until the fields are set.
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
      // Enum constants are singletons, so copying the references gives the clone the same
      // multiplier and symbol without any shared state that could change.
      super.completeClone(clonedObject);

      ((AbstractNumberValueDescription) clonedObject).unitMultiplier =
         this.unitMultiplier;
      ((AbstractNumberValueDescription) clonedObject).unitSymbol =
         this.unitSymbol;
   }

   // ===========================================================
   // Methods
   // ===========================================================

   /**
    * Method to determine the unit multiplier.
    *
    * @return Factor between the number presented within the backing storage and
    * the units number of decimal places.
    */
   public final UnitMultiplier getUnitMultiplier()
   {
      // May be null on a fresh instance. UnitUtilities.normalizeValue converts between
      // multipliers; for example, 2.5 taken from k to none becomes 2500.0.
      return this.unitMultiplier;
   }

   /**
    * Method returning a normalized presentation of the units, to be used in
    * presentations as neutral natural symbols.
    *
    * @return {@code UnitSymbol} constant that describes a number values
    * units. {@code none} in case of plain number.
    */
   public final UnitSymbol getUnitSymbol()
   {
      return this.unitSymbol;
   }

   /**
    * Method setting description about units multiplier.
    *
    * @param unitMultiplier Number values unit multiplier.
    */
   public final void setUnitMultiplier(final UnitMultiplier unitMultiplier)
   {
      // null is accepted here even though the @Value declares nullable = false; this setter does
      // not check it.
      this.unitMultiplier = unitMultiplier;
   }

   /**
    * Method setting description about units.
    *
    * @param unitSymbol Number values units.
    */
   public final void setUnitSymbol(final UnitSymbol unitSymbol)
   {
      // null is accepted here as well. UnitUtilities.normalizeValue compares symbols by identity,
      // so values with different symbols are never converted into each other.
      this.unitSymbol = unitSymbol;
   }

}
