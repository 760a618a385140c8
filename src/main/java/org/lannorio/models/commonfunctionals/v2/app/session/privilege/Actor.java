/*
 * Declares an empty, deprecated, final class with no fields or methods.
 */
package org.lannorio.models.commonfunctionals.v2.app.session.privilege;

@Deprecated
public final class Actor {}
