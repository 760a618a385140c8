package org.lannorio.ui.renderer;

import java.awt.Color;
import java.awt.Font;

/**
 * The {@code ITextRenderer} is the {@code IStatelessGuiRenderer} for text string
 * types.
 * <p> The appearance of the text is determined by separate text and description formatting.
 * </p>
 * <h3>States</h3>
 * <ul>
 * <li>Text Format</li>
 * <li>Description Format</li>
 * </ul>
 *
 * @see IStatelessGuiRenderer
 */
public interface ITextRenderer
    extends IStatelessGuiRenderer {

  /**
   * Properties<br>
   * ---<br>
   * (1) <i>Description Color</i>, {@code Color}<br>
   * (2) <i>Description Font</i>, {@code Font}<br>
   * (3) <i>Text Color</i>, {@code Color}<br>
   * (4) <i>Text Font</i>, {@code Font}
   */

  /** The <i>Description Color</i> property identifier. */
  public static final String PROPERTY_DESCRIPTION_COLOR = "descriptionColor";
  /** The <i>Description Font</i> property identifier. */
  public static final String PROPERTY_DESCRIPTION_FONT = "descriptionFont";
  /** The <i>Text Color</i> property identifier. */
  public static final String PROPERTY_TEXT_COLOR = "textColor";
  /** The <i>Text Font</i> property identifier. */
  public static final String PROPERTY_TEXT_FONT = "textFont";


  /* -------------------------------------------------- */


  /**
   * Get the color to be used for rendering a description.
   *
   * @return The color.
   *
   * @see #setDescriptionColor(Color)
   */
  public Color getDescriptionColor();

  /**
   * Get the font to be used for rendering a description.
   *
   * @return The font.
   *
   * @see #setDescriptionFont(Font)
   */
  public Font getDescriptionFont();

  /**
   * Get the color to be used for rendering the text.
   *
   * @return The color.
   *
   * @see #setTextColor(Color)
   */
  public Color getTextColor();

  /**
   * Get the font to be used for rendering the text.
   *
   * @return The font.
   *
   * @see #setTextFont(Font)
   */
  public Font getTextFont();


  /* -------------------------------------------------- */


  /**
   * Set the color to be used for rendering a description.
   *
   * @param value The new color.
   *
   * @see #getDescriptionColor()
   */
  public void setDescriptionColor(Color value);

  /**
   * Set the font to be used for rendering a description.
   *
   * @param value The new font.
   *
   * @see #getDescriptionFont()
   */
  public void setDescriptionFont(Font value);

  /**
   * Set the color to be used for rendering the text.
   *
   * @param value The new color.
   *
   * @see #getTextColor()
   */
  public void setTextColor(Color value);

  /**
   * Set the font to be used for rendering the text.
   *
   * @param value The new font.
   *
   * @see #getTextFont()
   */
  public void setTextFont(Font value);


  /* -------------------------------------------------- */
}
