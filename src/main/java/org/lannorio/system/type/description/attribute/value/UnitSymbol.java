package org.lannorio.system.type.description.attribute.value;

/**
 * Enumeration of units. Unit expressions cover geometric expressions like
 * length, volume or weights, but also informations about light, energy or
 * magnetic value descriptors.
 *
 */
public enum UnitSymbol
{

   // ===========================================================
   // Enumeration constants
   // ===========================================================

   /** Ampere. */
   A,

   /** Ampere squared. */
   A2,

   /** Ampere squared hours. */
   A2h,

   /** Ampere squared seconds. */
   A2s,

   /** Ampere per ampere. */
   APerA,

   /** Ampere per metre. */
   APerm,

   /** Ampere hours. */
   Ah,

   /** Ampere seconds. */
   As,

   /** Becquerel. */
   Bq,

   /** British thermal unit. */
   Btu,

   /** Coulomb. */
   C,

   /** Coulomb per kilogram. */
   CPerkg,

   /** Coulomb per square metre. */
   CPerm2,

   /** Coulomb per cubic metre. */
   CPerm3,

   /** Farad. */
   F,

   /** Farad per metre. */
   FPerm,

   /** Gauss. */
   G,

   /** Gray. */
   Gy,

   /** Gray per second. */
   GyPers,

   /** Henry. */
   H,

   /** Henry per metre. */
   HPerm,

   /** Hertz. */
   Hz,

   /** Hertz per hertz. */
   HzPerHz,

   /** Hertz per second. */
   HzPers,

   /** Joule. */
   J,

   /** Joule per kelvin. */
   JPerK,

   /** Joule per kilogram. */
   JPerkg,

   /** Joule per kilogram kelvin. */
   JPerkgK,

   /** Joule per square metre. */
   JPerm2,

   /** Joule per cubic metre. */
   JPerm3,

   /** Joule per mole. */
   JPermol,

   /** Joule per mole kelvin. */
   JPermolK,

   /** Joule per second. */
   JPers,

   /** Kelvin. */
   K,

   /** Kelvin per second. */
   KPers,

   /**
    * Constants are sorted by character code, with all upper-case initials before lower-case ones.
    * Inserting a constant shifts the ordinal() of every later one, so stored ordinals would no
    * longer match.
    */
   M,

   /** Maxwell. */
   Mx,

   /** Newton. */
   N,

   /** Newton per metre. */
   NPerm,

   /** Newton metre. */
   Nm,

   /** Oersted. */
   Oe,

   /** Pascal. */
   Pa,

   /** Pascal per second. */
   PaPers,

   /** Pascal second. */
   Pas,

   /** Percent. */
   Percent,

   /**
    * UnitUtilities.normalizeValue compares symbols by identity, so related units such as Ah and
    * As, or m3Perh and m3Pers, are never converted into each other. Only the multiplier is scaled.
    */
   Q,

   /**
    * Compound names follow one scheme: Per separates numerator from denominator, and a trailing
    * digit is an exponent. For example, m3Pers is cubic metre per second and mPers2 is metre per
    * second squared.
    */
   Qh,

   /** Siemens. */
   S,

   /** Siemens per metre. */
   SPerm,

   /** Sievert. */
   Sv,

   /** Tesla. */
   T,

   /** Volt. */
   V,

   /** Volt squared. */
   V2,

   /** Volt squared hours. */
   V2h,

   /** Volt ampere. */
   VA,

   /** Volt ampere hours. */
   VAh,

   /** Volt ampere reactive. */
   VAr,

   /** Volt ampere reactive hours. */
   VArh,

   /** Volt per hertz. */
   VPerHz,

   /** Volt per volt. */
   VPerV,

   /** Volt per volt ampere. */
   VPerVA,

   /** Volt per volt ampere reactive. */
   VPerVAr,

   /** Volt per metre. */
   VPerm,

   /** Volt hours. */
   Vh,

   /** Volt seconds. */
   Vs,

