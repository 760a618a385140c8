/*
 * Describes the input a timetable generator reads: a date period, inherited from IPeriod, plus a
 * display period, a temporal resolution and an entity filter.
 */
package org.lannorio.apps.openteam.service.model.v9.team.timetable;

import java.time.LocalDate;

import org.lannorio.date.TemporalResolution;
import org.lannorio.date.period.IPeriod;
import org.lannorio.model.IEntity;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.value.functionalinterfaces.IFilter;

/**
 * Interface for data entities needed for timetable generation.
 */
public interface ITimetableGenerationData
         extends IModelObject,
                 IPeriod<LocalDate> {

  public static final String PROPERTY_TEMPORAL_RESOLUTION = "temporalResolution";


  IPeriod<LocalDate> getDisplayPeriod();


  /**
   * The default filter accepts every entity, so an implementation that does not override it, such
   * as TimetableData, lets all entities through.
   */
  default IFilter<? extends IEntity> getFilter() {
    return new IFilter<IEntity>() {

      @Override
      public boolean accept(IEntity value) {
        return true;
      }
    };
  }


  TemporalResolution getTemporalResolution();

}
