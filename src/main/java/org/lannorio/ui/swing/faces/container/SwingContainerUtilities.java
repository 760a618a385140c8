package org.lannorio.ui.swing.faces.container;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.Assertions;

/**
 * Static helpers for walking AWT component trees; the private constructor keeps the class from
 * being instantiated.
 */
public final class SwingContainerUtilities {
	
	/**
	 * Standard constructor.
	 */
	@SuppressWarningsReason( reasons={ Reason.Checkstyle_ConstructorWithoutParameter } )
	private SwingContainerUtilities() {
		/* Suppress default public constructor. */
	}
	
	/**
	 * Creates a list of all components in the specified hierarchy.
	 * @param component The hierarchy to be dumped.
	 * @return The list of all components.
	 * @throws IllegalArgumentException Signals invalid input.
	 */
	public static List<Component> dumpComponentTree( final Component component ) throws IllegalArgumentException {
		Assertions.assertNotNull( "component", component );
		final List<Component> result = new ArrayList<>();
		dumpComponentTree( component, result );
		return result;
	}
	
	/**
	 * Implements the dump.
	 * @param component The hierarchy to be dumped.
	 * @param result The container for the result.
	 */
	private static void dumpComponentTree( final Component component, final List<Component> result ) {
		// Pre-order: a node is added before its children, so the root is always first and every
		// parent comes before its descendants.
		result.add( component );
		if( component instanceof Container ) {
			// Children are visited in container index order, so the list order follows
			// getComponents().
			for( final Component subComponent : ( ( Container )component ).getComponents() ) {
				dumpComponentTree( subComponent, result );
			}
		}
	}
	
	/**
	 * Searches a {@link Component} of the specified {@code type} in the
	 * specified sub-component hierarchy.
	 * @param component The hierarchy to search in.
	 * @param type The type of the {@link Component} to be searched.
	 * @return the found {@link Component} or {@code null} if not found.
	 */
	public static Component findSubComponent( final Component component, final Class<?> type ) {
		// The component must not be null; there is no assertion here, so null fails with a
		// NullPointerException.
		Component result = null;
		
		// Is the searched sub-component my component?
		if( component.getClass().equals( type ) ) {
			result = component;
		} else if( component instanceof Container ) {
			// Search in sub-components.
			for( int i = 0; i < ( ( Container )component ).getComponentCount(); i++ ) {
				result = findSubComponent( ( ( Container )component ).getComponent( i ), type );
				// Depth-first: the first match in child order wins, even if a shallower match sits
				// in a later sibling.
				if( result != null ) {
					break;
				}
			}
		}
		return result;
	}
	
}
