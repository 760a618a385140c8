package org.lannorio.system.location.locations;

import java.util.UUID;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.location.ILocation;
import org.lannorio.system.type.definition.attribute.value.Value;

/**
 * A URI is a location within the local or a global network.
 */
public final class Uri
    extends AbstractUuidIdentifiedEntity
    implements ILocation {

  private static final long serialVersionUID = 1L;

  // **************************
  // Serialized state.

  public static final String PROPERTY_LINK = "link";
  @Value(editable = true, nullable = false)
  private String link;

  /**
   * Creates a new uninitialized URI location.
   */
  public Uri() {
    super();
  }

  /**
   * Creates a new initialized URI location.
   *
   * @param link
   *          The link, e.g. "https://example.org/index.html".
   */
  public Uri(String link) {
    super();
    this.id = UUID.randomUUID();
    this.link = link;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void completeClone(Object clone)
      throws CloneNotSupportedException {
    super.completeClone(clone);
    ((Uri) clone).link = this.link;
  }

  /**
   * Returns the link.
   *
   * @return The link.
   */
  public String getLink() {
    return this.link;
  }

  @Override
  public String toText() {
    return this.link;
  }
}
