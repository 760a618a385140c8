package org.lannorio.system.type.description.attribute.value;

import java.math.BigDecimal;

/**
 * Enumeration class that gives access onto the individual unit modifications.
 *
 */
public enum UnitMultiplier
{

   // ===========================================================
   // Enumeration constants
   // ===========================================================

   /**
    * Exa, E, 10^18.
    */
   E(    18, "exa")

   /**
    * Giga, G, 10^9.
    */
   , G(9, "giga")

   /**
    * Mega, M, 10^6, Million.
    */
   , M(6, "mega")

   /**
    * Peta, P, 10^15.
    */
   , P(    15, "peta")

   /**
    * Tera, T, 10^12.
    */
   , T(    12, "tera")

   /**
    * Yotta, Y, 10^24.
    */
   , Y(    24, "yotta")

   /**
    * Zetta. Z, 10^21.
    */
   , Z(    21, "zetta")

   /**
    * Atto, a, 10^-18.
    */
   , a(-18, "atto")

   /**
    * Centi, c, 10^-2, Hundredth.
    */
   , c(-2, "centi")

   /**
    * Deci, d, 10^-1, Tenth.
    */
   , d(-1, "deci")

   /**
    * Deca (or deka). da, 10^1, Ten.
    */
   , da(1, "deca")

   /**
    * Femto, f, 10^-15.
    */
   , f(-15, "femto")

   /**
    * Hecto, h, 10^2, Hundred.
    */
   , h(2, "hecto")

   /**
    * Kilo, k, 10^3, Thousand.
    */
   , k(3, "kilo")

   /**
    * Milli, m, 10^-3, Thousandth.
    */
   , m(-3, "milli")

   /**
    * Micro, mu, 10^-6, Millionth.
    */
   , micro(-6, "micro")

   /**
    * Nano, n, 10^-9.
    */
   , n(-9, "nano")

   /**
    * No multiplier, 10^0.
    */
   , none(0, "none")

   /**
    * Pico, p, 10^-12.
    */
   , p(-12, "pico")

   /**
    * Yocto, y, 10^-24.
    */
   , y(-24, "yocto")

   /**
    * Zepto, z, 10^-21.
    */
   , z(-21, "zepto")
   ;

   // ===========================================================
   // Attributes
   // ===========================================================

   /**
    * Power, 10 = multiplier.
    */
   private int decimalPower;

   /**
    * String presentation constant of the multiplier or the number formats
    * scaling.
    */
   private String designator;

   /**
    * Factor that corresponds to the power of 10 of this multiplier.
    */
   private BigDecimal multiplier;

   // ===========================================================
   // Constructors
   // ===========================================================

   /**
    * Constructor.
    *
    * @param decimalPower Power of 10 to apply.
    * @param designator String presentation of the multiplier.
    */
   private UnitMultiplier(final int decimalPower, final String designator)
   {
      // apply the string driven numbers description
      this.multiplier = new BigDecimal(1 + "E" + decimalPower);

      // UnitUtilities derives its double factor from decimalPower and does not use the BigDecimal
      // multiplier.
      this.decimalPower = decimalPower;

      // designator is a readable name only. UnitMultiplier.valueOf accepts constant names such as
      // k or micro, never designators like kilo.
      this.designator = designator;
   }

   // ===========================================================
   // Getter / Setter
   // ===========================================================

   /**
    * Access to the exponents value of the 10 required to produce the
    * multiplier.
    *
    * @return Power of 10 of the multiplier.
    */
   public int getDecimalPower()
   {
      // Constants are declared in name order, not by size, so compare magnitudes by this power
      // rather than by ordinal(). For example, G is 9 but comes before M, which is 6.
      return this.decimalPower;
   }

   /**
    * Access to the designator literal. Descriptive and mostly basing on english
    * names of the multiplier subjects.
    *
    * @return Designator literal.
    */
   public String getDesignator()
   {
      return this.designator;
   }

   /**
    * Multiplier does base on powers of 10.
    *
    * @return Multiplicant of the units factor.
    */
   public BigDecimal getMultiplier()
   {
      // The factor is built from text such as "1E-3" for m, so it is an exact BigDecimal with
      // unscaled value 1 and no double rounding. BigDecimal is immutable, so callers cannot change
      // the shared instance.
      return this.multiplier;
   }
}
