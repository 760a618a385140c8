package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.awt.Color;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * The magic-number check is suppressed because the validation annotations below carry literal
 * bounds such as the length limits 1 and 255.
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public class ProductCalendarConfiguration
        extends PlanCalendarConfiguration
{
  /**
   * Kept fixed so that serialized instances stay readable while the serialized form is compatible.
   * Change it when fields change incompatibly.
   */
  private static final long serialVersionUID = 1L;

  // Constants
  /**
   * default product color.
   */
  public static final String  PROPERTY_PRODUCT_DEFAULT_COLOR                                               = "productDefaultColor";

  /**
   * display product families without a displayable release in the calendar sheet.
   */
  public static final String  PROPERTY_PRODUCT_DISPLAY_PRODUCT_FAMILIES_WITHOUT_DISPLAYABLE_RELEASE       = "productDisplayProductFamiliesWithoutDisplayableRelease";
  /**
   * display product rows.
   */
  public static final String  PROPERTY_PRODUCT_DISPLAY_PRODUCT_ROWS                                        = "productDisplayProductRows";
  /**
   * attribute for sorting the products in the calendar.
   */
  public static final String  PROPERTY_PRODUCT_RELEVANT_SORTING_ATTRIBUTE                                  = "productRelevantSortingAttribute";

  /**
   * use default product color.
   */
  public static final String  PROPERTY_PRODUCT_USE_DEFAULT_COLOR                                           = "productUseDefaultColor";

  /**
   * display expired production phases in the calendar sheet.
   */
  public static final String  PROPERTY_PRODUCTION_PHASE_DISPLAY_EXPIRED_PRODUCTION_PHASES                  = "productionPhaseDisplayExpiredProductionPhases";
  /**
   * display planned periods in the calendar sheet.
   */
  public static final String  PROPERTY_PRODUCTION_PHASE_DISPLAY_PLANNED_PERIODS                             = "productionPhaseDisplayPlannedPeriods";
  /**
   * display production phases with invalid periods in the calendar sheet.
   */
  public static final String  PROPERTY_PRODUCTION_PHASE_DISPLAY_PRODUCTION_PHASES_WITH_INVALID_PERIODS     = "productionPhaseDisplayProductionPhasesWithInvalidPeriods";
  /**
   * color for production phases with invalid periods.
   */
  public static final String  PROPERTY_PRODUCTION_PHASE_INVALID_PRODUCTION_PHASE_COLOR                     = "productionPhaseInvalidProductionPhaseColor";
  /**
   * color for the text of production phases with invalid periods.
   */
  public static final String  PROPERTY_PRODUCTION_PHASE_INVALID_PRODUCTION_PHASE_TEXT_COLOR               = "productionPhaseInvalidProductionPhaseTextColor";
  /**
   * attribute for sorting the production phases in the calendar.
   */
  public static final String  PROPERTY_PRODUCTION_PHASE_RELEVANT_SORTING_ATTRIBUTE                         = "productionPhaseRelevantSortingAttribute";
  /**
   * use default production phase color.
   */
  public static final String  PROPERTY_PRODUCTION_PHASE_USE_DEFAULT_COLOR                                  = "productionPhaseUseDefaultColor";

  /**
   * default release color.
   */
  public static final String  PROPERTY_RELEASE_DEFAULT_COLOR                                                = "releaseDefaultColor";

  /**
   * display expired releases in the calendar sheet.
   */
  public static final String  PROPERTY_RELEASE_DISPLAY_EXPIRED_RELEASES                                     = "releaseDisplayExpiredReleases";
  /**
   * display planned periods in the calendar sheet.
   */
  public static final String  PROPERTY_RELEASE_DISPLAY_PLANNED_PERIODS                                      = "releaseDisplayPlannedPeriods";
  /**
   * display releases with invalid periods in the calendar sheet.
   */
  public static final String  PROPERTY_RELEASE_DISPLAY_RELEASES_WITH_INVALID_PERIODS                        = "releaseDisplayReleasesWithInvalidPeriods";
  /**
   * color for releases with invalid periods.
   */
  public static final String  PROPERTY_RELEASE_INVALID_RELEASE_COLOR                                        = "releaseInvalidReleaseColor";
  /**
   * color for the text of releases with invalid periods.
   */
  public static final String  PROPERTY_RELEASE_INVALID_RELEASE_TEXT_COLOR                                   = "releaseInvalidReleaseTextColor";
  /**
   * attribute for sorting the releases in the calendar.
   */
  public static final String  PROPERTY_RELEASE_RELEVANT_SORTING_ATTRIBUTE                                   = "releaseRelevantSortingAttribute";
  /**
   * color for releases of state 'RELEASED'.
   */
  public static final String  PROPERTY_RELEASE_STATE_RELEASED_COLOR                                         = "releaseStateReleasedColor";
  /**
   * use default release color.
   */
  public static final String  PROPERTY_RELEASE_USE_DEFAULT_COLOR                                            = "releaseUseDefaultColor";
  /**
   * default subrelease color.
   */
  public static final String  PROPERTY_SUBRELEASE_DEFAULT_COLOR                                             = "subreleaseDefaultColor";
  /**
   * display expired subreleases in the calendar sheet.
   */
  public static final String  PROPERTY_SUBRELEASE_DISPLAY_EXPIRED_SUBRELEASES                               = "subreleaseDisplayExpiredSubreleases";
  /**
   * display subreleases with invalid periods in the calendar sheet.
   */
  public static final String  PROPERTY_SUBRELEASE_DISPLAY_SUBRELEASES_WITH_INVALID_PERIODS                  = "subreleaseDisplaySubreleasesWithInvalidPeriods";
  /**
   * attribute for sorting the subreleases in the calendar.
   */
  public static final String  PROPERTY_SUBRELEASE_RELEVANT_SORTING_ATTRIBUTE                                = "subreleaseRelevantSortingAttribute";
  /**
   * color for subreleases of state 'RELEASED'.
   */
  public static final String  PROPERTY_SUBRELEASE_STATE_RELEASED_COLOR                                      = "subreleaseStateReleasedColor";
  /**
   * use default subrelease color.
   */
  public static final String  PROPERTY_SUBRELEASE_USE_DEFAULT_COLOR                                         = "subreleaseUseDefaultColor";

  // Fields
  @Value(alternateName = "product-default-color", defaultValue = "#FFFFFF", nullable = false)
  private Color               productDefaultColor;

  /**
   * The alternateName differs in wording from the field name and from the PROPERTY_ constant,
   * which holds the field name. Both names identify this value, so renaming either one affects
   * stored or exchanged configurations that use it.
   */
  @Value(alternateName = "product-display-product-without-displayable-release", defaultValue = "false", nullable = false)
  private boolean             productDisplayProductFamiliesWithoutDisplayableRelease;

  /**
   * Defaults to true, so product rows are shown unless configured otherwise.
   */
  @Value(alternateName = "product-display-product-rows", defaultValue = "true", nullable = false)
  private boolean             productDisplayProductRows;

  /**
   * Accepted values are 1 to 255 characters long. The first and last characters must not be
   * whitespace, and anything may sit between them, so "name" and "new Start" pass while "", "
   * name" and "name " fail. A single-character value matches the first alternative, "^[\S]$".
   */
  @StringValidator(maxLength = 255, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
  @Value(alternateName = "product-relevant-sorting-attribute", defaultValue = "name", nullable = false)
  private String              productRelevantSortingAttribute;

  /**
   * Defaults to true. Together with productDefaultColor, whose default is "#FFFFFF", this forms
   * the default-colour setting for products.
   */
  @Value(alternateName = "product-use-default-color", defaultValue = "true", nullable = false)
  private boolean             productUseDefaultColor;

  /**
   * Defaults to false, so expired production phases are hidden unless configured otherwise.
   */
  @Value(alternateName = "production-phase-display-expired-production-phases", defaultValue = "false", nullable = false)
  private boolean             productionPhaseDisplayExpiredProductionPhases;

  @Value(alternateName = "production-phase-display-planned-periods", defaultValue = "true", nullable = false)
  private boolean             productionPhaseDisplayPlannedPeriods;

  /**
   * Defaults to true. The colour pair for these phases is
   * productionPhaseInvalidProductionPhaseColor ("#D7D7D7") and
   * productionPhaseInvalidProductionPhaseTextColor ("#FF0000").
   */
  @Value(alternateName = "production-phase-display-production-phases-with-invalid-periods", defaultValue = "true", nullable = false)
  private boolean             productionPhaseDisplayProductionPhasesWithInvalidPeriods;

  @Value(alternateName = "production-phase-invalid-production-phase-color", defaultValue = "#D7D7D7", nullable = false)
  private Color               productionPhaseInvalidProductionPhaseColor;

  @Value(alternateName = "production-phase-invalid-production-phase-text-color", defaultValue = "#FF0000", nullable = false)
  private Color               productionPhaseInvalidProductionPhaseTextColor;

  /**
   * The same length and pattern rule as the product sorting attribute. The default "newStart" has
   * no surrounding whitespace and so satisfies it.
   */
  @StringValidator(maxLength = 255, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
  @Value(alternateName = "release-phase-relevant-sorting-attribute", defaultValue = "newStart", nullable = false)
  private String              productionPhaseRelevantSortingAttribute;

  /**
   * Defaults to true. This class declares no production phase default colour field, so this flag
   * has no colour of its own here to pair with.
   */
  @Value(alternateName = "production-phase-use-default-color", defaultValue = "true", nullable = false)
  private boolean             productionPhaseUseDefaultColor;

  @Value(alternateName = "release-default-color", defaultValue = "#26415F", nullable = false)
  private Color               releaseDefaultColor;

  /**
   * Defaults to false, matching the expired settings for production phases and subreleases.
   */
  @Value(alternateName = "release-display-expired-releases", defaultValue = "false", nullable = false)
  private boolean             releaseDisplayExpiredReleases;

  @Value(alternateName = "release-display-planned-periods", defaultValue = "true", nullable = false)
  private boolean             releaseDisplayPlannedPeriods;

  /**
   * Defaults to true. The colour pair for these releases is releaseInvalidReleaseColor and
   * releaseInvalidReleaseTextColor.
   */
  @Value(alternateName = "release-display-releases-with-invalid-periods", defaultValue = "true", nullable = false)
  private boolean             releaseDisplayReleasesWithInvalidPeriods;

  /**
   * Uses the same default as the production phase invalid colour, "#D7D7D7".
   */
  @Value(alternateName = "release-invalid-release-color", defaultValue = "#D7D7D7", nullable = false)
  private Color               releaseInvalidReleaseColor;

  /**
   * Uses the same default as the production phase invalid text colour, "#FF0000".
   */
  @Value(alternateName = "release-invalid-release-text-color", defaultValue = "#FF0000", nullable = false)
  private Color               releaseInvalidReleaseTextColor;

  /**
   * The same length and pattern rule as the product sorting attribute. The default "releaseNumber"
   * satisfies it.
   */
  @StringValidator(maxLength = 255, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
  @Value(alternateName = "release-relevant-sorting-attribute", defaultValue = "releaseNumber", nullable = false)
  private String              releaseRelevantSortingAttribute;

  /**
   * The default is written in lowercase hex, unlike the other colour defaults. It is the same six
   * digits as the "#D7D7D7" used for subreleases.
   */
  @Value(alternateName = "release-state-released-color", defaultValue = "#d7d7d7", nullable = false)
  private Color               releaseStateReleasedColor;

  /**
   * Defaults to true. Together with releaseDefaultColor, whose default is "#26415F", this forms
   * the default-colour setting for releases.
   */
  @Value(alternateName = "release-use-default-color", defaultValue = "true", nullable = false)
  private boolean             releaseUseDefaultColor;

  @Value(alternateName = "subrelease-default-color", defaultValue = "#5D748E", nullable = false)
  private Color               subreleaseDefaultColor;

  @Value(alternateName = "subrelease-display-expired-subreleases", defaultValue = "false", nullable = false)
  private boolean             subreleaseDisplayExpiredSubreleases;

  /**
   * Defaults to true. Subreleases have no invalid-colour fields in this class, unlike releases and
   * production phases.
   */
  @Value(alternateName = "subrelease-display-subreleases-with-invalid-periods", defaultValue = "true", nullable = false)
  private boolean             subreleaseDisplaySubreleasesWithInvalidPeriods;

  /**
   * The same length and pattern rule as the product sorting attribute. The default "releaseNumber"
   * is shared with the release sorting attribute, so both levels sort on the same attribute unless
   * one is changed.
   */
  @StringValidator(maxLength = 255, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
  @Value(alternateName = "subrelease-relevant-sorting-attribute", defaultValue = "releaseNumber", nullable = false)
  private String              subreleaseRelevantSortingAttribute;

  @Value(alternateName = "subrelease-state-released-color", defaultValue = "#D7D7D7", nullable = false)
  private Color               subreleaseStateReleasedColor;

  /**
   * Defaults to true. Together with subreleaseDefaultColor, whose default is "#5D748E", this forms
   * the default-colour setting for subreleases.
   */
  @Value(alternateName = "subrelease-use-default-color", defaultValue = "true", nullable = false)
  private boolean             subreleaseUseDefaultColor;

  /**
   * Complete Clone implementation, intended to be called by derived methods
   * @param clone Complex object being cloned (created by upper classes)
   * @throws CloneNotSupportedException Clone failed
   */
  @Override
  protected void completeClone(final Object clone)
      throws CloneNotSupportedException
  {
    // The superclass copies its own state into the clone first, and then every field of this class
    // is copied below. A field added to this class must also be copied here, or clones keep
    // whatever value the clone started with. The cast requires the clone to be a
    // ProductCalendarConfiguration, otherwise a ClassCastException is thrown. Color and String
    // references are shared rather than duplicated. Neither type offers methods that change its
    // content, so the clone and the source stay independent.
    super.completeClone(clone);
    ((ProductCalendarConfiguration) clone).productDefaultColor = this.productDefaultColor;
    ((ProductCalendarConfiguration) clone).productDisplayProductFamiliesWithoutDisplayableRelease = this.productDisplayProductFamiliesWithoutDisplayableRelease;
    ((ProductCalendarConfiguration) clone).productDisplayProductRows = this.productDisplayProductRows;
    ((ProductCalendarConfiguration) clone).productRelevantSortingAttribute = this.productRelevantSortingAttribute;
    ((ProductCalendarConfiguration) clone).productUseDefaultColor = this.productUseDefaultColor;
    ((ProductCalendarConfiguration) clone).productionPhaseDisplayExpiredProductionPhases = this.productionPhaseDisplayExpiredProductionPhases;
    ((ProductCalendarConfiguration) clone).productionPhaseDisplayPlannedPeriods = this.productionPhaseDisplayPlannedPeriods;
    ((ProductCalendarConfiguration) clone).productionPhaseDisplayProductionPhasesWithInvalidPeriods = this.productionPhaseDisplayProductionPhasesWithInvalidPeriods;
    ((ProductCalendarConfiguration) clone).productionPhaseInvalidProductionPhaseColor = this.productionPhaseInvalidProductionPhaseColor;
    ((ProductCalendarConfiguration) clone).productionPhaseInvalidProductionPhaseTextColor = this.productionPhaseInvalidProductionPhaseTextColor;
    ((ProductCalendarConfiguration) clone).productionPhaseRelevantSortingAttribute = this.productionPhaseRelevantSortingAttribute;
    ((ProductCalendarConfiguration) clone).productionPhaseUseDefaultColor = this.productionPhaseUseDefaultColor;
    ((ProductCalendarConfiguration) clone).releaseDefaultColor = this.releaseDefaultColor;
    ((ProductCalendarConfiguration) clone).releaseDisplayExpiredReleases = this.releaseDisplayExpiredReleases;
    ((ProductCalendarConfiguration) clone).releaseDisplayPlannedPeriods = this.releaseDisplayPlannedPeriods;
    ((ProductCalendarConfiguration) clone).releaseDisplayReleasesWithInvalidPeriods = this.releaseDisplayReleasesWithInvalidPeriods;
    ((ProductCalendarConfiguration) clone).releaseInvalidReleaseColor = this.releaseInvalidReleaseColor;
    ((ProductCalendarConfiguration) clone).releaseInvalidReleaseTextColor = this.releaseInvalidReleaseTextColor;
    ((ProductCalendarConfiguration) clone).releaseRelevantSortingAttribute = this.releaseRelevantSortingAttribute;
    ((ProductCalendarConfiguration) clone).releaseStateReleasedColor = this.releaseStateReleasedColor;
    ((ProductCalendarConfiguration) clone).releaseUseDefaultColor = this.releaseUseDefaultColor;
    ((ProductCalendarConfiguration) clone).subreleaseDefaultColor = this.subreleaseDefaultColor;
    ((ProductCalendarConfiguration) clone).subreleaseDisplayExpiredSubreleases = this.subreleaseDisplayExpiredSubreleases;
    ((ProductCalendarConfiguration) clone).subreleaseDisplaySubreleasesWithInvalidPeriods = this.subreleaseDisplaySubreleasesWithInvalidPeriods;
    ((ProductCalendarConfiguration) clone).subreleaseRelevantSortingAttribute = this.subreleaseRelevantSortingAttribute;
    ((ProductCalendarConfiguration) clone).subreleaseStateReleasedColor = this.subreleaseStateReleasedColor;
    ((ProductCalendarConfiguration) clone).subreleaseUseDefaultColor = this.subreleaseUseDefaultColor;
  }

  /**
   * Returns the productDisplayProductFamiliesWithoutDisplayableRelease.
   * @return the productDisplayProductFamiliesWithoutDisplayableRelease
   */
  public final boolean isProductDisplayProductFamiliesWithoutDisplayableRelease()
  {
    return this.productDisplayProductFamiliesWithoutDisplayableRelease;
  }

  /**
   * Returns the productDisplayProductRows.
   * @return the productDisplayProductRows
   */
  public final boolean isProductDisplayProductRows()
  {
    return this.productDisplayProductRows;
  }

  /**
   * Returns the productUseDefaultColor.
   * @return the productUseDefaultColor
   */
  public final boolean isProductUseDefaultColor()
  {
    return this.productUseDefaultColor;
  }

  /**
   * Returns the productionPhaseDisplayExpiredProductionPhases.
   * @return the productionPhaseDisplayExpiredProductionPhases
   */
  public final boolean isProductionPhaseDisplayExpiredProductionPhases()
  {
    return this.productionPhaseDisplayExpiredProductionPhases;
  }

  /**
   * Returns the productionPhaseDisplayPlannedPeriods.
   * @return the productionPhaseDisplayPlannedPeriods
   */
  public final boolean isProductionPhaseDisplayPlannedPeriods()
  {
    return this.productionPhaseDisplayPlannedPeriods;
  }

  /**
   * Returns the productionPhaseDisplayProductionPhasesWithInvalidPeriods.
   * @return the productionPhaseDisplayProductionPhasesWithInvalidPeriods
   */
  public final boolean isProductionPhaseDisplayProductionPhasesWithInvalidPeriods()
  {
    return this.productionPhaseDisplayProductionPhasesWithInvalidPeriods;
  }

  /**
   * Returns the productionPhaseUseDefaultColor.
   * @return the productionPhaseUseDefaultColor
   */
  public final boolean isProductionPhaseUseDefaultColor()
  {
    return this.productionPhaseUseDefaultColor;
  }

  /**
   * Returns the releaseDisplayExpiredReleases.
   * @return the releaseDisplayExpiredReleases
   */
  public final boolean isReleaseDisplayExpiredReleases()
  {
    return this.releaseDisplayExpiredReleases;
  }

  /**
   * Returns the releaseDisplayPlannedPeriods.
   * @return the releaseDisplayPlannedPeriods
   */
  public final boolean isReleaseDisplayPlannedPeriods()
  {
    return this.releaseDisplayPlannedPeriods;
  }

  /**
   * Returns the releaseDisplayReleasesWithInvalidPeriods.
   * @return the releaseDisplayReleasesWithInvalidPeriods
   */
  public final boolean isReleaseDisplayReleasesWithInvalidPeriods()
  {
    return this.releaseDisplayReleasesWithInvalidPeriods;
  }

  /**
   * Returns the releaseUseDefaultColor.
   * @return the releaseUseDefaultColor
   */
  public final boolean isReleaseUseDefaultColor()
  {
    return this.releaseUseDefaultColor;
  }

  /**
   * Returns the subreleaseDisplayExpiredSubreleases.
   * @return the subreleaseDisplayExpiredSubreleases
   */
  public final boolean isSubreleaseDisplayExpiredSubreleases()
  {
    return this.subreleaseDisplayExpiredSubreleases;
  }

  /**
   * Returns the subreleaseDisplaySubreleasesWithInvalidPeriods.
   * @return the subreleaseDisplaySubreleasesWithInvalidPeriods
   */
  public final boolean isSubreleaseDisplaySubreleasesWithInvalidPeriods()
  {
    return this.subreleaseDisplaySubreleasesWithInvalidPeriods;
  }

  /**
   * Returns the subreleaseUseDefaultColor.
   * @return the subreleaseUseDefaultColor
   */
  public final boolean isSubreleaseUseDefaultColor()
  {
    return this.subreleaseUseDefaultColor;
  }

  /**
   * Returns the productDefaultColor.
   * @return the productDefaultColor
   */
  public final Color getProductDefaultColor()
  {
    // Returns the stored instance itself. Color instances cannot be modified through their
    // methods, so callers cannot change this configuration through the result.
    return this.productDefaultColor;
  }

  /**
   * Returns the productRelevantSortingAttribute.
   * @return the productRelevantSortingAttribute
   */
  public final String getProductRelevantSortingAttribute()
  {
    return this.productRelevantSortingAttribute;
  }

  /**
   * Returns the productionPhaseInvalidProductionPhaseColor.
   * @return the productionPhaseInvalidProductionPhaseColor
   */
  public final Color getProductionPhaseInvalidProductionPhaseColor()
  {
    return this.productionPhaseInvalidProductionPhaseColor;
  }

  /**
   * Returns the productionPhaseInvalidProductionPhaseTextColor.
   * @return the productionPhaseInvalidProductionPhaseTextColor
   */
  public final Color getProductionPhaseInvalidProductionPhaseTextColor()
  {
    return this.productionPhaseInvalidProductionPhaseTextColor;
  }

  /**
   * Returns the productionPhaseRelevantSortingAttribute.
   * @return the productionPhaseRelevantSortingAttribute
   */
  public final String getProductionPhaseRelevantSortingAttribute()
  {
    return this.productionPhaseRelevantSortingAttribute;
  }

  /**
   * Returns the releaseDefaultColor.
   * @return the releaseDefaultColor
   */
  public final Color getReleaseDefaultColor()
  {
    return this.releaseDefaultColor;
  }

  /**
   * Returns the releaseInvalidReleaseColor.
   * @return the releaseInvalidReleaseColor
   */
  public final Color getReleaseInvalidReleaseColor()
  {
    return this.releaseInvalidReleaseColor;
  }

  /**
   * Returns the releaseInvalidReleaseTextColor.
   * @return the releaseInvalidReleaseTextColor
   */
  public final Color getReleaseInvalidReleaseTextColor()
  {
    return this.releaseInvalidReleaseTextColor;
  }

  /**
   * Returns the releaseRelevantSortingAttribute.
   * @return the releaseRelevantSortingAttribute
   */
  public final String getReleaseRelevantSortingAttribute()
  {
    return this.releaseRelevantSortingAttribute;
  }

  /**
   * Returns the releaseStateReleasedColor.
   * @return the releaseStateReleasedColor
   */
  public final Color getReleaseStateReleasedColor()
  {
    return this.releaseStateReleasedColor;
  }

  /**
   * Returns the subreleaseDefaultColor.
   * @return the subreleaseDefaultColor
   */
  public final Color getSubreleaseDefaultColor()
  {
    return this.subreleaseDefaultColor;
  }

  /**
   * Returns the subreleaseRelevantSortingAttribute.
   * @return the subreleaseRelevantSortingAttribute
   */
  public final String getSubreleaseRelevantSortingAttribute()
  {
    return this.subreleaseRelevantSortingAttribute;
  }

  /**
   * Returns the subreleaseStateReleasedColor.
   * @return the subreleaseStateReleasedColor
   */
  public final Color getSubreleaseStateReleasedColor()
  {
    return this.subreleaseStateReleasedColor;
  }

  /**
   * Sets the productDefaultColor.
   * @param value value
   */
  public final void setProductDefaultColor(final Color value)
  {
    // Stores the reference as given. Values coming through the annotations are declared
    // non-nullable with nullable = false, but this setter performs no check.
    this.productDefaultColor = value;
  }

  /**
   * Sets the productDisplayProductFamiliesWithoutDisplayableRelease.
   * @param value value
   */
  public final void setProductDisplayProductFamiliesWithoutDisplayableRelease(final boolean value)
  {
    this.productDisplayProductFamiliesWithoutDisplayableRelease = value;
  }

  /**
   * Sets the productDisplayProductRows.
   * @param value value
   */
  public final void setProductDisplayProductRows(final boolean value)
  {
    this.productDisplayProductRows = value;
  }

  /**
   * Sets the productRelevantSortingAttribute.
   * @param value value
   */
  public final void setProductRelevantSortingAttribute(final String value)
  {
    // Stores the value as given. The length and pattern rules are declared only by the
    // @StringValidator on the field.
    this.productRelevantSortingAttribute = value;
  }

  /**
   * Sets the productUseDefaultColor.
   * @param value value
   */
  public final void setProductUseDefaultColor(final boolean value)
  {
    this.productUseDefaultColor = value;
  }

  /**
   * Sets the productionPhaseDisplayExpiredProductionPhases.
   * @param value value
   */
  public final void setProductionPhaseDisplayExpiredProductionPhases(final boolean value)
  {
    this.productionPhaseDisplayExpiredProductionPhases = value;
  }

  /**
   * Sets the productionPhaseDisplayPlannedPeriods.
   * @param value value
   */
  public final void setProductionPhaseDisplayPlannedPeriods(final boolean value)
  {
    this.productionPhaseDisplayPlannedPeriods = value;
  }

  /**
   * Sets the productionPhaseDisplayProductionPhasesWithInvalidPeriods.
   * @param value value
   */
  public final void setProductionPhaseDisplayProductionPhasesWithInvalidPeriods(final boolean value)
  {
    this.productionPhaseDisplayProductionPhasesWithInvalidPeriods = value;
  }

  /**
   * Sets the productionPhaseInvalidProductionPhaseColor.
   * @param value value
   */
  public final void setProductionPhaseInvalidProductionPhaseColor(final Color value)
  {
    this.productionPhaseInvalidProductionPhaseColor = value;
  }

  /**
   * Sets the productionPhaseInvalidProductionPhaseTextColor.
   * @param value value
   */
  public final void setProductionPhaseInvalidProductionPhaseTextColor(final Color value)
  {
    this.productionPhaseInvalidProductionPhaseTextColor = value;
  }

  /**
   * Sets the productionPhaseRelevantSortingAttribute.
   * @param value value
   */
  public final void setProductionPhaseRelevantSortingAttribute(final String value)
  {
    // Stores the value as given. The length and pattern rules are declared only by the
    // @StringValidator on the field.
    this.productionPhaseRelevantSortingAttribute = value;
  }

  /**
   * Sets the productionPhaseUseDefaultColor.
   * @param value value
   */
  public final void setProductionPhaseUseDefaultColor(final boolean value)
  {
    this.productionPhaseUseDefaultColor = value;
  }

  /**
   * Sets the releaseDefaultColor.
   * @param value value
   */
  public final void setReleaseDefaultColor(final Color value)
  {
    this.releaseDefaultColor = value;
  }

  /**
   * Sets the releaseDisplayExpiredReleases.
   * @param value value
   */
  public final void setReleaseDisplayExpiredReleases(final boolean value)
  {
    this.releaseDisplayExpiredReleases = value;
  }

  /**
   * Sets the releaseDisplayPlannedPeriods.
   * @param value value
   */
  public final void setReleaseDisplayPlannedPeriods(final boolean value)
  {
    this.releaseDisplayPlannedPeriods = value;
  }

  /**
   * Sets the releaseDisplayReleasesWithInvalidPeriods.
   * @param value value
   */
  public final void setReleaseDisplayReleasesWithInvalidPeriods(final boolean value)
  {
    this.releaseDisplayReleasesWithInvalidPeriods = value;
  }

  /**
   * Sets the releaseInvalidReleaseColor.
   * @param value value
   */
  public final void setReleaseInvalidReleaseColor(final Color value)
  {
    this.releaseInvalidReleaseColor = value;
  }

  /**
   * Sets the releaseInvalidReleaseTextColor.
   * @param value value
   */
  public final void setReleaseInvalidReleaseTextColor(final Color value)
  {
    this.releaseInvalidReleaseTextColor = value;
  }

  /**
   * Sets the releaseRelevantSortingAttribute.
   * @param value value
   */
  public final void setReleaseRelevantSortingAttribute(final String value)
  {
    // Stores the value as given. The length and pattern rules are declared only by the
    // @StringValidator on the field.
    this.releaseRelevantSortingAttribute = value;
  }

  /**
   * Sets the releaseStateReleasedColor.
   * @param value value
   */
  public final void setReleaseStateReleasedColor(final Color value)
  {
    this.releaseStateReleasedColor = value;
  }

  /**
   * Sets the releaseUseDefaultColor.
   * @param value value
   */
  public final void setReleaseUseDefaultColor(final boolean value)
  {
    this.releaseUseDefaultColor = value;
  }

  /**
   * Sets the subreleaseDefaultColor.
   * @param value value
   */
  public final void setSubreleaseDefaultColor(final Color value)
  {
    this.subreleaseDefaultColor = value;
  }

  /**
   * Sets the subreleaseDisplayExpiredSubreleases.
   * @param value value
   */
  public final void setSubreleaseDisplayExpiredSubreleases(final boolean value)
  {
    this.subreleaseDisplayExpiredSubreleases = value;
  }

  /**
   * Sets the subreleaseDisplaySubreleasesWithInvalidPeriods.
   * @param value value
   */
  public final void setSubreleaseDisplaySubreleasesWithInvalidPeriods(final boolean value)
  {
    this.subreleaseDisplaySubreleasesWithInvalidPeriods = value;
  }

  /**
   * Sets the subreleaseRelevantSortingAttribute.
   * @param value value
   */
  public final void setSubreleaseRelevantSortingAttribute(final String value)
  {
    // Stores the value as given. The length and pattern rules are declared only by the
    // @StringValidator on the field.
    this.subreleaseRelevantSortingAttribute = value;
  }

  /**
   * Sets the subreleaseStateReleasedColor.
   * @param value value
   */
  public final void setSubreleaseStateReleasedColor(final Color value)
  {
    this.subreleaseStateReleasedColor = value;
  }

  /**
   * Sets the subreleaseUseDefaultColor.
   * @param value value
   */
  public final void setSubreleaseUseDefaultColor(final boolean value)
  {
    this.subreleaseUseDefaultColor = value;
  }

}
