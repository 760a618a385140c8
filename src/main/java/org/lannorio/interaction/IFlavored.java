package org.lannorio.interaction;

/**
 * Implemented by objects that can be flavored with various string constants. A
 * flavor can be provided to an object to determine what kind of action should
 * be performed with it or for it.
 */
public interface IFlavored {

    /**
     * Returns the flavors an object can have, such as actions that can be
     * performed with or to it.
     * 
     * @return the flavors, or <code>null</code> if not flavored.
     */
    public default String[] getFlavors() {
        // Null means the object is not flavored, which is distinct from an empty array.
        // Implementors are unflavored unless they override this.
        return null;
    }

    /**
     * Returns the flavors an object can support, such as actions that can be
     * performed with it.
     * 
     * @return the flavors, or <code>null</code> if not flavored.
     */
    public default String[] getSupportFlavors() {
        // Null means no supported flavors. This is independent of getFlavors.
        return null;
    }
}
