package org.lannorio.ui.model.settings;

import org.lannorio.model.entity.entities.AbstractStringIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.ui.settings.Layout;

/**
 * The {@code AbstractFacesSettings} represent an attribute group of faces settings.
 */
public abstract class AbstractFacesSettings
    extends AbstractStringIdentifiedEntity {

  /** The serial version UID. */
  private static final long serialVersionUID = 1L;


  /* Attributes */
  /** The <i>Layout</i> property identifier. */
  public static final String PROPERTY_LAYOUT = "layout";
  /**
   * Name: <i>Layout</i><br>
   * Type: {@code Layout}
   */
  @Relation(editable = true, referenceType = Layout.class)
  private Layout layout;

  /** {@inheritDoc} */
  @Override
  protected void completeClone(Object clone) throws CloneNotSupportedException {
    // The superclass copies its own state first; this override only replaces the layout reference.
    super.completeClone(clone);

    // The layout is deep-copied so that changes to the clone's layout never reach the original. A
    // null layout stays null because there is nothing to clone.
    if (layout == null) {
      ((AbstractFacesSettings) clone).layout = null;
    } else {
      ((AbstractFacesSettings) clone).layout = (Layout) layout.clone();
    }
  }


  /* -------------------------------------------------- */


  /* Layout */
  /**
   * Get the <i>Layout</i> of the configuration.
   *
   * @return <i>Layout</i>
   */
  public final Layout getLayout() {
    return layout;
  }

  /**
   * Set the <i>Layout</i> of the configuration.
   *
   * @param value The <i>Layout</i> to be set.
   */
  public final void setLayout(Layout value) {
    this.layout = value;
  }
}
