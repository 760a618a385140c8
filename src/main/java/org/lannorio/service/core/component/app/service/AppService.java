package org.lannorio.service.core.component.app.service;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.app.AbstractAppInfo;
import org.lannorio.component.ComponentInfoAnnotation;
import org.lannorio.component.ComponentInfoReference;

/**
 * The business service annotation.<br>
 * This annotation is intended to map the component information with its provided instance.<br>
 * It supports <i>java.lang.annotation.ElementType.TYPE</i>.<br>
 */
@ComponentInfoAnnotation
@ComponentInfoReference
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AppService{

    /**
     * The component's information.
     *
     * @return the class related to the component's information description.
     */
    Class<? extends AbstractAppInfo> info();
}
