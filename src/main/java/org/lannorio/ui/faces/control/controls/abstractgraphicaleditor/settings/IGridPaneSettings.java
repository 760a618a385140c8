package org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings;

import java.awt.Color;

import org.lannorio.model.entity.entities.IStringIdentifiedEntity;

/**
 * Interface definition for grid pane settings.
 */
public interface IGridPaneSettings extends IStringIdentifiedEntity {

   /**
    * Name of property 'gridAboveContent'.
    */
   public static final String PROPERTY_GRID_ABOVE_CONTENT = "gridAboveContent";
   /**
    * Name of property 'gridAutoColored'.
    */
   public static final String PROPERTY_GRID_AUTO_COLORED = "gridAutoColored";
   /**
    * Name of property 'gridColor'.
    */
   public static final String PROPERTY_GRID_COLOR = "gridColor";
   /**
    * Name of property 'gridVisible'.
    */
   public static final String PROPERTY_GRID_VISIBLE = "gridVisible";

   /**
    * Returns the 'gridAboveContent' property.
    * 
    * @return the 'gridAboveContent' property, not null
    */
   boolean isGridAboveContent ();

   /**
    * Returns the 'gridAutoColored' property.
    * 
    * @return the 'gridAutoColored' property, not null
    */
   boolean isGridAutoColored ();

   /**
    * Returns the 'gridVisible' property.
    * 
    * @return the 'gridVisible' property, not null
    */
   boolean isGridVisible ();

   /**
    * Returns the 'gridColor' property.
    * 
    * @return the 'gridColor' property, not null
    */
   Color getGridColor ();
}
