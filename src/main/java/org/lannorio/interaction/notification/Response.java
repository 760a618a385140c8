package org.lannorio.interaction.notification;

/**
 * Possible question response values.
 */
public enum Response
{
   /**
    * Operation was canceled by the user.
    */
   Cancel(2),
   
   /**
    * The user said no.
    */
   No(1),
   
   /**
    * The user said yes.
    */
   Yes(0);
   
   /**
    * Value of the response.
    */
   private final int value;
   
   /**
    * Class constructor.
    * 
    * @param value response value
    */
   private Response(
      int value)
   {
      this.value = value;
   }
   
   /**
    * Returns the value of the response. This can be used inside of switch
    * blocks where a simple integer is required.
    * 
    * @return corresponding value
    */
   public int getValue()
   {
      return this.value;
   }
   
   /**
    * Returns the response the <i>value</i> is representing.
    * 
    * @param value response value
    * 
    * @return response corresponding to <i>value</i>
    * 
    * @throws IllegalArgumentException invalid <i>value</i>
    */
   public static Response toResponse(
      int value)
   {
      switch (value)
      {
      // -1 also maps to Cancel. Every constant round-trips through getValue: 2 gives Cancel, 1
      // gives No, 0 gives Yes.
      case -1:
      case 2:
         return Cancel;
         
      case 0:
         return Yes;
         
      case 1:
         return No;
         
      default:
         // Any value other than -1, 0, 1 or 2 is rejected.
         throw new IllegalArgumentException("value");
      }
   }
}
