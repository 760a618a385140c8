package org.lannorio.app.context;

/**
 * Interface eines Container, welcher einen Applikationskontext vorhält.
 */
public interface IContextProvider {

    /**
     * Gibt den Kontext zurück.
     * 
     * @return Kontext
     */
    IContext getContext();
}
