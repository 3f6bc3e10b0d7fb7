/*
 * An ArrayList of Object with no added fields or behaviour.
 */
package ui;

import java.util.ArrayList;

public class ObjectList extends ArrayList<Object> {
}
