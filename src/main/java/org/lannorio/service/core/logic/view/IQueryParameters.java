package org.lannorio.service.core.logic.view;

import org.lannorio.model.entity.source.FetchType;
import org.lannorio.model.modelobject.IModelObject;

/**
 * Provides the parameters for a data query.
 */
public interface IQueryParameters extends IModelObject {

  /**
   * Is the default fetch type, if there is no initialization.
   */
  FetchType DEFAULT_FETCH_TYPE =
    FetchType.Lazy;

  /**
   * Is the property to read or write the fetch type.
   */
  String PROPERTY_FETCH_TYPE =
    "fetchType";

  /**
   * Gets the fetch type of used related model objects.
   *
   * @return the {@link FetchType}.
   */
  default FetchType getFetchType() {
    // Lazy applies to every implementation that does not override this; PROPERTY_FETCH_TYPE names
    // the property holding the value.
    return
      IQueryParameters.DEFAULT_FETCH_TYPE;
  }
}
