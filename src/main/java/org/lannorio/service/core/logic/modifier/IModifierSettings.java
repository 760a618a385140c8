package org.lannorio.service.core.logic.modifier;

/**
 * Provides the information how to configure a modifier.
 */
public interface IModifierSettings {}
