package org.lannorio.test;

/**
 * Common marker interface for all auxiliary test classes.
 * 
 * <p>This marker interface is used to mark an auxiliary class used for testing purpose and helper for other test cases.</p>
 */
public interface IAuxiliaryTestClass {
}
