package org.lannorio.component;

import java.util.regex.Pattern;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * Central default values for components.
 */
public final class ComponentDefaults {

    /**
     * Component keys are train-cased, e.g. "open-team" or "model-modification".
     */
    public static final String REGEX_COMPONENT_KEY = "^[a-z][a-z0-9]*(-[a-z0-9]+)*$";

    /** Compiled once from {@link #REGEX_COMPONENT_KEY}. */
    public static final Pattern PATTERN_COMPONENT_KEY = Pattern.compile(REGEX_COMPONENT_KEY);

    /**
     * Short-keys are single lower-case words, e.g. "team", "core" or "cal", as they are joined
     * by hyphens to namespace prefixes.
     */
    public static final String REGEX_COMPONENT_SHORT_KEY = "^[a-z][a-z0-9]*$";

    /** Compiled once from {@link #REGEX_COMPONENT_SHORT_KEY}. */
    public static final Pattern PATTERN_COMPONENT_SHORT_KEY = Pattern.compile(REGEX_COMPONENT_SHORT_KEY);

    /**
     * Feature IDs are train-cased and may contain underscores, e.g. "select-service-model".
     */
    public static final String REGEX_FEATURE_ID = "^[a-z0-9][a-z0-9_]*(-[a-z0-9_]+)*$";

    /** Compiled once from {@link #REGEX_FEATURE_ID}. */
    public static final Pattern PATTERN_FEATURE_ID = Pattern.compile(REGEX_FEATURE_ID);

    /** Hidden default constructor to prevent statelessness violation. */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    private ComponentDefaults() {}

}
