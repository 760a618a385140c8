/*
 * Carries the team id for the select-team query; the id is set through the builder's withTeamId
 * and read by SelectTeam_1_View through getTeamId before it builds the lookup key. The builder's
 * self-typed generics let subclass builders keep their own type while chaining.
 */
package org.lannorio.apps.openteam.service.logic.view.selectteam;

import org.lannorio.service.core.logic.view.QueryProperties;
import org.lannorio.system.type.definition.attribute.value.Value;

public class SelectTeam_1_ViewApiParameters extends QueryProperties {

	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_TEAM_ID = "teamId";

	@Value
	private String teamId;

	public final String getTeamId() {
		return this.teamId;
	}

	public static class SelectTeam_1_ViewApiParametersBuilder<

		E extends SelectTeam_1_ViewApiParameters,
		B extends SelectTeam_1_ViewApiParametersBuilder<E, B>

	> extends QueryProperties.QueryPropertiesBuilder<E, B> {

		@SuppressWarnings({
			"unchecked",
			"rawtypes"
		})
		public SelectTeam_1_ViewApiParametersBuilder() {
			// The no-argument builder always creates the base parameter type, so the raw double
			// cast only adapts Class to Class<E>.
			super((Class<E>)(Class)SelectTeam_1_ViewApiParameters.class);
		}

		protected SelectTeam_1_ViewApiParametersBuilder(final Class<E> type)
			throws IllegalArgumentException {

			super(type);
		}

		@SuppressWarnings("unchecked")
		public final B withTeamId(final String value) {
			((SelectTeam_1_ViewApiParameters)this.instance).teamId = value;

			// thisBuilder returns B, so a chain started on a subclass builder keeps that subclass
			// type.
			return this.thisBuilder();
		}

	}

}
