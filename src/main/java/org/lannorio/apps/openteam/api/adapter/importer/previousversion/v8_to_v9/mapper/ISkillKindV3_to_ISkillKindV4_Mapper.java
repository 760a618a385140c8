/*
 * Maps a version-3 skill kind to its version-4 form by picking a concrete mapper from the source's
 * runtime type. A null source yields null, a TaskAndProductSkillKind goes to its own mapper, and
 * every other source is cast to SkillKind and passed to the SkillKind mapper. Each mapper is
 * created for a single call and closed by try-with-resources right after its map call.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v8_to_v9.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v8.employee.TaskAndProductSkillKind;
import org.lannorio.models.business.v3.person.skill.ISkillKind;
import org.lannorio.models.business.v3.person.skill.SkillKind;
import org.lannorio.service.core.adapter.mapper.IMapper;

/**
 * Class {@link ISkillKindV3_to_ISkillKindV4_Mapper}
 */
public final class ISkillKindV3_to_ISkillKindV4_Mapper extends AbstractEntityV8_to_EntityV9_Mapper<
        ISkillKind, org.lannorio.models.business.v4.person.skill.ISkillKind> {

    /** {@link Serializable} UID */
    private static final long serialVersionUID = 1L;

    /**
     * Create a new {@link ISkillKindV3_to_ISkillKindV4_Mapper} instance
     * @param context The context to use
     * @throws IllegalArgumentException If <var>context</var> is <var>null</var>
     */
    public ISkillKindV3_to_ISkillKindV4_Mapper(final IContext context)
            throws IllegalArgumentException {
        super(context, ISkillKind.class, org.lannorio.models.business.v4.person.skill.ISkillKind.class, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public org.lannorio.models.business.v4.person.skill.ISkillKind map(
            final ISkillKind sourceObject, final V8_toV9MappingContext mappingParameters)
            throws IllegalArgumentException, IOException {
        try {
            org.lannorio.models.business.v4.person.skill.ISkillKind destinationObject = null;
            if (sourceObject != null) {
                // The specific subtype is tested first so it reaches its dedicated mapper; only
                // sources that fail this test take the generic branch.
                if (sourceObject instanceof TaskAndProductSkillKind) {
                    try (final IMapper<?, TaskAndProductSkillKind,
                            org.lannorio.apps.openteam.service.model.v9.employee.TaskAndProductSkillKind, V8_toV9MappingContext> mapper =
                            new TaskAndProductSkillKindV8_to_TaskAndProductSkillKindV9_Mapper(this.context)) {
                        destinationObject = mapper.map((TaskAndProductSkillKind) sourceObject, mappingParameters);
                    }
                }
                else {
                    try (final IMapper<?, SkillKind, org.lannorio.models.business.v4.person.skill.SkillKind, V8_toV9MappingContext> mapper =
                            new SkillKindV3_to_SkillKindV4_Mapper(this.context)) {
                        // Sources here must be SkillKind instances; any other ISkillKind
                        // implementation throws ClassCastException, which the catch rethrows.
                        destinationObject = mapper.map((SkillKind) sourceObject, mappingParameters);
                    }
                }
            }
            // For a null source no mapper is created and null is returned.
            return destinationObject;
        } catch (final Throwable e) {
            // rethrow unchanged, including checked exceptions from closing the mappers
            throw sneakyThrow(e);
        }
    }

    /**
     * T is inferred as an unchecked type at the call site, so checked throwables pass through
     * without being declared; the RuntimeException return type lets callers write throw
     * sneakyThrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
