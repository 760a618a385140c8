package org.lannorio.apps.openteam.service.core;

import java.util.List;
import java.util.Map;

import org.lannorio.app.AppProperties;
import org.lannorio.app.context.ui.IUIAuxContext;
import org.lannorio.apps.openteam.service.model.servicedata.TeamDatasRepository;
import org.lannorio.apps.openteam.service.model.v10.team.Team;
import org.lannorio.component.IComponent;
import org.lannorio.model.repository.IRepository;
import org.lannorio.models.business.Business;
import org.lannorio.models.calendar.Calendar;
import org.lannorio.models.commonfunctionals.CommonFunctionals;
import org.lannorio.service.core.component.app.service.AppService;
import org.lannorio.service.infrastructure.AbstractServiceInfrastructureController;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Main class of the OpenTeam Service.
 * <p>
 * Spring Boot creates the one instance of this class as the {@linkplain org.lannorio.app.context.IContext context}
 * bean the HTTP end points are given. The scan base packages are read by Spring (the end points) and by the
 * application (the receivers, responders, deserializers and serializers the end points ask for, and the namespace
 * of the team datas).
 * The port is the Spring property <code>server.port</code> (8080 unless set otherwise).
 * </p>
 */
@AppService(info = OpenTeamInfo.class)
@SpringBootApplication(
		proxyBeanMethods = false,
		scanBasePackages = {
				"org.lannorio.service.infrastructure.httpendpoint.common", "org.lannorio.service.adapter.receiver",
				"org.lannorio.service.adapter.responder", "org.lannorio.service.adapter.deserializer",
				"org.lannorio.service.adapter.serializer", "org.lannorio.apps.openteam.service.model.servicedata"})
public final class OpenTeamService
		extends AbstractServiceInfrastructureController<IUIAuxContext, AppProperties, Team> {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates the service; called by Spring Boot.
	 */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
	public OpenTeamService() {
		super(OpenTeamService.class, AppProperties.class, false);
	}

	/** {@inheritDoc} */
	@Override
	protected void initComponents(List<IComponent> componentInfos) {
		super.initComponents(componentInfos);

		// The same components as the desktop application adds.
		componentInfos.add(Business.INSTANCE);
		componentInfos.add(Calendar.INSTANCE);
		componentInfos.add(CommonFunctionals.INSTANCE);
	}

	/** {@inheritDoc} */
	@Override
	protected void initRepositories(Map<String, IRepository<?, ?>> repositories) {
		super.initRepositories(repositories);

		// The service model end points name a repository by this key (parameter 'repository-key').
		repositories.put(OpenTeamDefaults.REPOSITORY_KEY_TEAM_DATAS, new TeamDatasRepository(this));
	}

	public static void main(String[] args) {
		SpringApplication.run(OpenTeamService.class, args);
	}
}
