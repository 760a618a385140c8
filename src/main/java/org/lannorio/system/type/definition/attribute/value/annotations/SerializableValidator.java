package org.lannorio.system.type.definition.attribute.value.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Neither member has a default, so every use must name both classes. Class<?> lets the compiler
 * accept any class, so the interface requirement is not checked here.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface SerializableValidator {

    /**
    Only Interface that extends from AttributeValue.Encoder interface, and that class has a default public constructor
     @see org.lannorio.system.type.description.attribute.value.AttributeValueProcessor.Encoder
     */
    Class<?> encoderType();

    /**
    Only Interface that extends from AttributeValue.Decoder interface, and that class has a default public constructor
     @see org.lannorio.system.type.description.attribute.value.AttributeValueProcessor.Decoder
     */
    Class<?> decoderType();
}
