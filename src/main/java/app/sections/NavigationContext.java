/*
 * Empty type that the section constructors accept; it carries no state.
 */
package app.sections;

public class NavigationContext {

}
