/*
 * Shows an Animation in a Swing control, one frame at a time. A worker thread repaints, sleeps for
 * the current frame's delay, then moves to the next frame, wrapping back to the first. The
 * painting code draws whichever frame currentImageIndex names, so the two threads share that field
 * and the animation reference. setValue swaps the animation, stops any running thread and resets
 * the index, but it does not restart the thread; start has to be called again. With no animation
 * set, an opaque control paints a white area crossed by two red lines.
 */
package org.lannorio.ui.swing.faces.control.controls.animation;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;

import org.lannorio.app.context.IContext;
import org.lannorio.image.animation.Animation;
import org.lannorio.thread.AbstractWorkingThread;
import org.lannorio.thread.progress.Progress;
import org.lannorio.ui.faces.control.controls.animation.IAnimation;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.faces.control.AbstractSwingControl;
import org.lannorio.value.ValueUtilities;

public final class SwingAnimation extends AbstractSwingControl implements IAnimation  {
    
    /**
     * Frame loop run off the Swing thread; it reads and writes the outer animation and
     * currentImageIndex fields directly.
     */
    private final class AnimationThread extends AbstractWorkingThread {

        private AnimationThread( final IContext context, final String taskName ) throws IllegalArgumentException {
            super( context, taskName );
        }

        @Override
        protected void doOperation( final Progress progress ) throws Throwable {
            // Cycles through the frames, waiting each frame's own delay
            while ( !isInterrupted() ) {
                repaint();
                // The delay belongs to the frame just repainted, so each frame stays on screen for
                // its own time.
                final long delay = animation.getDelay( currentImageIndex );
                Thread.sleep( delay );
                // Wraps with modulo: with 3 frames, index 2 becomes (2 + 1) % 3 = 0, so the loop
                // restarts at the first frame.
                currentImageIndex = ( currentImageIndex + 1 ) % animation.size();
            }

        }

    }

    private static final long serialVersionUID = 1L;

    public static final String PROPERTY_ANIMATION = "animation";

    private Animation animation = null;

    private AnimationThread animationThread = null;

    /**
     * Volatile because the worker thread advances it while paintComponent reads it on the painting
     * thread.
     */
    private volatile int currentImageIndex;

    public SwingAnimation( final IController controller ) throws IllegalArgumentException {
        super( controller );

        setBackground( Color.WHITE );
    }

    @Override
    public void start() {
        // Interrupts any earlier thread first, so start replaces the running thread instead of
        // adding a second one.
        stop();

        currentImageIndex = 0;

        animationThread = new AnimationThread( controller.getContext(), "key" );
        animationThread.start();
    }

    @Override
    public void stop() {
        // Ends the loop through its isInterrupted check; an interrupt during Thread.sleep throws
        // out of doOperation instead.
        if ( animationThread != null && animationThread.isStarted() ) {
            animationThread.interrupt();
            animationThread = null;
        }
    }

    @Override
    public void dispose() {
        stop();
    }

    @Override
    public Animation getValue() {
        return animation;
    }

    @Override
    public void paintComponent( final Graphics g ) {
        if ( animation == null ) {
            if ( isOpaque() ) {
                // No animation set: draw a red cross on white as placeholder
                final Color prevColor = g.getColor();
                // The antialiasing hint is saved here and restored below, because the Graphics
                // object is shared with other painting.
                final Object prevRenderingHints = ( (Graphics2D)g ).getRenderingHint( RenderingHints.KEY_ANTIALIASING );
                g.setColor( Color.WHITE );
                g.fillRect( 0, 0, getWidth(), getHeight() );
                ( (Graphics2D)g ).setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
                g.setColor( Color.RED );
                g.drawLine( 0, 0, getWidth(), getHeight() );
                g.drawLine( 0, getHeight(), getWidth(), 0 );
                g.setColor( prevColor );
                ( (Graphics2D)g ).setRenderingHint( RenderingHints.KEY_ANTIALIASING, prevRenderingHints );
            }
            else {
                // A non-opaque control with no animation falls back to the default painting and
                // shows no cross.
                super.paintComponent( g );
            }
        }
        else {
            final Image currentImage = animation.getImage( currentImageIndex );
            // Drawn unscaled at the top-left corner; getPreferredSize asks for the animation's own
            // size, so the frame fits when the layout honours it.
            g.drawImage( currentImage, 0, 0, null );
        }
    }

    @Override
    public void refreshInfo() {
        repaint();
    }

    @Override
    public Dimension getPreferredSize() {
        if ( animation == null ) {
            return super.getPreferredSize();
        }

        return animation.getAnimationSize();
    }

    @Override
    public void setControlTip( final String value ) {
        final String oldValue = getToolTipText();

        if ( !ValueUtilities.areEqual( oldValue, value ) ) {
            setToolTipText( value );

            firePropertyChange( "controlTip", oldValue, value );
        }
    }

    @Override
    public void setValue( final Object value ) {
        // Compares by reference, so setting the same object again does nothing and fires no event.
        if ( animation != value ) {
            final Object oldValue = animation;

            // Stops the thread before the index is reset, because the new animation may have fewer
            // frames than the old one.
            stop();

            currentImageIndex = 0;
            // A value that is not an Animation throws ClassCastException; null is accepted and
            // brings back the placeholder painting.
            animation = (Animation)value;
            repaint();

            firePropertyChange( PROPERTY_ANIMATION, oldValue, value );
        }
    }

}
