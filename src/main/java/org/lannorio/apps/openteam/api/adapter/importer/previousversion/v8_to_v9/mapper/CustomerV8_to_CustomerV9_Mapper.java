package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v8_to_v9.mapper;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v8.team.project.Customer;
import org.lannorio.apps.openteam.service.model.v8.team.project.Project;
import org.lannorio.service.core.adapter.mapper.IMapper;

/**
 * Class {@link CustomerV8_to_CustomerV9_Mapper}
 */
public final class CustomerV8_to_CustomerV9_Mapper extends AbstractPlanContainerV3_to_PlanContainerV4_Mapper<
                    Customer, org.lannorio.apps.openteam.service.model.v9.team.project.Customer,
                    Project, org.lannorio.apps.openteam.service.model.v9.team.project.Project> {
    

    /** {@link Serializable} UID */
    private static final long serialVersionUID = 1L;

    /**
     * Create a new {@link CustomerV8_to_CustomerV9_Mapper} instance
     * @param context The context to use
     * @throws IllegalArgumentException If <var>context</var> is <var>null</var>
     */
    public CustomerV8_to_CustomerV9_Mapper(final IContext context)
            throws IllegalArgumentException {
        // false means initialization is not suspended, so the mapper is set up by the time the
        // constructor returns.
        super(context, Customer.class, org.lannorio.apps.openteam.service.model.v9.team.project.Customer.class, false);
    }

    /**
     * Create a <em>plan</em> mapper
     * @return The <em>plan</em> mapper
     * @see org.lannorio.apps.openteam.api.adapter.importer.previousversion.v8_to_v9.mapper.AbstractPlanContainerV3_to_PlanContainerV4_Mapper#createPlanMapper()
     */
    @Override
    protected IMapper<?, Project, org.lannorio.apps.openteam.service.model.v9.team.project.Project, V8_toV9MappingContext> createPlanMapper() {
        // A customer's plans are projects. Each call returns a new project mapper, so every
        // customer is mapped with its own instance.
        return new ProjectV8_to_ProjectV9_Mapper(this.context);
    }
}
