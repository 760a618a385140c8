package org.lannorio.system.type.description.attribute.value;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * Unit defaults class.
 */
public final class UnitDefaults
{

   // ===========================================================
   // Constants
   // ===========================================================

   /** Default unit multiplier. */
   public static final UnitMultiplier DEFAULT_UNIT_MULTIPLIER =
      UnitMultiplier.none;

   /** Default unit symbol. */
   public static final UnitSymbol DEFAULT_UNIT_SYMBOL = UnitSymbol.none;

   // ===========================================================
   // Constructor(s) / Destructor
   // ===========================================================

   /**
    * Constructor.
    */
   @SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
   private UnitDefaults()
   {
      // nothing to do
   }

}
