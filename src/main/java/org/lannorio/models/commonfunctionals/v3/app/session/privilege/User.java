package org.lannorio.models.commonfunctionals.v3.app.session.privilege;

/**
 * 〈User〉.
 */
public class User
{
	/*
	 * alternative names:
	 *
	 *  - Account
	 *  - User
	 *  - Operator
	 *
	 * attributes: username, password, ...
	 */
}