   /** Watt. */
   W,

   /** Watt per ampere. */
   WPerA,

   /** Watt per watt. */
   WPerW,

   /** Watt per square metre. */
   WPerm2,

   /** Watt per square metre steradian. */
   WPerm2sr,

   /** Watt per metre kelvin. */
   WPermK,

   /** Watt per second. */
   WPers,

   /** Watt per steradian. */
   WPersr,

   /** Weber. */
   Wb,

   /** Watt hours. */
   Wh,

   /** Minute of arc. */
   anglemin,

   /** Second of arc. */
   anglesec,

   /** Bar. */
   bar,

   /** Candela. */
   cd,

   /** Characters per second. */
   charPers,

   /** Character. */
   character,

   /** Power factor. */
   cosPhi,

   /** Count. */
   count,

   /** Day. */
   d,

   /** Decibel. */
   dB,

   /** Decibel milliwatt. */
   dBm,

   /** Angle in degree. */
   deg,

   /** Degree celsius. */
   degC,

   /**
    * Names are case-sensitive, and some match UnitMultiplier constants that mean something else: d
    * and h are day and hour here, but deci and hecto in UnitMultiplier.
    * UnitUtilities.normalizeValue(double, Enum, Enum) maps by name, so a UnitSymbol passed there
    * becomes the multiplier with the same name.
    */
   em,

   /** Cubic foot. */
   ft3,

   /** Gram per gram. */
   gPerg,

   /** Gallon. */
   gal,

   /** Hour. */
   h,

   /** Hectare. */
   ha,

   /** Katal. */
   kat,

   /** Katal per cubic metre. */
   katPerm3,

   /** Kilogram. */
   kg,

   /** Kilogram per joule. */
   kgPerJ,

   /** Kilogram per cubic metre. */
   kgPerm3,

   /** Kilogram metre. */
   kgm,

   /** Kilogram square metre. */
   kgm2,

   /** Knot. */
   kn,

   /** Litre. */
   l,

   /** Litre per hour. */
   lPerh,

   /** Litre per litre. */
   lPerl,

   /** Litre per second. */
   lPers,

   /** Lumen. */
   lm,

   /** Lux. */
   lx,

   /** Metre. */
   m,

   /** Square metre. */
   m2,

   /** Square metre per second. */
   m2Pers,

   /** Cubic metre. */
   m3,

   /** Cubic metre, compensated. */
   m3Compensated,

   /** Cubic metre per hour. */
   m3Perh,

   /** Cubic metre per kilogram. */
   m3Perkg,

   /** Cubic metre per second. */
   m3Pers,

   /** Cubic metre, uncompensated. */
   m3Uncompensated,

   /** Metre per cubic metre. */
   mPerm3,

   /** Metre per second. */
   mPers,

   /** Metre per second squared. */
   mPers2,

   /** Minute. */
   min,

   /** Millimetre of mercury. */
   mmHg,

   /** Mole. */
   mol,

   /** Mole per kilogram. */
   molPerkg,

   /** Mole per cubic metre. */
   molPerm3,

   /** Mole per mole. */
   molPermol,

   /** Month. */
   month,

   /** No unit. */
   none,

   /** Ohm. */
   ohm,

   /** Ohm per metre. */
   ohmPerm,

   /** Ohm metre. */
   ohmm,

   /** Reciprocal hertz. */
   onePerHz,

   /** Reciprocal metre. */
   onePerm,

   /** Parts per million. */
   ppm,

   /** Count of pixels. */
   px,

   /** Radian. */
   rad,

   /** Radian per second. */
   radPers,

   /** Radian per second squared. */
   radPers2,

   /** Revolution. */
   rev,

   /** Rotations per second. */
   rotPers,

   /** Second. */
   s,

   /** Second per second. */
   sPers,

   /** Steradian. */
   sr,

   /** Therm. */
   therm,

   /** Metric tonne. */
   tonne,

   wd
   ;

}
