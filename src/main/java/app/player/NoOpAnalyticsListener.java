/*
 * Implements b0 with four callbacks, h, e, d and f, each taking an event time and m_2 info and
 * each with an empty body, so every call returns without doing anything.
 */
package app.player;

import d.f.b.c.l2.b0;
import d.f.b.c.l2.j_2;
import d.f.b.c.l2.m_2;

public class NoOpAnalyticsListener implements b0
{
    @Override
    public void h(j_2 eventTime, m_2 loadEventInfo, boolean error)
    {
    }

    @Override
    public void e(j_2 eventTime, m_2 loadEventInfo,
                  boolean wasCanceled, int bytesLoaded)
    {
    }

    @Override
    public void d(j_2 eventTime, m_2 loadEventInfo,
                  boolean wasCanceled)
    {
    }

    @Override
    public void f(j_2 eventTime, m_2 loadEventInfo,
                  boolean fatalError)
    {
    }
}
