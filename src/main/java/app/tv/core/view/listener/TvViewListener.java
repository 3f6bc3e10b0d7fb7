package app.tv.core.view.listener;

/** A view that reports its TV events to listeners. */
public interface TvViewListener {
}
