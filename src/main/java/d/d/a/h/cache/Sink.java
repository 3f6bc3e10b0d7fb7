/*
 * Declares an interface that extends j_2 and adds no members of its own.
 */
package d.d.a.h.cache;

import d.f.b.c.l2.j_2;

public interface Sink extends j_2 {
}
