/*
 * Aggregates the client's settings: calendar sheet editor settings, layout, the PathSettings
 * paths, planning settings, the recently used team view and the list of stored team views. Each
 * part is a relation with a getter, a setter and a property-name constant. completeClone produces
 * a deep copy: it clones each single-valued relation when it is non-null and copies the list
 * through CollectionUtilities.createClone.
 */
package org.lannorio.apps.openteam.client.settings;

import java.util.List;

import org.lannorio.apps.openteam.service.model.settings.v4.storedteamview.StoredTeamView;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.entity.entities.AbstractStringIdentifiedEntity;
import org.lannorio.models.business.settings.v2.planning.PlanningSettings;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.ui.faces.control.controls.calendarsheet.settings.CalendarSheetEditorSettings;
import org.lannorio.ui.settings.Layout;

/**
 * The actual client settings.
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class Settings extends AbstractStringIdentifiedEntity {

  /** The default serial version UID. */
  private static final long serialVersionUID = 1L;

  /**
   * Each constant's text equals the name of the field it identifies, so changing a field name
   * requires changing its constant as well.
   */
  public static final String PROPERTY_CALENDAR_SHEET_EDITOR = "calendarSheetEditor";
  public static final String PROPERTY_LAYOUT = "layout";
  public static final String PROPERTY_PATHS = "paths";
  public static final String PROPERTY_PLANNING_SETTINGS = "planningSettings";
  public static final String PROPERTY_RECENTLY_USED_TEAM_VIEW = "recentlyUsedTeamView";
  public static final String PROPERTY_STORED_TEAM_VIEWS = "storedTeamViews";

  /** The settings of the calendar sheet editor. */
  @Relation(editable = true,
      referenceType = CalendarSheetEditorSettings.class)
  private CalendarSheetEditorSettings calendarSheetEditor;

  /** The actual used layout and window arrangement. */
  @Relation(editable = true,
      referenceType = Layout.class)
  private Layout layout;

  /** The recently used paths. */
  @Relation(editable = true,
      referenceType = PathSettings.class)
  private PathSettings paths;

  /** The planning settings. */
  @Relation(editable = true,
      referenceType = PlanningSettings.class)
  private PlanningSettings planningSettings;

  /** The recently used team view. */
  @Relation(referenceType = StoredTeamView.class)
  private StoredTeamView recentlyUsedTeamView;

  /**
   * The stored team views form a one-to-many relation. Unlike recentlyUsedTeamView, this relation
   * is marked editable.
   */
  @Relation(editable = true,
      referenceType = StoredTeamView.class,
      relationType = RelationType.OneToMany)
  private List<StoredTeamView> storedTeamViews;

  /**
   * Every relation is cloned, never shared, so edits made through a cloned Settings, such as
   * changing its paths, do not reach the original.
   */
  @Override
  protected void completeClone(final Object clone) throws CloneNotSupportedException {
    super.completeClone(clone);

    if (calendarSheetEditor == null) {
      ((Settings) clone).calendarSheetEditor = null;
    } else {
      ((Settings) clone).calendarSheetEditor = (CalendarSheetEditorSettings) calendarSheetEditor
          .clone();
    }
    if (layout == null) {
      ((Settings) clone).layout = null;
    } else {
      ((Settings) clone).layout = (Layout) layout.clone();
    }
    if (paths == null) {
      ((Settings) clone).paths = null;
    } else {
      ((Settings) clone).paths = (PathSettings) paths.clone();
    }
    if (planningSettings == null) {
      ((Settings) clone).planningSettings = null;
    } else {
      ((Settings) clone).planningSettings = (PlanningSettings) planningSettings.clone();
    }
    // The recently used team view is cloned on its own, apart from storedTeamViews. Even if it was
    // the same object as a list entry in the original, the copy's view is a fresh object that is
    // not that list entry's copy.
    if (recentlyUsedTeamView == null) {
      ((Settings) clone).recentlyUsedTeamView = null;
    } else {
      ((Settings) clone).recentlyUsedTeamView = (StoredTeamView) recentlyUsedTeamView.clone();
    }
    ((Settings) clone).storedTeamViews = CollectionUtilities.createClone(storedTeamViews);

  }

  public CalendarSheetEditorSettings getCalendarSheetEditor() {
    return calendarSheetEditor;
  }

  public Layout getLayout() {
    return layout;
  }

  public PathSettings getPaths() {
    return paths;
  }

  public PlanningSettings getPlanningSettings() {
    return planningSettings;
  }

  public StoredTeamView getRecentlyUsedTeamView() {
    return recentlyUsedTeamView;
  }

  /**
   * Returns the list field itself, so changes made through the returned list alter this entity
   * directly.
   */
  public List<StoredTeamView> getStoredTeamViews() {
    return storedTeamViews;
  }

  public void setCalendarSheetEditor(final CalendarSheetEditorSettings value) {
    calendarSheetEditor = value;
  }

  public void setLayout(final Layout value) {
    layout = value;
  }

  public void setPaths(final PathSettings value) {
    paths = value;
  }

  public void setPlanningSettings(final PlanningSettings value) {
    planningSettings = value;
  }

  public void setRecentlyUsedTeamView(final StoredTeamView value) {
    recentlyUsedTeamView = value;
  }

  /**
   * Stores the caller's list reference without copying it; later changes to that list are seen by
   * this entity.
   */
  public void setStoredTeamViews(final List<StoredTeamView> value) {
    storedTeamViews = value;
  }

}
