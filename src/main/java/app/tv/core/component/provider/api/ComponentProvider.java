package app.tv.core.component.provider.api;

/** An application that hosts the app's components. */
public interface ComponentProvider {
    /** The host of the components; never null once the application is created. */
    Object getComponentHost();
}
