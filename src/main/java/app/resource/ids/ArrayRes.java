/*
 * Declares eight public static final int resource ids and no behavior; each initializer is a
 * constant expression, so compilers copy the value into every class that reads it.
 */
package app.resource.ids;

/**
 * A class for accessing resource ids
 */
public final class ArrayRes {
    public static final int display_mode_labels = 2130903043;

    public static final int genre_labels = 2130903051;

    public static final int genre_mapping_atsc = 2130903052;

    public static final int genre_mapping_dvb = 2130903053;

    public static final int genre_mapping_isdb = 2130903054;

    public static final int genre_mapping_isdb_br = 2130903055;

    public static final int welcome_page_descriptions = 2130903067;

    public static final int welcome_page_titles = 2130903068;
}
