/*
 * Holds the single repositoryKey parameter of the select-service-model responder as an
 * unmodifiable object. Values are set only through the nested builder. The builder checks the key
 * and writes it straight into the private field of the instance it is building.
 */
package org.lannorio.service.adapter.responder.common;

import org.lannorio.component.properties.IPropertiesObject;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.IUnmodifiable;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.AbstractBuilder;
import org.lannorio.value.Assertions;

public final class SelectServiceModel_1_ResponderApiParameters implements IPropertiesObject, IUnmodifiable {
    private static final long serialVersionUID = 1L;
    public SelectServiceModel_1_ResponderApiParameters() {
        super();
    }
    
    @SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
    @Override 
    public Object clone() {
        // Returning this in place of a copy relies on the type being unmodifiable: with no
        // setters, a shared instance behaves like a copy.
        return this;
    }
    
    /**
     * This constant equals the field name below and the parameter name used in the responder's
     * InvalidParameterException.
     */
    public static final String PROPERTY_REPOSITORY_KEY = "repositoryKey";
    
    /**
     * Declares the key as required with at least one character; the builder's check below enforces
     * the same lower bound of 1.
     */
    @StringValidator(minLength = 1)
    @Value(nullable = false)
    private String repositoryKey;
    
    public String getRepositoryKey() {
        return repositoryKey;
    }
    
    public static final class SelectServiceModel_1_ResponderApiParametersBuilder extends AbstractBuilder<SelectServiceModel_1_ResponderApiParameters, SelectServiceModel_1_ResponderApiParametersBuilder> {
        public SelectServiceModel_1_ResponderApiParametersBuilder() {
            super(SelectServiceModel_1_ResponderApiParameters.class);
        }
        
        public SelectServiceModel_1_ResponderApiParametersBuilder withRepositoryKey(String value) throws IllegalArgumentException {
            // The bounds 1 and Integer.MAX_VALUE mirror the field's minLength of 1 with no upper
            // length limit, so an empty key is rejected here before it is stored.
            Assertions.assertMatches("value", value, false, 1, Integer.MAX_VALUE);
            // The nested builder may write the private field directly; this is the only place
            // repositoryKey receives a value.
            instance.repositoryKey = value;
            return thisBuilder();
        }
    }
}
