package app.tv.core.graph;

/** The application's graph of components. */
public interface ComponentGraph {
}
