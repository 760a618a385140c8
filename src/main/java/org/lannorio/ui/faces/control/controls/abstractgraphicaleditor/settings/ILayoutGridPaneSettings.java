package org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings;

/**
 * Interface definition for layout grid pane settings.
 */
public interface ILayoutGridPaneSettings extends IGridPaneSettings {

   /**
    * Name of property 'layoutGridAligned'.
    */
   public static final String PROPERTY_LAYOUT_GRID_ALIGNED = "layoutGridAligned";
   /**
    * Name of property 'layoutGridAppearance'.
    */
   public static final String PROPERTY_LAYOUT_GRID_APPEARANCE = "layoutGridAppearance";
   /**
    * Name of property 'layoutGridXSpacing'.
    */
   public static final String PROPERTY_LAYOUT_GRID_X_SPACING = "layoutGridXSpacing";
   /**
    * Name of property 'layoutGridYSpacing'.
    */
   public static final String PROPERTY_LAYOUT_GRID_Y_SPACING = "layoutGridYSpacing";

   /**
    * Returns the 'layoutGridAligned' property.
    * 
    * @return the 'layoutGridAligned' property, not null
    */
   boolean isLayoutGridAligned ();

   /**
    * Returns the 'layoutGridAppearance' property.
    * 
    * @return the 'layoutGridAppearance' property, not null
    */
   LayoutGridAppearance getLayoutGridAppearance ();

   /**
    * Returns the 'layoutGridXSpacing' property.
    * 
    * @return the 'layoutGridXSpacing' property, not null
    */
   byte getLayoutGridXSpacing ();

   /**
    * Returns the 'layoutGridYSpacing' property.
    * 
    * @return the 'layoutGridYSpacing' property, not null
    */
   byte getLayoutGridYSpacing ();
}
