package org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings;

/**
 * Interface definition for graphical editor settings.
 */
public interface IGraphicalEditorSettings extends ICommandPaneSettings {

   /**
    * Name of property 'zoomLevel'.
    */
   public static final String PROPERTY_ZOOM_LEVEL = "zoomLevel";

   /**
    * Returns the 'zoomLevel' property.
    * 
    * @return the 'zoomLevel' property, not null
    */
   short getZoomLevel ();
}
