package org.lannorio.ui.renderer;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.ImageIcon;

import org.lannorio.image.icon.IconSize;
import org.lannorio.interaction.renderer.IStatefulRenderer;
import org.lannorio.structure.ContentAlignment;

/**
 * The {@code IStatefulGuiRenderer} renders objects in a graphical environment which are assigned
 * to a specific context. The settings made regarding the rendering of objects may be adapted at
 * any time.
 * <p> It supports the rendering of objects for display, the requesting of an icon to
 * override the default icon and the request of a preferred size to provide default scrolling
 * unit increments.</p>
 *
 * @param   <V>
 *          The generic type of objects which can be processed by this renderer.
 *
 * @see IStatefulRenderer
 */
public interface IStatefulGuiRenderer<V>
    extends IStatefulRenderer<V> {

  /**
   * Default value for anti-aliased rendering support.<br>
   * If specified, this value defines whether this renderer supports anti-aliased rendering,
   * unless it is explicitly modified.
   */
  public static final boolean DEFAULT_IS_ANTI_ALIASING_SUPPORTED = false;


  /* -------------------------------------------------- */


  /**
   * Returns whether this renderer supports anti-aliased rendering.
   *
   * @return Value indicating if this renderer supports anti-aliased rendering.
   *
   * @see #DEFAULT_IS_ANTI_ALIASING_SUPPORTED
   */
  public boolean isAntiAliasingSupported();


  /* -------------------------------------------------- */


  /**
   * Renders the associated value into a new translucent image.
   * <p> To choose anti-aliasing explicitly, {@code render(Rectangle, ContentAlignment, boolean)}
   * has to be used. </p>
   *
   * @param clipBounds The pixel bounds that the renderer has to stay within. Must be sized at
   * least {@code 1x1} pixel.
   * @param alignment The content alignment. Must not be {@code null}.
   *
   * @return The resulting image. Returns {@code null} if the clip bounds dimensions indicates a
   * non positive size.
   *
   * @throws IllegalArgumentException Thrown if any parameter is {@code null}.
   *
   * @see #render(Rectangle, ContentAlignment, boolean)
   * @see #DEFAULT_IS_ANTI_ALIASING_SUPPORTED
   */
  public Image render(Rectangle clipBounds, ContentAlignment alignment);

  /**
   * Renders the associated value into a new translucent image.
   *
   * @param clipBounds The pixel bounds that the renderer has to stay within. Must be sized at
   * least {@code 1x1} pixel.
   * @param alignment The content alignment. Must not be {@code null}.
   * @param antiAliased Value indicating if the output should be anti-aliased.
   *
   * @return The resulting image. Returns {@code null} if the clip bounds dimensions indicates a
   * non positive size.
   *
   * @throws IllegalArgumentException Thrown if any parameter is {@code null}.
   */
  public Image render(Rectangle clipBounds, ContentAlignment alignment, boolean antiAliased);

  /**
   * Renders the associated value on the specified graphics context.
   * <p> To choose anti-aliasing explicitly,
   * {@code render(Graphics, Rectangle, ContentAlignment, boolean)} has to be used. </p>
   *
   * @param g The graphics context to render onto. Must not be {@code null}.
   * @param clipBounds The pixel bounds that the renderer has to stay within. Must not be
   * {@code null}.
   * @param alignment The content alignment of the rendering output. Must not be {@code null}.
   *
   * @throws IllegalArgumentException Thrown if any parameter is {@code null}.
   *
   * @see #render(Graphics, Rectangle, ContentAlignment, boolean)
   * @see #DEFAULT_IS_ANTI_ALIASING_SUPPORTED
   */
  public void render(Graphics g, Rectangle clipBounds, ContentAlignment alignment);

  /**
   * Renders the associated value on the specified graphics context.
   *
   * @param g The graphics context to render onto. Must not be {@code null}.
   * @param clipBounds The pixel bounds that the renderer has to stay within. Must not be
   * {@code null}.
   * @param alignment The content alignment of the rendering output. Must not be {@code null}.
   * @param antiAliased Value indicating if the rendering output should be anti-aliased.
   *
   * @throws IllegalArgumentException Thrown if any parameter is {@code null}.
   */
  public void render(Graphics g, Rectangle clipBounds, ContentAlignment alignment,
      boolean antiAliased);


  /* -------------------------------------------------- */


  /**
   * Request the icon of the context object at a given size.
   * <p> If {@code getIcon()} returns {@code null}, no icon is provided for the associated
   * context object. </p>
   *
   * @param size The desired icon size. Must not be {@code null}.
   *
   * @return The icon for the associated context object at the specified size, {@code null} if no
   * icon is provided or the icon size is not supported.
   *
   * @throws IllegalArgumentException Thrown if the icon size is {@code null}.
   *
   * @see IconSize#Large
   * @see IconSize#Medium
   * @see IconSize#Small
   */
  public ImageIcon getIcon(IconSize size);


  /* -------------------------------------------------- */


  /**
   * Requests the preferred size for the associated object.
   *
   * @return The preferred size of the associated context object or {@code null} if this property
   * is not supported.
   */
  public Dimension getPreferredSize();


  /* -------------------------------------------------- */


  /**
   * Sets whether this renderer supports anti-aliased rendering.
   *
   * @param value The new anti-aliasing support value.
   *
   * @see #isAntiAliasingSupported()
   */
  public void setAntiAliasingSupported(boolean value);


  /* -------------------------------------------------- */
}
