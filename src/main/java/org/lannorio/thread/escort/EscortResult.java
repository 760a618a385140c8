package org.lannorio.thread.escort;

/**
 * EscortResult (an enumeration)
 */
public enum EscortResult {

   /**
    * Canceled
    */
   Canceled(2),

   /**
    * OK
    */
   OK(0);

   /**
    * Number
    * 
    * @serial
    */
   private final int value;

   /**
    * Builds an instance for the escort result.
    * 
    * @param value Number that corresponds to this particular value.
    */
   private EscortResult(int value) {

      // Initialize the fields
      this.value = value;
   }

   /**
    * Returns the int value.
    * 
    * @return Value as an {@code int} value.
    */
   public int toInt() {
      // The codes are OK = 0 and Canceled = 2, which do not match the declaration order (Canceled
      // has ordinal 0). Use this value, never ordinal().
      return value;
   }

}
