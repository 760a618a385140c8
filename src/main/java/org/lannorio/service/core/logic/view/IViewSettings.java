package org.lannorio.service.core.logic.view;

/**
 * Provides the information how to configure a view of a service.
 */
public interface IViewSettings {}
