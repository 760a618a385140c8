package org.lannorio.ui.model.settings;

import org.lannorio.i18n.translation.TranslationUtilities;
import org.lannorio.model.IEntity;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * The {@code SettingsRenderer} renders the "Settings" term in GUI environment.
 *
 * @param   <S>
 *          The generic type of objects which can be processed by this renderer.
 */
public final class SettingsRenderer<S extends IEntity>
    extends ModelObjectRenderer<S> {

  /** The serial version UID. */
  private static final long serialVersionUID = 1L;

  /** The translation key of the settings text. */
  private static final String SETTINGS_TEXT = "Settings";

  /** Constructs a new settings renderer. */
  public SettingsRenderer() {

  }

  /**
   * Constructs a new settings renderer.
   *
   * @param context The associated context. Must not be {@code null}.
   * @param type The value type. Must not be {@code null}.
   * @throws IllegalArgumentException if {@code context} or {@code type} is {@code null}.
   */
  public SettingsRenderer(IUIContext context, Class<S> type)
      throws IllegalArgumentException {
    super(context, type, false);
  }

  /** {@inheritDoc} */
  @Override
  public String toText(Object value) {
    // Null falls back to the base text. Any non-null value renders as the same fixed label,
    // whatever its content.
    if (value==null) return super.toText(value);

    // SETTINGS_TEXT is looked up as a translation key in this renderer's context.
    return TranslationUtilities.getText(context, SETTINGS_TEXT, "Settings");
  }
}
