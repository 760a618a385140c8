package org.lannorio.value.key;

/**
 * Says which kind of key editing is asked for: accepting, selecting or creating a key.
 */
public enum KeyEditPurpose {

   /** key must be accepted. */
   AcceptKey,

   /** key must be selected. */
   AskForKey,

   /** key must be created. */
   CreateKey;

   private KeyEditPurpose() {
   }
}
