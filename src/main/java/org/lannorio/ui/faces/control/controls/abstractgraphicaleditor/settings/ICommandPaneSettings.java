package org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings;

import java.awt.Color;

import org.lannorio.model.entity.entities.IStringIdentifiedEntity;

/**
 * Interface definition for command pane settings.
 */
public interface ICommandPaneSettings extends IStringIdentifiedEntity {

   /**
    * Name of property 'resizeHandleColor'.
    */
   public static final String PROPERTY_RESIZE_HANDLE_COLOR = "resizeHandleColor";
   /**
    * Name of property 'resizeHandleDistance'.
    */
   public static final String PROPERTY_RESIZE_HANDLE_DISTANCE = "resizeHandleDistance";
   /**
    * Name of property 'resizeHandleSize'.
    */
   public static final String PROPERTY_RESIZE_HANDLE_SIZE = "resizeHandleSize";
   /**
    * Name of property 'resizeRectColor'.
    */
   public static final String PROPERTY_RESIZE_RECT_COLOR = "resizeRectColor";
   /**
    * Name of property 'selectionMarkerColor'.
    */
   public static final String PROPERTY_SELECTION_MARKER_COLOR = "selectionMarkerColor";
   /**
    * Name of property 'selectionMode'.
    */
   public static final String PROPERTY_SELECTION_MODE = "selectionMode";
   /**
    * Name of property 'selectionRectColor'.
    */
   public static final String PROPERTY_SELECTION_RECT_COLOR = "selectionRectColor";

   /**
    * Returns the 'resizeHandleColor' property.
    * 
    * @return the 'resizeHandleColor' property, not null
    */
   Color getResizeHandleColor ();

   /**
    * Returns the 'resizeHandleDistance' property.
    * 
    * @return the 'resizeHandleDistance' property, not null
    */
   byte getResizeHandleDistance ();

   /**
    * Returns the 'resizeHandleSize' property.
    * 
    * @return the 'resizeHandleSize' property, not null
    */
   byte getResizeHandleSize ();
   
   /**
    * Returns the 'resizeRectColor' property.
    * 
    * @return the 'resizeRectColor' property, not null
    */
   Color getResizeRectColor ();

   /**
    * Returns the 'selectionMarkerColor' property.
    * 
    * @return the 'selectionMarkerColor' property, not null
    */
   Color getSelectionMarkerColor ();

   /**
    * Returns the 'selectionMode' property.
    * 
    * @return the 'selectionMode' property, not null
    */
   SelectionMode getSelectionMode ();

   /**
    * Returns the 'selectionRectColor' property.
    * 
    * @return the 'selectionRectColor' property, not null
    */
   Color getSelectionRectColor ();
}
