package org.lannorio.model;

/**
 * Interface for typed and described data objects within the model.
 */
public interface IDescribedEntity extends IEntity {

    /** Refers to the property {@link #getDescription()}. */
    String PROPERTY_DESCRIPTION = "description";

    /**
     * Returns the description.
     *
     * @return <p>A describing text.</p> <p>May be null.</p>
     */
    String getDescription();

    /**
     * Sets the description.
     *
     * @param value <p>A describing text.</p> <p>May be null.</p>
     */
    void setDescription(String value);

}
