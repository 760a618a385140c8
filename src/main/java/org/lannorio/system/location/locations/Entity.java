package org.lannorio.system.location.locations;

import java.util.UUID;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.location.ILocation;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.value.key.IKey;

/**
 * An entity is a location within the OASIS Runtime Environment.
 */
public final class Entity
    extends AbstractUuidIdentifiedEntity
    implements ILocation {

  private static final long serialVersionUID = 1L;

  // **************************
  // Serialized state.

  public static final String PROPERTY_ENTITY_KEY = "entityKey";
  /**
   * Marked non-nullable for the model. The no-argument constructor still leaves it unset until
   * setEntityKey is called.
   */
  @Value(editable = true, nullable = false)
  private IKey entityKey;

  /**
   * Creates a new uninitialized entity location.
   */
  public Entity() {
    super();
  }

  /**
   * Creates a new initialized entity location.
   * 
   * @param entityKey
   *          The key of the entity.
   */
  public Entity(IKey entityKey) {
    super();
    // Each entity built with a key gets a fresh random id, so two entities with the same key have
    // different ids.
    this.id = UUID.randomUUID();
    this.entityKey = entityKey;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void completeClone(Object clone)
      throws CloneNotSupportedException {
    // The superclass copies its own state first. The key is then shared by reference, not cloned.
    super.completeClone(clone);
    ((Entity) clone).entityKey = this.entityKey;
  }

  /**
   * Returns the entity key.
   *
   * @return The entity key.
   */
  public IKey getEntityKey() {
    return this.entityKey;
  }

  /**
   * Sets the entity key.
   *
   * @param value
   *          The entity key.
   */
  public void setEntityKey(IKey value) {
    this.entityKey = value;
  }

  @Override
  public String toText() {
    return this.entityKey == null ? null : this.entityKey.encode();
  }
}
