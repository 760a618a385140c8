package org.lannorio.model;

/**
 * Callers can test hasModel first. getModel throws the unchecked MissingModelException when no
 * model is set.
 */
public interface IModelProvider {
    /**
     * Checks whether a model exists.
     *
     * @return <p>A value which indicates whether the concrete source for entities exists.</p>
     */
    boolean hasModel();

    /**
     * Returns the model.
     *
     * @return <p>The concrete source for entities.</p>
     * @throws MissingModelException if the model was not set.
     */
    IModel getModel() throws MissingModelException;
}
