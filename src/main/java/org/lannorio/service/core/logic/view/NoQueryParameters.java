package org.lannorio.service.core.logic.view;

import org.lannorio.model.entity.source.FetchType;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * Provides constant data query parameters.
 */
public final class NoQueryParameters
  implements IQueryParameters {

  /**
   * Is the serialization ID - it relates to {@link java.io.Serializable
   * serializing issues}.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Is the instance.
   */
  public static final NoQueryParameters INSTANCE =
		new NoQueryParameters();

  /**
   * The constructor.
   */
  @SuppressWarningsReason(
    reasons =
  {
    Reason.Checkstyle_ConstructorWithoutParameter
  })
  private NoQueryParameters() {
    // Private, so INSTANCE is the only instance created by this class.
    super();
  }

  /**
   * {@inheritDoc}
   *
   * @return this.
   */
  @Override
  @SuppressWarningsReason(
    reasons =
  {
    Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes
  })
  public Object clone() {
    // The class has no instance fields to copy, so the shared instance is returned.
    return
      this;
  }

  /**
   * Always Lazy; no other fetch type can be set.
   */
  @Override
  public FetchType getFetchType() {
    return
      IQueryParameters.DEFAULT_FETCH_TYPE;
  }
}
