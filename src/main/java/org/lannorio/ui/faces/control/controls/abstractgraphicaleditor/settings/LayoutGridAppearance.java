package org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings;

/**
 * Definition of possible layout grid appearance values.
 */
public enum LayoutGridAppearance {

   //
   // Constant definitions
   //

   /**
    * 'Crosses' layout grid appearance.
    */
   Crosses,
   /**
    * 'Dots' layout grid appearance.
    */
   Dots,
   /**
    * 'Lines' layout grid appearance.
    */
   Lines
}
