package org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings;

/**
 * Definition of possible selection modes.
 */
public enum SelectionMode {

   //
   // Constant definitions
   //

   /**
    * 'Completely covered' selection mode.
    */
   CompletelyCovered,
   /**
    * 'Partially covered' selection mode.
    */
   PartiallyCovered
}
